/*
 * Two RDS register values, CSR and NBR, both starting at zero.
 */
package com.solvatro.midware.radio_new;

class Star_RDS_Conifg {
 
	int CSR = 0;
	int NBR = 0;
}
