/*
 * Dispatches messages from the MCU and other modules by their MSG_ID. Settings, audio, motor and
 * steering-wheel payloads go to SettingService. Test and panel-key data is re-broadcast as
 * intents. MCU key presses become MCU_KEY_IND_ACTION broadcasts with down, long and up states. Key
 * handling keeps state across messages in mKeyValue, mKeyFrom and isLongEvent: a press (state 1)
 * stores the key and schedules long_drag one second later, and a later release reads that state to
 * choose between PRESS_UP and LONG_UP before clearing it.
 */
package com.solvatro.midware.setting;

import android.app.DefaultSharedUtil;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import cn.pridedex.phonemirrorBox.CarplayAutoService;

import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.dsp.DspService;
import com.solvatro.midware.constant.HotKeyConstant;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.misc.KeyHandlerManager;
import com.solvatro.midware.misc.MiscService;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.test.TestManager;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

final class SettingServiceHandler extends ThreadHandler {
    /**
     * Set once long_drag has fired for the current press, so the release is reported as LONG_UP
     * instead of PRESS_UP; cleared on each new press, release or state-0 event.
     */
    private boolean isLongEvent = false;
    /**
     * Runs one second after a press-down unless a release or new press cancels it with
     * removeCallbacks. When the press came from source 0 and its key string equals the one mapped
     * to code 17, it broadcasts ACTION_START_EQ instead of a LONG_EVENT key broadcast. Otherwise
     * it broadcasts LONG_EVENT only when a key value is still stored. Either broadcast sets
     * isLongEvent.
     */
    private Runnable long_drag = new Runnable() {
        @Override
        public void run() {
            // mKeyFrom is checked first, so a non-zero source always takes the key-broadcast
            // branch. A null mKeyValue fails equals and also lands here, where the null check then
            // drops it without setting the flag.
            if (SettingServiceHandler.this.mKeyFrom != 0 || !HotKeyConstant.MCU_KEY_STRING.get((byte) 17).equals(SettingServiceHandler.this.mKeyValue)) {
                if (SettingServiceHandler.this.mKeyValue != null) {
                    Intent newIntent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
                    newIntent.putExtra("key_state", SettingConstantsDef.KeyState.LONG_EVENT.toString());
                    newIntent.putExtra("key_value", SettingServiceHandler.this.mKeyValue.toString());
                    newIntent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                    newIntent.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
                    RunService.getGlobalContext().sendBroadcast(newIntent);
                    SettingServiceHandler.this.isLongEvent = true;
                    return;
                }
                return;
            }
            RunService.getGlobalContext().sendBroadcast(new Intent("com.solvatro.android.settings.ACTION_START_EQ"));
            SettingServiceHandler.this.isLongEvent = true;
        }
    };
    /**
     * Source of the last key event, taken from the final element of the MCU key array; only the
     * value 0 enables the EQ shortcut in long_drag.
     */
    private int mKeyFrom;
    /**
     * Key string for the press in progress, or null when no press is pending or the code has no
     * entry in MCU_KEY_STRING.
     */
    private String mKeyValue;

    /**
     * Each helper builds its own Instrumentation and injects a down/up pair of an Android key
     * code: 19 is D-pad up, 20 down, 21 left, 22 right and 66 enter. sendKeyDownUpSync blocks
     * until the event is handled and cannot be called from the main thread, which is why callers
     * run these on new threads.
     */
    static void sendDpadUp() {
        new Instrumentation().sendKeyDownUpSync(19);
    }

    static void sendDpadDown() {
        new Instrumentation().sendKeyDownUpSync(20);
    }

    static void sendDpadLeft() {
        new Instrumentation().sendKeyDownUpSync(21);
    }

    static void sendDpadRight() {
        new Instrumentation().sendKeyDownUpSync(22);
    }

    static void sendEnter() {
        new Instrumentation().sendKeyDownUpSync(66);
    }

