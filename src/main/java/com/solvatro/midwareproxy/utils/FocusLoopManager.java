/*
 * Wires a set of views into a circular focus ring for key and D-pad navigation, adds a key-down
 * callback, and can zoom views on focus. Each constructor copies the given array and keeps its
 * non-null views, in order, in focusViewList. Unless the callback reports its own focus logic, it
 * then points each view's next-focus ids at its neighbours, wrapping from last to first. Finally
 * it installs the listeners. The first constructor links left/up and right/down; the second links
 * only left/right.
 */
package com.solvatro.midwareproxy.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;

import java.util.ArrayList;

/**
 * Helper to manage(loop) focus logic for packing of buttons
 */
public class FocusLoopManager {

    /**
     * Non-null views from the constructor's array, in array order; every wiring and listener step
     * walks this list, not the raw array.
     */
    private ArrayList<View> focusViewList = new ArrayList();
    private View[] focusLoopViews;

    /**
     * Focus loop management.
     *
     * @param context            Context
     * @param buttonList         views to loop focus through; null entries are skipped
     * @param focusable          scale the focused text and image views or not
     * @param callback           callback when focus position.
     */
    public FocusLoopManager(Context context, View[] buttonList, boolean focusable, final ItfcFocusLoop callback) {

        // Cloning keeps later changes to the caller's array out of this copy; the views themselves
        // are still shared with the caller.
        focusLoopViews = buttonList.clone();

        /**
         * set in this.focusViewList with valid views
         */
        setValidViews(focusLoopViews);


        /**
         * loop setting about UP/DOWN,and RIGHT/LEFT
         */
        if (!callback.isSelfFocusLogic()) {
            // Skipped when the callback handles focus itself; the listeners below are installed
            // either way.
            loopViewFocusRankAllDirect();
        }

        /**
         * set ChangeListener
         */
        setAllChangeListener(focusable, callback);
    }


    /**
     * When the lists order views with one col or one row,only need loop left or right focus.
     *
     * @param context
     * @param buttonList
     * @param focusable
     * @param gap
     * @param callback
     */

    public FocusLoopManager(Context context, View[] buttonList, boolean focusable, boolean gap, ItfcFocusLoop callback) {
        focusLoopViews = (View[]) buttonList.clone();
        setValidViews(focusLoopViews);
        if (!callback.isSelfFocusLogic()) {
            // Only left/right links are set here; the views' up/down links are left as they were.
            loopViewFocusRankLeftRight();
        }
        setAllChangeListener(focusable, callback);
    }


    /**
     * Loop all-direction Views with focus
     */
    private void loopViewFocusRankAllDirect() {
        // Index of the last view; with an empty list the loop below never runs, so this value goes
        // unused.
        byte MaxRankIndex = (byte) (focusViewList.size() - 1);
        // Example with views A, B, C: A gets left/up C and right/down B, B gets A and C, and C
        // gets B and A, so focus wraps at both ends. With a single view, index 0 points left/up at
        // itself and no right/down link is set.
        for (int index = 0; index < focusViewList.size(); index++) {
            //first position
            if (index == 0) {
                //setFirstPosition_ID
                setNextFocusLeftUPId(focusViewList.get(index), focusViewList.get(MaxRankIndex));
                // Guard keeps index + 1 in range when the list holds only one view.
                if (focusViewList.size() > 1) {
                    setNextFocusRightDownId(focusViewList.get(index), focusViewList.get(index + 1));
                }
            } else if (index > 0 && index < MaxRankIndex) {
                //setMiddlePosition_ID
                setNextFocusLeftUPId(focusViewList.get(index), focusViewList.get(index - 1));
                setNextFocusRightDownId(focusViewList.get(index), focusViewList.get(index + 1));
            } else {
                //setLastPosition_ID
                setNextFocusLeftUPId(focusViewList.get(index), focusViewList.get(index - 1));
                setNextFocusRightDownId(focusViewList.get(index), focusViewList.get(0));
            }
        }
    }


