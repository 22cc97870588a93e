/*
 * A source-selection dialog shown at the window's left edge, shifted right by the dp612 dimension.
 * When first created it inflates src_list_alert_view, hides the TV, disc and DVR entries whose
 * config flags are off, and gives all eight source entries the listener passed to
 * setOnclickListener. That listener must be set before the dialog is first shown, because onCreate
 * runs once and copies the current reference into the views; later calls do not reach them.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

import android.widget.TextView;

public class N49_Dialog extends Dialog {
    /**
     * Null until setOnclickListener is called; a null listener leaves the entries without a click
     * handler.
     */
    View.OnClickListener mOnClickListener;

    public N49_Dialog(Context context) {
        super(context, R.style.MyDialog);
        Log.i("N49-LOG", "N49_Dialog--in");
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // With LEFT gravity, attrs.x is measured from the left edge, so the dialog's left side
        // sits dp612 from it.
        getWindow().setGravity(Gravity.LEFT);
        attrs.x = (int) context.getResources().getDimension(R.dimen.dp612);
        getWindow().setAttributes(attrs);

    }

    private void initEvent() {
        findViewById(R.id.src_list_tv).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_video).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_music).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_disc).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_auxin).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_link).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_dvr).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_bt_music).setOnClickListener(mOnClickListener);

    }

    private Boolean isAtvExist(int id) {
        TextView textView = (TextView) findViewById(id);
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.ATV.getKey())) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * Shows or hides the view to match the DISC flag and returns that flag. A missing view is
     * tolerated and only the flag is returned; isDtvExist and isDvrxist follow the same pattern
     * with their own keys.
     */
    private Boolean isDiscExist(int id) {
        TextView textView = (TextView) findViewById(id);
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            Log.i("isDiscExist", "");
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private Boolean isDtvExist(int id) {
        TextView textView = (TextView) findViewById(id);
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private Boolean isDvrxist(int id) {
        TextView textView = (TextView) findViewById(id);
        if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DVR.getKey())) {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    /**
     * Visibility is decided once, when the dialog is created, so a flag changed later is not
     * applied to a dialog that already exists. The video, music, aux-in, link and Bluetooth music
     * entries keep the visibility set in the layout.
     */
    private void srcItemInit() {
        isDtvExist(R.id.src_list_tv);
        isDiscExist(R.id.src_list_disc);
        isDvrxist(R.id.src_list_dvr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before srcItemInit and initEvent: until the content view is set, findViewById
        // finds nothing, and initEvent would throw on a null view.
        setContentView(R.layout.src_list_alert_view);
        srcItemInit();
        initEvent();
    }

    public void setOnclickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

}
