/*
 * Keeps the system clock, the MCU clock and the time zone in step with GPS fixes. syncGps sets up
 * the location manager, the "gps" provider and the listener, then posts a message. The main-looper
 * handler turns that message into openGps, which re-posts itself every second until the provider
 * is enabled and then requests updates once. On each fix the listener checks the secure GPS
 * setting and the sync switch. It then calls updateDateTime, which compares the fix with the date
 * and time last reported by the MCU and, when ServiceUtils says they differ enough, sets the
 * system clock and sends the time to the MCU. A system setting decides whether the time zone is
 * also taken from the fix's latitude and longitude.
 */
package com.solvatro.midware.misc;

import android.app.AlarmManager;
import android.app.DefaultSharedUtil;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;

import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.skedgo.converter.TimezoneMapper;

import java.util.Calendar;
import java.util.TimeZone;

public class GPSService {
    private static final String KEY_AUTO_GPS_TIME_ZONE = "auto_gps_time_zone";
    /**
     * Static, so once any instance has requested updates, later openGps calls on any instance skip
     * the request.
     */
    private static boolean registerGps = false;
    private final String TAG = "GPSService";
    /**
     * Update interval in milliseconds used instead of mMinTime's 3000 when the GPSMODULE setting
     * is 1.
     */
    private int KZ3163MINTIME = 1000;
    LocationListener mlocListener;
    LocationManager mlocManager;
    public Context mContext;
    private int mMinDistance = 0;
    private int mMinTime = 3000;
    private String mLocationProvider = null;
    private Criteria mCriteria = null;
    private final int registergps = 100;
    private final int registerRetry = 1000;
    /**
     * Bound to the main looper, so openGps and every retry run on the main thread.
     */
    private Handler gpsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GPSService.this.registergps) {
                GPSService.this.openGps();
            }
        }
    };

    public GPSService(Context con) {
        SolvatroLog.i("GPSService", "GPSService start!");
        this.mContext = con;
    }

    /**
     * Does nothing unless a provider is set, and clearing the provider afterwards makes repeat
     * calls no-ops.
     */
    private void closeGps() {
        if (this.mLocationProvider != null) {
            this.mlocManager.removeUpdates(this.mlocListener);
            this.mLocationProvider = null;
        }
    }

    private Criteria getCriteria() {
        Criteria mCriteria2 = new Criteria();
        // 1 is Criteria.ACCURACY_FINE here, and the 1 in setPowerRequirement is
        // Criteria.POWER_LOW.
        mCriteria2.setAccuracy(1);
        mCriteria2.setSpeedRequired(true);
        mCriteria2.setCostAllowed(false);
        mCriteria2.setBearingRequired(true);
        mCriteria2.setAltitudeRequired(true);
        mCriteria2.setPowerRequirement(1);
        return mCriteria2;
    }

    // Registers for location updates once the provider is enabled, otherwise retries later
    private void openGps() {
        SolvatroLog.logInfo("GPSService", "GPSService openGps!");
        // The null check comes first, so mlocManager is only used once syncGps has set a provider.
        // A disabled provider re-posts the message with a 1000 ms delay, polling until it is
        // enabled.
        if (this.mLocationProvider == null || !this.mlocManager.isProviderEnabled(this.mLocationProvider)) {
            this.gpsHandler.sendEmptyMessageDelayed(this.registergps, 1000);
        } else if (!registerGps) {
            // A GPSMODULE value of 1 lowers the interval to 1000 ms. The minimum distance passed
            // is 0, so updates are time-based only.
            if (DefaultSharedUtil.getInt(SHARED_KEY.GPSMODULE.getKey()) == 1) {
                this.mMinTime = this.KZ3163MINTIME;
            }
            this.mlocManager.requestLocationUpdates(this.mLocationProvider, (long) this.mMinTime, 0.0f, this.mlocListener);
            SolvatroLog.logInfo("GPSService", "openGps(),requestLocationUpdates!");
            // Set only after the request, so every later openGps stops here.
            registerGps = true;
        }
    }

    public void syncGps() {
        SolvatroLog.i("GPSService", "GPSService syncGps!");
        // The manager, provider and listener must all be set before the delayed message fires,
        // because openGps uses each of them.
        this.mlocManager = (LocationManager) this.mContext.getSystemService("location");
        this.mLocationProvider = "gps";
        this.mlocListener = new MyLocationListener();
        this.gpsHandler.sendEmptyMessageDelayed(this.registergps, 1000);
    }

    public class MyLocationListener implements LocationListener {
        public MyLocationListener() {
        }

        public void onLocationChanged(Location location) {
            SolvatroLog.logInfo("GPSService", "onLocationChanged-->gpsStatus from settings 1111111111");
            if (location != null) {
                // Read on every fix, so switching GPS off in settings stops time syncing without
                // unregistering.
                boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(GPSService.this.mContext.getContentResolver(), "gps");
                StringBuilder sb = new StringBuilder();
                sb.append("gpsStatus from settings:");
                sb.append(gpsStatus);
                SolvatroLog.logInfo("GPSService", sb.toString());
                if (gpsStatus) {
                    try {
                        // A remote call. A RemoteException skips both the time update and the
                        // time-zone step for this fix.
                        boolean gpsButton = SettingService.getSettingServiceImpl().getGPSSyncSwitch();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("gpsButton from settings:");
                        sb2.append(gpsButton);
                        SolvatroLog.logInfo("GPSService", sb2.toString());
                        if (gpsButton) {
                            GPSService.this.updateDateTime(location);
                        }
                        // A missing setting reads as 0, and 0 is the value that makes the zone
                        // follow the location.
                        int status_timeZone = Settings.System.getInt(GPSService.this.mContext.getContentResolver(), GPSService.KEY_AUTO_GPS_TIME_ZONE, 0);
                        if (status_timeZone == 0) {
                            String timezoneId = TimezoneMapper.latLngToTimezoneString(location.getLatitude(), location.getLongitude());
                            // The zone is changed only when its ID differs from the current one,
                            // so repeated fixes in the same zone cause no change.
                            if (!Calendar.getInstance().getTimeZone().getID().equals(timezoneId)) {
                                ((AlarmManager) RunService.getGlobalContext().getSystemService("alarm")).setTimeZone(timezoneId);
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        SolvatroLog.e("GPSService", "--settingService.getSettingServiceImpl().getGPSSyncSwitch error!--");
                    }
                }
            }
        }

        public void onProviderDisabled(String provider) {
            SolvatroLog.logInfo("GPSService", "onProviderDisabled-->1111111111");
        }

        public void onProviderEnabled(String provider) {
            SolvatroLog.logInfo("GPSService", "onProviderEnabled-->1111111111");
        }

        public void onStatusChanged(String provider, int status, Bundle bundle) {
            SolvatroLog.logInfo("GPSService", "onStatusChanged-->1111111111");
        }
    }

    public void synchGpsTimeToMcu(int yy, byte mm, byte dd, byte hh, byte mt, byte ss) {
        SolvatroLog.d("GPSService", "---gps update time to mcu start---");
        // Splits the year into high and low bytes. For example 2024 = 0x07E8 gives 0x07 and 0xE8,
        // the latter held as byte -24.
        byte year0 = (byte) ((65280 & yy) >> 8);
        byte year1 = (byte) (yy & 255);
        StringBuilder sb = new StringBuilder();
        sb.append("year:");
        sb.append(yy);
        sb.append(" month:");
        sb.append(mm);
        sb.append(" day:");
        sb.append(dd);
        sb.append(" hour:");
        sb.append(hh);
        sb.append(" minute:");
        sb.append(mt);
        SolvatroLog.d("GPSService", sb.toString());
        // The arguments go in the MCU command's order: hour, minute, year high, year low, month,
        // day, second.
        McuCmdManager.getInstance(McuCmdManager.MiscMcuCmd.class).syncMPUDateTimeToMCU(hh, mt, year0, year1, mm, dd, ss);
        SolvatroLog.d("GPSService", "---gps update time to mcu finish---");
    }

    public void updateDateTime(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float accuracy = location.getAccuracy();
        float speed = location.getSpeed();
        Long mTime = Long.valueOf(location.getTime());
        StringBuilder sb = new StringBuilder();
        sb.append("--gps mTime--");
        sb.append(mTime);
        SolvatroLog.d("GPSService", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("--gps speed--");
        sb2.append(speed);
        SolvatroLog.d("GPSService", sb2.toString());
        Calendar calendar = Calendar.getInstance();
        // These are the clock fields last reported by the MCU through MiscService, and they are
        // what the GPS time is compared against.
        int year = MiscService.getMiscService(RunService.getGlobalContext()).MCUYear;
        int month = MiscService.getMiscService(RunService.getGlobalContext()).MCUMonth;
        int day = MiscService.getMiscService(RunService.getGlobalContext()).MCUDay;
        int hour = MiscService.getMiscService(RunService.getGlobalContext()).MCUHour;
        int minute = MiscService.getMiscService(RunService.getGlobalContext()).MCUMinute;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("gps,mcu year =");
        sb3.append(year);
        SolvatroLog.d("GPSService", sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("gps,mcu month =");
        sb4.append(month);
        SolvatroLog.d("GPSService", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("gps,mcu day =");
        sb5.append(day);
        SolvatroLog.d("GPSService", sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("gps,mcu hour =");
        sb6.append(hour);
        SolvatroLog.d("GPSService", sb6.toString());
        StringBuilder sb7 = new StringBuilder();
        sb7.append("gps,mcu minute =");
        sb7.append(minute);
        SolvatroLog.d("GPSService", sb7.toString());
        // Calendar field numbers are 1 YEAR, 2 MONTH (zero-based), 5 DAY_OF_MONTH, 11 HOUR_OF_DAY,
        // 12 MINUTE and 13 SECOND, all read in the default time zone.
        calendar.setTimeInMillis(mTime.longValue());
        calendar.setTimeZone(TimeZone.getDefault());
        int newyear = calendar.get(1);
        int newmonth = calendar.get(2);
        int newday = calendar.get(5);
        int newhour = calendar.get(11);
        int newminute = calendar.get(12);
        int newsecond = calendar.get(13);
        StringBuilder sb8 = new StringBuilder();
        sb8.append("gps,remote timeZone after=");
        sb8.append(calendar.getTimeZone().getDisplayName());
        SolvatroLog.d("GPSService", sb8.toString());
        StringBuilder sb9 = new StringBuilder();
        sb9.append("gps,remote newyear after=");
        sb9.append(newyear);
        SolvatroLog.d("GPSService", sb9.toString());
        StringBuilder sb10 = new StringBuilder();
        sb10.append("gps,remote newmonth after=");
        sb10.append(newmonth);
        SolvatroLog.d("GPSService", sb10.toString());
        StringBuilder sb11 = new StringBuilder();
        sb11.append("gps,remote newday after=");
        sb11.append(newday);
        SolvatroLog.d("GPSService", sb11.toString());
        StringBuilder sb12 = new StringBuilder();
        sb12.append("gps,remote newhour after=");
        sb12.append(newhour);
        SolvatroLog.d("GPSService", sb12.toString());
        StringBuilder sb13 = new StringBuilder();
        sb13.append("gps,remote newminute after=");
        sb13.append(newminute);
        SolvatroLog.d("GPSService", sb13.toString());
        // All ten values go to ServiceUtils, and only a true result leads to any clock change.
        if (ServiceUtils.checkSyncDateTime(year, month, day, hour, minute, newyear, newmonth, newday, newhour, newminute)) {
            // The system clock is set only when the fix's epoch seconds fit in a signed 32-bit
            // value. Outside that range, the MCU below still gets the time.
            if (mTime.longValue() / 1000 < 2147483647L) {
                StringBuilder sb14 = new StringBuilder();
                sb14.append("setDateTime year=");
                sb14.append(newyear);
                sb14.append("month=");
                sb14.append(newmonth);
                sb14.append("DAY_OF_MONTH=");
                sb14.append(newday);
                sb14.append(" hour_OF_DAY=");
                sb14.append(newhour);
                sb14.append(" minute=");
                sb14.append(newminute);
                sb14.append(" second=");
                sb14.append(newsecond);
                SolvatroLog.logInfo("GPSService", sb14.toString());
                SystemClock.setCurrentTimeMillis(mTime.longValue());
            }
            // Month is raised by one to go from Calendar's zero-based month to 1 to 12, so January
            // (0) is sent as 1. All fields fit in a byte.
            synchGpsTimeToMcu(newyear, (byte) (newmonth + 1), (byte) newday, (byte) newhour, (byte) newminute, (byte) newsecond);
        }
    }
}
