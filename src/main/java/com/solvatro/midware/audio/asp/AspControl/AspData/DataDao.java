/*
 * Holds the audio processor's settings in a shared instance that getInstance creates once. The
 * constructor loads stored volumes, EQ arrays, subwoofer switches and cutoff values through
 * ServiceUtils, falling back to built-in defaults, and resets stored volumes that exceed a
 * configured maximum. Setters for the stored settings write back under the same keys the
 * constructor reads, so a new instance starts from the last saved values; the remaining flags and
 * levels live only in memory. setmVolumeType copies the chosen volume into slot 1 of the EQ
 * balance array, which the constructor seeds with the main volume.
 */
package com.solvatro.midware.audio.asp.AspControl.AspData;

import static com.solvatro.midware.constant.AudioAsp7719Constant.*;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midware.constant.AudioAsp7719Constant;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashMap;

public class DataDao {
    private final String TAG = getClass().getSimpleName();

    /**
     * MixState and the flags and levels declared after it up to op_Volume are never saved by their
     * setters, so every new instance starts from these initial values.
     */
    private boolean MixState = false;

    /**
     * Fader and balance both start at 7 and are not persisted.
     */
    private int fader = 7;
    private int balance = 7;
    private int audioSource;
    /**
     * Layout depends on EQ_10_TYPE: 16 bytes by default for the 10-band type, 31 bytes for the
     * other.
     */
    private byte[] mEQTypes;
    /**
     * Slot 1 holds the volume of the active volume type; the array is shared and edited in place
     * by the single-slot setter.
     */
    private byte[] mEQBalances;
    private boolean isReverse = false;
    private boolean isTalking = false;
    private boolean ThirdMulti = false;
    private boolean naviSpeech = false;
    private boolean isMuteKey = false;
    private boolean isAdudioSwitch = false;
    private int g_aud_ch = 2;
    private int PresetVol = 0;
    private int Loudness_Gain = 0;
    private int SubCutOff;
    private int op_Volume;
    private boolean Loudness_HighBoost = false;
    private int sub_woofer_vol;
    private int soundMixScale;
    private VolumeType mVolumeType;
    /**
     * Filled by the constructor with seven keys; any other key reads back as null.
     */
    private HashMap<AudioAsp7719Constant.SUBW, Boolean> subwBooleanHashMap = null;

    public int getG_aud_ch() {
        return g_aud_ch;
    }

    public void setG_aud_ch(int g_aud_ch) {
        this.g_aud_ch = g_aud_ch;
    }

    /**
     * Chooses which of the three stored volumes setmVolumeType copies into EQ balance slot 1.
     */
    public enum VolumeType {
        MainVolume, BTVolume, NaviVolume;
    }

    public int getPresetVol() {
        return PresetVol;
    }

    public void setPresetVol(int presetVol) {
        this.PresetVol = presetVol;
    }


    public int getLoudness_Gain() {
        return Loudness_Gain;
    }

    public void setLoudness_Gain(int loudness_Gain) {
        this.Loudness_Gain = loudness_Gain;
    }

    public int getSubCutOff() {
        Log.i(TAG, "getSubCutOff|SubCutOff =" + SubCutOff);
        return SubCutOff;
    }

    public void setSubCutOff(int subCutOff) {
        Log.i(TAG, "setSubCutOff|subCutOff =" + subCutOff);
        // The value is saved before the field is assigned, so the stored and in-memory values
        // match once the call returns.
        ServiceUtils.SaveIntValue("SubCutOff", subCutOff, ServiceUtils.AudioNormal);
        SubCutOff = subCutOff;
    }

    public int getOp_Volume() {
        return op_Volume;

    }

    public void setOp_Volume(int op_Volume) {
        this.op_Volume = op_Volume;
    }

    public boolean isLoudness_HighBoost() {
        return Loudness_HighBoost;
    }

    public void setLoudness_HighBoost(boolean loudness_HighBoost) {
        ServiceUtils.SaveBoolenaValue("Loudness_HighBoost", loudness_HighBoost, ServiceUtils.AudioNormal);
        Loudness_HighBoost = loudness_HighBoost;
    }


    public int getSub_woofer_vol() {
        return sub_woofer_vol;
    }

