package com.solvatro.midware.radio_new;
import android.util.Log;

import java.util.ArrayList;

// This file shows part of the DigtalRadio class. This part copies the background station list
// from the tuner, and sends user radio commands such as tuning, seeking, presets and settings.
// Members used here but declared elsewhere in the class:
//   public void checkLastBGStationList()
//   void sendMessageRadioKey(int arg1, int arg2)
public class DigtalRadio {
    ArrayList<StarBGStationInfor> mListStarBGStationInfor = new ArrayList<>();

    /**
     * Rebuilds the list from the tuner's background table. Clearing it first drops stations the
     * tuner no longer reports, and a zero count leaves it empty.
     */
    public void syncBgList() {
        Log.d("xxxxx", "syncBgList----");
        mListStarBGStationInfor.clear();
        // BGStationNum must not exceed the length of BGStationListInfor, or the indexing below
        // throws.
        for (int i = 0; i < TunerStar.getInstance().Tuner.BGStationNum; i++) {
            StarBGStationInfor mStarBGStationInfor = new StarBGStationInfor();
            mStarBGStationInfor.Freq = TunerStar.getInstance().Tuner.BGStationListInfor[i].Freq;
            mStarBGStationInfor.Smeter = TunerStar.getInstance().Tuner.BGStationListInfor[i].Smeter;
            mStarBGStationInfor.Multipath = TunerStar.getInstance().Tuner.BGStationListInfor[i].Multipath;
            mStarBGStationInfor.MpxNoise = TunerStar.getInstance().Tuner.BGStationListInfor[i].MpxNoise;
            mStarBGStationInfor.Detuning = TunerStar.getInstance().Tuner.BGStationListInfor[i].Detuning;
            mStarBGStationInfor.SNR = TunerStar.getInstance().Tuner.BGStationListInfor[i].SNR;
            mStarBGStationInfor.PI = TunerStar.getInstance().Tuner.BGStationListInfor[i].PI;
            mStarBGStationInfor.Freq = TunerStar.getInstance().Tuner.BGStationListInfor[i].Freq;
            mStarBGStationInfor.bBestSignal = TunerStar.getInstance().Tuner.BGStationListInfor[i].bBestSignal;
            mStarBGStationInfor.bRemoved = TunerStar.getInstance().Tuner.BGStationListInfor[i].bRemoved;
            // Copies exactly 8 PS entries, so both PS arrays must hold at least 8.
            for (int j = 0; j < 8; j++) {
                mStarBGStationInfor.PS[j] = TunerStar.getInstance().Tuner.BGStationListInfor[i].PS[j];
            }
            this.mListStarBGStationInfor.add(mStarBGStationInfor);
            // Runs after every add, so it sees the list only part filled each time, and it never
            // runs when BGStationNum is zero.
            checkLastBGStationList();
        }
    }

    /**
     * The frequency goes out unchanged as the second argument, with no range check here.
     */
    public void userTuneFreq(int freq) {
        sendMessageRadioKey(18, freq);
    }

    public void user_autoseekscan() {
        Log.d("zzz", "user_autoseekscan");
        sendMessageRadioKey(1014, 0);
    }

    public void user_changeLocDx() {
        Log.d("zzz", "user_changeLocDx");
        sendMessageRadioKey(19, 0);
    }

    /**
     * Slots 0 to 5 map to keys 1 to 6, so slot 2 sends 3. Any other value sends nothing.
     */
    public void user_playPreset(int value) {
        if (value == 0) {
            sendMessageRadioKey(1, 0);
        } else if (value == 1) {
            sendMessageRadioKey(2, 0);
        } else if (value == 2) {
            sendMessageRadioKey(3, 0);
        } else if (value == 3) {
            sendMessageRadioKey(4, 0);
        } else if (value == 4) {
            sendMessageRadioKey(5, 0);
        } else if (value == 5) {
            sendMessageRadioKey(6, 0);
        }
    }

    public void user_reqreportdata() {
        sendMessageRadioKey(31, 0);
    }

    /**
     * Same slots as user_playPreset, offset by 1000, so slot 2 sends 1003. Any other value sends
     * nothing.
     */
    public void user_savePreset(int value) {
        if (value == 0) {
            sendMessageRadioKey(1001, 0);
        } else if (value == 1) {
            sendMessageRadioKey(1002, 0);
        } else if (value == 2) {
            sendMessageRadioKey(1003, 0);
        } else if (value == 3) {
            sendMessageRadioKey(1004, 0);
        } else if (value == 4) {
            sendMessageRadioKey(1005, 0);
        } else if (value == 5) {
            sendMessageRadioKey(1006, 0);
        }
    }

    public void user_seekdown() {
        sendMessageRadioKey(11, 0);
    }

    public void user_seekup() {
        sendMessageRadioKey(10, 0);
    }

    public void user_setAFSwitch() {
        Log.d("zzz", "user_setAFSwitch");
        sendMessageRadioKey(3001, 0);
    }

    public void user_setRDSPTYSearch(int PTY) {
        Log.d("zzz", "user_setRDSPTYSearch");
        sendMessageRadioKey(3003, PTY);
    }

    public void user_setRDSSwitch() {
        Log.d("zzz", "user_setRDSSwitch");
        sendMessageRadioKey(3000, 0);
    }

    public void user_setTASwitch() {
        Log.d("zzz", "user_setTASwitch");
        sendMessageRadioKey(3002, 0);
    }

    public void user_tunedown() {
        sendMessageRadioKey(16, 0);
    }

    public void user_tuneup() {
        sendMessageRadioKey(15, 0);
    }

    public void userbandChange(int bandIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("userbandChange:");
        sb.append(bandIndex);
        Log.d("zzz", sb.toString());
        sendMessageRadioKey(17, bandIndex);
    }
}
