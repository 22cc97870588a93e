/*
 * Turns the radio's current band, frequency text, preset index and stereo flag into
 * vehicle-specific CAN bus frames and, when the small-LCD option is on, into front-panel LCD text
 * and icons. reportCanbusInfo is the public entry: it stores its arguments in fields, forwards
 * them to the bound canbus service, reads stereo and RDS state, and then builds frames by car type
 * in two consecutive switches, with the second one's result sent through a final source gate. The
 * frequency helpers write into the shared fields freqHi, freqLo, FreqInt and bandType, so each
 * frame must be built right after the helper that fills them. A one-second Timer can keep
 * re-sending a frame until destroyTsPerSec cancels it, and destroy tears down the service binding.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.binder.service.ICanbusInterface;
import com.solvatro.midwareproxy.canbus.lcd.GenericMap;
import com.solvatro.midwareproxy.canbus.lcd.HongtutongMap;
import com.solvatro.midwareproxy.canbus.lcd.KTMap;
import com.solvatro.midwareproxy.canbus.lcd.KTMap2;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.LcdShowManager;
import com.solvatro.midwareproxy.canbus.lcd.YHTMap;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton that keeps the last reported radio state, the scratch bytes shared by the
 * frequency helpers, and the one-second resend task between calls. None of its state is guarded by
 * locks, yet the timer task and the LCD thread read fields that a later reportCanbusInfo call may
 * overwrite.
 */
public class RadioRepCanbus
{
    /**
     * Frame re-sent on every tick by sndRadioMediaPerSecNew. The task reads this field at each
     * run, so assigning a new array changes what the running timer sends without rescheduling it.
     */
    private byte[] reportDedicatedPerSec;
    static RadioRepCanbus mRadio;

    /**
     * The static block below already creates the instance when the class loads, so the lazy branch
     * runs only if mRadio has been set back to null. Locking on the class object keeps two threads
     * from each building an instance in that case.
     */
    public static RadioRepCanbus getInstance() {
        synchronized (RadioRepCanbus.class) {
            if (mRadio == null) {
                mRadio = new RadioRepCanbus();
            }
            return mRadio;
        }
    }

    static {
        RadioRepCanbus.mRadio = new RadioRepCanbus();
    }

    private String psName;
    private String currBand;
    /**
     * mCurrentFreq and currentFreq both receive the same frequency argument in reportCanbusInfo.
     * The frame builders and the LCD thread read mCurrentFreq.
     */
    private String mCurrentFreq;
    private String currentFreq;
    private Context mContext;
    private int currClickPresetIndex;
    /**
     * Filled from RadioManager.getStereoStatus in reportCanbusInfo and written as byte 3 of the
     * Mazda/Jeep XINBAS frame. It keeps its previous value when that read throws RemoteException.
     */
    private int isRadioSt;
    private int isStereo;
    /**
     * Set to 1 when RadioManager reports the RDS switch on, otherwise 0.
     */
    private int isRadioRds;
    /**
     * Band code chosen by setVwRadioInfo (1, 2, 3, 17 or 18). It keeps its previous value when the
     * band matches none of that method's tests.
     */
    private byte bandType;
    /**
     * freqHi and freqLo are the output of every frequency helper. A frame must read them right
     * after its own helper call, because the next helper call overwrites them.
     */
    private byte freqHi;
    private byte freqLo;
    /**
     * Intermediate scaled FM frequency used by getFreqByte, getFreqByteHiLo and getFreqByteHiLo_10
     * before the split into two bytes.
     */
    private int FreqInt;
    /**
     * Fallback frame of three bytes used by the second switch's default case and by the LEXUS
     * branch. The LEXUS branch sets skipReport, so that frame is never sent on its behalf.
     */
    private static byte[] reportCanbusRadioInfo;
    
    static {
        RadioRepCanbus.reportCanbusRadioInfo = new byte[] { 1, 1, 1 };
    }
    
    /**
     * Maps a band name onto one of five caller-chosen codes, so each car type can pass its own
     * numbering. FM3 shares the third code with OIRT, AM1 shares the fourth with LW, and AM2
     * shares the fifth with MW. Any other band, FM1 included unless its name is "FM1", returns 0.
     * Example: getAllBandTypeData("FM2", 17, 18, 19, 20, 21) returns 18. A null band throws
     * NullPointerException, because Java's string switch calls hashCode.
     */
    private byte getAllBandTypeData(final String band, final byte fm1Value, final byte fm2Value, final byte fm3Value, final byte am1Value, final byte am2Value) {
        byte value = 0;
        switch (band) {
            case "FM1": {
                value = fm1Value;
                break;
            }
            case "FM2": {
                value = fm2Value;
                break;
            }
            case "FM3":
            case "OIRT": {
                value = fm3Value;
                break;
            }
            case "AM1":
            case "LW": {
                value = am1Value;
                break;
            }
            case "AM2":
            case "MW": {
                value = am2Value;
                break;
            }
        }
        return value;
    }
    
    /**
     * Returns a unit suffix literal for the FM1–FM3 group or for the AM1–AM2 group, and the
     * initial literal for any other band. Callers append it straight after the frequency text, so
     * its length decides the length of those text frames.
     */
    private String getBandUnit(final String band) {
        String unit = "";
        switch (band) {
            case "FM1":
            case "FM2":
            case "FM3": {
                unit = "";
                break;
            }
            case "AM1":
            case "AM2": {
                unit = "";
                break;
            }
        }
        return unit;
    }
    
    /**
     * Splits the frequency into two bytes and logs them. For the first band group the text must be
     * an integer, which is split into its high and low byte: "1008" is 0x03F0, giving freqHi 3 and
     * freqLo -16 (0xF0). For the second group, which includes OIRT, the decimal text is scaled by
     * 100 first: "98.5" becomes 9850 (0x267A), giving freqHi 0x26 and freqLo 0x7A. If the band
     * matches neither group, the fields keep their old values.
     */
    private void getFreqByte(final String band, final String freq) {
        if (band.equals("") || band.equals("") || band.equals("") || band.equals("")) {
            this.freqHi = (byte)(Integer.parseInt(freq) >> 8);
            this.freqLo = (byte)(Integer.parseInt(freq) & 0xFF);
            final StringBuilder sb = new StringBuilder();
            sb.append("freqHi");
            sb.append(this.freqHi);
            Log.d("", sb.toString());
            final StringBuilder sbLo = new StringBuilder();
            sbLo.append("freqHi");
            sbLo.append(this.freqLo);
            Log.d("", sbLo.toString());
        }
        else if (band.equals("") || band.equals("") || band.equals("") || band.equals("OIRT")) {
            // The cast truncates toward zero after scaling, so any digits past the second decimal
            // place are dropped.
            this.FreqInt = (int)(Double.parseDouble(freq) * 100.0);
            this.freqHi = (byte)(this.FreqInt >> 8);
            this.freqLo = (byte)(this.FreqInt & 0xFF);
            final StringBuilder sb = new StringBuilder();
            sb.append("freqHi");
            sb.append(this.freqHi);
            Log.d("", sb.toString());
            final StringBuilder sbLo = new StringBuilder();
            sbLo.append("freqHi");
            sbLo.append(this.freqLo);
            Log.d("", sbLo.toString());
        }
    }
    
    /**
     * Same split as getFreqByte without logging, and the helper most frame builders call. Integer
     * text is split directly, and FM text is scaled by 100 before splitting. Non-numeric text
     * throws NumberFormatException, which reportCanbusInfo catches at its end.
     */
    private void getFreqByteHiLo(final String band, final String freq) {
        if (band.equals("") || band.equals("") || band.equals("") || band.equals("")) {
            this.freqHi = (byte)(Integer.parseInt(freq) >> 8);
            this.freqLo = (byte)(Integer.parseInt(freq) & 0xFF);
        }
        else if (band.equals("") || band.equals("") || band.equals("") || band.equals("OIRT")) {
            this.FreqInt = (int)(Double.parseDouble(freq) * 100.0);
            this.freqHi = (byte)(this.FreqInt >> 8);
            this.freqLo = (byte)(this.FreqInt & 0xFF);
        }
    }
    
    /**
     * Decimal rather than binary split, giving the hundreds and the remainder. Integer text "1008"
     * gives freqHi 10 and freqLo 8. FM text "98.5" is first scaled to 9850, giving freqHi 98 and
     * freqLo 50.
     */
    private void getFreqByteHiLoPSA(final String band, final String freq) {
        if (band.equals("") || band.equals("") || band.equals("") || band.equals("")) {
            final double value = Double.parseDouble(freq);
            this.freqHi = (byte)(int)(value / 100.0);
            this.freqLo = (byte)(int)(value % 100.0);
        }
        else if (band.equals("") || band.equals("") || band.equals("") || band.equals("OIRT")) {
            final double value = Double.parseDouble(freq) * 100.0;
            this.freqHi = (byte)(int)(value / 100.0);
            this.freqLo = (byte)(int)(value % 100.0);
        }
    }
    
    /**
     * Like getFreqByteHiLo, but FM is scaled by 10 instead of 100, so the value is in tenths.
     * "98.5" becomes 985 (0x03D9), giving freqHi 3 and freqLo -39 (0xD9).
     */
    private void getFreqByteHiLo_10(final String band, final String freq) {
        if (band.equals("") || band.equals("") || band.equals("") || band.equals("")) {
            this.freqHi = (byte)(Integer.parseInt(freq) >> 8);
            this.freqLo = (byte)(Integer.parseInt(freq) & 0xFF);
        }
        else if (band.equals("") || band.equals("") || band.equals("") || band.equals("OIRT")) {
            this.FreqInt = (int)(Double.parseDouble(freq) * 100.0 / 10.0);
            this.freqHi = (byte)(this.FreqInt >> 8);
            this.freqLo = (byte)(this.FreqInt & 0xFF);
        }
    }
    
