package com.solvatro.midware.radio_new;

import static com.solvatro.midware.radio_new.Dab_public.Landscape;
import static com.solvatro.midware.radio_new.Dab_public.mMemoryLandscape;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;
import com.solvatro.midware.service.RunService;

public class Dab_function {
    public int DabMemIdx;
    public Dab_public.dstrMemDef[] DabMemoryList;
    int DabMinFreq;
    public Dab_public.dstrTunedSCDef DabTuned;
    int EnsembleSum;
    Dab_public.dstrLandscapeIdxDef LandscapeIdx;

    Dab_public.dstrLabelDef GetStationLabel(Dab_public.dstrLandscapeIdxDef landscape_idx) {
        int fr_idx;
        Dab_public.dstrLabelDef label = Dab_public.getInstance().new dstrLabelDef();
        Dab_public.dstrComponentDef component = new Dab_public.dstrComponentDef();
        // EnIdx 255 means no ensemble, so a blank label is returned: 16 spaces, charset 0, flag 0,
        // and Landscape is not read.
        if (landscape_idx.EnIdx == 255) {
            label.Charset = (short) 0;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = 32;
            }
            label.LabelFlag = (short) 0;
            return label;
        }
        int en_idx = landscape_idx.EnIdx;
        int sv_idx = landscape_idx.ServiceIdx;
        int cp_idx = landscape_idx.CompIdx;
        // Component index 0 takes the service's own label; any other index takes that component's
        // label.
        if (cp_idx == 0) {
            label.Charset = Landscape[en_idx].ServiceList[sv_idx].Charset;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = Landscape[en_idx].ServiceList[sv_idx].Label[fr_idx];
            }
            label.LabelFlag = Landscape[en_idx].ServiceList[sv_idx].LabelFlag;
        } else {
            component = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx];
            label.Charset = component.Charset;
            for (fr_idx = 0; fr_idx < 16; fr_idx++) {
                label.LabelText[fr_idx] = component.Label[fr_idx];
            }
            label.LabelFlag = component.LabelFlag;
        }
        return label;
    }

    /**
     * Builds a big-endian 16-bit value; masking each argument with 255 drops sign extension from
     * negative bytes. Example: byte0 = 0x12, byte1 = -2 gives 0x12FE = 4862.
     */
    int GetU16Data(int byte0, int byte1) {
        Log.i("GetEssemble", ("byte0 = " + byte0) + ",byte1 = " + byte1);
        return (byte0 & 255) << 8 | (byte1 & 255);
    }

    void InitDabDLS() {
        DabTuned.Dls.Charset = 0;
        // Fills entries 0 to 254 with spaces, so Content must hold at least 255 entries. Len is
        // not reset.
        for (int dls_ch_idx = 0; dls_ch_idx <= 254; dls_ch_idx++) {
            DabTuned.Dls.Content[dls_ch_idx] = (short) 32;
        }
    }

    /**
     * Sentinels mark an empty tune: 255 for indices and charsets, 65535 for EID, -1 for IDs, and
     * spaces for labels. Dls.Content is not cleared here.
     */
    void InitDabTunedParameter() {
        int sv_idx;
        Log.i("", "DabSeekProc()|InitDabTunedParameter ==");
        DabTuned.LandIdx.EnIdx = 255;
        DabTuned.LandIdx.ServiceIdx = 0;
        DabTuned.LandIdx.CompIdx = 0;
        DabTuned.LandIdx.FreqIdx = 0;
        DabTuned.Freq = 0;
        Log.i("setFreq", "10101|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ECC = 255;
        DabTuned.EID = 65535;
        DabTuned.EnCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.EnLabel[sv_idx] = 32;
        }
        DabTuned.EnLabelFlag = 0;
        DabTuned.ServiceSum = 0;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ServiceList[sv_idx] = -1;
        }
        DabTuned.ServiceIdx = 255;
        DabTuned.ServiceID = -1;
        DabTuned.ServiceCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ServiceLabel[sv_idx] = (byte) 32;
        }
        DabTuned.ServiceLabelFlag = 0;
        DabTuned.ComponentSum = 0;
        DabTuned.ComponentIdx = 255;
        DabTuned.ComponentCharset = 255;
        for (sv_idx = 0; sv_idx < 16; sv_idx++) {
            DabTuned.ComponentLabel[sv_idx] = 32;
        }
        DabTuned.ComponentLabelFlag = 0;
        DabTuned.Dls.Charset = 255;
        DabTuned.Dls.Len = 0;
    }

    /**
     * The log lines read Landscape[0] and Landscape[1], so at least two ensembles must exist
     * whatever en_idx is. Labels and service entries are left as they were.
     */
    void InitEnsemble(int en_idx) {
        Log.i("xxx225", "en_idx = " + en_idx);
        Log.i("xxx225", "Landscape.length = " + Landscape.length);
        Log.i("xxx225", "Landscape.length = " + Landscape[0]);
        Log.i("ReadLandscapeThread", "3333333333333333333333");
        Log.i("ReadLandscapeThread", "Landscape[0].Exist = " + Landscape[0].Exist);
        Log.i("ReadLandscapeThread", "Landscape[1].Exist = " + Landscape[1].Exist);
        Landscape[en_idx].Exist = false;
        Landscape[en_idx].ServiceSum = 0;
        Landscape[en_idx].ECC = 255;
        Landscape[en_idx].EID = 65535;
        for (int fr_idx = 0; fr_idx < 4; fr_idx++) {
            Landscape[en_idx].FreqTable[fr_idx].Freq = 0;
            Landscape[en_idx].FreqTable[fr_idx].FirstNotFound = -1L;
            Landscape[en_idx].FreqTable[fr_idx].new_flag = 0;
        }
        Landscape[en_idx].ServiceSum = 0;
    }

    void InitLandscape() {
        for (int en_idx = 0; en_idx < 2; en_idx++) {
            InitEnsemble(en_idx);
        }
        this.EnsembleSum = 0;
    }

    /**
     * All seven slots start marked Exist with sentinel IDs at DabMinFreq, so DabMinFreq must be
     * set before this call.
     */
    void InitMemoryList() {
        for (int mem_idx = 0; mem_idx < 7; mem_idx++) {
            this.DabMemoryList[mem_idx].Exist = true;
            this.DabMemoryList[mem_idx].ECC = 255;
            this.DabMemoryList[mem_idx].EID = 65535;
            this.DabMemoryList[mem_idx].Freq = this.DabMinFreq;
            this.DabMemoryList[mem_idx].ServiceID = -1;
            this.DabMemoryList[mem_idx].SecondCompIdx = 0;
        }
        this.DabMemIdx = 0;
    }

    /**
     * Copies the ensemble, service and component chosen by LandscapeIdx into DabTuned. Returns
     * false and leaves DabTuned unchanged if that ensemble does not exist.
     */
    boolean LoadTunedInfoFromLandscape() {
        Log.i("", "==LEARN_GetNextFreq|LoadTunedInfoFromLandscape|LandscapeIdx.EnIdx =" + this.LandscapeIdx.EnIdx);
        int en_idx = this.LandscapeIdx.EnIdx;
        int sv_idx = this.LandscapeIdx.ServiceIdx;
        int cp_idx = this.LandscapeIdx.CompIdx;
        int fr_idx = this.LandscapeIdx.FreqIdx;
        if (!Landscape[en_idx].Exist) {
            return false;
        }
        int idx;
        // Reset first so fields not copied below keep their sentinel values.
        InitDabTunedParameter();
        DabTuned.LandIdx.EnIdx = en_idx;
        DabTuned.LandIdx.ServiceIdx = sv_idx;
        DabTuned.LandIdx.CompIdx = cp_idx;
        // FreqIdx from LandscapeIdx is ignored; the tuned frequency always comes from
        // FreqTable[0].
        DabTuned.LandIdx.FreqIdx = 0;
        Log.i("DabTuneEnsembleProc", "DabTuned.Freq = " + this.DabTuned.Freq);
        Log.i("DabTuneEnsembleProc", ("Landscape[" + en_idx + "].FreqTable[" + 0 + "].Freq = ") + Landscape[en_idx].FreqTable[0].Freq);
        DabTuned.Freq = Landscape[en_idx].FreqTable[0].Freq;
        Log.i("setFreq", "88888|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ECC = Landscape[en_idx].ECC;
        DabTuned.EID = Landscape[en_idx].EID;
        DabTuned.EnCharset = Landscape[en_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.EnLabel[idx] = Landscape[en_idx].Label[idx];
        }
        DabTuned.EnLabelFlag = Landscape[en_idx].LabelFlag;
        DabTuned.ServiceSum = Landscape[en_idx].ServiceSum;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ServiceList[idx] = Landscape[en_idx].ServiceList[idx].ID;
        }
        DabTuned.ServiceIdx = sv_idx;
        // Relies on ServiceList having just been filled; sv_idx must be below 16.
        DabTuned.ServiceID = DabTuned.ServiceList[sv_idx];
        DabTuned.ServiceCharset = Landscape[en_idx].ServiceList[sv_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ServiceLabel[idx] = (byte) ((byte) (Landscape[en_idx].ServiceList[sv_idx].Label[idx] & 0xff));
        }
        DabTuned.ServiceLabelFlag = Landscape[en_idx].ServiceList[sv_idx].LabelFlag;
        DabTuned.ComponentSum = Landscape[en_idx].ServiceList[sv_idx].ComponentNumber;
        DabTuned.ComponentIdx = cp_idx;
        DabTuned.ComponentCharset = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].Charset;
        for (idx = 0; idx < 16; idx++) {
            DabTuned.ComponentLabel[idx] = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].Label[idx];
        }
        DabTuned.ComponentLabelFlag = Landscape[en_idx].ServiceList[sv_idx].ComponentList[cp_idx].LabelFlag;
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ECC = " + DabTuned.ECC);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.EID = " + DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.Freq = " + DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ServiceID = " + DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "LoadTunedInfoFromLandscape|DabTuned.ComponentIdx  = " + DabTuned.ComponentIdx);
        // Runs only after every DabTuned field has been filled from the landscape.
        SaveMemoryList(0);
        return true;
    }

    boolean LoadTunedInfoFromMemory(int mem_idx) {
        Log.i("LoadTunedInfoFromMemory", "mem_idx = " + mem_idx);
        ContentResolver resolver = RunService.getGlobalContext().getContentResolver();

        // A missing or zero "Exist" setting returns false before DabTuned is touched.
        if (Settings.System.getInt(resolver, "Exist", 0) == 0) {
            return false;
        }
        InitDabTunedParameter();
        DabTuned.ECC = DabMemoryList[mem_idx].ECC;
        DabTuned.EID = DabMemoryList[mem_idx].EID;
        DabTuned.Freq = DabMemoryList[mem_idx].Freq;
        Log.i("setFreq", "99999|DabTuned.Freq =" + DabTuned.Freq);
        DabTuned.ServiceID = DabMemoryList[mem_idx].ServiceID;
        DabTuned.ComponentIdx = DabMemoryList[mem_idx].SecondCompIdx;
        // Each stored setting overrides the memory slot's value; when a key is absent, the slot's
        // value is kept.
        DabTuned.ECC = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ECC", DabTuned.ECC);
        DabTuned.EID = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "EID", DabTuned.EID);
        DabTuned.Freq = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "Freq", DabTuned.Freq);
        DabTuned.ServiceID = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ServiceID", DabTuned.ServiceID);
        DabTuned.ComponentIdx = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "ComponentIdx", DabTuned.ComponentIdx);
        Log.i("LoadTunedInfoFromMemory", "DabMemoryList[" + mem_idx + "].Exist = " + DabMemoryList[mem_idx].Exist);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.EID = " + DabTuned.EID);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.Freq = " + DabTuned.Freq);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.ServiceID = " + DabTuned.ServiceID);
        Log.i("LoadTunedInfoFromMemory", "DabTuned.ComponentIdx = " + DabTuned.ComponentIdx);
        int i, j;
        int en_idx = 255;
        int sv_idx2 = 0;
        int cp_idx2 = DabTuned.ComponentIdx;
        int sv_cnt;
        Log.i("LoadTunedInfoFromMemory", "Dab_public.DEF_ENSEMBLE_SUM = 2");
        // Each matching ensemble overwrites en_idx, so the last match wins.
        for (i = 0; i < 2; i++) {
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].Exist = " + Landscape[i].Exist);
            Log.i("LoadTunedInfoFromMemory", "DabTuned.ECC = " + DabTuned.ECC);
            Log.i("LoadTunedInfoFromMemory", "DabTuned.EID = " + DabTuned.EID);
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].ECC = " + Landscape[i].ECC);
            Log.i("LoadTunedInfoFromMemory", "Landscape[" + i + "].EID = " + Landscape[i].EID);
            Landscape[i].ECC = DabTuned.ECC;
            Landscape[i].EID = DabTuned.EID;
            // Only the ensemble whose index equals mem_idx takes its Exist flag from the memory
            // slot; other ensembles keep their own.
            if (mem_idx == i) {
                Landscape[i].Exist = DabMemoryList[mem_idx].Exist;
            }
            if (Landscape[i].Exist && DabTuned.ECC == Landscape[i].ECC && DabTuned.EID == Landscape[i].EID) {
                DabTuned.LandIdx.EnIdx = i;
                Log.i("LoadTunedInfoFromMemory", "DabTuned.LandIdx.EnIdx = " + DabTuned.LandIdx.EnIdx);
                // Service count and IDs come from mMemoryLandscape, but labels are later read from
                // Landscape at the same indices.
                sv_cnt = mMemoryLandscape[i].ServiceSum;
                Log.i("LoadTunedInfoFromMemory", "----------------------sum = " + sv_cnt);
                Log.i("LoadTunedInfoFromMemory", "Landscape = null is " + (mMemoryLandscape == null));
                Log.i("LoadTunedInfoFromMemory", "Landscape0 = null is " + (mMemoryLandscape[0] == null));
                Log.i("LoadTunedInfoFromMemory", "Landscape1 = null is " + (mMemoryLandscape[1] == null));
                Log.i("LoadTunedInfoFromMemory", "ServiceSum is " + mMemoryLandscape[0].ServiceSum);
                // A count of 0 or above 16 skips the search, so sv_idx2 stays 0 and service 0's
                // labels are used. Within the search, the last matching ID wins.
                if (sv_cnt != 0 && sv_cnt <= 16) {
                    for (j = 0; j < sv_cnt; j++) {
                        Log.i("LoadTunedInfoFromMemory", "i = " + i + ",j = " + j + ":" + mMemoryLandscape[i].ServiceList[j].ID);
                        if (DabTuned.ServiceID == mMemoryLandscape[i].ServiceList[j].ID) {
                            DabTuned.ServiceIdx = j;
                            DabTuned.LandIdx.ServiceIdx = j;
                            sv_idx2 = j;
                            Log.i("LoadTunedInfoFromMemory", "sv_idx = " + sv_idx2);
                        }
                    }
                }

                DabTuned.ServiceSum = sv_cnt;
                en_idx = i;
            }
        }
        if (en_idx != 255) {
            DabTuned.EnCharset = Landscape[en_idx].Charset;
            for (i = 0; i < 16; i++) {
                DabTuned.EnLabel[i] = Landscape[en_idx].Label[i];
            }
            DabTuned.EnLabelFlag = Landscape[en_idx].LabelFlag;
            if (sv_idx2 != 255) {
                DabTuned.ServiceCharset = Landscape[en_idx].ServiceList[sv_idx2].Charset;
                for (i = 0; i < 16; i++) {
                    DabTuned.ServiceLabel[i] = (byte) ((byte) Landscape[en_idx].ServiceList[sv_idx2].Label[i]);
                }
                DabTuned.ServiceLabelFlag = Landscape[en_idx].ServiceList[sv_idx2].LabelFlag;
                int cp_idx = Landscape[en_idx].ServiceList[sv_idx2].ComponentNumber;
                // Component fields are copied only when the stored index is below the service's
                // component count; otherwise ComponentSum stays 0 and the component label stays
                // blank.
                if (cp_idx2 < cp_idx) {
                    DabTuned.ComponentSum = cp_idx;
                    DabTuned.ComponentCharset = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].Charset;
                    for (i = 0; i < 16; i++) {
                        DabTuned.ComponentLabel[i] = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].Label[i];
                    }
                    DabTuned.ComponentLabelFlag = Landscape[en_idx].ServiceList[sv_idx2].ComponentList[cp_idx2].LabelFlag;
                }
            }
        }
        // Returns true whenever the "Exist" setting is nonzero, even if no ensemble matched and
        // en_idx is still 255.
        return true;
    }
}
