/*
 * A LinearLayout that holds one copy of the status-bar layout, with no click handling attached.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvatro.midware.proxy.R;

public class N82_windowManager extends LinearLayout {

    public N82_windowManager(Context context) {
        super(context);
        // With a null root, the layout params of the inflated root are dropped, and addView falls
        // back to default params.
        View view = LayoutInflater.from(context).inflate(R.layout.__82__status_bar, null);
        addView(view);
    }
}
