/*
 * Builds one Button for each entry of a map, taking its text from the entry's string resource id
 * and giving every button the same background and click listener.
 */
package com.solvatro.midwareproxy.CommonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class N82_navigationBar extends LinearLayout {
    public N82_navigationBar(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    /**
     * Both map keys produce identical text buttons. Because the map is keyed by TYPE, at most two
     * buttons are added per call, in HashMap iteration order, and each further call appends more
     * buttons.
     */
    public void SetUIandCallBack(HashMap<TYPE, Integer> UIData,int ButtonBgId,OnClickListener onClickListener){
        Iterator iter = UIData.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();

            if(TYPE.STRING==entry.getKey()){
                Button button=new Button(getContext());
                // The Integer value is unboxed as a string resource id, so a null value throws.
                button.setText((int)entry.getValue());
                button.setBackgroundResource(ButtonBgId);
                addView(button);
                button.setOnClickListener(onClickListener);
            }else if(TYPE.IMAGE==entry.getKey()){
                Button button=new Button(getContext());
                button.setText((int)entry.getValue());
                button.setBackgroundResource(ButtonBgId);
                addView(button);
                button.setOnClickListener(onClickListener);

            }

        }

    }
    enum TYPE{
        STRING, IMAGE
    }
}
