/*
 * State-list drawable built from two resource ids, showing other while pressed and normal at all
 * other times.
 */
package com.solvatro.midwareproxy.colorview;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class PressedDrawable extends StateListDrawable {

  public PressedDrawable(Resources res, int normal, int other) {
    Drawable green = res.getDrawable(other);
    addState(new int[] {android.R.attr.state_pressed}, green);

    Drawable gray = res.getDrawable(normal);
    // The negated attribute matches any unpressed state, so every state resolves to one entry.
    addState(new int[] {-android.R.attr.state_pressed}, gray);
  }
}
