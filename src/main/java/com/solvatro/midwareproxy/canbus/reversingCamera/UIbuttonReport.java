/*
 * Turns presses of on-screen camera and panorama buttons into control frames for the car's CAN
 * bus, choosing the frame by the car type that Util.getCantype() returns. Each public method is
 * one button and works the same way: read the car type, branch on it, and send a fixed frame
 * through one of two paths, Util.reportCanbusInfo or the SettingManager binder call, whose
 * RemoteException is caught and printed. Some buttons also read Android system settings to choose
 * between two frames, and a few keep on/off toggle state in fields of the shared singleton. Car
 * types that no branch names get no frame at all. The only exceptions are branches that fall back
 * to a default frame.
 */
package com.solvatro.midwareproxy.canbus.reversingCamera;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

/**
 * Holds no constructor logic. Every method reads the current car type again on each call, so a
 * change of car type takes effect on the next press without any reset.
 */
public class UIbuttonReport {

    /**
     * Toggle state for the GEELY_RAISE branch of track_haval_hiworld, flipped between 0 and 1 on
     * each press. currentState2, 3, 4 and 6 do the same for track_off, panoramic_on, panoramic_off
     * and button_7. Each toggle is separate and lives as long as the singleton, so it is not reset
     * when the car type changes.
     */
    private int currentState1 = 0;
    private int currentState2 = 0;
    private int currentState3 = 0;
    private int currentState4 = 0;
    private int currentState5 = 0;
    private int currentState6 = 0;

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * building another. The field is package-visible, which is why the null check below can still
     * matter.
     */
    static UIbuttonReport mRadio = new UIbuttonReport();
    /**
     * Synchronized so that two threads finding the field null cannot each build their own
     * instance. The toggle fields then stay in one object shared by every caller.
     */
    public synchronized static UIbuttonReport getInstance() {
        if (mRadio == null) {
            mRadio = new UIbuttonReport();
        }
        return mRadio;
    }

    /**
     * Sends the leave-360-camera frame. The two Nissan types share one frame. THRUMPCHI_RAISE
     * picks one of two frames from a stored car-type setting, and every other type sends nothing.
     * Because this is a switch on an enum, a null car type would throw NullPointerException here,
     * while the if-chains in other methods just fall through.
     */
    public void reportExit360Cam(Context context) {
        CanTypeMsg.CAN_TYPE_ID cantype =  Util.getCantype();
        switch (cantype) {
            case NISSAN_X_TRAIL_HIGHT_SIMPLE:
            case NISSAN_JUN_JUKE_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case THRUMPCHI_RAISE:
                // Settings.System.getInt returns the default 0 when the key is missing or not a
                // number. An unset or unreadable value therefore takes the else branch below.
                int type = Settings.System.getInt(context.getContentResolver(), TRUMPCHI_RAISE_CARTYPE, 0);
                // Only the stored value 10 selects the first frame. For example, 10 sends the
                // first frame, while 0, 3 or an unset key sends the second.
                if (type == 10) {
                    Util.reportCanbusInfo(new byte[]{});
                } else {
                    Util.reportCanbusInfo(new byte[]{});
                }
                break;
        }
    }

    /**
     * Name of the system setting read by reportExit360Cam. A static final field is usable above
     * its declaration, so its position in the class does not matter.
     */
    private static final String TRUMPCHI_RAISE_CARTYPE = "trumpchi_car_type";

