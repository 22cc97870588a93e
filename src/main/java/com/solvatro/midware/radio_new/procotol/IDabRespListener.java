/*
 * Callback contract for replies to DAB requests. These cover service lists and service data,
 * ensemble data and lists, learn, seek, tune, TMC, time and monitor info. Most methods take an
 * operation result byte first, and several pass a byte array paired with an int length.
 */
package com.solvatro.midware.radio_new.procotol;

public interface IDabRespListener {
    void onAdditionalServiceData(byte OperationResult, byte[] data, int dataLength, int unused);

    /**
     * A generic reply that identifies the request by an int code and gives a one-byte result.
     * Unlike most methods here, it has no payload.
     */
    void onCommonResp(int request, byte result);

    void onDabServiceList(byte OperationResult, byte[] data, int dataLength, int billboard_flag);

    void onDabSpecificServiceData(byte OperationResult, byte[] data, int dataLength, int backgroundInfo);

    void onEnsembleData(byte OperationResult, byte[] ensembleData, int ensembleDataLength, int ensembleCount);

    void onEnsembleList(byte OperationResult, byte[] ensembleListData, int infoType, int ensembleCount);

    void onLearn(byte OperationResult, byte[] preset, int Index, int freq);

    void onMonitorDabInfo(byte OperationResult, byte[] dynamicLabel, int labelLength, int index);

    void onSeek(byte OperationResult, int src, int type, int region);

    void onSetTuneOperationTimeout(byte result);

    /**
     * Unlike IDabNotiListener.onTMCServiceData, which takes only geo and result, this reply also
     * carries the info bytes, their type and their length.
     */
    void onTMCServiceData(int geo, byte OperationResult, byte[] info, int infoType, int infoLength);

    void onTMCServiceList(byte OperationResult, byte[] tmcServiceList, int ensembleCount, int serviceCount);

    void onTime(byte OperationResult, boolean isWeekday, int weekday, int month, int day, int hour, int minute);

    /**
     * Reports the tuned frequency together with source, ID, tuner mode and region. The
     * immediate-tune reply on the next method carries only the result byte.
     */
    void onTuneFreq(byte OperationResult, int src, int ID, int freq, int tunerMode, int region);

    void onTuneImmediateFreq(byte OperationResult);
}
