/*
 * A LinearLayout that inflates status_top_bar with no parent and adds it as its only child, so the
 * layout root's own layout params are dropped.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvatro.midware.proxy.R;

public class N49_windowManager extends LinearLayout{
	
	public N49_windowManager(Context context) {
		super(context);
		View view=LayoutInflater.from(context).inflate(R.layout.status_top_bar,null);
		this.addView(view);
	}
	
}