    public void setSub_woofer_vol(int sub_woofer_vol) {
        ServiceUtils.SaveIntValue("sub_woofer_vol", sub_woofer_vol, ServiceUtils.AudioNormal);
        this.sub_woofer_vol = sub_woofer_vol;
    }

    public VolumeType getmVolumeType() {
        return mVolumeType;

    }

    public void setmVolumeType(VolumeType mType) {
        // Slot 1 of the EQ balances carries the volume of the active volume type
        switch (mType) {
            case MainVolume: {
                // The cast keeps only the low 8 bits, so a main volume of 15 is stored as byte 15
                // but anything above 127 wraps negative.
                setmEQBalances(1, (byte) bMainVolume);
                break;
            }
            case BTVolume: {
                setmEQBalances(1, (byte) bBTVolume);
                break;
            }
            case NaviVolume: {
                setmEQBalances(1, (byte) bNaviVolume);
                break;
            }
            default:
                break;
        }
        // The type is recorded only after slot 1 is updated and saved; the default branch changes
        // nothing but still records the type.
        this.mVolumeType = mType;

    }

    public int getSoundMixScale() {
        return soundMixScale;

    }

    public void setSoundMixScale(int scale) {
        // Unlike the other settings this uses the AudioBplusRecover store, and the constructor
        // reads the same key there with a default of 8.
        ServiceUtils.SaveIntValue("SOUND_MIX_SCALE", scale, ServiceUtils.AudioBplusRecover);
        this.soundMixScale = scale;
    }

    public Boolean getSubwBooleanHashMap(AudioAsp7719Constant.SUBW mSUBW) {
        Log.i(TAG, "getSubwBooleanHashMap|mSUBW =" + mSUBW.name());
        // Returns null for a key the constructor did not put, so unboxing the result to boolean
        // would throw.
        return subwBooleanHashMap.get(mSUBW);
    }

    public void setSubwBooleanHashMap(AudioAsp7719Constant.SUBW mkey, boolean value) {
        Log.i(TAG, "setSubwBooleanHashMap|mSUBW =" + mkey.name() + ",value =" + value);
        // The enum constant's name is used as the stored key.
        ServiceUtils.SaveBoolenaValue(mkey.name(), value, ServiceUtils.AudioNormal);
        subwBooleanHashMap.put(mkey, value);
    }


    private static DataDao mDataDao;

    /**
     * Every call takes the class lock, even after the instance exists, so creation happens at most
     * once across threads.
     */
    public static DataDao getInstance() {
        synchronized (DataDao.class) {
            if (mDataDao == null)
                mDataDao = new DataDao();
            return mDataDao;
        }
    }

    /**
     * Starts as 20 zeros; the constructor fills it with 3 in each slot, then sets the MPU gain
     * slot to 1 or to the FY1 configured value.
     */
    public byte[] DefaultpresetVolumepresetVolume = new byte[20];

    public byte[] getPresetGainList() {

        byte[] presetGains = ServiceUtils.GetByteArrayValue("presetVolume", DefaultpresetVolumepresetVolume, ServiceUtils.AudioNormal);
        // Fall back to the defaults when the stored list is too short
        if (presetGains.length < 20) {
            // The shared default array itself is returned, so a caller that edits the result also
            // changes the defaults seen by later calls.
            presetGains = DefaultpresetVolumepresetVolume;
        }
        return presetGains;
    }


    public void savePresetGainList(byte[] presetGains) {
        // No length check is made here; a list shorter than 20 saved by this call is replaced by
        // the defaults on the next getPresetGainList.
        ServiceUtils.SaveByteArrayValue("presetVolume", presetGains, ServiceUtils.AudioNormal);
    }

    public boolean isMixState() {
        return this.MixState;
    }

    public void setMixState(boolean mixState) {
        this.MixState = mixState;
    }

    public int getFader() {
        return this.fader;
    }

    public void setFader(int fader) {
        this.fader = fader;
    }

