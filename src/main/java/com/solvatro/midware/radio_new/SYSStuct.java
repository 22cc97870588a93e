/*
 * System mode state: panel, power and Acc modes plus two WorkmodeStruct records, both created when
 * the object is made.
 */
package com.solvatro.midware.radio_new;

class SYSStuct {
	
	int PanelMode;
	int PowerMode;
	int AccMode;
	WorkmodeStruct DispMode;
	WorkmodeStruct FWorkMode = new WorkmodeStruct();

	SYSStuct() {
		DispMode = new WorkmodeStruct();
	}
}
