/*
 * Drives an audio processor chip by writing single register values over I2C through the JNI layer,
 * with every setter funnelling into AspDrv_VolumeCommand. Several registers pack more than one
 * setting (level plus centre frequency or Q, bass and middle centre frequencies plus subwoofer
 * cut-off, loudness gain plus frequency plus high boost), so the class caches the parts it owns in
 * fields and keeps others in DataDao, and rewrites the whole byte on each change. One shared
 * instance is handed out by getInstance. AUDIODRV_Init writes the defaults and seeds the caches,
 * so it should run before the tone setters.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.AspData.DataDao;
import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * 芯片命令驱动
 * 主要功能：把寄存器地址和数值通过I2C写入音频芯片
 */

public class AudioDrv {
    final String TAG = getClass().getSimpleName();
    /**
     * Write status flag: starts at 1 and is set to 0 by any short write in AspDrv_VolumeCommand;
     * no shown code sets it back to 1, so one failure stays visible for the life of the instance.
     */
    private int I2C_WRITE_RESULT = 1;
    /**
     * Cached parts of the tone registers: the level fields hold bits 0-4 and the Cf/Q fields hold
     * pre-shifted bit patterns, so each write can OR them together without reading the chip back.
     */
    protected int Treble;
    protected int Treble_Cf;
    protected int Treble_Qf;
    protected int Middle;
    protected int Middle_Cf;
    protected int Middle_Qf;
    protected int Bass;
    protected int Bass_Cf;
    protected int Bass_Qf;
    /**
     * Loudness frequency bits (0x30 mask), kept here so gain and high-boost writes can rebuild
     * register 0x07 without losing it; AUDIODRV_Init does not reset it.
     */
    protected int Loudness_Freq;
    /**
     * Lazily created shared instance; getInstance synchronizes on the class so concurrent first
     * calls still get one object.
     */
    private static AudioDrv mDrv_audio;

    protected static AudioDrv getInstance() {
        synchronized (AudioDrv.class) {
            if (mDrv_audio == null) {
                mDrv_audio = new AudioDrv();
            }
            return mDrv_audio;
        }
    }

    /**
     * Returns 1 while every write so far succeeded, 0 after any failure, and logs the value on
     * each call.
     */
    protected int getI2C_WRITE_RESULT_CODE() {
        Log.d("TEST", "getI2C_WRITE_RESULT_CODE:" + I2C_WRITE_RESULT);
        return I2C_WRITE_RESULT;
    }

    /**
     * write one register value to the chip; a failed write is remembered in I2C_WRITE_RESULT
     */
    protected void AspDrv_VolumeCommand(int subAdder, int Val) {
        // Sends a two-byte frame, register address then value, each cut to its low 8 bits, so
        // callers may pass sign-extended bytes: (byte) 0xa5 arrives as -91 and -91 & 0xFF is 0xa5
        // again.
        byte[] temp = new byte[2];
        temp[0] = (byte) (subAdder & 0xFF);
        temp[1] = (byte) (Val & 0xFF);
        // aspWrite is expected to return the number of bytes written; anything other than 2 counts
        // as a failure.
        if (JniTunerUtil.aspWrite(temp, temp.length) != temp.length) {
            I2C_WRITE_RESULT = 0;
        }
        SolvatroLog.d("DRV", "aspWrite " + Integer.toHexString(subAdder & 0xff) + " :  " + Integer.toHexString(Val & 0xff));
    }

