/*
 * Click listener that passes the window manager and layout it was built with, plus the clicked
 * view, to PrintService.closeOverlay on every tap.
 */
package com.solvatro.midware.utility;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class CloseOverlayClickListener implements View.OnClickListener {
    public final WindowManager windowManager;
    public final LinearLayout linearLayout;

    public CloseOverlayClickListener(WindowManager windowManager, LinearLayout linearLayout) {
        this.windowManager = windowManager;
        this.linearLayout = linearLayout;
    }

    public final void onClick(View view) {
        PrintService.closeOverlay(this.windowManager, this.linearLayout, view);
    }
}
