/*
 * Keeps amplifier levels (balance, fade, bass, middle, treble and, for some car types, an effect)
 * in step between Android system settings and the CAN bus, choosing frames by the car type that
 * Util.getCantype() returns. At start-up, initCanbusAmp reads the saved levels into the rec
 * fields, builds a per-type list of frames and sends them one by one from a background thread.
 * Each later change goes through reportCanbusInfo. It adds a per-type offset from setValFix,
 * passes the item and value to ICanbusInterface.amplifierInfoChange through
 * MyCanbusInferface.sendMsg, picks selector bytes, sends the frame through SettingManager or Util,
 * and saves the sent value so the next start-up replays it. Other methods answer per-type
 * questions such as slider maxima, default starting levels and EQ presets.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.setting.SettingManager;

/**
 * 类似单例对象
 */
public class AmplifierRepCanbus {

    /**
     * Shared instance built when the class loads. getInstance hands it out and builds a new one
     * only if this field has been set to null.
     */
    static AmplifierRepCanbus mRadio = new AmplifierRepCanbus();
    /**
     * Saved balance level, loaded by getAllInitDatas and put into the start-up frames. Like the
     * other rec fields, it holds the level as it was last sent on the bus, offset included,
     * because reportCanbusInfo saves the value after adding trebFix or balaceFix.
     */
    public int recBal;
    /**
     * Saved fade level. When no setting exists, it starts from getMidBalVal, the same default as
     * balance.
     */
    public int recFad;
    /**
     * Saved bass level. When no setting exists, it starts from getMidTreVal, as middle and treble
     * do.
     */
    public int recBass;
    public int recMid;
    public int recTre;
    /**
     * Offset added to bass, middle and treble values in reportCanbusInfo. setValFix sets it per
     * car type, and it is 0 until setValFix first runs.
     */
    private byte trebFix = 0;
    /**
     * Offset added to balance and fade values in reportCanbusInfo. setValFix sets it together with
     * trebFix.
     */
    private byte balaceFix = 0;
    /**
     * Start-up frames read by the thread in initCanbusAmpCmd. getAmpInitCmdList replaces this list
     * for supported types; for other types it keeps this single default entry or whatever list an
     * earlier call left.
     */
    byte[][] cmdList = {{0x01, 0x00}};
    /**
     * Set only by getAmpInitCmdList. It is true when the car type matched one of that method's
     * cases, and it decides whether the start-up thread is started.
     */
    boolean isHaveAmp = false;
    /**
     * The item name and value are copied into these two fields before the send so the anonymous
     * callback can read them. The callback reads the fields when it runs, so it sees what the most
     * recent reportCanbusInfo call stored.
     */
    private String mKey;
    private int mValue;

