/*
 * Holds AF check fields, including two 25-entry int arrays, REAL_AFDisable and REAL_AFSmeter,
 * allocated with the object.
 */
package com.solvatro.midware.radio_new;

class RDSStrategyAFDataStruct {
	int REAL_F_BG_AF_Checking;
	int REAL_AFCheckMode;
	int REAL_AFCheckPoint;  
	int[]	REAL_AFDisable=new int[25];
	int	REAL_AFSmeterLevel;
	int[]	REAL_AFSmeter=new int[25];
	int REAL_AFCheckWaitTimerSet;	
	int REAL_AFCheckStartTimerSet;       
}
