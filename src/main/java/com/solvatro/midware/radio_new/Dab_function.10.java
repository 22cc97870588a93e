package com.solvatro.midware.radio_new;

import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.radio.RadioService;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class Dab_function {
    public demWorkModeDef DabWorkMode = demWorkModeDef.DAB_WM_IDLE;
    int DabMinFreq;
    int DabMaxFreq;
    int FreqChTabLength;
    dstrFreqChannelDef[] pFreqChannelTab;

    public Dab_public.dstrTunedSCDef DabTuned;
    boolean F_DabDlsUpdated;

    void ExtractDls() {
        int Len, i;

        if (Dab_driver.getInstance().MW_Data.Message_Buffer[3] <= 2)
            return;
        // The length byte counts the locator and charset bytes, so the text is two bytes shorter
        // than it. The text starts at index 6; for example, a length of 10 copies 8 bytes from
        // [6..13].
        Len = Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 2;

        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != 0x02)
            /*
             * Only Locator type 2 is accepted
             */
            return;

        // The previous DLS is cleared before clamping, so a reply whose length clamps to zero
        // still replaces the old text with an empty one and still sets the update flag.
        InitDabDLS();
        // Clamp to both the bytes left after the header and the target array, so a bad length byte
        // cannot index past either one.
        if (Len > Dab_driver.getInstance().MW_Data.Message_Buffer.length - 6)
            Len = Dab_driver.getInstance().MW_Data.Message_Buffer.length - 6;
        if (Len > DabTuned.Dls.Content.length)
            Len = DabTuned.Dls.Content.length;
        if (Len < 0)
            Len = 0;
        DabTuned.Dls.Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[5];
        DabTuned.Dls.Len = Len;

        for (i = 0; i < Len; i++)
            DabTuned.Dls.Content[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[i + 6];
        F_DabDlsUpdated = true;
    }

    /**
     * Ensemble reply layout: charset at [7], a 16-byte label at [8..23] and a 16-bit label flag at
     * [24..25].
     */
    void ExtractEnsembleLabel() {
        int i;
        DabTuned.EnCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[7];
        for (i = 0; i < 16; i++)
            DabTuned.EnLabel[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];

        byte[] label = new byte[16];

        for (i = 0; i < 16; i++)
            label[i] = (byte) Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];
        Log.i("showContents", "Label = " + new String(label));

        DabTuned.EnLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[24], Dab_driver
                .getInstance().MW_Data.Message_Buffer[25]);
    }

    void ExtractTunedServiceData() {
        int sc_num, i;

        RadioService.getRadioService(RunService.getGlobalContext())
                .reportRadioInfo(25, ((0xff & Dab_driver.getInstance().MW_Data.Message_Buffer[1]) * 256) + (0xff &
                        Dab_driver.getInstance().MW_Data.Message_Buffer[12]));

        // Each reply carries a 35-byte service header plus 36 bytes per component, so the count is
        // (length - 35) / 36; for example, a length byte of 107 gives 2 components.
        sc_num = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;

        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != DabTuned.ECC)
            return;
        if (GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[5], Dab_driver.getInstance().MW_Data.Message_Buffer[6]) != DabTuned.EID)
            return;
        if (GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[8], Dab_driver
                .getInstance().MW_Data.Message_Buffer[9], Dab_driver.getInstance().MW_Data.Message_Buffer[10]) != DabTuned.ServiceID)
            return;

        // Service layout: subchannel at [13], charset at [20], a 16-byte label at [21..36] and the
        // label flag at [37..38].
        DabTuned.ServiceSubchannel = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
        DabTuned.ServiceCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[20];

        for (i = 0; i < 16; i++)
            DabTuned.ServiceLabel[i] = (byte) (0xff & Dab_driver.getInstance().MW_Data.Message_Buffer[21 + i]);
        DabTuned.ServiceLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[37], Dab_driver.getInstance().MW_Data.Message_Buffer[38]);

        if (sc_num >= 2)
            sc_num = 2;
        DabTuned.ComponentSum = sc_num;

        // Component fields are read only when the selected component index lies within the capped
        // count.
        if (DabTuned.ComponentIdx < sc_num) {
            // Component records start right after the service flag bytes at 38, so component n
            // begins at 39 + 36 * n. Its subchannel is at +4, its charset at +17, its label at
            // +18..+33 and its flag at +34..+35.
            int idx = 39 + (36 * DabTuned.ComponentIdx);
            DabTuned.ComponentSubchannel = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 4];
            DabTuned.ComponentCharset = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 17];
            for (i = 0; i < 16; i++)
                DabTuned.ComponentLabel[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            DabTuned.ComponentLabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 16], Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 +
                    17]);
        }
    }

    void ExtractTunedServiceList() {
        int i;
        int svCount;
        for (i = 0; i < 2; i++)
            DabTuned.ServiceList[i] = -1;

        /* determine service count */
        i = Dab_driver.getInstance().MW_Data.Message_Buffer[3] / 4;
        if (i > 16)
            i = 16;
        svCount = DabTuned.ServiceSum = i;

        if (svCount == 0) return;

        /* read service IDs */
        for (i = 0; i < svCount; i++) {
            int offset = 4 + i * 4;
            DabTuned.ServiceList[i] = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[offset], Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 1],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[offset + 3]);
        }
    }

    void GetDlsInformation() {
        // Only a newly delivered DLS reply is handled. It is copied out before the middleware data
        // is reinitialised.
        switch (Dab_mw_applilayer.getInstance().ChkMsgOfCommand(Dab_mw_applilayer.demMWCmdIdxDef.MW_CMD_GetPadDLS)) {
            case MSG_NEW_DELIVERED:
                ExtractDls();
                Dab_mw_applilayer.getInstance().Init_MWData();
                SystemClock.sleep(1);
                break;
        }
    }

    /**
     * 255 means the tuned ECC and EID match no existing landscape entry. If both entries match,
     * the later one wins. The result is also stored in DabTuned.LandIdx.
     */
    int GetEnIdxInLandscape() {
        int i, idx = 255;

        for (i = 0; i < 2; i++) {
            if (Dab_public.Landscape[i].Exist)
                if ((DabTuned.ECC == Dab_public.Landscape[i].ECC) && (DabTuned.EID == Dab_public.Landscape[i].EID))
                    idx = i;
        }
        DabTuned.LandIdx.EnIdx = idx;
        return (idx);
    }

    /**
     * Advances to the next non-zero slot after FreqIdx in the ensemble's 4-entry frequency table,
     * where 0 marks an empty slot. It returns false without changing anything when EnIdx is 255 or
     * no later slot is filled, including when FreqIdx is already 3.
     */
    boolean GetEnNextFreq(Dab_public.dstrTunedSCDef L_Tstr_DabTuned) {
        int j;
        int freq = 0;
        int EnIdx = L_Tstr_DabTuned.LandIdx.EnIdx;
        int FreqIdx = L_Tstr_DabTuned.LandIdx.FreqIdx;
        if (EnIdx == 255) return (false);
        for (j = FreqIdx + 1; (j < 4); j++) {
            freq = Dab_public.Landscape[EnIdx].FreqTable[j].Freq;
            Log.i("DabTuneEnsembleProc", "GetEnNextFreq|freq = " + freq);
            if (freq != 0) break;
        }
        if (freq == 0) return (false);
        L_Tstr_DabTuned.LandIdx.FreqIdx = j;
        L_Tstr_DabTuned.Freq = freq;
        return (true);
    }

    /**
     * Same reply layout as ExtractEnsembleLabel, but it is stored into landscape entry EnIdx
     * instead of the tuned ensemble.
     */
    void GetEnsembleLabel(int EnIdx) {
        int i;

        Dab_public.Landscape[EnIdx].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[7];

        for (i = 0; i < 16; i++)
            Dab_public.Landscape[EnIdx].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[8 + i];
        Dab_public.Landscape[EnIdx].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[24], Dab_driver
                .getInstance().MW_Data.Message_Buffer[25]);

        Log.i("LoadTunedInfoFromLandscape", "ServiceSum = " + DabTuned.ServiceSum);
        for (i = 0; i < DabTuned.ServiceLabel.length; i++) {
            Log.i("LoadTunedInfoFromLandscape", "ServiceLabel = " + new String(DabTuned.ServiceLabel));
        }
    }

    /**
     * Picks the first existing ensemble that has at least one service, or 255 when there is none,
     * starting at service, component and frequency index 0.
     */
    Dab_public.dstrLandscapeIdxDef GetFirstStationIdx() {
        Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef = new Dab_public.dstrLandscapeIdxDef();
        int EnIdx;

        L_Tstr_IdxDef.EnIdx = 255;
        for (EnIdx = 0; EnIdx < 2; EnIdx++) {
            if (Dab_public.Landscape[EnIdx].Exist && (Dab_public.Landscape[EnIdx].ServiceSum != 0)) {
                L_Tstr_IdxDef.EnIdx = EnIdx;
                break;
            }
        }
        L_Tstr_IdxDef.ServiceIdx = 0;
        L_Tstr_IdxDef.CompIdx = 0;
        L_Tstr_IdxDef.FreqIdx = 0;
        return (L_Tstr_IdxDef);
    }

    /**
     * Steps through the channel table: seek-up moves to the next entry and wraps to DabMinFreq
     * after the last one, while every other mode moves to the previous entry and wraps to
     * DabMaxFreq before the first one.
     */
    int GetNextFreq(int NextFreq) {

        Log.i("", "GetNextFreq|freq =" + NextFreq);
        Log.i("", "GetNextFreq|DabWorkMode =" + DabWorkMode);
        for (int i = 0; i < FreqChTabLength; i++) {
            if (NextFreq == pFreqChannelTab[i].freq) {
                if (DabWorkMode == demWorkModeDef.DAB_WM_SEEKUP) {
                    if (i == (FreqChTabLength - 1)) {
                        NextFreq = DabMinFreq;
                        break;
                    }
                    NextFreq = pFreqChannelTab[i + 1].freq;
                    break;
                }
                if (i == 0) {
                    NextFreq = DabMaxFreq;
                    break;
                }
                NextFreq = pFreqChannelTab[i - 1].freq;
                break;
            }

        }
        // A frequency not found in the table comes back unchanged, except that 0 maps to the first
        // table entry.
        if (NextFreq == 0) {
            return pFreqChannelTab[0].freq;
        } else {
            Log.i("", "GetNextFreq|return freq =" + NextFreq);
            return NextFreq;
        }
    }

    /**
     * Order of stepping: the next component, then the next service, then the first existing later
     * ensemble. It returns EnIdx 255 after the last one and always resets FreqIdx to 0.
     */
    Dab_public.dstrLandscapeIdxDef GetNextStationIdx(Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef) {
        int ComponentSum, ServiceSum;
        int i;
        Dab_public.dstrLandscapeIdxDef L_Tstr_NextDef = new Dab_public.dstrLandscapeIdxDef();

        L_Tstr_NextDef.EnIdx = L_Tstr_IdxDef.EnIdx;
        L_Tstr_NextDef.ServiceIdx = L_Tstr_IdxDef.ServiceIdx;
        L_Tstr_NextDef.CompIdx = L_Tstr_IdxDef.CompIdx;

        L_Tstr_NextDef.FreqIdx = 0;

        if (L_Tstr_IdxDef.EnIdx == 255)    // no station found
        {
            return (L_Tstr_NextDef);
        }
        if (Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].Exist) {
            ComponentSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceList[L_Tstr_IdxDef.ServiceIdx].ComponentNumber;
            // A service with 0 or 1 components has no next component, so it falls through to the
            // next service.
            if ((ComponentSum > 1) && (L_Tstr_IdxDef.CompIdx < (ComponentSum - 1))) {
                ++(L_Tstr_NextDef.CompIdx);
                return (L_Tstr_NextDef);

            }

            ServiceSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceSum;
            if ((ServiceSum != 0) && (L_Tstr_IdxDef.ServiceIdx < (ServiceSum - 1))) {
                ++(L_Tstr_NextDef.ServiceIdx);
                L_Tstr_NextDef.CompIdx = 0;
                return (L_Tstr_NextDef);
            }
        }
        for (i = (L_Tstr_IdxDef.EnIdx + 1); i < 2; i++) {
            if (Dab_public.Landscape[i].Exist) {
                L_Tstr_NextDef.EnIdx = i;
                L_Tstr_NextDef.ServiceIdx = 0;
                L_Tstr_NextDef.CompIdx = 0;
                return (L_Tstr_NextDef);
            }
        }
        L_Tstr_NextDef.EnIdx = 255;
        L_Tstr_NextDef.ServiceIdx = 0;
        L_Tstr_NextDef.CompIdx = 0;
        L_Tstr_NextDef.FreqIdx = 0;
        return (L_Tstr_NextDef);
    }

    /**
     * This mirrors GetNextStationIdx, but moving back into an earlier ensemble lands on its last
     * service and on that service's last component.
     */
    Dab_public.dstrLandscapeIdxDef GetPrevStationIdx(Dab_public.dstrLandscapeIdxDef L_Tstr_IdxDef) {
        int ComponentSum, ServiceSum;
        int i;
        Dab_public.dstrLandscapeIdxDef L_Tstr_NextDef = new Dab_public.dstrLandscapeIdxDef();

        L_Tstr_NextDef.EnIdx = L_Tstr_IdxDef.EnIdx;
        L_Tstr_NextDef.ServiceIdx = L_Tstr_IdxDef.ServiceIdx;
        L_Tstr_NextDef.CompIdx = L_Tstr_IdxDef.CompIdx;

        L_Tstr_NextDef.FreqIdx = 0;

        if (L_Tstr_IdxDef.EnIdx == 255) {
            return (L_Tstr_NextDef);
        }

        if (Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].Exist) {
            if (L_Tstr_IdxDef.CompIdx != 0) {
                --(L_Tstr_NextDef.CompIdx);
                return (L_Tstr_NextDef);
            }

            if (L_Tstr_IdxDef.ServiceIdx != 0) {
                --(L_Tstr_NextDef.ServiceIdx);
                ComponentSum = Dab_public.Landscape[L_Tstr_IdxDef.EnIdx].ServiceList[L_Tstr_NextDef.ServiceIdx].ComponentNumber;
                if (ComponentSum > 1)
                    L_Tstr_NextDef.CompIdx = ComponentSum - 1;
                return (L_Tstr_NextDef);
            }
        }
        for (i = (L_Tstr_IdxDef.EnIdx - 1); i >= 0; i--) {
            if (Dab_public.Landscape[i].Exist) {
                L_Tstr_NextDef.EnIdx = i;
                ServiceSum = Dab_public.Landscape[i].ServiceSum;
                // An ensemble with no services still yields service index 0.
                if (ServiceSum == 0) ServiceSum = 0;
                else --ServiceSum;

                L_Tstr_NextDef.ServiceIdx = ServiceSum;
                L_Tstr_NextDef.CompIdx = 0;
                ComponentSum = Dab_public.Landscape[i].ServiceList[L_Tstr_NextDef.ServiceIdx].ComponentNumber;
                if (ComponentSum > 1)
                    L_Tstr_NextDef.CompIdx = ComponentSum - 1;
                return (L_Tstr_NextDef);
            }
        }
        L_Tstr_NextDef.EnIdx = 255;
        L_Tstr_NextDef.ServiceIdx = 0;
        L_Tstr_NextDef.CompIdx = 0;
        L_Tstr_NextDef.FreqIdx = 0;
        return (L_Tstr_NextDef);
    }

    void GetServiceList(int EnIdx) {
        int i;
        int svCount;
        String ServiceList[];

        /* determine service count */
        i = Dab_driver.getInstance().MW_Data.Message_Buffer[3] / 4;

        Log.i("GetServiceList", "Message_Buffer = " + Util.bytes2HexString(Dab_driver.getInstance().MW_Data.Message_Buffer, Dab_driver.getInstance().MW_Data.Message_Buffer.length));
        if (i > 16)
            i = 16;
        svCount = Dab_public.Landscape[EnIdx].ServiceSum = i;

        if (svCount == 0) return;

        ServiceList = new String[svCount];
        /* read service IDs */
        for (i = 0; i < svCount; i++) {
            Dab_public.Landscape[EnIdx].ServiceList[i].ID = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4], Dab_driver
                            .getInstance().MW_Data.Message_Buffer[4 + i * 4 + 1], Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 2],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 3]);
            // The subchannel, component count and not-found marker are reset here and filled in
            // later by GetSpecServiceData for the matching service ID.
            Dab_public.Landscape[EnIdx].ServiceList[i].SubChannel = 255;
            Dab_public.Landscape[EnIdx].ServiceList[i].ComponentNumber = 0;
            Dab_public.Landscape[EnIdx].ServiceList[i].FirstNotFound = 0;
            Log.i("GetServiceList", "ServiceListID[" + i + "] = " + (Dab_public.Landscape[EnIdx].ServiceList[i].ID));

            StringBuilder sbResult = new StringBuilder();
            sbResult.append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 1]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 2]))
                    .append(SwitchByteToHex(Dab_driver.getInstance().MW_Data.Message_Buffer[4 + i * 4 + 3]));
            ServiceList[i] = sbResult.toString();
            Log.i("GetServiceList", "ServiceListID**[" + i + "] = " + ServiceList[i]);
        }

        // In learn mode the list is only stored, not reported.
        if (DabWorkMode != demWorkModeDef.DAB_WM_LEARN) {
            RadioService.getRadioService(RunService.getGlobalContext()).reportRadioInfo(26, ServiceList);
        }
    }

    /*
    *    @brief           : get specified services label and service id
    *    @return          : none
    *    @param          [in] sv_idx=Service List index
    */
    void GetSpecServiceData(int EnIdx, int sv_idx) {
        int ComponentSum;
        int i, j;
        int idx;
        int temp_sid;

        ComponentSum = (Dab_driver.getInstance().MW_Data.Message_Buffer[3] - 35) / 36;
        // The reply is applied only when its ECC, EID and service ID all match the landscape entry
        // at EnIdx and sv_idx; otherwise nothing changes.
        if (Dab_driver.getInstance().MW_Data.Message_Buffer[4] != Dab_public.Landscape[EnIdx].ECC) return;
        if (GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[5], Dab_driver.getInstance().MW_Data.Message_Buffer[6]) != Dab_public.Landscape[EnIdx].EID)
            return;
        temp_sid = GetU32Data(Dab_driver.getInstance().MW_Data.Message_Buffer[7], Dab_driver.getInstance().MW_Data.Message_Buffer[7 + 1], Dab_driver
                .getInstance().MW_Data.Message_Buffer[7 + 2], Dab_driver.getInstance().MW_Data.Message_Buffer[7 + 3]);

        Log.i("GetSpecServiceData", "temp_sid = " + temp_sid);
        Log.i("GetSpecServiceData", "sv_idx = " + sv_idx);

        if (temp_sid != Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ID)
            return;

        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].SubChannel = Dab_driver.getInstance().MW_Data.Message_Buffer[13];
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].FirstNotFound = 0;
        // The raw, uncapped count is stored first. It stays that way only when it is zero, and the
        // cap to 2 below applies otherwise.
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentNumber = ComponentSum;
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[20];
        for (i = 0; i < 16; i++) {
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[21 + i];
        }

        byte[] label = new byte[Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label.length];
        for (i = 0; i < Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label.length; i++)
            label[i] = (byte) Dab_public.Landscape[EnIdx].ServiceList[sv_idx].Label[i];


        // In learn mode the label is stored but not reported.
        if (DabWorkMode != demWorkModeDef.DAB_WM_LEARN) {
            RadioService.getRadioService(RunService.getGlobalContext()).reportDABInfo(27, sv_idx, 0, new String(label));
        }

        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[37], Dab_driver
                .getInstance().MW_Data.Message_Buffer[37 + 1]);
        if (ComponentSum == 0)
            return;

        // At most two components are kept per service, matching the two entries read from each
        // reply.
        if (ComponentSum >= 2) ComponentSum = 2;
        Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentNumber = ComponentSum;
        for (j = 0; j < ComponentSum; j++) {
            idx = 39 + (36 * j);
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].SubChannel = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 4];
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].Charset = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 17];
            for (i = 0; i < 16; i++) {
                Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].Label[i] = Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            }

            byte[] labelName = new byte[16];
            for (i = 0; i < 16; i++)
                labelName[i] = (byte) Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + i];
            Log.i("GetSpecServiceData", "RL_END|LalelName [" + idx + "] = " + new String(labelName));

            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].LabelFlag = GetU16Data(Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 16],
                    Dab_driver.getInstance().MW_Data.Message_Buffer[idx + 18 + 17]);
            Dab_public.Landscape[EnIdx].ServiceList[sv_idx].ComponentList[j].LastFound = DAB_GetMinuteCnt();
        }
    }
}
