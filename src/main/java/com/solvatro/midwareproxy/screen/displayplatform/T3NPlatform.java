/*
 * Uses all display behaviour from DefaultPlayform unchanged for T3N boards and only adds its own
 * log tag.
 */
package com.solvatro.midwareproxy.screen.displayplatform;

import android.content.Context;

import com.solvatro.midwareproxy.screen.data.ScreenBean;

public class T3NPlatform extends DefaultPlayform {
    final  String TAG = T3NPlatform.class.getSimpleName();

    public T3NPlatform(ScreenBean bean, Context context) {
        super(bean, context);
    }

}
