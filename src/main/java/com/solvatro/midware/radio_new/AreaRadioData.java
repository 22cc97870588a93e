/*
 * Groups one area's radio data: its name, its numeric id, the current band index and a list of
 * band records. The constructor fills that list with exactly the five bands passed in, in argument
 * order. printValue turns the scalar fields and the first six CURRENT_PresetFreqList entries of
 * each band into newline-separated text. It reads bands 0 through 4 by position, so it depends on
 * the list still holding at least five entries.
 */
package com.solvatro.midware.radio_new;

import java.util.ArrayList;
import java.util.List;

class AreaRadioData {
    /**
     * Argument order fixes each band's list position. Null bands are accepted here, but printValue
     * would then throw a NullPointerException when it reaches them.
     */
    public AreaRadioData(String name , int value, int current_band_index,OneBand aaa, OneBand bbb, OneBand ccc, OneBand ddd, OneBand eee){
        this.area_name = name;
        this.area_id = value;
        this.current_band_index = current_band_index;
        bandlist.add(aaa);
        bandlist.add(bbb);
        bandlist.add(ccc);
        bandlist.add(ddd);
        bandlist.add(eee);
    }

    String area_name;
    int   area_id;
    int   current_band_index;
    /**
     * The constructor never assigns currentband, so it starts as null.
     */
    OneBand currentband;
    /**
     * Public and mutable, so the list can grow or shrink after construction; printValue still
     * reads only indices 0 to 4.
     */
    public List<OneBand> bandlist = new ArrayList<>();

    /**
     * Each label and value pair goes on its own line. After that come five rows, one per band.
     * Indexing throws if the list has fewer than five bands or a preset array has fewer than six
     * entries.
     */
    public String printValue(){
        StringBuilder sb = new StringBuilder();
        sb.append("area_name:");
        sb.append(area_name);
        sb.append("\n");
        sb.append("area_id:" );
        sb.append(area_id);
        sb.append("\n");
        sb.append("current_band_index:" );
        sb.append(current_band_index);
        sb.append("\n");
        sb.append("area_id:" );
        sb.append(area_id);
        sb.append("\n");
        // Band 0's row. The same pattern repeats for bands 1 to 4, so six presets a to f print as
        // "a,b,c,d,e,f" followed by a newline.
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[0]);
        sb.append(",");
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[1]);
        sb.append(",");
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[2]);
        sb.append(",");
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[3]);
        sb.append(",");
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[4]);
        sb.append(",");
        sb.append(bandlist.get(0).CURRENT_PresetFreqList[5]);
        sb.append("\n");

        sb.append(bandlist.get(1).CURRENT_PresetFreqList[0]);
        sb.append(",");
        sb.append(bandlist.get(1).CURRENT_PresetFreqList[1]);
        sb.append(",");
        sb.append(bandlist.get(1).CURRENT_PresetFreqList[2]);
        sb.append(",");
        sb.append(bandlist.get(1).CURRENT_PresetFreqList[3]);
        sb.append(",");
        sb.append(bandlist.get(1).CURRENT_PresetFreqList[4]);
        sb.append(",");
        sb.append(bandlist.get(1).CURRENT_PresetFreqList[5]);
        sb.append("\n");

        sb.append(bandlist.get(2).CURRENT_PresetFreqList[0]);
        sb.append(",");
        sb.append(bandlist.get(2).CURRENT_PresetFreqList[1]);
        sb.append(",");
        sb.append(bandlist.get(2).CURRENT_PresetFreqList[2]);
        sb.append(",");
        sb.append(bandlist.get(2).CURRENT_PresetFreqList[3]);
        sb.append(",");
        sb.append(bandlist.get(2).CURRENT_PresetFreqList[4]);
        sb.append(",");
        sb.append(bandlist.get(2).CURRENT_PresetFreqList[5]);
        sb.append("\n");

        sb.append(bandlist.get(3).CURRENT_PresetFreqList[0]);
        sb.append(",");
        sb.append(bandlist.get(3).CURRENT_PresetFreqList[1]);
        sb.append(",");
        sb.append(bandlist.get(3).CURRENT_PresetFreqList[2]);
        sb.append(",");
        sb.append(bandlist.get(3).CURRENT_PresetFreqList[3]);
        sb.append(",");
        sb.append(bandlist.get(3).CURRENT_PresetFreqList[4]);
        sb.append(",");
        sb.append(bandlist.get(3).CURRENT_PresetFreqList[5]);
        sb.append("\n");

        sb.append(bandlist.get(4).CURRENT_PresetFreqList[0]);
        sb.append(",");
        sb.append(bandlist.get(4).CURRENT_PresetFreqList[1]);
        sb.append(",");
        sb.append(bandlist.get(4).CURRENT_PresetFreqList[2]);
        sb.append(",");
        sb.append(bandlist.get(4).CURRENT_PresetFreqList[3]);
        sb.append(",");
        sb.append(bandlist.get(4).CURRENT_PresetFreqList[4]);
        sb.append(",");
        sb.append(bandlist.get(4).CURRENT_PresetFreqList[5]);
        sb.append("\n");

        return sb.toString();
    }


}
