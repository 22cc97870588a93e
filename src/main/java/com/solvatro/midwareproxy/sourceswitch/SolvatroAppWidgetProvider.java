/*
 * Base broadcast receiver for home-screen widgets that turns a widget tap into an audio channel
 * request on the source-switch service. Subclasses supply the action name and any extra data.
 * getLaunchPendingIntent builds the tap broadcast aimed back at the subclass, and onReceive sends
 * flagged broadcasts down the front-seat request path and passes all others to onReceiveSolvatro.
 * The request path first resolves the activity for the action name and builds and logs an intent
 * describing the request. It then calls SourceSwitchManager with the source ID mapped from the
 * action name, the seat and the subclass bundle.
 */
package com.solvatro.midwareproxy.sourceswitch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.SourceSwitchTools;

import java.util.List;

abstract public class SolvatroAppWidgetProvider extends AppWidgetProvider {
    /**
     * Always the base class name, so logs from every subclass share one tag.
     */
    private String TAG = SolvatroAppWidgetProvider.class.getName();
    /**
     * Extra key read by onReceive; getLaunchPendingIntent is the only place in this class that
     * sets it.
     */
    private String SolvatroFlag = "SolvatroFlag";

    /**
     * Reached from onReceive for flagged taps, so the front seat is the only seat a tap can
     * request.
     */
    private void createSolvatroSourceSwitchRequestFrontPendingIntent(Context context) {
        createSolvatroSourceSwitchRequestPendingIntent(context, "front_seat", "request");
    }

    /**
     * Called once per request; a non-null result is merged into the logged intent and the same
     * Bundle is passed to the service, while null sends no extra data.
     */
    abstract public Bundle addDataToIntent();

    /**
     * Tap intent for the widget views. It targets this concrete subclass explicitly and carries
     * SolvatroFlag="true", which onReceive uses to route the tap to a front-seat request. Request
     * code 0 and flags 0 mean repeated calls for the same subclass yield a matching PendingIntent.
     */
    final public PendingIntent getLaunchPendingIntent(Context context) {
        Intent explicitIntent = new Intent();
        explicitIntent.setClass(context, getClass());
        explicitIntent.addCategory(Intent.CATEGORY_ALTERNATIVE);
        explicitIntent.putExtra(SolvatroFlag, "true");
        return PendingIntent.getBroadcast(context, 0, explicitIntent, 0);
    }

    /**
     * Not called from onReceive; a subclass must invoke it itself to release the front-seat audio
     * channel.
     */
    public void createSolvatroSourceSwitchReleaseFrontPendingIntent(Context context) {
        createSolvatroSourceSwitchRequestPendingIntent(context, "front_seat", "release");
    }

    /**
     * seatType must equal a SEAT_TYPE constant name exactly, since valueOf throws
     * IllegalArgumentException otherwise; any operationType other than "release" is treated as a
     * request.
     */
    public void createSolvatroSourceSwitchRequestPendingIntent(Context context, String seatType, String operationType) {
        SolvatroLog.logWarn(TAG, "SolvatroAppWidgetProvider,createSolvatroSourceSwitchRequestPendingIntent,seatType=" + seatType + " operationType=" + operationType);

        Intent intent = new Intent();

        String san = getSourceActionName();
        // getPackageName and getClassName each run their own activity lookup, so the action is
        // resolved again on each call; either may be null when no activity matches.
        String pn = getPackageName(context);
        String cn = getClassName(context);

        intent.putExtra("ActionName", san);
        intent.putExtra("SeatType", seatType);
        intent.putExtra("OperationType", operationType);
        intent.putExtra("PackageName", pn);
        intent.putExtra("ClassName", cn);

        intent.setAction("APP_REQUEST_START_ACTION");

        Bundle bundle = addDataToIntent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        SolvatroLog.d(TAG, "SolvatroAppWidgetProvider,createSolvatroSourceSwitchRequestPendingIntent,san=" + san);
        SolvatroLog.d(TAG, "SolvatroAppWidgetProvider,createSolvatroSourceSwitchRequestPendingIntent,pn=" + pn);
        SolvatroLog.d(TAG, "SolvatroAppWidgetProvider,createSolvatroSourceSwitchRequestPendingIntent,cn=" + cn);
        SolvatroLog.d(TAG, intent.toString());

        //投资源
        SolvatroLog.d(TAG, "audioChannelRequest start");
        // Returns null while the service is not bound, in which case nothing is sent and only the
        // surrounding log lines appear.
        SourceSwitchManager sourceSwitchManager = SourceSwitchManager.getSourceSwitchManager();
        if (sourceSwitchManager != null) {
            // Example: createSolvatroSourceSwitchReleaseFrontPendingIntent passes "front_seat" and
            // "release", so this branch calls audioChannelRelease with SEAT_TYPE.front_seat; a tap
            // passes "request" and takes the else branch.
            if ("release".equals(operationType)) {
                sourceSwitchManager.audioChannelRelease(SourceSwitchTools.mapAction2SourceID(san),
                        channelManagerDef.SEAT_TYPE.valueOf(seatType), bundle);
            } else {
                sourceSwitchManager.audioChannelRequest(SourceSwitchTools.mapAction2SourceID(san),
                        channelManagerDef.SEAT_TYPE.valueOf(seatType), bundle);
            }
        }
        SolvatroLog.d(TAG, "audioChannelRequest end");
    }