    public int getBalance() {
        return this.balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAudioSource() {
        return this.audioSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    private int bMainVolume;
    private int bNaviVolume;
    private int bBTVolume;

    public int getbMainVolume() {
        return this.bMainVolume;
    }

    public void setbMainVolume(int bMainVolume) {
        SolvatroLog.d(this.TAG, "setbMainVolume bMainVolume= " + bMainVolume);
        ServiceUtils.SaveIntValue("ASP_MAIN_VOL", bMainVolume, ServiceUtils.AudioNormal);
        this.bMainVolume = bMainVolume;
    }

    public int getbNaviVolume() {
        return this.bNaviVolume;
    }

    public void setbNaviVolume(int bNaviVolume) {
        ServiceUtils.SaveIntValue("ASP_NAVI_VOL", bNaviVolume, ServiceUtils.AudioNormal);
        this.bNaviVolume = bNaviVolume;
    }

    public int getbBTVolume() {
        return this.bBTVolume;
    }

    public void setbBTVolume(int bBTVolume) {
        ServiceUtils.SaveIntValue("ASP_BT_VOL", bBTVolume, ServiceUtils.AudioNormal);
        this.bBTVolume = bBTVolume;
    }

    public byte[] getmEQTypes() {
        return this.mEQTypes;
    }

    public void setmEQTypes(byte[] eqTypes) {
        // The two layouts are stored under separate keys, so changing the configured EQ type reads
        // the other stored array on the next start.
        if (this.EQ_10_TYPE) {
            ServiceUtils.SaveByteArrayValue("EQTypes_10", eqTypes, ServiceUtils.AudioNormal);
        } else {
            ServiceUtils.SaveByteArrayValue("EQTypes", eqTypes, ServiceUtils.AudioNormal);
        }
        this.mEQTypes = eqTypes;
    }

    public byte[] getmEQBalances() {
        return this.mEQBalances;
    }

    public void setmEQBalances(int pos, byte var) {
        // Edits the shared array in place, then saves the whole array; pos must be below the
        // stored array's length or an ArrayIndexOutOfBoundsException is thrown.
        this.mEQBalances[pos] = var;
        ServiceUtils.SaveByteArrayValue("EQBalances", this.mEQBalances, ServiceUtils.AudioNormal);
    }

    public void setmEQBalances(byte[] eqBalances) {
        ServiceUtils.SaveByteArrayValue("EQBalances", eqBalances, ServiceUtils.AudioNormal);
        // Keeps the caller's array reference, so later single-slot writes also change the array
        // the caller passed in.
        this.mEQBalances = eqBalances;
    }

    public boolean isReverse() {
        return this.isReverse;
    }

    public void setReverse(boolean reverse) {
        this.isReverse = reverse;
    }

    public boolean isTalking() {
        return this.isTalking;
    }

    public void setTalking(boolean talking) {
        this.isTalking = talking;
    }

    public boolean isThirdMulti() {
        return this.ThirdMulti;
    }

    public void setThirdMulti(boolean thirdMulti) {
        this.ThirdMulti = thirdMulti;
    }

    public boolean isNaviSpeech() {
        return this.naviSpeech;
    }

    public void setNaviSpeech(boolean naviSpeech) {
        this.naviSpeech = naviSpeech;
    }

    public boolean isMuteKey() {
        return this.isMuteKey;
    }

    public void setMuteKey(boolean muteKey) {
        this.isMuteKey = muteKey;
    }

    public boolean isAdudioSwitch() {
        return this.isAdudioSwitch;
    }

    public void setAdudioSwitch(boolean adudioSwitch) {
        this.isAdudioSwitch = adudioSwitch;
    }

    public boolean saveMainVolumnFromACCOn() {
        // True only when the device info contains the given identifier; the constructor then keeps
        // stored volumes above the limit instead of resetting them.
        if (Util.getDeviceInfo().contains("YK1C11W1-O55")) {
            SolvatroLog.d(this.TAG, "saveMainVolumnFromACCOn ");
            return true;
        }
        SolvatroLog.d(this.TAG, "saveMainVolumnFromACCOn end");
        return false;
    }

    /**
     * Assigned once at the start of the constructor, before setmEQTypes or the EQ loading can read
     * it.
     */
    public boolean EQ_10_TYPE;

    public DataDao() {
        // A configured value of 1 selects the non-10-band layout; any other value selects the
        // 10-band layout.
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.ASPAudioEQType.getKey()) == 1) {
            this.EQ_10_TYPE = false;
        } else {
            this.EQ_10_TYPE = true;
        }
        // If anything below throws, the exception is printed and the fields not yet assigned keep
        // their Java defaults, for example mEQBalances and subwBooleanHashMap stay null.
        try {
            this.mVolumeType = VolumeType.MainVolume;

            // Each configured step adds 5 above a base of 15: a configured value of 2 gives 25, so
            // a stored main volume of 30 is reset to 15.
            int mAdjustMaxVolumn = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.MPUASPRESTOREMAXVOLUME.getKey()) * 5 + 15;

            this.bMainVolume = ServiceUtils.GetIntValue("ASP_MAIN_VOL", 15, ServiceUtils.AudioNormal);

            // Stored volumes above the configured maximum are reset to their defaults
            if (this.bMainVolume > mAdjustMaxVolumn && !saveMainVolumnFromACCOn()) {
                this.bMainVolume = 15;
                // Both the field and the stored value are reset, so the over-limit value is not
                // read again on the next start.
                setbMainVolume(15);
            }

            this.bBTVolume = ServiceUtils.GetIntValue("ASP_BT_VOL", 15, ServiceUtils.AudioNormal);

            if (this.bBTVolume > mAdjustMaxVolumn && !saveMainVolumnFromACCOn()) {
                this.bBTVolume = 15;
                setbBTVolume(15);
            }

            // Only the navi check uses the raised limit: a configured value of 0 gives 15, which
            // main and BT were checked against, but navi is checked against 20 so its default of
            // 20 is never reset.
            if (mAdjustMaxVolumn <= 20) {
                mAdjustMaxVolumn = 20;
            }

            this.bNaviVolume = ServiceUtils.GetIntValue("ASP_NAVI_VOL", 20, ServiceUtils.AudioNormal);

            if (this.bNaviVolume > mAdjustMaxVolumn && !saveMainVolumnFromACCOn()) {
                this.bNaviVolume = 20;
                setbNaviVolume(20);
            }

            this.SubCutOff = ServiceUtils.GetIntValue("SubCutOff", 1, ServiceUtils.AudioNormal);
            Log.d("SubCutOff", "SubCutOff==" + this.SubCutOff);


            this.sub_woofer_vol = ServiceUtils.GetIntValue("sub_woofer_vol", 7, ServiceUtils.AudioNormal);

            this.Loudness_HighBoost = ServiceUtils.GetBooleanValue("Loudness_HighBoost", false, ServiceUtils.AudioNormal);


            this.mEQBalances = ServiceUtils.GetByteArrayValue("EQBalances", new byte[]{1, 15, 40, 0, 14, 14, 14, 14, 7, 0, 0}, ServiceUtils.AudioNormal);
            // Slot 1 is overwritten in memory only; the stored array keeps its old slot 1 until
            // the next setmEQBalances call saves it.
            this.mEQBalances[1] = (byte) this.bMainVolume;

            this.soundMixScale = ServiceUtils.GetIntValue("SOUND_MIX_SCALE", 8, ServiceUtils.AudioBplusRecover);

            if (this.EQ_10_TYPE) {
                // The default is three leading bytes 1, 0, 0, then ten g_eq_flat_eq10 values and
                // three g_eq_flat_eq_mid_5 values.
                this.mEQTypes = ServiceUtils.GetByteArrayValue("EQTypes_10", new byte[]{1, 0, 0, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq10, (byte) g_eq_flat_eq_mid_5, (byte) g_eq_flat_eq_mid_5, (byte) g_eq_flat_eq_mid_5}, ServiceUtils.AudioNormal);
            } else {
                // After the same three leading bytes come seven presets of four bytes each, giving
                // 31 bytes: per preset, bass, middle and treble each OR a level with its
                // centre-frequency constant, and the fourth byte ORs the bass and mid Q factors.
                this.mEQTypes = ServiceUtils.GetByteArrayValue("EQTypes", new byte[]{1, 0, 0, (byte) (g_eq_flat_bass | g_eq_flat_bass_Cfreq), (byte) (g_eq_flat_middle | g_eq_flat_middle_Cfreq), (byte) (g_eq_flat_treble | g_eq_flat_treble_Cfreq), (byte) (g_eq_flat_qfactor_bass | g_eq_flat_qfactor_mid), (byte) (g_eq_pop_bass | g_eq_pop_bass_Cfreq), (byte) (g_eq_pop_middle | g_eq_pop_middle_Cfreq), (byte) (g_eq_pop_treble | g_eq_pop_treble_Cfreq), (byte) (g_eq_pop_qfactor_bass | g_eq_pop_qfactor_mid), (byte) (g_eq_techno_bass | g_eq_techno_bass_Cfreq), (byte) (g_eq_techno_middle | g_eq_techno_middle_Cfreq), (byte) (g_eq_techno_treble | g_eq_techno_treble_Cfreq), (byte) (g_eq_techno_qfactor_bass | g_eq_techno_qfactor_mid), (byte) (g_eq_rock_bass | g_eq_rock_bass_Cfreq), (byte) (g_eq_rock_middle | g_eq_rock_middle_Cfreq), (byte) (g_eq_rock_treble | g_eq_rock_treble_Cfreq), (byte) (g_eq_rock_qfactor_bass | g_eq_rock_qfactor_mid), (byte) (g_eq_classic_bass | g_eq_classic_bass_Cfreq), (byte) (g_eq_classic_middle | g_eq_classic_middle_Cfreq), (byte) (g_eq_classic_treble | g_eq_classic_treble_Cfreq), (byte) (g_eq_classic_qfactor_bass | g_eq_classic_qfactor_mid), (byte) (g_eq_jazz_bass | g_eq_jazz_bass_Cfreq), (byte) (g_eq_jazz_middle | g_eq_jazz_middle_Cfreq), (byte) (g_eq_jazz_treble | g_eq_jazz_treble_Cfreq), (byte) (g_eq_jazz_qfactor_bass | g_eq_jazz_qfactor_mid), (byte) (g_eq_user_bass | g_eq_user_bass_Cfreq), (byte) (g_eq_user_middle | g_eq_user_middle_Cfreq), (byte) (g_eq_user_treble | g_eq_user_treble_Cfreq), (byte) (g_eq_user_qfactor_bass | g_eq_user_qfactor_mid)}, ServiceUtils.AudioNormal);
            }
            // The double-brace initializer creates an anonymous HashMap subclass and reads each
            // switch once here; BEEP_SW and PHASE default to true, the rest to false.
            this.subwBooleanHashMap = new HashMap<AudioAsp7719Constant.SUBW, Boolean>() {
                {
                    this.put(AudioAsp7719Constant.SUBW.LOUDNESS, ServiceUtils.GetBooleanValue("LOUDNESS", false, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.SUB_FILTER, ServiceUtils.GetBooleanValue("SUB_FILTER", false, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.SUBWOOFER, ServiceUtils.GetBooleanValue(AudioAsp7719Constant.SUBW.SUBWOOFER.name(), false, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.MIC_MUTE, ServiceUtils.GetBooleanValue("MIC_MUTE", false, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.BEEP_SW, ServiceUtils.GetBooleanValue("BEEP_SW", true, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.PARKING_SW, ServiceUtils.GetBooleanValue("PARKING_SW", false, ServiceUtils.AudioNormal));
                    this.put(AudioAsp7719Constant.SUBW.PHASE, ServiceUtils.GetBooleanValue("PHASE", true, ServiceUtils.AudioNormal));
                }

            };

            // The loop runs after the stored settings are read and replaces the zeros from the
            // field initializer with a default gain of 3.
            for (int i = 0; i < this.DefaultpresetVolumepresetVolume.length; ++i) {
                this.DefaultpresetVolumepresetVolume[i] = 3;
            }
            // The GAIN enum's ordinal is used as the index, so MPU_Gain's slot defaults to 1
            // instead of 3.
            this.DefaultpresetVolumepresetVolume[GAIN.MPU_Gain.ordinal()] = 1;
            // FY1 devices may configure their own default MPU gain
            if (Util.getDeviceInfo().contains("FY1")) {
                int mpu_gain = SettingManager.getInstance().getSharedInt(BHDAndroidConfigXML.SHARED_KEY.ASP7719_MPU_DEFAULT_GAIN.getKey());
                // Only 1 to 11 is accepted; 0, negative values or 12 and above keep the default of
                // 1.
                if (mpu_gain > 0 && mpu_gain < 12) {
                    this.DefaultpresetVolumepresetVolume[GAIN.MPU_Gain.ordinal()] = (byte) mpu_gain;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
