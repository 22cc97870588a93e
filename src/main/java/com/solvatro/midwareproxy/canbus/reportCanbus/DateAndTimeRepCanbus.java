/*
 * Reads the device clock and its display settings into a set of snapshot fields, then reports them
 * through SettingManager.reportCanbusInfo as a byte frame whose layout depends on the CAN type
 * from Util.getCantype. reportCanbusInfo drives the flow: it logs the CAN parameters, calls
 * getCurrentDateAndTime to refresh the snapshot, and then picks a sender through two switches. The
 * first switch runs only when Util.isCanbusCmdPorting is true; the second is always reached. The
 * senders only read the snapshot fields, so they must run after getCurrentDateAndTime in the same
 * report. getInstance hands out one shared instance.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.DataHandleUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateAndTimeRepCanbus {
    private static final String KEY_AUTO_GPS_TIME = "auto_gps_time";
    /**
     * Created eagerly. The field is package-visible and not final, so getInstance still checks it
     * for null and recreates it under the class lock if it has been cleared.
     */
    static DateAndTimeRepCanbus mDateAndTimeRepCanbus = new DateAndTimeRepCanbus();
    /**
     * One formatter shared across instances and calls, created lazily by getDateFormat;
     * getCurrentDateAndTime sets its time zone again before each use.
     */
    private static DateFormat mFormat;
    /**
     * The snapshot fields below are written only by getCurrentDateAndTime and read by the senders,
     * so each value holds whatever the last call produced.
     */
    private int bDay;
    /**
     * In 12-hour mode this is brought into the range 0-11, while bHours24H starts from the same
     * parsed hour and is adjusted separately.
     */
    private int bHours;
    private int bHours24H;
    private int bMins;
    private int bMonth;
    private int bSecond;
    private int bYear2Dig;
    private int bYearTotal;
    private boolean isFormat24H;
    private boolean isFormatPm;
    private boolean isGpsTime;
    /**
     * Code from getSystemDateFormat: 1 for d/M/yyyy, 2 for yyyy/M/d, 3 for M/d/yyyy, 0 when none
     * match; only the JEEP_COMPASS_2017_HIWORLD frame sends it.
     */
    private int systemDateFormat;
    /**
     * These patterns have no zero padding, so they match only when the platform's short date
     * prints day and month without leading zeros.
     */
    private DateFormat yyyyMMdd = new SimpleDateFormat("yyyy/M/d");
    private DateFormat MMddyyyy = new SimpleDateFormat("M/d/yyyy");
    private DateFormat ddMMyyyy = new SimpleDateFormat("d/M/yyyy");

    /**
     * Date and 24-hour time as getCurrentDateAndTime takes them apart: the date with '/' removed
     * gives yyyyMMdd, the time after "==" gives HHmm.
     */
    private static DateFormat getDateFormat() {
        if (mFormat == null) {
            mFormat = new SimpleDateFormat("yyyy/MM/dd==HHmm");
        }
        return mFormat;
    }

    /**
     * The lock makes the null check and the creation atomic, so two threads calling at once cannot
     * replace each other's instance.
     */
    public static DateAndTimeRepCanbus getInstance() {
        DateAndTimeRepCanbus dateAndTimeRepCanbus;
        synchronized (DateAndTimeRepCanbus.class) {
            if (mDateAndTimeRepCanbus == null) {
                mDateAndTimeRepCanbus = new DateAndTimeRepCanbus();
            }
            dateAndTimeRepCanbus = mDateAndTimeRepCanbus;
        }
        return dateAndTimeRepCanbus;
    }

    /**
     * Logging only; a RemoteException is caught and printed here, so the report in
     * reportCanbusInfo goes on even if SettingManager cannot be reached.
     */
    private void printCanbusParameter() {
        try {
            int baudRate = SettingManager.getInstance().getCanBaudRate();
            int packType = SettingManager.getInstance().getCanPackType();
            int isAppHandleKey = SettingManager.getInstance().getCanIsAppHandleKey();
            Log.i("", "printInfo: baudRate->" + baudRate + ", packType->" + packType + ", isAppHandleKey->" + isAppHandleKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * First byte is 0 for 24-hour and 1 for 12-hour display; the hour is the 12-hour bHours, not
     * bHours24H.
     */
    private void sndHondaAccordBinaryTime() throws RemoteException {
        byte[] sourceByte = {};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) (isFormat24H ? 0 : 1), (byte) this.bHours, (byte) this.bMins}));
    }

    /**
     * Sends a frame the caller has already built; the JEEP_RENEGADE, COMPASS and CHEROKEE
     * 2016/2017 RAISE cases build it inline.
     */
    private void sndJeepRaise(byte[] destByte) throws RemoteException {
        byte[] sourceByte = {};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, destByte));
    }

    private void sndHiworldAccordTime() throws RemoteException {
        SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -53, 0, (byte) this.bHours24H, (byte) this.bMins, 0, 0, (byte) (isFormat24H ? 1 : 0), 0, 0, 0, 0});
    }

    private void sndHiworldCrvdTime() throws RemoteException {
        SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -75, (byte) this.bHours24H, (byte) this.bMins, 0});
    }

    // Bit 7 is set for 12-hour format, bits 0-6 hold the hour
    private void sndMgRaiseDateAndTime() throws RemoteException {
        byte[] sourceByte = {};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) (((byte) (((isFormat24H ? 0 : 1) << 7) & 128)) | (this.bHours & 0x7f)), (byte) this.bMins}));
    }

    /**
     * The field order runs hour, minute, day, month, two-digit year, the reverse of most other
     * frames here, and the hour is in 12-hour form.
     */
    private void sndBmwE90Time() throws RemoteException {
        byte[] sourceByte = {};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bHours, (byte) this.bMins, (byte) this.bDay, (byte) this.bMonth, (byte) this.bYear2Dig}));
    }

    private void sndSimpleHondaDATime() throws RemoteException {
        byte[] sourceByte = {};
        // Bit 7 marks 12-hour mode and bits 0-6 hold bHours24H; for example, 12-hour mode with
        // bHours24H 15 gives 0x80 | 15 = 0x8F.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) (((byte) ((isFormat24H ? 0 : 1) << 7)) | (this.bHours24H & 0x7f)), (byte) this.bMins, (byte) 0}));
    }

    private void sndSimpleHondaCrvTime() throws RemoteException {
        byte[] sourceByte = {};
        // The flag byte is 1 for 12-hour here, and the hour that follows is bHours24H.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{0, (byte) (isFormat24H ? 0 : 1), (byte) this.bHours24H, (byte) this.bMins}));
    }

    private void sndJeepSimpleDateAndTime() throws RemoteException {
        byte[] sourceByte = {};
        // Uses bHours24H in 24-hour mode and the 12-hour bHours otherwise, combined with the
        // format flag through DataHandleUtils; the frame ends with a constant -1 byte.
        int hourWithFormat = DataHandleUtils.setIntFromByteWithBit(DataHandleUtils.setIntByteWithBit(0, 7, !isFormat24H), isFormat24H ? this.bHours24H : this.bHours, 0, 7);
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) hourWithFormat, (byte) this.bMins, -1}));
    }

    private void sndJeepXinbasDateAndTime() throws RemoteException {
        byte[] sourceByte = {};
        // Unlike most senders, the trailing flag is 1 for 24-hour display.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{0, 0, 0, (byte) this.bHours24H, (byte) this.bMins, 0, (byte) (isFormat24H ? 1 : 0)}));
    }

    private void sndSimpleNissanTime() throws RemoteException {
        byte[] sourceByte = {};
        // Third byte: 64 in 12-hour mode, plus 128 when isFormatPm is set. For example, 12-hour at
        // 3 PM gives 0xC0, and 24-hour at 15:00 gives 0x80, because isFormatPm is taken from the
        // hour in 24-hour mode.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bHours, (byte) this.bMins, (byte) ((isFormat24H ? 0 : 64) | ((byte) ((this.isFormatPm ? 1 : 0) << 7)))}));
    }

    private void sndSimpleFordEdgeTime() throws RemoteException {
        byte[] sourceByte = {};
        // Same layout and flag byte as sndSimpleNissanTime.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bHours, (byte) this.bMins, (byte) ((isFormat24H ? 0 : 64) | ((byte) ((this.isFormatPm ? 1 : 0) << 7)))}));
    }

    private void sndSimpleKiaTime() throws RemoteException {
        byte[] sourceByte = {};
        byte isFormat24HByte = (byte) ((isFormat24H ? 0 : 1) << 7);
        // Byte 3 packs the 12-hour flag in bit 7 with the hour below it; byte 6 carries the
        // GPS-time setting in bit 6 and PM in bit 7. For example, 12-hour mode at 3 PM with GPS
        // time on gives 0x83 and 0xC0.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{0, 0, 0, (byte) (isFormat24HByte | (this.bHours & 0x7f)), (byte) this.bMins, 0, (byte) ((isGpsTime ? 64 : 0) | ((byte) ((this.isFormatPm ? 1 : 0) << 7)))}));
    }

    private void sndRaiseKiaTime() throws RemoteException {
        byte[] sourceByte = {};
        // Minutes come before the hour here, and the flag is 1 for 24-hour.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bMins, (byte) this.bHours24H, (byte) (isFormat24H ? 1 : 0)}));
    }

    private void sndXinbasKiaTime() throws RemoteException {
        byte[] sourceByte = {};
        // The last byte is 128 for 24-hour and 0 for 12-hour, while the hour is the
        // 12-hour-adjusted bHours.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) this.bHours, (byte) this.bMins, (byte) (isFormat24H ? 128 : 0)}));
    }

    private void sndXinbasHondaDATime() throws RemoteException {
        byte[] sourceByte = {};
        // Hour byte: bits 0-6 hold bHours and bit 7 is set in 12-hour mode.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{0, 0, 0, (byte) ((this.bHours & 0x7f) | ((byte) ((isFormat24H ? 0 : 1) << 7))), (byte) this.bMins, 0, 0}));
    }

    /**
     * The frame starts with 22 and the caller's type byte; reportCanbusInfo passes -121 or -120
     * depending on the model.
     */
    private void sndXinbasHondaAccordTime(byte type) throws RemoteException {
        byte[] sourceByte = {22, type};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) (isFormat24H ? 0 : 1), (byte) this.bHours24H, (byte) this.bMins}));
    }

    private void sndXinbasHondaCivc2012Time() throws RemoteException {
        byte[] sourceByte = {};
        // The first byte is 128 for 24-hour display, followed by the hour in bHours24H.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) (isFormat24H ? 128 : 0), (byte) this.bHours24H, (byte) this.bMins}));
    }

    /**
     * The prefix is 22 plus the type byte; reportCanbusInfo passes -124 for the Ford XINBAS types
     * and -126 for FORD_ESCAPE_KUGA_2017_RAISE.
     */
    private void sndXinbasFiestaDateTime(byte type) throws RemoteException {
        byte[] sourceByte = {22, type};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) this.bHours24H, (byte) this.bMins, 0}));
    }

    private void sndHiworldNissanDateTime() throws RemoteException {
        byte[] sourceByte = {};
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{0, 0, 0, (byte) this.bHours24H, (byte) this.bMins, (byte) (isFormat24H ? 1 : 0), (byte) (this.isFormatPm ? 1 : 0), 0, 0, 0}));
    }

    private void sndPsaRaiseDateAndTime() throws RemoteException {
        byte[] sourceByte = {};
        // GEELY_RAISE also uses this layout in the second switch of reportCanbusInfo.
        SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(sourceByte, new byte[]{(byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) this.bHours24H, (byte) this.bMins}));
    }

    /**
     * Fills every snapshot field from one instant and returns the bytes of the digit string
     * yyyyMMddHHmm; reportCanbusInfo ignores the returned array and uses only the fields.
     */
    public byte[] getCurrentDateAndTime(Context context) {
        byte[] dateTimeMsg;
        Date myDate = new Date();
        Calendar cal = Calendar.getInstance();
        DateFormat simpleDate = getDateFormat();
        // Calendar.getInstance uses the current default zone, and the shared formatter keeps the
        // zone it had when it was created, so the zone is applied again here to follow any change.
        simpleDate.setTimeZone(cal.getTimeZone());
        String sMyDateResult = simpleDate.format(myDate);
        // Formatted text holds the date and the time separated by "=="
        String[] splitStr = sMyDateResult.split("==");
        // Removing the separators leaves 12 characters: year at 0-4, month at 4-6, day at 6-8,
        // hour at 8-10 and minute at 10-12. The substring calls below depend on these positions.
        String sDateStr = sMyDateResult.replace("/", "").replace("==", "");
        byte[] dateTimeMsg2 = sDateStr.getBytes();
        String timeFormat = android.text.format.DateFormat.getTimeFormat(context).format(cal.getTime());
        // The part after "==" is HHmm; for example, "0935" parses to 935, giving bHours 935 / 100
        // = 9 and bMins 935 % 100 = 35.
        String s = splitStr[1];
        GregorianCalendar calrndar = new GregorianCalendar();
        // Resets cal to the same Date that was formatted, so bSecond (Calendar field 13, SECOND)
        // belongs to the same instant as the date and time text.
        cal.setTime(myDate);
        this.bYearTotal = Integer.valueOf(sDateStr.substring(0, 4)).intValue();
        this.bYear2Dig = Integer.valueOf(sDateStr.substring(2, 4)).intValue();
        this.bMonth = Integer.valueOf(sDateStr.substring(4, 6)).intValue();
        this.bDay = Integer.valueOf(sDateStr.substring(6, 8)).intValue();
        this.bHours = Integer.valueOf(s).intValue() / 100;
        this.bHours24H = this.bHours;
        this.bMins = Integer.valueOf(s).intValue() % 100;
        this.bSecond = cal.get(13);
        this.isFormat24H = android.text.format.DateFormat.is24HourFormat(context);
        // Field 9 is Calendar.AM_PM, so this is true after noon; in 24-hour mode it is replaced
        // below by a check on the parsed hour.
        this.isFormatPm = calrndar.get(9) == 1;
        // Reads the system setting auto_gps_time and treats it as off when absent; only
        // sndSimpleKiaTime sends it.
        this.isGpsTime = Settings.System.getInt(context.getContentResolver(), KEY_AUTO_GPS_TIME, 0) == 1;
        this.systemDateFormat = getSystemDateFormat(context, myDate);
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            this.isFormatPm = this.bHours >= 12;
            dateTimeMsg = dateTimeMsg2;
        } else {
            // 12-hour mode: keep bHours in 0-11, and bHours24H plus the hour digits of the message in 24-hour form
            if (this.bHours >= 12) {
                this.bHours -= 12;
            }
            if (timeFormat.contains("") && this.bHours24H < 12) {
                this.bHours24H += 12;
                StringBuilder sb = new StringBuilder();
                dateTimeMsg = dateTimeMsg2;
                // The two hour characters of the message sit at indexes 8 and 9 and are
                // overwritten with the tens and units digits of bHours24H.
                sb.append(this.bHours24H / 10);
                sb.append("");
                dateTimeMsg2[8] = (byte) sb.toString().getBytes()[0];
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.bHours24H % 10);
                sb2.append("");
                dateTimeMsg2[9] = (byte) sb2.toString().getBytes()[0];
            } else {
                dateTimeMsg = dateTimeMsg2;
            }
        }
        Log.i("getCurrentDateAndTime", "dateTimeStr=" + sDateStr);
        Log.i("getCurrentDateAndTime", "bYearTotal=" + this.bYearTotal);
        Log.i("getCurrentDateAndTime", this.bYear2Dig + "");
        Log.i("getCurrentDateAndTime", "bMonth=" + this.bMonth);
        Log.i("getCurrentDateAndTime", "bDay=" + this.bDay);
        Log.i("getCurrentDateAndTime", "bHours=" + this.bHours);
        Log.i("getCurrentDateAndTime", "bMins=" + this.bMins);
        Log.i("getCurrentDateAndTime", "bSecond=" + this.bSecond);
        StringBuilder sb3 = new StringBuilder();
        sb3.append("isFormatPm=");
        sb3.append(this.isFormatPm);
        Log.i("getCurrentDateAndTime", sb3.toString());
        Log.i("getCurrentDateAndTime", "isGpsTime=" + this.isGpsTime);
        Log.i("getCurrentDateAndTime", "isFormat24H=" + this.isFormat24H);
        return dateTimeMsg;
    }

    /**
     * Compares the platform's locale-dependent short date for the same Date with three fixed
     * patterns. The checks run in order, so when day and month are equal (for example both 5,
     * which prints 5/5/yyyy) both day-first and month-first match, and 1 is returned.
     */
    public int getSystemDateFormat(Context context, Date date) {
        int resultVal = 0;
        String df = android.text.format.DateFormat.getDateFormat(context).format(date);
        if (df.equals(this.ddMMyyyy.format(date))) {
            resultVal = 1;
        } else if (df.equals(this.yyyyMMdd.format(date))) {
            resultVal = 2;
        } else if (df.equals(this.MMddyyyy.format(date))) {
            resultVal = 3;
        }
        return resultVal;
    }

    /**
     * The RemoteException catch covers both switches, so a failing send ends the whole report
     * after the stack trace is printed.
     */
    public void reportCanbusInfo(Context mContext) {
        printCanbusParameter();
        try {
            // Must come before either switch, because every frame is built from the fields this
            // call sets.
            getCurrentDateAndTime(mContext);
            if (Util.isCanbusCmdPorting(mContext)) {
                // Reached only when Util.isCanbusCmdPorting returns true; each case breaks, and
                // execution then continues into the second switch.
                switch (Util.getCantype()) {
                    case PSA_RAISE:
                    case PSA_AC_CONTRL_RAISE:
                        sndPsaRaiseDateAndTime();
                        break;
                    case FORD_EDGE_SIMPLE:
                    case FORD_EDGE_2013_SIMPLE:
                        sndSimpleFordEdgeTime();
                        break;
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
                        sndSimpleKiaTime();
                        break;
                    case HYUNDAI_KIA_RAISE:
                        sndRaiseKiaTime();
                        break;
                    case HYUNDAI_KIA_XINBAS:
                    case KIA_SORENTO_XINBAS:
                        sndXinbasKiaTime();
                        break;
                    case HONDA_DA_SIMPLE:
                    case HONDA_CIVIC_2016_SIMPLE:
                    case HONDA_CIVIC_2016_XINBAS:
                        sndSimpleHondaDATime();
                        break;
                    case HONDA_DA_XINBAS:
                        sndXinbasHondaDATime();
                        break;
                    case HONDA_ACCORD_2_0_XINBAS:
                        sndXinbasHondaAccordTime((byte) -121);
                        break;
                    case HONDA_ACCORD_2_4_XINBAS:
                    case HONDA_CRV_2015_XINBAS:
                        sndXinbasHondaAccordTime((byte) -120);
                        break;
                    case HONDA_CRV_2012_XINBAS:
                        sndXinbasHondaCivc2012Time();
                        break;
                    case FORD_FIESTA_XINBAS:
                    case FORD_EDGE_XINBAS:
                    case FORD_EDGE_2013_XINBAS:
                    case FORD_XINBAS:
                    case FORD_ESCAPE_KUGA_XINBAS:
                        sndXinbasFiestaDateTime((byte) -124);
                        break;
                    case FORD_ESCAPE_KUGA_2017_RAISE:
                        sndXinbasFiestaDateTime((byte) -126);
                        break;
                    case MISTRA_HIWORLD:
                        sndHiworldAccordTime();
                        break;
                    case JEEP_RENEGADE_2016_RAISE:
                    case JEEP_COMPASS_2017_RAISE:
                        // Hour byte: bit 7 is set for 12-hour mode and bits 0-6 hold bHours; for
                        // example, 2 PM in 12-hour mode gives 0x82, and 14:00 in 24-hour mode
                        // gives 14.
                        int rawDateMinh = this.isFormat24H ? 0 : 1;
                        sndJeepRaise(new byte[]{(byte) ((rawDateMinh << 7) | (this.bHours & 127)), (byte) this.bMins, 0, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay});
                        break;
                    case JEEP_CHEROKEE_2016_RAISE:
                        int rawDateMinh2 = this.isFormat24H ? 0 : 1;
                        sndJeepRaise(new byte[]{(byte) ((rawDateMinh2 << 7) | (this.bHours & 127)), (byte) this.bMins, 0, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay});
                        break;
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                        sndSimpleNissanTime();
                        break;
                    case BMW_E90_SIMPLE:
                        sndBmwE90Time();
                        break;
                    default:
                        break;
                }
            }
            // Not gated by isCanbusCmdPorting; each case returns after sending.
            switch (Util.getCantype()) {
                case HONDA_CRV_LOW_RAISE:
                    sndSimpleHondaCrvTime();
                    return;
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                    sndSimpleHondaDATime();
                    return;
                case GEELY_RAISE:
                    sndPsaRaiseDateAndTime();
                    return;
                case MG_RAISE:
                case ROEWE_RAISE:
                    sndMgRaiseDateAndTime();
                    return;
                case HONDA_ACCORD_BINARY:
                    // Sends the same three-byte frame three times in a row.
                    sndHondaAccordBinaryTime();
                    sndHondaAccordBinaryTime();
                    sndHondaAccordBinaryTime();
                    return;
                case CHERY_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -53, 0, (byte) this.bHours, (byte) this.bMins, 0, 0, (byte) (isFormat24H ? 1 : 0), (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, 0});
                    return;
                case HAVAL_H2_HIWORLD:
                    // Stores the hour, minute and second in Settings.System before sending them,
                    // so the stored values match the frame.
                    Settings.System.putInt(mContext.getContentResolver(), "haval_h2_hiworld_hour", this.bHours24H);
                    Settings.System.putInt(mContext.getContentResolver(), "haval_h2_hiworld_mins", this.bMins);
                    Settings.System.putInt(mContext.getContentResolver(), "haval_h2_hiworld_second", this.bSecond);
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -75, (byte) this.bHours24H, (byte) this.bMins, (byte) this.bSecond});
                    return;
                case HAVAL_H6_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -53, 0, (byte) this.bHours24H, (byte) this.bMins, 0, 0, (byte) (isFormat24H ? 1 : 0), (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, 0});
                    return;
                case THRUMPCHI_RAISE:
                    // Minutes come before the 12-hour bHours; the last two bytes are the 24-hour
                    // flag and the PM flag.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -56, (byte) this.bMins, (byte) this.bHours, isFormat24H ? (byte) 1 : (byte) 0, isFormatPm ? (byte) 1 : (byte) 0});
                    return;
                case JEEP_COMPASS_2017_HIWORLD:
                    // This is the only frame that carries systemDateFormat, as its last byte.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -53, 0, (byte) this.bHours, (byte) this.bMins, 0, 0, (byte) (isFormat24H ? 1 : 0), (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) this.systemDateFormat});
                    return;
                case JEEP_2017_GRAND_CHEROKEE_RAISE:
                    int jeep2017Format24h = !this.isFormat24H ? 1 : 0;
                    // Sent through Util.reportCanbusInfo instead of SettingManager; the hour byte
                    // uses the same bit-7 12-hour flag as the Jeep RAISE frames.
                    Util.reportCanbusInfo(new byte[]{22, -58, 80, (byte) ((jeep2017Format24h << 7) | (this.bHours & 127)), (byte) this.bMins, 0, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay});
                    return;
                case JEEP_2018_COMMANDER_RAISE:
                    int jeep2018Format24h = !this.isFormat24H ? 1 : 0;
                    Util.reportCanbusInfo(new byte[]{22, -58, 80, (byte) ((jeep2018Format24h << 7) | (this.bHours & 127)), (byte) this.bMins, 0, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay});
                    return;
                case JEEP_2018_WRANGLER_RAISE:
                    int jeep2018WranglerFormat24h = !this.isFormat24H ? 1 : 0;
                    // Same as the 2018 Commander frame except that bSecond takes the place of the
                    // zero byte.
                    Util.reportCanbusInfo(new byte[]{22, -58, 80, (byte) ((jeep2018WranglerFormat24h << 7) | (this.bHours & 127)), (byte) this.bMins, (byte) this.bSecond, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay});
                    return;
                case CHERY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(Util.byteMerger(new byte[0], new byte[]{(byte) this.bHours24H, (byte) this.bMins, 0, 0}));
                    return;
                case HAVAL_H6_COUPE_HIWORLD:
                    // Sends an empty array for this type.
                    SettingManager.getInstance().reportCanbusInfo(new byte[0]);
                    return;
                case BESTUNE_X80_2017_RAISE:
                    // Carries full date, the 24-hour hour, minute and second, followed by a
                    // trailing zero.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{22, -90, (byte) this.bYear2Dig, (byte) this.bMonth, (byte) this.bDay, (byte) this.bHours24H, (byte) this.bMins, (byte) this.bSecond, 0});
                    return;
                case JEEP_CHEROKEE_2016_XINBAS:
                case JEEP_RENEGADE_2016_XINBAS:
                case JEEP_COMPASS_2017_XINBAS:
                    sndJeepXinbasDateAndTime();
                    return;
                case FIAT_AEGEA_DOGE_RAM_1500_SIMPLE:
                    sndJeepSimpleDateAndTime();
                    return;
                default:
                    return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
