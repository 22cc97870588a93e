/*
 * Singleton that turns head-unit audio requests into AudioAPI calls: EQ presets and levels,
 * subwoofer, volume, fader and balance, mute arbitration and input-source switching. Per-channel
 * EQ state lives in AudioAsp7719Constant.Aud_EQ, indexed by DataDao's current audio channel.
 * Because of that index, the channel must be set before any EQ setter runs, as AudioSwitch does.
 * Mute requests set a flag in Mutes and then call NotyfyMuteState, which chooses one mute or
 * unmute by a fixed priority. Switching a source starts a timed mute. Its delayed handler message
 * clears the mute and then re-runs NotyfyMuteState, NotyfyAudioMix and NotyfyAudioVolume in that
 * order.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.app.DefaultSharedUtil;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.audio.asp.AspControl.AspData.DataDao;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.CurrentVolumeRepCanbus;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;

/**
 * Obtain the single instance through getInstance; the constructor is private and seeds the mute
 * map, the delay handler and the preset gain table.
 */
public class AspManager {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * True after AudioApi_SetUnMute and false after AudioApi_SetMute, so it records the last
     * command this class sent rather than anything read back from the hardware.
     */
    public boolean CURRENTUNMUTESTATE = true;

    /**
     * Last source passed to AudioSwitch; -1 matches no source, so the first switch always runs.
     */
    public int lastsource = -1;

    private final int MUTE = 0;
    private final int UNMUTE = 1;
    /**
     * One flag per mute reason, read with unboxing by NotyfyMuteState, so every reason it reads
     * must already be a key or the read throws NullPointerException; the constructor seeds all of
     * them as false.
     */
    public HashMap<MuteState, Boolean> Mutes;

    /**
     * Loop condition of the volume report thread; cleared after the first successful report, which
     * ends that thread.
     */
    private boolean firstRepVol2Can = true;

    /**
     * Created and started only on the first NotyfyAudioVolume call while it is still null.
     */
    private Thread threadRepVol;

    public void InitAudioDrv() {
        AudioDrv.getInstance().AUDIODRV_Init();
    }

    /**
     * The mute command is sent before the state flag is cleared, whereas AudioApi_SetUnMute sets
     * the flag before sending.
     */
    public void AudioApi_SetMute() {
        Log.d("AudioApi_SetMute","");
        AudioAPI.getInstance().AudioApi_SetMute();
        CURRENTUNMUTESTATE = false;
    }

    public void AudioApi_SetUnMute() {
        Log.d("AudioApi_SetUnMute","");
        CURRENTUNMUTESTATE = true;
        AudioAPI.getInstance().AudioApi_SetUnMute();
    }

    /**
     * Derived from CURRENTUNMUTESTATE, so it reflects the last mute or unmute this class issued.
     */
    public boolean IsAudioMuteOn() {
        return !CURRENTUNMUTESTATE;
    }

    /**
     * Needs at least nine bytes: bytes 4 to 7 are the four speaker attenuations sent together, and
     * byte 8 is the subwoofer level, which AUD_SetSubWoofer caps at 14 and sends only while the
     * SUBWOOFER switch is on.
     */
    public void userSetEQBalances(byte[] userByte) {
        Log.d(TAG,"userSetEQBalances "+userByte.length+ FgeString.bytes2HexString(userByte, userByte.length));
        AudioAPI.getInstance().AudioApi_SetSpeakerAttenuation(userByte[4], userByte[5], userByte[6], userByte[7]);
        AUD_SetSubWoofer(userByte[8]);
    }


