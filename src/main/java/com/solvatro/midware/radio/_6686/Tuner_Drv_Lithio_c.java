/*
 * Encodes tuner, audio and application commands as short byte messages and exchanges them with the
 * device through the Tuner_Boot_Lithio_c singleton. Every setter funnels into dev_Set_Cmd, which
 * builds a three-byte header (module, command, index 1) followed by 16-bit parameters, and every
 * reader funnels into dev_Get_Cmd, which sends the same header and fills a byte buffer of the size
 * the caller asks for. The quality, RDS, status and identification readers decode high-byte-first
 * 16-bit words from that buffer into fields of the shared Tuner_Api_c singleton, so callers read
 * results there after a call returns SUCCESS. dev_Para_Load replays length-prefixed parameter
 * tables record by record, stopping a table at its first failed write. The driver itself is one
 * lazily created instance reached through getInstance.
 */
package com.solvatro.midware.radio._6686;

import android.util.Log;

import com.solvatro.midware.test.Test6686StringUitls;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Tuner_Drv_Lithio_c extends Tuner_Drv_Lithio_h {
    /**
     * Starts at -1 and in this class changes only through setMODULE; getEMODULE hands back
     * whatever was last set.
     */
    private int eMODULE = -1;

    private static final String TAG = Tuner_Drv_Lithio_c.class.getSimpleName();
    /**
     * Size of the header-plus-data buffers dev_Set_Cmd allocates; since parameters are written in
     * pairs starting at index 3, an odd CMD_LEN of at most 19 (3 header bytes plus 8 words) fits
     * inside it.
     */
    int CMD_LEN_MAX = 20;
    /**
     * Module identifiers, sent as the first header byte; the radio methods pick 32 or 33 from
     * radio != 0 or mode != 0, so any nonzero value selects FM.
     */
    public static int MODULE_FM = 32;
    public static int MODULE_AM = 33;
    public static int MODULE_AUDIO = 48;
    public static int MODULE_APPL = 64;
    /**
     * Radio command codes, sent as the second header byte under MODULE_FM or MODULE_AM; codes
     * repeat across groups (Cmd_Tune_To and Cmd_Set_OperationMode are both 1), so the module byte
     * alone decides which group applies.
     */
    public static int Cmd_Tune_To = 1;
    public static int Cmd_Set_Bandwidth = 10;
    public static int Cmd_Set_RFAGC = 11;
    public static int Cmd_Set_Antenna = 12;
    public static int Cmd_Set_MphSuppression = 20;
    public static int Cmd_Set_ChannelEqualizer = 22;
    public static int Cmd_Set_NoiseBlanker = 23;
    public static int Cmd_Set_NoiseBlanker_Audio = 24;
    public static int Cmd_Set_DigitalRadio = 30;
    public static int Cmd_Set_Deemphasis = 31;
    public static int Cmd_Set_StereoImprovement = 32;
    public static int Cmd_Set_LevelStep = 38;
    public static int Cmd_Set_LevelOffset = 39;
    public static int Cmd_Set_Softmute_Time = 40;
    public static int Cmd_Set_Softmute_Mod = 41;
    public static int Cmd_Set_Softmute_Level = 42;
    public static int Cmd_Set_Softmute_Noise = 43;
    public static int Cmd_Set_Softmute_Mph = 44;
    public static int Cmd_Set_Softmute_Max = 45;
    public static int Cmd_Set_Highcut_Time = 50;
    public static int Cmd_Set_Highcut_Mod = 51;
    public static int Cmd_Set_Highcut_Level = 52;
    public static int Cmd_Set_Highcut_Noise = 53;
    public static int Cmd_Set_Highcut_Mph = 54;
    public static int Cmd_Set_Highcut_Max = 55;
    public static int Cmd_Set_Highcut_Min = 56;
    public static int Cmd_Set_Lowcut_Min = 58;
    public static int Cmd_Set_Stereo_Time = 60;
    public static int Cmd_Set_Stereo_Mod = 61;
    public static int Cmd_Set_Stereo_Level = 62;
    public static int Cmd_Set_Stereo_Noise = 63;
    public static int Cmd_Set_Stereo_Mph = 64;
    public static int Cmd_Set_Stereo_Max = 65;
    public static int Cmd_Set_Stereo_Min = 66;
    public static int Cmd_Set_StHiBlend_Time = 70;
    public static int Cmd_Set_StHiBlend_Mod = 71;
    public static int Cmd_Set_StHiBlend_Level = 72;
    public static int Cmd_Set_StHiBlend_Noise = 73;
    public static int Cmd_Set_StHiBlend_Mph = 74;
    public static int Cmd_Set_StHiBlend_Max = 75;
    public static int Cmd_Set_StHiBlend_Min = 76;
    public static int Cmd_Set_Scaler = 80;
    public static int Cmd_Set_RDS = 81;
    public static int Cmd_Set_QualityStatus = 82;
    public static int Cmd_Set_DR_Blend = 83;
    public static int Cmd_Set_DR_Options = 84;
    public static int Cmd_Set_Specials = 85;
    public static int Cmd_Set_StBandBlend_Time = 90;
    public static int Cmd_Set_StBandBlend_Gain = 91;
    public static int Cmd_Set_StBandBlend_Bias = 92;
    public static int Cmd_Set_Tune_Options = 2;
    /**
     * Radio read commands start at 128 and share their numbers with the application reads below
     * (128 to 131), again told apart only by the module byte.
     */
    public static int Cmd_Get_Quality_Status = 128;
    public static int Cmd_Get_Quality_Data = 129;
    public static int Cmd_Get_RDS_Status = 130;
    public static int Cmd_Get_RDS_Data = 131;
    public static int Cmd_Get_AGC = 132;
    public static int Cmd_Get_Signal_Status = 133;
    public static int Cmd_Get_Processing_Status = 134;
    public static int Cmd_Get_Interface_Status = 135;
    /**
     * Audio command codes, sent under MODULE_AUDIO; Cmd_Set_Volume is 10 like Cmd_Set_Bandwidth,
     * so pairing a code with the wrong module sends a different command.
     */
    public static int Cmd_Set_Volume = 10;
    public static int Cmd_Set_Mute = 11;
    public static int Cmd_Set_Input = 12;
    public static int Cmd_Set_Output_Source = 13;
    public static int Cmd_Set_Ana_Out = 21;
    public static int Cmd_Set_Dig_IO = 22;
    public static int Cmd_Set_Input_Scaler = 23;
    public static int Cmd_Set_WaveGen = 24;
    /**
     * Application command codes, sent under MODULE_APPL; dev_Radio_Get_Quality_Status and
     * dev_Radio_Is_AF_Update_Available also use Cmd_Get_Operation_Status, whose value 128 equals
     * Cmd_Get_Quality_Status.
     */
    public static int Cmd_Set_OperationMode = 1;
    public static int Cmd_Set_GPIO = 3;
    public static int Cmd_Set_ReferenceClock = 4;
    public static int Cmd_Activate = 5;
    public static int Cmd_Get_Operation_Status = 128;
    public static int Cmd_Get_GPIO_Status = 129;
    public static int Cmd_Get_Identification = 130;
    public static int Cmd_Get_LastWrite = 131;
    /**
     * Length-prefixed records as dev_Para_Load walks them: the first value of each record counts
     * the values that follow, so a record starting with 9 spans 10 entries and the next record
     * begins 10 positions later.
     */
    static int[] audio_init_para = {9, 64, 3, 1, 0, 0, 0, 33, 0, 3, 9, 64, 3, 1, 0, 1, 0, 33, 0, 0, 9, 64, 3, 1, 0, 2, 0, 33, 0, 0, 9, 64, 3, 1, 0, 0, 0, 32, 0, 3, 9, 64, 3, 1, 0, 1, 0, 32, 0, 0, 9, 64, 3, 1, 0, 2, 0, 32, 0, 0, 13, 48, 22, 1, 0, 33, 0, 0, 0, 32, 0, 0, 17, 58, 5, 48, 11, 1, 0, 0, 5, 48, 10, 1, 0, 50, 7, 48, 13, 1, 0, 128, 0, 224};
    /**
     * Singleton holder; read and written only inside the class lock in getInstance.
     */
    private static Tuner_Drv_Lithio_c mTuner_Drv_Lithio_c = null;
    /**
     * Computed once per instance from the static table, so it always equals audio_init_para.length
     * and bounds the audio loop in dev_Para_Load.
     */
    int Audio_6686_Size = audio_init_para.length;

    /**
     * cmd[0] gives the number of values that follow; those cmd_num values are shifted down into a
     * 20-slot buffer and cmd_num is passed as the write length, so cmd_num must not exceed 20 and
     * cmd must hold cmd_num + 1 entries.
     */
    static int dev_Write(int[] cmd) {
        int[] newcmd = new int[20];
        int cmd_num = cmd[0];
        for (int i = 0; i < cmd_num; i++) {
            newcmd[i] = cmd[i + 1];
        }
        return Tuner_Boot_Lithio_c.getInstance().Tuner_WriteBuffer(newcmd, cmd_num);
    }

    /**
     * Lazily creates the single driver under the class lock, so concurrent first calls still share
     * one instance; the local copy is taken inside the lock and returned after it.
     */
    public static Tuner_Drv_Lithio_c getInstance() {
        Tuner_Drv_Lithio_c tuner_Drv_Lithio_c;
        synchronized (Tuner_Drv_Lithio_c.class) {
            if (mTuner_Drv_Lithio_c == null) {
                mTuner_Drv_Lithio_c = new Tuner_Drv_Lithio_c();
            }
            tuner_Drv_Lithio_c = mTuner_Drv_Lithio_c;
        }
        return tuner_Drv_Lithio_c;
    }

    /**
     * Joins two bytes high byte first; masking with 255 stops a negative byte from sign-extending,
     * so 0x12 and 0xF4 give 0x12F4 = 4852 rather than a negative number.
     */
    public int Convert8bto16b(byte high, byte low) {
        return (high & 255) << 8 | (low & 255);
    }

    public int Convert8bto16b(int high, int low) {
        return (high & 255) << 8 | (low & 255);
    }

    /**
     * Reads the word at offsets 0 and 1, which the readers use for the leading status word of each
     * response; the array needs at least two bytes.
     */
    int Convert8bto16b(byte[] value) {
        return (value[0] & 255) << 8 | (value[1] & 255);
    }

    /**
     * Same join at an arbitrary offset, used to walk response buffers two bytes at a time (offsets
     * 2, 4, 6 and so on); value must hold offset + 2 bytes.
     */
    public int Convert8bto16b(byte[] value, int offset) {
        return (value[offset] & 255) << 8 | (value[offset + 1] & 255);
    }

    int Convert8bto16b(int[] value, int offset) {
        return (value[offset] & 255) | (value[offset + 1] & 65280);
    }

    int Convert8btoSinged16b(byte[] value, int offset) {
        return (value[offset] & 255) << 8 | (value[offset + 1] & 255);
    }

    byte High_16bto8b(int value) {
        return (byte) (value & 255);
    }

    byte High_16bto8b(byte[] value) {
        return value[1];
    }

    byte Low_16bto8b(int value) {
        return (byte) (value & 255);
    }

    byte Low_16bto8b(byte[] value) {
        return (byte) (value[0] & 255);
    }

    /**
     * Divides the table length by its first entry, e.g. 20 entries with tab[0] = 5 give 4; a zero
     * first entry throws ArithmeticException and an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    int TAB_NUM(int[] tab) {
        return tab.length / tab[0];
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_APPL_Activate(int mode) {
        return dev_Set_Cmd(MODULE_APPL, Cmd_Activate, 5, mode);
    }

    /**
     * Reads one status word into Tuner_Api_c.Status (capital S), a different field from the
     * lowercase status that the quality readers fill; the value array is not written.
     */
    int dev_APPL_Get_GPIO_Status(int[] value) {
        byte[] pbu8Result = new byte[2];
        int result = dev_Get_Cmd(MODULE_APPL, Cmd_Get_GPIO_Status, pbu8Result, 2);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
        }
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_APPL_Get_Identification(int device_adr, int hw_version, int sw_version) {
        byte[] pbu8Result = new byte[6];
        int result = dev_Get_Cmd(MODULE_APPL, Cmd_Get_Identification, pbu8Result, 6);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().device = Convert8bto16b(pbu8Result);
            Tuner_Api_c.getInstance().hw_version = Convert8bto16b(pbu8Result, 2);
            Tuner_Api_c.getInstance().sw_version = Convert8bto16b(pbu8Result, 4);
        }
        return result;
    }

    /**
     * Copies the raw reply into the caller's buffer, with i as the number of bytes to read, so
     * data_save must hold at least i bytes; nothing is decoded here.
     */
    int dev_APPL_Get_LastWrite(byte[] data_save, int i) {
        return dev_Get_Cmd(MODULE_APPL, Cmd_Get_LastWrite, data_save, i);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_APPL_Get_Operation_Status(int boot_state) {
        byte[] pbu8Result = new byte[2];
        int result = dev_Get_Cmd(MODULE_APPL, Cmd_Get_Operation_Status, pbu8Result, 2);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
        }
        return result;
    }

    int dev_APPL_Set_GPIO(int gpio_source, int gpio_data, int gpio_select) {
        // Length 9 is the header plus three words: source, data and select, in that order.
        return dev_Set_Cmd(MODULE_APPL, Cmd_Set_GPIO, 9, gpio_source, gpio_data, gpio_select);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_APPL_Set_OperationMode(int mode) {
        return dev_Set_Cmd(MODULE_APPL, Cmd_Set_OperationMode, 5, mode);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_APPL_Set_ReferenceClock(int ref_freq_mulitplier, int pll_prescaler, int ref_ppm_error) {
        // Length 9 carries multiplier, prescaler and ppm error as three words, in parameter order.
        return dev_Set_Cmd(MODULE_APPL, Cmd_Set_ReferenceClock, 9, ref_freq_mulitplier, pll_prescaler, ref_ppm_error);
    }

    int dev_Audio_Set_Ana_Out(int anaout, int voltage) {
        // Length 7 is the header plus two words, anaout then voltage.
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Ana_Out, 7, anaout, voltage);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Audio_Set_Dig_IO(int digout, int dclkrate, int freq, int dclkpol, int digfmt) {
        // Length 13 is the header plus five words, sent in parameter order.
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Dig_IO, 13, digout, dclkrate, freq, dclkpol, digfmt);
    }

    int dev_Audio_Set_Input(int input) {
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Input, 5, input);
    }

    int dev_Audio_Set_Input_Scaler(int source, int gain) {
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Input_Scaler, 7, source, gain);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Audio_Set_Mute(int mute) {
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Mute, 5, mute);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Audio_Set_Output_Source(int output, int source) {
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Output_Source, 7, output, source);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Audio_Set_Volume(int volume) {
        // The device receives ten times the caller's value, e.g. volume 3 is sent as the word 30;
        // values above 6553 no longer fit in 16 bits after scaling.
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_Volume, 5, volume * 10);
    }

    int dev_Audio_Set_WaveGen(int wavetype, int wavevol, int freq, int attack, int decay, int release) {
        // Length 15 carries all six parameters as words.
        return dev_Set_Cmd(MODULE_AUDIO, Cmd_Set_WaveGen, 15, wavetype, wavevol, freq, attack, decay, release);
    }

    /**
     * Sends a 3-value header and reads size bytes back into buff through Tuner_ReadBuffer; buff
     * must be at least size long, and its contents are only meaningful when the returned code is
     * SUCCESS.
     */
    public int dev_Get_Cmd(int mode, int cmd, byte[] buff, int size) {
        int[] numArr = new int[3];
        numArr[0] = mode;
        numArr[1] = cmd;
        // Index byte 1, matching the header dev_Set_Cmd builds.
        numArr[2] = 1;
        Utils.toString(numArr, "ouput666");
        Utils.toString(buff, "input666");
        return Tuner_Boot_Lithio_c.getInstance().Tuner_ReadBuffer(numArr, 3, buff, size);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Para_Load(int radio, int audio) {
        // Stays -1 if no record is written at all, e.g. audio == 0 and an empty radio table.
        int ret = -1;
        if (radio != 0) {
            int[] fm_init_para_6686 = Tuner_Lithio_Parm_6686_h.fm_init_para_6686;
            int i = 0;
            while (true) {
                if (i >= Tuner_Lithio_Parm_6686_h.Fm_6686_Size) {
                    break;
                }
                // Each slice is sized one larger than the whole table but only the record's first
                // value plus its count are filled; dev_Write reads just data[0] and the data[0]
                // values after it.
                int[] data = new int[(fm_init_para_6686.length + 1)];
                System.arraycopy(fm_init_para_6686, i, data, 0, fm_init_para_6686[i] + 1);
                ret = dev_Write(data);
                if (Tuner_Patch_Lithio_V102_new_h.SUCCESS != ret) {
                    break;
                }
                // Steps past the count value and its payload, e.g. a record starting with 9 moves
                // i from 0 to 10.
                i += fm_init_para_6686[i] + 1;
            }
        } else {
            int[] am_init_para_6686 = Tuner_Lithio_Parm_6686_h.am_init_para_6686;
            int i = 0;
            while (true) {
                if (i >= Tuner_Lithio_Parm_6686_h.Am_6686_Size) {
                    break;
                }
                int[] data2 = new int[(am_init_para_6686.length + 1)];
                System.arraycopy(am_init_para_6686, i, data2, 0, am_init_para_6686[i] + 1);
                ret = dev_Write(data2);
                if (Tuner_Patch_Lithio_V102_new_h.SUCCESS != ret) {
                    break;
                }
                i += am_init_para_6686[i] + 1;
            }
        }
        if (audio != 0) {
            int[] audio_init_para_6686 = audio_init_para;
            // Same record walk as the radio tables, bounded by Audio_6686_Size instead of a size
            // from Tuner_Lithio_Parm_6686_h.
            for (int i = 0; i < this.Audio_6686_Size; i += audio_init_para_6686[i] + 1) {
                int[] data3 = new int[(audio_init_para_6686.length + 1)];
                System.arraycopy(audio_init_para_6686, i, data3, 0, audio_init_para_6686[i] + 1);
                ret = dev_Write(data3);
                if (Tuner_Patch_Lithio_V102_new_h.SUCCESS != ret) {
                    // Returns at once on the first failed audio record, so later audio records are
                    // never sent.
                    return ret;
                }
            }
        }
        return ret;
    }

    int dev_Radio_Get_AGC(int radio, int[] RF_PGC, int[] IF_PGC) {
        byte[] pbu8Result = new byte[4];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_AGC, pbu8Result, 4);
        return result;
    }

    /**
     * Reads the full 14-byte quality reply into Tuner_Api_c (status, level, usn, wam, offset,
     * bandwidth); the int parameters are passed by value and receive nothing.
     */
    int dev_Radio_Get_Full_Quality_Data(int radio, int usn, int wam, int offset, int bandwidth, int modulation, int pilot) {
        byte[] pbu8Result = new byte[14];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Quality_Data, pbu8Result, 14);
        Test6686StringUitls.dev_Radio_Get_Full_Quality_Data = FgeString.bytes2HexString(pbu8Result, 14);
        Utils.toString(pbu8Result, "dev_Radio_Get_Full_Quality_Data");
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            // Masks off the top two bits before scaling: bytes 0x81 0x2C give 0x812C, masked to
            // 0x012C = 300, stored as 30.
            Tuner_Api_c.getInstance().status = (Convert8bto16b(pbu8Result) & 16383) / 10;
            Tuner_Api_c.getInstance().level = Convert8btoSinged16b(pbu8Result, 2) / 10;
            Tuner_Api_c.getInstance().usn = Convert8bto16b(pbu8Result, 4) / 10;
            Tuner_Api_c.getInstance().wam = Convert8bto16b(pbu8Result, 6) / 10;
            // The short cast reads the word as signed, so 0xFFF6 becomes -10 and is stored as its
            // magnitude 10.
            short Offset = (short) (Convert8bto16b(pbu8Result, 8) / 1);
            Tuner_Api_c instance = Tuner_Api_c.getInstance();
            int absOffset = Offset;
            if (Offset < 0) {
                absOffset = 0 - Offset;
            }
            instance.offset = absOffset;
            Tuner_Api_c.getInstance().bandwidth = Convert8bto16b(pbu8Result, 10) / 1;
            // The modulation word is scaled but only logged, not kept on Tuner_Api_c.
            int MOD = Convert8bto16b(pbu8Result, 12) / 10;
            SolvatroLog.d(TAG + "_Convert8bto16b_44", Utils.bytetoHexString(Tuner_Api_c.getInstance().status));
            int[] Ints = {Tuner_Api_c.getInstance().status, Tuner_Api_c.getInstance().level, Tuner_Api_c.getInstance().usn, Tuner_Api_c.getInstance().wam, Tuner_Api_c.getInstance().offset, Tuner_Api_c.getInstance().bandwidth, MOD};
            Utils.toStringaaaaaaaaaaa(Ints, "dev_Radio_Get_Full_Quality_Dataaaaaaaaa");
        }
        return result;
    }

    int dev_Radio_Get_Interface_Status(int radio, int[] digitalData) {
        byte[] pbu8Result = new byte[2];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Interface_Status, pbu8Result, 2);
        return result;
    }

    int dev_Radio_Get_Processing_Status(int radio, int[] OPT_BMASK, int[] DIGITALBHVR, int[] HDMODE) {
        byte[] pbu8Result = new byte[6];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Processing_Status, pbu8Result, 6);
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    public int dev_Radio_Get_Quality_Data(int radio, int[] usn, int[] wam, int[] offset) {
        int absOffset;
        int MOD;
        byte[] pbu8Result = new byte[14];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Quality_Data, pbu8Result, 14);
        Utils.toString(pbu8Result, "dev_Radio_Get_Quality_Data");
        Test6686StringUitls.dev_Radio_Get_Quality_Data = FgeString.bytes2HexString(pbu8Result, 14);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().status = (Convert8bto16b(pbu8Result) & 16383) / 10;
            Tuner_Api_c.getInstance().level = Convert8btoSinged16b(pbu8Result, 2) / 10;
            Tuner_Api_c.getInstance().usn = Convert8bto16b(pbu8Result, 4) / 10;
            Tuner_Api_c.getInstance().wam = Convert8bto16b(pbu8Result, 6) / 10;
            // Reinterprets the offset word as a signed 16-bit value before taking its magnitude,
            // e.g. 0xFFF6 gives -10 then 10.
            int Offset = (short) (Convert8bto16b(pbu8Result, 8) / 1);
            Tuner_Api_c instance = Tuner_Api_c.getInstance();
            if (Offset < 0) {
                Offset = 0 - Offset;
            }
            instance.offset = Offset;
            Tuner_Api_c.getInstance().bandwidth = Convert8bto16b(pbu8Result, 10) / 1;
            // Caller arrays get the same scaled values as the singleton fields: word divided by 10
            // for usn and wam, magnitude of the signed word for offset.
            usn[0] = Convert8bto16b(pbu8Result, 4) / 10;
            wam[0] = Convert8bto16b(pbu8Result, 6) / 10;
            int temp = (short) (Convert8bto16b(pbu8Result, 8) / 1);
            if (temp < 0) {
                absOffset = 0 - temp;
            } else {
                absOffset = temp;
            }
            offset[0] = absOffset;
            Utils.toString(usn, "dev_Radio_Get_Quality_Data usn");
            Utils.toString(wam, "dev_Radio_Get_Quality_Data wam");
            Utils.toString(temp, "dev_Radio_Get_Quality_Data temp");
            Utils.toString(offset, "dev_Radio_Get_Quality_Data offset");
        }
        // Bandwidth and modulation are decoded again here only for logging; on failure neither
        // block runs and the arrays keep their previous contents.
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            int bandwidth2 = Convert8bto16b(pbu8Result, 10) / 1;
            MOD = Convert8bto16b(pbu8Result, 12) / 10;
            Utils.toString(bandwidth2, "dev_Radio_Get_Quality_Data bandwidth");
            Utils.toString(MOD, "dev_Radio_Get_Quality_Data modulation");
        }
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Get_Quality_Level(int radio, int Stop, int WaitTime) {
        byte[] pbu8Result = new byte[4];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Quality_Data, pbu8Result, 4);
        Utils.toString(pbu8Result, TAG + "__dev_Radio_Get_Quality_Level");
        Test6686StringUitls.dev_Radio_Get_Quality_Level = FgeString.bytes2HexString(pbu8Result, 4);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = (Convert8bto16b(pbu8Result) & 16383) / 10;
            Tuner_Api_c.getInstance().level = Convert8btoSinged16b(pbu8Result, 2) / 10;
            // Readings above 120 after scaling are reported as 0, e.g. a level word of 0xFFEC is
            // 65516, divided by 10 to 6551, then replaced by 0.
            Tuner_Api_c.getInstance().level = Tuner_Api_c.getInstance().level > 120 ? 0 : Tuner_Api_c.getInstance().level;
            SolvatroLog.d(TAG + "_dev_Radio_Get_Quality_Level", Tuner_Api_c.drv_frequency + " , " + Tuner_Api_c.getInstance().Status + " , " + Tuner_Api_c.getInstance().level + " , " + app_rds_c.getInstance().freq);
        }
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Get_Quality_Status(int radio, int StAFBth) {
        byte[] pbu8Result = new byte[2];
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Operation_Status, pbu8Result, 2);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().status = (Convert8bto16b(pbu8Result) & 16383) / 10;
            SolvatroLog.d(TAG, " Tuner_Api_c.getInstance().status = " + Tuner_Api_c.getInstance().status);
        }
        return result;
    }

    /**
     * Always addresses MODULE_FM and decodes six words: Status, the four RDS blocks and dec_error;
     * the int parameters are by-value inputs and receive nothing back.
     */
    public int dev_Radio_Get_RDS_Data(int BlockA, int BlockB, int BlockC, int BlockD, int dec_error, int dec_errorB, int dec_errorC) {
        byte[] pbu8Result = new byte[12];
        int result = dev_Get_Cmd(MODULE_FM, Cmd_Get_RDS_Data, pbu8Result, 12);
        Utils.toString(pbu8Result, "dev_Radio_Get_RDS_Data");
        Test6686StringUitls.dev_Radio_Get_RDS_Data_buff = FgeString.bytes2HexString(pbu8Result, 12);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
            Tuner_Api_c.getInstance().BlockA = Convert8bto16b(pbu8Result, 2);
            Tuner_Api_c.getInstance().BlockB = Convert8bto16b(pbu8Result, 4);
            Tuner_Api_c.getInstance().BlockC = Convert8bto16b(pbu8Result, 6);
            Tuner_Api_c.getInstance().BlockD = Convert8bto16b(pbu8Result, 8);
            Tuner_Api_c.getInstance().dec_error = Convert8bto16b(pbu8Result, 10);
            SolvatroLog.d(TAG + "dev_Radio_Get_RDS_Status", "" + Tuner_Api_c.getInstance().BlockA + "  , " + Tuner_Api_c.getInstance().BlockB + "  , " + Tuner_Api_c.getInstance().BlockC + "  , " + Tuner_Api_c.getInstance().BlockD + "  , " + Tuner_Api_c.getInstance().dec_error + "  , ");
        }
        SolvatroLog.d(TAG + "dev_Radio_Get_RDS_Status return", "" + result);
        // Checks the shared dec_error, which after a failed read still holds the value from an
        // earlier call; a nonzero value makes the method return 0 in place of the transfer result.
        if (Tuner_Api_c.getInstance().dec_error != 0) {
            return 0;
        }
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    public int dev_Radio_Get_RDS_DataRaw(int BlockA, int BlockB, long rds_data) {
        byte[] pbu8Result = new byte[6];
        int result = dev_Get_Cmd(MODULE_FM, Cmd_Get_RDS_Data, pbu8Result, 6);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
            // Masking each byte with 255L keeps it unsigned before shifting, so bytes 0x12 0x34
            // 0x56 0x78 give 0x12345678 and a byte such as 0x9A contributes 154 rather than a
            // negative value.
            Tuner_Api_c.getInstance().rds_data = ((pbu8Result[2] & 255L) << 24) | ((pbu8Result[3] & 255L) << 16) | ((pbu8Result[4] & 255L) << 8) | (pbu8Result[5] & 255L);
        }
        return result;
    }

    /**
     * Stores the RDS status word in Tuner_Api_c.Status; the block parameters are not used.
     */
    public int dev_Radio_Get_RDS_Status(int BlockA, int BlockB) {
        byte[] pbu8Result = new byte[2];
        int result = dev_Get_Cmd(MODULE_FM, Cmd_Get_RDS_Status, pbu8Result, 2);
        Test6686StringUitls.dev_Radio_Get_RDS_Status_buff = FgeString.bytes2HexString(pbu8Result, 2);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
            SolvatroLog.d(TAG + "dev_Radio_Get_RDS_Status", "" + Tuner_Api_c.getInstance().Status);
        }
        SolvatroLog.d(TAG + "dev_Radio_Get_RDS_Status return", "" + result);
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Get_Signal_Status(int radio, int Stop) {
        byte[] pbu8Result = new byte[2];
        // isBoot must equal SUCCESS; otherwise FAILED is returned without any bus traffic and
        // Status keeps its old value.
        if (Tuner_Api_c.getInstance().isBoot != Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            return Tuner_Patch_Lithio_V102_new_h.FAILED;
        }
        int result = dev_Get_Cmd(radio != 0 ? MODULE_FM : MODULE_AM, Cmd_Get_Signal_Status, pbu8Result, 2);
        if (result == Tuner_Patch_Lithio_V102_new_h.SUCCESS) {
            Tuner_Api_c.getInstance().Status = Convert8bto16b(pbu8Result);
        }
        return result;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    boolean dev_Radio_Is_AF_Update_Available() {
        byte[] pbu8Result = new byte[2];
        boolean Available = false;
        // 192 selects the top two bits and 128 requires the pattern 10: 0x80 or 0x9F give true,
        // 0xC0 or 0x40 give false.
        if (dev_Get_Cmd(MODULE_FM, Cmd_Get_Operation_Status, pbu8Result, 2) == Tuner_Patch_Lithio_V102_new_h.SUCCESS && (pbu8Result[0] & 192) == 128) {
            Available = true;
        }
        return Available;
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    boolean dev_Radio_Is_RDAV_Available() {
        byte[] pbu8Result = new byte[2];
        boolean Available = false;
        if (dev_Get_Cmd(MODULE_FM, Cmd_Get_RDS_Status, pbu8Result, 2) == Tuner_Patch_Lithio_V102_new_h.SUCCESS && (pbu8Result[0] & 2) == 2) {
            Available = true;
        }
        return Available;
    }

    int dev_Radio_Set_Antenna(int Antenna, int AM_ANT) {
        // Only AM_ANT is sent, as one word to MODULE_AM; the Antenna argument is not used.
        return dev_Set_Cmd(MODULE_AM, Cmd_Set_Antenna, 5, AM_ANT);
    }

    int dev_Radio_Set_Bandwidth(int mode, int AutoBW_FM, int WideBW_FM, int NarrowBW_FM, int W030_AM) {
        // FM sends all four words (length 11); AM uses length 7, which carries only the first two,
        // AutoBW_FM and WideBW_FM, because dev_Set_Cmd copies just CMD_LEN - 3 bytes.
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_Bandwidth, mode != 0 ? 11 : 7, AutoBW_FM, WideBW_FM, NarrowBW_FM, W030_AM);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Set_ChannelEqualizer(int mode, int on_off) {
        // Always addresses MODULE_FM whatever mode is; only on_off is sent.
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_ChannelEqualizer, 5, on_off);
    }

    int dev_Radio_Set_DR_Blend(int mode, int DSTHRU, int ASQFTHR, int ASQFGAIN, int HDMONO) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        // Length 11 carries all four blend parameters as words.
        return dev_Set_Cmd(i, Cmd_Set_DR_Blend, 11, DSTHRU, ASQFTHR, ASQFGAIN, HDMONO);
    }

    int dev_Radio_Set_DR_Options(int mode, int OFSTSRC) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_DR_Options, 5, OFSTSRC);
    }

    int dev_Radio_Set_Deemphasis(int mode, int deem) {
        // Always addresses MODULE_FM; mode is ignored.
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Deemphasis, 5, deem);
    }

    int dev_Radio_Set_DigitalRadio(int mode, int on_off) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_DigitalRadio, 5, on_off);
    }

    int dev_Radio_Set_Highcut_Level(int mode, int str_MIN, int str_MAX, int str_IFMAX) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        // Length 9 carries the three level parameters.
        return dev_Set_Cmd(i, Cmd_Set_Highcut_Level, 9, str_MIN, str_MAX, str_IFMAX);
    }

    int dev_Radio_Set_Highcut_Max(int mode, int Buf_FM, int Buf_AM) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_Highcut_Max, 7, Buf_FM, Buf_AM);
    }

    int dev_Radio_Set_Highcut_Min(int mode, int Buf_FM, int Buf_AM) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_Highcut_Min, 7, Buf_FM, Buf_AM);
    }

    int dev_Radio_Set_Highcut_Mod(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Highcut_Mod, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    int dev_Radio_Set_Highcut_Mph(int mode, int str_fm, int BUF_FM, int BUF_AM) {
        // Always addresses MODULE_FM even though a BUF_AM word is part of the payload.
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Highcut_Mph, 9, str_fm, BUF_FM, BUF_AM);
    }

    int dev_Radio_Set_Highcut_Noise(int mode, int str_fm, int buf_fm, int buf_am) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Highcut_Noise, 9, str_fm, buf_fm, buf_am);
    }

    int dev_Radio_Set_Highcut_Time(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Highcut_Time, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    int dev_Radio_Set_LevelOffset(int mode, int LEVOFF_FM) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_LevelOffset, 5, LEVOFF_FM);
    }

    int dev_Radio_Set_LevelStep(int mode, int LEV_MAX, int LEV0, int LEV1, int LEV2, int LEV3, int LEV4, int LEV5) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        // Length 17 carries seven words, the largest payload in this class and still within
        // CMD_LEN_MAX.
        return dev_Set_Cmd(i, Cmd_Set_LevelStep, 17, LEV_MAX, LEV0, LEV1, LEV2, LEV3, LEV4, LEV5);
    }

    int dev_Radio_Set_Lowcut_Min(int mode, int Buf_FM, int Buf_AM) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_Lowcut_Min, 7, Buf_FM, Buf_AM);
    }

    int dev_Radio_Set_MphSuppression(int mode, int MPHSUP) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_MphSuppression, 5, MPHSUP);
    }

    int dev_Radio_Set_NoiseBlanker(int mode, int on_off, int threshold) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_NoiseBlanker, 7, on_off, threshold);
    }

    int dev_Radio_Set_NoiseBlanker_Audio(int mode, int on_off, int threshold) {
        // Always addresses MODULE_AM; mode is not used.
        return dev_Set_Cmd(MODULE_AM, Cmd_Set_NoiseBlanker_Audio, 7, on_off, threshold);
    }

    int dev_Radio_Set_QualityStatus(int mode, int SNCDUR, int SNCITHRLD) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_QualityStatus, 7, SNCDUR, SNCITHRLD);
    }

    int dev_Radio_Set_RDS(int mode, int bandwidth, int rds_oflen, int rds_devlen) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_RDS, 9, bandwidth, rds_oflen, rds_devlen);
    }

    int dev_Radio_Set_RFAGC(int mode, int RF_TF, int RF_DET) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        // FM sends both words (length 7); AM uses length 5, so only RF_TF reaches the device.
        return dev_Set_Cmd(i, Cmd_Set_RFAGC, mode != 0 ? 7 : 5, RF_TF, RF_DET);
    }

    int dev_Radio_Set_Scaler(int mode, int Att_FM) {
        return dev_Set_Cmd(mode != 0 ? MODULE_FM : MODULE_AM, Cmd_Set_Scaler, 5, Att_FM);
    }

    int dev_Radio_Set_Softmute_Level(int mode, int st_fm, int BUF_FM, int BUF_AM) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Softmute_Level, 9, st_fm, BUF_FM, BUF_AM);
    }

    int dev_Radio_Set_Softmute_Max(int mode, int Buf_FM, int Buf_AM) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Softmute_Max, 7, Buf_FM, Buf_AM);
    }

    int dev_Radio_Set_Softmute_Mph(int mode, int str_fm, int BUF_FM, int BUF_AM) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Softmute_Mph, 9, str_fm, BUF_FM, BUF_AM);
    }

    int dev_Radio_Set_Softmute_Noise(int mode, int STRFM, int BUFFM, int ADJAR) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Softmute_Noise, 9, STRFM, BUFFM, ADJAR);
    }

    int dev_Radio_Set_Softmute_Time(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Softmute_Time, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    int dev_Radio_Set_Specials(int mode, int Specials) {
        int i;
        if (mode != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        return dev_Set_Cmd(i, Cmd_Set_Specials, 5, Specials);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Set_StHiBlend_Time(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_StHiBlend_Time, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Set_StereoImprovement(int mode, int on_off) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_StereoImprovement, 5, on_off);
    }

    int dev_Radio_Set_Stereo_Level(int mode, int str_fm, int BUF_FM, int BUF_AM) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Level, 9, str_fm, BUF_FM, BUF_AM);
    }

    int dev_Radio_Set_Stereo_Max(int mode, int Buf_FM) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Max, 5, Buf_FM);
    }

    int dev_Radio_Set_Stereo_Min(int mode, int Buf_FM, int Buf_AM) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Min, 7, Buf_FM, Buf_AM);
    }

    int dev_Radio_Set_Stereo_Mod(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        Log.d("uouououo", mode + " , " + PEAK + " , " + ATTACK + " , " + DECAY + " , " + ReLEASE);
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Mod, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    int dev_Radio_Set_Stereo_Mph(int mode, int str_fm, int BUF_FM, int BUF_AM) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Mph, 9, str_fm, BUF_FM, BUF_AM);
    }

    int dev_Radio_Set_Stereo_Noise(int mode, int STRFM, int BUFFM, int ADJAR) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Noise, 9, STRFM, BUFFM, ADJAR);
    }

    int dev_Radio_Set_Stereo_Time(int mode, int PEAK, int ATTACK, int DECAY, int ReLEASE) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Stereo_Time, 11, PEAK, ATTACK, DECAY, ReLEASE);
    }

    int dev_Radio_Set_Tune_Options(int mode, int COMPMODE, int COMBQUAL, int BLENDQUAL, int AMSNAP) {
        return dev_Set_Cmd(MODULE_FM, Cmd_Set_Tune_Options, 11, COMPMODE, COMBQUAL, BLENDQUAL, AMSNAP);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_Radio_Tune_To(int radio, int frequency100, int AM_BW) {
        int i;
        SolvatroLog.d(TAG, radio + " , " + frequency100 + " , " + AM_BW);
        if (radio != 0) {
            i = MODULE_FM;
        } else {
            i = MODULE_AM;
        }
        // Values of 5 or less send two words (frequency100 then AM_BW); larger values such as 9810
        // send length 5 and only frequency100, so AM_BW is dropped.
        return dev_Set_Cmd(i, Cmd_Tune_To, frequency100 <= 5 ? 7 : 5, frequency100, AM_BW);
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    public int dev_Set_Cmd(int mode, int cmd, int CMD_LEN, int... data) {
        byte[] u8REG;
        StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("qq");
        SolvatroLog.d(sb.toString(), mode + " , " + cmd + " , " + CMD_LEN + " ,data.length " + data.length);
        Utils.toString(data, TAG);
        u8REG = new byte[this.CMD_LEN_MAX];
        // Allocated alongside u8REG but not filled or sent.
        int[] u8RegData = new int[this.CMD_LEN_MAX];
        // header: module, command, index
        u8REG[0] = (byte) mode;
        u8REG[1] = (byte) cmd;
        u8REG[2] = (byte) 1;
        // The byte array must hold at least CMD_LEN - 3 entries, i.e. two bytes per word the
        // length covers, or the copy loop runs past its end.
        byte[] bytes = Utils.uint16ToBytes(data);
        int j = 3;
        while (true) {
            // j takes the odd values 3, 5, 7 and so on, each pass copying one word's two bytes;
            // with CMD_LEN 9 the passes are j = 3, 5, 7 and the loop ends at 9.
            if (j < CMD_LEN) {
                //大端序
                u8REG[j] = bytes[j - 3];
                u8REG[j + 1] = bytes[(j + 1) - 3];
                j += 2;
            } else {
                Utils.toString(u8REG, "qq22");
                SolvatroLog.d("qq22", mode + " , " + cmd + " , " + CMD_LEN + " ,data.length " + data.length);
                return Tuner_Boot_Lithio_c.getInstance().Tuner_WriteBuffer(u8REG, CMD_LEN);
            }
        }
    }

    @Override // com.solvatro.midware.radio._6686.Tuner_Drv_Lithio_h
    int dev_write_tuner(int[] cmd) {
        int[] newcmd = new int[(cmd.length - 1)];
        System.arraycopy(cmd, 1, newcmd, 0, cmd.length - 1);
        return Tuner_Boot_Lithio_c.getInstance().Tuner_WriteBuffer(newcmd, cmd[0]);
    }

    public int getEMODULE() {
        return this.eMODULE;
    }

    /**
     * Replaces the value getEMODULE returns; no method shown in this class reads eMODULE for
     * building commands.
     */
    public void setMODULE(int eMODULE2) {
        this.eMODULE = eMODULE2;
    }

    /**
     * Inner holder of a command, length and module triple, each starting at 0; as a non-static
     * inner class it needs an enclosing driver instance to be created.
     */
    public class eCMD_LEN {
        int cmd = 0;
        int len = 0;
        int module = 0;
    }
}
