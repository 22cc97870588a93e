package com.solvatro.midware.radio_new;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

// Event handlers for service selection, seek, learn and memory, the ageing
// bookkeeping for landscape frequencies, and the synchronisation of the
// ensemble list from the driver buffer.
public class Dab_function {
    public int DabMemIdx;
    public int DabSubWorkMode;
    public Dab_public.dstrTunedSCDef DabTuned;
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;

    boolean F_DabDisplayReq;
    boolean F_DAB_WorkModeStop_Req;
    int LearnStartFreq;
    int Learned_freq_Nr;
    Handler handler;
    int SeekStartFreq;
    int EnsembleSum;
    int FreqChIdx;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx;

    public void SelNextServiceEvent(Dab_public.dDirectionState dir) {
        // Wraps around both ways: with 5 services, up from 4 gives 0 and down from 0 gives 4. Does
        // nothing when the ensemble has no services.
        if (this.DabTuned.ServiceSum != 0) {
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                this.DabTuned.ServiceIdx++;
                if (this.DabTuned.ServiceIdx >= this.DabTuned.ServiceSum) {
                    this.DabTuned.ServiceIdx = 0;
                }
            } else if (this.DabTuned.ServiceIdx == 0) {
                this.DabTuned.ServiceIdx = this.DabTuned.ServiceSum - 1;
            } else {
                this.DabTuned.ServiceIdx--;
            }
            this.DabTuned.ServiceID = this.DabTuned.ServiceList[this.DabTuned.ServiceIdx];
            // A newly selected service always starts at its first component.
            this.DabTuned.ComponentIdx = 0;
            this.DabTuned.LandIdx.CompIdx = this.DabTuned.ComponentIdx;
            this.DabTuned.LandIdx.ServiceIdx = this.DabTuned.ServiceIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
        }
    }

    public void SelSelServiceEvent(int serviceIdx) {
        // Outside LISTEN the requested index is dropped and only a message is posted to the radio
        // thread from the main looper.
        if (this.DabWorkMode != demWorkModeDef.DAB_WM_LISTEN) {
            // The handler is created on first use and reused after that.
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    RadioThreadHelper.sendMessage();
                }
            });
            return;
        }
        if (this.DabTuned.ServiceSum != 0) {
            this.DabTuned.ServiceIdx = serviceIdx;
            this.DabTuned.ServiceID = this.DabTuned.ServiceList[this.DabTuned.ServiceIdx];
            this.DabTuned.ComponentIdx = 0;
            this.DabTuned.LandIdx.CompIdx = this.DabTuned.ComponentIdx;
            this.DabTuned.LandIdx.ServiceIdx = this.DabTuned.ServiceIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_SELECT_SERVICE);
        }
    }

    void SetAgeingParaToAllSameFreq(int Freq) {
        for (int En = 0; En < 2; En++) {
            if (Dab_public.Landscape[En].Exist) {
                for (int j = 0; j < 4; j++) {
                    // -1 marks a frequency not yet missed; only those get stamped, so an earlier
                    // first-miss minute is kept.
                    if (Dab_public.Landscape[En].FreqTable[j].Freq == Freq && Dab_public.Landscape[En].FreqTable[j].FirstNotFound == -1) {
                        Dab_public.Landscape[En].FreqTable[j].FirstNotFound = DAB_GetMinuteCnt();
                    }
                }
            }
        }
    }

    public void SetDabWorkMode(demWorkModeDef DabWorkMode) {
        // Every mode change restarts the sub-mode at 0, requests a display update and cancels any
        // pending stop request.
        this.DabWorkMode = DabWorkMode;
        this.DabSubWorkMode = 0;
        this.F_DabDisplayReq = true;
        this.F_DAB_WorkModeStop_Req = false;
    }

    void SetEnsembleAgeingPara() {
        int En = this.DabTuned.LandIdx.EnIdx;
        int SIDX = this.DabTuned.LandIdx.ServiceIdx;
        int CIDX = this.DabTuned.LandIdx.CompIdx;
        // 255 means no landscape index. The ECC and EID check stops a stale index from ageing a
        // different ensemble stored in that slot.
        if (En != 255 && Dab_public.Landscape[En].Exist && Dab_public.Landscape[En].ECC == this.DabTuned.ECC && Dab_public.Landscape[En].EID == this.DabTuned.EID) {
            for (int j = 0; j < 4; j++) {
                // Unlike the other ageing setters, this overwrites FirstNotFound even if it was
                // already set.
                if (Dab_public.Landscape[En].FreqTable[j].Freq == this.DabTuned.Freq) {
                    Dab_public.Landscape[En].FreqTable[j].FirstNotFound = DAB_GetMinuteCnt();
                }
            }
        }
    }

    public void SetLearnEvent() {
        // The mode is forced to idle directly, without the resets done by SetDabWorkMode, before
        // the idle and busy checks.
        this.DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
        if (ChkWorkModeInIdle()) {
            // The database clear runs off the calling thread and is tried at most twice. If both
            // attempts fail, the mode stays idle and learning does not start.
            new Thread() {
                @Override
                public void run() {
                    // Retry clearing the database once if the first attempt fails
                    if (Dab_function.this.ClearLandscapeDatabase()) {
                        Dab_function.this.InitLandscape();
                        // Learning starts from the frequency currently tuned.
                        Dab_function.this.LearnStartFreq = Dab_function.this.DabTuned.Freq;
                        Dab_function.this.Learned_freq_Nr = 0;
                        Dab_function.this.FreqChIdx = 0;
                        Dab_function.this.SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                    } else {
                        if (Dab_function.this.ClearLandscapeDatabase()) {
                            Dab_function.this.InitLandscape();
                            Dab_function.this.LearnStartFreq = Dab_function.this.DabTuned.Freq;
                            Dab_function.this.Learned_freq_Nr = 0;
                            Dab_function.this.FreqChIdx = 0;
                            Dab_function.this.SetDabWorkMode(demWorkModeDef.DAB_WM_LEARN);
                        }
                    }
                }
            }.start();
        } else if (ChkWorkModeInBusy()) {
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    void SetLoadMemEvent(int MemIdx) {
        if (ChkWorkModeInIdle()) {
            this.DabMemIdx = MemIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_MEMORY);
        } else if (ChkWorkModeInBusy()) {
            // When busy, only a stop is requested and MemIdx is not kept, so the load has to be
            // requested again once the mode is idle.
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    void SetSSCLastFound() {
        if (this.DabWorkMode == demWorkModeDef.DAB_WM_LISTEN && this.DabTuned.LandIdx.EnIdx != 255) {
            int En = this.DabTuned.LandIdx.EnIdx;
            int Sidx = this.DabTuned.LandIdx.ServiceIdx;
            int Cidx = this.DabTuned.LandIdx.CompIdx;
            // Bounds match the landscape sizes used here: 2 ensembles, 16 services, 2 components.
            if (En < 2 && Sidx < 16 && Cidx < 2) {
                Dab_public.Landscape[En].ServiceList[Sidx].ComponentList[Cidx].LastFound = DAB_GetMinuteCnt();
            }
        }
    }

    void SetSaveMemEvent(int MemIdx) {
        boolean F_SaveMenu;
        // Saving is allowed only while listening or selecting a service; seek and every other mode
        // fall through to the busy check.
        switch (this.DabWorkMode) {
            case DAB_WM_SEEKUP:
            case DAB_WM_SEEKDN:
                F_SaveMenu = false;
                break;
            default:
                F_SaveMenu = false;
                break;
            case DAB_WM_LISTEN:
            case DAB_WM_SELECT_SERVICE:
                F_SaveMenu = true;
                break;
        }
        if (F_SaveMenu) {
            SaveMemoryList(MemIdx);
            SetDabWorkMode(demWorkModeDef.DAB_WM_SAVEMEM);
        } else if (ChkWorkModeInBusy()) {
            this.F_DAB_WorkModeStop_Req = true;
        }
    }

    public void SetSeekEvent(Dab_public.dDirectionState dir) {
        this.DabSubWorkMode = 0;
        if (ChkWorkModeInIdle()) {
            // The seek start frequency is recorded before the mode changes, so the seek can tell
            // when it has come back around.
            this.SeekStartFreq = this.DabTuned.Freq;
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
                return;
            } else {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
                return;
            }
        }
        if (ChkWorkModeInIdle()) {
            SystemClock.sleep(100L);
            this.SeekStartFreq = this.DabTuned.Freq;
            if (dir == Dab_public.dDirectionState.DIR_UP) {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKUP);
            } else {
                SetDabWorkMode(demWorkModeDef.DAB_WM_SEEKDN);
            }
        }
    }

    void SetServiceAgeingPara(Dab_public.dstrLandscapeIdxDef idx) {
        int En = idx.EnIdx;
        int Sidx = idx.ServiceIdx;
        int Cidx = idx.CompIdx;
        // Only the first miss of a service is recorded; later calls leave the stamp alone.
        if (En != 255 && Dab_public.Landscape[En].Exist && Sidx != 255 && Dab_public.Landscape[En].ServiceList[Sidx].FirstNotFound == -1) {
            Dab_public.Landscape[En].ServiceList[Sidx].FirstNotFound = DAB_GetMinuteCnt();
        }
    }

    void SetTuneEnEvent(Dab_public.dstrLandscapeIdxDef LandIdx) {
        // Unlike the other events, a tune request while not idle is dropped without asking the
        // current mode to stop.
        if (ChkWorkModeInIdle()) {
            this.LandscapeIdx = LandIdx;
            SetDabWorkMode(demWorkModeDef.DAB_WM_TUNE_ENSEMBLE);
        }
    }

    // Each ensemble entry in the driver buffer is 7 bytes from offset 4:
    // ECC (1), EID (2), frequency (4).
    void SynchronizeEnsembleList() {
        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
        // The byte at index 3 is the payload length, so 21 gives 3 ensemble entries; any remainder
        // below 7 bytes is ignored.
        int count = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] & 0xff) / 7;
        int maxCount = (Dab_driver.getInstance().MW_Data.Message_Buffer.length - 4) / 7;
        // Clamps the entry count to what the buffer can hold, so a length byte larger than the
        // buffer cannot index past its end; Math.max keeps the count at 0 if the buffer is shorter
        // than 4 bytes.
        if (count > maxCount) {
            count = Math.max(maxCount, 0);
        }
        // An empty report wipes the whole landscape rather than keeping the stored ensembles.
        if (count == 0) {
            InitLandscape();
        } else {
            // Drop stored ensembles that the device no longer reports
            for (int i = 0; i < 2; i++) {
                if (Dab_public.Landscape[i].Exist) {
                    Log.i("ReadLandscapeThread", "1111111111111111111111111111111");
                    Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                    Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
                    // Exist is cleared first and set back only when the same ECC and EID are found
                    // in the report; a slot left unmatched is re-initialised.
                    Dab_public.Landscape[i].Exist = false;
                    int ECC_host = Dab_public.Landscape[i].ECC;
                    int EID_host = Dab_public.Landscape[i].EID;
                    for (int ii = 0; ii < count; ii++) {
                        int ECC_fetched = Dab_driver.getInstance().MW_Data.Message_Buffer[ii * 7 + 4];
                        int EID_fetched = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(ii * 7) + 5], Dab_driver.getInstance().MW_Data.Message_Buffer[(ii * 7) + 6]);
                        if (ECC_host == ECC_fetched && EID_host == EID_fetched) {
                            Dab_public.Landscape[i].Exist = true;
                            break;
                        }
                    }
                    if (!Dab_public.Landscape[i].Exist) {
                        InitEnsemble(i);
                    }
                }
            }
            Log.i("GetU32Data", "sum = " + count);
            // Second pass: a reported ensemble already stored only gets its frequency appended. A
            // new one takes the first free slot, and with both slots in use it is not stored.
            for (int i2 = 0; i2 < count; i2++) {
                int ECC_device = Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 4];
                int EID_device = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 5], Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 6]);
                Log.i("GetU32Data", "---------------------start-------------------------------------");
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 7]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 8]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 9]));
                Log.i("GetU32Data", "Message_Buffer = " + Util.byte2HexString((byte) Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 10]));
                int freq = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 7], Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 8], Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 9], Dab_driver.getInstance().MW_Data.Message_Buffer[(i2 * 7) + 10]);
                Log.i("GetU32Data", "------------------------end----------------------------------");
                Log.i("ReadLandscapeThread", "11111111111111111111111111");
                Log.i("GetEssemble", "ecc_device = " + Util.byte2HexString((byte) ECC_device));
                Log.i("GetEssemble", "eid_device = " + EID_device);
                boolean Exist = false;
                int i3 = 0;
                while (i3 < 2) {
                    if (Dab_public.Landscape[i3].Exist) {
                        int ECC_host = Dab_public.Landscape[i3].ECC;
                        int EID_host = Dab_public.Landscape[i3].EID;
                        Log.i("GetEssemble", "ecc_host = " + ECC_host + ",eid_host = " + EID_host);
                        if (ECC_host == ECC_device && EID_host == EID_device) {
                            AppendFreq(i3, freq);
                            Exist = true;
                            break;
                        }
                    }
                    i3++;
                }
                Log.i("GetEssemble", "idnex = " + i3 + ",exist_flag = " + Exist);
                Log.i("ReadLandscapeThread", "idnex = " + i3 + ",exist_flag = " + Exist);
                if (!Exist) {
                    // Store the new ensemble in the first free slot
                    for (int k = 0; k < 2; k++) {
                        if (!Dab_public.Landscape[k].Exist) {
                            InitEnsemble(k);
                            Dab_public.Landscape[k].Exist = true;
                            Dab_public.Landscape[k].ECC = ECC_device;
                            Dab_public.Landscape[k].EID = EID_device;
                            Dab_public.Landscape[k].FreqTable[0].Freq = freq;
                            Log.i("GetU32Data", "4391|Freq" + freq);
                            Dab_public.Landscape[k].ServiceSum = 0;
                            break;
                        }
                    }
                }
                Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Dab_public.Landscape[0].Exist);
                Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Dab_public.Landscape[1].Exist);
            }
            // Recounted from the Exist flags after merging, so it is always 0 to 2.
            this.EnsembleSum = 0;
            for (int i4 = 0; i4 < 2; i4++) {
                if (Dab_public.Landscape[i4].Exist) {
                    this.EnsembleSum++;
                }
            }
            ResetNewFreqFlag();
        }
    }
}
