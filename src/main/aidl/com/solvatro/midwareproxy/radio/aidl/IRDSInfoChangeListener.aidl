package com.solvatro.midwareproxy.radio.aidl;

/**
 * RDS state callbacks from the radio service to a client; RadioManager's
 * RDSInfoChangeListenerTransport implements it for an RDSInfoChangeListener.
 */
interface IRDSInfoChangeListener {
    void RegionStatusChanged(boolean val);
    void PSStatusChanged(boolean val);
    void PSInfoChanged(String val);
    void TPInfoChanged(boolean val);
    void PTYInfoChanged(String val);
    void AFLevelChanged(String level);
    void AFSeekChanged(boolean val);
    void TASeekChanged(boolean val);
    void TPSeekChanged(boolean val);
    void PTYSeekChanged(boolean val);
    void RTStatusChanged(boolean val);
    void RTInfoChanged(String val);
    void PTYTypeInfoChanged(String val);
    void EWSStatusChanged(boolean val);
    void EWSArrivedChanged(boolean val);
    void EONStatusChanged(boolean val);
    void TAStatusChanged(boolean val);
    void AFStatusChanged(boolean val);
    void CurrentStationStatusChanged(boolean val);
}
