/*
 * Shows a dialog that lists media sources, anchored to the left of the screen and shifted right by
 * a fixed dimension. When it is created, it loads its layout and shows or hides the TV, disc and
 * DVR entries according to shared boolean settings. It then attaches one shared click listener to
 * every entry. The listener is read only at that point, so setOnclickListener must be called
 * before the first show; a listener set later is stored but never reaches the views.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

public class N82_Dialog extends Dialog{
    /**
     * Shared by all eight entries; if it is still null when onCreate runs, the entries get no
     * click handling.
     */
    View.OnClickListener mOnClickListener;
    public N82_Dialog(Context context) {
        super(context,R.style.MyDialog);
        Log.i("N82-LOG", "N82_Dialog--in");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 3 is the value of Gravity.LEFT, so lp.x below is measured from the left edge of the
        // screen.
        getWindow().setGravity(3);
        // getDimension returns a float number of pixels for the device density, and the cast drops
        // its fraction.
        lp.x = (int) context.getResources().getDimension(R.dimen.dp612);
        // The edited attributes take effect only once they are written back to the window.
        getWindow().setAttributes(lp);
    }

    private void initEvent(){
        // Every id here must exist in the dialog layout, because findViewById returning null would
        // throw on setOnClickListener.
        findViewById(R.id.src_list_tv).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_video).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_music).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_disc).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_auxin).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_link).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_dvr).setOnClickListener(mOnClickListener);
        findViewById(R.id.src_list_bt_music).setOnClickListener(mOnClickListener);
    }
    /**
     * Reads the ATV flag and shows or hides the given view to match it; a view id missing from the
     * layout is skipped, but the flag is still returned.
     */
    private Boolean isAtvExist(int index){
        TextView view=(TextView)findViewById(index);
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.ATV.getKey())) {
            if(view!=null)
            view.setVisibility(View.VISIBLE);
            return true;
        }
        if(view!=null)
            view.setVisibility(View.GONE);
        return false;
    }
    /**
     * Same pattern as isAtvExist, driven by the DISC flag.
     */
    private Boolean isDiscExist(int index){
        TextView view=(TextView)findViewById(index);
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey())) {
            if(view!=null)
                view.setVisibility(View.VISIBLE);
            return true;
        }
        Log.i("isDiscExist","");
        if(view!=null)
            view.setVisibility(View.GONE);
        return false;
    }
    /**
     * Same pattern, driven by the DTV flag; it controls the TV entry.
     */
    private Boolean isDtvExist(int index){
        TextView view=(TextView)findViewById(index);
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DTV.getKey())) {
            if(view!=null)
                view.setVisibility(View.VISIBLE);
            return true;
        }
        if(view!=null)
            view.setVisibility(View.GONE);
        return false;
    }
    /**
     * Same pattern, driven by the DVR flag.
     */
    private Boolean isDvrxist(int index){
        TextView view=(TextView)findViewById(index);
        if(SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.DVR.getKey())) {
            if(view!=null)
                view.setVisibility(View.VISIBLE);
            return true;
        }
        if(view!=null)
            view.setVisibility(View.GONE);
        return false;
    }
    /**
     * Only the TV, disc and DVR entries depend on settings; every other entry keeps the visibility
     * set in the layout.
     */
    private void srcItemInit(){
        isDtvExist(R.id.src_list_tv);
        isDiscExist(R.id.src_list_disc);
        isDvrxist(R.id.src_list_dvr);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before srcItemInit and initEvent, since both look up views
        // inside it.
        this.setContentView(R.layout.__82__src_list_alert_view);
        srcItemInit();
        initEvent();

    }




    public void setOnclickListener(View.OnClickListener listener){
        this.mOnClickListener=listener;
    }
}
