/*
 * Turns a volume change into vehicle-specific CAN frames and reports it to a bound service. The
 * public reportCanbusInfo stores the raw volume in system settings and, when
 * Util.isCanbusCmdPorting allows it, picks a frame builder by Util.getCantype(). It then records
 * the value and mute flag in fields and hands them to ICanbusInterface.currentVolumeInfoChange
 * through MyCanbusInferface.sendMsg. A second switch on the same car type sends further frames
 * without the porting check. Every frame starts with 0x16, and each goes out through
 * SettingManager.reportCanbusInfo or Util.reportCanbusInfo.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.text.DateFormat;

/**
 * Used as a process-wide singleton, although the constructor stays package-visible.
 */
public class CurrentVolumeRepCanbus {

    private static DateFormat mFormat;
    /**
     * Holds the frame most recently built by the senders that write to the field; each call
     * replaces it with a new array.
     */
    byte[] datas;
    /**
     * Created eagerly, so the null check in getInstance only matters if this field is later set to
     * null.
     */
    static CurrentVolumeRepCanbus mCurrentVolumeRepCanbus = new CurrentVolumeRepCanbus();
    private int mVolValue;
    private boolean mIsMute;

    public static CurrentVolumeRepCanbus getInstance() {
        synchronized (CurrentVolumeRepCanbus.class) {
            // Locking on the class object makes a check-and-create sequence happen once, even when
            // several threads call at the same moment.
            if (mCurrentVolumeRepCanbus == null) {
                mCurrentVolumeRepCanbus = new CurrentVolumeRepCanbus();
            }
            return mCurrentVolumeRepCanbus;
        }

    }

    /**
     * Reports the volume, limited to maxVolume (at most 40), with the mute flag in bit 7.
     *
     * @throws RemoteException
     */
    private void sndSimpleVol(byte maxVolume, byte volValue, boolean isMute) throws RemoteException {

        // The cap applies to the limit itself, so a caller passing 0x3F still clamps the volume to
        // 40.
        if (maxVolume >= 40) {
            maxVolume = 40;
        }
        byte volume = volValue;
        if (volume >= maxVolume) {
            volume = maxVolume;
        }
        // Packs the mute flag into bit 7 and the volume into the low seven bits. For example,
        // limit 0x1E and volume 35 give 30 (0x1E), and muted gives 0x9E.
        volume = (byte) ((isMute ? 1 : 0) << 7 | (volume & 0x7F));
        datas = new byte[3];
        datas[0] = 0x16;
        // The masked int 0xC4 narrows back to the same bit pattern as a byte.
        datas[1] = (byte) (0xC4 & 0xFF);
        datas[2] = volume;
        SettingManager.getInstance().reportCanbusInfo(datas);

    }

    /**
     * @param volValue
     * @throws RemoteException
     */
    private void sndSimpleVolWithoutMute(byte maxVolume, byte volValue) throws RemoteException {

        if (maxVolume >= 40) {
            maxVolume = 40;
        }
        byte volume = volValue;
        if (volume >= maxVolume) {
            volume = maxVolume;
        }
        // Sends the clamped volume as the third byte without setting bit 7, so mute state is not
        // carried in this frame.
        datas = new byte[3];
        datas[0] = 0x16;
        datas[1] = (byte) (0xC4 & 0xFF);
        datas[2] = volume;
        SettingManager.getInstance().reportCanbusInfo(datas);

    }

    // Volume limited to 40, mute flag in bit 7
    private void sndSimpleNissanTeanaVol(byte volValue, boolean isMute) throws RemoteException {
        byte volume = volValue;
        if (volume >= 40) {
            volume = 40;
        }
        if (isMute) {
            // Unlike the other simple senders, this frame uses command byte 0x0A instead of 0xC4.
            volume |= 0x80;
        }
        datas = new byte[3];
        datas[0] = 0x16;
        datas[1] = 0x0A;
        datas[2] = volume;
        SettingManager.getInstance().reportCanbusInfo(datas);
    }

