package com.solvatro.midware.canbus;

import android.app.DefaultSharedUtil;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;
import com.solvatro.midware.constant.SolvatroComponentName;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.misc.MiscOperation;
import com.solvatro.midwareproxy.mpeg.MpegplayerManager;
import com.solvatro.midwareproxy.radio.RadioManager;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;

public class CanbusCarInfoPanelListener {
    /**
     * Static, so the toggled right-view state is shared by all instances.
     */
    private static boolean rightViewSwitch = false;
    private byte cdmNow;
    private Context mContext;
    /**
     * keyStatusNow and keyStatusRec are shared by parseBestX80RaisePanel, isRepeat and
     * enterRightCamSimple, so messages handled by one affect edge detection in the others.
     */
    private byte keyStatusNow;
    private int currentVolumeKnob;
    private MpegplayerManager mpegplayerManager;
    private byte keyStatusRec;

    private void canbusEnterCarinfo() {
        this.mContext.getPackageManager();
        new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.MainActivity");
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.solvatro.canbuscarinfo", "com.solvatro.canbuscarinfo.MainActivity"));
            // NEW_TASK is required to start an activity when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void canbusEnterFileExpoler() {
        if (!ServiceUtils.isReverse()) {
            try {
                // If the package is not installed, the launch intent is null; the exception from
                // startActivity is caught and printed. Nothing is launched while reversing.
                Intent launchIntent = this.mContext.getPackageManager().getLaunchIntentForPackage("com.estrongs.android.pop");
                this.mContext.startActivity(launchIntent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void canbusSndCdRepeatCmd(String str, Boolean bl) {
        // The player manager is fetched lazily on first use and then kept.
        if (this.mpegplayerManager == null) {
            this.mpegplayerManager = MpegplayerManager.getMpegplayerManager(this.mContext);
        }
        // Only disc types with ordinal 6, 0 or 7 are handled; any other type leaves repeat and
        // shuffle unchanged. Each repeat() call moves the player one step through its repeat
        // modes, so the number of calls in each branch is how many steps the current mode is from
        // the target.
        if (this.mpegplayerManager.getDiscType().ordinal() == 6) {
            // With ordinal 6 there is no folder mode: FOLDER requests are ignored, and turning
            // REPEAT_ONE off takes a single repeat() step.
            if (str.equals("REPEAT_ONE")) {
                if (bl.booleanValue()) {
                    if (this.getCdRepeatType().equals(str)) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                    }
                } else if (this.getCdRepeatType().equals(str)) {
                    this.mpegplayerManager.repeat();
                } else if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                    return;
                }
            } else if (str.equals("SHUFFLE")) {
                if (bl.booleanValue()) {
                    // Shuffle is only toggled when the player's state differs from the requested
                    // one (mode 1 counts as on), so repeating a request has no further effect.
                    if (this.mpegplayerManager.getShuffleMode() == 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                } else {
                    if (this.mpegplayerManager.getShuffleMode() != 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                }
            } else if (str.equals("FOLDER")) {
                return;
            }
        } else if (!(this.mpegplayerManager.getDiscType().ordinal() != 0 && this.mpegplayerManager.getDiscType().ordinal() != 7)) {
            if (str.equals("REPEAT_ONE")) {
                if (bl.booleanValue()) {
                    if (this.getCdRepeatType().equals(str)) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                    } else if (this.getCdRepeatType().equals("REPEAT_FOLDER")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                } else if (this.getCdRepeatType().equals(str)) {
                    this.mpegplayerManager.repeat();
                    SystemClock.sleep(50L);
                    this.mpegplayerManager.repeat();
                } else {
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_FOLDER")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                }
            } else if (str.equals("SHUFFLE")) {
                if (bl.booleanValue()) {
                    if (this.mpegplayerManager.getShuffleMode() == 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                } else {
                    if (this.mpegplayerManager.getShuffleMode() != 1) {
                        return;
                    }
                    this.mpegplayerManager.shuffle();
                }
            } else if (str.equals("FOLDER")) {
                if (bl.booleanValue()) {
                    if (this.getCdRepeatType().equals(str)) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    } else if (this.getCdRepeatType().equals("REPEAT_ONE")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                    }
                } else if (this.getCdRepeatType().equals(str)) {
                    this.mpegplayerManager.repeat();
                    SystemClock.sleep(50L);
                } else {
                    if (this.getCdRepeatType().equals("REPEAT_ALL")) {
                        return;
                    }
                    if (this.getCdRepeatType().equals("REPEAT_ONE")) {
                        this.mpegplayerManager.repeat();
                        SystemClock.sleep(50L);
                        this.mpegplayerManager.repeat();
                    }
                }
            }
        }
    }

    private void changeBand(CANBUS_BAND_TYPE type) {
        try {
            // A missing radio manager also leads to the radio app being opened.
            if (ServiceUtils.isTheFMTask(this.mContext) && RadioManager.getRadioManager() != null) {
                // Every handled band returns, so only ALL or another unlisted band reaches the
                // fallback below.
                switch (type) {
                    case FM: {
                        RadioManager.getRadioManager().bandFmChange();
                        return;
                    }
                    case AM: {
                        RadioManager.getRadioManager().bandAmChange();
                        return;
                    }
                    case FM1: {
                        RadioManager.getRadioManager().changeBandFm1();
                        return;
                    }
                    case FM2: {
                        RadioManager.getRadioManager().changeBandFm2();
                        return;
                    }
                    case FM3: {
                        RadioManager.getRadioManager().changeBandFm3();
                        return;
                    }
                    case AM1: {
                        RadioManager.getRadioManager().changeBandAm1();
                        return;
                    }
                    case AM2: {
                        RadioManager.getRadioManager().changeBandAm2();
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Radio not in front (or band ALL): open the radio app instead
            this.jump2RaidoApp();
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The foreground checks are made before any camera is opened or closed, so they reflect the
     * state before this message. Both blocks can run on the same message: a toggle on bit 6 may be
     * followed by a forced open on bit 7, or by a close if the configured camera's screen is in
     * front.
     */
    private void enterRightCamSimple(int keyCode, byte[] message) {
        int rightCameraType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey());
        boolean preCameraForeground = this.isForeground(this.mContext, "com.solvatro.misc.camera.PreCameraActivity");
        boolean auxForeground = this.isForeground(this.mContext, "com.solvatro.misc.auxin.MainActivity");
        if ((message[1] & 0xff) == keyCode) {
            // Toggle the right camera on key release (bit 6 goes from 1 to 0)
            if (Util.getIntByBit(message[3], 6) == 0 && this.keyStatusRec == 1) {
                this.openRightVisualCamera(!rightViewSwitch);
                rightViewSwitch = !rightViewSwitch;
            }
            this.keyStatusRec = (byte) Util.getIntByBit(message[3], 6);
        }
        if ((message[1] & 0xff) == keyCode) {
            if (Util.getIntByBit(message[3], 7) == 1) {
                this.openRightVisualCamera(true);
            } else if (rightCameraType == 0 && preCameraForeground || rightCameraType == 1 && auxForeground) {
                this.openRightVisualCamera(false);
            }
        }
    }

    private String getCdRepeatType() {
        if (this.mpegplayerManager == null) {
            this.mpegplayerManager = MpegplayerManager.getMpegplayerManager(this.mContext);
        }
        // Codes 1/9, 2/10 and 3/11 map to the same names. Every other code, 0 included, reads as
        // REPEAT_OFF.
        switch (this.mpegplayerManager.getRepeatMode()) {
            case 1:
            case 9: {
                return "REPEAT_ONE";
            }
            case 2:
            case 10: {
                return "REPEAT_FOLDER";
            }
            case 3:
            case 11: {
                return "REPEAT_ALL";
            }
            default: {
                return "REPEAT_OFF";
            }
        }
    }

    /**
     * The knob sends an absolute position in message[3], not a delta; the step is the previous
     * position minus the new one. For example, going from 5 to 8 gives a step of -3, which means
     * key up with 3 repeats. A step of 0 gives key down with 0 repeats, which does nothing.
     * message[2] == 1 selects volume; any other value selects tune. message[3] is a signed byte.
     */
    private void gneralHiworldKonb(byte[] message) {
        boolean isKeyUp = true;
        int step;
        String keyType;
        if (message[2] == 1) {
            step = this.currentVolumeKnob - message[3];
            this.currentVolumeKnob = message[3];
            keyType = "VOLUME";
        } else {
            step = this.currentVolumeKnob - message[3];
            this.currentVolumeKnob = message[3];
            keyType = "TUNE";
        }
        if (step >= 0) {
            isKeyUp = false;
        }
        this.canbusKnobContrl(keyType, isKeyUp, (byte) Math.abs(step));
    }

    private boolean isDisablePanelKey(Context context) {
        return Util.isCanbusCmdPorting(context);
    }

    /**
     * True for any of FM1, FM2 or FM3. Each check queries the radio separately, and a null manager
     * or a RemoteException counts as false.
     */
    private boolean isBandFm() {
        if (!this.isBandFm1() && !this.isBandFm2() && !this.isBandFm3()) {
            return false;
        }
        return true;
    }

    private boolean isAux2() {
        // Only the front-seat source is considered.
        return SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat) == channelManagerDef.MEDIA_SOURCE_ID.AUX2;
    }

    private boolean isBandFm1() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM1")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandFm2() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM2")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandFm3() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("FM3")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True for AM1 or AM2, with the same false-on-failure rule as isBandFm.
     */
    private boolean isBandAm() {
        if (!this.isBandAm1() && !this.isBandAm2()) {
            return false;
        }
        return true;
    }

    private boolean isBandAm1() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("AM1")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isBandAm2() {
        if (RadioManager.getRadioManager() == null) return false;
        try {
            if (!RadioManager.getRadioManager().getCurrentBand().equals("AM2")) return false;
            return true;
        }
        catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The repeat count is capped at 10, and zero or negative counts do nothing. Volume is re-read
     * on every pass, so increases stop at 40 and decreases stop at 0. If the read fails, the
     * previous value is kept, starting from 20. The single TUNE intent is reused, and its value
     * extra is overwritten on each send. Unknown key types fall through to a plain increase or
     * decrease.
     */
    private void canbusKnobContrl(String keyType, boolean isKeyUp, byte repeat) {
        Intent intent = new Intent("solvatro_can_keypress");
        byte repeat_contorl = repeat;
        if (repeat > 10) {
            repeat_contorl = 10;
        }
        int currentVolume = 20;
        for (int num = 0; num < repeat_contorl; ++num) {
            try {
                currentVolume = SettingManager.getInstance().getVolumeValue();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
            if (isKeyUp) {
                if (keyType.equals("VOLUME")) {
                    if (currentVolume >= 40) continue;
                    MiscOperation.getMcuOperationInstant().increase();
                    continue;
                }
                if (keyType.equals("TUNE")) {
                    intent.putExtra("value", 0x30);
                    this.mContext.sendBroadcast(intent);
                    continue;
                }
                MiscOperation.getMcuOperationInstant().increase();
                continue;
            }
            if (keyType.equals("VOLUME")) {
                if (currentVolume <= 0) continue;
                MiscOperation.getMcuOperationInstant().decrease();
                continue;
            }
            if (keyType.equals("TUNE")) {
                intent.putExtra("value", 47);
                this.mContext.sendBroadcast(intent);
                continue;
            }
            MiscOperation.getMcuOperationInstant().decrease();
        }
    }

    /**
     * Always records the status in keyStatusRec. Returns true when it equals the last status seen
     * here, and false on a change.
     */
    private boolean isRepeat(byte status) {
        this.keyStatusRec = status;
        if (this.keyStatusNow == status) {
            return true;
        }
        this.keyStatusNow = status;
        return false;
    }

    private void jump2RaidoApp() {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.fm");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }

    /**
     * Does nothing while reversing. Opening uses the aux screen for camera type 1, and the
     * pre-camera screen otherwise, but only if pre-camera is supported. Closing sends a return key
     * only if one of those two screens is in front.
     */
    private void openRightVisualCamera(boolean open) {
        int rightCameraType = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.RIGHT_CARMERA.getKey());
        if (!ServiceUtils.isReverse()) {
            if (open) {
                Intent intent = new Intent();
                if (rightCameraType == 1) {
                    intent.setComponent(SolvatroComponentName.AuxMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                } else if (ServiceUtils.canSupportPreCamera()) {
                    intent.setComponent(SolvatroComponentName.PreCameraMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(intent);
                }
            } else if (this.isForeground(this.mContext, SolvatroComponentName.AuxMainActivity.getClassName())
                    || this.isForeground(this.mContext, SolvatroComponentName.PreCameraMainActivity.getClassName())) {
                ServiceUtils.keyReturn();
            }
        }
    }

    /**
     * message[3] is the press state (1 down, 0 up). The key code is latched only while the key is
     * down, so the broadcast on the 1-to-0 edge carries the code of the key that was held.
     * keyStatusRec must be updated after the edge check, or the release would never be seen.
     */
    private void parseBestX80RaisePanel(byte[] message) {
        this.keyStatusNow = message[3];
        if (this.keyStatusNow == 1) {
            this.cdmNow = message[2];
        }
        if (this.keyStatusRec == 1 && this.keyStatusNow == 0) {
            Intent intent = new Intent("solvatro_can_keypress");
            switch (cdmNow) {
                case 1: {
                    intent.putExtra("value", 0x01);
                    break;
                }
                case 27: {
                    intent.putExtra("value", 0x1e);
                    break;
                }
                case 4: {
                    intent.putExtra("value", 0x03);
                    break;
                }
                case 26: {
                    intent.putExtra("value", 0x44);
                    break;
                }
                case 32: {
                    intent.putExtra("value", 0x34);
                    break;
                }
                case 31: {
                    intent.putExtra("value", 0x32);
                    break;
                }
                case 29: {
                    intent.putExtra("value", 0x0e);
                    break;
                }
                case 34: {
                    intent.putExtra("value", 0x3b);
                    break;
                }
                case 25: {
                    intent.putExtra("value", 0x03);
                    break;
                }
                case 11: {
                    intent.putExtra("value", 0x21);
                    break;
                }
                case 12: {
                    intent.putExtra("value", 0x22);
                    break;
                }
                case 13: {
                    intent.putExtra("value", 0x23);
                    break;
                }
                case 14: {
                    intent.putExtra("value", 0x24);
                    break;
                }
                case 15: {
                    intent.putExtra("value", 0x25);
                    break;
                }
                case 16: {
                    intent.putExtra("value", 0x26);
                    break;
                }
                case 30: {
                    intent.putExtra("value", 0x0f);
                    break;
                }
                case 24: {
                    intent.putExtra("value", 0x02);
                    break;
                }
                case 5: {
                    intent.putExtra("value", 0x83);
                    break;
                }
                case 21: {
                    intent.putExtra("value", 0x36);
                    break;
                }
                case 22: {
                    intent.putExtra("value", 0x1b);
                    break;
                }
                case 23: {
                    intent.putExtra("value", 0x44);
                    break;
                }
                case 20: {
                    intent.putExtra("value", 0x8b);
                    break;
                }
                case 28: {
                    intent.putExtra("value", 0xb6);
                    break;
                }
                case 8: {
                    intent.putExtra("value", 0x1e);
                    break;
                }
                case 6: {
                    intent.putExtra("value", 0x2d);
                    break;
                }
                case 7: {
                    intent.putExtra("value", 0x2e);
                    break;
                }
                case 18: {
                    intent.putExtra("value", 0x2d);
                    break;
                }
                case 17: {
                    intent.putExtra("value", 0x2e);
                    break;
                }
                case 19: {
                    intent.putExtra("value", 0x4c);
                    break;
                }
                // This case opens the car-info screen, and the broadcast below still goes out
                // without a value extra. The same happens for codes not listed here.
                case 33: {
                    this.canbusEnterCarinfo();
                }
            }
            this.mContext.sendBroadcast(intent);
        }
        this.keyStatusRec = (byte)this.keyStatusNow;
        // For codes 2, 3, 9 and 10, message[3] is the repeat count, which canbusKnobContrl caps at
        // 10. These messages also pass through the press/release tracking above.
        if (message[2] == 2 || message[2] == 3 || message[2] == 9 || message[2] == 10) {
            switch (message[2]) {
                case 2: {
                    this.canbusKnobContrl("VOLUME", true, message[3]);
                    return;
                }
                case 3: {
                    this.canbusKnobContrl("VOLUME", false, message[3]);
                    return;
                }
                case 9: {
                    this.canbusKnobContrl("TUNE", true, message[3]);
                    return;
                }
                case 10: {
                    this.canbusKnobContrl("TUNE", false, message[3]);
                }
            }
            return;
        }
    }

    /**
     * changeBand switches on these names, not on their order. ALL has no band action and opens the
     * radio app.
     */
    enum CANBUS_BAND_TYPE {
        FM,
        AM,
        ALL,
        FM1,
        FM2,
        FM3,
        AM1,
        AM2
    }
}
