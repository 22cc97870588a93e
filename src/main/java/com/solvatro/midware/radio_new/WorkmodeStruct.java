/*
 * Five int slots recording a work mode as requested, last, current, next and saved.
 */
package com.solvatro.midware.radio_new;

class WorkmodeStruct {
	int Requst;
	int Last;
	int Current;
	int Next;
	int Save;
}
