/*
 * Holds RDS application flags as ints, where any value above zero counts as set.
 * RDS2.RDSApp_GetState packs the first twelve flags into single bits, and the low four bits of
 * F_Pad go to bits 12–15.
 */
package com.solvatro.midware.radio_new;

class RDSAppFlagsStruct {

    int F_AFEnable;
    int F_TAEnable;
    int F_PTYEnable;
    int F_REGEnable;
    int F_EONEnable;
    int F_PIMuteEnable;
    int F_InTASwitch;
    int F_InEONTASwitch;
    int F_PISeek;
    int F_PTYSelect;
    int F_NoPTY;
    int F_RDSDispReq;
    int F_Pad;

    /**
     * Kept outside the packed word; RDSAppKey toggles it for AF following.
     */
    int F_AF_Strategy_Enable;
    
    
    RDSAppFlagsStruct() {
    	F_AFEnable=1;
    	F_TAEnable=0;
    	F_PTYEnable=0;
    	F_REGEnable=1;
    	F_EONEnable=1;
    	F_PIMuteEnable=1;
    	F_InTASwitch=0;
    	F_InEONTASwitch=0;
    	F_PISeek=1;
    	F_PTYSelect=1;
    	F_NoPTY=1;
    	F_RDSDispReq=1;
    	F_Pad=4;
	}
}
