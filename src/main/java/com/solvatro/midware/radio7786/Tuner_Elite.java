package com.solvatro.midware.radio7786;

import android.util.Log;

import com.solvatro.midware.radioasp_device.I2C_DeviceDriver;

/**
 * The TDA7786 tuner on I2C (through I2C_DeviceDriver), as DigtalRadio7786, RDS and RDSData call
 * it. It speaks the chip's command interface that RDSData already uses (RDSHITWrite/RDSHITRead):
 * a command goes to CMD_WRITE_ADDRESS as 3-byte words (address, header = command << 12 | number
 * of parameters, parameters, checksum of all but the address), the reply is read at
 * REPLY_ADDRESS. Tuning uses the command RDSData tunes an AF with (CMD_TUNE, frequency in kHz),
 * the quality reply is the one RDSHITReadSmeterQuality reads (smeter byte 9, detuning 11,
 * multipath 6, adjacent channel 7). A seek steps and checks the frequencies itself.
 */
public class Tuner_Elite {
    private static final String TAG = "Tuner_Elite";

    public static final int TUNER_STARTUP_IDLE = 0;
    public static final int TUNER_STARTUP_REQ = 1;
    public static final int TUNER_STARTUP_WAIT_DSPINIT = 2;
    public static final int TUNER_STARTUP_CHANGE_BAND = 3;
    public static final int TUNER_STARTUP_WAIT_MUTE = 4;

    private static final long CMD_WRITE_ADDRESS = 0xF19000L;
    private static final long REPLY_ADDRESS = 0x7190EBL;
    private static final byte MODE_DIRECT_READ = 0x60;
    private static final byte MODE_DIRECT_WRITE = (byte) 0xE0;
    private static final int CMD_TUNE = 0x010;
    private static final int CMD_READ_QUALITY = 0x013;
    private static final int CMD_RDS_BUFFER_SET = 0x01A;
    private static final int CMD_RDS_BUFFER_READ = 0x01B;
    private static final int QUALITY_REPLY_LEN = 15;

    private static final int FM_FREQ = 6450;
    private static final int SW_FREQ = 1840;
    private static final int FM_WB_START_FREQ = 62300;
    private static final int FM_WB_STOP_FREQ = 62600;

    private static Tuner_Elite mTuner_Elite;

    public TunerStruct Tuner = new TunerStruct();
    /**
     * Set when the boot code could not be loaded; getRadioWorkStatus then reports 2.
     */
    public boolean ERROR_DOWNLOADBOOTCODE = false;
    /**
     * Field strength a seek needs to stop on a station (the FM or AM local/distant level).
     */
    public int changefieldstrengthTH;

    public class TunerStruct {
        public int WorkMode = TUNER_STARTUP_IDLE;
        public int WaitTimer10ms;
        public int TunerErrorCnt;
        /**
         * 1 FM, 2 AM (as RadioChangeBand passes it).
         */
        public int Band = 1;
        int seekStep;
        int seekStartKHz;
        int seekKHz;
        boolean seeking;
    }

    public static synchronized Tuner_Elite getInstance() {
        if (mTuner_Elite == null) {
            mTuner_Elite = new Tuner_Elite();
        }
        return mTuner_Elite;
    }

    private static DigtalRadio7786.RadioStuct radio() {
        return DigtalRadio7786.getInstance().Radio;
    }

    public boolean FreqInFM(int freq) {
        return freq > FM_FREQ;
    }

    public boolean FreqInAM(int freq) {
        return freq < FM_FREQ;
    }

    public boolean FreqInWBFM(int freq) {
        return freq > FM_WB_START_FREQ && freq < FM_WB_STOP_FREQ;
    }

    public boolean FreqInSWAM(int freq) {
        return freq < FM_FREQ && freq > SW_FREQ;
    }

    /**
     * OIRT and Japan ranges count only in their areas (3 OIRT, 4 Japan).
     */
    public boolean FreqInOirtFM(int freq) {
        return freq > 6450 && freq < 7500 && radio().Area == 3;
    }

    public boolean FreqInJapanFM(int freq) {
        return freq > 7500 && freq < 9100 && radio().Area == 4;
    }

    public boolean FreqInNormalFM(int freq) {
        return freq > 8000 && freq < FM_WB_START_FREQ;
    }

    /**
     * Radio frequency (10 kHz on FM, kHz on AM) in kHz, as the chip takes it.
     */
    private int toKHz(int freq) {
        return FreqInFM(freq) ? freq * 10 : freq;
    }

    private int fromKHz(int kHz) {
        return Tuner.Band == 1 ? kHz / 10 : kHz;
    }

    // ---------------------------------------------------------------- the command interface

    private int writeWords(long[] words) {
        byte[] bytes = new byte[words.length * 3 + 3];
        long sum = 0;
        for (int i = 0; i < words.length; i++) {
            bytes[i * 3] = (byte) (words[i] >> 16);
            bytes[i * 3 + 1] = (byte) (words[i] >> 8);
            bytes[i * 3 + 2] = (byte) words[i];
            if (i > 0) {
                sum += words[i];
            }
        }
        bytes[words.length * 3] = (byte) (sum >> 16);
        bytes[words.length * 3 + 1] = (byte) (sum >> 8);
        bytes[words.length * 3 + 2] = (byte) sum;
        return I2C_DeviceDriver.getInstance().i2cWrite(bytes, bytes.length);
    }

