/*
 * Groups the RDS application's flags, countdown timers, display mode and PTY type; RDS2 keeps one
 * static instance.
 */
package com.solvatro.midware.radio_new;

class RDSAppDataStruct {
    RDSAppStateStruct States;
    RDSApp_TimersStruct Timers=new RDSApp_TimersStruct();
    int RDSDispMode;                //RDS Disp Mode
    int PTYSelectType;
    
    RDSAppDataStruct() {
    	States=new RDSAppStateStruct();
	}
}