    /**
     * Band number from 0 to 4 packed into the low three bits next to the preset index (preset << 3
     * | type). FM2 gives 1, FM3/OIRT 2, AM1/LW 3, AM2/MW 4, and everything else 0. Example: preset
     * 2 on FM3 gives 2 << 3 | 2 = 18.
     */
    private byte getXinbasBandType(final String band) {
        byte type = 0;
        switch (band) {
            case "FM2": {
                type = 1;
                break;
            }
            case "FM3":
            case "OIRT": {
                type = 2;
                break;
            }
            case "AM1":
            case "LW": {
                type = 3;
                break;
            }
            case "AM2":
            case "MW": {
                type = 4;
                break;
            }
        }
        return type;
    }
    
    /**
     * Membership test against the AM-side band literals. It decides AM against FM text layouts in
     * several branches below.
     */
    private boolean isBandAm(final String band) {
        return band.equals("") || band.equals("") || band.equals("") || band.equals("");
    }
    
    /**
     * Membership test against the FM-side literals plus OIRT, matching the second group of the
     * frequency helpers.
     */
    private boolean isBandFm(final String band) {
        return band.equals("") || band.equals("") || band.equals("") || band.equals("OIRT");
    }
    
    /**
     * Chooses bandType by nested tests. Bands in the outer pair of literals get 18. Bands in the
     * inner pair get 17 and an integer split of the frequency. The remaining bands get 1, 2 or 3,
     * with OIRT giving 3.
     */
    private void setVwRadioInfo(final String band, final String freq) {
        if (!band.equals("") && !band.equals("")) {
            if (!band.equals("") && !band.equals("")) {
                if (band.equals("")) {
                    this.bandType = 1;
                }
                else if (band.equals("")) {
                    this.bandType = 2;
                }
                else if (band.equals("") || band.equals("OIRT")) {
                    this.bandType = 3;
                }
            }
            else {
                final int value = Integer.parseInt(freq);
                this.freqHi = (byte)(value >> 8);
                this.freqLo = (byte)(value & 0xFF);
                this.bandType = 17;
            }
        }
        else {
            this.bandType = 18;
        }
        // Runs on every path, so for bands that getFreqByteHiLo recognises, the bytes set in the
        // 17 branch are recomputed there. Callers rely on freqHi and freqLo being current after
        // this call.
        this.getFreqByteHiLo(band, freq);
    }
    
    /**
     * timerPerSec and tsPerSec are shared by all three per-second schedulers. Each scheduler
     * returns early while tsPerSec is set, so only one resend task exists, and new data passed to
     * the first or third scheduler is ignored until destroyTsPerSec clears it.
     */
    private Timer timerPerSec;
    private TimerTask tsPerSec;
    