    /**
     * Reports the volume, then replays the stored "currentReport" frame if there is one.
     *
     * @param context
     * @throws RemoteException
     */
    private void sndXinbasVol(Context context, byte maxVolume, byte volValue, boolean isMute) throws RemoteException {
        if (maxVolume >= 40) {
            maxVolume = 40;
        }
        byte volume = volValue;
        if (volume >= maxVolume) {
            volume = maxVolume;
        }

        // This local array shadows the datas field, so the field keeps whatever frame was built
        // before.
        byte[] datas = new byte[7];
        datas[0] = 0x16;
        datas[1] = (byte) (0x84 & 0xFF);
        datas[2] = 0x0D;
        datas[3] = volume;
        datas[4] = 0x00;
        datas[5] = 0x00;
        datas[6] = 0x00;
        SettingManager.getInstance().reportCanbusInfo(datas);

        // Reads a Base64 frame saved under "currentReport" and sends it through
        // Util.reportCanbusInfo rather than SettingManager.
        String info = Settings.System.getString(context.getContentResolver(), "currentReport");
        if (!TextUtils.isEmpty(info)) {
            Util.reportCanbusInfo(Base64.decode(info, android.util.Base64.DEFAULT));
        }

    }

    public void reportCanbusInfo(Context context, int volVlue, boolean isMute) {
        // The volume is stored under two keys before any frame is sent, so both are updated even
        // when porting is off or a RemoteException aborts the switch.
        Settings.System.putInt(context.getContentResolver(), "curCanbusRepVol", volVlue);
        Settings.System.putInt(context.getContentResolver(), "REP_CAN_CUR_VOL", volVlue);
        byte[] infos;
        Log.e("NotyfyAudioVolume", "Util.isCanbusCmdPorting(mContext)=" + Util.isCanbusCmdPorting(context));
        Log.e("NotyfyAudioVolume", "getCantype=" + Util.getCantype());

        Log.e("NotyfyAudioVolume", "volVlue=" + volVlue);
        if (Util.isCanbusCmdPorting(context)) {

            try {
                switch (Util.getCantype()) {
                    case VW_MQB_SIMPLE:
                    case VW_MQB_RAISE:
                    case VW_SKODA_SIMPLE:
                    case VW_SKODA_RAISE:
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE:
                        byte psaSimpleVolVale = (byte) volVlue;
                        // For these types, mute comes from a zero volume and the isMute argument
                        // is ignored; the limit is 30.
                        sndSimpleVol((byte) 0x1E, psaSimpleVolVale, volVlue == 0);
                        break;
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                        byte nissanSimpleVol = (byte) volVlue;
                        boolean nissanMute = isMute;
                        // For these types, mute comes from the caller's flag, and the limit of
                        // 0x3F is cut down to 40 inside sndSimpleVol.
                        sndSimpleVol((byte) 0x3F, nissanSimpleVol, nissanMute);
                        break;
                    case BENZ_B200_SIMPLE:
                        Settings.System.putInt(context.getContentResolver(), "canbus_cur_vol", volVlue);
                        // Edits the saved "currentReport" frame in place. The decoded frame must
                        // have at least nine bytes for index 8 to exist.
                        if (Settings.System.getString(context.getContentResolver(), "currentReport") != null) {
                            infos = android.util.Base64.decode(
                                    Settings.System.getString(context.getContentResolver(), "currentReport"),
                                    android.util.Base64.DEFAULT);
                            if (volVlue > 0)
                                // 解除静音
                                infos[8] &= 0xF7;
                            else
                                // 静音
                                infos[8] |= 0x08;
                            SettingManager.getInstance().reportCanbusInfo(infos);
                        }
                        break;
                    case AUDI_A3_SIMPLE:
                        Settings.System.putInt(context.getContentResolver(), "canbus_cur_vol", volVlue);
                        if (Settings.System.getString(context.getContentResolver(), "currentReport") != null) {
                            infos = android.util.Base64.decode(
                                    Settings.System.getString(context.getContentResolver(), "currentReport"),
                                    android.util.Base64.DEFAULT);
                            // Puts the low byte of the raw volume into byte 3 of the saved frame,
                            // with no clamping here.
                            infos[3] = (byte) volVlue;
                            SettingManager.getInstance().reportCanbusInfo(infos);
                        }
                        break;
                    case MAZDA_6_2010_XINBAS:
                        sndMazdaXinbasVol((byte) volVlue);
                        // Blocks the calling thread for 50 ms between the volume frame and the
                        // replay of the saved frame.
                        SystemClock.sleep(50);
                        if (Settings.System.getString(context.getContentResolver(), "currentReport") != null) {
                            infos = android.util.Base64.decode(
                                    Settings.System.getString(context.getContentResolver(), "currentReport"),
                                    android.util.Base64.DEFAULT);
                            SettingManager.getInstance().reportCanbusInfo(infos);
                        }
                        break;

                    case HYUNDAI_KIA_SIMPLE:
                    case KIA_K5_MIDDLE_SIMPLE:
                    case KIA_K5_HIGH_SIMPLE:
                    case KIA_K5_HIGH_RUSSIA_SIMPLE:
                    case KIA_KX5_MIDDLE_SIMPLE:
                    case KIA_KX5_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_HIGH_SIMPLE:
                    case HYUNDAI_SONATA_MIDDLE_SIMPLE:
                    case KIA_SORENTO_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
                    case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
                        byte hyundaiSimpleVol = (byte) volVlue;
                        boolean hyundaiMute = isMute;
                        sndSimpleVol((byte) 0x23, hyundaiSimpleVol, hyundaiMute);
                        break;
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS:
                        byte hyundaixinbasVol = (byte) volVlue;
                        boolean hyundaixinbasMute = isMute;
                        // Uses a limit of 0x27 (39); the eight-byte Mazda variant uses 40 instead.
                        sndXinbasVol(context, (byte) 0x27, hyundaixinbasVol, hyundaixinbasMute);
                        break;
                    case HONDA_DA_SIMPLE:
                        byte hondaDAVol = (byte) volVlue;
                        boolean hondaDAMute = isMute;
                        sndSimpleVol((byte) 0x28, hondaDAVol, hondaDAMute);
                        break;
                    case TOYOTA_PRADO_2014_SIMPLE:
                        byte toyotaVolVale = (byte) volVlue;
                        sndSimpleVolWithoutMute((byte) 0x28, toyotaVolVale);
                        break;
                    case FORD_MONDEO_2011_SIMPLE:
                        byte fordMondeoVolVale = (byte) volVlue;
                        sndSimpleVolWithoutMute((byte) 0x1E, fordMondeoVolVale);
                        break;
                    case HONDA_CIVIC_2016_SIMPLE:
                        byte civic2016Vol = (byte) volVlue;
                        sndSimpleVolWithoutMute((byte) 0x28, civic2016Vol);
                        break;
                    case HONDA_CIVIC_2016_XINBAS:
                        byte civic2016VolXinbas = (byte) volVlue;
                        sndSimpleVolWithoutMute((byte) 0x28, civic2016VolXinbas);
                        break;
                    case HONDA_CRV_2012_XINBAS:
                        byte crv2012XinbasVol = (byte) volVlue;
                        // Always passes true, so bit 7 is set in every frame these types send,
                        // whatever the caller's mute state.
                        sndXinbasHondaCivicVol(crv2012XinbasVol, true);
                        break;
                    case SUBARU_XINBAS:
                        byte subaruxinbasVol = (byte) volVlue;
                        sndXinbasHondaCivicVol(subaruxinbasVol, true);
                        break;

                    case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                        byte mVolVale = (byte) volVlue;
                        sndSimpleVol((byte) 0x28, mVolVale, volVlue == 0);
                        break;
                    case MISTRA_HIWORLD:
                        // Sends the fixed value 0x1E and not volVlue, so this type always reports
                        // the same amplifier volume.
                        sndHyundaiHiworldAmpVol((byte) 0x1E);
                        break;
                    case FORD_ESCAPE_KUGA_2017_RAISE:
                        sndFordRaiseVol((byte) volVlue);
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // These fields are read when the callback runs, so the service gets the values they hold
        // at that moment.
        mVolValue = volVlue;
        mIsMute = isMute;

        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            @Override
            public void callBack(ICanbusInterface mService) throws Exception {
                mService.currentVolumeInfoChange(mVolValue, mIsMute);
            }
        });

        // This switch runs whether or not porting is enabled, and after the service has been
        // notified.
        try {
            switch (Util.getCantype()) {
                case HONDA_CRV_HIGH_RAISE:
                    sndSimpleVol((byte) 0x28, (byte) volVlue, isMute);
                    break;
                case HONDA_ACCORD_BINARY:
                case HONDA_RAISE:
                case BESTUNE_X80_2017_RAISE:
                    sndSimpleVol((byte) 0x28, (byte) (volVlue), isMute);
                    break;
                case HONDA_CRV_2015_XINBAS:
                    // Passes ints, so the 15 CRV path clamps before narrowing to a byte; for
                    // example, 45 becomes 40.
                    sndXinbasHonda15CRVVol(40, volVlue, isMute);
                    break;
                case HONDA_CRV_LOW_RAISE:
                    sndSimpleVolWithoutMute((byte) 0x28, (byte) volVlue);
                    break;
                case PSA_AC_CONTRL_RAISE:
                case PSA_RAISE:
                    int muteValue = 0;
                    if (isMute) {
                        muteValue = 0x80;
                    }
                    // Only the mute bit goes out here: 0x80 when muted, otherwise 0, with no
                    // volume bits.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xC4, (byte) muteValue});
                    break;
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    public void sndFordRaiseVol(byte volume) throws RemoteException {

        int maxVolume = 30;

        // Masking a byte and casting back leaves it unchanged, so the comparison with 30 still
        // works on a signed byte.
        byte temp = (byte) (volume & 0xFF);
        if (temp >= maxVolume) {
            temp = (byte) maxVolume;
        }
        final byte[] FORD67Param = new byte[3];
        FORD67Param[0] = 0x16;
        FORD67Param[1] = (byte) 0xC2;
        FORD67Param[2] = temp;
        SettingManager.getInstance().reportCanbusInfo(FORD67Param);

    }

    private int currentValue;

    public void sndHiworldVol(int vol) throws RemoteException {

        // Skips sending when the value equals the last one sent. Because currentValue starts at 0,
        // a first call with 0 sends nothing.
        if (this.currentValue == vol) return;

        this.currentValue = vol;

        final byte[] HiworldParam = new byte[5];
        HiworldParam[0] = 0x16;
        HiworldParam[1] = (byte) 0x91;

        // volume sent as two ASCII digits
        HiworldParam[2] = (byte) 0x20;
        // Works for 0 to 99; for example, 25 gives 0x32 and 0x35. The 0x20 before the digits is a
        // space character.
        HiworldParam[3] = (byte) (vol / 10 + 0x30);
        HiworldParam[4] = (byte) (vol % 10 + 0x30);
        // The five-byte frame is passed through Util.makeBytesFixedLength with a target length of
        // 15 before it is sent.
        byte[] datas = Util.makeBytesFixedLength(HiworldParam, 15);

        SettingManager.getInstance().reportCanbusInfo(datas);
    }

    public void sndHyundaiHiworldAmpVol(byte volume) throws RemoteException {

        byte[] parm = new byte[4];
        parm[0] = 0x16;
        parm[1] = (byte) 0xAD;
        parm[2] = (byte) 0x01;
        // The volume goes out unclamped as the fourth byte, after the fixed 0xAD and 0x01.
        parm[3] = volume;
        SettingManager.getInstance().reportCanbusInfo(parm);

    }


    /**
     * Unlike the other senders, this one catches RemoteException itself, so callers never see it.
     */
    public void sndXinbasHonda15CRVVol(int maxVolume, int volume, boolean isMute) {
        if (maxVolume >= 40) {
            maxVolume = 40;
        }
        if (volume >= maxVolume) {
            volume = maxVolume;
        }
        // Same bit-7 packing as sndSimpleVol, done in int; for example, 40 muted gives 0xA8, which
        // the cast to byte keeps.
        volume = ((isMute ? 1 : 0) << 7 | (volume & 0x7F));

        datas = new byte[3];
        datas[0] = 0x16;
        datas[1] = (byte) (0x89 & 0xFF);
        datas[2] = (byte) volume;

        try {
            SettingManager.getInstance().reportCanbusInfo(datas);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // Volume limited to 0x28, mute flag in bit 7
    private void sndXinbasHondaCivicVol(byte volValue, boolean isMute) throws RemoteException {
        // 0x28 is 40, the same ceiling the other senders use.
        byte maxVolume = 0x28;
        byte volume = volValue;
        if (volume >= maxVolume) {
            volume = maxVolume;
        }

        if (isMute) {
            volume |= 0x80;
        }
        datas = new byte[3];
        datas[0] = 0x16;
        datas[1] = (byte) ((byte) 0x86 & 0xFF);
        datas[2] = (byte) volume;
        SettingManager.getInstance().reportCanbusInfo(datas);

    }

    private void sndMazdaXinbasVol(byte volume) throws RemoteException {
        int max = 40;
        if (volume >= max) {
            volume = (byte) max;
        }

        // Treats zero as mute by setting bit 7, so 0 is sent as 0x80. Nonzero values carry no mute
        // flag.
        if (volume == 0) {
            volume |= 0x80;
        }

        // Same layout as the frame in sndXinbasVol but one zero byte longer, and stored in the
        // shared field.
        datas = new byte[8];
        datas[0] = 0x16;
        datas[1] = (byte) (0x84 & 0xFF);
        datas[2] = 0x0D;
        datas[3] = volume;
        datas[4] = 0x00;
        datas[5] = 0x00;
        datas[6] = 0x00;
        datas[7] = 0x00;
        SettingManager.getInstance().reportCanbusInfo(datas);
    }

}
