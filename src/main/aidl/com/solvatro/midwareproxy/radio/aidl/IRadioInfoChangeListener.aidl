package com.solvatro.midwareproxy.radio.aidl;

/**
 * Tuner state callbacks from the radio service to a client; RadioManager's
 * RadioInfoChangeListenerTransport implements it for a RadioInfoChangeListener.
 */
interface IRadioInfoChangeListener {
    void radioFreqChanged(String freq);
    void radioPresetFreqListChanged(in String[] presetFreqList);
    void radioPresetFreqPSNameChanged(int position, String PSName);
    void radioPresetFreqPSListChanged(in String[] PSList);
    void radioForceMonoChanged(int forcemono);
    void radioAutoSearchStatusChanged(boolean status);
    void radioStepUpStatusChanged(boolean status);
    void radioStepDownStatusChanged(boolean status);
    void radioAutoSearchWithPreviewStatusChanged(boolean status);
    void radioLocalChanged(int local);
    void radioStereoChanged(int stereo);
    void radioSignalStrengthChanged(int quality);
    void radioBandTypeChanged(String bands);
    void radioChannelTypeChanged(String type);
    void dabServiceInfor(in int[] serviceInfo);
    void dabServiceLabel(in String[] labels);
    void dabServiceIDInfor(in String[] serviceInfo);
    void dabServiceItemLabel(int index, String label);
    void dabKbitInfor(int kbit);
    void dabDlsInfor(String dls);
}