    @Override
    public void handleMessage(Message msg) {
        // Holding the handler's lock means a whole message is handled before the next one touches
        // the key state; long_drag does not take this lock.
        synchronized (this) {
            int keyState;
            Bundle data = null;
            try {
                data = (Bundle) msg.obj;
                // msg.what indexes MSG_ID.values(), so an out-of-range value throws and is caught
                // below. A missing Bundle behaves the same way in the branches that read it
                // unchecked, so the message is just logged and dropped.
                switch (SettingService.MSG_ID.values()[msg.what]) {
                    case MCU_SETTINGS:
                    case MCU_SETTINGS_IND:
                        SettingService.getSettingService().setSysSettings(data.getByteArray("result"));
                        // Both variants store the settings bytes, but only MCU_SETTINGS also
                        // starts all services; the IND variant is a plain update.
                        if (SettingService.MSG_ID.values()[msg.what] == SettingService.MSG_ID.MCU_SETTINGS) {
                            RunService.startAllService();
                            break;
                        }
                        break;
                    case MCU_AUDIO:
                    case MCU_AUDIO_IND:
                        byte[] array = data.getByteArray("result");
                        if (array != null) {
                            // The first byte selects the payload type: 2 gains, 1 EQ types, 0 EQ
                            // balances, 3 the 3163 EQ types. Any other value or a null array is
                            // ignored.
                            if (array[0] == 2) {
                                SettingService.getSettingService().setSysGains(array);
                                return;
                            }
                            if (array[0] == 1) {
                                SolvatroLog.e(SettingService.TAG, "MCU_AUDIO-TYPE_EQTYPE: setEQTypes");
                                SettingService.getSettingService().setEQTypes(array);
                                return;
                            } else if (array[0] == 0) {
                                SettingService.getSettingService().setEQBalances(array);
                                // The log reads array[3], so a balance payload shorter than four
                                // bytes throws here after setEQBalances has run, and the mute-icon
                                // step is skipped.
                                SolvatroLog.i(SettingService.TAG, "handleMessage-->TYPE_EQBALANCE, array[1]=" + array[1] + ", array[2]=" + array[2] + "array[3]" + array[3]);
                                // A zero in array[1] of a balance payload turns on the mute icon
                                // through the volume panel.
                                if (array[1] == 0) {
                                    MiscService.getMiscService(RunService.getGlobalContext()).volumePanelThread.powerOnShowMuteIcon(true);
                                }
                                return;
                            } else if (array[0] == 3) {
                                SolvatroLog.e(SettingService.TAG, "MCU_AUDIO-TYPE_EQTYPE_3163: TYPE_EQTYPE_3163");
                                SettingService.getSettingService().setEQTypes3163(array);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    case SYNC_GAIN_FROM_MPU_TO_MCU:
                        // Device-info substrings pick fixed gain presets. The two checks are
                        // independent, so a device string matching both would apply both.
                        if (Util.getDeviceInfo().contains("KR2C0107-NC1") || Util.getDeviceInfo().contains("KR2C01W6")) {
                            SettingService.getSettingService().setGain_KR2C0107_NC1();
                        }
                        // These devices get fixed values: radio 6, media 14, AV1 6, navigation 11,
                        // Bluetooth 8.
                        if (Util.getDeviceInfo().contains("IL1C0103-O10") || Util.getDeviceInfo().contains("IL1C0104-O10")) {
                            SettingService.getSettingServiceImpl().setRadioGain(6);
                            SettingService.getSettingServiceImpl().setMediaGain(14);
                            SettingService.getSettingServiceImpl().setAV1Gain(6);
                            SettingService.getSettingServiceImpl().setNaviGain(11);
                            SettingService.getSettingServiceImpl().setBTGain(8);
                            return;
                        }
                        return;
                    case MCU_MOTOR_INFO:
                        SettingService.getSettingService().setMotorInfo(data.getByteArray("result"));
                        return;
                    case PLAY_BEEP_END:
                        // Ends a beep by calling gpioMute with 128.
                        AudioSourceManager.getManager().gpioMute(128);
                        return;
                    case PLAY_BEEP_ON_TIME_DSP:
                        DspService.getDspService(RunService.getGlobalContext()).playBeep();
                        return;
                    case MCU_DEBUG_IND:
                        // The first int selects the action. 2 stores the bundle's "count" (default
                        // 0) as the DVD test count. 3 passes the whole array to the auto-test
                        // handler. 1 writes the second int to the SETTINGS_KEY_BOOTLOAD system
                        // setting. Other values do nothing.
                        if (data != null) {
                            int[] array3 = data.getIntArray("result");
                            if (array3[0] == 2) {
                                SettingService.getSettingService().mDvdTestCount = data.getInt("count", 0);
                            } else if (array3[0] == 3) {
                                SettingService.getSettingService().notifyAutoTestProcotol(array3);
                            } else if (array3[0] == 1) {
                                Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "SETTINGS_KEY_BOOTLOAD", array3[1]);
                            }
                        }
                        return;
                    // The raw test-item bytes are re-broadcast unchanged for whatever receiver
                    // handles MCU test items.
                    case MCU_TEST_ITEM:
                        Intent testItemIntent = new Intent("com.solvatro.action.MCU_TEST_ITEM_IND_0XF1_ACTION");
                        testItemIntent.putExtra("mcu_test_item", data.getByteArray("result"));
                        RunService.getGlobalContext().sendBroadcast(testItemIntent);
                        return;
                    case TEST_ITEM:
                        TestManager.getTestManager().distributeCmd(data.getByteArray("cmd"));
                        return;
                    case MCU_SWC_IND:
                        boolean isLock = data.getBoolean("Lock");
                        int keyID = data.getInt("KeyID");
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_SWC_IND lock=" + isLock + ",keyID=" + keyID);
                        // Forwards the lock flag and key id of a steering-wheel learning sample;
                        // this branch only logs and notifies.
                        SettingService.getSettingService().notifySWCSample(isLock, keyID);
                        return;
                    case MCU_SWC_INFO:
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_SWC_INFO");
                        SettingService.getSettingService().notifySwcSettings(data.getByteArray("keys"));
                        return;
                    case MCU_SWC_LONGKEY_INFO:
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_SWC_LONGKEY_INFO");
                        SettingService.getSettingService().notifySwcLongKeySettings(data.getByteArray("keys"));
                        return;
                    // A single panel-key record is broadcast as-is; the full table arrives
                    // separately as MCU_PNL_INFO.
                    case MCU_PNL_IND:
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_PNL_IND");
                        Intent pnlkeyintent = new Intent("com.solvatro.action.pnlkeysetings");
                        pnlkeyintent.putExtra("siglePnlKey", data.getByteArray("siglePnlKeyInfo"));
                        RunService.getGlobalContext().sendBroadcast(pnlkeyintent);
                        return;
                    case MCU_PNL_INFO:
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_PNL_INFO");
                        byte[] bArr = data.getByteArray("allPnlInfo");
                        // Byte 0 selects the layout. With 0, the rest is the full panel key table,
                        // e.g. {0,5,6,7} stores {5,6,7}. With anything else, only byte 1 is kept
                        // as the knob status, e.g. {1,9,...} stores {9}.
                        if (bArr[0] == 0) {
                            SettingService.allPnlKeyInfo = Arrays.copyOfRange(bArr, 1, bArr.length);
                            return;
                        } else {
                            SettingService.pnlKnobStatus = new byte[]{bArr[1]};
                            return;
                        }
                    case MCU_KEY_IND:
                        SolvatroLog.i(SettingService.TAG, "handleMessage-->MCU_KEY_IND");
                        // When the stop-all flag is set, every MCU key event is dropped before any
                        // state changes.
                        if (Util.getStopAllFuncFlag(RunService.getGlobalContext())) {
                            return;
                        }
                        // Layout is [state, key code, ..., source]. For example, {1, 45, 0} is a
                        // press of code 45 from source 0. The source is read from the last
                        // element, so its position depends on the array length.
                        int[] array4 = data.getIntArray("result");
                        if (array4 != null) {
                            int keyCode = array4[1];
                            keyState = array4[0];
                            this.mKeyFrom = array4[array4.length - 1];
                            // While the HFP screen is on top, steering wheel keys 45-49 drive navigation as D-pad/enter
                            if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SWC_CTRL_VIEW.getKey()) && "com.solvatro.bluetooth.hfp.HfpMainActivity".equals(Settings.System.getString(RunService.getGlobalContext().getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME).split(":;:")[1])) {
                                switch (keyCode) {
                                    case 45:
                                        new Thread(new Runnable() {
                                            public void run() {
                                                SettingServiceHandler.sendDpadUp();
                                            }
                                        }).start();
                                        return;
                                    case 46:
                                        new Thread(new Runnable() {
                                            public void run() {
                                                SettingServiceHandler.sendDpadDown();
                                            }
                                        }).start();
                                        return;
                                    case 47:
                                        new Thread(new Runnable() {
                                            public void run() {
                                                SettingServiceHandler.sendDpadLeft();
                                            }
                                        }).start();
                                        return;
                                    case 48:
                                        new Thread(new Runnable() {
                                            public void run() {
                                                SettingServiceHandler.sendDpadRight();
                                            }
                                        }).start();
                                        return;
                                    case 49:
                                        new Thread(new Runnable() {
                                            public void run() {
                                                SettingServiceHandler.sendEnter();
                                            }
                                        }).start();
                                        return;
                                }
                            }
                            // Any state other than 0 or 1 is treated as a release. It reports the
                            // key stored at press time, not a lookup of this message's code,
                            // though this code is what KeyHandlerManager receives.
                            if (keyState != 0 && keyState != 1) {
                                if (this.mKeyValue != null) {
                                    // Cancelling the pending long_drag first stops it from firing
                                    // after the release has already been reported.
                                    removeCallbacks(this.long_drag);
                                    Intent intent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
                                    intent.putExtra("key_value", this.mKeyValue);
                                    // Timing example: down at 0 ms and up at 400 ms gives
                                    // PRESS_DOWN then PRESS_UP. Up at 1500 ms gives PRESS_DOWN,
                                    // LONG_EVENT at 1000 ms, then LONG_UP.
                                    if (this.isLongEvent) {
                                        intent.putExtra("key_state", SettingConstantsDef.KeyState.LONG_UP.toString());
                                    } else {
                                        intent.putExtra("key_state", SettingConstantsDef.KeyState.PRESS_UP.toString());
                                    }
                                    intent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                                    intent.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
                                    RunService.getGlobalContext().sendBroadcast(intent);
                                    // Only devices whose info contains O63, KZ1 or O84 also pass
                                    // the key string to CarplayAutoService.
                                    if (Util.getDeviceInfo().contains("O63") || Util.getDeviceInfo().contains("KZ1") || Util.getDeviceInfo().contains("O84")) {
                                        CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), this.mKeyValue.toString());
                                    }
                                    KeyHandlerManager.getInstance().send_normalSource_change_to_androidkey(keyCode);
                                    this.isLongEvent = false;
                                    this.mKeyValue = null;
                                    return;
                                }
                                // A release with no stored key, such as one after an unmapped
                                // press, just resets the state without broadcasting.
                                this.isLongEvent = false;
                                this.mKeyValue = null;
                                return;
                            }
                            // mKeyValue is overwritten before the null check, so an unmapped code
                            // also clears any earlier stored key; its later release then
                            // broadcasts nothing.
                            this.mKeyValue = HotKeyConstant.MCU_KEY_STRING.get((byte) keyCode);
                            if (this.mKeyValue == null) {
                                return;
                            }
                            Intent intent = new Intent("com.solvatro.android.MCU_KEY_IND_ACTION");
                            intent.putExtra("key_value", this.mKeyValue.toString());
                            intent.putExtra("EXTRA_HASTHRIDAPP_PLAY", MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.getThridAPPStatus());
                            // For both press (1) and single event (0) states, the CarPlay forward
                            // and the KeyHandlerManager call happen before the state-specific
                            // broadcast.
                            if (Util.getDeviceInfo().contains("O63") || Util.getDeviceInfo().contains("KZ1") || Util.getDeviceInfo().contains("O84")) {
                                CarplayAutoService.getInstance().sendCommand(RunService.getGlobalContext(), this.mKeyValue.toString());
                            }
                            KeyHandlerManager.getInstance().send_normalSource_change_to_androidkey(keyCode);
                            // A new press cancels any long_drag left from an earlier press and
                            // clears isLongEvent, so long detection always measures from this
                            // press.
                            if (keyState == 1) {
                                removeCallbacks(this.long_drag);
                                this.isLongEvent = false;
                                intent.putExtra("key_state", SettingConstantsDef.KeyState.PRESS_DOWN.toString());
                                intent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                                RunService.getGlobalContext().sendBroadcast(intent);
                                // The one-second delay is the long-press threshold: a release
                                // arriving sooner cancels long_drag.
                                postDelayed(this.long_drag, 1000L);
                                return;
                            } else if (keyState == 0) {
                                removeCallbacks(this.long_drag);
                                intent.putExtra("key_state", SettingConstantsDef.KeyState.NONE.toString());
                                intent.putExtra("SOURCE_ID", MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID().toString());
                                RunService.getGlobalContext().sendBroadcast(intent);
                                this.mKeyValue = null;
                                this.isLongEvent = false;
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            } catch (Exception e) {
                // Any exception in a branch, including a null Bundle or a short array, is only
                // printed and the message is dropped; state already changed before the failure
                // stays changed.
                e.printStackTrace();
            }
        }
    }
}
