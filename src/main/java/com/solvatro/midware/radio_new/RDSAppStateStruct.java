/*
 * Holds the flags and Data, the packed bit word that RDS2.RDSApp_GetState rebuilds.
 */
package com.solvatro.midware.radio_new;

class RDSAppStateStruct {
    int	Data;
    
    RDSAppFlagsStruct Flags=new RDSAppFlagsStruct();
}
