/*
 * Provides a status bar of shortcut buttons that either opens the source-list dialog or starts
 * other activities. The attribute constructor reads an optional "sourceType", loads the bar layout
 * and enlarges and selects the matching shortcut. It also fills a map from view id to activity and
 * registers the bar as click listener for its own shortcuts and for the dialog's entries, so one
 * onClick serves both. On each click, setSrcExist first adds the TV, disc and DVR targets that the
 * settings enable. The media shortcut then opens the dialog; any other click hides it and starts
 * the radio action or the mapped activity. Hiding the bar also hides the dialog.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class N82_statusBar extends LinearLayout implements View.OnClickListener {
    /**
     * These ids get this bar as their click listener in InitData, and SetItemSelected walks them
     * as well.
     */
    int[] shortcutIds = {R.id.ic_navi, R.id.ic_radio, R.id.ic_phone, R.id.ic_media, R.id.ic_setting};
    /**
     * Keys come from both the bar layout and the dialog layout; a clicked id with no entry starts
     * nothing.
     */
    HashMap<Integer, ComponentName> ComponentNames = new HashMap<>();
    HashMap<Integer, String> actionNames = new HashMap<>();
    /**
     * Compared exactly with "RADIO", "MEDIA" and "PHONE"; any other value highlights nothing.
     */
    String sourceType = "";//传进来不同界面的命令用来显示不同选择按钮
    int fontSizeSmall = R.dimen.dp40;
    /**
     * This holds a dimension resource id, not a size; it is turned into pixels with getDimension
     * when used.
     */
    int fontSizeBig = R.dimen.dp43;
    /**
     * Built in every constructor, so onClick and setVisibility can rely on it once construction
     * has finished.
     */
    private N82_Dialog dialogSrcList;
    public N82_statusBar(Context context) {
        super(context);
        dialogSrcList = new N82_Dialog(getContext());
        Log.i("AndroidRuntime","==N43_statusBar==");
        // sourceType is still "" on this path, so no shortcut is highlighted.
        InitData(context);
    }
    public N82_statusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogSrcList = new N82_Dialog(getContext());
        // Only the first attribute named "sourceType" is used. If none is found, sourceType stays "" and
        // no shortcut is highlighted.
        int attributeCount = attrs.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = attrs.getAttributeName(i);
            String attributeValue = attrs.getAttributeValue(i);
            if ("sourceType".equals(attributeName)) {
                this.sourceType = attributeValue;
                break;
            }
        }
        // Must run after the attribute loop, because InitData's switch reads sourceType.
        InitData(context);
    }
    public N82_statusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor neither loads the layout nor registers listeners or the component map,
        // so a bar built this way stays empty.
        super(context, attrs);
        dialogSrcList = new N82_Dialog(getContext());
    }
    private void InitData(Context context) {
        Log.i("N49-LOG","InitData--in");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to the bar.
        inflater.inflate(R.layout.__82__status_bar, this);

        // Every id in shortcutIds must exist in the inflated layout, or setOnClickListener is called
        // on null.
        for (int i = 0; i < shortcutIds.length; i++) {
            findViewById(shortcutIds[i]).setOnClickListener(this);
        }
        switch (sourceType) {
            case "RADIO":
                ((TextView) findViewById(R.id.ic_radio)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontSizeBig));
                // The selected state lets state-list drawables or colours in the layout mark the
                // current source.
                findViewById(R.id.ic_radio).setSelected(true);
                break;
            case "MEDIA":
                ((TextView) findViewById(R.id.ic_media)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontSizeBig));
                findViewById(R.id.ic_media).setSelected(true);
                break;
            case "PHONE":
                ((TextView) findViewById(R.id.ic_phone)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontSizeBig));
                findViewById(R.id.ic_phone).setSelected(true);
                break;

        }
        ComponentNames.put(R.id.ic_navi, SolvatroComponentName.NAVI2);
        // The src_list_* ids belong to the dialog's entries, whose clicks reach onClick through
        // the listener set at the end of this method.
        ComponentNames.put(R.id.src_list_link, SolvatroComponentName.EasyConnectyActivity);
        ComponentNames.put(R.id.ic_phone, new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.hfp.HfpMainActivity"));
        ComponentNames.put(R.id.src_list_bt_music, new ComponentName("com.solvatro.bluetooth", "com.solvatro.bluetooth.a2dp.A2dpMainActivity"));
        ComponentNames.put(R.id.ic_setting,new ComponentName("com.android.settings","com.android.settings.Settings"));


        ComponentNames.put(R.id.src_list_video, new ComponentName("com.solvatro.media", "com.solvatro.media.Video"));
        ComponentNames.put(R.id.src_list_music, new ComponentName("com.solvatro.media", "com.solvatro.media.Music"));
        ComponentNames.put(R.id.src_list_auxin, new ComponentName("com.solvatro.misc", "com.solvatro.misc.auxin.MainActivity"));
        // This must happen before the dialog is first shown, because N82_Dialog copies the
        // listener onto its views in onCreate.
        dialogSrcList.setOnclickListener(this);
    }

    private Boolean isConfigAtvExist() {
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.ATV.getKey())) {
            return true;
        }
        return false;
    }

    private Boolean isConfigDiscExist() {
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            return true;
        }
        return false;
    }

    private Boolean isConfigDtvExist() {
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            return true;
        }
        return false;
    }

    private Boolean isConfigDvrxist() {
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DVR.getKey())) {
            return true;
        }
        return false;
    }

    private Boolean isConfigLinkExist() {
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.PHONE_LINK.getKey())) {
            return true;
        }
        return false;
    }

    /**
     * It only ever adds entries: a target added while its flag was true stays in the map after the
     * flag turns false. Repeated calls just replace the same keys.
     */
    private void setSrcExist() {
        if (isConfigDtvExist()) {
            ComponentNames.put(R.id.src_list_tv, new ComponentName("com.solvatro.misc", "com.solvatro.misc.dtv.DTVMainActivity"));
        }
        if (isConfigDiscExist()) {
            ComponentNames.put(R.id.src_list_disc, new ComponentName("com.solvatro.disc", "com.solvatro.disc.Disc"));

        }
        if (isConfigDvrxist()) {
            ComponentNames.put(R.id.src_list_dvr, new ComponentName("com.solvatro.dvr", "com.solvatro.dvr.CameraActivity"));
        }
    }

    /**
     * The argument is ignored; every shortcut is made unclickable, and nothing in this class makes
     * them clickable again.
     */
    public void SetItemSelected(int locate) {
        for (int i = 0; i < shortcutIds.length; i++) {
            findViewById(shortcutIds[i]).setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Used only in the branch that starts a mapped component.
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.ic_media:
                // Adding the optional targets before showing lets a tap on the TV, disc or DVR
                // entry find its component.
                setSrcExist();
                dialogSrcList.show();
                break;
            default:
                setSrcExist();
                dialogSrcList.hide();
                // The radio is started by an intent action rather than by a mapped component.
                if (v.getId() == R.id.ic_radio) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("viewId=");
                    stringBuilder.append(v.getId());
                    Log.i("R.id.ic_radio", stringBuilder.toString());
                    Intent intent = new Intent();
                    intent.setAction("com.solvatro.intent.action.fm");
                    // The context of a view need not be an Activity, and starting an activity from
                    // a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("viewId=");
                    stringBuilder.append(v.getId());
                    Log.i("ComponentNames.get(v.getId())=========null", stringBuilder.toString());
                    // For example, src_list_tv has an entry only after setSrcExist has seen the
                    // DTV flag as true; without it, this tap only logs.
                    if (ComponentNames.get(v.getId()) != null) {
                        Log.i("ComponentNames.get(v.getId())!=null", "ComponentNames.get(v.getId())!=null");
                        it.setComponent(ComponentNames.get(v.getId()));
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(it);
                    }
                }
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Keeps the dialog from staying on screen after the bar is hidden; the null check covers
        // calls made before the dialog has been created.
        if (View.GONE == visibility || View.INVISIBLE == visibility) {
            if (dialogSrcList != null) {
                dialogSrcList.hide();
            }
        }
    }

}