    /**
     * Like the release method, only reached when a subclass calls it, and it targets the back
     * seat.
     */
    public void createSolvatroSourceSwitchRequestRearPendingIntent(Context context) {
        createSolvatroSourceSwitchRequestPendingIntent(context, "back_seat", "request");
    }

    public String getClassName(Context context) {
        ComponentName cn = getComponentName(context);
        if (cn != null) {
            return cn.getClassName();
        }
        return null;
    }

    /**
     * Resolves the action from getSourceActionName to activities that accept CATEGORY_DEFAULT and
     * takes the first match; returns null if the list is empty or that entry has no activityInfo.
     * Which match comes first is decided by the package manager.
     */
    public ComponentName getComponentName(Context context) {
        SolvatroLog.d(TAG, "getComponentName,getSourceActionName()=" + getSourceActionName());
        Intent intent = new Intent(getSourceActionName());
        List<ResolveInfo> mApps = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (mApps != null && mApps.size() > 0) {
            ResolveInfo info = mApps.get(0);
            if (info.activityInfo != null) {
                return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }

        return null;
    }

    //Return ActionName from AppWidgetProvider for widget.
    //如果需要作为投资源使用，则需要增加源头到mapAction2SourceID()方法，见SourceSwitchTools.mapAction2SourceID()
    abstract public String getSourceActionName();

    //根据HzbhdFlag区分是桌面点击的投源请求，还是其他广播。
    final public void onReceive(Context context, Intent intent) {
        // This override never calls super, so onUpdate, onDeleted and the other AppWidgetProvider
        // callbacks are not dispatched. System widget broadcasts reach onReceiveSolvatro instead.
        // Only the exact string "true" counts as a tap.
        String action = intent.getAction();
        String SolvatroFlagStr = intent.getStringExtra(SolvatroFlag);
        SolvatroLog.logWarn(TAG, "SolvatroAppWidgetProvider,action=" + action + " SolvatroFlagStr=" + SolvatroFlagStr);

        if (SolvatroFlagStr != null && SolvatroFlagStr.equals("true")) {
            createSolvatroSourceSwitchRequestFrontPendingIntent(context);
        } else {
            onReceiveSolvatro(context, intent);
        }
    }

    //设置了HzbhdFlag的Intent源,在AppWidgetProvider里激活为true的Flag,来判断是否是Hzbhd的源或是自己做的对PendingIntent的扩展。
    abstract public void onReceiveSolvatro(Context context, Intent intent);

    /**
     * Package half of the same lookup that getClassName uses; null when no activity resolves.
     */
    public String getPackageName(Context context) {
        ComponentName cn = getComponentName(context);
        if (cn != null) {
            return cn.getPackageName();
        }
        return null;
    }
}
