/*
 * Plain data holder for one client configuration, filled from JSON by Gson in ConfigUtil. The
 * parent field names another asset file. ConfigUtil loads that file as a base and lets this set's
 * own values override it.
 */
package com.solvatro.midwareproxy.json;

public class ClientSet {
    private String parent;
    private int rcaGain;
    private boolean rcaGainIndividualAdjustment;

    public String getParent() {
        return parent;
    }

    public int getRcaGain() { return rcaGain;
    }

    public boolean isRcaGainIndividualAdjustment() {
        return rcaGainIndividualAdjustment;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setRcaGain(int rcaGain) {
        this.rcaGain = rcaGain;
    }

    public void setRcaGainIndividualAdjustment(boolean rcaGainIndividualAdjustment) {
        this.rcaGainIndividualAdjustment = rcaGainIndividualAdjustment;
    }
}
