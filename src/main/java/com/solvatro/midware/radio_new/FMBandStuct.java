/*
 * Groups one band's frequency, BandPI and an 8-slot AF list with its count. It also holds six
 * memory slots, each with MemFreq, PI, MemSmeter and its own 8-slot AF list, all zeroed by the
 * constructor.
 */
package com.solvatro.midware.radio_new;

class FMBandStuct {
	int 	 	BandFreq;
	int  		BandPI;
	int 		BandAFList[];
	int		BandAFNum;

	int			CurrentMem;
	int 		MemFreq[];
	int 		PI[];
	int		MemSmeter[];
	int 		MemAFList[][];
	int		MemAFNum[];

	FMBandStuct()
	{
		BandFreq		=0;
		BandPI 			=0;
		BandAFList  	=new int[8];
		BandAFNum  	=0;

		CurrentMem 		=0;
		MemFreq 		= new int[6];
		PI 				= new int[6];
		MemSmeter 		= new int[6];
		MemAFList 		= new int[6][8];
		MemAFNum 		= new int[6];

	}
}
