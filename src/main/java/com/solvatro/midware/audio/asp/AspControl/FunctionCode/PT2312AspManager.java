/*
 * Coordinates a PT2312 audio processor: it selects the input channel for a source, applies volume,
 * tone (EQ) and fader/balance, and drives mute through a GPIO helper. A singleton holds the mute
 * flags and the source-to-channel table. Settings live in DataDao2312 and the AudioConstant2312
 * tables, and the channel index g_aud_ch selects which row of Aud_EQ is read or written.
 * AudioSwitch must set that index before EQ or volume calls take effect on the right row. Incoming
 * byte frames and notifications funnel into these setters, and NotyfyMuteState turns the flag map
 * into one mute or unmute action.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import static com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioConstant2312.Aud_EQ;
import static com.solvatro.midware.audio.asp.AspControl.FunctionCode.AudioConstant2312.pEqParam;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midware.misc.GpioOperator;
import com.solvatro.midware.utility.FgeString;

import java.util.HashMap;

/**
 * 管理音效，音量，以及gpio
 */
public class PT2312AspManager {
    private static PT2312AspManager mAspManager;
    private final String TAG = getClass().getSimpleName();
    private final int MUTE = 0;
    private final int UNMUTE = 1;
    /**
     * Flags read by NotyfyMuteState; each is unboxed there, so every key it reads must stay
     * present or the unboxing throws.
     */
    public HashMap<MuteState, Boolean> Mutes = new HashMap<>();
    /**
     * Runs on the main looper; message 0x01 clears the audio-switch flag and NUM_OF_MUTE, then
     * re-evaluates mute and mix so the release takes effect at once.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x01) {
                DataDao2312.getInstance().setAdudioSwitch(false);
                Mutes.put(MuteState.NUM_OF_MUTE, false);
                NotyfyMuteState();
                NotyfyAudioMix();
            }
        }
    };
    /**
     * Each row ties a source id to the ASP input channel and to map_ch, the row index into Aud_EQ
     * that becomes g_aud_ch.
     */
    private AUDIO_INPUT_PORT_STRUCT[] audioInputSelectTbl;

