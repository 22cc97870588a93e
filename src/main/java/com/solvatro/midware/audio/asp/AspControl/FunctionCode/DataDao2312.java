/*
 * Holds one process-wide set of audio settings. The constructor loads the persisted values through
 * ServiceUtils, falling back to built-in defaults, and getInstance hands every caller the same
 * object. The EQ balance, EQ type and subwoofer-switch setters write straight back to storage,
 * while fader, balance, channel, source and call or mute flags live only in memory. setmVolumeType
 * ties the two volume types to the EQ balance array: it copies the chosen type's stored volume
 * into slot 1 of that array and saves it.
 */
package com.solvatro.midware.audio.asp.AspControl.FunctionCode;

import android.util.Log;

import com.solvatro.midware.utility.ServiceUtils;

import java.util.HashMap;

public class DataDao2312 {
    /**
     * Lazily created singleton. getInstance fills it on first use and returns the same object
     * after that.
     */
    private static DataDao2312 mDataDao;
    /**
     * Log tag, taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private int op_Volume;
    private int g_aud_ch = 2;
    private int audioSource;
    private int Loudness_Gain;
    private boolean Loudness_HighBoost;
    private boolean naviSpeech;
    private int PresetVol;
    private boolean MixState = false;
    /**
     * Three leading bytes, then seven groups of four bytes, one group each for flat, pop, techno,
     * rock, classic, jazz and user. This gives 31 bytes for the default.
     */
    private byte[] mEQTypes;
    /**
     * Slot 1 holds the active volume; setmVolumeType overwrites it with bMainVolume or bBTVolume.
     */
    private byte[] mEQBalances;
    private int sub_woofer_vol;
    /**
     * Seven switches read in the constructor. get returns null for any key not put there.
     */
    private HashMap<AudioConstant2312.SUBW, Boolean> subwBooleanHashMap;

    /**
     * Fader and balance both start at 0x7 and are never persisted, so each new instance starts
     * from that value.
     */
    private int fader = 0x7;//前后衰减器
    private int balance = 0x7;//左右衰减器

    private boolean isReverse = false;
    private boolean isTalking = false;
    private boolean isMuteKey = false;
    private int SubCutOff;
    private int soundMixScale;
    private boolean ThirdMulti;
    private boolean isAdudioSwitch = false;
    /**
     * Selects which of the two stored volumes setmVolumeType copies into the EQ balances.
     */
    public enum VolumeType{MainVolume,BTVolume};
    private VolumeType mVolumeType;

    public boolean isAdudioSwitch() {
        return isAdudioSwitch;
    }

    public void setAdudioSwitch(boolean adudioSwitch) {
        isAdudioSwitch = adudioSwitch;
    }

    /**
     * Both volumes are loaded from ASP_MAIN_VOL and ASP_BT_VOL, each with default 0xf.
     */
    private int bMainVolume;
    private int bBTVolume;
    public int getbMainVolume(){
        return bMainVolume;
    }
    public void setbMainVolume(int vol){
    }
    public int getbBTVolume(){
        return bBTVolume;
    }
    public void setbBTVolume(int vol){
    }


    public int getSoundMixScale() {
        return soundMixScale;
    }

    public void setSoundMixScale(int soundMixScale) {
    }

    public void setMixState(boolean mixState) {
        MixState = mixState;
    }

