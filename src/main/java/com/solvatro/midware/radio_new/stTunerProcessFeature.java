/*
 * Tuner process feature settings stored as plain ints that default to zero.
 */
package com.solvatro.midware.radio_new;

class stTunerProcessFeature {
	 
	int dum1;
	int dum2;
	int dum3;
	int HDBlend = 0;
	int HDBBFilter = 0;
	int AntDiversity = 0;
	int VPA = 0;
}
