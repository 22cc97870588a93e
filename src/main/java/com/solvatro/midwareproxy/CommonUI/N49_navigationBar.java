/*
 * A LinearLayout that adds one Button for each map entry; every button gets the entry's value as a
 * string resource for its text, the same background resource and the same click listener.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class N49_navigationBar extends LinearLayout {

    public N49_navigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both branches build identical buttons. Keys are enum values, so a map holds at most two
     * entries and a call adds at most two buttons, in HashMap iteration order. Each call appends
     * to any buttons already present.
     */
    public void SetUIandCallBack(HashMap<TYPE, Integer> hashMap, int id, View.OnClickListener mOnClickListener) {
        for (Map.Entry<TYPE, Integer> map : hashMap.entrySet()) {
            if (TYPE.STRING == map.getKey()) {
                Button button = new Button(getContext());
                button.setText(map.getValue());
                button.setBackgroundResource(id);
                this.addView(button);
                button.setOnClickListener(mOnClickListener);
            } else if (TYPE.IMAGE == map.getKey()) {
                Button button = new Button(getContext());
                button.setText(map.getValue());
                button.setBackgroundResource(id);
                this.addView(button);
                button.setOnClickListener(mOnClickListener);
            }
        }
    }

    enum TYPE {
        STRING,
        IMAGE
    }
}