    private int command(int cmd, long... params) {
        long[] words = new long[params.length + 2];
        words[0] = CMD_WRITE_ADDRESS;
        words[1] = ((long) cmd << 12) | params.length;
        System.arraycopy(params, 0, words, 2, params.length);
        return writeWords(words);
    }

    private int readReply(byte[] reply) {
        byte[] address = {(byte) (REPLY_ADDRESS >> 16), (byte) (REPLY_ADDRESS >> 8), (byte) REPLY_ADDRESS};
        return I2C_DeviceDriver.getInstance().i2cRead(address, 3, reply, reply.length);
    }

    /**
     * Writes one 32-bit word of the chip's memory.
     */
    public void Elite_CmdWriteMem(long address, long data) {
        byte[] bytes = {(byte) (MODE_DIRECT_WRITE | ((address >> 16) & 0x0F)), (byte) (address >> 8), (byte) address,
                (byte) (data >> 24), (byte) (data >> 16), (byte) (data >> 8), (byte) data};
        I2C_DeviceDriver.getInstance().i2cWrite(bytes, bytes.length);
    }

    /**
     * Sets the RDS buffer's control (enable, RDS/RBDS, interrupt, reset bits as RDS passes them).
     */
    public void Elite_CmdSetRdsCsrStatus(int csr) {
        command(CMD_RDS_BUFFER_SET, csr);
    }

    /**
     * Reads the RDS buffer into Radio.DataBuff: the reply header (byte 2: number of words), a
     * word whose byte 4 holds the blocks still waiting, then two words per block (status,
     * position, -, high, low, -).
     */
    public void Elite_CmdRdsBufferRead() {
        byte[] buff = radio().DataBuff;
        java.util.Arrays.fill(buff, (byte) 0);
        if (command(CMD_RDS_BUFFER_READ) < 0 || readReply(buff) < 0) {
            java.util.Arrays.fill(buff, (byte) 0);
        }
    }

    /**
     * The tuner's sequencer is idle once a command returned: the seek here is stepped by this
     * driver, so no sequence change is pending.
     */
    public void Elite_CmdReadTDSR() {
        radio().F_TDBusy = 0;
        radio().F_SeqChg = 0;
    }

    /**
     * 1 when the chip does not answer a direct read of its command buffer.
     */
    public int Elite_DSPStuckCheck() {
        byte[] address = {(byte) (MODE_DIRECT_READ | ((CMD_WRITE_ADDRESS >> 16) & 0x0F)),
                (byte) (CMD_WRITE_ADDRESS >> 8), (byte) CMD_WRITE_ADDRESS};
        byte[] data = new byte[4];
        return I2C_DeviceDriver.getInstance().i2cRead(address, 3, data, 4) < 0 ? 1 : 0;
    }

    /**
     * Reads the quality reply of the frequency tuned into Radio (Smeter, Detuning, Multipath,
     * AdjChannel); false when the chip did not answer.
     */
    private boolean readQuality() {
        byte[] data = new byte[QUALITY_REPLY_LEN];
        if (command(CMD_READ_QUALITY, 1) < 0 || readReply(data) < 0) {
            return false;
        }
        DigtalRadio7786.RadioStuct r = radio();
        r.Multipath = data[6] & 0xFF;
        r.AdjChannel = data[7] & 0xFF;
        r.Smeter = data[9] & 0xFF;
        r.Detuning = data[11] & 0xFF;
        return true;
    }

    /**
     * A station needs the field strength of the seek threshold and the quality limits RDSData
     * applies to an AF (detuning, multipath, adjacent channel).
     */
    private boolean goodStation() {
        DigtalRadio7786.RadioStuct r = radio();
        return r.Smeter >= changefieldstrengthTH && r.Detuning <= 10 && r.Multipath <= 20 && r.AdjChannel <= 70;
    }

    public void TunerStatusUpdate() {
        readQuality();
    }

    public void TunerSetFreq(int freq) {
        command(CMD_TUNE, toKHz(freq));
    }

    /**
     * cb: 1 = FM, 2 = AM; tunes freq.
     */
    public void TunerChangeBand(int cb, int freq) {
        Tuner.Band = cb;
        Tuner.seeking = false;
        TunerSetFreq(freq);
    }

    /**
     * The sign of seek_step is the direction, its size the step in kHz. The threshold is the
     * local or distant level of the band.
     */
    public void TunerSeekOn(int seek_step) {
        DigtalRadio7786.RadioStuct r = radio();
        if (Tuner.Band == 1) {
            changefieldstrengthTH = r.F_LocDx > 0 ? DigtalRadio7786.g_mpu_fm_local_level : DigtalRadio7786.g_mpu_fm_level;
        } else {
            changefieldstrengthTH = r.F_LocDx > 0 ? DigtalRadio7786.g_mpu_am_local_level : DigtalRadio7786.g_mpu_am_level;
        }
        Tuner.seekStep = seek_step;
        Tuner.seekStartKHz = toKHz(r.Freq);
        Tuner.seekKHz = Tuner.seekStartKHz;
        Tuner.seeking = true;
        r.F_GoodStation = 0;
        r.F_SeekFullCycle = 0;
    }

