/*
 * Pairs an int value with a feature record created at construction; no code here links the two.
 */
package com.solvatro.midware.radio_new;

class uTunerProcessFeature {
	int value;
	stTunerProcessFeature processFeature = new stTunerProcessFeature();

}