    /**
     * Sends a frame only for the two HIWORLD types listed. Every other car type, including the
     * Hyundai/Kia SIMPLE and RAISE types handled by the other cam_ buttons, gets nothing from this
     * button.
     */
    public void cam_pa_in_rear_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){

            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }

    /**
     * Handles a track button across four car types. HAVAL_H6_HIWORLD, HAIMA_S7_S5_FAMILY_RAISE and
     * TRUMPCHI_HIWORLD each send one fixed frame per press. GEELY_RAISE alternates between two
     * frames using currentState1. The branches are an else-if chain, so at most one frame goes out
     * per call.
     */
    public void track_haval_hiworld() {
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD) {
            try {
                // Sent through the SettingManager binder call, which can throw RemoteException.
                // The exception is only printed, so the press is dropped with no retry.
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE){
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD) {
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE){
            // each press alternates between the two states
            switch(currentState1){
                // Trace from start: currentState1 is 0, so the first press sets it to 1 and sends
                // the case-0 frame. The second press finds 1, sets it back to 0 and sends the
                // case-1 frame. Only these two values are ever stored, so one of the two cases
                // always matches.
                case 0:
                    // The state flips before the send is tried. If the binder call fails, the
                    // toggle has still moved on, and the next press sends the other frame.
                    currentState1 = 1;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    currentState1 = 0;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Handles a track-off button for HAIMA_S7_S5_FAMILY_RAISE, TRUMPCHI_HIWORLD and GEELY_RAISE,
     * with GEELY_RAISE toggling on currentState2. The first check is a separate if, not part of
     * the chain below. Since the types differ, still only one branch runs per call.
     */
    public void track_off() {
        if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE){
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reads the car type again rather than reusing the first read. Both reads come from
        // Util.getCantype() within the same call.
        if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD) {
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE){
            // each press alternates between the two states
            switch(currentState2){
                // Same two-step toggle as in track_haval_hiworld, but on currentState2. A
                // GEELY_RAISE press here does not affect the other buttons' toggles.
                case 0:
                    currentState2 = 1;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    currentState2 = 0;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 开启全景
     */
    public void panoramic_on() {
        // Sends the panorama-on frame for HAIMA_S7_S5_FAMILY_RAISE or TRUMPCHI_HIWORLD. For
        // GEELY_RAISE it toggles on currentState3, so pressing this button twice alternates its
        // two frames, independent of panoramic_off.
        if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE){
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD) {
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE){
            // each press alternates between the two states
            switch(currentState3){
                // currentState3 starts at 0. The first GEELY_RAISE press sends this frame and
                // stores 1, and the next press sends the case-1 frame and stores 0.
                case 0:
                    currentState3 = 1;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    currentState3 = 0;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
    /**
     * 关闭全景
     */
    public void panoramic_off() {
        // Mirrors panoramic_on with its own frames and its own toggle, currentState4. The two
        // panorama buttons do not share state, so each alternates on its own presses only.
        if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE){
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD){
            try {
                SettingManager.getInstance().reportCanbusInfo(new byte[]{});
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE){
            // each press alternates between the two states
            switch(currentState4){
                // Trace: with currentState4 at 0, the press stores 1 and sends this frame. The
                // next panoramic_off press sends the case-1 frame.
                case 0:
                    currentState4 = 1;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    currentState4 = 0;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Every cam_ button below uses the same three groups of car types: the twelve Hyundai/Kia
     * SIMPLE types share one frame, HYUNDAI_KIA_RAISE has its own, and the two HIWORLD types share
     * a third. Any type not listed sends nothing.
     */
    public void cam_front_all_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            // Single-type group. A case is listed here rather than added to the SIMPLE list above
            // because it sends a different frame from that list.
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            // Both HIWORLD types share one frame through Util.reportCanbusInfo. This path declares
            // no RemoteException, so there is no try block.
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Rear-right camera button. Same three-group dispatch as cam_front_all_btn, with this button's
     * own frames.
     */
    public void cam_rear_right_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
            case HYUNDAI_KIA_SIMPLE:
            case KIA_K5_MIDDLE_SIMPLE:
            case KIA_K5_HIGH_SIMPLE:
            case KIA_K5_HIGH_RUSSIA_SIMPLE:
            case KIA_KX5_MIDDLE_SIMPLE:
            case KIA_KX5_HIGH_SIMPLE:
            case  HYUNDAI_SONATA_MIDDLE_SIMPLE:
            case HYUNDAI_SONATA_HIGH_SIMPLE:
            case KIA_SORENTO_SIMPLE:
            case HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE:
            case HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Rear all-around camera button. Same three-group dispatch, with its own frames.
     */
    public void cam_rear_all_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Front camera button. Same three-group dispatch.
     */
    public void cam_front_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Front-left camera button. Same three-group dispatch.
     */
    public void cam_front_left_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Front-right camera button. Same three-group dispatch.
     */
    public void cam_front_right_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Rear camera button while in rear mode. Same three-group dispatch.
     */
    public void cam_rear_in_rear_mode_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Rear camera button while in front mode. Unlike the other cam_ buttons it has no SIMPLE
     * group, so the twelve Hyundai/Kia SIMPLE types send nothing here. Only HYUNDAI_KIA_RAISE and
     * the two HIWORLD types respond.
     */
    public void cam_rear_in_front_mode_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }
    /**
     * Rear-left camera button. Same three-group dispatch.
     */
    public void cam_rear_left_btn() {
        CanTypeMsg.CAN_TYPE_ID  cantype = Util.getCantype();
        switch(cantype){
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
                Util.reportCanbusInfo(new byte[]{});
                break;
            case HYUNDAI_KIA_RAISE:
                Util.reportCanbusInfo(new byte[]{});
                break;
            case KIA_HYUNDAI_HIWORLD:
            case MISTRA_HIWORLD:
                Util.reportCanbusInfo(new byte[]{});
                break;
        }
    }

    /**
     * Numbered buttons 1 to 6 share one pattern: GEELY_RAISE sends one frame and every other car
     * type sends another. So unlike the cam_ buttons, any car type produces a frame. The context
     * argument is not read.
     */
    public void button_1(Context context) {
        try {
            // The test is a negative one, so the first branch covers all types except GEELY_RAISE,
            // and the else covers GEELY_RAISE alone.
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            } else {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Button 2, with the same GEELY_RAISE / everything-else split as button_1 and its own frames.
     */
    public void button_2(Context context) {
        try {
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            } else {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Button 3 adds a third case in front of the usual split: TRUMPCHI_HIWORLD sends its own
     * frame. Other types then fall to the GEELY_RAISE / everything-else check.
     */
    public void button_3(Context context) {
        try {
            CanTypeMsg.CAN_TYPE_ID cantype = Util.getCantype();
            switch(cantype) {
                case TRUMPCHI_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[] {});
                    break;
                default:
                    // Reached for every type except TRUMPCHI_HIWORLD. It reads the car type again
                    // instead of reusing cantype, with the same result within one call.
                    if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[] {});
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(new byte[] {});
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Button 4, same split as button_1.
     */
    public void button_4(Context context) {
        try {
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            } else {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Button 5, same split as button_1.
     */
    public void button_5(Context context) {
        try {
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            } else {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Button 6, same split as button_1.
     */
    public void button_6(Context context) {
        try {
            if (Util.getCantype() != CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE) {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            } else {
                SettingManager.getInstance().reportCanbusInfo(new byte[] {});
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Responds to GEELY_RAISE only, alternating two frames on currentState6. Every other car type
     * makes this button do nothing.
     */
    public void button_7() {
        if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE){
            // each press alternates between the two states
            switch(currentState6){
                // currentState6 starts at 0. Press one stores 1 and sends this frame, and press
                // two stores 0 and sends the case-1 frame.
                case 0:
                    currentState6 = 1;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    currentState6 = 0;
                    try {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Standard-view button. The Honda and Ford SIMPLE/XINBAS families send two arrays together
     * through Util.reportMcuDataTwoArray with the context. The HIWORLD, RAISE and other listed
     * types use the SettingManager binder call. One try block covers the whole switch, so a
     * RemoteException skips the rest and is printed.
     */
    public void standard_view_btn(Context ctx) {
        try {
            CanTypeMsg.CAN_TYPE_ID cantyp = Util.getCantype();
            switch (cantyp) {
                // Types grouped by fall-through share one pair of frames. Each break ends the
                // group, so types in different groups never send the same call twice.
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                case HONDA_CIVIC_2016_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_0_XINBAS:
                case HONDA_DA_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_4_XINBAS:
                case HONDA_CRV_2015_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_ECOSPORT_SIMPLE:
                case FORD_FIESTA_SIMPLE:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_EDGE_SIMPLE:
                case FORD_EDGE_2013_SIMPLE:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_EDGE_XINBAS:
                case FORD_EDGE_2013_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                // From here the listed types use the binder path, and any RemoteException is
                // caught by the outer handler.
                case HONDA_HIWORLD:
                case HONDA_CRV_2015_HIWORLD:
                case HONDA_CRV_2017_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_ACCORD_LOW_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case HONDA_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAVAL_H6_COUPE_HIWORLD:
                case HAVAL_H6_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAIMA_S7_S5_FAMILY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case TRUMPCHI_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case RENAUL_DACIA_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                default:
                    // Unlisted car types get a fallback frame only when
                    // Util.isCanbusCmdPorting(ctx) returns false. When it returns true, nothing is
                    // sent for them.
                    if (!Util.isCanbusCmdPorting(ctx)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Full wide-view button. Takes no context, so it has no settings or porting check. A few Honda
     * and Chery types use the binder call, the other listed types use Util.reportCanbusInfo, and
     * every unlisted type, unlike in standard_view_btn, gets the default binder frame
     * unconditionally.
     */
    public void full_wide_view_btn() {
        try {
            CanTypeMsg.CAN_TYPE_ID cantype = Util.getCantype();
            switch (cantype) {
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case HONDA_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                // CHERY_RAISE and the cases after it switch to Util.reportCanbusInfo, even though
                // the same types use the binder path in standard_view_btn.
                case CHERY_RAISE:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                case HAVAL_H6_COUPE_HIWORLD:
                case HAVAL_H6_HIWORLD:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                case HAIMA_S7_S5_FAMILY_RAISE:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                case TRUMPCHI_HIWORLD:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                case RENAUL_DACIA_SIMPLE:
                    Util.reportCanbusInfo(new byte[]{});
                    break;
                // Default covers every car type not named above, so this button always sends
                // exactly one frame per press.
                default:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the parking panorama for Toyota types only. XINBAS and SIMPLE/RAISE variants send
     * different frame pairs through reportMcuDataTwoArray, and other types send nothing. No
     * RemoteException path is involved, so there is no try block.
     */
    public void exitParkPanoramic(Context ctx) {
        switch (Util.getCantype()) {
            case TOYOTA_XINBAS:
            case TOYOTA_PRADO_2014_XINBAS:
                Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                break;
            case TOYOTA_PRADO_2014_SIMPLE:
            case TOYOTA_RAISE:
            case TOYOTA_PRADO_2014_RAISE:
                Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                break;
        }
    }
    public void haval_camera_esc(Context ctx){
        // The two PSA types share one frame. The car type is read up to three times in this chain,
        // all within the same call.
        if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_RAISE||Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE){
            Util.reportCanbusInfo(new byte[]{});
        }else if(Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.HAVAL_H2_HIWORLD){
            // For HAVAL_H2_HIWORLD, first broadcasts an intent whose boolean extra
            // haval_h2_hiworld_rear_camera_switch is false, then sends the frame. Receivers get
            // the broadcast before the frame is sent.
            Intent intent =new Intent("");
            intent.putExtra("haval_h2_hiworld_rear_camera_switch",false);
            ctx.sendBroadcast(intent);
            Util.reportCanbusInfo(new byte[]{});
        }

    }

    /**
     * Wide-view button. It mirrors standard_view_btn for the shared types and adds setting-driven
     * branches for TRUMPCHI_HIWORLD and the Ford types. Unlisted types get the fallback frame only
     * when isCanbusCmdPorting(ctx) is false. One try block covers the whole switch.
     */
    public void wide_view_btn(Context ctx) {
        try {
            CanTypeMsg.CAN_TYPE_ID cantype = Util.getCantype();
            switch (cantype) {
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                case HONDA_CIVIC_2016_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_0_XINBAS:
                case HONDA_DA_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_4_XINBAS:
                case HONDA_CRV_2015_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_ECOSPORT_SIMPLE:
                case FORD_FIESTA_SIMPLE:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_EDGE_SIMPLE:
                case FORD_EDGE_2013_SIMPLE:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case FORD_EDGE_XINBAS:
                case FORD_EDGE_2013_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_HIWORLD:
                case HONDA_CRV_2015_HIWORLD:
                case HONDA_CRV_2017_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_ACCORD_LOW_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case HONDA_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAVAL_H6_COUPE_HIWORLD:
                case HAVAL_H6_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAIMA_S7_S5_FAMILY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case TRUMPCHI_HIWORLD:
                    // Reads PanoramicIO with default 1. An unset key or a stored 1 sends the
                    // frame, while 0 or any other value sends nothing for this press.
                    int res = Settings.System.getInt(ctx.getContentResolver(), "PanoramicIO", 1);
                    if (res == 1) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case RENAUL_DACIA_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case FORD_ESCAPE_KUGA_2017_RAISE:
                    // Reads ford_canbus_cam_zoom with default 0, so an unset key sends the first
                    // frame. Any nonzero value, for example 1 or 2, sends the second frame.
                    int wideViewSt = Settings.System.getInt(ctx.getContentResolver(), "ford_canbus_cam_zoom", 0);
                    // Logged at error level with the value read, whichever branch follows.
                    Log.e("FORD_ESCAPE_KUGA_2017_RAISE", "zoomSt=" + wideViewSt );
                    if (wideViewSt == 0) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
                case  FORD_HIWORLD:
                case  FORD_EDGE_2018_HIWORLD:
                    // Reads canbus_cam_wide with default 0. This method only reads the setting, so
                    // repeated presses send the same byte until something else changes the stored
                    // value.
                    int res1 = Settings.System.getInt(ctx.getContentResolver(), "canbus_cam_wide",0);
                    // The last byte is the inverse of the stored flag: a stored 1 gives 0, while
                    // 0, an unset key or any other value gives 1. The first three bytes are fixed.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xf2, 0x08,(byte) (res1 == 1 ? 0:1)});
                    break;
                default:
                    if (!Util.isCanbusCmdPorting(ctx)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overlook-view button. Same shape as wide_view_btn, but without the Ford SIMPLE/XINBAS cases
     * and the TRUMPCHI setting check. TRUMPCHI_HIWORLD sends unconditionally here, and unlisted
     * types fall back only when isCanbusCmdPorting(ctx) is false.
     */
    public void overlook_view_btn(Context ctx) {
        try {
            CanTypeMsg.CAN_TYPE_ID cantyp = Util.getCantype();
            switch (cantyp) {
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                case HONDA_DA_SIMPLE:
                case HONDA_CIVIC_2016_SIMPLE:
                case HONDA_CIVIC_2016_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_0_XINBAS:
                case HONDA_DA_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_ACCORD_2_4_XINBAS:
                case HONDA_CRV_2015_XINBAS:
                    Util.reportMcuDataTwoArray(new byte[]{}, new byte[]{}, ctx);
                    break;
                case HONDA_HIWORLD:
                case HONDA_CRV_2015_HIWORLD:
                case HONDA_CRV_2017_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_ACCORD_LOW_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case HONDA_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case CHERY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAVAL_H6_COUPE_HIWORLD:
                case HAVAL_H6_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case HAIMA_S7_S5_FAMILY_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case TRUMPCHI_HIWORLD:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case RENAUL_DACIA_SIMPLE:
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    break;
                case FORD_ESCAPE_KUGA_2017_RAISE:
                    // Reads the setting named ford_canbus_cam_slipt with default 0. An unset key
                    // or 0 sends the first frame, and any other value sends the second.
                    int standardViewSt = Settings.System.getInt(ctx.getContentResolver(),"ford_canbus_cam_slipt",0);
                    if (standardViewSt == 0) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    } else {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
                case FORD_HIWORLD:
                case FORD_EDGE_2018_HIWORLD:
                    // Reads canbus_cam_overlook with default 0 and, as in wide_view_btn, only
                    // reads it.
                    int res1 = Settings.System.getInt(ctx.getContentResolver(), "canbus_cam_overlook",0);
                    // Differs from the wide-view frame only in the third byte, 0x09 instead of
                    // 0x08. The last byte is again 0 when the stored flag is 1, and 1 otherwise.
                    SettingManager.getInstance().reportCanbusInfo(new byte[]{0x16, (byte) 0xf2, 0x09,(byte) (res1 == 1 ? 0:1)});
                    break;
                default:
                    if (!Util.isCanbusCmdPorting(ctx)) {
                        SettingManager.getInstance().reportCanbusInfo(new byte[]{});
                    }
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The frame is sent only for NISSAN_SIMPLE. The key request below runs for every car type,
     * after the frame when both happen.
     */
    public void nissan_camera_disp_btn() {
        try{
            if (Util.getCantype() == CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE) {
                Util.reportCanbusInfo(new byte[]{});
            }
            // Sent through the binder path, so a RemoteException from it is caught and printed. A
            // failure in the NISSAN_SIMPLE frame call before it would not skip it, since that call
            // declares no RemoteException.
            SettingManager.getInstance().reqMcuKey(new byte[]{(byte)0xC6});
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