    /**
     * Schedules a resend of the given frame at once and then every 1000 ms. The array is captured
     * on the first call, so later calls with other data have no effect while the task lives.
     */
    private void sndRadioMediaPerSec(final Context context, final byte[] data) {
        if (this.timerPerSec == null) {
            this.timerPerSec = new Timer();
        }
        if (this.tsPerSec == null) {
            this.timerPerSec.schedule(this.tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    RadioRepCanbus.this.sndRadioMidea(context, data);
                }
            }, 0L, 1000L);
        }
    }
    /**
     * Variant whose task re-reads reportDedicatedPerSec on each run, so the MAZDA_SIMPLE branch
     * can refresh the text just by reassigning that field.
     */
    private void sndRadioMediaPerSecNew(final Context context) {
        if (this.timerPerSec == null) {
            this.timerPerSec = new Timer();
        }
        if (this.tsPerSec == null) {
            this.timerPerSec.schedule(this.tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    RadioRepCanbus.this.sndRadioMidea(context, RadioRepCanbus.this.reportDedicatedPerSec);
                }
            }, 0L, 1000L);
        }
    }
    /**
     * Variant that sends two frames per tick, data before data2.
     */
    private void sndRadioMediaPerSecTwoArray(final Context context, final byte[] data, final byte[] data2) {
        if (this.timerPerSec == null) {
            this.timerPerSec = new Timer();
        }
        if (this.tsPerSec == null) {
            this.timerPerSec.schedule(this.tsPerSec = new TimerTask() {
                @Override
                public void run() {
                    RadioRepCanbus.this.sndRadioMidea(context, data);
                    RadioRepCanbus.this.sndRadioMidea(context, data2);
                }
            }, 0L, 1000L);
        }
    }
    /**
     * Sends a frame only while the "btState" setting, default 1, equals 1 and the front-seat valid
     * source is FM or BT phone. The gate is checked on each call, so a running timer keeps ticking
     * but sends nothing once the source changes.
     */
    private void sndRadioMidea(final Context context, final byte[] data) {

        if (Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1)
            if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM ||
                    SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
                try {
                    SettingManager.getInstance().reportCanbusInfo(data);
                    // After the push, the frame is saved Base64-encoded under both "currentReport"
                    // keys. Flag 0 is Base64.DEFAULT, which wraps lines and ends the text with a
                    // newline. Any exception is printed and not rethrown.
                    Settings.System.putString(context.getContentResolver(), "currentReport", Base64.encodeToString(data, 0));
                    Settings.System.putString(context.getContentResolver(), "currentReport_disc", Base64.encodeToString(data, 0));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
    }
    
    /**
     * Reads an integer system setting with default 0. The HONDA CR-V XINBAS branch sets bit 0x40
     * of its state byte when this returns 1.
     */
    public int IsRadioAs(final Context context) {
        return Settings.System.getInt(context.getContentResolver(), "", 0);
    }
    
    public int IsRadioSt(final Context context) {
        return Settings.System.getInt(context.getContentResolver(), "", 0);
    }
    
    /**
     * Teardown in a fixed order: the radioDestroy call is issued before the service is unbound,
     * and then the device-status destroy report goes out. The stored report is cleared and the
     * resend timer is cancelled only for factory CAN types 121 or 5 while the source gate holds.
     * For other types the per-second task keeps its schedule after this returns.
     */
    public void destroy(final Context context) {
        MyCanbusInferface.sendMsg(context, new MyCanbusInferface.CallBack() {
            public void callBack(final ICanbusInterface canbusInterface) throws Exception {
                canbusInterface.radioDestroy();
            }
        });
        MyCanbusInferface.unbindService(context);
        DevicesStutasRepCanbus.getInstance().reportDestoryCanbusInfo(context);
        try {
            if ((SettingManager.getInstance().getFactoryCanType() == 121 || SettingManager.getInstance().getFactoryCanType() == 5)
                    && Settings.System.getInt(context.getContentResolver(), "btState", 1) == 1)
                if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM ||
                        SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
                            Settings.System.putString(context.getContentResolver(), "currentReport", null);
                            this.destroyTsPerSec();
                }
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Does nothing when no task exists. Clearing both references lets the next scheduler call
     * build a fresh Timer and task, which is the only way to change the frame that
     * sndRadioMediaPerSec sends.
     */
    public void destroyTsPerSec() {
        if (this.tsPerSec != null) {
            this.tsPerSec.cancel();
            this.tsPerSec = null;
            this.timerPerSec = null;
        }
    }
    /**
     * Holds the LCD-update thread most recently started by reportCanbusInfo. Each call replaces it
     * with a new thread.
     */
    Thread mThread;
    /**
     * Main path per radio change. It records the state, tells the service, reads stereo and RDS,
     * derives bandKind and freqValue, and then builds frames in two switches on Util.getCantype.
     * The first switch runs only when command porting is enabled. The second always runs, and its
     * radioInfo goes out through the final source gate. Last, the LCD thread is started when the
     * small-LCD option is set.
     */
    public void reportCanbusInfo(final int currClickPresetIndex, final String currBand, final String mCurrentFreq, final Context mContext, final String psName, final int isStereo) {
        this.currClickPresetIndex = currClickPresetIndex;
        this.currBand = currBand;
        this.mCurrentFreq = mCurrentFreq;
        this.mContext = mContext;
        this.psName = psName;
        this.isStereo = isStereo;
        this.currentFreq = mCurrentFreq;
        // The service is told about the change before any parsing, so it hears about it even if a
        // later NumberFormatException aborts the frame building.
        MyCanbusInferface.sendMsg(mContext, new MyCanbusInferface.CallBack() {
            public void callBack(final ICanbusInterface canbusInterface) throws Exception {
                canbusInterface.radioInfoChange(currClickPresetIndex, currBand, mCurrentFreq, psName, isStereo);
            }
        });
        Util.WLog(this.mContext, "", "RadioRepCanbus|reportCanbusInfo");
        final StringBuilder sb = new StringBuilder();
        sb.append(currClickPresetIndex);
        sb.append(" , ");
        sb.append(currBand);
        sb.append(" , ");
        sb.append(this.mCurrentFreq);
        sb.append(" , ");
        sb.append(psName);
        sb.append(" , ");
        sb.append(isStereo);
        SolvatroLog.d("SystemMix_reportCanbusInfo", sb.toString());
        try {
            // A RemoteException from either RadioManager read is only printed, and isRadioSt and
            // isRadioRds then keep their previous values.
            this.isRadioSt = RadioManager.getRadioManager().getStereoStatus();
            int isRadioRds;
            if (RadioManager.getRadioManager().getRDSSwitchStatus()) {
                isRadioRds = 1;
            }
            else {
                isRadioRds = 0;
            }
            this.isRadioRds = isRadioRds;
        }
        catch (RemoteException ex) {
            ex.printStackTrace();
        }
        int bandKind;
        // bandKind is 0 when the band equals one of the first three literals or lies outside all
        // four literals, and 1 otherwise. The first three tests use the non-short-circuit
        // operator, so all of them are evaluated. Only the MAZDA_OLD_RAISE, MAZDA_6_XINBAS and
        // BESTUNE branches read it.
        if (currBand.equals("") | currBand.equals("") | currBand.equals("")
                || !currBand.equals("") && !currBand.equals("") && !currBand.equals("") && !currBand.equals("")) {
            bandKind = 0;
        }
        else {
            bandKind = 1;
        }
        // The device-status report goes out before any radio frame for every car type.
        DevicesStutasRepCanbus.getInstance().reportCanbusInfo(this.mContext);
        try {
            String bandUnit;
            int freqValue;
            // freqValue is the integer text as is for the first group, tenths for the FM/OIRT
            // group ("98.5" gives 985), and 0 for any other band. FIAT_DOBLO_SIMPLE sends it as
            // two bytes, and the Jeep RAISE branch appends bandUnit to its text.
            if (!currBand.equals("") && !currBand.equals("") && !currBand.equals("") && !currBand.equals("")) {
                if (!currBand.equals("") && !currBand.equals("") && !currBand.equals("") && !currBand.equals("OIRT")) {
                    bandUnit = "";
                    freqValue = 0;
                }
                else {
                    freqValue = (int)(Float.parseFloat(this.mCurrentFreq) * 10.0F);
                    bandUnit = "";
                }
            }
            else {
                freqValue = (int)Float.parseFloat(this.mCurrentFreq);
                bandUnit = "";
            }
            // Leaves without any frame or LCD update when SettingManager has no instance.
            if (SettingManager.getInstance() == null) {
                return;
            }
            // Set when the car type was served by the command porting switch below
            boolean handledByPorting = false;
            byte[] data;
            // Car types served here send their own frames through sndRadioMidea and set
            // handledByPorting. The second switch still runs afterwards, so a type listed in both
            // (AUDI_A3_SIMPLE, TUCSON_2016_HIWORLD) also sends the second frame. Other porting
            // types send the three-byte fallback, and in both cases "currentReport" keeps the
            // porting frame.
            if (Util.isCanbusCmdPorting(this.mContext)) {
                Log.i("anananananna","anananananna");
                handledByPorting = true;
                switch (Util.getCantype()) {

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
                        this.setVwRadioInfo(currBand, this.mCurrentFreq);
                        // Ten-byte layout: 0x16, 0xC0, 1, 1, band code, low byte, high byte,
                        // preset, 0, 0. For "98.5" in the FM group the frequency bytes are 0x7A
                        // and then 0x26. setVwRadioInfo must run first because it fills all three
                        // variable bytes.
                        data = new byte[]{0x16, -64, 1, 1, this.bandType, this.freqLo, this.freqHi, (byte) currClickPresetIndex, 0, 0};
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    case JEEP_CHRYSLER_OLD_SIMPLE:

                        this.setVwRadioInfo(currBand, this.mCurrentFreq);
                        // Same layout as the VW group above, except that byte 3 is 0.
                        data = new byte[]{22,(byte) 0xc0,1,0,this.bandType,this.freqLo,this.freqHi,(byte)currClickPresetIndex,0,0};
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    case AUDI_A3_SIMPLE: {

                        // Band codes 17 to 21 (0x11–0x15). The volume comes from "canbus_cur_vol"
                        // narrowed to a byte, and byte 4 is the constant 8. The frame header is
                        // followed by the frequency text and a trailing byte 0 passed to
                        // byteMerger.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)17, (byte)18, (byte)19, (byte)20, (byte)21);
                        final byte volume = (byte)Settings.System.getInt(this.mContext.getContentResolver(), "canbus_cur_vol", 0);
                        data = new byte[] { 22, 12, bandData, volume, 8 };
                        String freqText = "";
                        if (this.isBandFm(currBand)) {
                            // FM text of six or more characters is cut to its first five, so
                            // "100.10" becomes "100.1". Shorter FM text and all AM text are used
                            // whole, with the unit literal appended.
                            if (this.mCurrentFreq.length() >= 6) {
                                final String freq = this.mCurrentFreq;
                                final StringBuilder text = new StringBuilder();
                                text.append(freq.substring(0, 5));
                                text.append("");
                                freqText = text.toString();
                            }
                            else {
                                final StringBuilder text = new StringBuilder();
                                text.append(this.mCurrentFreq);
                                text.append("");
                                freqText = text.toString();
                            }
                        }
                        else if (this.mCurrentFreq.length() == 3) {
                            final StringBuilder text = new StringBuilder();
                            text.append(this.mCurrentFreq);
                            text.append("");
                            freqText = text.toString();
                        }
                        else {
                            final StringBuilder text = new StringBuilder();
                            text.append(this.mCurrentFreq);
                            text.append("");
                            freqText = text.toString();
                        }
                        // getBytes without a charset uses the platform default, which is UTF-8 on
                        // Android, so ASCII digits map one byte per character.
                        final byte[] freqBytes = freqText.getBytes();
                        this.sndRadioMidea(this.mContext, Util.byteMerger(data, freqBytes, (byte)0));
                        break;
                    }
                    case VW_SKODA_SIMPLE:
                    case VW_SKODA_RAISE:
                        Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, false);
                        this.setVwRadioInfo(currBand, this.mCurrentFreq);
                        // Sent after reportSimpleMediaInfo marks the media type as radio. Layout:
                        // 0x16, 0xC2, bandType, low byte, high byte, preset.
                        data = new byte[] { 22, (byte)194, this.bandType, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    case SUBARU_XINBAS: {

                        // Frequency digits are packed as decimal pairs through Util.byte2Bcd. For
                        // FM the hundreds digit goes into the preset byte's high nibble, so the
                        // preset index must fit in four bits.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)1, (byte)3, (byte)3);
                        byte presetData = (byte)currClickPresetIndex;
                        byte freqBcdHi;
                        byte freqBcdLo;
                        if (this.isBandFm(currBand)) {
                            // FM "104.5" scales to 10450: 10450 / 10000 gives 1, placed as 0x10 in
                            // the preset byte; 10450 % 10000 / 100 gives 4 for the high pair;
                            // 10450 % 100 gives 50 for the low pair. For "98.5" the nibble is 0
                            // and the pairs are 98 and 50.
                            presetData |= (byte)(int)(Double.parseDouble(this.mCurrentFreq) * 100.0 / 10000.0) << 4;
                            freqBcdHi = Util.byte2Bcd((byte)(int)(Double.parseDouble(this.mCurrentFreq) * 100.0 % 10000.0 / 100.0));
                            freqBcdLo = Util.byte2Bcd((byte)(int)(Double.parseDouble(this.mCurrentFreq) * 100.0 % 100.0));
                        }
                        else {
                            // AM "1008" gives 1008 % 10000 / 100 = 10 for the high pair and 1008 %
                            // 100 = 8 for the low pair. Any thousands above 9999 are dropped by
                            // the modulo.
                            freqBcdHi = Util.byte2Bcd((byte)(Integer.parseInt(this.mCurrentFreq) % 10000 / 100));
                            freqBcdLo = Util.byte2Bcd((byte)(Integer.parseInt(this.mCurrentFreq) % 100));
                        }
                        data = new byte[] { 22, (byte)192, 1, bandData, presetData, freqBcdHi, freqBcdLo, 0 };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case BENZ_B200_SIMPLE:
                    case BENZ_B200_LUZHENG: {

                        // The volume setting is narrowed to a byte before the sign test, so stored
                        // values from 128 to 255 count as not positive and select state 12 rather
                        // than 4.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)17, (byte)18, (byte)19, (byte)33, (byte)34);
                        int volumeState;
                        if ((byte)Settings.System.getInt(this.mContext.getContentResolver(), "canbus_cur_vol", 0) > 0) {
                            volumeState = 4;
                        }
                        else {
                            volumeState = 12;
                        }
                        byte state = (byte)volumeState;
                        // LUZHENG flips bit 2 of the state byte, turning 4 into 0 and 12 into 8.
                        // This frame puts the high frequency byte before the low byte.
                        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG) {
                            state ^= 0x4;
                        }
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)130, 1, -1, bandData, this.freqHi, this.freqLo, (byte)currClickPresetIndex, state, -1, -1 };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case KIA_SORENTO_XINBAS:
                    case HYUNDAI_KIA_XINBAS: {
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        // The preset index sits above the three band bits. A preset above 31
                        // spills past the byte when the value is cast.
                        final byte presetBand = (byte)(currClickPresetIndex << 3 | this.getXinbasBandType(currBand));
                        data = new byte[] { 22, (byte)132, 1, 0, presetBand, this.freqHi, this.freqLo };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case HONDA_CIVIC_2016_SIMPLE:
                    case HONDA_DA_SIMPLE: {
                        Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, false);
                        // FM1 and FM3/OIRT share code 1, FM2 is 2, and both AM codes are 16. The
                        // layout after reportSimpleMediaInfo matches the VW_SKODA frame.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)1, (byte)16, (byte)16);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)194, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case HONDA_CRV_2012_XINBAS:
                    case HONDA_CRV_2015_XINBAS: {
                        // The fixed inline frame goes through the same source gate before the
                        // status frame.
                        this.sndRadioMidea(this.mContext, new byte[] {});
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)2, (byte)3, (byte)3);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        int stereoBit;
                        if (isStereo == 1) {
                            stereoBit = 128;
                        }
                        else {
                            stereoBit = 0;
                        }
                        int autoStoreBit;
                        if (this.IsRadioAs(this.mContext) == 1) {
                            autoStoreBit = 64;
                        }
                        else {
                            autoStoreBit = 0;
                        }
                        // Bit 7 marks stereo (isStereo == 1) and bit 6 is set when IsRadioAs
                        // returns 1. With both set the byte is 0xC0, which is -64 as a Java byte.
                        final byte state = (byte)(stereoBit | autoStoreBit);
                        data = new byte[] { 22, (byte)131, bandData, this.freqHi, this.freqLo, (byte)currClickPresetIndex, state, 0 };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case HONDA_CIVIC_2016_XINBAS: {
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)2, (byte)16, (byte)16);
                        // A fixed four-byte frame precedes the frequency frame. getFreqByteHiLo
                        // runs only after it is sent, and the second frame reads its result.
                        data = new byte[] { 22, (byte)192, 1, 1 };
                        this.sndRadioMidea(this.mContext, data);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)194, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case HONDA_ACCORD_2_0_XINBAS:
                    case HONDA_ACCORD_2_4_XINBAS:
                        // These types send only the fixed inline frame and no frequency data.
                        this.sndRadioMidea(this.mContext, new byte[] {});
                        break;
                    case TOYOTA_PRADO_2014_XINBAS:
                    case TOYOTA_XINBAS: {
                        // Ten-byte layout 0x16, 0x82, 1, 1, band, low byte, high byte, preset, 0,
                        // 0, with band codes 1, 2, 3, 17 and 18.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)17, (byte)18);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)130, 1, 1, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex, 0, 0 };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case HYUNDAI_KIA_RAISE: {

                        // The fixed inline frame is sent and also stored under "currentReportPrev"
                        // before the frequency frame is built.
                        this.sndRadioMidea(this.mContext, new byte[] {});
                        Settings.System.putString(this.mContext.getContentResolver(), "currentReportPrev", Base64.encodeToString(new byte[] {}, 0));
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)1, (byte)2, (byte)3, (byte)3);
                        byte freqHigh;
                        byte freqLow;
                        byte bandGroup;
                        if (this.isBandFm(currBand)) {
                            // Decimal split as in getFreqByteHiLoPSA: FM "98.5" gives 98 and 50
                            // with group byte 2, and AM "1008" gives 10 and 8 with group byte 9.
                            // AM text must be an integer, or the parse throws.
                            final double value = Double.parseDouble(this.mCurrentFreq) * 100.0;
                            freqHigh = (byte)(int)(value / 100.0);
                            freqLow = (byte)(int)(value % 100.0);
                            bandGroup = 2;
                        }
                        else {
                            freqHigh = (byte)(Integer.parseInt(this.mCurrentFreq) / 100);
                            freqLow = (byte)(Integer.parseInt(this.mCurrentFreq) % 100);
                            bandGroup = 9;
                        }
                        data = new byte[] { 22, 9, bandGroup, bandData, freqHigh, freqLow };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case PEUGEOT_307_408_3008_RAISE: {

                        // This branch uses its own band table instead of getAllBandTypeData. FM1,
                        // OIRT, MW and any unlisted band stay at 0.
                        byte bandCode = 0;
                        switch (currBand) {
                            case "FM2": {
                                bandCode = 1;
                                break;
                            }
                            case "FM3": {
                                bandCode = 2;
                                break;
                            }
                            case "AM2": {
                                bandCode = 3;
                                break;
                            }
                            case "AM1": {
                                bandCode = 4;
                                break;
                            }
                            case "LW": {
                                bandCode = 5;
                                break;
                            }
                            case "WB": {
                                bandCode = 6;
                                break;
                            }
                        }
                        // PSA-style decimal split into hundreds and remainder, placed high byte
                        // first after the fixed 22, 9, 2 prefix.
                        this.getFreqByteHiLoPSA(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, 9, 2, bandCode, this.freqHi, this.freqLo };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case MAZDA_SIMPLE: {

                        // Band and frequency are joined by a space and handed to the 12-byte
                        // centring helper. The resulting text is then stored as the per-second
                        // frame, so the first call starts the timer and later calls only swap the
                        // text it sends.
                        String textGBK = Util.makeMediaInfoCenteredInBytes(12,currBand+" "+this.mCurrentFreq);
                        this.reportDedicatedPerSec = Util.mergeByteArrayAndAscii(new byte[]{}, textGBK);
                        this.sndRadioMediaPerSecNew(this.mContext);
                        break;
                    }
                    case MAZDA_6_2010_XINBAS:
                    case JEEP_CHEROKEE_2016_XINBAS:
                    case JEEP_RENEGADE_2016_XINBAS:
                    case JEEP_COMPASS_2017_XINBAS: {
                        // The preset goes above three band bits coded 0 to 4. Byte 3 carries the
                        // stereo status read from RadioManager earlier in this method.
                        final byte presetBand = (byte)(currClickPresetIndex << 3 | this.getAllBandTypeData(currBand, (byte)0, (byte)1, (byte)2, (byte)3, (byte)4));
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)132, 1, (byte)this.isRadioSt, presetBand, this.freqHi, this.freqLo };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case FORD_EDGE_SIMPLE:
                    case FORD_EDGE_2013_SIMPLE: {
                        Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, false);
                        // Same band codes and six-byte layout as the Honda Civic simple frame.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)2, (byte)16, (byte)16);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)194, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case FORD_ESCAPE_KUGA_2017_RAISE: {

                        // Seven-byte layout 0x16, 0xC0, 1, band (0, 1, 2, 16, 16), low byte, high
                        // byte, preset.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)1, (byte)2, (byte)16, (byte)16);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)192, 1, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case FORD_MONDEO_2011_SIMPLE: {
                        // The fixed lead frame is pushed straight to SettingManager, so it skips
                        // the btState and source gate that sndRadioMidea applies to the frame that
                        // follows.
                        SettingManager.getInstance().reportCanbusInfo(new byte[] { 22, -64, 1, 1 });
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)0, (byte)0, (byte)16, (byte)16);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)194, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case TUCSON_2016_HIWORLD: {

                        // Text width depends on the frequency length. Five- or four-character FM
                        // text gets one leading space, other FM text is cut to six characters,
                        // three-character AM text gets two spaces, and other AM text keeps the
                        // initial single space. Example: FM "98.5" gives " 98.5" plus the unit
                        // literal.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                        String freqText = " ";
                        if (this.isBandFm(currBand)) {
                            if (this.mCurrentFreq.length() == 5) {
                                final String freq = this.mCurrentFreq;
                                final StringBuilder text = new StringBuilder();
                                text.append(" ");
                                text.append(freq.substring(0, 5));
                                text.append("");
                                freqText = text.toString();
                            }
                            else if (this.mCurrentFreq.length() == 4) {
                                final String freq = this.mCurrentFreq;
                                final StringBuilder text = new StringBuilder();
                                text.append(" ");
                                text.append(freq.substring(0, 4));
                                text.append("");
                                freqText = text.toString();
                            }
                            else {
                                final String freq = this.mCurrentFreq;
                                final StringBuilder text = new StringBuilder();
                                text.append(freq.substring(0, 6));
                                text.append("");
                                freqText = text.toString();
                            }
                        }
                        else if (this.mCurrentFreq.length() == 3) {
                            final StringBuilder text = new StringBuilder();
                            text.append("  ");
                            text.append(this.mCurrentFreq);
                            text.append("");
                            freqText = text.toString();
                        }
                        else {
                            final StringBuilder text = new StringBuilder();
                            text.append(freqText);
                            text.append(this.mCurrentFreq);
                            text.append("");
                            freqText = text.toString();
                        }
                        // Header 0x16, 0xD2 and the band code, followed by the padded text bytes.
                        // No frequency bytes are computed for this type.
                        this.sndRadioMidea(this.mContext, Util.byteMerger(new byte[] { 22, (byte)210, bandData }, freqText.getBytes()));
                        break;
                    }
                    case PSA_SIMPLE:
                    case PSA_TOUCH_AIR_SIMPLE: {
                        // Unlike the other simple types, the last flag passed to
                        // reportSimpleMediaInfo is true here. The frame itself matches the Honda
                        // Civic simple layout.
                        Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, true);
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)2, (byte)16, (byte)16);
                        this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                        data = new byte[] { 22, (byte)194, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                        this.sndRadioMidea(this.mContext, data);
                        break;
                    }
                    case JEEP_COMPASS_2017_HIWORLD: {

                        // FM bands all give 1 and AM bands 4. The text is band, a space, the
                        // frequency and the unit.
                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)1, (byte)1, (byte)4, (byte)4);
                        final String text = currBand + " " + this.mCurrentFreq + this.getBandUnit(currBand);
                        byte[] message = new byte[3];
                        message[0] = 22;
                        message[1] = (byte)149;
                        message[2] = bandData;
                        try {
                            // "Unicode" is a Java alias of UTF-16, which writes a byte-order mark
                            // and then big-endian code units. If the charset were refused, only
                            // the three-byte header would remain.
                            message = Util.byteMerger(message, text.getBytes("Unicode"));
                        }
                        catch (UnsupportedEncodingException ex2) {
                            ex2.printStackTrace();
                        }
                        // The frame is forced to 39 bytes and pushed directly to SettingManager,
                        // outside the btState/source gate, and it is not stored under
                        // "currentReport".
                        final byte[] fixedMessage = Util.makeBytesFixedLength(message, 39);
                        SettingManager.getInstance().reportCanbusInfo(fixedMessage);
                        break;
                    }
                    case BUICK_ENCLAVE_HIWORLD: {

                        final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                        // A disc-present flag from DiscRepCanbus goes into byte 3. The frame is
                        // passed to Util.CompensateZero with 16 and pushed directly, outside the
                        // source gate.
                        final byte discExist = (byte) DiscRepCanbus.getInstance().isMpegDiscExist(this.mContext);
                        final String text = currBand + "" + this.mCurrentFreq + this.getBandUnit(currBand);
                        final byte[] message = Util.CompensateZero(Util.byteMerger(new byte[] { 22, (byte)145, bandData, discExist }, text.getBytes()), 16);
                        SettingManager.getInstance().reportCanbusInfo(message);
                        break;
                    }
                    default:
                        // Car types not listed above clear the flag, so the second switch's frame
                        // is both sent and stored.
                        handledByPorting = false;
                        break;
                }
            }

            byte[] radioInfo;
            boolean skipReport = false;
            // Second per-type switch. Each case leaves a frame in radioInfo for the shared send
            // block after it, and some cases also send extra frames on their own.
            switch (Util.getCantype()) {
                case AUDI_A3_SIMPLE:
                    radioInfo = new byte[] { 19, 1, 0, 1, 0 };
                    break;
                case TUCSON_2016_HIWORLD:
                    radioInfo = Util.byteMerger(new byte[] { 19, 21, 0, 5 }, "RADIO".getBytes());
                    break;
                case TOYOTA_RAISE:
                case TOYOTA_PRADO_2014_RAISE: {
                    // FM bands give 1 and AM bands 2. The text, with two spaces after the band, is
                    // converted by Util.phoneNum2UnicodeLittleExtra and the frame is fixed at 35
                    // bytes.
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)1, (byte)1, (byte)2, (byte)2);
                    final String text = currBand + "  " + this.mCurrentFreq + this.getBandUnit(currBand);
                    final byte[] unicode = Util.phoneNum2UnicodeLittleExtra(text.getBytes());
                    radioInfo = Util.makeBytesFixedLength(Util.byteMerger(new byte[] { 22, -103, bandData }, unicode), 35);
                    break;
                }
                case CHERY_HIWORLD: {
                    // Builds a fixed-width line: two-digit preset, a space, optional zero padding,
                    // the frequency, four spaces and a suffix. Example for an AM band: preset 3
                    // and "900" give "03 0900" followed by five spaces. Three-character AM text
                    // and five-character FM text gain a leading "0".
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    String zeroPad;
                    String suffix;
                    int cut;
                    if (this.isBandAm(currBand)) {
                        if (this.mCurrentFreq.length() == 3) {
                            zeroPad = "0";
                        }
                        else {
                            zeroPad = "";
                        }
                        suffix = " ";
                        cut = 0;
                    }
                    else {
                        if (this.mCurrentFreq.length() == 5) {
                            zeroPad = "0";
                        }
                        else {
                            zeroPad = "";
                        }
                        suffix = "";
                        cut = 1;
                    }
                    // For FM the last character of the frequency is dropped (cut = 1), so a
                    // six-character "101.10" shows as "101.1". AM text is kept whole.
                    final String freq = this.mCurrentFreq.substring(0, this.mCurrentFreq.length() - cut);
                    final StringBuilder text = new StringBuilder();
                    text.append(new DecimalFormat("00").format(currClickPresetIndex));
                    text.append(" ");
                    text.append(zeroPad);
                    text.append(freq);
                    text.append("    ");
                    text.append(suffix);
                    radioInfo = Util.byteMerger(new byte[] { 22, -111, bandData }, text.toString().getBytes());
                    break;
                }
                case CHERY_RAISE: {
                    // Band looked up by its hash code first, then compared by equals
                    int bandIndex = -1;
                    // Band lookup switches on the hash code and then confirms with equals. A band
                    // that matches no literal leaves bandIndex at -1.
                    switch (currBand.hashCode()) {
                        case 2092:
                            if (currBand.equals("")) {
                                bandIndex = 4;
                            }
                            break;
                        case 2247:
                            if (currBand.equals("")) {
                                bandIndex = 0;
                            }
                            break;
                        case 64901:
                            if (currBand.equals("")) {
                                bandIndex = 5;
                            }
                            break;
                        case 64902:
                            if (currBand.equals("")) {
                                bandIndex = 6;
                            }
                            break;
                        case 64903:
                            if (currBand.equals("")) {
                                bandIndex = 7;
                            }
                            break;
                        case 69706:
                            if (currBand.equals("")) {
                                bandIndex = 1;
                            }
                            break;
                        case 69707:
                            if (currBand.equals("")) {
                                bandIndex = 2;
                            }
                            break;
                        case 69708:
                            if (currBand.equals("")) {
                                bandIndex = 3;
                            }
                            break;
                    }
                    int bandCode;
                    // Index 0 maps to 0, indices 2 and 3 keep their value, and 4 to 7 map to 16 to
                    // 19. Index 1, -1 and anything else fall to the default code 1.
                    switch (bandIndex) {
                        case 0:
                            bandCode = 0;
                            break;
                        case 2:
                            bandCode = 2;
                            break;
                        case 3:
                            bandCode = 3;
                            break;
                        case 4:
                            bandCode = 16;
                            break;
                        case 5:
                            bandCode = 17;
                            break;
                        case 6:
                            bandCode = 18;
                            break;
                        case 7:
                            bandCode = 19;
                            break;
                        default:
                            bandCode = 1;
                            break;
                    }
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -64, 1, 1, (byte)bandCode, this.freqLo, this.freqHi, (byte)currClickPresetIndex, 0, 0 };
                    break;
                }
                case HONDA_CRV_LOW_RAISE: {
                    Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, false);
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)0, (byte)0, (byte)16, (byte)16);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -62, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                    // The frame is sent here and also placed in radioInfo, so it goes out a second
                    // time in the shared send block and is stored there.
                    this.sndRadioMidea(this.mContext, radioInfo);
                    break;
                }
                case HONDA_RAISE:
                case HONDA_CRV_HIGH_RAISE: {
                    Util.reportSimpleMediaInfo(this.mContext, CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO, 255, false, false);
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)1, (byte)16, (byte)16);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -62, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                    this.sndRadioMidea(this.mContext, radioInfo);
                    break;
                }
                case MISTRA_HIWORLD: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    String text;
                    if (this.isBandAm(currBand)) {
                        // Spacing before the frequency depends on its length: one space for
                        // four-character AM, two for other AM, one for five-character FM, none
                        // otherwise. The preset and two trailing spaces follow the literal.
                        if (this.mCurrentFreq.length() == 4) {
                            text = " " + this.mCurrentFreq + "" + currClickPresetIndex + "  ";
                        }
                        else {
                            text = "  " + this.mCurrentFreq + "" + currClickPresetIndex + "  ";
                        }
                    }
                    else if (this.mCurrentFreq.length() == 5) {
                        text = " " + this.mCurrentFreq + "" + currClickPresetIndex + "  ";
                    }
                    else {
                        text = this.mCurrentFreq + "" + currClickPresetIndex + "  ";
                    }
                    radioInfo = Util.byteMerger(new byte[] { 22, -46, bandData }, text.getBytes());
                    break;
                }
                case BENZ_B200_HIWORLD:
                case MAZDA6_2010_HIWORLD: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    String text;
                    if (this.isBandAm(currBand)) {
                        // The line starts with "0" and the preset, so presets of 10 or more give
                        // three leading digits. Example: AM "900" with preset 2 gives "02 900"
                        // followed by six spaces. Five-character FM text starting with '1' gets
                        // one space before it, other five-character FM text two.
                        if (this.mCurrentFreq.length() == 3) {
                            text = "0" + currClickPresetIndex + " " + this.mCurrentFreq + "      ";
                        }
                        else {
                            text = "0" + currClickPresetIndex + " " + this.mCurrentFreq + "     ";
                        }
                    }
                    else if (this.mCurrentFreq.length() == 5) {
                        if (this.mCurrentFreq.charAt(0) == '1') {
                            text = "0" + currClickPresetIndex + " " + this.mCurrentFreq + "   ";
                        }
                        else {
                            text = "0" + currClickPresetIndex + "  " + this.mCurrentFreq + "   ";
                        }
                    }
                    else {
                        text = "0" + currClickPresetIndex + " " + this.mCurrentFreq + "   ";
                    }
                    radioInfo = Util.byteMerger(new byte[] { 22, -46, bandData }, text.getBytes());
                    break;
                }
                case MALIBU_2016_HIWORLD:
                case GL8_2017_HIWORLD:
                case GL6_HIWORLD:
                case EXCELLE_VERANO_2015_HIWORLD: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    // Bit 0 of the state byte comes from MpegplayerManager.isDiscExist. The frame
                    // then pads to 16 bytes with zeros.
                    final int discState = Util.setIntByteWithBit(0, 0, MpegplayerManager.getMpegplayerManager(this.mContext).isDiscExist());
                    radioInfo = new byte[] { 22, -111, bandData, (byte)discState, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                    break;
                }
                case HAVAL_H6_HIWORLD: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    String text;
                    if (this.isBandFm(currBand)) {
                        if (this.mCurrentFreq.length() == 5) {
                            // Five-character FM text is cut to four characters and preceded by
                            // "0". For example "98.50" becomes "098.5" after "0", the preset and
                            // five spaces. Four-character text is kept, and longer text is cut to
                            // five.
                            final String freq = this.mCurrentFreq.substring(0, 4);
                            text = "0" + currClickPresetIndex + "     0" + freq;
                        }
                        else if (this.mCurrentFreq.length() == 4) {
                            final String freq = this.mCurrentFreq.substring(0, 4);
                            text = "0" + currClickPresetIndex + "      " + freq;
                        }
                        else {
                            final String freq = this.mCurrentFreq.substring(0, 5);
                            text = "0" + currClickPresetIndex + "     " + freq;
                        }
                    }
                    else if (this.mCurrentFreq.length() == 3) {
                        Log.d("SystemMix", "mCurrentFreq1=" + this.mCurrentFreq);
                        text = "0" + currClickPresetIndex + "       " + this.mCurrentFreq;
                    }
                    else {
                        Log.d("SystemMix", "mCurrentFreq2=" + this.mCurrentFreq);
                        text = "0" + currClickPresetIndex + "      " + this.mCurrentFreq;
                    }
                    radioInfo = Util.byteMerger(new byte[] { 22, -111, bandData }, text.getBytes());
                    break;
                }
                case JEEP_2018_COMMANDER_RAISE:
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                case JEEP_2018_WRANGLER_RAISE:
                case JEEP_CHEROKEE_2016_RAISE:
                case JEEP_RENEGADE_2016_RAISE:
                case JEEP_COMPASS_2017_RAISE: {
                    // FM bands give 1 and AM bands 2. bandUnit comes from the freqValue step
                    // earlier in this method, not from getBandUnit.
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)1, (byte)1, (byte)2, (byte)2);
                    final String text = currBand + " " + this.mCurrentFreq + " " + bandUnit;
                    final byte[] unicode = Util.string2UnicodeBIG(text);
                    final byte[] merged = Util.byteMerger(new byte[] { 22, -112, bandData }, unicode);
                    radioInfo = new byte[33];
                    // Copies at most 33 bytes into a zeroed 33-byte array, so longer text is
                    // truncated and shorter text ends in zeros.
                    for (int i = 0; i < merged.length && i != 33; i++) {
                        radioInfo[i] = merged[i];
                    }
                    break;
                }
                case FIAT_DOBLO_SIMPLE: {
                    int bandCode;
                    // Band code cascade: the first pair of literals gives 6, the next single tests
                    // give 5 and then 4, one more literal gives 0, then 1 and 2, and any remaining
                    // band gives 0.
                    if (!currBand.equals("") && !currBand.equals("")) {
                        if (currBand.equals("")) {
                            bandCode = 5;
                        }
                        else if (currBand.equals("")) {
                            bandCode = 4;
                        }
                        else if (!currBand.equals("")) {
                            if (currBand.equals("")) {
                                bandCode = 1;
                            }
                            else if (currBand.equals("")) {
                                bandCode = 2;
                            }
                            else {
                                bandCode = 0;
                            }
                        }
                        else {
                            bandCode = 0;
                        }
                    }
                    else {
                        bandCode = 6;
                    }
                    // freqValue is sent high byte first in the last two bytes. FM "98.5" gives
                    // 985, which is 0x03 and then 0xD9 (-39).
                    radioInfo = new byte[] { 22, -109, 1, (byte)bandCode, 0, 0, (byte)(freqValue >> 8), (byte)freqValue };
                    break;
                }
                case PSA_HIWORLD:
                    Util.setByteWithBit((byte)64, 1, Util.isPowerOffStatus(this.mContext));
                    // Fixed four-byte frame with no band or frequency content.
                    radioInfo = new byte[] { 22, 64, 3, 0 };
                    break;
                case MAZDA_OLD_RAISE: {
                    // With bandKind 0, six-character frequency text loses its last character
                    // before the band and a space are prepended. With bandKind 1, only three- or
                    // four-character text produces bytes, and other lengths leave text null going
                    // into the merge.
                    byte[] text = null;
                    if (bandKind == 0) {
                        if (this.mCurrentFreq.length() == 6) {
                            text = (currBand + " " + this.mCurrentFreq.substring(0, this.mCurrentFreq.length() - 1) + "").getBytes();
                        }
                        else {
                            text = (currBand + " " + this.mCurrentFreq + "").getBytes();
                        }
                    }
                    else {
                        final String info = currBand + " " + this.mCurrentFreq + "";
                        if (this.mCurrentFreq.length() == 3) {
                            text = Util.byteMerger(info.getBytes(), new byte[] {});
                        }
                        else if (this.mCurrentFreq.length() == 4) {
                            text = Util.byteMerger(info.getBytes(), new byte[] {});
                        }
                    }
                    radioInfo = Util.byteMerger(new byte[] { 22, 7 }, text);
                    break;
                }
                case PORSCHE_2009_CAYENNE_SIMPLE: {
                    int bandCode;
                    // AM bands give code 2 and all others 1. The frequency is taken in tenths via
                    // getFreqByteHiLo_10, high byte first, and the frame ends in 0xFF.
                    if (this.isBandAm(currBand)) {
                        bandCode = 2;
                    }
                    else {
                        bandCode = 1;
                    }
                    this.getFreqByteHiLo_10(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -126, (byte)bandCode, this.freqHi, this.freqLo, -1 };
                    break;
                }
                case LEXUS_QIZHI_SIMPLE:
                    // When the source gate holds, this type announces the radio source by
                    // broadcast, with extra byte 1, and records the mode setting as 1 instead of
                    // sending a CAN frame.
                    if (Settings.System.getInt(this.mContext.getContentResolver(), "btState", 1) == 1
                            && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM
                            || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                        final Intent intent = new Intent();
                        intent.setAction("action_qz_oringinal_screen_rep_0x83_status");
                        Settings.System.putInt(this.mContext.getContentResolver(), "QZ_ORIGINAL_SRC_MODE_PREV_STATUS", 1);
                        intent.putExtra("qz_src_mode_status", (byte)1);
                        this.mContext.sendBroadcast(intent);
                        Log.e("", "qz_src_mode_status snd radio");
                    }
                    radioInfo = reportCanbusRadioInfo;
                    // skipReport stops the shared block from sending or storing the fallback frame
                    // for this type.
                    skipReport = true;
                    break;
                case HONDA_CROSSTOUR_RAISE:
                    radioInfo = new byte[] { 22, -126, 1 };
                    break;
                case KOLEO_2017_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)17, (byte)18);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -64, 1, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                    break;
                }
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)0, (byte)0, (byte)16, (byte)16);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    // Twelve-byte frame with the high byte before the low byte. It is saved under
                    // "currentReportPrev" and sent at once, and the text frame in radioInfo then
                    // goes through the shared block.
                    final byte[] prevReport = new byte[] { 22, -64, 1, 1, bandData, this.freqHi, this.freqLo, (byte)currClickPresetIndex, 0, 0, 0, 0 };
                    Settings.System.putString(this.mContext.getContentResolver(), "currentReportPrev", Base64.encodeToString(prevReport, 0));
                    this.sndRadioMidea(this.mContext, prevReport);
                    // The text frame is a space appended to the inline prefix. Because
                    // handledByPorting is false here, it also overwrites "currentReport".
                    radioInfo = Util.byteMerger(new byte[] {}, " ".getBytes());
                    break;
                }
                case GEELY_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)0, (byte)0, (byte)16, (byte)16);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    // Seven-byte frame with no preset byte.
                    radioInfo = new byte[] { 22, -64, 1, 1, bandData, this.freqLo, this.freqHi };
                    break;
                }
                case HAIMA_S7_S5_FAMILY_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)1, (byte)1, (byte)4, (byte)4);
                    // Uses the logging variant of the split. Byte 3 is 0, and the low byte comes
                    // before the high byte.
                    this.getFreqByte(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -60, bandData, 0, this.freqLo, this.freqHi };
                    break;
                }
                case HONDA_ACCORD_BINARY:
                    this.setVwRadioInfo(currBand, this.mCurrentFreq);
                    // Builds the same band and frequency bytes as the VW simple frame, but through
                    // the shared block rather than the porting switch.
                    radioInfo = new byte[] { 22, -64, 1, 1, this.bandType, this.freqLo, this.freqHi, (byte)currClickPresetIndex, 0, 0 };
                    break;
                case THRUMPCHI_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)17, (byte)18);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -64, 1, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex };
                    break;
                }
                case BESTUNE_X80_2017_RAISE: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)0, (byte)0, (byte)0, (byte)16, (byte)16);
                    // The band frame is zero-padded to 10 bytes and sent by the shared block right
                    // away. The text frame follows from a separate thread.
                    final byte[] padded = Util.CompensateZero(new byte[] { 22, -64, 1, 0, bandData }, 10);
                    String bestuneInfo = currBand + " " + this.mCurrentFreq;
                    if (bandKind != 0) {
                        if (bandKind == 1) {
                            bestuneInfo = bestuneInfo + "";
                        }
                    }
                    else {
                        bestuneInfo = bestuneInfo + "";
                    }
                    final byte[] bestuneHead = {};
                    final String delayedInfo = bestuneInfo;
                    // Text frame follows the band frame after a short delay
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // The 400 ms wait puts the text frame after the band frame. It is
                            // pushed straight to SettingManager, so it skips the source gate and
                            // is not stored.
                            try {
                                sleep(400L);
                                final byte[] unicode = Util.phoneNum2UnicodeLittleExtra(delayedInfo.getBytes());
                                final byte[] merged = Util.byteMerger(bestuneHead, unicode);
                                SettingManager.getInstance().reportCanbusInfo(merged);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }.start();
                    radioInfo = padded;
                    break;
                }
                case OLD_AUDI_A3_HIWORLD: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)4, (byte)5);
                    final String text = this.mCurrentFreq + this.getBandUnit(currBand);
                    // Frequency text and unit after the 0x16, 0xD2, band header, forced to 15
                    // bytes.
                    radioInfo = Util.makeBytesFixedLength(Util.byteMerger(new byte[] { 22, -46, bandData }, text.getBytes()), 15);
                    break;
                }
                case MAZDA_6_XINBAS: {
                    byte[] text = null;
                    if (bandKind == 0) {
                        if (this.mCurrentFreq.length() == 6) {
                            text = (currBand + " " + this.mCurrentFreq.substring(0, this.mCurrentFreq.length() - 1) + "").getBytes();
                        }
                        else {
                            text = (currBand + " " + this.mCurrentFreq + "").getBytes();
                        }
                    }
                    else {
                        final String info = currBand + " " + this.mCurrentFreq + "";
                        if (this.mCurrentFreq.length() == 3) {
                            text = Util.byteMerger(info.getBytes(), new byte[] {});
                        }
                        else if (this.mCurrentFreq.length() == 4) {
                            text = Util.byteMerger(info.getBytes(), new byte[] {});
                        }
                    }
                    // Same text rules as MAZDA_OLD_RAISE, but merged behind the inline prefix
                    // instead of 0x16, 0x07 and forced to 14 bytes.
                    radioInfo = Util.makeBytesFixedLength(Util.byteMerger(new byte[] {}, text), 14);
                    break;
                }
                case WEIWANG_M50F_OUDI: {
                    final byte bandData = this.getAllBandTypeData(currBand, (byte)1, (byte)2, (byte)3, (byte)17, (byte)18);
                    this.getFreqByteHiLo(currBand, this.mCurrentFreq);
                    radioInfo = new byte[] { 22, -64, 1, 1, bandData, this.freqLo, this.freqHi, (byte)currClickPresetIndex, 0, 0 };
                    break;
                }
                case MAZDA_6_LUZHENG: {
                    final String text = this.mCurrentFreq + this.getBandUnit(currBand);
                    // Frequency and unit text after 0x16, 0x07, forced to 14 bytes.
                    radioInfo = Util.makeBytesFixedLength(Util.byteMerger(new byte[] { 22, 7 }, text.getBytes()), 14);
                    break;
                }
                default:
                    // Car types without their own case send the three-byte fallback frame.
                    radioInfo = reportCanbusRadioInfo;
                    break;
            }
            try {
                // Final gate, the same btState and source test used by sndRadioMidea. Exceptions
                // from the push or the settings writes are printed, and the LCD step still runs
                // afterwards.
                if (Settings.System.getInt(this.mContext.getContentResolver(), "btState", 1) == 1
                        && (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.FM
                        || SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.BTPHONE)) {
                    if (!skipReport) {
                        SettingManager.getInstance().reportCanbusInfo(radioInfo);
                    }
                    // The frame is stored only when no porting case handled this car type, so
                    // "currentReport" keeps the porting case's own frame written by sndRadioMidea.
                    if (!handledByPorting && !skipReport) {
                        Settings.System.putString(this.mContext.getContentResolver(), "currentReport", Base64.encodeToString(radioInfo, 0));
                        Settings.System.putString(this.mContext.getContentResolver(), "currentReport_disc", Base64.encodeToString(radioInfo, 0));
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            Util.WLog(this.mContext, "", "RadioRepCanbus|SMALL_LCD_FUNCTION");
            Util.WLog(this.mContext, "", "RadioRepCanbus|SourceSwitchRepCanbus_device =" + Settings.System.getInt(this.mContext.getContentResolver(), "SourceSwitchRepCanbus_device", 0));
            Util.WLog(this.mContext, "", "RadioRepCanbus|solvatro_LCD_isFloatView" + Settings.System.getInt(this.mContext.getContentResolver(), "", 0));
            // A new thread is started on each call while SMALL_LCD_FUNCTION is set. It reads
            // mCurrentFreq from the field, so a later call can change the frequency before the
            // thread uses it, while band and preset come from this call's arguments.
            if (SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())) {
                (this.mThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The LCD is updated only while the front source is FM or BT phone and
                            // neither of the two checked settings equals 1.
                            if (SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) != channelManagerDef.MEDIA_SOURCE_ID.FM
                                    && SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) != channelManagerDef.MEDIA_SOURCE_ID.BTPHONE) {
                                return;
                            }
                            if (Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), "SourceSwitchRepCanbus_device", 0) == 1) {
                                return;
                            }
                            if (Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), "", 0) == 1) {
                                return;
                            }
                            String freqText = "";
                            // Eight zero bytes receive the text. The line-length checks below
                            // return before copying, so arraycopy never writes past the buffer.
                            final byte[] lcdChars = new byte[8];
                            if (!currBand.equals("") && (!currBand.equals("") && !currBand.equals("") && !currBand.equals(""))) {
                                if (currBand.equals("") || currBand.equals("") || currBand.equals("") || currBand.equals("OIRT")) {
                                    // FM text without a decimal point is skipped. The text is
                                    // split at the point into whole and decimal parts, for example
                                    // "98.50" into "98" and "50".
                                    if (!RadioRepCanbus.this.mCurrentFreq.contains(".")) {
                                        return;
                                    }
                                    final String integerPart = RadioRepCanbus.this.mCurrentFreq.substring(0, RadioRepCanbus.this.mCurrentFreq.indexOf("."));
                                    final String decimalPart = RadioRepCanbus.this.mCurrentFreq.substring(RadioRepCanbus.this.mCurrentFreq.indexOf(".") + 1, RadioRepCanbus.this.mCurrentFreq.length());
                                    // First LCD switch, on the panel type: it composes the text.
                                    // Most panels print an eight-character line at once, KT2
                                    // prints seven, and KT only stores its text, which is printed
                                    // later.
                                    switch (Util.isYHT(RadioRepCanbus.this.mContext)) {
                                        case PUBLIC:
                                        case LK:
                                        case YHT:
                                        case HONG:
                                        case HTT2: {
                                            String line;
                                            if (integerPart.length() == 2) {
                                                line = currBand + " " + integerPart + decimalPart;
                                            }
                                            else {
                                                line = currBand + integerPart + decimalPart;
                                            }
                                            // A two-digit whole part gets a space so the line
                                            // stays aligned. A three-character band with "98.50"
                                            // gives the band plus " 9850", eight characters, while
                                            // any other length returns without drawing.
                                            if (line.length() != 8) {
                                                return;
                                            }
                                            final byte[] bytes = line.getBytes();
                                            System.arraycopy(bytes, 0, lcdChars, 0, bytes.length);
                                            singleMachine.Drv_lcdPrintfString(RadioRepCanbus.this.mContext, lcdChars);
                                            freqText = "";
                                            break;
                                        }
                                        case KT2: {
                                            // KT2 drops the band from the line. Its prefix is two
                                            // spaces except for OIRT and the first three literals,
                                            // and the line must come to seven characters.
                                            String bandPrefix;
                                            if (!currBand.equals("") && !currBand.equals("") && !currBand.equals("")) {
                                                bandPrefix = "  ";
                                                if (currBand.equals("OIRT")) {
                                                    bandPrefix = "";
                                                }
                                            }
                                            else {
                                                bandPrefix = "";
                                            }
                                            String line;
                                            if (integerPart.length() == 2) {
                                                line = bandPrefix + " " + integerPart + decimalPart;
                                            }
                                            else {
                                                line = bandPrefix + integerPart + decimalPart;
                                            }
                                            if (line.length() != 7) {
                                                return;
                                            }
                                            final byte[] bytes = line.getBytes();
                                            System.arraycopy(bytes, 0, lcdChars, 0, bytes.length);
                                            singleMachine.Drv_lcdPrintfString(RadioRepCanbus.this.mContext, lcdChars);
                                            freqText = "";
                                            break;
                                        }
                                        case KT: {
                                            // KT numbers the bands: 2 and 3 for two band groups
                                            // (OIRT in the second), 1 for the rest.
                                            int bandNumber;
                                            if (!currBand.equals("")) {
                                                if (currBand.equals("")) {
                                                    bandNumber = 2;
                                                }
                                                else if (currBand.equals("") || currBand.equals("OIRT")) {
                                                    bandNumber = 3;
                                                }
                                                else {
                                                    bandNumber = 1;
                                                }
                                            }
                                            else {
                                                bandNumber = 1;
                                            }
                                            final String whole = RadioRepCanbus.this.mCurrentFreq.substring(0, RadioRepCanbus.this.mCurrentFreq.indexOf("."));
                                            // The fraction drops the last character of the
                                            // frequency, so "98.50" gives "98" and "5". With
                                            // preset 12 the text is "1-12 985", eight characters
                                            // and accepted, while a one-digit preset gives seven
                                            // characters and returns.
                                            final String fraction = RadioRepCanbus.this.mCurrentFreq.substring(RadioRepCanbus.this.mCurrentFreq.indexOf(".") + 1, RadioRepCanbus.this.mCurrentFreq.length() - 1);
                                            if (whole.length() == 2) {
                                                freqText = "" + bandNumber + "-" + currClickPresetIndex + " " + whole + fraction;
                                            }
                                            else {
                                                freqText = "" + bandNumber + "-" + currClickPresetIndex + whole + fraction;
                                            }
                                            if (freqText.length() != 8) {
                                                return;
                                            }
                                            Settings.System.putString(RadioRepCanbus.this.mContext.getContentResolver(), "KT_LCD_RADIO_FREQ", freqText);
                                            break;
                                        }
                                        default:
                                            freqText = "";
                                            break;
                                    }
                                    // Second LCD switch: FM text lights the decimal-point icon
                                    // through the driver map for each panel type.
                                    switch (Util.isYHT(RadioRepCanbus.this.mContext)) {
                                        case PUBLIC: {
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, GenericMap.icons.E_ICON_DOT, true);
                                            break;
                                        }
                                        case LK:
                                            LcdShowManager.getIntance().setIconDot(true);
                                            break;
                                        case YHT: {
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, YHTMap.yht_icons.E_ICON_DOT, true);
                                            break;
                                        }
                                        case HONG: {
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_DOT, true);
                                            // The HONG panel also mirrors the PTY, AF, TP, TA and
                                            // ST icons from integer settings keyed by each icon's
                                            // enum name, lit when the value is 1.
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_PTY,
                                                    Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_PTY.toString(), 0) == 1);
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_AF,
                                                    Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_AF.toString(), 0) == 1);
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_TP,
                                                    Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TP.toString(), 0) == 1);
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_TA,
                                                    Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TA.toString(), 0) == 1);
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_ST,
                                                    Settings.System.getInt(RadioRepCanbus.this.mContext.getContentResolver(), HongtutongMap.Hong_icons.E_ICON_ST.toString(), 0) == 1);
                                            break;
                                        }
                                        case HTT2:
                                            LcdShowManager.getIntance().setIconDot(true);
                                            break;
                                        case KT2: {
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, KTMap2.ht2_icons.E_ICON_DOT, true);
                                            break;
                                        }
                                        case KT: {
                                            singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, KTMap.ht_icons.E_ICON_DOT, true);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // Records that the decimal point is lit so other readers of
                                    // "LCD_RADIO_DOT" can match it.
                                    Settings.System.putInt(RadioRepCanbus.this.mContext.getContentResolver(), "LCD_RADIO_DOT", 1);
                                }
                            }
                            else {
                                // Path for bands outside the FM tests. The frequency must be
                                // integer text, and a decimal point makes the thread return.
                                int bandNumber = 1;
                                if (RadioRepCanbus.this.mCurrentFreq.contains(".")) {
                                    return;
                                }
                                switch (Util.isYHT(RadioRepCanbus.this.mContext)) {
                                    case PUBLIC:
                                    case LK:
                                    case YHT:
                                    case HONG:
                                    case HTT2: {
                                        String line;
                                        // A three-digit frequency gets two spaces after the band
                                        // and a four-digit one gets one, so a three-character band
                                        // with "900" gives an eight-character line.
                                        if (RadioRepCanbus.this.mCurrentFreq.length() == 3) {
                                            line = currBand + "  " + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        else {
                                            line = currBand + " " + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        if (line.length() != 8) {
                                            return;
                                        }
                                        final byte[] bytes = line.getBytes();
                                        System.arraycopy(bytes, 0, lcdChars, 0, bytes.length);
                                        singleMachine.Drv_lcdPrintfString(RadioRepCanbus.this.mContext, lcdChars);
                                        freqText = "";
                                        break;
                                    }
                                    case KT2: {
                                        String bandPrefix = "";
                                        if (!currBand.equals("") && (!currBand.equals("") && !currBand.equals("") && !currBand.equals(""))) {
                                            bandPrefix = "  ";
                                        }
                                        String line;
                                        if (RadioRepCanbus.this.mCurrentFreq.length() == 3) {
                                            line = bandPrefix + "  " + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        else {
                                            line = bandPrefix + " " + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        if (line.length() != 7) {
                                            return;
                                        }
                                        final byte[] bytes = line.getBytes();
                                        System.arraycopy(bytes, 0, lcdChars, 0, bytes.length);
                                        singleMachine.Drv_lcdPrintfString(RadioRepCanbus.this.mContext, lcdChars);
                                        freqText = "";
                                        break;
                                    }
                                    case KT: {
                                        // bandNumber becomes 2 for the listed literals and
                                        // otherwise stays 1. As with FM, the "b-p" text must come
                                        // to exactly eight characters to be stored.
                                        if (!currBand.equals("") && (currBand.equals("") || currBand.equals("") || currBand.equals(""))) {
                                            bandNumber = 2;
                                        }
                                        if (RadioRepCanbus.this.mCurrentFreq.length() == 3) {
                                            freqText = "" + bandNumber + "-" + currClickPresetIndex + " " + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        else {
                                            freqText = "" + bandNumber + "-" + currClickPresetIndex + RadioRepCanbus.this.mCurrentFreq;
                                        }
                                        if (freqText.length() != 8) {
                                            return;
                                        }
                                        Settings.System.putString(RadioRepCanbus.this.mContext.getContentResolver(), "KT_LCD_RADIO_FREQ", freqText);
                                        break;
                                    }
                                    default:
                                        freqText = "";
                                        break;
                                }
                                // Integer frequencies turn the decimal-point icon off for each
                                // panel type.
                                switch (Util.isYHT(RadioRepCanbus.this.mContext)) {
                                    case PUBLIC: {
                                        singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, GenericMap.icons.E_ICON_DOT, false);
                                        break;
                                    }
                                    case KT2: {
                                        // The KT2 case has no break, so after its own icon call it
                                        // also runs the LK step, LcdShowManager.setIconDot(false).
                                        singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, KTMap2.ht2_icons.E_ICON_DOT, false);
                                    }
                                    case LK:
                                        LcdShowManager.getIntance().setIconDot(false);
                                        break;
                                    case YHT: {
                                        singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, YHTMap.yht_icons.E_ICON_DOT, false);
                                        break;
                                    }
                                    case HONG: {
                                        singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, HongtutongMap.Hong_icons.E_ICON_DOT, false);
                                        break;
                                    }
                                    case HTT2:
                                        LcdShowManager.getIntance().setIconDot(false);
                                        break;
                                    case KT: {
                                        singleMachine.Drv_LcdDisplayIcon(RadioRepCanbus.this.mContext, KTMap.ht_icons.E_ICON_DOT, false);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                Settings.System.putInt(RadioRepCanbus.this.mContext.getContentResolver(), "LCD_RADIO_DOT", 0);
                            }
                            byte[] lcdOutput;
                            switch (Util.isYHT(RadioRepCanbus.this.mContext)) {
                                case PUBLIC:
                                case LK:
                                case YHT:
                                case HONG:
                                case HTT2:
                                    // With preset 0 the panel driver is given 32 in place of the
                                    // index and the report level 10. Otherwise it gets the preset
                                    // index and level 2.
                                    if (currClickPresetIndex == 0) {
                                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_9_lcdPrintfString(RadioRepCanbus.this.mContext, 32), RadioRepCanbus.this.mContext, 10);
                                        lcdOutput = lcdChars;
                                        break;
                                    }
                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_9_lcdPrintfString(RadioRepCanbus.this.mContext, currClickPresetIndex), RadioRepCanbus.this.mContext, 2);
                                    lcdOutput = lcdChars;
                                    break;
                                case KT2:
                                    if (currClickPresetIndex == 0) {
                                        LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_8_lcdPrintfString(RadioRepCanbus.this.mContext, 32), RadioRepCanbus.this.mContext, 10);
                                        lcdOutput = lcdChars;
                                        break;
                                    }
                                    LcdManager.getInstance().reportLcdInfor(singleMachine.Drv_8_lcdPrintfString(RadioRepCanbus.this.mContext, currClickPresetIndex), RadioRepCanbus.this.mContext, 2);
                                    lcdOutput = lcdChars;
                                    break;
                                case KT: {
                                    // KT prints the stored "b-p" text here and then reports the
                                    // LCD state, rather than using lcdChars.
                                    lcdOutput = freqText.getBytes();
                                    singleMachine.Drv_lcdPrintfString(RadioRepCanbus.this.mContext, lcdOutput);
                                    singleMachine.reportLcdInfor(RadioRepCanbus.this.mContext);
                                    break;
                                }
                                default:
                                    lcdOutput = lcdChars;
                                    break;
                            }
                            final StringBuilder sbLcd = new StringBuilder();
                            sbLcd.append("LCD:radioChars");
                            // new String over the eight-byte buffer keeps any trailing zero bytes,
                            // so the stored "LCD_RADIO_FREQ" is always eight characters for non-KT
                            // panels.
                            sbLcd.append(new String(lcdOutput));
                            Log.d("", sbLcd.toString());
                            Settings.System.putString(RadioRepCanbus.this.mContext.getContentResolver(), "LCD_RADIO_FREQ", new String(lcdOutput));
                            Settings.System.putInt(RadioRepCanbus.this.mContext.getContentResolver(), "LCD_RADIO_PRESET", currClickPresetIndex);
                            Util.WLog(RadioRepCanbus.this.mContext, "", "RadioRepCanbus|SUCCEED");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        }
        catch (NumberFormatException ex3) {
            ex3.printStackTrace();
        }
        catch (RemoteException ex4) {
            ex4.printStackTrace();
        }
    }
}
