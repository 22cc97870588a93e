package com.solvatro.midware.utility;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Click listener that keeps the window manager and layout and passes them, along with the clicked
 * view, to the static handler.
 */
public final class _$$Lambda$PrintService$rl7Bs_Qtd6e2ho9bPs6oBl48t6A implements View.OnClickListener {
    public final WindowManager windowManager;
    public final LinearLayout linearLayout;

    public _$$Lambda$PrintService$rl7Bs_Qtd6e2ho9bPs6oBl48t6A(WindowManager windowManager, LinearLayout linearLayout) {
        this.windowManager = windowManager;
        this.linearLayout = linearLayout;
    }

    public final void onClick(View view) {
        PrintService._lambda$OpenDebugMode$1(this.windowManager, this.linearLayout, view);
    }
}
