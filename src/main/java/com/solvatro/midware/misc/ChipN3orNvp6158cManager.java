/*
 * Reads per-channel camera signal state and sets channel video types for whichever of two decoder
 * chips the DeviceDifferen flags report, going through JniBodaUtil native calls. The public
 * methods pick the chip path: the N3 flag is tested first, then the nvp6158c flag, and with
 * neither flag set they return 0. setCamerachanneltype records the last channel and type so
 * resetsetCamerachanneltype can send them again later. bhd_WriteCameraTypetoBsp gathers four
 * stored per-camera video types from shared settings and writes them as one 4-byte array,
 * converting them to BSP codes only on the nvp6158c path.
 */
package com.solvatro.midware.misc;

import android.app.DefaultSharedUtil;
import android.os.SystemProperties;
import android.util.Log;

import com.solvatro.midware.jni.JniBodaUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY;
import com.solvatro.midwareproxy.utils.DeviceDifferen;

public class ChipN3orNvp6158cManager {
    /**
     * System property that keeps the last type sent on the N3 path, stored as a decimal string.
     */
    private static final String PROP_PERSIST_N3CHANNELTYPE = "persist.n3channeltype";
    private static final String TAG = "ChipN3orNvp6158cManager";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static ChipN3orNvp6158cManager mChipN3orNvp6158cManager = null;
    /**
     * Both fields stay -1 until the first setCamerachanneltype call, and resetsetCamerachanneltype
     * tests them to know whether there is anything to replay.
     */
    private int lastchannel = -1;
    private int lasttype = -1;

    private int chipn3getChannelSignal(int channel) {
        int signal = JniBodaUtil.getAHDchannelSignal(channel);
        StringBuilder sb = new StringBuilder();
        sb.append("<getAHDchannelSignal>whichVideo:");
        sb.append(channel);
        sb.append("  signal = ");
        sb.append(signal);
        Log.d(TAG, sb.toString());
        // Only the low four bits count: any of them set means signal (1). For example 0x12 gives
        // 0x2, so 1, while 0x10 gives 0, so 0.
        return (signal & 15) > 0 ? 1 : 0;
    }