    /**
     * SeekContinue goes on from the station found; the other modes end the seek.
     */
    public void TunerSeekOff(int mode) {
        if (mode == DigtalRadio7786.SeekContinue) {
            radio().F_GoodStation = 0;
            Tuner.seeking = true;
            return;
        }
        Tuner.seeking = false;
    }

    /**
     * One seek step: the next frequency (wrapping at the band limits) is tuned and checked. Sets
     * Radio.Freq, F_GoodStation, and F_SeekFullCycle when the seek came back to where it began.
     */
    public void TunerReadSeekStatus() {
        DigtalRadio7786.RadioStuct r = radio();
        if (!Tuner.seeking) {
            return;
        }
        int min = toKHz(r.MinFreq);
        int max = toKHz(r.MaxFreq);
        int next = Tuner.seekKHz + Tuner.seekStep;
        if (next > max) {
            next = min;
        } else if (next < min) {
            next = max;
        }
        Tuner.seekKHz = next;
        command(CMD_TUNE, next);
        r.Freq = fromKHz(next);
        r.F_TunerDispReq = 1;
        boolean good = readQuality() && goodStation();
        r.F_GoodStation = good ? 1 : 0;
        if (next == Tuner.seekStartKHz) {
            r.F_SeekFullCycle = 1;
        }
        if (good || r.F_SeekFullCycle > 0) {
            Tuner.seeking = false;
        }
        Log.d(TAG, "seek " + r.Freq + " good " + r.F_GoodStation + " full " + r.F_SeekFullCycle);
    }

    /**
     * mode 1 mutes, any other unmutes (after the radio's short delay).
     */
    public void RadioMute(int mode) {
        DigtalRadio7786.getInstance().RadioMute(mode == 1 ? 1 : 2);
    }

    public void Tuner10msTimer() {
        if (Tuner.WaitTimer10ms > 0) {
            Tuner.WaitTimer10ms--;
        }
    }

    /**
     * Start-up, one step per call: REQ mutes and waits 500 ms; WAIT_MUTE resets the chip and loads
     * its boot code (ERROR_DOWNLOADBOOTCODE when that fails; it is tried again); WAIT_DSPINIT waits
     * 1 s and checks that the chip answers; CHANGE_BAND tunes the band and frequency of Radio and
     * leaves the radio idle on the frequency of its band.
     */
    public void TunerStartupSeq() {
        DigtalRadio7786 radio = DigtalRadio7786.getInstance();
        switch (Tuner.WorkMode) {
            case TUNER_STARTUP_REQ:
                radio.RadioMute(1);
                Tuner.WaitTimer10ms = 50;
                Tuner.WorkMode = TUNER_STARTUP_WAIT_MUTE;
                break;
            case TUNER_STARTUP_WAIT_MUTE:
                if (Tuner.WaitTimer10ms != 0) {
                    return;
                }
                I2C_DeviceDriver.getInstance().reset();
                ERROR_DOWNLOADBOOTCODE = !I2C_DeviceDriver.getInstance().downloadBootCode();
                if (ERROR_DOWNLOADBOOTCODE) {
                    Log.e(TAG, "boot code not loaded");
                    Tuner.WaitTimer10ms = 100;
                    return;
                }
                Tuner.WorkMode = TUNER_STARTUP_WAIT_DSPINIT;
                Tuner.WaitTimer10ms = 100;
                break;
            case TUNER_STARTUP_WAIT_DSPINIT:
                if (Tuner.WaitTimer10ms != 0) {
                    return;
                }
                if (Elite_DSPStuckCheck() > 0) {
                    Tuner.TunerErrorCnt++;
                    if (Tuner.TunerErrorCnt > 50) {
                        Tuner.TunerErrorCnt = 0;
                        Tuner.WorkMode = TUNER_STARTUP_REQ;
                    }
                    return;
                }
                Tuner.TunerErrorCnt = 0;
                Tuner.WorkMode = TUNER_STARTUP_CHANGE_BAND;
                break;
            case TUNER_STARTUP_CHANGE_BAND:
                if (radio.Radio.CurrentBand < DigtalRadio7786.FM_BAND_NUM) {
                    radio.RadioChangeBand(1, radio.Radio.FMBand[radio.FmIdx].BandFreq);
                } else {
                    radio.RadioChangeBand(2, radio.Radio.AMBand[radio.AmIdx].BandFreq);
                }
                radio.Radio.F_TunerDispReq = 1;
                Tuner.WorkMode = TUNER_STARTUP_IDLE;
                radio.Radio.WorkMode = DigtalRadio7786.RADIO_WORK_IDLE;
                radio.RadioMute(2);
                break;
            default:
                break;
        }
    }
}
