/*
 * Dispatches broadcasts by action string. A factory-reset action clears two SharedPreferences
 * files and the audio preferences. A print-log action copies two boolean extras into a system
 * property and a system setting. A time-change action reports the date and time through
 * DateAndTimeRepCanbus. Whatever the action, any intent that carries a data URI is passed with its
 * action and path to ServiceUtils.StartPrintFork.
 */
package com.solvatro.midware.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.DateAndTimeRepCanbus;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class solvatroReceiver extends BroadcastReceiver
    {
        public static final String TAG = "solvatroReceiver";
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            SolvatroLog.d(TAG, TAG + " onReceive");
            SolvatroLog.logInfo(TAG, "action=" + action);

            if (action.equals("com.solvatro.android.settings.ACTION_FACTORY_RESET"))
            {
                try{
                   // The editors come from RunService.getGlobalContext(), not the receiver's
                   // context. One catch covers both commits and the audio clear, so a failure
                   // partway can leave the later stores uncleared.
                   SharedPreferences.Editor mSavedEditor1 = RunService.getGlobalContext().getSharedPreferences("saved_source", 0).edit();
                   SharedPreferences.Editor mForyouSettingsEditor = RunService.getGlobalContext().getSharedPreferences("FORYOU_SETTINGS_PRE", 0).edit();
                   SolvatroLog.d(TAG, TAG + " onReceive,SAVED_SOURCE_PRE to string=" + mSavedEditor1.toString());
                   SolvatroLog.d(TAG, TAG + " onReceive,solvatro_SETTINGS_PRE to string=" + mForyouSettingsEditor.toString());

                   mSavedEditor1.clear().commit();
                    mForyouSettingsEditor.clear().commit();
                    ServiceUtils.ClearAudioPreferences();
                }catch (Exception e){
                    e.printStackTrace();
                    SolvatroLog.e(TAG, TAG + " clear data error!");
                }
                // This runs after the try block, so it is logged even when the catch has reported
                // an error.
                SolvatroLog.d(TAG, TAG + " clear all data!");
			}else if (action.equals("com.solvatro.android.settings.ACTION_PRINT_LOG")){
                try{
                    // Missing extras default to false, which writes "0" to PrintLogFlag and 0 to
                    // isMcuModuleUpgrade.
                    SystemProperties.set("PrintLogFlag",intent.getBooleanExtra("isPrintLog",false)? "1":"0");
                    if(intent.getBooleanExtra("isMcuModuleUpgrade",false)){
                        Settings.System.putInt(context.getContentResolver(), "isMcuModuleUpgrade", 1);
                    }else{
                        Settings.System.putInt(context.getContentResolver(), "isMcuModuleUpgrade", 0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(action.equals(Intent.ACTION_TIME_CHANGED)){
                try  {
                    Log.i("[CANBUS REP---]  Android rep time","Android  rep time");
                    DateAndTimeRepCanbus.getInstance().reportCanbusInfo(context);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // This check runs for every action, including the three handled above, whenever the
            // intent has a data URI.
            if(intent.getData() != null){
                ServiceUtils.StartPrintFork(context, intent.getAction(), intent.getData().getPath());
            }
        }
    }
