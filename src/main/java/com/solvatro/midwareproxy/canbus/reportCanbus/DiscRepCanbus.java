/*
 * Converts the disc player's playback state into the byte frames the CAN bus link expects,
 * choosing a layout by the current CAN type. reportCanbusInfo is the main path. It caches its
 * arguments in fields, mirrors the shuffle and repeat modes into Settings.System, and splits track
 * numbers and elapsed time into bytes. For ported types it sends type-specific frames through
 * sndDiscMidea, then builds one more frame that goes to SettingManager.reportCanbusInfo and may be
 * saved as the Base64 "currentReport" setting, and finally drives the small LCD when that feature
 * is on. reportDiscExistStatus later reads that saved frame back and patches its disc-present byte
 * for a few CAN types.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.canbus.lcd.KTMap;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

/**
 * Single shared instance reached through getInstance. Its fields hold the values of the latest
 * reportCanbusInfo call and the flags derived from them, which the private status helpers read.
 */
public class DiscRepCanbus {

    /**
     * Created eagerly; getInstance builds a new one only if this package-visible field has been
     * set to null.
     */
    static DiscRepCanbus mRadio = new DiscRepCanbus();
    private MpegplayerManager mpegplayerManager;
    private boolean mIsUnMuted;
    private String mSong;
    private String mAlbum;
    private String mArist;
    /**
     * discPlayStatus is written by both setDiscPlayMode and setDiscPlayingStatus, so it holds
     * whichever of the two ran last. discLoadStatus is written only by setDiscLoadingStatus.
     */
    private byte discPlayStatus;
    private byte discLoadStatus;

    /**
     * Cached 0 or 1 values. reportCanbusInfo refreshes the first two from the MPEG player and
     * writes them to Settings.System, and reportDiscExistStatus refreshes isDiscExist. When the
     * player manager is unavailable, the previous values are written again.
     */
    private int isDiscRepeatMode;
    private int isDiscRadomMode;
    private int isDiscExist;

    /**
     * Recomputed from mPlayModel and mPlayStat on each reportCanbusInfo call that gets past the
     * SettingManager check; before the first such call they are all false.
     */
    private boolean isDiscErr;
    private boolean isDiscLoading;
    private boolean isDiscEjecting;
    private boolean isDiscPlaying;
    private boolean isDiscPause;
    private boolean isDiscStop;
    private boolean isDiscFastB;
    private boolean isDiscFastF;

    /**
     * Taken from the isDiscRepeatMode and isDiscRadomMode settings; isDiscNormMode is true only
     * when neither of the other two is 1.
     */
    private boolean isDiscRepTack;
    private boolean isDiscShuffle;
    private boolean isDiscNormMode;

    private byte discPlayMode;
    /**
     * Copies of the latest reportCanbusInfo arguments, overwritten at the start of each call.
     */
    private boolean mIsPlaying;
    private int mDiscType;
    private int mCurrentTotalNo;
    private int mCurrentPlayNo;
    private int mPosition;
    private int mPlayTitleNo;
    private int mCurrentTime;
    private byte mPlayModel;
    private int mPlayStat;

    private boolean isFirst = true;

    /**
     * Track index last shown on the LCD, -1 until the first new-track display. A report whose
     * mCurrentPlayNo differs shows the track number and stores the index; later reports with the
     * same index show elapsed time. A first report with mCurrentPlayNo -1 already matches and
     * takes the time branch.
     */
    int currentIndex = -1;

