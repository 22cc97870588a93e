/*
 * Plain int counters for AF, TA, EON TA and PI seek timing, all zero on construction; this class
 * never changes them itself.
 */
package com.solvatro.midware.radio_new;

class RDSStrategy_TimersStruct {
	int	REAL_AFTimer;
	int	REAL_AFCheckStartTimer;
	int	REAL_AFCheckWaitTimer;
	int	REAL_AFDisableTimer;
	int	REAL_AFSmeterCheckFreqTimer;
	int	REAL_BGAFCheckFreqTimer;	//Background AFCheck   
	int	REAL_AFSearchWaitTimer;
	int	EnterTADelayTimer;
	int	InTADelayTimer;
	int	EnterEONTADelayTimer;
	int	REAL_PISeekTimer;
	int	AutoTASeekTimer;
	int	TAWaitAFCheckTimer;
	
}