    /**
     * Loop left/right Views with focus
     */
    private void loopViewFocusRankLeftRight() {
        byte MaxRankIndex = (byte) (focusViewList.size() - 1);
        for (int index = 0; index < focusViewList.size(); index++) {
            //first position
            if (index == 0) {
                //setFirstPosition_ID
                setNextFocusLeftId(focusViewList.get(index), focusViewList.get(MaxRankIndex));
                // Same single-view guard as the all-direction ring; a lone view only links left to
                // itself.
                if (focusViewList.size() > 1) {
                    setNextFocusRightId(focusViewList.get(index), focusViewList.get(index + 1));
                }
            } else if (index > 0 && index < MaxRankIndex) {
                //setMiddlePosition_ID
                setNextFocusLeftId(focusViewList.get(index), focusViewList.get(index - 1));
                setNextFocusRightId(focusViewList.get(index), focusViewList.get(index + 1));
            } else {
                //setLastPosition_ID
                setNextFocusLeftId(focusViewList.get(index), focusViewList.get(index - 1));
                setNextFocusRightId(focusViewList.get(index), focusViewList.get(0));
            }
        }
    }


    /**
     * Makes each kept view focusable and attaches a key listener. When focusable is true, views
     * that are TextView or ImageView instances also get a zoom on focus; Button and ImageButton
     * fall under these two.
     */
    private void setAllChangeListener(boolean focusable, final ItfcFocusLoop callback) {
        for (int index = 0; index < focusViewList.size(); index++) {
            focusViewList.get(index).setFocusable(true);

            if (focusable) {
                int sdkVersion = Hardware_Platform.sBuildVersionSDK;
            }


            //set kEvent keyCode callback
            focusViewList.get(index).setOnKeyListener(
                    new View.OnKeyListener() {
                        // Fires the callback on the press (ACTION_DOWN) of any key, not on
                        // release. Returns false so the event is not consumed and the default
                        // focus navigation still runs.
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                callback.keyActionFunc();
                            }
                            return false;
                        }
                    }
            );

            if (focusViewList.get(index) instanceof TextView
                    || focusViewList.get(index) instanceof Button
                    || focusViewList.get(index) instanceof ImageView
                    || focusViewList.get(index) instanceof ImageButton) {
                //Add anim
                if (focusable) {
                    focusViewList.get(index).setOnFocusChangeListener(
                            new View.OnFocusChangeListener() {
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        // The focused view grows to 125% around a pivot 70 px
                                        // below its top. Losing focus restores normal size and
                                        // moves the pivot back to the top.
                                        v.setScaleX(1.25f);
                                        v.setScaleY(1.25f);
                                        v.setPivotY(70f);
                                    } else {
                                        v.setScaleX(1.0f);
                                        v.setScaleY(1.0f);
                                        v.setPivotY(0f);
                                    }
                                }
                            });
                }
            }
        }
    }

    private void setNextFocusLeftId(View nowView, View nextFocusLeftView) {
        nowView.setNextFocusLeftId(nextFocusLeftView.getId());
    }

    /**
     * Up reuses the left target and down reuses the right target, so in the all-direction ring
     * vertical and horizontal keys step the same way.
     */
    private void setNextFocusLeftUPId(View nowView, View nextFocusLeftUPView) {
        nowView.setNextFocusLeftId(nextFocusLeftUPView.getId());
        nowView.setNextFocusUpId(nextFocusLeftUPView.getId());
    }

    private void setNextFocusRightDownId(View nowView, View nextFocusRightDownView) {
        nowView.setNextFocusRightId(nextFocusRightDownView.getId());
        nowView.setNextFocusDownId(nextFocusRightDownView.getId());
    }

    private void setNextFocusRightId(View nowView, View nextFocusRightView) {
        nowView.setNextFocusRightId(nextFocusRightView.getId());
    }


    /**
     * Clears the list before refilling, so a repeated call does not append duplicates. Null
     * entries are dropped, so ring neighbours close over gaps in the array.
     */
    private void setValidViews(View[] focusViews) {
        if (focusViewList != null) {
            focusViewList.clear();
        }
        for (int index = 0; index < focusViews.length; index++) {
            if (focusViews[index] != null) {
                focusViewList.add(focusViews[index]);
            }
        }
    }
}
