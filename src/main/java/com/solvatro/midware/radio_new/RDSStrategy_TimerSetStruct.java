/*
 * Plain int fields, all zero on construction, for PI seek and AF check timer settings.
 */
package com.solvatro.midware.radio_new;

class RDSStrategy_TimerSetStruct {

	int   PISeek100msTimer;
	int   AFCheckBetweenList1sTimer;
	int   AFCheckBetweenFreq10msTimer;
	int   AFCheckDisable1sTimer;
	int	  AFFastCheckBetweenList1sTimer;
	int	  AFFastCheckBetweenFreq10msTimer;
}
