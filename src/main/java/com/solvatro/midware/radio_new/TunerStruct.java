/*
 * Tuner working state: error counters, modes, main and background frequencies, seek direction and
 * step, a fixed table of 50 background station entries and two RDS config slots. The constructor
 * fills both arrays so that no entry is null.
 */
package com.solvatro.midware.radio_new;

import android.util.Log;

class TunerStruct {

	int TunerError;
	int TunerErrorCnt;
	int WaitTimer10ms;
	int WorkMode;
	int VPAmode;
	int mainFreq;
	int backgroundFreq;

	TunerStar.eTuner_Mode Band = TunerStar.eTuner_Mode.eTuner_Mode_FM;

	int BGStationNum; // Number of background stations
	/**
	 * The size is fixed at 50, and BGStationNum is not checked against it anywhere here.
	 */
	StarBGStationInfor[] BGStationListInfor = new StarBGStationInfor[50]; // background station infos
	int BGDisplayPos;
	int BGFreqIdxOnScreen;
	int seekDir;	
	
	int seekStep;
	Star_RDS_Conifg[] rdsConfig;

	public TunerStruct() {
		rdsConfig = new Star_RDS_Conifg[] { new Star_RDS_Conifg(),
				new Star_RDS_Conifg() };
		for (int i = 0; i < 50; i++) {
			BGStationListInfor[i] = new StarBGStationInfor();
		}
	}
	
	/**
	 * Builds one line for each of the 50 slots, whatever BGStationNum says, and logs them all as
	 * one debug message.
	 */
	public void printBGInfo() {
		String strInfo = "";
		for(int i = 0; i < 50; i++) {
			strInfo += i + ".  Freq:" + BGStationListInfor[i].Freq + " bBestSignal:" + BGStationListInfor[i].bBestSignal + "  bRemoved" + BGStationListInfor[i].bRemoved + " Smeter" + BGStationListInfor[i].Smeter + "\n";
		}
		Log.d("printBGInfo", strInfo);
	}
}