    /**
     * Locks on the class object so two callers that both find a null instance cannot each create
     * one. Normally mRadio was already built when the class loaded.
     */
    public static AmplifierRepCanbus getInstance() {
        synchronized (AmplifierRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new AmplifierRepCanbus();
            }
            return mRadio;
        }
    }

    /**
     * The order matters: the frames built by initCanbusAmpCmd embed the rec values, so those
     * values must be loaded from settings first.
     */
    public void initCanbusAmp(Context mContext) {
        getAllInitDatas(mContext);
        initCanbusAmpCmd();
    }

    /**
     * Each getter falls back to a per-type default when its key has never been written. For
     * example, on a TOYOTA_SIMPLE car with nothing saved, every rec field becomes 7.
     */
    private void getAllInitDatas(Context context) {
        recBal = getCanbusAmpBal(context);
        recFad = getCanbusAmpFad(context);
        recBass = getCanbusAmpBass(context);
        recMid = getCanbusAmpMid(context);
        recTre = getCanbusAmpTre(context);
    }

    /**
     * Builds the list first because that call also sets isHaveAmp. With no match the thread object
     * is still created but never started, so nothing is sent.
     */
    private void initCanbusAmpCmd() {
        getAmpInitCmdList();
        // 逐条发送初始化命令,每条间隔50ms
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop waits 50 ms before every frame, including the first, so a seven-entry
                // list takes about 350 ms. Empty entries are passed to Util.reportCanbusInfo like
                // any other entry and take their own 50 ms slot.
                for (int i = 0; i < cmdList.length; i++) {
                    try {
                        // An interrupt only prints the stack trace; the loop still sends the
                        // current frame and carries on with the next one.
                        sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reads the cmdList field when the thread runs, which is the list
                    // getAmpInitCmdList stored just before the start.
                    Util.reportCanbusInfo(cmdList[i]);
                }

            }
        };
        if (isHaveAmp) {
            thread.start();
        }
    }

    /**
     * Builds the per-type start-up frames from the rec fields, stores them in the cmdList field
     * and returns them. Every frame begins with 0x16. Most frames then carry a group byte, a
     * selector byte and one level, while some types pack all five levels into one frame. The local
     * array hides the field of the same name, so the explicit AmplifierRepCanbus.this.cmdList
     * assignment is what makes the new list visible to the sender thread.
     */
    private byte[][] getAmpInitCmdList() {
        switch (Util.getCantype()) {
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE: {
                isHaveAmp = true;
                int cntList = 7;
                byte[][] cmdList = new byte[cntList][];
                // Each level is narrowed to a byte. A stored 7 goes out as 0x07, and a stored -56
                // (saved from a sent level of 200) goes out as 0xC8.
                cmdList[0] = new byte[]{0x16, (byte) 0x84, 0x01, (byte) recFad};
                cmdList[1] = new byte[]{0x16, (byte) 0x84, 0x02, (byte) recBal};
                cmdList[2] = new byte[]{0x16, (byte) 0x84, 0x04, (byte) recBass};
                cmdList[3] = new byte[]{0x16, (byte) 0x84, 0x05, (byte) recTre};
                cmdList[4] = new byte[]{0x16, (byte) 0x84, 0x06, (byte) recMid};
                cmdList[5] = new byte[]{};
                cmdList[6] = new byte[]{};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_2018_WRANGLER_RAISE: {
                isHaveAmp = true;

                int cntList = 8;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                // The selectors are balance 0x02, fade 0x03, bass 0x04, middle 0x05 and treble
                // 0x06 under group 0x93, the same bytes reportCanbusInfo assigns to these types
                // for single changes.
                cmdList[1] = new byte[]{0x16, (byte) 0x93, 0x02, (byte) recBal};
                cmdList[2] = new byte[]{0x16, (byte) 0x93, 0x03, (byte) recFad};
                cmdList[3] = new byte[]{0x16, (byte) 0x93, 0x04, (byte) recBass};
                cmdList[4] = new byte[]{0x16, (byte) 0x93, 0x05, (byte) recMid};
                cmdList[5] = new byte[]{0x16, (byte) 0x93, 0x06, (byte) recTre};
                cmdList[6] = new byte[]{};
                cmdList[7] = new byte[]{};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case NISSAN_HIWORLD:
            case MISTRA_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
            case JEEP_COMPASS_2017_HIWORLD: {
                isHaveAmp = true;
                int cntList = 5;
                byte[][] cmdList = new byte[cntList][];
                // Group 0xAD with balance 0x02, fade 0x03, bass 0x04, middle 0x05 and treble 0x06.
                // These match the selectors that the first switch in reportCanbusInfo gives these
                // HIWORLD types.
                cmdList[0] = new byte[]{0x16, (byte) 0xAD, 0x02, (byte) recBal};
                cmdList[1] = new byte[]{0x16, (byte) 0xAD, 0x03, (byte) recFad};
                cmdList[2] = new byte[]{0x16, (byte) 0xAD, 0x04, (byte) recBass};
                cmdList[3] = new byte[]{0x16, (byte) 0xAD, 0x05, (byte) recMid};
                cmdList[4] = new byte[]{0x16, (byte) 0xAD, 0x06, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE: {
                isHaveAmp = true;
                int cntList = 7;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                cmdList[1] = new byte[]{};
                // For these types fade is 0x03, balance 0x04, bass 0x05, treble 0x06 and middle
                // 0x07 under group 0x84, matching reportCanbusInfo's JEEP_*_SIMPLE branch.
                cmdList[2] = new byte[]{0x16, (byte) 0x84, 0x03, (byte) recFad};
                cmdList[3] = new byte[]{0x16, (byte) 0x84, 0x04, (byte) recBal};
                cmdList[4] = new byte[]{0x16, (byte) 0x84, 0x05, (byte) recBass};
                cmdList[5] = new byte[]{0x16, (byte) 0x84, 0x06, (byte) recTre};
                cmdList[6] = new byte[]{0x16, (byte) 0x84, 0x07, (byte) recMid};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case HAVAL_H6_COUPE_HIWORLD: {
                isHaveAmp = true;
                int cntList = 5;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{0x16, (byte) 0xAD, 0x02, (byte) recBal};
                cmdList[1] = new byte[]{0x16, (byte) 0xAD, 0x03, (byte) recFad};
                cmdList[2] = new byte[]{0x16, (byte) 0xAD, 0x04, (byte) recBass};
                cmdList[3] = new byte[]{0x16, (byte) 0xAD, 0x05, (byte) recMid};
                cmdList[4] = new byte[]{0x16, (byte) 0xAD, 0x06, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case NEW_TOYOTA_HIWORLD: {
                isHaveAmp = true;
                int cntList = 5;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{0x16, (byte) 0xAD, 0x02, (byte) recBal};
                cmdList[1] = new byte[]{0x16, (byte) 0xAD, 0x03, (byte) recFad};
                cmdList[2] = new byte[]{0x16, (byte) 0xAD, 0x04, (byte) recBass};
                cmdList[3] = new byte[]{0x16, (byte) 0xAD, 0x05, (byte) recMid};
                cmdList[4] = new byte[]{0x16, (byte) 0xAD, 0x06, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS: {
                isHaveAmp = true;
                int cntList = 1;
                byte[][] cmdList = new byte[cntList][];
                // One frame carries all five levels after 0x14, in the order bass, middle, treble,
                // balance, fade. reportCanbusInfo keeps the same order at indexes 3 to 7 of its
                // stored frame for these types, but with 0x1C in that position instead of 0x14.
                cmdList[0] = new byte[]{0x16, (byte) 0x83, 0x14, (byte) recBass, (byte) recMid, (byte) recTre, (byte) recBal, (byte) recFad, 0x00};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case HYUNDAI_KIA_RAISE: {
                isHaveAmp = true;
                int cntList = 3;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                // Fade and balance share one frame, and bass, middle and treble share another.
                // These mirror the frames {0x16, 7, fade, balance} and {0x16, 8, bass, middle,
                // treble} that reportCanbusInfo sends for these types in porting mode with the
                // Raise supply.
                cmdList[1] = new byte[]{0x16, 0x07, (byte) recFad, (byte) recBal};
                cmdList[2] = new byte[]{0x16, 0x08, (byte) recBass, (byte) recMid, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE: {
                isHaveAmp = true;
                int cntList = 1;
                byte[][] cmdList = new byte[cntList][];
                // Whole-state frame with fade, balance, treble, middle and bass after 0x00. This
                // is the layout reportCanbusInfo rebuilds in porting mode with the simple supply,
                // where it puts 0x16 in front of a stored array whose first byte becomes 0xC7.
                cmdList[0] = new byte[]{0x16, (byte) 0xC7, 0x00, (byte) recFad, (byte) recBal, (byte) recTre, (byte) recMid, (byte) recBass};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case KIA_HYUNDAI_HIWORLD: {
                isHaveAmp = true;
                int cntList = 6;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{0x16, (byte) 0xAD, 0x02, (byte) recBal};
                cmdList[1] = new byte[]{0x16, (byte) 0xAD, 0x03, (byte) recFad};
                cmdList[2] = new byte[]{0x16, (byte) 0xAD, 0x04, (byte) recBass};
                cmdList[3] = new byte[]{0x16, (byte) 0xAD, 0x05, (byte) recMid};
                cmdList[4] = new byte[]{0x16, (byte) 0xAD, 0x06, (byte) recTre};
                cmdList[5] = new byte[]{};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS: {
                isHaveAmp = true;
                int cntList = 1;
                byte[][] cmdList = new byte[cntList][];
                // Whole-state frame with fade, balance, treble, middle and bass placed directly
                // after 0x85, with no selector byte.
                cmdList[0] = new byte[]{0x16, (byte) 0x85, (byte) recFad, (byte) recBal, (byte) recTre, (byte) recMid, (byte) recBass};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD: {
                isHaveAmp = true;
                int cntList = 6;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                cmdList[1] = new byte[]{0x16, (byte) 0xAD, 0x02, (byte) recBal};
                cmdList[2] = new byte[]{0x16, (byte) 0xAD, 0x03, (byte) recFad};
                cmdList[3] = new byte[]{0x16, (byte) 0xAD, 0x04, (byte) recBass};
                cmdList[4] = new byte[]{0x16, (byte) 0xAD, 0x05, (byte) recMid};
                cmdList[5] = new byte[]{0x16, (byte) 0xAD, 0x06, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case VW_SKODA_RAISE: {
                isHaveAmp = true;
                int cntList = 6;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                // Group 0xA0 with balance 0x01, fade 0x02, bass 0x03, middle 0x04 and treble 0x05,
                // matching the VW_SKODA_RAISE selectors in reportCanbusInfo.
                cmdList[1] = new byte[]{0x16, (byte) 0xA0, 0x01, (byte) recBal};
                cmdList[2] = new byte[]{0x16, (byte) 0xA0, 0x02, (byte) recFad};
                cmdList[3] = new byte[]{0x16, (byte) 0xA0, 0x03, (byte) recBass};
                cmdList[4] = new byte[]{0x16, (byte) 0xA0, 0x04, (byte) recMid};
                cmdList[5] = new byte[]{0x16, (byte) 0xA0, 0x05, (byte) recTre};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case VW_SKODA_SIMPLE: {
                isHaveAmp = true;
                int cntList = 6;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                cmdList[1] = new byte[]{0x16, (byte) 0xA0, 0x01, (byte) recBal};
                cmdList[2] = new byte[]{0x16, (byte) 0xA0, 0x02, (byte) recFad};
                cmdList[3] = new byte[]{0x16, (byte) 0xA0, 0x03, (byte) recBass};
                // Unlike VW_SKODA_RAISE, treble takes selector 0x04 and middle takes 0x05,
                // matching the bytes reportCanbusInfo assigns for VW_SKODA_SIMPLE.
                cmdList[4] = new byte[]{0x16, (byte) 0xA0, 0x04, (byte) recTre};
                cmdList[5] = new byte[]{0x16, (byte) 0xA0, 0x05, (byte) recMid};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE: {
                isHaveAmp = true;
                int cntList = 6;
                byte[][] cmdList = new byte[cntList][];
                cmdList[0] = new byte[]{};
                // Fade 0x03, balance 0x04, bass 0x05, treble 0x06 and middle 0x07 under group
                // 0x84. The effect level is not replayed at start-up.
                cmdList[1] = new byte[]{0x16, (byte) 0x84, 0x03, (byte) recFad};
                cmdList[2] = new byte[]{0x16, (byte) 0x84, 0x04, (byte) recBal};
                cmdList[3] = new byte[]{0x16, (byte) 0x84, 0x05, (byte) recBass};
                cmdList[4] = new byte[]{0x16, (byte) 0x84, 0x06, (byte) recTre};
                cmdList[5] = new byte[]{0x16, (byte) 0x84, 0x07, (byte) recMid};
                AmplifierRepCanbus.this.cmdList = cmdList;
                return cmdList;
            }
        }
        // Reached only when no case matched. The amplifier is marked absent and the previous list
        // is returned unchanged.
        isHaveAmp = false;
        return cmdList;
    }

    /**
     * These six selector bytes are chosen per car type by the first switch in reportCanbusInfo and
     * read by its second switch and by getAmpCmd. They stay 0 until a call sets them, and once set
     * they keep their values until another type's branch overwrites them.
     */
    private byte amplifier_bass;//低音
    private byte amplifier_middle;//中音
    private byte amplifier_treble;//高音
    private byte amplifier_front_rear;
    private byte amplifier_left_right;
    /**
     * Only the PSA_SIMPLE and PSA_TOUCH_AIR_SIMPLE branch assigns this selector, setting it to
     * 0x09.
     */
    private byte amplifier_effect;

    /**
     * When no balance has been saved, balance starts at getMidBalVal's value for the current type.
     */
    private int getCanbusAmpBal(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Util.CANBUS_AMP_VAL_BAL, getMidBalVal());
    }

    /**
     * Bass, like middle and treble, defaults to getMidTreVal rather than getMidBalVal.
     */
    private int getCanbusAmpBass(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Util.CANBUS_AMP_VAL_BASS, getMidTreVal());
    }

    /**
     * Fade uses the same default as balance.
     */
    private int getCanbusAmpFad(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Util.CANBUS_AMP_VAL_FAD, getMidBalVal());
    }

    private int getCanbusAmpMid(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Util.CANBUS_AMP_VAL_MID, getMidTreVal());
    }

    private int getCanbusAmpTre(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Util.CANBUS_AMP_VAL_TRE, getMidTreVal());
    }

    /**
     * Per-type starting value for balance and fade when nothing is saved; types not listed get 0.
     * The value is returned as a byte and widened to int by the Settings lookup.
     */
    public byte getMidBalVal() {
        switch (Util.getCantype()) {
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
            case HYUNDAI_KIA_RAISE:
            case NEW_TOYOTA_HIWORLD:
                return 7;
            case MITSUBISHI_OUTLANDER_2014_SIMPLE:
                return 11;
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case JEEP_2018_WRANGLER_RAISE:
            case HAVAL_H6_COUPE_HIWORLD:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                return 10;
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
                return 9;
            case MAZDA_RAISE:
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
            case MAZDA_OLD_RAISE:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Per-type starting value for bass, middle and treble. Some types differ from getMidBalVal:
     * HAVAL_H6_COUPE_HIWORLD gets 7 here but 10 there, the HONDA types get 6 instead of 9, and
     * HYUNDAI_KIA_RAISE gets 10 instead of 7.
     */
    public byte getMidTreVal() {
        switch (Util.getCantype()) {
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
            case MITSUBISHI_OUTLANDER_2014_SIMPLE:
            case HAVAL_H6_COUPE_HIWORLD:
            case NEW_TOYOTA_HIWORLD:
                return 7;
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case JEEP_2018_WRANGLER_RAISE:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                return 10;
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
                return 6;
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
                return 9;
            case MAZDA_RAISE:
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
            case MAZDA_OLD_RAISE:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Upper bound of an amplifier item's range for the current type. Tone items are tested with
     * "amplifier_treble".endsWith(id) and the like, so an id equal to the full name matches, and
     * so does a trailing part such as "bass". Balance needs an exact match. Ids and types that no
     * branch handles fall out of the switch to 9; for example, a fade id returns 9 on every type.
     */
    public int getPowerMax(String id) {
        switch (Util.getCantype()) {
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case HAVAL_H6_COUPE_HIWORLD:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case KIA_HYUNDAI_HIWORLD: {

                // Worked case: on HYUNDAI_KIA_SIMPLE, id "amplifier_bass" returns 10 and
                // "amplifier_balance" returns 20.
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 10;
                } else if ("amplifier_balance".equals(id)) {
                    return 20;
                }

            }
            break;
            case HYUNDAI_KIA_RAISE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 10;
                } else if ("amplifier_balance".equals(id)) {
                    return 14;
                }
            }
            break;
            case NISSAN_HIWORLD:
            case NISSAN_KRORAINA_SIMA_RAISE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 5;
                } else if ("amplifier_balance".equals(id)) {
                    return 10;
                }
            }
            break;
            case TOYOTA_PRADO_2014_RAISE:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_HIWORLD:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_SIMPLE:
            case TOYOTA_RAISE:
            case TOYOTA_XINBAS:
            case NEW_TOYOTA_HIWORLD: {
                // This log line is written for every id on these types, before the id is checked.
                Log.i("yyy", "return 14");
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 5;
                } else if ("amplifier_balance".equals(id)) {
                    return 14;
                }
            }
            break;
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case VW_SKODA_RAISE:
            case VW_SKODA_SIMPLE:
            case JEEP_2018_WRANGLER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_2018_COMMANDER_RAISE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 9;
                } else if ("amplifier_balance".equals(id)) {
                    return 18;
                }

            }
            break;
            case MITSUBISHI_OUTLANDER_2014_SIMPLE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 5;
                } else if ("amplifier_balance".equals(id)) {
                    return 22;
                }

            }
            break;
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 9;
                } else if ("amplifier_balance".equals(id)) {
                    return 19;
                }

            }
            break;
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 6;
                } else if ("amplifier_balance".equals(id)) {
                    return 18;
                }

            }
            break;
            case MAZDA_RAISE:
            case MAZDA_OLD_RAISE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 6;
                } else if ("amplifier_balance".equals(id)) {
                    Log.i("amplifier_balance", "amplifier_balance 16");
                    return 16;
                }

            }
            break;
            case MISTRA_HIWORLD: {

                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 10;
                } else if ("amplifier_balance".equals(id)) {
                    return 20;
                }

            }
            break;
            case FORD_ESCAPE_KUGA_2017_RAISE:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD: {

                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 6;
                } else if ("amplifier_balance".equals(id)) {
                    return 16;
                }

            }
            break;
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE: {
                if ("amplifier_treble".endsWith(id) || "amplifier_bass".endsWith(id) || "amplifier_middle".endsWith(id)) {
                    return 7;
                } else if ("amplifier_balance".equals(id)) {
                    return 14;
                }
            }
            break;

        }
        // Fallback for types not listed and for ids that no branch above returned a value for.
        return 9;
    }

    /**
     * Returns seven EQ presets indexed flat, pop, techno, rock, classic, jazz, user, each with
     * treble, middle and bass offsets. The table built first is the default for types the switch
     * does not name. The TOYOTA_* and MITSUBISHI_OUTLANDER_2014_SIMPLE branch rebuilds an
     * identical table, while the other two branches use a second set; for example, pop becomes 6,
     * -2, 4 instead of 4, -2, 5.
     */
    public AmplifierRepCanbus.Bean[] getPowerBean() {
        AmplifierRepCanbus.Bean[] mRadioIds = new AmplifierRepCanbus.Bean[7];
        mRadioIds[0] = new AmplifierRepCanbus.Bean("eq_type_flat", 0, 0, 0);
        mRadioIds[1] = new AmplifierRepCanbus.Bean("eq_type_pop", 4, -2, 5);
        mRadioIds[2] = new AmplifierRepCanbus.Bean("eq_type_techno", 5, 0, 3);
        mRadioIds[3] = new AmplifierRepCanbus.Bean("eq_type_rock", 5, 0, 5);
        mRadioIds[4] = new AmplifierRepCanbus.Bean("eq_type_classic", 4, -1, 4);
        mRadioIds[5] = new AmplifierRepCanbus.Bean("eq_type_jazz", 5, 1, 4);
        mRadioIds[6] = new AmplifierRepCanbus.Bean("eq_type_user", 0, 0, 0);

        switch (Util.getCantype()) {
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case HAVAL_H6_COUPE_HIWORLD:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE: {
                mRadioIds = new AmplifierRepCanbus.Bean[7];
                mRadioIds[0] = new AmplifierRepCanbus.Bean("eq_type_flat", 0, 0, 0);
                mRadioIds[1] = new AmplifierRepCanbus.Bean("eq_type_pop", 6, -2, 4);
                mRadioIds[2] = new AmplifierRepCanbus.Bean("eq_type_techno", 3, 0, 5);
                mRadioIds[3] = new AmplifierRepCanbus.Bean("eq_type_rock", 6, 0, 6);
                mRadioIds[4] = new AmplifierRepCanbus.Bean("eq_type_classic", 4, -1, 4);
                mRadioIds[5] = new AmplifierRepCanbus.Bean("eq_type_jazz", 4, 1, 6);
                mRadioIds[6] = new AmplifierRepCanbus.Bean("eq_type_user", 0, 0, 0);
            }
            break;
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_HIWORLD:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case MITSUBISHI_OUTLANDER_2014_SIMPLE: {
                Log.i("yyy", "mRadioIds");
                mRadioIds = new AmplifierRepCanbus.Bean[7];
                mRadioIds[0] = new AmplifierRepCanbus.Bean("eq_type_flat", 0, 0, 0);
                mRadioIds[1] = new AmplifierRepCanbus.Bean("eq_type_pop", 4, -2, 5);
                mRadioIds[2] = new AmplifierRepCanbus.Bean("eq_type_techno", 5, 0, 3);
                mRadioIds[3] = new AmplifierRepCanbus.Bean("eq_type_rock", 5, 0, 5);
                mRadioIds[4] = new AmplifierRepCanbus.Bean("eq_type_classic", 4, -1, 4);
                mRadioIds[5] = new AmplifierRepCanbus.Bean("eq_type_jazz", 5, 1, 4);
                mRadioIds[6] = new AmplifierRepCanbus.Bean("eq_type_user", 0, 0, 0);
            }
            break;
            case VW_SKODA_RAISE:
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case VW_SKODA_SIMPLE:
            case MAZDA_RAISE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case HONDA_HIWORLD:
            case HONDA_CRV_2017_HIWORLD:
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case JEEP_2018_WRANGLER_RAISE: {
                mRadioIds = new AmplifierRepCanbus.Bean[7];
                mRadioIds[0] = new AmplifierRepCanbus.Bean("eq_type_flat", 0, 0, 0);
                mRadioIds[1] = new AmplifierRepCanbus.Bean("eq_type_pop", 6, -2, 4);
                mRadioIds[2] = new AmplifierRepCanbus.Bean("eq_type_techno", 3, 0, 5);
                mRadioIds[3] = new AmplifierRepCanbus.Bean("eq_type_rock", 6, 0, 6);
                mRadioIds[4] = new AmplifierRepCanbus.Bean("eq_type_classic", 4, -1, 4);
                mRadioIds[5] = new AmplifierRepCanbus.Bean("eq_type_jazz", 4, 1, 6);
                mRadioIds[6] = new AmplifierRepCanbus.Bean("eq_type_user", 0, 0, 0);
            }
            break;
        }
        return mRadioIds;
    }

    /**
     * True only for MAZDA_RAISE, MAZDA_HIWORLD and MAZDA_AXELA_HIWORLD; MAZDA_OLD_RAISE is not
     * included.
     */
    public boolean isNoMid() {
        switch (Util.getCantype()) {
            case MAZDA_RAISE:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD:
                return true;
        }
        return false;
    }

    /**
     * Exact matches only; these three items get trebFix added in reportCanbusInfo. A null item
     * throws NullPointerException because equals is called on it.
     */
    public boolean isTrebMidBass(String item) {
        return item.equals("amplifier_middle") || item.equals("amplifier_treble") || item.equals("amplifier_bass");
    }

    /**
     * The non-short-circuit | runs both comparisons, and the result is the same as with ||. These
     * two items get balaceFix added in reportCanbusInfo.
     */
    public boolean isBalAndFade(String item) {
        return item.equals("amplifier_left_right") | item.equals("amplifier_front_rear");
    }

    /**
     * True for exactly the fifteen HYUNDAI/KIA types that reportCanbusInfo handles with its stored
     * whole-state frames, and false for every other type, including KIA_HYUNDAI_HIWORLD.
     */
    public boolean isNotReturnValue() {
        boolean ret = false;
        switch (Util.getCantype()) {
            case HYUNDAI_KIA_SIMPLE:
            case HYUNDAI_KIA_XINBAS:
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case KIA_SORENTO_XINBAS: {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Maps an item name to the selector byte most recently set in reportCanbusInfo. Unknown items
     * and null give 0x00, because the constant string is the one calling equals.
     */
    private byte getAmpCmd(String item) {
        byte data = 0x00;
        if ("amplifier_bass".equals(item)) {
            data = amplifier_bass;//低音
        } else if ("amplifier_middle".equals(item)) {
            data = amplifier_middle;//中音

        } else if ("amplifier_treble".equals(item)) {
            data = amplifier_treble;//高音
        } else if ("amplifier_left_right".equals(item)) {
            data = amplifier_left_right;
        } else if ("amplifier_front_rear".equals(item)) {
            data = amplifier_front_rear;
        } else if ("amplifier_effect".equals(item)) {
            data = amplifier_effect;
        }
        return data;
    }

    /**
     * Saves the value that was actually sent, under the Util key for the item. The byte parameter
     * is widened back to int, so a level of 200 is stored as -56; getAmpInitCmdList later narrows
     * it again and sends 0xC8. Items not listed save nothing.
     */
    private void saveAmpCmdVals(Context context, String item, byte data) {
        switch (item) {
            case "amplifier_bass":
                Log.i("saveAmpCmdVals", " amplifier_bass value=" + data);
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_BASS, data);
                break;
            case "amplifier_middle":
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_MID, data);
                break;
            case "amplifier_treble":
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_TRE, data);
                break;
            case "amplifier_left_right":
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_BAL, data);
                break;
            case "amplifier_front_rear":
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_FAD, data);
                break;
            case "amplifier_effect":
                android.provider.Settings.System.putInt(context.getContentResolver(),
                        Util.CANBUS_AMP_VAL_EFFECT, data);
                break;
        }
    }

    /**
     * Main path for one change. The order is: compute offsets for the current type, add them, hand
     * the callback over, pick selector bytes, send the frame, then save. Example: on
     * TOYOTA_SIMPLE, bass 5 plus trebFix 2 gives 7, the selectors put bass at 0x04, the frame is
     * {0x16, 0x84, 0x04, 0x07}, and 7 is saved.
     */
    public void reportCanbusInfo(String item, int value, Context context) throws RemoteException {
        // Must run first so the offsets match the current car type; otherwise the offsets left by
        // a previous type would be added.
        setValFix();
        // 按车型偏移音调/平衡数值
        if (isTrebMidBass(item)) {
            // Example with a negative offset: on VW_SKODA_RAISE, a treble of 10 becomes 1.
            value += trebFix;
        } else if (isBalAndFade(item)) {
            value += balaceFix;
        }
        mKey = item;
        mValue = value;
        // The callback gets the adjusted value, not the caller's original. It is handed over
        // before any frame is built, so it happens even for types the next switch rejects.
        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface iMcuCanbus) throws Exception {
                iMcuCanbus.amplifierInfoChange(mKey, mValue);
            }
        });
        // This first switch only assigns selector bytes. The same byte can mean different items on
        // different types: 0x04 is bass on TOYOTA_SIMPLE but balance on JEEP_CHEROKEE_2016_SIMPLE.
        switch (Util.getCantype()) {
            case TOYOTA_HIWORLD:
            case TOYOTA_XINBAS:
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_RAISE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_RAISE:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_PRADO_2014_SIMPLE: {
                Log.i("yyy", "tamplifier_front_rear = (byte) 0x01;");
                amplifier_front_rear = (byte) 0x01;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_treble = (byte) 0x05;
                amplifier_middle = (byte) 0x06;
            }
            break;
            case MITSUBISHI_OUTLANDER_2014_SIMPLE: {
                // Util.isCanbusCmdPorting chooses the selector set. Porting mode uses 0x01, 0x02,
                // 0x04, 0x05, 0x06 as on the TOYOTA_* types; otherwise the set is 0x03 to 0x07, as
                // on the JEEP_*_SIMPLE types.
                if (Util.isCanbusCmdPorting(context)) {
                    amplifier_front_rear = (byte) 0x01;
                    amplifier_left_right = (byte) 0x02;
                    amplifier_bass = (byte) 0x04;
                    amplifier_treble = (byte) 0x05;
                    amplifier_middle = (byte) 0x06;
                } else {
                    amplifier_front_rear = (byte) 0x03;
                    amplifier_left_right = (byte) 0x04;
                    amplifier_bass = (byte) 0x05;
                    amplifier_treble = (byte) 0x06;
                    amplifier_middle = (byte) 0x07;
                }
            }
            break;
            case NISSAN_KRORAINA_SIMA_RAISE: {
                amplifier_left_right = (byte) 0x24;
                amplifier_front_rear = (byte) 0x25;
                amplifier_bass = (byte) 0x22;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x23;
            }
            break;
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE: {
                amplifier_front_rear = (byte) 0x03;
                amplifier_left_right = (byte) 0x04;
                amplifier_bass = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
                amplifier_middle = (byte) 0x07;
            }
            break;
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_2018_WRANGLER_RAISE: {

                amplifier_front_rear = (byte) 0x03;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
            }
            break;
            case JEEP_2018_COMMANDER_RAISE: {
                amplifier_front_rear = (byte) 0x03;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
            }
            break;
            case NEW_TOYOTA_HIWORLD: {
                amplifier_left_right = (byte) 0x02;
                amplifier_front_rear = (byte) 0x03;
                amplifier_bass = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
            }
            break;
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD: {
                amplifier_left_right = (byte) 0x02;
                amplifier_front_rear = (byte) 0x03;
                amplifier_bass = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
            }

            break;
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case NISSAN_HIWORLD:
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD: {
                amplifier_left_right = (byte) 0x02;
                amplifier_front_rear = (byte) 0x03;
                amplifier_bass = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
            }
            break;
            case VW_SKODA_RAISE: {
                amplifier_left_right = (byte) 0x01;
                amplifier_front_rear = (byte) 0x02;
                amplifier_bass = (byte) 0x03;
                amplifier_middle = (byte) 0x04;
                amplifier_treble = (byte) 0x05;
            }
            break;
            case MAZDA_OLD_RAISE:
            // amplifier_middle is not assigned here, so it keeps whatever value earlier calls
            // left, or 0 if it was never set.
            case MAZDA_RAISE: {
                amplifier_front_rear = (byte) 0x01;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_treble = (byte) 0x05;
            }
            break;
            case HAVAL_H6_COUPE_HIWORLD: {
                amplifier_front_rear = (byte) 0x03;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_treble = (byte) 0x06;
                amplifier_middle = (byte) 0x05;
            }
            break;
            case FORD_ESCAPE_KUGA_2017_RAISE: {
                amplifier_left_right = (byte) 0x04;
                amplifier_front_rear = (byte) 0x03;
                amplifier_bass = (byte) 0x02;
                amplifier_middle = (byte) 0x01;
                amplifier_treble = (byte) 0x00;
            }
            break;
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE: {
                amplifier_left_right = (byte) 0x04;
                amplifier_front_rear = (byte) 0x03;
                amplifier_bass = (byte) 0x05;
                amplifier_middle = (byte) 0x07;
                amplifier_treble = (byte) 0x06;
                // This is the only branch that sets an effect selector; getAmpCmd returns it for
                // "amplifier_effect".
                amplifier_effect = (byte) 0x09;
            }
            break;
            case VW_SKODA_SIMPLE: {
                amplifier_left_right = (byte) 0x01;
                amplifier_front_rear = (byte) 0x02;
                amplifier_bass = (byte) 0x03;
                amplifier_treble = (byte) 0x04;
                amplifier_middle = (byte) 0x05;
            }
            break;
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case KIA_SORENTO_XINBAS:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case HYUNDAI_KIA_SIMPLE: {
                amplifier_front_rear = (byte) 0x03;
                amplifier_left_right = (byte) 0x04;
                amplifier_bass = (byte) 0x05;
                amplifier_treble = (byte) 0x06;
                amplifier_middle = (byte) 0x07;
            }
            break;
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS: {
                amplifier_front_rear = (byte) 0x01;
                amplifier_left_right = (byte) 0x02;
                amplifier_bass = (byte) 0x04;
                amplifier_treble = (byte) 0x05;
                amplifier_middle = (byte) 0x06;
            }
            break;
            default:
                // Unknown types stop here, after the callback has been handed over but before any
                // send or save.
                return;
        }
        // This second switch builds and sends the frame. A type that the first switch accepts but
        // this one leaves out, such as TOYOTA_HIWORLD, sends nothing here but still reaches the
        // save at the end.
        switch (Util.getCantype()) {
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE: {
                if ("amplifier_bass".equals(item)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SettingManager.getInstance().reportCanbusInfo_amplifier_bass");
                    sb.append(amplifier_bass);
                    Log.i("TOYOTA_BINARY", sb.toString());
                    // Frame layout is 0x16, group byte 0x84, selector, level. The (byte) cast
                    // keeps only the low eight bits of the adjusted value.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SettingManager.getInstance().reportCanbusInfo_amplifier_middle");
                    sb.append((byte) value);
                    Log.i("TOYOTA_BINARY", sb.toString());
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SettingManager.getInstance().reportCanbusInfo_amplifier_treble");
                    sb.append((byte) value);
                    Log.i("TOYOTA_BINARY", sb.toString());
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SettingManager.getInstance().reportCanbusInfo_amplifier_left_right");
                    sb.append((byte) value);
                    Log.i("TOYOTA_BINARY", sb.toString());
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SettingManager.getInstance().reportCanbusInfo_amplifier_front_rear");
                    sb.append((byte) value);
                    Log.i("TOYOTA_BINARY", sb.toString());
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case MITSUBISHI_OUTLANDER_2014_SIMPLE: {
                if ("amplifier_bass".equals(item)) {
                    // Two arrays go to Util.reportMcuDataTwoArray together with the context: one
                    // starting with 0x15 and one in the usual 0x16 0x84 form, both carrying the
                    // same selector and level.
                    Util.reportMcuDataTwoArray(new byte[]{0x15, amplifier_bass, (byte) value}, new byte[]{0x16, (byte) 0x84, amplifier_bass, (byte) value}, context);
                } else if ("amplifier_middle".equals(item)) {
                    Util.reportMcuDataTwoArray(new byte[]{0x15, amplifier_middle, (byte) value}, new byte[]{0x16, (byte) 0x84, amplifier_middle, (byte) value}, context);
                } else if ("amplifier_treble".equals(item)) {
                    Util.reportMcuDataTwoArray(new byte[]{0x15, amplifier_treble, (byte) value}, new byte[]{0x16, (byte) 0x84, amplifier_treble, (byte) value}, context);
                } else if ("amplifier_left_right".equals(item)) {
                    Util.reportMcuDataTwoArray(new byte[]{0x15, amplifier_left_right, (byte) value}, new byte[]{0x16, (byte) 0x84, amplifier_left_right, (byte) value}, context);
                } else if ("amplifier_front_rear".equals(item)) {
                    Util.reportMcuDataTwoArray(new byte[]{0x15, amplifier_front_rear, (byte) value}, new byte[]{0x16, (byte) 0x84, amplifier_front_rear, (byte) value}, context);
                }
            }
            break;
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE:
                // Only the effect item is remapped: 1 and 3 become 0x01, 4 becomes 0x02, 5 becomes
                // 0x04, 6 becomes 0x00, and any other value becomes -1, which is sent as 0xFF and
                // saved as -1. No offset applies to the effect, since it is neither a tone item
                // nor a balance or fade item.
                if ("amplifier_effect".equals(item)) {
                    switch (value) {
                        case 1:
                        case 3:
                            value = 0x01;
                            break;
                        case 4:
                            value = 0x02;
                            break;
                        case 5:
                            value = 0x04;
                            break;
                        case 6:
                            value = 0x00;
                            break;
                        default:
                            value = -1;
                            break;
                    }
                }
                // getAmpCmd looks up the selector from the item, so "amplifier_middle" goes out
                // with 0x07. An item not listed still sends a frame, with selector 0x00.
                SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, getAmpCmd(item), (byte) value});

                break;
            case VW_SKODA_RAISE:
            case VW_SKODA_SIMPLE:
                // The selector comes from getAmpCmd. With trebFix at -9, a treble level of 9 is
                // sent as 0.
                SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xA0, getAmpCmd(item), (byte) value});
                break;
            case MAZDA_RAISE:
            case MAZDA_OLD_RAISE: {
                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_2018_WRANGLER_RAISE: {
                if ("amplifier_bass".equals(item)) {
                    // These types use group byte 0x93 with the selectors set in the first switch,
                    // the same bytes the start-up frames use.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x93, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x93, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x93, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x93, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x93, amplifier_front_rear, (byte) value});
                }

            }
            break;
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE: {

                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x84, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD: {
                if ("amplifier_bass".equals(item)) {
                    // Group byte 0xAD with the HIWORLD selectors 0x02 to 0x06.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
            case MAZDA_HIWORLD:
            case MAZDA_AXELA_HIWORLD: {
                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD: {
                // cmd starts at 0x00, so an item that matches none of the names still sends a
                // frame with selector 0x00.
                byte cmd = 0x00;
                if ("amplifier_bass".equals(item)) {
                    cmd = amplifier_bass;
                } else if ("amplifier_middle".equals(item)) {
                    cmd = amplifier_middle;
                } else if ("amplifier_treble".equals(item)) {
                    cmd = amplifier_treble;
                } else if ("amplifier_left_right".equals(item)) {
                    cmd = amplifier_left_right;
                } else if ("amplifier_front_rear".equals(item)) {
                    cmd = amplifier_front_rear;
                }
                SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, cmd, (byte) value});
            }
            break;
            case NISSAN_KRORAINA_SIMA_RAISE: {
                if ("amplifier_bass".equals(item)) {
                    // Group byte 0x83 with this type's own selectors 0x22 to 0x25.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x83, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    // 中音不发送
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x83, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x83, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0x83, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case NISSAN_HIWORLD: {
                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD: {
                // Only balance and fade are sent on these types. Tone changes produce no frame
                // here but are still saved at the end.
                if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case FORD_ESCAPE_KUGA_2017_RAISE: {
                if ("amplifier_bass".equals(item)) {
                    // Group byte 0xC3; on this type treble's selector is 0x00 and the others run
                    // up to balance at 0x04.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC3, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC3, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC3, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item
                )) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC3, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC3, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case HYUNDAI_KIA_RAISE:
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_KIA_XINBAS:
            case KIA_SORENTO_XINBAS:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE: {
                // These types keep whole-state frames instead of one frame per item. Each change
                // writes one level into every frame, sends according to the mode, then stores the
                // frames back as Base64 text in system settings, so the next change starts from
                // the latest levels.
                byte[] listcmd;
                byte[] listcmd2;
                byte[] listcmd3;
                byte[] listcmd4;
                // On first use listcmd is seeded with 0x02, 0x00 and five levels of 10; after that
                // the stored copy is decoded. Layout: [0] header, [1] 0x00, [2] fade, [3] balance,
                // [4] treble, [5] middle, [6] bass.
                if (Settings.System.getString(context.getContentResolver(), "kia_xinbus_power") == null) {
                    listcmd = new byte[]{0x02, 0x00, 0x0A, 0x0A, 0x0A, 0x0A, 0x0A};
                    Settings.System.putString(context.getContentResolver(), "kia_xinbus_power", android.util.Base64.encodeToString(listcmd, android.util.Base64.DEFAULT));
                } else {
                    listcmd = android.util.Base64.decode(Settings.System.getString(context.getContentResolver(), "kia_xinbus_power"), android.util.Base64.DEFAULT);
                }
                // Default balance and fade frame {0x16, 7, fade, balance}: index 2 holds fade and
                // index 3 balance.
                if (Settings.System.getString(context.getContentResolver(), "") == null) {
                    listcmd2 = new byte[]{0x16, 7, 10, 10};
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd2, android.util.Base64.DEFAULT));
                } else {
                    listcmd2 = android.util.Base64.decode(Settings.System.getString(context.getContentResolver(), ""), android.util.Base64.DEFAULT);
                }
                // Default tone frame {0x16, 8, bass, middle, treble}, written at indexes 2 to 4.
                if (Settings.System.getString(context.getContentResolver(), "") == null) {
                    listcmd3 = new byte[]{0x16, 8, 10, 10, 10};
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd3, android.util.Base64.DEFAULT));
                } else {
                    listcmd3 = android.util.Base64.decode(Settings.System.getString(context.getContentResolver(), ""), android.util.Base64.DEFAULT);
                }
                // Default eight-byte frame; by the indexes written below, [3] is balance, [4]
                // fade, [5] bass, [6] middle and [7] treble.
                if (Settings.System.getString(context.getContentResolver(), "") == null) {
                    listcmd4 = new byte[]{(byte) 0x16, (byte) 133, 0x1E, 10, 10, 10, 10, 10};
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd4, android.util.Base64.DEFAULT));
                } else {
                    listcmd4 = android.util.Base64.decode(Settings.System.getString(context.getContentResolver(), ""), android.util.Base64.DEFAULT);
                }
                // Example: "amplifier_middle" with value 8 writes 8 to listcmd[5], listcmd3[3] and
                // listcmd4[6]. listcmd2 is untouched because it carries only balance and fade.
                if ("amplifier_bass".equals(item)) {
                    listcmd[6] = (byte) value;
                    listcmd3[2] = (byte) value;
                    listcmd4[5] = (byte) value;
                } else if ("amplifier_middle".equals(item)) {
                    listcmd[5] = (byte) value;
                    listcmd3[3] = (byte) value;
                    listcmd4[6] = (byte) value;
                } else if ("amplifier_treble".equals(item)) {
                    listcmd[4] = (byte) value;
                    listcmd3[4] = (byte) value;
                    listcmd4[7] = (byte) value;
                } else if ("amplifier_left_right".equals(item)) {
                    listcmd[3] = (byte) value;
                    listcmd2[3] = (byte) value;
                    listcmd4[3] = (byte) value;
                } else if ("amplifier_front_rear".equals(item)) {
                    listcmd[2] = (byte) value;
                    listcmd2[2] = (byte) value;
                    listcmd4[4] = (byte) value;
                }
                // The header byte is rewritten on every call, so a stored copy saved under the
                // other mode is corrected before sending: 0xC7 in porting mode, 0x02 otherwise.
                if (Util.isCanbusCmdPorting(context)) {
                    listcmd[0] = (byte) 0xC7;
                } else {
                    listcmd[0] = (byte) 0x02;
                }
                listcmd[1] = (byte) 0x00;
                // Porting mode sends in the supply's format. Simple puts 0x16 in front of listcmd,
                // giving {0x16, 0xC7, 0x00, fade, balance, treble, middle, bass}. Raise sends the
                // balance and fade frame, then the tone frame. Any other supply sends the
                // eight-byte frame. Without porting, listcmd goes out as it is, starting with
                // 0x02.
                if (Util.isCanbusCmdPorting(context)) {
                    if (Util.isCanSupplySimple()) {
                        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(new byte[]{0x16}, listcmd));
                    } else if (Util.isCanSupplyRaise()) {
                        SettingManager.getInstance().reportCanbusInfo(listcmd2);
                        // SystemClock.sleep blocks the calling thread for 50 ms between the two
                        // frames and does not stop early on interrupt.
                        SystemClock.sleep(50);
                        SettingManager.getInstance().reportCanbusInfo(listcmd3);
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(listcmd4);
                    }
                } else {
                    SettingManager.getInstance().reportCanbusInfo(listcmd);
                }
                // listcmd is saved in both modes; the other three frames are saved only in porting
                // mode.
                Settings.System.putString(context.getContentResolver(), "kia_xinbus_power", android.util.Base64.encodeToString(listcmd, android.util.Base64.DEFAULT));
                if (Util.isCanbusCmdPorting(context)) {
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd2, android.util.Base64.DEFAULT));
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd3, android.util.Base64.DEFAULT));
                    Settings.System.putString(context.getContentResolver(), "", android.util.Base64.encodeToString(listcmd4, android.util.Base64.DEFAULT));
                }
            }
            break;
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS: {
                byte[] listcmd;
                // The index writes below reach index 7, so the decoded array must hold at least
                // eight bytes. Layout after the header: [3] bass, [4] middle, [5] treble, [6]
                // balance, [7] fade.
                if (Settings.System.getString(context.getContentResolver(), "jeep_xinbus_power") == null) {
                    Settings.System.putString(context.getContentResolver(), "jeep_xinbus_power", android.util.Base64.encodeToString(new byte[]{}, android.util.Base64.DEFAULT));
                }
                listcmd = android.util.Base64.decode(Settings.System.getString(context.getContentResolver(), "jeep_xinbus_power"), android.util.Base64.DEFAULT);

                if ("amplifier_bass".equals(item)) {
                    listcmd[3] = (byte) value;
                } else if ("amplifier_middle".equals(item)) {
                    listcmd[4] = (byte) value;
                } else if ("amplifier_treble".equals(item)) {
                    listcmd[5] = (byte) value;
                } else if ("amplifier_left_right".equals(item)) {
                    listcmd[6] = (byte) value;
                } else if ("amplifier_front_rear".equals(item)) {
                    listcmd[7] = (byte) value;
                }
                // The header bytes are written after the level, so the stored array always goes
                // out starting 0x16, 0x83, 0x1C whatever it held before.
                listcmd[0] = (byte) 0x16;
                listcmd[1] = (byte) 0x83;
                listcmd[2] = (byte) 0x1C;
                SettingManager.getInstance().reportCanbusInfo(listcmd);
                Settings.System.putString(context.getContentResolver(), "jeep_xinbus_power", android.util.Base64.encodeToString(listcmd, android.util.Base64.DEFAULT));
            }
            break;
            case NEW_TOYOTA_HIWORLD: {
                // A value of 255 after the offset sends nothing. The break leaves only the switch,
                // so 255 is still saved, as -1.
                if (value == 0xFF) {
                    break;
                }
                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;
            case HAVAL_H6_COUPE_HIWORLD: {
                if ("amplifier_bass".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_bass, (byte) value});
                } else if ("amplifier_middle".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_middle, (byte) value});
                } else if ("amplifier_treble".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_treble, (byte) value});
                } else if ("amplifier_left_right".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_left_right, (byte) value});
                } else if ("amplifier_front_rear".equals(item)) {
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xAD, amplifier_front_rear, (byte) value});
                }
            }
            break;

        }
        // Reached by every type that passed the first switch, whether or not a frame was sent.
        saveAmpCmdVals(context, item, (byte) value);
    }

    /**
     * Lists the types that offer amplifier items. It covers more than getAmpInitCmdList:
     * MITSUBISHI_OUTLANDER_2014_SIMPLE, MAZDA_RAISE and FORD_ESCAPE_KUGA_2017_RAISE are listed
     * here but get no start-up frames.
     */
    public boolean isHaveAmpItem() {
        switch (Util.getCantype()) {
            case TOYOTA_PRADO_2014_RAISE:
            case TOYOTA_SIMPLE:
            case TOYOTA_RAISE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_VERTICAL_XFY:
            case NEW_TOYOTA_HIWORLD:
            case NISSAN_HIWORLD:
            case MITSUBISHI_OUTLANDER_2014_SIMPLE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_2018_WRANGLER_RAISE:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case HONDA_CRV_2017_HIWORLD:
            case HONDA_HIWORLD:
            case VW_SKODA_RAISE:
            case VW_SKODA_SIMPLE:
            case MAZDA_RAISE:
            case MAZDA_OLD_RAISE:
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case MAZDA_HIWORLD:
            case JEEP_2018_COMMANDER_RAISE:
            case MAZDA_AXELA_HIWORLD:
            case HAVAL_H6_COUPE_HIWORLD:
            case JEEP_CHEROKEE_2016_XINBAS:
            case JEEP_RENEGADE_2016_XINBAS:
            case JEEP_COMPASS_2017_XINBAS:
            case HYUNDAI_KIA_RAISE:
            case NISSAN_KRORAINA_SIMA_RAISE:
            case FORD_ESCAPE_KUGA_2017_RAISE:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE: {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets trebFix and balaceFix for the current type. Every type lands in a branch, and the
     * default resets both to 0, so offsets from an earlier type are never carried over. Example:
     * MAZDA_OLD_RAISE adds 6 to tone levels and 8 to balance and fade, so a balance of 2 is sent
     * as 10.
     */
    public void setValFix() {
        switch (Util.getCantype()) {
            case MAZDA_OLD_RAISE: {
                trebFix = 6;
                balaceFix = 8;
            }
            break;
            case TOYOTA_VERTICAL_XFY:
            case TOYOTA_SIMPLE:
            case TOYOTA_BINARY:
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
            case MITSUBISHI_OUTLANDER_2014_SIMPLE: {
                trebFix = 2;
                balaceFix = 0x00;
            }
            break;
            case MAZDA_RAISE:
                trebFix = 0x0a;
                balaceFix = 0x08;
                break;
            case HAVAL_H6_COUPE_HIWORLD: {
                trebFix = 0x0a;
                balaceFix = 0x0a;
            }
            break;
            case JEEP_COMPASS_2017_HIWORLD:
            case JEEP_CHEROKE_RENEGADE_HIWORLD:
            case VW_SKODA_RAISE:
            case VW_SKODA_SIMPLE: {
                // Negative offsets: tone, balance and fade levels drop by 9, so a value of 9 is
                // sent as 0.
                trebFix = -9;
                balaceFix = -9;
            }
            break;
            case JEEP_2018_COMMANDER_RAISE:
            case JEEP_2017_GRAND_CHEROKEE_RAISE:
            case JEEP_CHRYSLER_OLD_SIMPLE:
            case JEEP_CHEROKEE_2016_SIMPLE:
            case JEEP_RENEGADE_2016_SIMPLE:
            case JEEP_COMPASS_2017_SIMPLE:
            case JEEP_CHEROKEE_2016_RAISE:
            case JEEP_RENEGADE_2016_RAISE:
            case JEEP_COMPASS_2017_RAISE:
            case JEEP_OLD_COMPASS_WRANGLER_HIWORLD:
            case JEEP_2018_WRANGLER_RAISE:
            case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE: {
                trebFix = 0x01;
                balaceFix = 0x01;
            }
            break;
            case PSA_SIMPLE:
            case PSA_TOUCH_AIR_SIMPLE: {
                trebFix = 0x03;
                balaceFix = 0x03;
            }
            break;
            default: {
                balaceFix = 0;
                trebFix = 0;
            }
        }
    }

    /**
     * Only KIA_SORENTO_RAISE reacts: a value of 2 returns without sending, 4 is changed to 2, and
     * any other value goes on to the report call. Other types do nothing.
     */
    public void reportEQInfo(int value) throws RemoteException {
        switch (Util.getCantype()) {
            case KIA_SORENTO_RAISE: {
                if (value == 4) {
                    value = 2;
                } else if (value == 2) {
                    return;
                }
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            }
        }
    }

    /**
     * Only KIA_SORENTO_RAISE sends, as {0x16, 0x09, 0x11, value} with the value cut to its low
     * byte; other types do nothing.
     */
    public void reportLoud(int value) throws RemoteException {
        switch (Util.getCantype()) {
            case KIA_SORENTO_RAISE: {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, 0x9, 0x11, (byte) value});
            }
        }
    }

    /**
     * Passes the context to MyCanbusInferface.unbindService, the same helper whose sendMsg carries
     * the amplifier callbacks.
     */
    public void reportDestroy(Context context) {
        MyCanbusInferface.unbindService(context);
    }

    /**
     * Inner class holding a range. The field defaults 0 and 100 are replaced by the constructor
     * arguments. Because it is not static, each instance needs an enclosing AmplifierRepCanbus.
     */
    public class AmplifierBean {
        public int min = 0;
        public int max = 100;

        public AmplifierBean(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * EQ preset entry built by getPowerBean. The constructor order is treble, middle, bass, so new
     * Bean("eq_type_pop", 4, -2, 5) means treble 4, middle -2, bass 5.
     */
    public class Bean {

        public String ID;
        public int treble;
        public int middle;
        public int bass;

        public Bean(String ID, int treble, int middle, int bass) {
            this.ID = ID;
            this.treble = treble;
            this.middle = middle;
            this.bass = bass;
        }
    }
}