    private PT2312AspManager() {
        //初始化mute
        if (!Mutes.containsKey(MuteState.SEEK_MUTE)) {
            // Seeds every flag that NotyfyMuteState reads with false, so its Boolean unboxing
            // never meets a missing key.
            Mutes.put(MuteState.SEEK_MUTE, false);
        }
        if (!Mutes.containsKey(MuteState.REVERSE_MUTE)) {
            Mutes.put(MuteState.REVERSE_MUTE, false);
        }
        if (!Mutes.containsKey(MuteState.VOL_ZERO_MUTE)) {
            Mutes.put(MuteState.VOL_ZERO_MUTE, false);
        }
        if (!Mutes.containsKey(MuteState.KEY_MUTE)) {
            Mutes.put(MuteState.KEY_MUTE, false);
        }
        if (!Mutes.containsKey(MuteState.BT_UNMUTE)) {
            Mutes.put(MuteState.BT_UNMUTE, false);
        }
        if (!Mutes.containsKey(MuteState.NUM_OF_MUTE)) {
            Mutes.put(MuteState.NUM_OF_MUTE, false);
        }
        //初始化音源映射表
        audioInputSelectTbl = new AUDIO_INPUT_PORT_STRUCT[]{
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_DVD, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_DVD, 1),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_TUNER, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_TUNER, 0),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_SD, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_SD, 9),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_USB, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_USB, 8),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_AUXIN, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_AUXIN, 3),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_MHL, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_MHL, 10),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_FALSH, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_FALSH, 11),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_BT, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_BT, 7),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_IPOD, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_IPOD, 5),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_TV, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_TV, 2),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_NAVI, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_NAV, 6),
                new AUDIO_INPUT_PORT_STRUCT(AudioApi_2312.SOURCE_EXT, AudioApi_2312.CH_SOURCE_ID.CH_SOURCE_EXT, 4)
        };
        //初始化喇叭增益
        for (int i = 0; i < AudioConstant2312.presetVolume.length; i++) {
            // presetVolume is indexed in parallel with PRESET_VOL_TBL; every slot starts at gain 3
            // except MPU_Gain, set to 1 below.
            AudioConstant2312.presetVolume[i] = 3;
        }
        AudioConstant2312.presetVolume[AudioConstant2312.GAIN.MPU_Gain.ordinal()] = 1;

    }

    public static PT2312AspManager getInstance() {
        // Class-level lock makes lazy creation happen once even with concurrent first callers.
        synchronized (PT2312AspManager.class) {
            if (mAspManager == null) {
                mAspManager = new PT2312AspManager();
            }
            return mAspManager;
        }
    }

    private int getMixVolume() {
        // Scales the stored volume by the mix scale in tenths with integer truncation, e.g. volume
        // 20 and scale 5 give 20*5/10 = 10.
        return DataDao2312.getInstance().getmEQBalances()[1] * DataDao2312.getInstance().getSoundMixScale() / 10;
    }

    public void AUDIODRV_SetLoundness(boolean bboole) {
        // Re-sends the stored volume to the chip without saving it again.
        int vol = DataDao2312.getInstance().getmEQBalances()[1];
        setVolumeVal(vol, false);
    }

    int AUD_GetBass() {
        int gAud_ch = DataDao2312.getInstance().getG_aud_ch();
        // An EqSort below 6 names a preset, so the band comes from that pEqParam row; 6 or more
        // means user values kept in the channel's Aud_EQ row. Example: EqSort 2 returns
        // pEqParam[2].bBass.
        if (Aud_EQ[gAud_ch].bEqSort < 0x06)
            return pEqParam[Aud_EQ[gAud_ch].bEqSort].bBass;
        else
            return Aud_EQ[gAud_ch].bBass;
    }

    int AUD_GetMiddle() {
        int gAud_ch = DataDao2312.getInstance().getG_aud_ch();
        if (Aud_EQ[gAud_ch].bEqSort < 0x06)
            return pEqParam[Aud_EQ[gAud_ch].bEqSort].bMiddle;
        else
            return Aud_EQ[gAud_ch].bMiddle;
    }

    int AUD_GetTreble() {
        int gAud_ch = DataDao2312.getInstance().getG_aud_ch();
        Log.d("xxx23", "Aud_EQ =" + (Aud_EQ == null));
        Log.d("xxx23", "CurrentSource =" + gAud_ch);
        Log.d("xxx23", "Aud_EQ.length =" + Aud_EQ.length);
        if (Aud_EQ[gAud_ch].bEqSort < 0x06)
            return pEqParam[Aud_EQ[gAud_ch].bEqSort].bTreble;
        else
            return Aud_EQ[gAud_ch].bTreble;
    }

    public void AUD_SetBass(int bBass) {
        Log.d(TAG, "AUD_SetBass: bBass" + bBass);
        int uiSet;
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        // Leaving a preset copies its treble and middle into the channel row, so only bass changes
        // from the preset sound once the row is marked user (6).
        if (Aud_EQ[g_aud_ch].bEqSort < 0x06) {
            uiSet = Aud_EQ[g_aud_ch].bEqSort;
            Aud_EQ[g_aud_ch].bTreble = pEqParam[uiSet].bTreble;
            Aud_EQ[g_aud_ch].bMiddle = pEqParam[uiSet].bMiddle;
        }
        Aud_EQ[g_aud_ch].bEqSort = 6;
        Aud_EQ[g_aud_ch].bBass = bBass;

        // Uses AudioAPI rather than AudioApi_2312, with treble, middle, bass order.
        AudioAPI.getInstance().AudioApi_SetEq(Aud_EQ[g_aud_ch].bTreble, Aud_EQ[g_aud_ch].bMiddle, bBass);

    }

    public void AUD_SetBassCQ(int Qfactor, int Cfreq) {
        Log.d(TAG, "AUD_SetBassCQ:Qfactor:" + Qfactor + "Cfreq:" + Cfreq);
    }

    public void AUD_SetCutOff(int Cfreg) {

    }

    public void AUD_SetFaderBalance(int bFader, int bBalance) {
        // Persists fader and balance first so a later AudioSwitch reapplies these values.
        DataDao2312.getInstance().setFader(bFader);
        DataDao2312.getInstance().setBalance(bBalance);
        AudioApi_2312.getInstance().AudioApi_SetFadeBalance(bFader, bBalance);
    }

    public void AUD_SetMiddle(int bMiddle) {
        int uiSet;
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        Log.d(TAG, "AUD_SetMiddle:" + bMiddle);
        // Same preset-to-user conversion as AUD_SetBass, keeping the preset's treble and bass.
        if (Aud_EQ[g_aud_ch].bEqSort < 0x06) {
            uiSet = Aud_EQ[g_aud_ch].bEqSort;
            Aud_EQ[g_aud_ch].bTreble = pEqParam[uiSet].bTreble;
            Aud_EQ[g_aud_ch].bBass = pEqParam[uiSet].bBass;

        }
        Aud_EQ[g_aud_ch].bEqSort = 6;
        Aud_EQ[g_aud_ch].bMiddle = bMiddle;
        AudioAPI.getInstance().AudioApi_SetEq(Aud_EQ[g_aud_ch].bTreble, bMiddle, Aud_EQ[g_aud_ch].bBass);
    }

    public void AUD_SetMiddleCQ(int Qfactor, int Cfreq) {
        Log.d(TAG, "AUD_SetMiddleCQ:Qfactor:" + Qfactor + "Cfreq:" + Cfreq);
        // Forwards centre frequency first, then Q, the reverse of this method's parameter order.
        AudioAPI.getInstance().AudioApi_SetMiddleCQ(Cfreq, Qfactor);
    }

    public void AUD_SetSubWoofer(int subWooferVol) {
        // Caps the level at 14; lower values, including negatives, pass unchanged.
        subWooferVol = (subWooferVol > 14) ? 14 : subWooferVol;
        DataDao2312.getInstance().setSub_woofer_vol(subWooferVol);//update sub_woofer_vol
        GetAspSwitch(AudioConstant2312.SUBW.SUBWOOFER.ordinal());
    }

    public void AUD_SetTreble(int bTreble) {
        int uiSet;
        Log.d(TAG, "AUD_SetTreble:bTreble:" + bTreble);
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();
        // Same preset-to-user conversion, keeping the preset's middle and bass.
        if (Aud_EQ[g_aud_ch].bEqSort < 0x06) {
            uiSet = Aud_EQ[g_aud_ch].bEqSort;
            Aud_EQ[g_aud_ch].bMiddle = pEqParam[uiSet].bMiddle;
            Aud_EQ[g_aud_ch].bBass = pEqParam[uiSet].bBass;
        }
        Aud_EQ[g_aud_ch].bEqSort = 6;
        Aud_EQ[g_aud_ch].bTreble = bTreble;

        AudioAPI.getInstance().AudioApi_SetEq(bTreble, Aud_EQ[g_aud_ch].bMiddle, Aud_EQ[g_aud_ch].bBass);
    }

    public void AUD_SetTrebleCQ(int Qfactor, int Cfreq) {
        Log.d(TAG, "AUD_SetTrebleCQ:Qfactor:" + Qfactor + "Cfreq:" + Cfreq);
        AudioAPI.getInstance().AudioApi_SetTrebleCQ(Cfreq, Qfactor);
    }

    public void AUD_SetType(int eqType) {
        // Applies the EQ before storing the new sort; for type 6 SetEqSetting reads the channel's
        // saved user bands. The type is also kept in mEQBalances slot 0.
        SetEqSetting(eqType);
        int g_source = DataDao2312.getInstance().getG_aud_ch();
        Aud_EQ[g_source].bEqSort = eqType;
        DataDao2312.getInstance().setmEQBalances(0, (byte) eqType);
    }

    public void AudioApi_SetMute() {
        // Mute sets the GPIO user-key mute and also mutes the chip; unmute only clears the GPIO
        // flag.
        GpioOperator.getGpioOperator().setMute_UserKeyMute(true);
        AudioApi_2312.getInstance().AUD_Mute();
    }

    public void AudioApi_SetUnMute() {
        GpioOperator.getGpioOperator().setMute_UserKeyMute(false);
    }

    /**
     * 不同音源切换，设置音量，Eq等
     */
    void AudioSwitch(int source) {
        // Maps incoming codes to table sources: 5 to tuner, 20 to SD, 12 to AUX-in, and any other
        // code to SD.
        if (source == 5) {
            source = AudioApi_2312.SOURCE_TUNER;
        } else if (source == 20) {
            source = AudioApi_2312.SOURCE_SD;
        } else if (source == 12) {
            source = AudioApi_2312.SOURCE_AUXIN;
        } else {
            source = AudioApi_2312.SOURCE_SD;
        }
        Log.d("AudioSwitch:", "source::" + source);
        // On the first matching row, select the chip input, then record map_ch as g_aud_ch before
        // reapplying main volume, that row's stored EQ bands and fader/balance. With no match,
        // nothing on the chip changes.
        for (int i = 0; i < audioInputSelectTbl.length; i++) {
            if (audioInputSelectTbl[i].source == source) {
                AudioApi_2312.getInstance().AudioApi_SetChannel(audioInputSelectTbl[i].ch_asp.ordinal());
                DataDao2312.getInstance().setG_aud_ch(audioInputSelectTbl[i].map_ch);
                AudioApi_2312.getInstance().AUD_SetVolume(DataDao2312.getInstance().getbMainVolume());
                AudioApi_2312.getInstance().AudioApi_SetEq(Aud_EQ[audioInputSelectTbl[i].map_ch].bTreble, Aud_EQ[audioInputSelectTbl[i].map_ch].bMiddle, Aud_EQ[audioInputSelectTbl[i].map_ch].bBass);
                AudioApi_2312.getInstance().AUD_SetFaderBalance(DataDao2312.getInstance().getFader(), DataDao2312.getInstance().getBalance());
                break;
            }
        }
        // GPIO 6 is driven to 0 for the tuner and to 1 for every other source.
        if (source==AudioApi_2312.SOURCE_TUNER) {
            Log.d("AudioSwitch:", "JniBodaUtil.gpioOutputSet(JniBodaUtil.GPIO_INDEX_GPIO_O_PI02_CTL, 1);");
            JniBodaUtil.gpioOutputSet(6, 0);
        } else {
            Log.d("AudioSwitch:", "JniBodaUtil.gpioOutputSet(JniBodaUtil.GPIO_INDEX_GPIO_O_PI02_CTL, 0);");
            JniBodaUtil.gpioOutputSet(6, 1);
        }

    }

    public boolean GetAspSwitch(int function) {
        // Returns true for every function code.
        return true;
    }

    int GetPresetVol(int presource) {
        // Finds presource in PRESET_VOL_TBL and returns the gain at the same index; an unknown
        // source gets the default gain 3.
        for (int i = 0; i < AudioConstant2312.PRESET_VOL_TBL.length; i++) {
            if (AudioConstant2312.PRESET_VOL_TBL[i] == presource) {
                return AudioConstant2312.presetVolume[i];
            }
        }
        return 0x03;
    }

    public void InitAudioDrv() {
        Drv_audio_2312.getInstance().AUDIODRV_Init();

    }

    public void NotyfyAudioMix() {
        Log.i(TAG, "==NotyfyAudioMix==");

        // Only logs the current channel and flags; no audio state changes here.
        int g_source = DataDao2312.getInstance().getG_aud_ch();
        Log.i(TAG, "CurrentSource =" + g_source);
        Log.i(TAG, "isNaviSpeech =" + DataDao2312.getInstance().isAdudioSwitch());
        Log.i(TAG, "isAdudioSwitch =" + DataDao2312.getInstance().isNaviSpeech());
        Log.i(TAG, "isMuteKey =" + DataDao2312.getInstance().isMuteKey());
        Log.i(TAG, "isReverse =" + DataDao2312.getInstance().isReverse());
    }

    public void NotyfyAudioSwitch() {
        Log.i(TAG, "==NotyfyAudioSwitch==");
        boolean isThirdMulti = DataDao2312.getInstance().isThirdMulti();
        Log.i(TAG, "isThirdMulti =" + isThirdMulti);
        boolean isTalking = DataDao2312.getInstance().isTalking();
        Log.i(TAG, "isTalking =" + isTalking);
        // A third-party multimedia stream or an active call forces code 20, which AudioSwitch
        // routes to SD; otherwise the stored audio source is used.
        if (isThirdMulti || isTalking) {
            AudioSwitch(20);
        } else {
            AudioSwitch(DataDao2312.getInstance().getAudioSource());
        }

    }


    public void NotyfyAudioVolume() {

        int g_source = DataDao2312.getInstance().getG_aud_ch();
        Log.i(TAG, "NotyfyAudioVolume|CurrentSource =" + g_source);
        Log.i(TAG, "NotyfyAudioVolume|isNaviSpeech =" + DataDao2312.getInstance().isNaviSpeech());
        Log.i(TAG, "NotyfyAudioVolume|Volume =" + DataDao2312.getInstance().getmEQBalances()[1]);
        // Reapplies the volume kept in mEQBalances slot 1 and saves it back under the current
        // volume type.
        setVolumeVal(DataDao2312.getInstance().getmEQBalances()[1], true);
    }

    public void NotyfyMuteState() {
        Log.i(TAG, "==NotyfyMuteState==");
        int g_source = DataDao2312.getInstance().getG_aud_ch();

        // Checks run in priority order: NUM_OF_MUTE and KEY_MUTE mute; BT_UNMUTE then unmutes
        // regardless of the later flags; then seek, reverse or zero-volume mute; otherwise unmute.
        if (Mutes.get(MuteState.NUM_OF_MUTE)) {//MUTE
            Log.i(TAG, "NotyfyMuteState|NUM_OF_MUTE");
            AudioApi_SetMute();
        } else if (Mutes.get(MuteState.KEY_MUTE)) {//MUTE
            Log.i(TAG, "NotyfyMuteState|KEY_MUTE");
            AudioApi_SetMute();
        } else if (Mutes.get(MuteState.BT_UNMUTE)) {//UNMUTE
            Log.i(TAG, "NotyfyMuteState|BT_UNMUTE");
            AudioApi_SetUnMute();
        } else if (g_source == 2 && Mutes.get(MuteState.SEEK_MUTE) ||
                Mutes.get(MuteState.REVERSE_MUTE) || Mutes.get(MuteState.VOL_ZERO_MUTE)) {//MUTE
            Log.i(TAG, "NotyfyMuteState|OTHER_MUTE");

            AudioApi_SetMute();
        } else {//UNMUTE
            Log.i(TAG, "NotyfyMuteState|OTHER_UNMUTE");
            AudioApi_SetUnMute();
        }
    }


    public void SetAspSwitch(int function, boolean ogAudioOn) {


    }

    public void SetEqSetting(int Sort) {
        int gAud_ch = DataDao2312.getInstance().getG_aud_ch();
        int Treble, Middle, Bass;
        // Below 6 the three bands come from the preset table; otherwise from the current channel's
        // user row.
        if (Sort < 0x06) {
            Treble = AudioConstant2312.pEqParam[Sort].bTreble;
            Middle = AudioConstant2312.pEqParam[Sort].bMiddle;
            Bass = AudioConstant2312.pEqParam[Sort].bBass;
        } else {
            Treble = AudioConstant2312.Aud_EQ[gAud_ch].bTreble;
            Middle = AudioConstant2312.Aud_EQ[gAud_ch].bMiddle;
            Bass = AudioConstant2312.Aud_EQ[gAud_ch].bBass;
        }

        AudioApi_2312.getInstance().AudioApi_SetEq(Treble, Middle, Bass);
    }

    public void setVolumeVal(int val, boolean isSaveData) {
        Log.i(TAG, "setVolumeVal|val =" + val + ",isSaveData =" + isSaveData);
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();

        if (isSaveData) {
            // When saving, the value goes to the main or BT volume slot chosen by the current
            // volume type. It is also stored as a byte in mEQBalances slot 1, so values above 127
            // wrap.
            switch (DataDao2312.getInstance().getmVolumeType()) {
                case MainVolume:
                    DataDao2312.getInstance().setbMainVolume(val);
                    break;
                case BTVolume:
                    DataDao2312.getInstance().setbBTVolume(val);
                    break;
            }
            DataDao2312.getInstance().setmEQBalances(1, (byte) val);
        }
        Log.i(TAG, "setVolumeVal2222222222" + val + ",isSaveData =" + isSaveData);
        // The preset gain is looked up through A2P_source, which converts the audio source into a
        // preset-volume key before GetPresetVol matches it.
        AudioApi_2312.getInstance().AudioApi_SetVolume(val, GetPresetVol(AudioConstant2312.A2P_source[DataDao2312.getInstance().getAudioSource()]), g_aud_ch);
    }

    /**
     * Same saving steps as setVolumeVal but never sends anything to the chip.
     */
    public void setVolumeValonlysave(int val, boolean isSaveData, boolean flagth) {//确保只保存
        Log.i(TAG, "setVolumeVal|val =" + val + ",isSaveData =" + isSaveData);
        int g_aud_ch = DataDao2312.getInstance().getG_aud_ch();

        if (isSaveData) {
            switch (DataDao2312.getInstance().getmVolumeType()) {
                case MainVolume:
                    DataDao2312.getInstance().setbMainVolume(val);
                    break;
                case BTVolume:
                    DataDao2312.getInstance().setbBTVolume(val);
                    break;
            }
            DataDao2312.getInstance().setmEQBalances(1, (byte) val);
        }
    }

    public void userSetEQBalances(byte[] zByte) {
        Log.d(TAG, "userSetEQBalances " + zByte.length + FgeString.bytes2HexString(zByte, zByte.length));

        //设置前后左右均衡
        AudioApi_2312.getInstance().AudioApi_SetFadeBalance(zByte[4], zByte[5], zByte[6], zByte[7]);
        AUD_SetSubWoofer(zByte[8]);
    }


    public void userSetEQTypesByte(byte[] zByte) {
        Log.i(TAG, "userSetEQTypesByte|" + zByte.length);
        // Byte 2 is read before the length check, so callers must pass at least 3 bytes even for
        // frames that will be dropped.
        Log.i(TAG, "userSetEQTypesByte|" + zByte[2]);

        // Frames shorter than 0x1f (31) bytes are ignored.
        if (zByte.length < 0x1f) {//幅长
            return;
        }
        // Byte 2 selects EQ type 0 to 6, where 6 is the user EQ; any other value leaves the EQ
        // unchanged.
        switch (zByte[2]) {
            case 0:
                AUD_SetType(0);
                break;
            case 1:
                AUD_SetType(1);
                break;
            case 2:
                AUD_SetType(2);
                break;
            case 3:
                AUD_SetType(3);
                break;
            case 4:
                AUD_SetType(4);
                break;
            case 5:
                AUD_SetType(5);
                break;
            case 6:
                Log.i(TAG, "USER_EQ:");
                AUD_SetType(6);
                break;
        }
    }


    /**
     * Constructed only with source, ASP channel and map_ch; ch_4052 is left null.
     */
    class AUDIO_INPUT_PORT_STRUCT {
        int source;
        AudioApi_2312.CH_SOURCE_ID ch_asp;
        AudioApi_2312.IC4052_CH_ID ch_4052;
        int map_ch;

        public AUDIO_INPUT_PORT_STRUCT(int source, AudioApi_2312.CH_SOURCE_ID ch, int map_ch) {
            this.source = source;
            this.ch_asp = ch;
            this.map_ch = map_ch;
        }
    }

    /**
     * Only six of these keys are seeded in Mutes; NUM_OF_MUTE is used as a flag in its own right,
     * set false by the handler and checked first by NotyfyMuteState.
     */
    public enum MuteState {
        SYSTEM_MUTE,
        POWER_MUTE,
        KEY_MUTE,    //按键MUTE
        VOL_ZERO_MUTE,
        TV_MUTE,
        REVERSE_MUTE,
        BT_UNMUTE,
        NUM_OF_MUTE,
        SEEK_MUTE
    }
}
