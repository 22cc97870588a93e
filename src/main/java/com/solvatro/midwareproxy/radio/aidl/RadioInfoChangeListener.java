/*
 * Callback interface through which radio state reaches a listener: frequency, presets and their
 * names, search and step status, reception flags, and band and channel type, followed by a group
 * of DAB service updates.
 */
package com.solvatro.midwareproxy.radio.aidl;

public interface RadioInfoChangeListener {
	void radioFreqChanged(String freq);
	void radioPresetFreqListChanged(String[] presetFreqList);
	void radioPresetFreqPSNameChanged(int position, String PSName);
	void radioPresetFreqPSListChanged(String[] PSList);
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

    /**
     * The DAB callbacks pass whole arrays for service lists, or an index with one label when only
     * a single item changes.
     */
    void dabServiceInfor(int[] serviceInfo);
    void dabServiceLabel(String[] labels);
    void dabServiceIDInfor(String[] serviceInfo);
    void dabServiceItemLabel(int index, String label);
    void dabKbitInfor(int kbit);
    void dabDlsInfor(String dls);
}
