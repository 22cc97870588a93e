/*
 * One background station entry: frequency, signal readings, two int flags, PI and an eight-int PS
 * buffer.
 */
package com.solvatro.midware.radio_new;

class StarBGStationInfor {
	 
	int Freq;
	int Smeter;
	int Multipath;
	int MpxNoise;
	int Detuning;
	int bBestSignal;
	int bRemoved;
	int PI;
	int[] PS = new int[8];
	int SNR;

}