    private int chipn3setAHDchanneltype(int channel, int type) {
        StringBuilder sb = new StringBuilder();
        sb.append("<chipn3setAHDchanneltype>whichVideo:");
        sb.append(channel);
        sb.append("  type = ");
        sb.append(type);
        Log.d(TAG, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(type);
        // The property is written before the native call, so it holds the new type whether or not
        // that call succeeds.
        SystemProperties.set(PROP_PERSIST_N3CHANNELTYPE, sb2.toString());
        return JniBodaUtil.setAHDchanneltype(channel, type);
    }

    private int chipnvp6158csetAHDchanneltype(int channel, int apptype) {
        StringBuilder sb = new StringBuilder();
        sb.append("<nvp6158cSetChanneltype>whichVideo:");
        sb.append(channel);
        sb.append("  apptype = ");
        sb.append(apptype);
        Log.d(TAG, sb.toString());
        // The app type is turned into a chip code first, so app type 2 is sent as 26. The channel
        // is then enabled whatever ret is, and ret is what the caller gets back.
        int ret = JniBodaUtil.nvp6158cSetChanneltype(channel, nvp6158cgetbsptype(apptype));
        StringBuilder sb2 = new StringBuilder();
        sb2.append("<nvp6158cEnableChanel>channel:");
        sb2.append(channel);
        Log.d(TAG, sb2.toString());
        JniBodaUtil.nvp6158cEnableChanel(channel);
        return ret;
    }

    public static ChipN3orNvp6158cManager getInstance() {
        ChipN3orNvp6158cManager chipN3orNvp6158cManager;
        // Locking on the class means two threads calling for the first time at once still end up
        // with one instance.
        synchronized (ChipN3orNvp6158cManager.class) {
            if (mChipN3orNvp6158cManager == null) {
                mChipN3orNvp6158cManager = new ChipN3orNvp6158cManager();
            }
            chipN3orNvp6158cManager = mChipN3orNvp6158cManager;
        }
        return chipN3orNvp6158cManager;
    }

    private int nvp6158cgetChannelSignal(int channel) {
        int signal = JniBodaUtil.nvp6158cChannelSignal(channel);
        StringBuilder sb = new StringBuilder();
        sb.append("<nvp6158cChannelSignal>whichVideo:");
        sb.append(channel);
        sb.append("   = ");
        sb.append(signal);
        sb.append("HEX:");
        sb.append(Integer.toHexString(signal));
        Log.d(TAG, sb.toString());
        // A zero low byte means the channel has a signal
        return (signal & 255) == 0 ? 1 : 0;
    }

    public void bhd_WriteCameraTypetoBsp() {
        if (DeviceDifferen.haschipnvp6158c) {
            byte[] cameratype = {0, 0, 0, 0};
            // Slot order is DTV, front camera, aux-in, back camera, and each stored app type is
            // replaced by its BSP code.
            cameratype[0] = (byte) nvp6158cgetbsptype(DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey()));
            cameratype[1] = (byte) nvp6158cgetbsptype(DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey()));
            cameratype[2] = (byte) nvp6158cgetbsptype(DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey()));
            cameratype[3] = (byte) nvp6158cgetbsptype(DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey()));
            DeviceDifferen.bhd_WriteCameraType(cameratype, 4);
        } else {
            // On this path the raw stored app types are written, each narrowed to a byte.
            byte[] cameratype2 = {0, 0, 0, 0};
            cameratype2[0] = (byte) DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_DTVCHANNEL_VIDEOTYPE.getKey());
            cameratype2[1] = (byte) DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE.getKey());
            cameratype2[2] = (byte) DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_AUXINCHANNEL_VIDEOTYPE.getKey());
            cameratype2[3] = (byte) DefaultSharedUtil.getInt(SHARED_KEY.CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE.getKey());
            DeviceDifferen.bhd_WriteCameraType(cameratype2, 4);
        }
    }

    public boolean chipn3VehicleChannelhasDisplay(int channel) {
        // Tests bit 4 (value 16) of the same signal word whose low four bits
        // chipn3getChannelSignal reads.
        return (JniBodaUtil.getAHDchannelSignal(channel) & 16) > 0;
    }

    public int getCamerachannelSignal(int channel) {
        // If both flags are set, the N3 path wins.
        if (DeviceDifferen.haschipn3) {
            return chipn3getChannelSignal(channel);
        }
        if (DeviceDifferen.haschipnvp6158c) {
            return nvp6158cgetChannelSignal(channel);
        }
        return 0;
    }

    public int nvp6158cchecktype(int channel) {
        int signal = JniBodaUtil.nvp6158cChannelSignal(channel);
        StringBuilder sb = new StringBuilder();
        sb.append("<nvp6158cChannelSignal> nvp6158cchecktype whichVideo:");
        sb.append(channel);
        sb.append("   = ");
        sb.append(signal);
        sb.append("HEX:");
        sb.append(Integer.toHexString(signal));
        Log.d(TAG, sb.toString());
        // Returns the second-lowest byte of the signal word. For example 0x1A00 gives 0x1A (26).
        return (signal >> 8) & 255;
    }

    // Maps the app's video type index to the chip's BSP type value
    public int nvp6158cgetbsptype(int apptype) {
        // 14 is also the result for any app type outside 0 to 7, so -1 or 8 map the same as 0.
        int bsptype = 14;
        switch (apptype) {
            case 0:
                bsptype = 14;
                break;
            case 1:
                bsptype = 15;
                break;
            case 2:
                bsptype = 26;
                break;
            case 3:
                bsptype = 27;
                break;
            case 4:
                bsptype = 18;
                break;
            case 5:
                bsptype = 19;
                break;
            case 6:
                bsptype = 54;
                break;
            case 7:
                bsptype = 55;
                break;
        }
        return bsptype;
    }

    public void resetsetCamerachanneltype() {
        // Nothing is sent before the first set call. Otherwise the stored pair is passed back
        // through setCamerachanneltype, which records the same values again.
        if (this.lastchannel != -1 || this.lasttype != -1) {
            setCamerachanneltype(this.lastchannel, this.lasttype);
        }
    }

    public int setCamerachanneltype(int channel, int apptype) {
        int _setCamerachanneltype;
        // Recording the pair and the hardware call share the instance lock, so a concurrent reset
        // cannot replay a half-updated pair. The pair is recorded even when neither chip is
        // present and 0 is returned.
        synchronized (this) {
            this.lastchannel = channel;
            this.lasttype = apptype;
            if (!DeviceDifferen.haschipn3) {
                if (DeviceDifferen.haschipnvp6158c) {
                    _setCamerachanneltype = chipnvp6158csetAHDchanneltype(channel, apptype);
                } else {
                    _setCamerachanneltype = 0;
                }
            } else {
                _setCamerachanneltype = chipn3setAHDchanneltype(channel, apptype);
            }
        }
        return _setCamerachanneltype;
    }
}
