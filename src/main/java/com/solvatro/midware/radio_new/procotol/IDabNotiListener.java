/*
 * Callback contract for DAB notifications such as common results, current ensemble, firmware
 * version, mute, monitor start and stop, TMC data and time.
 */
package com.solvatro.midware.radio_new.procotol;

public interface IDabNotiListener {
    void onCommonNoti(int request, byte result);

    void onCurrentEnsemble(byte src, int eId, int sId);

    void onFirmwareVersion(byte src, byte[] array, int arrayLength, int Index);

    void onMute(byte src, boolean isMute);

    void onStartMonitorDabInfo(byte OperationResult);

    void onStopMonitorDabInfo(byte OperationResult);

    void onTMCServiceData(int geo, byte OperationResult);

    /**
     * A call with only an hour and a source selects this short form of onTime. The eight-argument
     * overload carries season, weekday, date and minute as well.
     */
    void onTime(int hour, byte src);

    void onTime(int season, byte src, boolean isWeekday, int weekday, int month, int day, int hour, int minute);
}