    public DataDao2312() {
        // Reads run in order inside one try. If a read throws, the stack trace is printed and
        // every field after it keeps its Java default (0, false or null), including the EQ arrays
        // and the switch map.
        try {
            mVolumeType = VolumeType.MainVolume;
            bMainVolume = ServiceUtils.GetIntValue("ASP_MAIN_VOL", 0xf, ServiceUtils.AudioNormal);
            bBTVolume = ServiceUtils.GetIntValue("ASP_BT_VOL", 0xf, ServiceUtils.AudioNormal);
            SubCutOff = ServiceUtils.GetIntValue("SubCutOff", 0x0, ServiceUtils.AudioNormal);
            sub_woofer_vol = ServiceUtils.GetIntValue("sub_woofer_vol", 7, ServiceUtils.AudioNormal);
            Loudness_HighBoost = ServiceUtils.GetBooleanValue("Loudness_HighBoost", false, ServiceUtils.AudioNormal);
            // The 11-byte default stores 0x0f in slot 1, which matches the 0xf default of both
            // volumes, so a fresh install starts consistent with setmVolumeType.
            mEQBalances = ServiceUtils.GetByteArrayValue("EQBalances", new byte[]{1, 0x0f, 0x28, 0x0, 0x0e, 0x0e, 0x0e, 0x0e, 0x07, 0x0, 0x0}, ServiceUtils.AudioNormal);
            // This value is read from the AudioBplusRecover store, unlike the other settings here,
            // which use AudioNormal.
            soundMixScale = ServiceUtils.GetIntValue("SOUND_MIX_SCALE", 0x8, ServiceUtils.AudioBplusRecover);
            // Each default byte ORs a level constant with a centre-frequency constant, or two
            // Q-factor constants, and the cast to byte keeps only the low 8 bits of that result.
            mEQTypes = ServiceUtils.GetByteArrayValue("EQTypes", new byte[]{1, 0x0, 0x0, (byte) (AudioConstant2312.g_eq_flat_bass |
                    AudioConstant2312.g_eq_flat_bass_Cfreq), (byte) (AudioConstant2312.g_eq_flat_middle |
                    AudioConstant2312.g_eq_flat_middle_Cfreq), (byte) (AudioConstant2312.g_eq_flat_treble |
                    AudioConstant2312.g_eq_flat_treble_Cfreq), (byte) (AudioConstant2312.g_eq_flat_qfactor_bass | AudioConstant2312.g_eq_flat_qfactor_mid),

                    (byte) (AudioConstant2312.g_eq_pop_bass |
                            AudioConstant2312.g_eq_pop_bass_Cfreq), (byte) (AudioConstant2312.g_eq_pop_middle |
                    AudioConstant2312.g_eq_pop_middle_Cfreq), (byte) (AudioConstant2312.g_eq_pop_treble |
                    AudioConstant2312.g_eq_pop_treble_Cfreq), (byte) (AudioConstant2312.g_eq_pop_qfactor_bass | AudioConstant2312.g_eq_pop_qfactor_mid),
                    (byte) (AudioConstant2312.g_eq_techno_bass |
                            AudioConstant2312.g_eq_techno_bass_Cfreq), (byte) (AudioConstant2312.g_eq_techno_middle |
                    AudioConstant2312.g_eq_techno_middle_Cfreq), (byte) (AudioConstant2312.g_eq_techno_treble |
                    AudioConstant2312.g_eq_techno_treble_Cfreq), (byte) (AudioConstant2312.g_eq_techno_qfactor_bass | AudioConstant2312.g_eq_techno_qfactor_mid),
                    (byte) (AudioConstant2312.g_eq_rock_bass |
                            AudioConstant2312.g_eq_rock_bass_Cfreq), (byte) (AudioConstant2312.g_eq_rock_middle |
                    AudioConstant2312.g_eq_rock_middle_Cfreq), (byte) (AudioConstant2312.g_eq_rock_treble |
                    AudioConstant2312.g_eq_rock_treble_Cfreq), (byte) (AudioConstant2312.g_eq_rock_qfactor_bass | AudioConstant2312.g_eq_rock_qfactor_mid),
                    (byte) (AudioConstant2312.g_eq_classic_bass |
                            AudioConstant2312.g_eq_classic_bass_Cfreq), (byte) (AudioConstant2312.g_eq_classic_middle |
                    AudioConstant2312.g_eq_classic_middle_Cfreq), (byte) (AudioConstant2312.g_eq_classic_treble |
                    AudioConstant2312.g_eq_classic_treble_Cfreq), (byte) (AudioConstant2312.g_eq_classic_qfactor_bass | AudioConstant2312.g_eq_classic_qfactor_mid),
                    (byte) (AudioConstant2312.g_eq_jazz_bass |
                            AudioConstant2312.g_eq_jazz_bass_Cfreq), (byte) (AudioConstant2312.g_eq_jazz_middle |
                    AudioConstant2312.g_eq_jazz_middle_Cfreq), (byte) (AudioConstant2312.g_eq_jazz_treble |
                    AudioConstant2312.g_eq_jazz_treble_Cfreq), (byte) (AudioConstant2312.g_eq_jazz_qfactor_bass | AudioConstant2312.g_eq_jazz_qfactor_mid),
                    (byte) (AudioConstant2312.g_eq_user_bass |
                            AudioConstant2312.g_eq_user_bass_Cfreq), (byte) (AudioConstant2312.g_eq_user_middle |
                    AudioConstant2312.g_eq_user_middle_Cfreq), (byte) (AudioConstant2312.g_eq_user_treble |
                    AudioConstant2312.g_eq_user_treble_Cfreq), (byte) (AudioConstant2312.g_eq_user_qfactor_bass | AudioConstant2312.g_eq_user_qfactor_mid),}, ServiceUtils.AudioNormal);
            // Double-brace initialisation builds an anonymous HashMap subclass whose instance
            // initializer performs these puts.
            subwBooleanHashMap = new HashMap<AudioConstant2312.SUBW, Boolean>() {{
                put(AudioConstant2312.SUBW.LOUDNESS, ServiceUtils.GetBooleanValue("LOUDNESS", false, ServiceUtils.AudioNormal));
                put(AudioConstant2312.SUBW.SUB_FILTER, ServiceUtils.GetBooleanValue("SUB_FILTER", false, ServiceUtils.AudioNormal));
                put(AudioConstant2312.SUBW.SUBWOOFER, ServiceUtils.GetBooleanValue(AudioConstant2312.SUBW.SUBWOOFER.name(), false, ServiceUtils.AudioNormal));
                put(AudioConstant2312.SUBW.MIC_MUTE, ServiceUtils.GetBooleanValue("MIC_MUTE", false, ServiceUtils.AudioNormal));
                // BEEP_SW and PHASE default to true when nothing is stored; the other five
                // switches default to false.
                put(AudioConstant2312.SUBW.BEEP_SW, ServiceUtils.GetBooleanValue("BEEP_SW", true, ServiceUtils.AudioNormal));
                put(AudioConstant2312.SUBW.PARKING_SW, ServiceUtils.GetBooleanValue("PARKING_SW", false, ServiceUtils.AudioNormal));
                put(AudioConstant2312.SUBW.PHASE, ServiceUtils.GetBooleanValue("PHASE", true, ServiceUtils.AudioNormal));
            }};
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DataDao2312 getInstance() {
        // Locking on the class object on every call keeps concurrent first calls from creating two
        // instances.
        synchronized (DataDao2312.class) {
            if (mDataDao == null) {
                mDataDao = new DataDao2312();
            }
            return mDataDao;
        }
    }

    public int getOp_Volume() {
        return op_Volume;
    }

    public int getG_aud_ch() {
        return g_aud_ch;
    }

    public void setG_aud_ch(int g_aud_ch) {
        this.g_aud_ch = g_aud_ch;
    }

    public void setOp_Volume(int op_Volume) {
        this.op_Volume = op_Volume;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public int getLoudness_Gain() {
        return Loudness_Gain;
    }

    public void setLoudness_Gain(int loudness_Gain) {
        Loudness_Gain = loudness_Gain;
    }

    public boolean isLoudness_HighBoost() {
        return Loudness_HighBoost;
    }

    public void setLoudness_HighBoost(boolean loudness_HighBoost) {
    }

    public int getSubCutOff() {
        Log.i(TAG, "getSubCutOff|SubCutOff =" + SubCutOff);
        return SubCutOff;
    }

    public boolean isNaviSpeech() {
        return naviSpeech;
    }

    public void setNaviSpeech(boolean naviSpeech) {
        this.naviSpeech = naviSpeech;
    }

    public int getPresetVol() {
        return PresetVol;
    }

    public void setPresetVol(int presetVol) {
        PresetVol = presetVol;
    }

    public boolean isMixState() {
        return MixState;
    }

    /**
     * Returns the stored array itself, so a caller's writes change this object's state without
     * saving it.
     */
    public byte[] getmEQTypes() {
        return mEQTypes;
    }

    public byte[] getmEQBalances() {
        return mEQBalances;
    }

    /**
     * Saves before assigning and keeps the caller's array reference, so later writes to that array
     * change the in-memory state without being saved.
     */
    public void setmEQBalances(byte[] mEQBalances) {
        ServiceUtils.SaveByteArrayValue("EQBalances", mEQBalances, ServiceUtils.AudioNormal);
        this.mEQBalances = mEQBalances;
    }

    /**
     * Changes one slot in place and then saves the whole array. For example, index 1 with 0x0a
     * stores 0x0a and persists all 11 bytes. An index outside the array throws before anything is
     * saved.
     */
    public void setmEQBalances(int index, byte value) {

        this.mEQBalances[index] = (byte) (value);
        ServiceUtils.SaveByteArrayValue("EQBalances", mEQBalances, ServiceUtils.AudioNormal);

    }

    /**
     * Like the whole-array EQ balance setter, this saves first and then keeps the caller's
     * reference.
     */
    public void setmEQTypes(byte[] value) {
        ServiceUtils.SaveByteArrayValue("EQTypes", value, ServiceUtils.AudioNormal);
        mEQTypes = value;

    }

    public int getSub_woofer_vol() {
        return sub_woofer_vol;
    }

    /**
     * Returns a boxed Boolean, which is null for an unmapped switch, and logs each lookup.
     */
    public Boolean getSubwBooleanHashMap(AudioConstant2312.SUBW mSUBW) {
        Log.i(TAG, "getSubwBooleanHashMap|mSUBW =" + mSUBW.name());
        return subwBooleanHashMap.get(mSUBW);
    }

    public void setSubwBooleanHashMap(AudioConstant2312.SUBW mSUBW, boolean value) {
        Log.i(TAG, "setSubwBooleanHashMap|mSUBW =" + mSUBW.name() + ",value =" + value);
        // each switch is persisted under its own enum name, as read back in the constructor
        ServiceUtils.SaveBoolenaValue(mSUBW.name(), value, ServiceUtils.AudioNormal);
        subwBooleanHashMap.put(mSUBW, value);
    }

    public int getFader() {
        return fader;
    }

    public void setFader(int fader) {
        this.fader = fader;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    public boolean isMuteKey() {
        return isMuteKey;
    }

    public void setMuteKey(boolean muteKey) {
        isMuteKey = muteKey;
    }

    public void setSubCutOff(int subCutOff) {
    }

    public void setSub_woofer_vol(int sub_woofer_vol) {
    }

    public boolean isThirdMulti() {
        return ThirdMulti;
    }

    public void setThirdMulti(boolean thirdMulti) {
        ThirdMulti = thirdMulti;
    }

    public VolumeType getmVolumeType() {
        return mVolumeType;
    }

    /**
     * The copy into the EQ balances is persisted before mVolumeType changes. A null argument
     * throws at the switch and leaves both untouched.
     */
    public void setmVolumeType(VolumeType mVolumeType) {
        switch (mVolumeType){
            case MainVolume:
                // For example, with bMainVolume loaded as 0x0f, slot 1 becomes 0x0f and EQBalances
                // is saved. The value comes from what the constructor loaded.
                setmEQBalances(1,(byte)bMainVolume);
                break;
            case BTVolume:
                setmEQBalances(1,(byte)bBTVolume);
                break;
        }
        this.mVolumeType = mVolumeType;
    }
}