    /**
     * Byte 2 picks a preset (0 to 5) or the user EQ (6); any other value changes nothing. In
     * 10-band mode, bytes 13, 14 and 15 are bass, middle and treble offsets centred on 5 and added
     * to the preset level, so byte 15 = 7 raises treble by 2 and 3 lowers it by 2. That mode needs
     * 16 bytes, and the user EQ outside it needs 31.
     */
    public void userSetEQTypesByte(byte[] userByte) {
        Log.i(TAG, "userSetEQTypesByte|" + userByte.length);
        // With fewer than three bytes there is no type byte, so nothing is applied.
        if (userByte.length < 3) {
            return;
        }
        Log.i(TAG, "userSetEQTypesByte|" + userByte[2]);
        switch (userByte[2]) {
            case 0:
                // Each preset case first calls AUD_SetType so bEqSort holds the preset. The first
                // level setter then copies the other two levels from pEqParam into Aud_EQ and
                // marks the channel custom (6). Later setters skip that copy, so values already
                // written are kept.
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(0);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_flat_treble_Cfreq);
                    // With byte 15 = 5 the offset is zero and the preset treble constant is sent
                    // unchanged.
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_flat_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_flat_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_flat_qfactor_bass, AudioAsp7719Constant.g_eq_flat_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_flat_middle+ (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_flat_qfactor_mid, AudioAsp7719Constant.g_eq_flat_middle_Cfreq);


                } else {
                    // Outside 10-band mode the preset constants are sent with no user offsets, and
                    // the array only needs the three bytes checked above.
                    AUD_SetType(0);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_flat_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_flat_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_flat_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_flat_qfactor_bass, AudioAsp7719Constant.g_eq_flat_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_flat_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_flat_qfactor_mid, AudioAsp7719Constant.g_eq_flat_middle_Cfreq);
                }
                break;
            // Same steps as case 0, using the g_eq_pop_* constants.
            case 1:
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(1);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_pop_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_pop_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_pop_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_pop_qfactor_bass, AudioAsp7719Constant.g_eq_pop_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_pop_middle + (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_pop_qfactor_mid, AudioAsp7719Constant.g_eq_pop_middle_Cfreq);
                } else {
                    AUD_SetType(1);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_pop_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_pop_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_pop_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_pop_qfactor_bass, AudioAsp7719Constant.g_eq_pop_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_pop_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_pop_qfactor_mid, AudioAsp7719Constant.g_eq_pop_middle_Cfreq);
                }
                break;
            // Same steps as case 0, using the g_eq_techno_* constants.
            case 2:
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(2);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_techno_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_techno_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_techno_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_techno_qfactor_bass, AudioAsp7719Constant.g_eq_techno_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_techno_middle + (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_techno_qfactor_mid, AudioAsp7719Constant.g_eq_techno_middle_Cfreq);
                } else {
                    AUD_SetType(2);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_techno_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_techno_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_techno_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_techno_qfactor_bass, AudioAsp7719Constant.g_eq_techno_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_techno_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_techno_qfactor_mid, AudioAsp7719Constant.g_eq_techno_middle_Cfreq);
                }
                break;
            // Same steps as case 0, using the g_eq_rock_* constants.
            case 3:
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(3);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_rock_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_rock_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_rock_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_rock_qfactor_bass, AudioAsp7719Constant.g_eq_rock_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_rock_middle + (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_rock_qfactor_mid, AudioAsp7719Constant.g_eq_rock_middle_Cfreq);
                } else {
                    AUD_SetType(3);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_rock_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_rock_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_rock_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_rock_qfactor_bass, AudioAsp7719Constant.g_eq_rock_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_rock_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_rock_qfactor_mid, AudioAsp7719Constant.g_eq_rock_middle_Cfreq);
                }
                break;
            // Same steps as case 0, using the g_eq_classic_* constants.
            case 4:
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(4);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_classic_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_classic_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_classic_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_classic_qfactor_bass, AudioAsp7719Constant.g_eq_classic_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_classic_middle + (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_classic_qfactor_mid, AudioAsp7719Constant.g_eq_classic_middle_Cfreq);
                } else {
                    AUD_SetType(4);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_classic_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_classic_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_classic_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_classic_qfactor_bass, AudioAsp7719Constant.g_eq_classic_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_classic_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_classic_qfactor_mid, AudioAsp7719Constant.g_eq_classic_middle_Cfreq);
                }
                break;
            // Same steps as case 0, using the g_eq_jazz_* constants.
            case 5:
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    AUD_SetType(5);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_jazz_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_jazz_treble + (userByte[15] - 5));

                    AUD_SetBass(AudioAsp7719Constant.g_eq_jazz_bass + (userByte[13] - 5));
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_jazz_qfactor_bass, AudioAsp7719Constant.g_eq_jazz_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_jazz_middle + (userByte[14] - 5));
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_jazz_qfactor_mid, AudioAsp7719Constant.g_eq_jazz_middle_Cfreq);
                } else {
                    AUD_SetType(5);
                    AUD_SetTrebleCQ(0, AudioAsp7719Constant.g_eq_jazz_treble_Cfreq);
                    AUD_SetTreble(AudioAsp7719Constant.g_eq_jazz_treble);

                    AUD_SetBass(AudioAsp7719Constant.g_eq_jazz_bass);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_jazz_qfactor_bass, AudioAsp7719Constant.g_eq_jazz_bass_Cfreq);
                    AUD_SetMiddle(AudioAsp7719Constant.g_eq_jazz_middle);
                    AUD_SetMiddleCQ(AudioAsp7719Constant.g_eq_jazz_qfactor_mid, AudioAsp7719Constant.g_eq_jazz_middle_Cfreq);
                }
                break;
            // User EQ: in 10-band mode the three levels are averaged from band bytes; otherwise
            // each level, centre frequency and Q factor comes packed in bytes 27 to 30.
            case 6:
                Log.i(TAG, "USER_EQ:");
                if (DataDao.getInstance().EQ_10_TYPE) {
                    if (userByte.length < 16 ) {
                        return;
                    }
                    // Integer division truncates, and Java bytes are signed. Bytes 3 to 6 = 6, 6,
                    // 7, 7 sum to 26, 26 / 4 = 6, plus 4, plus (byte 13 - 5); with byte 13 = 5 the
                    // result is 10.
                    int avg_t = userByte[3] + userByte[4] + userByte[5] + userByte[6];
                    avg_t = avg_t / 4 + 4 + (userByte[13] - 5);//bass

                    int avg_m = userByte[7] + userByte[8] + userByte[9] + userByte[10];
                    avg_m = avg_m / 4 + 4 + (userByte[14] - 5);//middle

                    // Two bands only, so the sum is halved: bytes 11 and 12 = 9 and 8 give 17 / 2
                    // = 8, plus 4, plus the byte 15 offset.
                    int avg_b = userByte[11] + userByte[12];
                    avg_b = avg_b / 2 + 4 + (userByte[15] - 5);//treble

                    // AUD_Set10EQ takes treble, middle, bass in that order, so avg_b goes out as
                    // treble and avg_t as bass. In 10-band mode AUD_SetType(6) afterwards sends no
                    // levels and only records the type; only the bass Q and centre use the flat
                    // constants here.
                    AUD_Set10EQ(avg_b, avg_m, avg_t);
                    AUD_SetType(6);
                    AUD_SetBassCQ(AudioAsp7719Constant.g_eq_flat_qfactor_bass, AudioAsp7719Constant.g_eq_flat_bass_Cfreq);
                } else {

                    if (userByte.length < 31 ) {
                        return;
                    }
                    // AUD_SetType(6) first re-sends the channel's stored custom levels; each
                    // setter below then sends all three levels again with one value changed.
                    AUD_SetType(6);

                    // bytes 27..29: upper bits centre frequency, lower 5 bits level; byte 30: Q factors
                    AUD_SetTrebleCQ(0, userByte[29] & 0xe0);
                    // The masked values are passed without shifting: byte 29 = 0x4A sends centre
                    // 0x40 (64) and level 0x0A (10), and the treble Q factor is always 0.
                    AUD_SetTreble(userByte[29] & 0x1f);


                    AUD_SetBass(userByte[27] & 0x1f);
                    // Bits 0 and 1 of byte 30 give the bass Q factor (0 to 3).
                    AUD_SetBassCQ((userByte[30]) & 0x03, userByte[27] & 0xe0);

                    AUD_SetMiddle(userByte[28] & 0x1f);
                    // Bits 2 and 3 of byte 30 are passed unshifted, so the middle Q factor arrives
                    // as 0, 4, 8 or 12.
                    AUD_SetMiddleCQ((userByte[30]) & 0x0c, userByte[28] & 0xe0);


                }
                break;
        }

    }

    private static AspManager mAspManager = null;

    /**
     * Creation and return happen under the class lock, so concurrent first calls get the same
     * instance.
     */
    public static AspManager getInstance() {
        synchronized (AspManager.class) {
            if (mAspManager == null) {
                mAspManager = new AspManager();
            }
            return mAspManager;
        }
    }

    /**
     * Bound to the main looper, so the end of a timed mute always runs on the main thread,
     * whatever thread started it.
     */
    Handler mHandler;
    private final int MUTE_DELAY_MSG = 1;

    /**
     * SYSTEM_MUTE and TV_MUTE are not seeded by the constructor, so Mutes has no entry for them
     * unless one is put elsewhere.
     */
    public enum MuteState {
        SYSTEM_MUTE,
        POWER_MUTE,
        KEY_MUTE,
        VOL_ZERO_MUTE,
        TV_MUTE,
        REVERSE_MUTE,
        BT_UNMUTE,
        NUM_OF_MUTE,
        SEEK_MUTE,
        FORCE_TEST_UMMUTE,
        CAMERA_NEEDMUTE
    }

    private AspManager() {
        // The map starts empty, so each containsKey check below passes and every listed reason
        // starts as false.
        Mutes = new HashMap<MuteState, Boolean>();

        if ( !Mutes.containsKey(MuteState.SEEK_MUTE) )
            Mutes.put( MuteState.SEEK_MUTE, false);

        if ( !Mutes.containsKey(MuteState.REVERSE_MUTE) )
            Mutes.put( MuteState.REVERSE_MUTE, false);

        if ( !Mutes.containsKey(MuteState.VOL_ZERO_MUTE) )
            Mutes.put( MuteState.VOL_ZERO_MUTE, false);


        if ( !Mutes.containsKey(MuteState.KEY_MUTE) )
            Mutes.put( MuteState.KEY_MUTE, false);



        if ( !Mutes.containsKey(MuteState.BT_UNMUTE) )
            Mutes.put( MuteState.BT_UNMUTE, false);

        if ( !Mutes.containsKey(MuteState.NUM_OF_MUTE) )
            Mutes.put( MuteState.NUM_OF_MUTE, false);


        if ( !Mutes.containsKey(MuteState.POWER_MUTE) )
            Mutes.put( MuteState.POWER_MUTE, false);

        if ( !Mutes.containsKey(MuteState.CAMERA_NEEDMUTE) )
            Mutes.put( MuteState.CAMERA_NEEDMUTE, false);

        if ( !Mutes.containsKey(MuteState.FORCE_TEST_UMMUTE) )
            Mutes.put( MuteState.FORCE_TEST_UMMUTE, false);


        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // ends the temporary mute started by set_NUM_OF_MUTE
                    case MUTE_DELAY_MSG:
                        // The switch flag is cleared before the re-evaluation so that
                        // NotyfyAudioMix sees the source switch as finished and may re-enable
                        // mixing.
                        DataDao.getInstance().setAdudioSwitch(false);
                        Mutes.put(MuteState.NUM_OF_MUTE, false);
                        NotyfyMuteState();
                        NotyfyAudioMix();
                        NotyfyAudioVolume();
                        break;
                }
            }
        };

        // stored gains override the preset gains
        AudioAsp7719Constant.presetVolume = DataDao.getInstance().getPresetGainList();
        // A stored gain of 0 or less keeps the list value. Positions 4, 7, 11 and 14 are the
        // presetVolume slots that GetPresetVol returns for the matching PRESET_VOL_TBL entries,
        // and the byte cast keeps only the low eight bits.
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainRadio.getKey()) > 0) {
            AudioAsp7719Constant.presetVolume[4] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainRadio.getKey());
        }
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainTV.getKey()) > 0) {
            AudioAsp7719Constant.presetVolume[7] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainTV.getKey());
        }
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainAuxin.getKey()) > 0) {
            AudioAsp7719Constant.presetVolume[11] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainAuxin.getKey());
        }
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainBT.getKey()) > 0) {
            AudioAsp7719Constant.presetVolume[14] = (byte) DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioGainBT.getKey());
        }
    }


    /**
     * Sends the three levels straight to AudioAPI without updating Aud_EQ, unlike AUD_SetTreble,
     * AUD_SetMiddle and AUD_SetBass.
     */
    void AUD_Set10EQ(int trb, int mid, int bass) {
        SolvatroLog.d("Asp", "[AUD_Set10EQ]");
        AudioAPI.getInstance().AudioApi_SetEq(trb, mid, bass);
    }

    /**
     * SetEqSetting runs before bEqSort is updated, using the new type: a preset sends pEqParam
     * levels and 6 sends the channel's stored levels. The type is then kept in Aud_EQ and in byte
     * 0 of mEQBalances. A type from 0 to 5 must be a valid pEqParam index.
     */
    public void AUD_SetType(int type) {
        SetEqSetting(type);
        int source = DataDao.getInstance().getG_aud_ch();
        AudioAsp7719Constant.Aud_EQ[source].bEqSort = type;
        DataDao.getInstance().setmEQBalances(0, (byte) type);
    }

    /**
     * While the channel still uses a preset, the preset's middle and bass are copied in first, so
     * the custom EQ starts from what was audible. The channel is then marked custom (6) and all
     * three levels are sent.
     */
    public void AUD_SetTreble(int treble) {
        Log.d(TAG, "AUD_SetTreble:bTreble:" + treble);
        int source = DataDao.getInstance().getG_aud_ch();
        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6) {
            AudioAsp7719Constant.Aud_EQ[source].bMiddle = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bMiddle;
            AudioAsp7719Constant.Aud_EQ[source].bBass = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bBass;
        }
        AudioAsp7719Constant.Aud_EQ[source].bEqSort = 6;
        AudioAsp7719Constant.Aud_EQ[source].bTreble = treble;


        AudioAPI.getInstance().AudioApi_SetEq(AudioAsp7719Constant.Aud_EQ[source].bTreble, AudioAsp7719Constant.Aud_EQ[source].bMiddle, AudioAsp7719Constant.Aud_EQ[source].bBass);

    }

    /**
     * Same as AUD_SetTreble, but it keeps the preset treble and bass and replaces the middle.
     */
    public void AUD_SetMiddle(int middle) {
        int source = DataDao.getInstance().getG_aud_ch();
        Log.d(TAG, "AUD_SetMiddle:" + middle);
        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6) {
            AudioAsp7719Constant.Aud_EQ[source].bTreble = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bTreble;
            AudioAsp7719Constant.Aud_EQ[source].bBass = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bBass;
        }
        AudioAsp7719Constant.Aud_EQ[source].bEqSort = 6;
        AudioAsp7719Constant.Aud_EQ[source].bMiddle = middle;

        AudioAPI.getInstance().AudioApi_SetEq(AudioAsp7719Constant.Aud_EQ[source].bTreble, AudioAsp7719Constant.Aud_EQ[source].bMiddle, AudioAsp7719Constant.Aud_EQ[source].bBass);
    }

    /**
     * A preset channel reports the preset table value; a custom channel reports its stored bass.
     */
    int AUD_GetBass() {
        int source = DataDao.getInstance().getG_aud_ch();

        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6)
            return AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bBass;

        return AudioAsp7719Constant.Aud_EQ[source].bBass;
    }

    /**
     * Same as AUD_SetTreble, but it keeps the preset treble and middle and replaces the bass.
     */
    public void AUD_SetBass(int bass) {
        Log.d(TAG, "AUD_SetBass: bBass" + bass);
        int source = DataDao.getInstance().getG_aud_ch();
        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6) {
            AudioAsp7719Constant.Aud_EQ[source].bTreble = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bTreble;
            AudioAsp7719Constant.Aud_EQ[source].bMiddle = AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bMiddle;
        }
        AudioAsp7719Constant.Aud_EQ[source].bEqSort = 6;
        AudioAsp7719Constant.Aud_EQ[source].bBass = bass;

        AudioAPI.getInstance().AudioApi_SetEq(AudioAsp7719Constant.Aud_EQ[source].bTreble, AudioAsp7719Constant.Aud_EQ[source].bMiddle, AudioAsp7719Constant.Aud_EQ[source].bBass);
    }

    /**
     * A preset channel reports the preset table value; a custom channel reports its stored middle.
     */
    int AUD_GetMiddle() {
        int source = DataDao.getInstance().getG_aud_ch();

        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6)
            return AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bMiddle;

        return AudioAsp7719Constant.Aud_EQ[source].bMiddle;
    }


    /**
     * A preset channel reports the preset table value; a custom channel reports its stored treble.
     */
    int AUD_GetTreble() {
        int source = DataDao.getInstance().getG_aud_ch();
        Log.d("xxx23", "Aud_EQ =" + (AudioAsp7719Constant.Aud_EQ == null));
        Log.d("xxx23", "CurrentSource =" + source);
        Log.d("xxx23", "Aud_EQ.length =" + AudioAsp7719Constant.Aud_EQ.length);
        if (AudioAsp7719Constant.Aud_EQ[source].bEqSort < 6)
            return AudioAsp7719Constant.pEqParam[AudioAsp7719Constant.Aud_EQ[source].bEqSort].bTreble;

        return AudioAsp7719Constant.Aud_EQ[source].bTreble;
    }

    /**
     * Only the upper end is capped: 20 becomes 14. The capped value is stored even while the
     * SUBWOOFER switch is off, so a later call with the switch on restores it, and 128 is sent
     * instead while the switch is off.
     */
    public void AUD_SetSubWoofer(int volume) {
        if (volume > 14) {
            volume = 14;
        }
        DataDao.getInstance().setSub_woofer_vol(volume);
        boolean subSwitch = GetAspSwitch(AudioAsp7719Constant.SUBW.SUBWOOFER.ordinal());
        if (subSwitch) {
            AudioAPI.getInstance().AudioApi_SetSubwofer(volume);
        } else {
            AudioAPI.getInstance().AudioApi_SetSubwofer(128);
        }
    }

    /**
     * Sends the same 128 that AUD_SetSubWoofer uses while the switch is off, without touching the
     * stored level.
     */
    public void AUD_SetSubWooferKEYMUTE() {
        AudioAPI.getInstance().AudioApi_SetSubwofer(128);
    }

    /**
     * The delay is in milliseconds. Removing the pending message first restarts the window: calls
     * at 0 ms and 200 ms, each with 300, end the mute at 500 ms rather than 300 ms.
     */
    public void set_NUM_OF_MUTE(int time) {
        Mutes.put(MuteState.NUM_OF_MUTE, true);
        NotyfyMuteState();

        mHandler.removeMessages(MUTE_DELAY_MSG);
        mHandler.sendEmptyMessageDelayed(MUTE_DELAY_MSG, time);
    }

    public int current_btphone_audio_channel = 20;

    /**
     * lastsource is updated before the table lookup, so a source with no table entry is still
     * recorded and repeat calls with it return early. The switch flag and a 300 ms mute are set
     * before the channel changes, so the change happens while muted.
     */
    private void AudioSwitch(int source) {
        Log.i(TAG, "AudioSwitch source =" + source);
        if ( lastsource == source  ){
            return;
        }
        lastsource = source;
        DataDao.getInstance().setAdudioSwitch(true);
        set_NUM_OF_MUTE(300);
        for (int i = 0; i < audioInputSelectTbl.length; i++) {
            // The first matching entry wins; for source 0 that is the entry mapped to channel 11.
            if (audioInputSelectTbl[i].source == source) {
                AudioAPI.getInstance().AudioApi_SetChannel(audioInputSelectTbl[i].ch_asp);

                // The channel is stored before the EQ is reapplied, because every EQ setter
                // indexes Aud_EQ by this channel.
                DataDao.getInstance().setG_aud_ch(audioInputSelectTbl[i].map_ch);
                userSetEQTypesByte(DataDao.getInstance().getmEQTypes());
                // Reapplies the subwoofer cut-off together with the PHASE switch for the new
                // channel.
                AudioAPI.getInstance().AudioApi_SetLPF(DataDao.getInstance().getSubCutOff(), GetAspSwitch(AudioAsp7719Constant.SUBW.PHASE.ordinal()));

                AUD_SetSubWoofer(DataDao.getInstance().getSub_woofer_vol());
                return;
            }
        }
    }

    /**
     * ch_asp is the input sent to AudioApi_SetChannel and map_ch is stored as the audio channel
     * that indexes Aud_EQ; in every table row the two are equal.
     */
    private class AUDIO_INPUT_PORT_STRUCT {
        AUDIO_INPUT_PORT_STRUCT(int source, int ch_asp, int map_ch) {
            this.source = source;
            this.ch_asp = ch_asp;
            this.map_ch = map_ch;
        }

        public int source;
        public int ch_asp;
        public int map_ch;
    }

    // source -> asp input channel and mapped audio channel
    private AUDIO_INPUT_PORT_STRUCT[] audioInputSelectTbl =
            {
                    new AUDIO_INPUT_PORT_STRUCT(1, 0, 0),
                    new AUDIO_INPUT_PORT_STRUCT(3, 1, 1),
                    new AUDIO_INPUT_PORT_STRUCT(5, 2, 2),
                    new AUDIO_INPUT_PORT_STRUCT(8, 3, 3),
                    new AUDIO_INPUT_PORT_STRUCT(9, 4, 4),
                    new AUDIO_INPUT_PORT_STRUCT(10, 5, 5),
                    new AUDIO_INPUT_PORT_STRUCT(12, 6, 6),
                    new AUDIO_INPUT_PORT_STRUCT(13, 7, 7),
                    new AUDIO_INPUT_PORT_STRUCT(15, 8, 8),
                    new AUDIO_INPUT_PORT_STRUCT(16, 9, 9),
                    new AUDIO_INPUT_PORT_STRUCT(20, 10, 10),
                    new AUDIO_INPUT_PORT_STRUCT(0, 11, 11),
                    new AUDIO_INPUT_PORT_STRUCT(0, 3, 3),
            };

    /**
     * A preset type reads pEqParam and type 6 or above reads the channel's Aud_EQ. Levels are sent
     * only outside 10-band mode; in that mode they arrive through AUD_Set10EQ or the level
     * setters.
     */
    public void SetEqSetting(int Type) {
        int source = DataDao.getInstance().getG_aud_ch();
        int bTreble, bMiddle, bBass;
        if (Type < 6) {
            bTreble = AudioAsp7719Constant.pEqParam[Type].bTreble;
            bMiddle = AudioAsp7719Constant.pEqParam[Type].bMiddle;
            bBass = AudioAsp7719Constant.pEqParam[Type].bBass;

        } else {
            bTreble = AudioAsp7719Constant.Aud_EQ[source].bTreble;
            bMiddle = AudioAsp7719Constant.Aud_EQ[source].bMiddle;
            bBass = AudioAsp7719Constant.Aud_EQ[source].bBass;
        }

        boolean altor_10eq_flag = DataDao.getInstance().EQ_10_TYPE;
        if (!altor_10eq_flag) {
            AudioAPI.getInstance().AudioApi_SetEq(bTreble, bMiddle, bBass);
        }
    }

    /**
     * PRESET_VOL_TBL and presetVolume are parallel arrays: the gain at the first position whose
     * table entry equals idx is returned, or 3 when no entry matches.
     */
    int GetPresetVol(int idx) {
        for (int i = 0; i < AudioAsp7719Constant.PRESET_VOL_TBL.length; i++) {
            if (AudioAsp7719Constant.PRESET_VOL_TBL[i] == idx) {
                return AudioAsp7719Constant.presetVolume[i];
            }
        }
        return 3;
    }

    /**
     * The index is a SUBW ordinal; a value outside SUBW.values() throws
     * ArrayIndexOutOfBoundsException, and the same holds for GetAspSwitch.
     */
    public void SetAspSwitch(int index, boolean enable) {
        DataDao.getInstance().setSubwBooleanHashMap(AudioAsp7719Constant.SUBW.values()[index], enable);
    }

    public boolean GetAspSwitch(int index) {
        return DataDao.getInstance().getSubwBooleanHashMap(AudioAsp7719Constant.SUBW.values()[index]);
    }

    public int getI2C_WRITE_RESULT_CODE() {
        return AudioAPI.getInstance().getI2C_WRITE_RESULT_CODE();
    }

    /**
     * AudioAPI takes centre frequency first and Q factor second, the reverse of this method's
     * parameters; the bass and middle variants below do the same.
     */
    public void AUD_SetTrebleCQ(int CQTreble, int CFTreble) {
        Log.d(TAG, "AUD_SetTrebleCQ:Qfactor:" + CQTreble + "Cfreq:" + CFTreble);
        AudioAPI.getInstance().AudioApi_SetTrebleCQ(CFTreble, CQTreble);
    }

    public void AUD_SetBassCQ(int CQBass, int CFBass) {
        Log.d(TAG, "AUD_SetBassCQ:Qfactor:" + CQBass + "Cfreq:" + CFBass);
        AudioAPI.getInstance().AudioApi_SetBassCQ(CFBass, CQBass);
    }

    public void AUD_SetMiddleCQ(int CQMiddle, int CFMiddle) {
        Log.d(TAG, "AUD_SetMiddleCQ:Qfactor:" + CQMiddle + "Cfreq:" + CFMiddle);
        AudioAPI.getInstance().AudioApi_SetMiddleCQ(CFMiddle, CQMiddle);
    }

    /**
     * Re-sends the stored volume from byte 1 of mEQBalances without saving it, which also re-sends
     * speaker attenuation and subwoofer.
     */
    public void AUDIODRV_SetLoundness(boolean OnOff) {
        setVolumeVal(DataDao.getInstance().getmEQBalances()[1], false);
    }

    /**
     * The subwoofer is set to 128 around the cut-off change, then set back to the stored level,
     * or left at 128 while the SUBWOOFER switch is off.
     */
    public void AUD_SetCutOff(int Value) {
        AudioAPI.getInstance().AudioApi_SetSubwofer(128);
        AudioAPI.getInstance().AudioApi_SetSubCutOff(Value);
        AUD_SetSubWoofer(DataDao.getInstance().getSub_woofer_vol());

    }

    /**
     * Values are stored before they are sent; the third argument is 1 whenever the mix scale is
     * above 0.
     */
    public void AUD_SetFaderBalance(int fader, int balance) {
        DataDao.getInstance().setFader(fader);
        DataDao.getInstance().setBalance(balance);
        AudioAPI.getInstance().AudioApi_SetFradeBalance(fader, balance, (DataDao.getInstance().getSoundMixScale() > 0) ? 1 : 0);
    }

    /**
     * The mix scale counts tenths of the main volume, with integer division: volume 25 and scale 4
     * give 100 / 10 = 10.
     */
    private int getMixVolume() {
        return DataDao.getInstance().getbMainVolume() * DataDao.getInstance().getSoundMixScale() / 10;
    }

    /**
     * When saving, val goes into the volume slot picked by the volume type and into byte 1 of
     * mEQBalances. Every call sends the volume with the preset gain for the current source. It
     * then re-sends speaker attenuation from bytes 4 to 7 of mEQBalances and the subwoofer level.
     */
    public void setVolumeVal(int val, boolean isSaveData) {
        Log.i(TAG, "setVolumeVal|val =" + val + ",isSaveData =" + isSaveData);
        int source = DataDao.getInstance().getG_aud_ch();
        if (isSaveData) {
            switch (DataDao.getInstance().getmVolumeType()) {
                case MainVolume:
                    DataDao.getInstance().setbMainVolume(val);
                    break;
                case BTVolume:
                    DataDao.getInstance().setbBTVolume(val);
                    break;
                case NaviVolume:
                    DataDao.getInstance().setbNaviVolume(val);
                    break;
            }
            DataDao.getInstance().setmEQBalances(1, (byte) val);
        }
        AudioAPI.getInstance().AudioApi_SetVolume(val, GetPresetVol(AudioAsp7719Constant.A2P_source[DataDao.getInstance().getAudioSource()]), source);

        byte[] balances = DataDao.getInstance().getmEQBalances();
        AudioAPI.getInstance().AudioApi_SetSpeakerAttenuation(balances[4], balances[5], balances[6], balances[7]);
        AUD_SetSubWoofer(DataDao.getInstance().getSub_woofer_vol());

    }

    /**
     * Stores the value the same way setVolumeVal does but sends nothing to AudioAPI.
     */
    public void setVolumeValonlysave(int val, boolean isSaveData,boolean invisible) {
        Log.i(TAG, "setVolumeVal|val =" + val + ",isSaveData =" + isSaveData);
        DataDao.getInstance().getG_aud_ch();
        if (isSaveData) {
            switch (DataDao.getInstance().getmVolumeType()) {
                case MainVolume:
                    DataDao.getInstance().setbMainVolume(val);
                    break;
                case BTVolume:
                    DataDao.getInstance().setbBTVolume(val);
                    break;
                case NaviVolume:
                    DataDao.getInstance().setbNaviVolume(val);
                    break;
            }
            DataDao.getInstance().setmEQBalances(1, (byte) val);
        }
    }

    /**
     * Re-evaluates mute, mixing and volume, in that order, after the flag changes.
     */
    public void set_ASP_Power_MUTE(boolean enable) {
        Mutes.put(MuteState.POWER_MUTE, enable);
        NotyfyMuteState();
        NotyfyAudioMix();
        NotyfyAudioVolume();
    }

    /**
     * Same sequence as set_ASP_Power_MUTE, for the camera flag.
     */
    public void set_ASP_CAMERA_NEEDMUTE(boolean enable) {
        Log.d("set_ASP_CAMERA_NEEDMUTE","enable:" + enable);
        Mutes.put(MuteState.CAMERA_NEEDMUTE, enable);
        NotyfyMuteState();
        NotyfyAudioMix();
        NotyfyAudioVolume();
    }

    /**
     * Only the mute decision is re-evaluated; mixing and volume are left as they are.
     */
    public void set_ASP_Force_unmute_for_test(boolean enable) {
        Mutes.put(MuteState.FORCE_TEST_UMMUTE, enable);
        NotyfyMuteState();
    }

    /**
     * Priority, highest first: FORCE_TEST_UMMUTE unmutes; then POWER_MUTE, CAMERA_NEEDMUTE,
     * NUM_OF_MUTE and KEY_MUTE mute; then BT_UNMUTE unmutes; then SEEK_MUTE, REVERSE_MUTE and
     * VOL_ZERO_MUTE mute; otherwise it unmutes. So KEY_MUTE with BT_UNMUTE mutes, and BT_UNMUTE
     * with REVERSE_MUTE unmutes. A command is sent on every call, even when nothing changed.
     */
    public void NotyfyMuteState() {
        Log.i(TAG, "==NotyfyMuteState==");
        int source = DataDao.getInstance().getG_aud_ch();
        if(Mutes.get(MuteState.FORCE_TEST_UMMUTE)){
            Log.i(TAG, "NotyfyMuteState|FORCE_TEST_UMMUTE");
            AudioApi_SetUnMute();
        }else{
            if (Mutes.get(MuteState.POWER_MUTE))
            {
                Log.i(TAG, "NotyfyMuteState|POWER_MUTE");
                AudioApi_SetMute();
            }
            else{
                if(Mutes.get(MuteState.CAMERA_NEEDMUTE))
                {
                    Log.i(TAG, "NotyfyMuteState|POWER_MUTE");
                    AudioApi_SetMute();
                }
                else{
                    if(Mutes.get(MuteState.NUM_OF_MUTE))
                    {
                        Log.i(TAG, "NotyfyMuteState|NUM_OF_MUTE");
                        AudioApi_SetMute();
                    }
                    else{
                        if(Mutes.get(MuteState.KEY_MUTE)){
                            Log.i(TAG, "NotyfyMuteState|KEY_MUTE");
                            AudioApi_SetMute();
                        }
                            else if(Mutes.get(MuteState.BT_UNMUTE)){
                            Log.i(TAG, "NotyfyMuteState|BT_UNMUTE");
                            AudioApi_SetUnMute();
                        }
                        else{
                            // && binds tighter than ||, so SEEK_MUTE counts only while the audio
                            // channel is 2, while REVERSE_MUTE and VOL_ZERO_MUTE count on any
                            // channel.
                            if(2== source&&Mutes.get(MuteState.SEEK_MUTE)  || Mutes.get(MuteState.REVERSE_MUTE) || Mutes.get(MuteState.VOL_ZERO_MUTE)){
                                if(2== source&&Mutes.get(MuteState.SEEK_MUTE)  || Mutes.get(MuteState.REVERSE_MUTE) || Mutes.get(MuteState.VOL_ZERO_MUTE)) {
                                    Log.i(TAG, "NotyfyMuteState|OTHER_MUTE");
                                    AudioApi_SetMute();
                                }
                            }else{
                                Log.i(TAG, "NotyfyMuteState|OTHER_UNMUTE");
                                AudioApi_SetUnMute();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the volume to apply from the current state; the first call also starts the one-time
     * volume report to the canbus.
     */
    public void NotyfyAudioVolume() {
        int source = DataDao.getInstance().getG_aud_ch();
        Log.i(TAG, "NotyfyAudioVolume|CurrentSource =" + source );
        Log.i(TAG, "NotyfyAudioVolume|isNaviSpeech =" + DataDao.getInstance().isNaviSpeech());
        Log.i(TAG, "NotyfyAudioVolume|Volume =" + DataDao.getInstance().getmEQBalances()[1]);

        if (threadRepVol == null) {
            // reports the current volume to the canbus once, as soon as settings are available
            threadRepVol = new Thread() {
                @Override
                public void run() {
                    // Polls once a second until SettingManager has an instance, then reports the
                    // stored volume and whether it is 0; after an exception it retries on the next
                    // pass.
                    while (firstRepVol2Can) {
                        try {
                            sleep(1000);
                            if (SettingManager.getInstance() == null) {
                                continue;
                            }
                            CurrentVolumeRepCanbus.getInstance().reportCanbusInfo(RunService.getGlobalContext(),
                                    DataDao.getInstance().getmEQBalances()[1],
                                    DataDao.getInstance().getmEQBalances()[1] == 0);
                            firstRepVol2Can = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            threadRepVol.start();
        }

        // Order matters: KEY_MUTE beats a call, and a call beats navigation speech. Only the last
        // branch saves the volume.
        if (Mutes.get(MuteState.KEY_MUTE)) {
            setVolumeVal(0, false);
            AudioAPI.getInstance().SetMixingLevel(0);

        } else if (DataDao.getInstance().isTalking()) {
            // During a call the Bluetooth volume is sent without saving, while the mixing level
            // keeps the stored main volume.
            setVolumeVal(DataDao.getInstance().getbBTVolume(), false);
            AudioAPI.getInstance().SetMixingLevel(DataDao.getInstance().getmEQBalances()[1]);
        }
        else if (DataDao.getInstance().isNaviSpeech()) {
            // During navigation speech the main volume scaled by getMixVolume is sent, without
            // saving.
            setVolumeVal(getMixVolume(), false);
            AudioAPI.getInstance().SetMixingLevel(DataDao.getInstance().getmEQBalances()[1]);
        } else {
            // Saving writes byte 1 of mEQBalances back into the slot for the current volume type,
            // so that slot follows the stored value.
            setVolumeVal(DataDao.getInstance().getmEQBalances()[1], true);
            AudioAPI.getInstance().SetMixingLevel(DataDao.getInstance().getmEQBalances()[1]);

        }
    }

    /**
     * Mixing is enabled only during navigation speech while no source switch, mute key or reverse
     * is active. The switch flag stays set from AudioSwitch until the delayed handler message
     * clears it.
     */
    public void NotyfyAudioMix() {
        Log.i(TAG, "==NotyfyAudioMix==");
        int source = DataDao.getInstance().getG_aud_ch();
        Log.i(TAG, "CurrentSource =" + source );
        Log.i(TAG, "sAdudioSwitch =" + DataDao.getInstance().isAdudioSwitch());
        Log.i(TAG, "isNaviSpeechi =" + DataDao.getInstance().isNaviSpeech());
        Log.i(TAG, "isMuteKey =" + DataDao.getInstance().isMuteKey());
        Log.i(TAG, "isReverse =" + DataDao.getInstance().isReverse());

        if ( (DataDao.getInstance().isAdudioSwitch() || DataDao.getInstance().isMuteKey() || DataDao.getInstance().isReverse())
        ) {
            AudioAPI.getInstance().SetMixingEnable(false);
        } else if (DataDao.getInstance().isNaviSpeech()) {
            AudioAPI.getInstance().SetMixingEnable(true);
        } else {
            AudioAPI.getInstance().SetMixingEnable(false);
        }
    }

    /**
     * Source priority: an active call uses the Bluetooth audio channel, third-party multimedia
     * uses source 20, and otherwise the current audio source is used. AudioSwitch ignores a source
     * equal to the last one.
     */
    public void NotyfyAudioSwitch() {
        Log.i(TAG, "==NotyfyAudioSwitch==");
        Log.i(TAG, "isThirdMulti =" + DataDao.getInstance().isThirdMulti());
        Log.i(TAG, "isTalking =" + DataDao.getInstance().isTalking());
        if (DataDao.getInstance().isTalking()) {
            AudioSwitch(BluetoothService.getAudioChannel());
        } else if (DataDao.getInstance().isThirdMulti()) {
            AudioSwitch(20);
        } else {
            AudioSwitch(DataDao.getInstance().getAudioSource());
        }
    }

    /**
     * Passes the value straight to AudioAPI with no state change here.
     */
    public void setforTEST(int Power) {
        AudioAPI.getInstance().setforTEST(Power);
    }
}
