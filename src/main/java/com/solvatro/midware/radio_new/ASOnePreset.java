/*
 * One auto-stored preset candidate: PS name, signal strength, frequency, PI, and up to eight
 * alternative frequencies with their count.
 */
package com.solvatro.midware.radio_new;

class ASOnePreset  implements Comparable<ASOnePreset> {

    String MemPsName;        //自动预存PS名
    int  MemSmeter;       //自动预存Smeter
    int MemFreq;          //自动预存Freq
    int  MemAFNum;        //自动预存ALF频率个数，0-表示没有AF列表
    int[] MemAFList;      //自动预存ALF频率列表
    int PI;               //自动预存PI

    ASOnePreset()
    {
        this.MemPsName = "";

        MemAFList = new int[8];
    }

    /**
     * Puts the strongest first by returning -1 only when this Smeter is higher, so sorting values
     * 30 and 45 places 45 ahead.
     */
    public int compareTo(ASOnePreset other) {
        // 按信号强度降序排序
        if( this.MemSmeter <= other.MemSmeter)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

}
