/*
 * Data holder for UI background settings: two string-to-string maps and one flag, populated by
 * Gson in ConfigUtil. The flag's setter is private, so other classes can only read it through
 * getIsNoSetBg.
 */
package com.solvatro.midwareproxy.json;

import java.util.HashMap;

public class UiSet {
    private HashMap<String, String> bgList;
    private boolean isNoSetBg;
    private HashMap<String, String> splitBgList;

    private void setIsNoSetBg(boolean isNoSetBg) {
        this.isNoSetBg = isNoSetBg;
    }

    public HashMap<String, String> getBgList() {
        return bgList;
    }

    public boolean getIsNoSetBg() {
        return isNoSetBg;
    }

    public HashMap<String, String> getSplitBgList() {
        return splitBgList;
    }

    public void setBgList(HashMap<String, String> bgList) {
        this.bgList = bgList;
    }

    public void setSplitBgList(HashMap<String, String> splitBgList) {
        this.splitBgList = splitBgList;
    }

}
