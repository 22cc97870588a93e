/*
 * Callback contract for unsolicited DAB events: announcement switching, data and service status,
 * dynamic label text, reconfiguration, service-following status and tune requests. It only
 * declares methods, so each implementer decides how to react.
 */
package com.solvatro.midware.radio_new.procotol;

public interface IDabAutoNotiListener {
    void onAnnounceSwitch(int type, int subType, int eId, int sId, boolean isOn, int flag);

    void onAnnounceSwitchRaw(int type, int subType, int eId, boolean isOn, boolean isClear, int index, int cluset);

    void onDabDataStatus(int Type, boolean isValid);

    /**
     * The label arrives as a bare byte array with no length argument, so its extent is the array's
     * own length.
     */
    void onDabDynamicLabelDLS(byte[] dls);

    void onDabStatus(byte[] service, int ensemble, int config);

    void onReconfigurationOngo(int eId, int sId, int mainEId, int serviceLable);

    void onSFStatus(int sId, int status, int mainEId, int backEId);

    void onTuneRequest(int frequency, int band);
}