    //test hook
    protected void setforTEST(int info1) {
        // Writes the fixed value 0xCC to register 0x0C whatever is passed in.
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, 0xCC);
    }

    /**
     * AUDIODRV_Init0用来初始化芯片内部寄存器（寄存器0~18依次写入）
     */
    protected void AUDIODRV_Init0() {
        // One value per register 0x00 to 0x12; registers 1, 5 and 6 have no named constant and are
        // addressed by number.
        byte[] Tab = new byte[19];
        Tab[0] = (byte) 0x55;    //SUBADDR_CHANNEL
        Tab[1] = (byte) 0xa5;
        Tab[2] = (byte) 0xfe;    //SUBADDR_MIXING
        Tab[3] = (byte) 0xff;    //SUBADDR_MIXING_CTRL
        Tab[4] = (byte) 0xc3;    //SUBADDR_SOFTMUTE
        Tab[5] = (byte) 0xff;
        Tab[6] = (byte) 0xf8;
        Tab[7] = (byte) 0x40;    //SUBADDR_LOUDNESS
        Tab[8] = (byte) 0x0f;    //SUBADDR_VOLUME
        Tab[9] = (byte) 0x0f;    //SUBADDR_Treble
        Tab[10] = (byte) 0x0f;    //SUBADDR_MIDDLE
        Tab[11] = (byte) 0x0f;    //SUBADDR_Bass
        Tab[12] = (byte) 0x88;    //SUBADDR_Bass_MIDDLE_CF
        Tab[13] = (byte) 0x00;    //SUBADDR_FLATTEN
        Tab[14] = (byte) 0x00;    //SUBADDR_FRATTEN
        Tab[15] = (byte) 0x00;    //SUBADDR_RLATTEN
        Tab[16] = (byte) 0x00;    //SUBADDR_RRATTEN
        Tab[17] = (byte) 0x00;    //SUBADDR_FREQUENCYSELECT
        Tab[18] = (byte) 0x00;    //SUBADDR_FREQUENCYSELECT + 1
        // Writes go out in ascending register order; unlike AUDIODRV_Init this leaves the cached
        // tone fields untouched.
        AspDrv_VolumeCommand(SUBADDR_CHANNEL, Tab[0]);
        AspDrv_VolumeCommand(1, Tab[1]);
        AspDrv_VolumeCommand(SUBADDR_MIXING, Tab[2]);
        AspDrv_VolumeCommand(SUBADDR_MIXING_CTRL, Tab[3]);
        AspDrv_VolumeCommand(SUBADDR_SOFTMUTE, Tab[4]);
        AspDrv_VolumeCommand(5, Tab[5]);
        AspDrv_VolumeCommand(6, Tab[6]);
        AspDrv_VolumeCommand(SUBADDR_LOUDNESS, Tab[7]);
        AspDrv_VolumeCommand(SUBADDR_VOLUME, Tab[8]);
        AspDrv_VolumeCommand(SUBADDR_Treble, Tab[9]);
        AspDrv_VolumeCommand(SUBADDR_MIDDLE, Tab[10]);
        AspDrv_VolumeCommand(SUBADDR_Bass, Tab[11]);
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, Tab[12]);
        AspDrv_VolumeCommand(SUBADDR_FLATTEN, Tab[13]);
        AspDrv_VolumeCommand(SUBADDR_FRATTEN, Tab[14]);
        AspDrv_VolumeCommand(SUBADDR_RLATTEN, Tab[15]);
        AspDrv_VolumeCommand(SUBADDR_RRATTEN, Tab[16]);
        AspDrv_VolumeCommand(SUBADDR_FREQUENCYSELECT, Tab[17]);
        AspDrv_VolumeCommand(SUBADDR_FREQUENCYSELECT + 1, Tab[18]);
    }


    /**
     * write the default register values and reset the cached eq settings
     */
    protected void AUDIODRV_Init() {
        // Loudness 0x50 is 0x40 (high boost off) plus 0x10 of frequency, and 0xcd on register 0x0C
        // decomposes as 0x80, 0x40 bass Cf, 0x08 middle Cf, 0x04 and 0x01 for the cut-off.
        AspDrv_VolumeCommand(5, 0xff);
        AspDrv_VolumeCommand(6, 0xf8);
        AspDrv_VolumeCommand(SUBADDR_SOFTMUTE, 0xce);
        AspDrv_VolumeCommand(SUBADDR_LOUDNESS, 0x50);
        AspDrv_VolumeCommand(SUBADDR_MIXING, 0xfe);
        AspDrv_VolumeCommand(SUBADDR_MIXING_CTRL, 0xff);
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, 0xcd);
        AspDrv_VolumeCommand(SUBADDR_Treble, 0x1f);
        AspDrv_VolumeCommand(SUBADDR_MIDDLE, 0x7f);
        AspDrv_VolumeCommand(SUBADDR_Bass, 0x5f);
        AspDrv_VolumeCommand(SUBADDR_CHANNEL, 0x54);
        AspDrv_VolumeCommand(1, 0xa5);
        AspDrv_VolumeCommand(SUBADDR_VOLUME, 0x00);
        AspDrv_VolumeCommand(SUBADDR_FLATTEN, 0x60);
        AspDrv_VolumeCommand(SUBADDR_FRATTEN, 0x60);
        AspDrv_VolumeCommand(SUBADDR_RLATTEN, 0x60);
        AspDrv_VolumeCommand(SUBADDR_RRATTEN, 0x60);
        // These caches must match what was just written: 0x7f is 0x1f level with 0x60 middle Q,
        // and 0x5f is 0x1f with 0x40 bass Q, so later single-field updates rebuild the same bytes.
        Treble = 0x1f;
        Treble_Cf = 0x00;
        Treble_Qf = 0x00;
        Middle = 0x1f;
        Middle_Cf = 0x08;
        Middle_Qf = 0x60;
        Bass = 0x1f;
        Bass_Cf = 0x40;
        Bass_Qf = 0x40;
    }

    /**
     * set the mixing volume
     */
    protected void AUDIODRV_SetMixing(int PlayerVolume) {
        // The volume goes in bits 3 and up with 0x06 in the low bits; 5 gives 0x28 | 0x06 = 0x2E,
        // and because only the low byte is sent, values from 32 up lose their upper bits (32 gives
        // 0x06).
        AspDrv_VolumeCommand(SUBADDR_MIXING, PlayerVolume << 3 | 0x06);
    }

    /**
     * set the attenuation of every channel
     */
    protected void AUDIODRV_BalanceCtl(int frontLeft, int frontRight, int rearLeft, int rearRight) {
        // Each attenuation value is written to its own register 0x0D to 0x10 unchanged apart from
        // the 8-bit cut.
        AspDrv_VolumeCommand(SUBADDR_FLATTEN, frontLeft);
        AspDrv_VolumeCommand(SUBADDR_FRATTEN, frontRight);
        AspDrv_VolumeCommand(SUBADDR_RLATTEN, rearLeft);
        AspDrv_VolumeCommand(SUBADDR_RRATTEN, rearRight);
        SolvatroLog.d("AUDIODRV_BalanceCtl:", "SUBADDR_FLATTEN:" + frontLeft);
        SolvatroLog.d("AUDIODRV_BalanceCtl:", "SUBADDR_FRATTEN:" + frontRight);
        SolvatroLog.d("AUDIODRV_BalanceCtl:", "SUBADDR_RLATTEN:" + rearLeft);
        SolvatroLog.d("AUDIODRV_BalanceCtl:", "SUBADDR_RRATTEN:" + rearRight);
    }

    /**
     * select the input channel of the source
     */
    protected void AUDIODRV_SetChannel(AudioAsp7719Constant.AudSrcChannel channel) {
        // The enum ordinal selects the input in bits 0-2 under a fixed 0x50 prefix; ordinal 2
        // gives 0x52, and ordinals from 8 wrap because of the 0x07 mask.
        byte Data = 0x50;
        Data |= channel.ordinal() & 0x07;
        AspDrv_VolumeCommand(SUBADDR_CHANNEL, Data);

    }

    /**
     * enable or disable mixing
     */
    protected void AUDIODRV_SetMixing_Ctrl(boolean isEnable) {
        Log.i(TAG, "AUDIODRV_SetMixing_Ctrl|isEnable =" + isEnable);
        // 0x7c enables mixing; 0xff, also the value used at initialisation, disables it.
        if (isEnable) {
            AspDrv_VolumeCommand(SUBADDR_MIXING_CTRL, 0x7c);
        } else {
            AspDrv_VolumeCommand(SUBADDR_MIXING_CTRL, 0xff);
        }

    }


    /**
     * set the mute or not
     */
    protected void AUDIODRV_SetSoftMute(int softMute) {
        // Any non-zero argument writes 0xc0, zero writes 0xc1; only bit 0 differs.
        if (softMute != 0) {
            AspDrv_VolumeCommand(SUBADDR_SOFTMUTE, 0xc0);
        } else {
            AspDrv_VolumeCommand(SUBADDR_SOFTMUTE, 0xc1);
        }
    }

    /**
     * Set sound loudness gain as well as loudness frequency and high boost filtering feature.
     * 设置声音响度增益以及响度频率和高升压滤波功能。
     */
    protected void AUDIODRV_SetLoundness(int _Loudness_Gain, boolean _Loudness_HighBoost) {
        SolvatroLog.d("AUDIODRV_SetLoundness", "Gain:" + _Loudness_Gain);
        // The gain is cut to 4 bits and stored in DataDao first, then read back, so the register
        // always reflects the stored value; gain 0x13 with frequency 0x10 and high boost off gives
        // 0x03 | 0x10 | 0x40 = 0x53.
        DataDao.getInstance().setLoudness_Gain(_Loudness_Gain & 15);
        int temp = DataDao.getInstance().getLoudness_Gain();
        // The high-boost bit comes from the flag stored in DataDao, not from the second argument;
        // 0x40 is set when high boost is off.
        int temp1 = (Loudness_Freq) | (DataDao.getInstance().isLoudness_HighBoost() ? 0 : 64);
        AspDrv_VolumeCommand(SUBADDR_LOUDNESS, temp | temp1);
    }

    /**
     * Sets Loudness Frequency.
     */
    protected void AUDIODRV_SetLoundnessFreq(int Loudness_Freq) {
        // Only bits 4-5 are kept, so 0x35 becomes 0x30; the gain and high-boost parts are taken
        // from DataDao.
        this.Loudness_Freq = Loudness_Freq & 0x30;
        AspDrv_VolumeCommand(SUBADDR_LOUDNESS, DataDao.getInstance().getLoudness_Gain() | (this.Loudness_Freq) | (DataDao.getInstance().isLoudness_HighBoost() ? 0 : 0x40));
    }

    /**
     * Set high boost filtering feature status (active or non active).
     */
    void AUDIODRV_SetLoundnessHighBoost(boolean Loudness_HighBoost) {
        // The flag given here goes only to the chip and is not stored, so a later gain or
        // frequency write rebuilds the byte from the flag held in DataDao.
        AspDrv_VolumeCommand(SUBADDR_LOUDNESS, (DataDao.getInstance().getLoudness_Gain()) | Loudness_Freq | (Loudness_HighBoost ? 0 : 0x40));
    }

    /**
     * set the value of volume
     */
    protected void AUDIODRV_SetVolume(int volval) {
        SolvatroLog.d("AUDIODRV_SetVolume:", "SUBADDR_VOLUME" + volval);
        AspDrv_VolumeCommand(SUBADDR_VOLUME, volval);
    }

    /**
     * set the center frequency of treble
     */
    protected void AUDIODRV_SetTrebleC(int _Treble_Cf) {
        // Index 0-3 maps to index << 5 in bits 5-6; any other index falls back to 0x00, which
        // matches index 0.
        switch (_Treble_Cf) {
            case 0:
                Treble_Cf = 0x00;
                break;
            case 1:
                Treble_Cf = 0x20;
                break;
            case 2:
                Treble_Cf = 0x40;
                break;
            case 3:
                Treble_Cf = 0x60;
                break;
            default:
                Treble_Cf = 0x00;
        }
        // Combines with the cached treble level so changing the centre frequency does not disturb
        // the level bits.
        AspDrv_VolumeCommand(SUBADDR_Treble, Treble | Treble_Cf);
    }

    /**
     * treble q control
     */
    protected void AUDIODRV_SetTrebleQ(int _Treble_Qf) {
    }

    /**
     * set the center frequency of middle
     */
    protected void AUDIODRV_SetMiddleC(int _Middle_Cf) {
        // Index 0-3 maps to index << 3 in bits 3-4; out-of-range indexes use 0x08.
        switch (_Middle_Cf) {
            case 0:
                Middle_Cf = 0x00;
                break;
            case 1:
                Middle_Cf = 0x08;
                break;
            case 2:
                Middle_Cf = 0x10;
                break;
            case 3:
                Middle_Cf = 0x18;
                break;
            default:
                Middle_Cf = 0x08;
        }
        // Register 0x0C is shared with the bass centre frequency and the subwoofer cut-off, so all
        // cached parts are ORed back in along with the fixed 0x04 and 0x80 bits; Bass_Cf 0x40,
        // index 2 and cut-off 0x01 give 0xD5.
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, Bass_Cf | Middle_Cf | DataDao.getInstance().getSubCutOff() | 0x04 | 0x80);

    }

    /**
     * middle q control
     */
    protected void AUDIODRV_SetMiddleQ(int _Middle_Qf) {
        // Index 0-3 maps to index << 5; any other index uses 0x40, the same as index 2.
        switch (_Middle_Qf) {
            case 0:
                Middle_Qf = 0x00;
                break;
            case 1:
                Middle_Qf = 0x20;
                break;
            case 2:
                Middle_Qf = 0x40;
                break;
            case 3:
                Middle_Qf = 0x60;
                break;
            default:
                Middle_Qf = 0x40;
        }
        AspDrv_VolumeCommand(SUBADDR_MIDDLE, Middle_Qf | Middle);
    }

    /**
     * set the center frequency of bass
     */
    protected void AUDIODRV_SetBassC(int _Bass_Cf) {
        // Same mapping as the middle Q, defaulting to 0x40; the result is cached because register
        // 0x0C is rebuilt by three setters.
        switch (_Bass_Cf) {
            case 0:
                Bass_Cf = 0x00;
                break;
            case 1:
                Bass_Cf = 0x20;
                break;
            case 2:
                Bass_Cf = 0x40;
                break;
            case 3:
                Bass_Cf = 0x60;
                break;
            default:
                Bass_Cf = 0x40;
        }
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, Bass_Cf | Middle_Cf | DataDao.getInstance().getSubCutOff() | 0x04 | 0x80);

    }

    /**
     * bass q control
     */
    protected void AUDIODRV_SetBassQ(int _Bass_Qf) {
        // Index 0-3 maps to index << 5 in bits 5-6; others use 0x40.
        switch (_Bass_Qf) {
            case 0:
                Bass_Qf = 0x00;
                break;
            case 1:
                Bass_Qf = 0x20;
                break;
            case 2:
                Bass_Qf = 0x40;
                break;
            case 3:
                Bass_Qf = 0x60;
                break;
            default:
                Bass_Qf = 0x40;
        }
        AspDrv_VolumeCommand(SUBADDR_Bass, Bass | Bass_Qf);
    }


    /**
     * update the value of eq to driver including treble,bass,middle
     */
    protected void AUDIODRV_SetEq(int treble, int middle, int bass) {
        // Levels are cached and ORed unmasked with the Cf/Q bits, so they must fit bits 0-4 (0 to
        // 0x1f) or they spill into bits 5-6.
        Treble = treble;
        Middle = middle;
        Bass = bass;
        AspDrv_VolumeCommand(SUBADDR_Treble, Treble | Treble_Cf);
        AspDrv_VolumeCommand(SUBADDR_MIDDLE, Middle | Middle_Qf);
        AspDrv_VolumeCommand(SUBADDR_Bass, Bass | Bass_Qf);
    }

    /**
     * set control of subWoofer
     */
    protected void AUDIODRV_SetSubCtrl(int value) {
        // The same value goes to register 0x11 and the one after it.
        AspDrv_VolumeCommand(SUBADDR_FREQUENCYSELECT, value);
        AspDrv_VolumeCommand(SUBADDR_FREQUENCYSELECT + 1, value);//0X12
    }


    /**
     * set cut off frequency of subWoofer
     */
    protected void AUDIODRV_SetSubCutOff(int value) {
        // The cut-off is stored in DataDao and read back from there when register 0x0C is rebuilt
        // with the cached bass and middle centre frequencies.
        DataDao.getInstance().setSubCutOff(value);
        AspDrv_VolumeCommand(SUBADDR_Bass_MIDDLE_CF, Bass_Cf | Middle_Cf | DataDao.getInstance().getSubCutOff() | 0x04 | 0x80);
    }


    /**
     * Register addresses on the chip; the two bytes after 0x11 are addressed as
     * SUBADDR_FREQUENCYSELECT and SUBADDR_FREQUENCYSELECT + 1.
     */
    private final int SUBADDR_CHANNEL = 0X00;   //input channel
    private final int SUBADDR_MIXING = 0X02;    //mixing volume
    private final int SUBADDR_MIXING_CTRL = 0X03;
    private final int SUBADDR_SOFTMUTE = 0X04;
    private final int SUBADDR_LOUDNESS = 0X07;  //gain, frequency and high boost
    private final int SUBADDR_VOLUME = 0X08;
    private final int SUBADDR_Treble = 0X09;  // Bit5~6: Cf, Bit 0~4: level
    private final int SUBADDR_MIDDLE = 0X0A;   // Bit5~6: Q, Bit 0~4: level
    private final int SUBADDR_Bass = 0X0B;  // Bit5~6: Q, Bit 0~4: level
    private final int SUBADDR_Bass_MIDDLE_CF = 0X0C; // bass Cf, middle Cf and subwoofer cut off
    private final int SUBADDR_FLATTEN = 0X0D;
    private final int SUBADDR_FRATTEN = 0X0E;
    private final int SUBADDR_RLATTEN = 0X0F;
    private final int SUBADDR_RRATTEN = 0X10;
    private final int SUBADDR_FREQUENCYSELECT = 0X11; //subwoofer control

}
