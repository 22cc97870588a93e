/*
 * Sets system UI visibility flags on a root view to hide or show the status and navigation bars.
 */
package com.solvatro.midwareproxy.utils;

import android.view.View;

/**
 * hide statusbar and navigationbar methods
 */

public class StatusBarNavigationUtils {

    /**
     * @param rootView
     */
    public static void hideSystemUIOnLifeCycle(View rootView){
        // The LAYOUT_* flags lay content out as if the bars were hidden, so it does not resize as
        // they come and go; IMMERSIVE keeps them hidden until the user swipes them in, after which
        // they stay until hidden again.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * @param rootView
     */
    public static void hideSystemUIOnWindowFocusChanged(View rootView){
        // Adds LOW_PROFILE and IMMERSIVE_STICKY, so bars swiped in show translucently and hide
        // again on their own.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    /**
     * @param rootView
     */
    public static void showSystemUI(View rootView){
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set by the hide methods.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }


}
