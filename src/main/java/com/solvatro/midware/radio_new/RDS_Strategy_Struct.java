/*
 * Bundles five sub-objects into one aggregate and creates each one when the aggregate is built, so
 * none is null right after construction and code in this package can write into nested fields at
 * once.
 */
package com.solvatro.midware.radio_new;

class RDS_Strategy_Struct {
    RDS_STRATEGY_AF_Setting AF_Settings=new RDS_STRATEGY_AF_Setting();
    RDSStrategyAFDataStruct AFData;
    RDS_Signal_Quality SignalQaulity;
    RDSStrategy_TimersStruct Timers;//RDS timer
    RDSStrategy_TimerSetStruct TimersSet;//RDS setting 
    
    RDS_Strategy_Struct() {
        AFData = new RDSStrategyAFDataStruct();
        SignalQaulity = new RDS_Signal_Quality();
        Timers = new RDSStrategy_TimersStruct();
        TimersSet = new RDSStrategy_TimerSetStruct();
    }

}
