/*
 * Plain tuner record: frequencies, seek settings, signal-quality readings, band and area, per-band
 * FM and AM records, register buffers, int flags and preset names. All array slots are filled when
 * the record is created, so none start null. FMBand has three slots and AMBand two, the same
 * counts as the FM and AM bands that RadioData builds.
 */
package com.solvatro.midware.radio_new;

class RadioStuct {
	 
	byte IS;
	int Freq;
	int ReqFreq;
	int Step;
	byte SeekMode;
	int SeekStep;
	int MinFreq;
	int MaxFreq;
	int Deviation;
	int MpxNoise;
	int SNR;
	int WorkMode;
	int Multipath;
	int AdjChannel;
	int Smeter;
	int Detuning;
	int BackupFreq;
	int Direction;
	TunerStar.eTuner_Channel TunerChannel = TunerStar.eTuner_Channel.eTuner_Channel_Main;
	int CurrentBand;
	int Area;
	FMBandStuct[] FMBand = new FMBandStuct[3];
	AMBandStuct[] AMBand = new AMBandStuct[2];
	AS_FMBandStuct_TEMP AS_FMBand_TEMP = new AS_FMBandStuct_TEMP();
	AS_AMBandStuct_TEMP AS_AMBand_TEMP = new AS_AMBandStuct_TEMP();
	byte[] AddressBuff = new byte[3];
	byte[] DataBuff = new byte[100];
	int F_GoodStation=1;
	int F_SeekFullCycle=1;
	int F_AutoSeek=1;
	int F_TunerDispReq=1;
	int F_ManualSeek=1;
	int F_LocDx=0;
	int F_Scan=0;
	int F_Stereo=1;
	int F_QualDisplay=1;
	int F_RefreshRadioInfor=1;
	int F_BGScan=1;
	int F_BGStationListDisplay=1;
	int F_BGScanInProgressDisplay=1;
	int F_BGTunerDoSeek=1;
	int F_BGScanDelay=1;
	int ScanBackupFreq;
	byte IFBW;
	/**
	 * Eighteen preset names, all starting as empty strings rather than null.
	 */
	String[] presetlistName = new String[] { "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	/**
	 * Fills every FMBand and AMBand slot so that code indexing those arrays never meets null.
	 */
	RadioStuct() {
		for (int i = 0; i < FMBand.length; i++) {
			FMBand[i] = new FMBandStuct();
		}
		for (int i = 0; i < AMBand.length; i++) {
			AMBand[i] = new AMBandStuct();
		}
	}

}