    /**
     * Locks on the class, so two threads calling while mRadio is null cannot create two instances.
     */
    public static DiscRepCanbus getInstance() {
        synchronized (DiscRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new DiscRepCanbus();
            }
            return mRadio;
        }
    }

    /**
     * Maps the PhoneState setting to a status byte: 1 gives 1, 2 gives 2, 3 gives 4, and 0 gives 5
     * when btState is 1 or 0 otherwise; any other value gives 0. getInt without a default throws
     * SettingNotFoundException for a missing key, which is caught here, leaving 0.
     */
    private byte hodaAccordgetDeviceStatus(Context context) {
        int status = 0;
        try {
            int phoneState = Settings.System.getInt(context.getContentResolver(), "PhoneState");
            switch (phoneState) {
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 4;
                    break;
                // Only the idle phone state reads btState, so a missing btState key matters only
                // in this case.
                case 0:
                    int btState = Settings.System.getInt(context.getContentResolver(), "btState");
                    if (btState == 1) {
                        status = 5;
                    }
                    break;
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (byte) status;
    }

    /**
     * Picks a byte by testing states in a fixed priority: no disc, ejecting, loading, playing,
     * error, then the loading byte as fallback. The choice is stored in discLoadStatus and
     * returned. Before any report every flag is false, so a present disc yields the loading byte.
     */
    private byte setDiscLoadingStatus(Context context, byte status, byte status1, byte bel_draPlay_stop, byte bel_draPlay_cen, byte bel_draPlay_play, byte bel_draPlay_error) {
        if (isMpegDiscExist(context) == 0) {
            discLoadStatus = status;
            return status;
        }
        // Ejecting and loading come from mPlayModel and take precedence over the mPlayStat-based
        // playing and error flags tested after them.
        if (isDiscEjecting) {
            discLoadStatus = status1;
            return status1;
        }
        if (isDiscLoading) {
            discLoadStatus = bel_draPlay_cen;
            return bel_draPlay_cen;
        }
        if (isDiscPlaying) {
            discLoadStatus = bel_draPlay_play;
            return bel_draPlay_play;
        }
        if (isDiscErr) {
            discLoadStatus = bel_draPlay_error;
            return bel_draPlay_error;
        }
        discLoadStatus = bel_draPlay_cen;
        return bel_draPlay_cen;

    }

    /**
     * Chooses the first byte for normal mode, the second for repeat and the third for shuffle.
     * When both repeat and shuffle settings are 1, isDiscNormMode is false and repeat wins because
     * it is tested first. The final fallback is reached only while all three flags are still
     * false, before the first report.
     */
    private byte setDiscPlayMode(byte status, byte status1, byte status2) {
        if (isDiscNormMode) {
            discPlayStatus = status;
            return status;
        }
        if (isDiscRepTack) {
            discPlayStatus = status1;
            return status1;
        }
        if (isDiscShuffle) {
            discPlayStatus = status2;
            return status2;
        }
        discPlayStatus = status;
        return status;

    }

    /**
     * Returns the byte for the first true flag in the order playing, fast forward, fast backward,
     * paused, stopped, loading, and the first byte when none is set. Example: mPlayStat 115 sets
     * only isDiscFastF, so the second byte is chosen. The result overwrites discPlayStatus, the
     * field setDiscPlayMode also writes.
     */
    private byte setDiscPlayingStatus(byte status, byte status1, byte status2, byte status3, byte status4, byte status5) {
        if (isDiscPlaying) {
            discPlayStatus = status;
            return status;
        }
        if (isDiscFastF) {
            discPlayStatus = status1;
            return status1;
        }
        if (isDiscFastB) {
            discPlayStatus = status2;
            return status2;
        }
        if (isDiscPause) {
            discPlayStatus = status3;
            return status3;
        }
        if (isDiscStop) {
            discPlayStatus = status4;
            return status4;
        }
        if (isDiscLoading) {
            discPlayStatus = status5;
            return status5;
        }
        discPlayStatus = status;
        return status;

    }

    /**
     * Sends one type-specific frame to SettingManager.reportCanbusInfo and stores it
     * Base64-encoded as currentReport. Both happen only when a SourceSwitchManager exists, btState
     * (default 1) equals 1 and the front-seat source is camera, MPEG or Bluetooth phone; otherwise
     * the frame is dropped. Exceptions from sending or storing are caught and printed, so the
     * caller continues.
     */
    private void sndDiscMidea(Context context, byte[] b) {
        final SourceSwitchManager sourceSwitchManager = SourceSwitchManager.getSourceSwitchManager();
        if (sourceSwitchManager != null
                && Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1
                && (sourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                        == channelManagerDef.MEDIA_SOURCE_ID.CAMERA
                || sourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                        == channelManagerDef.MEDIA_SOURCE_ID.MPEG
                || sourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                        == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
            try {
                SettingManager.getInstance().reportCanbusInfo(b);
                // Flag 0 is Base64.DEFAULT; reportDiscExistStatus decodes currentReport with the
                // same flag before patching it.
                Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(b, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads the isExistDisc setting, 0 when unset; 0 makes setDiscLoadingStatus return its no-disc
     * byte.
     */
    public int isMpegDiscExist(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "isExistDisc", 0);
    }

    /**
     * reportCanbusInfo writes this key just before reading it, so it normally equals the shuffle
     * mode returned by the MPEG player.
     */
    public int isMpegInRadomMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "isDiscRadomMode", 0);
    }

    /**
     * Returns the 0 or 1 written by reportCanbusInfo, or 0 when the key has never been written.
     */
    public int isMpegInRepeatMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "isDiscRepeatMode", 0);
    }

    /**
     * Main entry for each disc status update. In order it caches arguments, refreshes the mode
     * settings and device status, derives time and track bytes and state flags, sends
     * type-specific frames for ported CAN types, forwards the values through MyCanbusInferface,
     * sends the generic frame and updates the small LCD. Only RemoteException is caught around the
     * body, so other runtime exceptions reach the caller.
     */
    public void reportCanbusInfo(final Context context, byte mPlayModel, int mCurrentTime, int mPlayTitleNo, int mPosition,
                                 int mCurrentPlayNo, int mCurrentTotalNo, int mDiscType, boolean mIsUnMuted, boolean mIsPlaying,
                                 int mPlayStat, String mSong, String mAlbum, String mArist) {
        // The fields are updated before any check, so they hold this call's values even when the
        // method returns early below.
        this.mPlayModel = mPlayModel;
        this.mCurrentTime = mCurrentTime;
        this.mPlayTitleNo = mPlayTitleNo;
        this.mPosition = mPosition;
        this.mCurrentPlayNo = mCurrentPlayNo;
        this.mCurrentTotalNo = mCurrentTotalNo;
        this.mDiscType = mDiscType;

        this.mIsUnMuted = mIsUnMuted;
        this.mIsPlaying = mIsPlaying;
        this.mPlayStat = mPlayStat;

        this.mSong = mSong;
        this.mAlbum = mAlbum;
        this.mArist = mArist;

        Log.i("reportCanbusInfo", "reportCanbusInfo");
        // The player manager is fetched again for each query. A repeat mode of 1 or 9 counts as
        // repeat on, any other value as off; the shuffle mode is stored as returned.
        if (MpegplayerManager.getMpegplayerManager(context) != null) {
            isDiscRadomMode = MpegplayerManager.getMpegplayerManager(context).getShuffleMode();
            isDiscRepeatMode = (MpegplayerManager.getMpegplayerManager(context).getRepeatMode() == 1 || MpegplayerManager.getMpegplayerManager(context).getRepeatMode() == 9) ? 1 : 0;

        }
        // These writes must precede the isMpegInRepeatMode and isMpegInRadomMode reads further
        // down, because the mode flags are derived from the settings rather than from the fields.
        Settings.System.putInt(context.getContentResolver(), "isDiscRadomMode", isDiscRadomMode);
        Settings.System.putInt(context.getContentResolver(), "isDiscRepeatMode", isDiscRepeatMode);

        Log.i("Disc----reportCanbusInfo", "mPlayStat=" + mPlayStat);
        // Device status is refreshed on every disc report, even when no disc frame is sent
        // afterwards.
        DevicesStutasRepCanbus.getInstance().reportCanbusInfo(context);
        try {
            // Without a SettingManager no frame can be sent, so the method logs and returns; the
            // cached fields and mode settings stay updated.
            if (SettingManager.getInstance() == null) {
                Util.WLog(context, "", "RadioRepCanbus|SUCCEED");
                return;
            }
            SettingManager.getInstance().getFactoryCanType();

            // Elapsed time is split from mCurrentTime in seconds. For 3725 s the hour is 1 and the
            // minute (3725 / 60) % 60 = 2. BCD copies through Util.byte2Bcd are made for
            // HONDA_CRV_2012_XINBAS, the only case that sends them.
            byte discCurrentHour = (byte) (mCurrentTime / 3600);
            byte discHourBcd = Util.byte2Bcd(discCurrentHour);
            byte discCurrentMin = (byte) ((mCurrentTime / 60) % 60);
            byte discMinBcd = Util.byte2Bcd(discCurrentMin);

            // Total minutes rather than hours: 3725 s gives 62. The byte cast wraps past 127, so
            // 8000 s (133 minutes) becomes -123.
            byte disckCurrentHourAll = (byte) (mCurrentTime / 60);
            // Holds the plain seconds 0 to 59, e.g. 5 for 3725 s; only discMinBcd2S is passed
            // through byte2Bcd.
            byte discCurrent2SBcd = (byte) (mCurrentTime % 60);
            byte discMinBcd2S = Util.byte2Bcd(discCurrent2SBcd);

            // Counts are split into a low and a high byte. For the next track, current_time_hight
            // gets the low byte and current_num_low the high byte. Example: mCurrentPlayNo 299
            // gives nextPlayNo 300 = 0x012C, so current_time_hight is 0x2C and current_num_low is
            // 0x01.
            int nextPlayNo = mCurrentPlayNo + 1;
            byte current_time_hight = (byte) (nextPlayNo & 0xFF);
            byte current_num_low = (byte) (nextPlayNo >> 8 & 0xFF);
            // mPosition splits the same way, low byte into current_num_hight and high byte into
            // total_track_low. mCurrentTotalNo goes to total_track_hight (low) and total_num_hight
            // (high); 300 tracks give 0x2C and 0x01.
            byte current_num_hight = (byte) (mPosition & 0xFF);
            byte total_track_low = (byte) ((mPosition >> 8) & 0xFF);
            byte total_track_hight = (byte) (mCurrentTotalNo & 0xFF);
            byte total_num_hight = (byte) ((mCurrentTotalNo >> 8) & 0xFF);
            // Disc type 1 selects layouts built from mCurrentPlayNo and nextPlayNo; every other
            // type uses mPosition instead.
            boolean isOpen = mDiscType == 1;

            // mPlayModel 16 marks loading and 17 ejecting. The TOYOTA_PRADO_2014_SIMPLE case and
            // the KT LCD icons read other values of the same argument.
            isDiscLoading = mPlayModel == 16;
            isDiscEjecting = mPlayModel == 17;

            // mPlayStat codes: 32 playing, 48 paused, 65 stopped, 97 to 100 fast backward, 113 to
            // 116 fast forward, 241 error. Any other code leaves all these flags false.
            isDiscPlaying = mPlayStat == 32;
            isDiscPause = mPlayStat == 48;
            isDiscStop = mPlayStat == 65;
            isDiscFastB = mPlayStat >= 97 && mPlayStat <= 100 ? true : false;//快退
            isDiscFastF = mPlayStat >= 113 && mPlayStat <= 116 ? true : false;//快进

            isDiscErr = mPlayStat == 241;

            isDiscRepTack = isMpegInRepeatMode(context) == 1;
            isDiscShuffle = isMpegInRadomMode(context) == 1;
            // Each getter reads Settings.System again; both give 0 for missing keys, which makes
            // normal mode true.
            isDiscNormMode = isMpegInRepeatMode(context) != 1 && isMpegInRadomMode(context) != 1;

            byte CW_current_time_low;
            byte CW_current_time_hight;
            byte CW_current_num_low;
            // The CW_ values pick the track bytes once for the cases that do not branch on isOpen.
            // For disc type 1 they are the raw mCurrentPlayNo and the two bytes of nextPlayNo;
            // otherwise they are the low byte of mPosition and its two bytes.
            if (isOpen) {
                CW_current_time_low = (byte) mCurrentPlayNo;
                CW_current_time_hight = current_time_hight;
                CW_current_num_low = current_num_low;
            } else {
                // For mPosition 261 (0x0105) this gives CW_current_time_low 0x05,
                // CW_current_time_hight 0x05 and CW_current_num_low 0x01.
                CW_current_time_low = (byte) mPosition;
                CW_current_time_hight = current_num_hight;
                CW_current_num_low = total_track_low;
            }

            // Ported can types already send their own frames, so the generic frame is not kept as currentReport.
            boolean isRptCurrentReport = true;
            // Starts as the computed hour and is lowered only by the TUCSON_2016_HIWORLD case; the
            // generic frame and the LCD read it afterwards.
            byte displayHour = discCurrentHour;
            // Ported types send the frames below at once through sndDiscMidea. The generic frame
            // built later is still built and may be sent, but it is saved as currentReport only
            // for ported types that reach the default case here.
            if (Util.isCanbusCmdPorting(context)) {
                Log.i("reportCanbusInfo", "disc type=" + mDiscType);
                isRptCurrentReport = false;
                switch (Util.getCantype()) {
                    case VW_SKODA_SIMPLE:
                    case VW_SKODA_RAISE:
                        // Disc type 1 sends mCurrentPlayNo itself and the total; other types send
                        // track 1 with the low byte of mPosition. Only the low byte of each count
                        // fits.
                        if (isOpen) {
                            Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DISC, 0x21, false, false);
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, (byte) mCurrentPlayNo, (byte) mCurrentTotalNo, 0, 0, discCurrentMin, discCurrent2SBcd});
                        } else {
                            Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DISC, 0x10, false, false);
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, 1, (byte) mPosition, 0, 0, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case VW_MQB_SIMPLE:
                    case VW_MQB_RAISE:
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
                    case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                    case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                    case JEEP_CHEROKEE_2016_SIMPLE:
                    case JEEP_RENEGADE_2016_SIMPLE:
                    case JEEP_COMPASS_2017_SIMPLE:
                        // Hour, minute and seconds go out as plain binary values. The type 1
                        // variant also carries mPlayTitleNo; the other carries 1, the mPosition
                        // byte and the total.
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, (byte) 0x02, (byte) 0x21, (byte) mCurrentPlayNo,
                                    ((byte) mCurrentTotalNo), (byte) mPlayTitleNo, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, (byte) 0x02, (byte) 0x10, (byte) 0x01, ((byte) mPosition),
                                    (byte) mCurrentTotalNo, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case JEEP_CHRYSLER_OLD_SIMPLE:
                        sndDiscMidea(context, new byte[]{});
                        break;
                    case AUDI_A3_SIMPLE: {
                        byte discVolFromArt = (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0);
                        // The time text uses minute and seconds without zero padding, so 3725 s
                        // gives "2:5" followed by five spaces.
                        StringBuilder a7DiscTimebuilder = new StringBuilder();
                        a7DiscTimebuilder.append(discCurrentMin).append(":").append(discCurrent2SBcd).append("     ");
                        byte[] a7DiscValue = a7DiscTimebuilder.toString().getBytes();
                        sndDiscMidea(context, Util.byteMerger(new byte[]{}, a7DiscValue, (byte) 0));
                        break;
                    }
                    case SUBARU_XINBAS:
                        // Sends the track high byte then low byte, and the total high byte then
                        // low byte, following the split above.
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, (byte) 0x2, (byte) 0x50, current_num_low, current_time_hight, total_num_hight, total_track_hight});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, (byte) 0x2, (byte) 0x50, total_track_low, current_num_hight, total_num_hight, total_track_hight});
                        }
                        break;
                    case BENZ_B200_SIMPLE:
                    case BENZ_B200_LUZHENG: {
                        // The byte cast happens before the comparison, so a stored volume of 128
                        // to 255 wraps negative and selects 0x0C like a volume of 0.
                        int cur_vol = (byte) Settings.System.getInt(context.getContentResolver(), "canbus_cur_vol", 0);
                        byte b;
                        if (cur_vol > 0) {
                            b = 0x04;
                        } else {
                            b = 0x0C;
                        }
                        // For BENZ_B200_LUZHENG bit 2 is flipped, giving 0x00 with volume and 0x08
                        // without.
                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                            b = (byte) (b ^ 0x04);
                        }

                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x82, 2, (byte) 0xFF, (byte) 0xFF, current_num_low, current_time_hight, (byte) 0xFF, b, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x82, 2, (byte) 0xFF, (byte) 0xFF, total_track_low, current_num_hight, (byte) 0xFF, b, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    }
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS:
                        // The sixth byte merges the seconds with bits 6 and 7 of the track high
                        // byte. Below track 16384 those bits are 0, so the byte holds just the
                        // seconds.
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, (byte) 0x02, 0x2C, current_time_hight, (byte) ((current_num_low & 0xC0) | discCurrent2SBcd), discCurrentMin});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, (byte) 0x02, 0x30, current_num_hight, (byte) ((total_track_low & 0xC0) | discCurrent2SBcd), discCurrentMin});
                        }
                        break;
                    case HONDA_DA_SIMPLE:
                    case HONDA_CIVIC_2016_SIMPLE:
                        // The empty frame goes through sndDiscMidea first, so it is briefly the
                        // stored currentReport until the track frame replaces it.
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{});
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, 1, (byte) mCurrentPlayNo, (byte) mCurrentTotalNo, 0, 0, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{});
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, 1, (byte) mPosition, 0, 0, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                        try {
                            // Device status is pushed only when PhoneState is not 3. A missing
                            // PhoneState key throws and skips that step, but the disc frame below
                            // is still sent.
                            if ((Settings.System.getInt(context.getContentResolver(), "PhoneState") != 3)) {
                                // hodaAccordgetDeviceStatus runs twice, so the value passed on
                                // comes from a second read of the settings.
                                if (hodaAccordgetDeviceStatus(context) > 0) {
                                    DevicesStutasRepCanbus.getInstance().reportSimpleHondaAccordDeviceStatus(context, true, true, hodaAccordgetDeviceStatus(context));
                                } else {
                                    DevicesStutasRepCanbus.getInstance().reportSimpleHondaAccordDeviceStatus(context, true, false, (byte) 0);
                                }

                            }
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, 0x11, 0x21, (byte) mCurrentPlayNo, (byte) mCurrentTotalNo, (byte) mPlayTitleNo, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, 0x10, 0x10, 1, (byte) mPosition, (byte) mCurrentTotalNo, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case HONDA_ACCORD_2_0_XINBAS:
                        sndDiscMidea(context, new byte[]{});
                        break;
                    case HONDA_ACCORD_2_4_XINBAS:
                    case HONDA_CRV_2015_XINBAS:
                        sndDiscMidea(context, new byte[]{});
                        break;
                    case HONDA_CRV_2012_XINBAS:
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{});
                            // The track goes high byte first, followed by the BCD hour, minute and
                            // seconds.
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, 0, 1, 0, 0, current_num_low, current_time_hight, discHourBcd, discMinBcd, discMinBcd2S, 0, 0, 0});
                        } else {
                            sndDiscMidea(context, new byte[]{});
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, 0, 1, 0, 0, total_track_low, current_num_hight, discHourBcd, discMinBcd, discMinBcd2S, 0, 0, 0});
                        }

                        break;
                    case TOYOTA_PRADO_2014_XINBAS:
                    case TOYOTA_XINBAS:
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x82, 2, 2, current_time_hight, current_num_low, total_track_hight, total_num_hight, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x82, 2, 2, current_num_hight, total_track_low, total_track_hight, total_num_hight, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case HYUNDAI_KIA_RAISE:
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{});
                            sndDiscMidea(context, new byte[]{0x16, 0x09, 1, current_num_low, current_time_hight, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        } else {
                            sndDiscMidea(context, new byte[]{});
                            sndDiscMidea(context, new byte[]{0x16, 0x09, 0x13, total_track_low, current_num_hight, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        }
                        break;
                    case FORD_MONDEO_2011_SIMPLE:
                        // This empty frame goes straight to SettingManager, without the Bluetooth
                        // and source checks of sndDiscMidea.
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                        sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, 1, CW_current_time_hight, 0, 0, discCurrentMin, discCurrent2SBcd});
                        break;
                    case FORD_ESCAPE_KUGA_2017_RAISE:
                        // Track bytes go low then high from the CW_ selection, and the total low
                        // then high.
                        sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, 0x02, CW_current_time_hight, CW_current_num_low, total_track_hight, total_num_hight, discCurrentHour, discCurrentMin, discCurrent2SBcd});
                        break;
                    case FORD_SIMPLE:
                    case FORD_EDGE_SIMPLE:
                    case FORD_EDGE_2013_SIMPLE:

                        Util.reportSimpleMediaInfo(context, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DISC, 0x10, false, false);
                        sndDiscMidea(context, new byte[]{0x16, (byte) 0xC3, 0x01, CW_current_time_low, 0, 0, discCurrentMin, discCurrent2SBcd});
                        break;
                    case JEEP_CHEROKEE_2016_XINBAS:
                    case JEEP_RENEGADE_2016_XINBAS:
                    case JEEP_COMPASS_2017_XINBAS: {
                        // Shifted left by six, the track high byte has only two bits, so values
                        // above 3 are capped at 3. High byte 1 with 5 seconds gives 0x45.
                        byte trackHighByte = CW_current_num_low;
                        if (CW_current_num_low > 3) {
                            trackHighByte = 0x03;
                        }
                        sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, (byte) 0x02, 0x00, CW_current_time_hight, (byte) (trackHighByte << 6 | discCurrent2SBcd), discCurrentMin});
                        break;
                    }
                    case TUCSON_2016_HIWORLD: {
                        // Disc type 1 is coded 7 and every other type 6.
                        int discTypeCode;
                        if (isOpen) {
                            discTypeCode = 7;
                        } else {
                            discTypeCode = 6;
                        }
                        // The text has one hour digit, so hours above 9 show as 9. The clamped
                        // hour is kept in displayHour for the frames and LCD that follow.
                        byte hour = discCurrentHour;
                        if (discCurrentHour > 9) {
                            hour = 9;
                        }
                        // For 3725 s and next track 300 on a type 1 disc the text is "10205",
                        // "0300" and three spaces: 12 characters after the three header bytes.
                        String tracktimeStr = hour + new DecimalFormat("00").format(discCurrentMin) + new DecimalFormat("00").format(discCurrent2SBcd);

                        DecimalFormat discDecimalFormat4 = new DecimalFormat("0000");
                        // Rebuilds the track number from the CW_ bytes, masking each with 0xFF so
                        // signed bytes do not spread sign bits into the result.
                        String trackNumStr = discDecimalFormat4.format((CW_current_num_low & 0xFF) << 8 | (CW_current_time_hight & 0xFF));

                        StringBuilder tucson2016DiscTimebuilder = new StringBuilder();
                        String tucson2016DiscTime = tucson2016DiscTimebuilder.append(tracktimeStr)
                                .append(trackNumStr)
                                .append("   ").toString();
                        byte[] tucson2016DiscValue = tucson2016DiscTime.getBytes();

                        sndDiscMidea(context, Util.byteMerger(new byte[]{0x16, (byte) 0xD2, (byte) discTypeCode}, tucson2016DiscValue));
                        displayHour = hour;
                        break;
                    }
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                        sndDiscMidea(context, new byte[]{0x16, (byte) 0xC0, (byte) 0x2, (byte) 0x10, CW_current_time_low, (byte) mCurrentTotalNo, (byte) 0, (byte) 0,
                                discCurrentMin, discCurrent2SBcd});
                        break;
                    case MAZDA_6_2010_XINBAS: {
                        byte trackHighByte = CW_current_num_low;
                        if (CW_current_num_low > 3) {
                            trackHighByte = 0x03;
                        }
                        byte trackHighAndSecond = (byte) (trackHighByte << 6 | discCurrent2SBcd);
                        if (isOpen) {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, (byte) 0x02, 0x03, CW_current_time_hight, trackHighAndSecond, discCurrentMin});
                        } else {
                            sndDiscMidea(context, new byte[]{0x16, (byte) 0x84, (byte) 0x02, 0x04, CW_current_time_hight, trackHighAndSecond, discCurrentMin});
                        }
                        break;
                    }
                    case MAZDA_SIMPLE: {
                        String cdM = new DecimalFormat("00").format(discCurrentMin);
                        String cdS = new DecimalFormat("00").format(discCurrent2SBcd);
                        String cdMedia = "DISC " + cdM + ":" + cdS;
                        // The text "DISC MM:SS", e.g. "DISC 02:05" for 3725 s, is passed to
                        // Util.makeMediaInfoCenteredInBytes with width 12.
                        cdMedia = Util.makeMediaInfoCenteredInBytes(12, cdMedia);
                        sndDiscMidea(context, Util.mergeByteArrayAndAscii(new byte[]{}, cdMedia));
                        break;
                    }
                    case TOYOTA_PRADO_2014_SIMPLE:
                        // On eject the Base64 frame saved under currentReport_disc is resent when
                        // present; model 0 sends an empty frame; any other model sends nothing
                        // here.
                        if (this.mPlayModel == 17) {
                            String discReport = Settings.System.getString(context.getContentResolver(), "currentReport_disc");
                            if (!TextUtils.isEmpty(discReport)) {
                                sndDiscMidea(context, Base64.decode(discReport, 0));
                            }
                        } else if (this.mPlayModel == 0) {
                            sndDiscMidea(context, new byte[]{});
                        }
                        break;
                    default:
                        // Ported types without a case here keep the generic frame as
                        // currentReport, as when porting is off.
                        isRptCurrentReport = true;
                        break;
                }
            }

            // Runs for every CAN type and porting state, after any type-specific frame and before
            // the generic frame.
            MyCanbusInferface.sendMsg(context, new DiscInfoCallBack(this, mPlayModel, mCurrentTime, mPlayTitleNo, mPosition,
                    mCurrentPlayNo, mCurrentTotalNo, mDiscType, mIsUnMuted, mIsPlaying, mPlayStat, mSong, mAlbum, mArist));

            byte[] data;
            // Set to 1 only by LEXUS_QIZHI_SIMPLE, which keeps its frame from being sent while it
            // can still be saved as currentReport.
            int notifyStauts = 0;
            // Follows displayHour unless the unmuted TUCSON_2016_HIWORLD text below clamps it.
            byte lcdHour = displayHour;
            switch (Util.getCantype()) {
                case VW_SKODA_SIMPLE:
                case VW_SKODA_RAISE:
                case FORD_MONDEO_2011_SIMPLE:
                case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_0_XINBAS:
                case HONDA_ACCORD_2_4_XINBAS:
                case PEUGEOT_NO_USE06:
                case PSA_HIWORLD:
                    // Carries nextPlayNo and the total as single bytes, then hour, minute,
                    // seconds, disc type and play model.
                    data = new byte[]{0x01, 0x02, 0x10, 0x01, (byte) nextPlayNo, (byte) mCurrentTotalNo, displayHour, discCurrentMin, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
                case TOYOTA_XINBAS:
                    data = new byte[]{0x01, 0x02, 0x02, current_time_hight, current_num_low, total_track_hight, total_num_hight, discCurrentMin, discCurrent2SBcd};
                    break;
                case TUCSON_2016_HIWORLD:
                    if (!mIsUnMuted) {
                        // While muted the text part is twelve spaces, with the length byte fixed
                        // at 12.
                        byte[] jeep_discTime = "            ".getBytes();
                        data = Util.byteMerger(new byte[]{0x13, 0x07, (byte) mDiscType, (byte) 12}, jeep_discTime);
                    } else {
                        DecimalFormat decimalFormat2 = new DecimalFormat("00");
                        DecimalFormat decimalFormat4 = new DecimalFormat("0000");
                        // Same one-digit hour clamp as the porting case, applied here because
                        // displayHour is clamped only when porting is on.
                        byte hour = displayHour;
                        if (displayHour > 9) {
                            hour = 9;
                        }
                        String disczTime = hour + decimalFormat2.format(discCurrentMin) + decimalFormat2.format(discCurrent2SBcd);
                        disczTime += decimalFormat4.format(mCurrentPlayNo);
                        disczTime += "   ";
                        // The length counts characters, which equals the byte count for digits and
                        // spaces. This text uses mCurrentPlayNo itself in four digits.
                        byte textSize = (byte) disczTime.length();
                        byte[] cd_data = disczTime.getBytes();
                        data = Util.byteMerger(new byte[]{0x13, 0x07, (byte) mDiscType, textSize}, cd_data);
                        lcdHour = hour;
                    }
                    break;
                case MAZDA_SIMPLE: {
                    // These text layouts show total minutes and seconds, zero-padded only from 0
                    // to 9; 3725 s gives "DISC 62:05".
                    String discMin = disckCurrentHourAll >= 0 && disckCurrentHourAll < 10 ? "0" + disckCurrentHourAll : disckCurrentHourAll + "";
                    String discSec = discCurrent2SBcd >= 0 && discCurrent2SBcd < 10 ? "0" + discCurrent2SBcd : discCurrent2SBcd + "";
                    byte[] mazdaValue = ("DISC " + discMin + ":" + discSec).getBytes();
                    byte[] mazdaData = Util.byteMerger(new byte[]{0x13, 0x00, (byte) mDiscType, (byte) mazdaValue.length}, mazdaValue);
                    // That 14-byte example result is copied into a zero-filled 30-byte buffer, so
                    // this frame length is always 30.
                    data = new byte[30];
                    for (int i = 0; i < mazdaData.length; i++) {
                        data[i] = mazdaData[i];
                    }
                    break;
                }
                case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                case JEEP_CHEROKEE_2016_SIMPLE:
                case JEEP_RENEGADE_2016_SIMPLE:
                case JEEP_COMPASS_2017_SIMPLE:
                    data = new byte[]{0x01, 0x10, 0x11, 0x00, 0x00, current_time_hight, current_num_low, discCurrentMin, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
                case JEEP_CHRYSLER_OLD_SIMPLE:
                    data = new byte[]{0x01, 0x10, 0x10, 0x01, (byte) nextPlayNo, (byte) mCurrentTotalNo, displayHour, discCurrentMin, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
                case AUDI_A3_SIMPLE: {
                    String discMin = disckCurrentHourAll >= 0 && disckCurrentHourAll < 10 ? "0" + disckCurrentHourAll : disckCurrentHourAll + "";
                    String discSec = discCurrent2SBcd >= 0 && discCurrent2SBcd < 10 ? "0" + discCurrent2SBcd : discCurrent2SBcd + "";
                    String discHour = displayHour >= 0 && displayHour < 10 ? "0" + displayHour : displayHour + "";
                    byte[] audiValue = (discHour + ":" + discMin + ":" + discSec).getBytes();
                    byte[] audiData = Util.byteMerger(new byte[]{0x13, 0x20, (byte) mDiscType, (byte) audiValue.length}, audiValue);
                    data = new byte[30];
                    for (int i = 0; i < audiData.length; i++) {
                        data[i] = audiData[i];
                    }
                    break;
                }
                case SUBARU_XINBAS:
                    data = new byte[]{0x01, 0x02, 0x50, current_num_low, current_time_hight, total_num_hight, total_track_hight};
                    break;
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                case HONDA_CRV_2015_XINBAS:
                case HONDA_CRV_2012_XINBAS:
                case FORD_HIWORLD:
                case FORD_EDGE_2018_HIWORLD:
                    // Carries the low byte of nextPlayNo, two zero bytes, then total minutes and
                    // seconds, with no hour field.
                    data = new byte[]{0x01, 0x02, 0x10, 0x01, current_time_hight, 0x00, 0x00, disckCurrentHourAll, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
                case FORD_SIMPLE:
                case FORD_EDGE_SIMPLE:
                case FORD_EDGE_2013_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    data = new byte[]{0x01, 0x02, 0x10, 0x01, (byte) nextPlayNo, (byte) mCurrentTotalNo, displayHour, discCurrentMin, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
                case MITSUBISHI_OUTLANDER_2014_SIMPLE:
                case HONDA_CIVIC_2016_XINBAS:
                    data = new byte[]{0x01, 0x02, 0x10, (byte) nextPlayNo, (byte) mCurrentTotalNo, 0x00, 0x00, discCurrentMin, discCurrent2SBcd};
                    break;
                case JEEP_2018_COMMANDER_RAISE:
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case JEEP_CHEROKEE_2016_RAISE:
                case JEEP_RENEGADE_2016_RAISE:
                case JEEP_COMPASS_2017_RAISE: {
                    String discMin = disckCurrentHourAll >= 0 && disckCurrentHourAll < 10 ? "0" + disckCurrentHourAll : disckCurrentHourAll + "";
                    String discSec = discCurrent2SBcd >= 0 && discCurrent2SBcd < 10 ? "0" + discCurrent2SBcd : discCurrent2SBcd + "";
                    String disczTime = "DISC " + discMin + ":" + discSec;
                    byte[] value_disczTime = Util.string2UnicodeBIG(disczTime);
                    byte[] unicodeData = Util.byteMerger(new byte[]{}, value_disczTime);
                    // The text from Util.string2UnicodeBIG is copied into a zero-filled 33-byte
                    // buffer; the loop stops at 33, so longer results are cut.
                    data = new byte[33];
                    for (int i = 0; i < unicodeData.length && i != 33; i++) {
                        data[i] = unicodeData[i];
                    }
                    break;
                }
                case HONDA_CRV_2012_HIWORLD: {
                    String discJeepmin = new DecimalFormat("00").format(discCurrentMin);
                    String discJeepsecond = new DecimalFormat("00").format(discCurrent2SBcd);
                    StringBuilder jeepDiscTimebuilder = new StringBuilder();
                    // Text is mCurrentPlayNo in three digits, a space, minute and seconds without
                    // separator, and four spaces: track 299 at 3725 s gives "299 0205    ".
                    String jeepDiscTime = jeepDiscTimebuilder.append(new DecimalFormat("000").format(mCurrentPlayNo))
                            .append(" ")
                            .append(discJeepmin)
                            .append(discJeepsecond)
                            .append("    ").toString();
                    // Disc types 1, 2 and 3 map to code 7, types 6 and 7 to code 6, anything else
                    // to 0; several cases below repeat this mapping.
                    int discTypeCode = mDiscType == 1 || mDiscType == 2 || mDiscType == 3 ? 7 : (mDiscType == 6 || mDiscType == 7 ? 6 : 0);
                    byte[] jeepDiscValue = jeepDiscTime.getBytes();
                    data = Util.byteMerger(new byte[]{0x16, (byte) 0xE1, (byte) discTypeCode}, jeepDiscValue);
                    break;
                }
                case FIAT_DOBLO_SIMPLE: {
                    int playState;
                    if (mIsPlaying) {
                        playState = 2;
                    } else {
                        playState = 0;
                    }
                    // mIsPlaying true gives play state 2, false gives 0; the track is the low byte
                    // of mCurrentPlayNo.
                    data = new byte[]{0x16, (byte) 0x93, 0x02, 0x00, (byte) mCurrentPlayNo, (byte) playState, 0x00, 0x00};
                    break;
                }
                case MISTRA_HIWORLD: {
                    int discTypeCode = mDiscType == 1 || mDiscType == 2 || mDiscType == 3 ? 7 : (mDiscType == 6 || mDiscType == 7 ? 6 : 0);
                    String min = new DecimalFormat("00").format(discCurrentMin & 0xFF);
                    String second = new DecimalFormat("00").format(discCurrent2SBcd & 0xFF);
                    // The hour is written as "0" here; 3725 s with track 299 gives "002050299" and
                    // three spaces.
                    String discTime = "0" + min + second + new DecimalFormat("0000").format(mCurrentPlayNo) + "   ";
                    data = Util.byteMerger(new byte[]{0x16, (byte) 0xD2, (byte) discTypeCode}, discTime.getBytes());
                    break;
                }
                case NISSAN_HIWORLD:
                case MAZDA6_2010_HIWORLD: {
                    String min = new DecimalFormat("00").format(discCurrentMin);
                    String second = new DecimalFormat("00").format(discCurrent2SBcd);
                    String discTime;
                    // Disc types 6 and 7 show mPosition, others mCurrentPlayNo. NISSAN_HIWORLD
                    // drops the colon and pads four spaces, MAZDA6_2010_HIWORLD keeps it and pads
                    // three, so three-digit numbers give 12 characters either way.
                    if (mDiscType != 6 && mDiscType != 7) {
                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD) {
                            discTime = new DecimalFormat("000").format(mCurrentPlayNo) + " " + min + second + "    ";
                        } else {
                            discTime = new DecimalFormat("000").format(mCurrentPlayNo) + " " + min + ":" + second + "   ";
                        }
                    } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD) {
                        discTime = new DecimalFormat("000").format(mPosition) + " " + min + second + "    ";
                    } else {
                        discTime = new DecimalFormat("000").format(mPosition) + " " + min + ":" + second + "   ";
                    }
                    int discTypeCode = mDiscType == 1 || mDiscType == 2 || mDiscType == 3 ? 7 : (mDiscType == 6 || mDiscType == 7 ? 6 : 0);
                    data = Util.byteMerger(new byte[]{0x16, (byte) 0xD2, (byte) discTypeCode}, discTime.getBytes());
                    break;
                }
                case MALIBU_2016_HIWORLD:
                case GL8_2017_HIWORLD:
                case GL6_HIWORLD:
                case EXCELLE_VERANO_2015_HIWORLD: {
                    int discTypeCode = mDiscType == 1 || mDiscType == 2 || mDiscType == 3 ? 7 : (mDiscType == 6 || mDiscType == 7 ? 6 : 0);
                    // Byte 3 carries the disc-present bit from the MPEG player, the position
                    // reportDiscExistStatus patches later for these four types; the remaining
                    // twelve bytes are 0.
                    byte discState = (byte) Util.setIntByteWithBit(0, 0, MpegplayerManager.getMpegplayerManager(context).isDiscExist());
                    data = new byte[]{0x16, (byte) 0x91, (byte) discTypeCode, discState, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    break;
                }
                case HAVAL_H6_HIWORLD: {
                    String min = new DecimalFormat("00").format(discCurrentMin);
                    String second = new DecimalFormat("00").format(discCurrent2SBcd);
                    // This case shows nextPlayNo, e.g. "300 02:05" and three spaces.
                    String discTime = new DecimalFormat("000").format(nextPlayNo) + " " + min + ":" + second + "   ";
                    int discTypeCode = mDiscType == 1 || mDiscType == 2 || mDiscType == 3 ? 7 : (mDiscType == 6 || mDiscType == 7 ? 6 : 0);
                    data = Util.byteMerger(new byte[]{0x16, (byte) 0x91, (byte) discTypeCode}, discTime.getBytes());
                    break;
                }
                case PORSCHE_2009_CAYENNE_SIMPLE:
                    if (isOpen) {
                        // Disc type 1 uses 0x06 and others 0x07, followed by the high then low
                        // track byte from the CW_ selection and 0xFF.
                        data = new byte[]{0x16, (byte) 0x82, 0x06, CW_current_num_low, CW_current_time_hight, (byte) 0xFF};
                    } else {
                        data = new byte[]{0x16, (byte) 0x82, 0x07, CW_current_num_low, CW_current_time_hight, (byte) 0xFF};
                    }
                    break;
                case OLD_AUDI_A3_HIWORLD: {
                    int discTypeCode = 6;
                    if (isOpen) {
                        discTypeCode = 7;
                    }
                    String discTime = Util.numCompensateZero(displayHour) + ":" + Util.numCompensateZero(discCurrentMin) + ":" + Util.numCompensateZero(discCurrent2SBcd);
                    // Each time part goes through Util.numCompensateZero, and the frame is sized
                    // to 15 bytes by Util.makeBytesFixedLength.
                    data = Util.makeBytesFixedLength(Util.byteMerger(new byte[]{0x16, (byte) 0xD2, (byte) discTypeCode}, discTime.getBytes()), 15);
                    break;
                }
                case LEXUS_QIZHI_SIMPLE: {
                    SourceSwitchManager screenSourceSwitchManager = SourceSwitchManager.getSourceSwitchManager();
                    // Repeats the source check of sndDiscMidea. When it passes, mode 4 is stored
                    // in QZ_ORIGINAL_SRC_MODE_PREV_STATUS and broadcast with the same value.
                    if (screenSourceSwitchManager != null
                            && Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1
                            && (screenSourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                    == channelManagerDef.MEDIA_SOURCE_ID.CAMERA
                            || screenSourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                    == channelManagerDef.MEDIA_SOURCE_ID.MPEG
                            || screenSourceSwitchManager.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                    == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                        Intent intent = new Intent();
                        intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                        intent.putExtra("qz_src_mode_status", (byte) 4);
                        Settings.System.putInt(context.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 4);
                        context.sendBroadcast(intent);
                        Log.e("", "qz_src_mode_status snd android");
                    }
                    data = new byte[]{0x16, (byte) 0x82, 0x0B, 0x00, 0x00, (byte) 0xFF};
                    // Keeps the frame above from going to SettingManager in the common send below;
                    // it can still be saved as currentReport.
                    notifyStauts = 1;
                    break;
                }
                case HONDA_RAISE:
                case HONDA_CRV_LOW_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                    if (isOpen) {
                        // An empty frame goes through sndDiscMidea first; the track frame then
                        // goes out through the common send below.
                        sndDiscMidea(context, new byte[]{});
                        data = new byte[]{0x16, (byte) 0xC3, 0x01, (byte) mCurrentPlayNo, (byte) mCurrentTotalNo, 0x00, 0x00, discCurrentMin, discCurrent2SBcd};
                    } else {
                        sndDiscMidea(context, new byte[]{});
                        data = new byte[]{0x16, (byte) 0xC3, 0x01, (byte) mPosition, 0x00, 0x00, discCurrentMin, discCurrent2SBcd};
                    }
                    break;
                case HONDA_CROSSTOUR_RAISE:
                    data = new byte[]{0x16, (byte) 0x82, 0x02};
                    break;
                case KOLEO_2017_RAISE:
                    data = new byte[]{0x16, (byte) 0xC0, 0x10, total_num_hight, total_track_hight, current_num_low, current_time_hight, displayHour, discCurrentMin, discCurrent2SBcd};
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE: {
                    // Total high and low bytes, then next-track high and low bytes, are stored
                    // under currentReportPrev and sent at once; the common send then carries a
                    // single space byte.
                    byte[] prevData = new byte[]{0x16, (byte) 0xC0, 0x02, total_num_hight, total_track_hight, current_num_low, current_time_hight, 0x00, 0x00, 0x00, 0x00};
                    Settings.System.putString(context.getContentResolver(), "currentReportPrev", Base64.encodeToString(prevData, 0));
                    sndDiscMidea(context, prevData);
                    data = Util.byteMerger(new byte[]{}, " ".getBytes());
                    break;
                }
                case GEELY_RAISE:
                    data = new byte[]{};
                    break;
                case HONDA_ACCORD_BINARY:
                    DevicesStutasRepCanbus.getInstance().reportHondaBinary(context, false, (byte) 0, false);
                    data = new byte[]{0x16, (byte) 0xC0, 0x02, 0x10, 0x00, CW_current_time_low, (byte) mCurrentTotalNo, displayHour, discCurrentMin, discCurrent2SBcd};
                    break;
                case PEUGEOT_307_408_3008_RAISE:
                    data = new byte[]{0x16, 0x09, 0x01, (byte) mCurrentTotalNo, (byte) mPosition, discCurrentMin, discCurrent2SBcd};
                    break;
                case TRUMPCHI_HIWORLD: {
                    String discText = (current_num_low + current_time_hight) + "/" + mCurrentTotalNo + "  "
                            + Util.numCompensateZero(displayHour) + ":" + Util.numCompensateZero(discCurrentMin) + ":" + Util.numCompensateZero(discCurrent2SBcd);
                    byte[] unicodeData = new byte[]{0x16, (byte) 0x95, 0x06};
                    try {
                        // Java's "Unicode" charset encodes UTF-16 with a byte order mark. If
                        // encoding failed, the frame would keep only its three header bytes.
                        unicodeData = Util.byteMerger(unicodeData, discText.getBytes("Unicode"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Util.CompensateZero is given the target length 39 for the frame.
                    data = Util.CompensateZero(unicodeData, 39);
                    break;
                }
                case THRUMPCHI_RAISE:
                    data = new byte[]{0x16, (byte) 0xC0, 0x09, 0x00, total_num_hight, total_track_hight, current_num_low, current_time_hight, 0x00, 0x00, 0x00, 0x00};
                    break;
                case MAZDA_HIWORLD: {
                    int discTypeCode;
                    if (isOpen) {
                        discTypeCode = 7;
                    } else {
                        discTypeCode = 6;
                    }
                    // The disc-present byte comes from the isExistDisc setting via
                    // isMpegDiscExist; Util.CompensateZero is given length 16.
                    data = Util.CompensateZero(new byte[]{0x16, (byte) 0x91, (byte) discTypeCode, (byte) getInstance().isMpegDiscExist(context),
                            (byte) mPosition, 47, (byte) mCurrentTotalNo, 32, discCurrentMin, 58, discCurrent2SBcd}, 16);
                    break;
                }
                case MAZDA_6_XINBAS: {
                    String discTime = "DISC PLAY  " + Util.numCompensateZero(discCurrentMin) + ":" + Util.numCompensateZero(discCurrent2SBcd);
                    // Text "DISC PLAY  MM:SS" is fixed at 14 bytes by Util.makeBytesFixedLength.
                    data = Util.makeBytesFixedLength(Util.byteMerger(new byte[]{}, discTime.getBytes()), 14);
                    break;
                }
                default:
                    // Layout for CAN types without a case: low then high byte of nextPlayNo, a
                    // zero, the time, disc type and play model.
                    data = new byte[]{0x01, 0x02, 0x13, current_time_hight, current_num_low, 0x00, displayHour, discCurrentMin, discCurrent2SBcd,
                            (byte) mDiscType, mPlayModel};
                    break;
            }

            // The common frame is sent only under the same Bluetooth and front-seat source check
            // as sndDiscMidea. With no SourceSwitchManager it is sent without checks and not
            // stored as currentReport.
            final SourceSwitchManager sourceSwitchManager12 = SourceSwitchManager.getSourceSwitchManager();
            if (sourceSwitchManager12 != null) {
                if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1 &&
                        (sourceSwitchManager12.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                == channelManagerDef.MEDIA_SOURCE_ID.CAMERA
                        || sourceSwitchManager12.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                == channelManagerDef.MEDIA_SOURCE_ID.MPEG ||
                                    sourceSwitchManager12.getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat)
                                            == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                    if (notifyStauts == 0) {
                        SettingManager.getInstance().reportCanbusInfo(data);
                    }
                    if (isRptCurrentReport) {
                        Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(data, 0));
                    }
                }
            } else {
                SettingManager.getInstance().reportCanbusInfo(data);
            }
            Util.WLog(context, "", "DiscRepCanbus|SMALL_LCD_FUNCTION");
            Util.WLog(context, "", "RadioRepCanbus|solvatro_LCD_isFloatView =" + Settings.System.getInt(context.getContentResolver(), "", 0));
            Util.WLog(context, "", "RadioRepCanbus|SourceSwitchRepCanbus_device" + Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0));
            Util.WLog(context, "", "RadioRepCanbus|LCD_ISEJECT" + Settings.System.getInt(context.getContentResolver(), "LCD_ISEJECT", 0));
            Util.WLog(context, "", "RadioRepCanbus|LCD_ERROR" + Settings.System.getInt(context.getContentResolver(), "LCD_ERROR", 0));
            // The small LCD is updated only when the SMALL_LCD_FUNCTION shared flag is on, and
            // only after the CAN frames above have been sent.
            if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                if (Settings.System.getInt(context.getContentResolver(), "", 0) == 1) {
                    return;
                }
                // Any of these flags equal to 1 ends the method without touching the LCD.
                if (Settings.System.getInt(context.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {
                    return;
                }
                if (Settings.System.getInt(context.getContentResolver(), "LCD_ISEJECT", 0) == 1) {
                    return;
                }
                if (Settings.System.getInt(context.getContentResolver(), "LCD_ERROR", 0) == 1) {
                    return;
                }
                // LCD_MEDIA_SOURCE_ID holds a MEDIA_SOURCE_ID ordinal; the LCD is updated only for
                // camera, MPEG or Bluetooth phone.
                int sourceType = Settings.System.getInt(context.getContentResolver(), "LCD_MEDIA_SOURCE_ID", 0);
                Util.WLog(context, "", "MusicRepCanbus|sourceType =" +
                        channelManagerDef.MEDIA_SOURCE_ID.values()[sourceType].toString());
                if (sourceType != channelManagerDef.MEDIA_SOURCE_ID.CAMERA.ordinal() &&
                        sourceType != channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal() &&
                        sourceType != channelManagerDef.MEDIA_SOURCE_ID.BTPHONE.ordinal()) {
                    return;
                }

                // A playing disc resets LCD_START_TIMER to 0; the state comes from the mIsPlaying
                // argument, not from mPlayStat.
                boolean isPlayingDisc = mIsPlaying;
                if (isPlayingDisc) {
                    Settings.System.putInt(context.getContentResolver(), "LCD_START_TIMER", 0);

                }
                // mPlayStat 0 skips both LCD displays.
                if (mPlayStat != 0) {
                    // The same track as the last new-track display shows elapsed time. A new track
                    // first shows its number and records currentIndex, so time appears from the
                    // next report on.
                    if (currentIndex == mCurrentPlayNo) {

                        String hour4 = new DecimalFormat("00").format(lcdHour);
                        String min4 = new DecimalFormat("00").format(discCurrentMin);
                        String second4 = new DecimalFormat("00").format(discCurrent2SBcd);
                        // Util.isYHT selects the LCD variant; variants not listed show nothing.
                        switch (Util.isYHT(context)) {
                            case KT:
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_COLON, true);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ORDER, false);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_REPEAT, false);
                                singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_SHUFFLE, false);
                                // After the mode icons are cleared, play model 0 lights repeat, 1
                                // shuffle and 2 order; other models such as 16 or 17 leave all
                                // three off.
                                switch (mPlayModel) {
                                    case 0:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_REPEAT, true);
                                        break;
                                    case 1:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_SHUFFLE, true);
                                        break;
                                    case 2:
                                        singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_ORDER, true);
                                        break;
                                }
                                // Negative track numbers show as 0. The text is minute, seconds
                                // and mCurrentPlayNo in four digits, e.g. "02050299".
                                int addTmpNoo = mCurrentPlayNo;
                                if (mCurrentPlayNo < 0) {
                                    addTmpNoo = 0;
                                }

                                String timess = min4 + second4 + new DecimalFormat("0000").format(addTmpNoo);
                                byte[] data_ssss = singleMachine.Drv_lcdPrintfString(context, timess.getBytes());
                                // The printed bytes go to the LCD with code 21 and are also stored
                                // Base64-encoded in Settings.
                                LcdManager.getInstance().reportLcdInfor(data_ssss, context, 21);
                                Settings.System.putString(context.getContentResolver(), "", Base64.encodeToString(data_ssss, 0));
                                break;
                            case YHT:
                            case PUBLIC:
                            case LK:
                            case KT2:
                            case HONG:
                            case HTT2:
                                // These variants show hour, minute and seconds separated by
                                // dashes, e.g. "01-02-05", using lcdHour so the TUCSON clamp
                                // applies.
                                String str_disc_none = hour4 + "-" + min4 + "-" + second4;
                                byte[] fordEdgedata_disc = singleMachine.Drv_lcdPrintfString(context, str_disc_none.getBytes());
                                LcdManager.getInstance().reportLcdInfor(fordEdgedata_disc, context, 21);
                                Settings.System.putString(context.getContentResolver(), "", Base64.encodeToString(fordEdgedata_disc, 0));

                                break;
                            default:
                                break;
                        }

                    } else {
                        // Stored before the negative check, so a negative index is remembered and
                        // a following report with the same value takes the time branch.
                        currentIndex = mCurrentPlayNo;
                        if (mCurrentPlayNo < 0) {
                            return;
                        }
                        // For KT the colon icon is turned off while the track number is displayed.
                        if (Util.isYHT(context) == Util.SingleSpinMachine.KT) {
                            singleMachine.Drv_LcdDisplayIcon(context, KTMap.ht_icons.E_ICON_COLON, false);
                        }
                        // The new track shows as nextPlayNo in four digits, e.g. "0300" for index
                        // 299, sent with code 18 instead of 21.
                        String ddf_no_none = "" + new DecimalFormat("0000").format(nextPlayNo);
                        byte[] fordEdgedata_disc_none = singleMachine.Drv_lcdPrintfString(context, ddf_no_none.getBytes());
                        LcdManager.getInstance().reportLcdInfor(fordEdgedata_disc_none, context, 18);
                    }
                }

            }
            Util.WLog(context, "", "RadioRepCanbus|SUCCEED");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the disc-present state and, for some CAN types, resends the stored currentReport
     * frame with new disc bits. Any exception inside is caught and printed, including a stored
     * frame shorter than four bytes.
     */
    public void reportDiscExistStatus(Context context) {
        try {
            if (MpegplayerManager.getMpegplayerManager(context) != null) {
                // Without an MPEG manager the previous isDiscExist value is written again.
                isDiscExist = MpegplayerManager.getMpegplayerManager(context).isDiscExist() ? 1 : 0;
            }
            Settings.System.putInt(context.getContentResolver(), "isDiscExist", isDiscExist);

            // Device status is refreshed before any frame is patched, as in reportCanbusInfo.
            DevicesStutasRepCanbus.getInstance().reportCanbusInfo(context);
            // For the two Ford HIWORLD types the disc-present bit is read again from the MPEG
            // player rather than from isDiscExist.
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2018_HIWORLD) {
                String fordEdgeMusicString = Settings.System.getString(context.getContentResolver(), "currentReport");

                if (TextUtils.isEmpty(fordEdgeMusicString)) {
                    return;
                }
                byte[] fordEdgedata = Base64.decode(fordEdgeMusicString, 0);
                // Byte 3 is rebuilt from 0 with Util.setIntByteWithBit, using disc presence at bit
                // 0 and true at bit 1; its previous content is discarded.
                fordEdgedata[3] = (byte) Util.setIntByteWithBit(Util.setIntByteWithBit(0, 0, MpegplayerManager.getMpegplayerManager(context).isDiscExist()), 1, true);
                try {
                    final SourceSwitchManager sourceSwitchManager = SourceSwitchManager.getSourceSwitchManager();
                    // Only btState is checked here, not the front-seat source; with no
                    // SourceSwitchManager the frame is sent but not stored.
                    if (sourceSwitchManager != null) {
                        if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1) {
                            SettingManager.getInstance().reportCanbusInfo(fordEdgedata);
                            Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(fordEdgedata, 0));
                        }
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(fordEdgedata);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD
                    || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD || Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD) {
                String musicString = Settings.System.getString(context.getContentResolver(), "currentReport");
                if (!TextUtils.isEmpty(musicString)) {
                    byte[] data5 = Base64.decode(musicString, 0);
                    // These four types use the isDiscExist value set above; byte 3 is where the
                    // 0x91 frame built for them in reportCanbusInfo keeps its disc state.
                    boolean hiHit = isDiscExist == 1;
                    data5[3] = (byte) Util.setIntByteWithBit(Util.setIntByteWithBit(0, 0, hiHit), 1, true);
                    try {
                        final SourceSwitchManager sourceSwitchManager = SourceSwitchManager.getSourceSwitchManager();
                        if (sourceSwitchManager != null) {
                            if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1) {
                                SettingManager.getInstance().reportCanbusInfo(data5);
                                Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(data5, 0));
                            }
                        } else {
                            SettingManager.getInstance().reportCanbusInfo(data5);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
