/*
 * Decides which reversing-camera and 360-camera controls are shown, labelled or selected, based on
 * the CAN type returned by Util.getCantype() together with flags read from Settings.System and
 * SettingManager. Callers pass in their own views and the class holds no view state, so each
 * refresh method can be run again whenever the CAN type or a setting changes. For the Hyundai/Kia
 * family, isHyundai360CamRecHead checks a received value array, and setHyundaiPanoramicStatus then
 * writes the decoded status and mode back into Settings.System. refreshRightSmallView is the main
 * entry for the right-hand side panel, and it hands the Ford raise case to refreshFordRaiseUi.
 * Most view methods catch and drop exceptions, so a wrong view type or a missing view leaves the
 * panel partly updated and does not crash the caller.
 */
package com.solvatro.midwareproxy.canbus.reversingCamera;

import static com.solvatro.midwareproxy.setting.BHDAndroidConfigXML.SHARED_KEY.CAN_DIFFERENT_ID;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg.CAN_TYPE_ID;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.util.HashMap;

public class UIrefresh {
    /**
     * Shared object, created eagerly when the class loads; the field is package-visible and not
     * final, which is why getInstance still checks it for null.
     */
    static UIrefresh instance = new UIrefresh();

    HashMap<RadarInfo.RadarLocation, int[]> map = new HashMap();


    /**
     * Locks on the class object so that two threads cannot both see null and each build their own
     * instance.
     */
    public static UIrefresh getInstance() {
        synchronized (UIrefresh.class) {
            if (instance == null) {
                instance = new UIrefresh();
            }

            return instance;
        }
    }

    private boolean isNotNull(View view) {
        return view != null;
    }

    /**
     * 福特raise平台刷新摄像头状态
     *
     * @param context
     * @param b
     * @param llRightSmallView
     * @param tvRightLeftView
     * @param llRightDownView
     * @param tvRightDownLeftView
     * @param tvRightDownRightView
     * @param tvRightDownViews
     * @param tvRightScreenView
     * @param tvRightScreenLeftView
     * @param tvRightScreenRightView
     * @param tvRightScreenViews
     * @param isSetMarginLeft
     * @param viewsWith
     */
    private void refreshFordRaiseUi(Context context, boolean b, View llRightSmallView, View tvRightLeftView, View llRightDownView, View tvRightDownLeftView, TextView tvRightDownRightView, TextView tvRightDownViews, TextView tvRightScreenView, TextView tvRightScreenLeftView, TextView tvRightScreenRightView, TextView tvRightScreenViews, boolean isSetMarginLeft, int viewsWith) {
        // All three keys default to 0 when unset, so a device with no Ford settings takes the
        // model-0 path: panel visible, zoom off, split off. Parameter names here differ from the
        // caller's: in the one call shown, llRightDownView receives the caller's
        // llRightMiddleView, tvRightDownLeftView receives tvRightMiddleLeftView,
        // tvRightDownRightView receives tvRightMiddleRightView, and the tvRightScreen* parameters
        // receive the caller's lower row.
        int ford_model_type = Settings.System.getInt(context.getContentResolver(), "ford_raise_car_model", 0);
        int ford_canbus_cam_zoom_value = Settings.System.getInt(context.getContentResolver(), "ford_canbus_cam_zoom", 0);
        int ford_raise_cam_slipt_value = Settings.System.getInt(context.getContentResolver(), "ford_canbus_cam_slipt", 0);
        // Only model values 0, 5, 6 and 7 show the panel with its single lower-right button. For
        // example, model 3 takes the else branch and leaves the other views untouched.
        if (ford_model_type == 0 || ford_model_type == 5 || ford_model_type == 6 || ford_model_type == 7) {
            llRightSmallView.setVisibility(View.VISIBLE);
            tvRightLeftView.setVisibility(View.GONE);
            llRightDownView.setVisibility(View.GONE);
            tvRightDownLeftView.setVisibility(View.GONE);
            tvRightDownRightView.setVisibility(View.VISIBLE);
            // Model 7 alone also shows the split button, reversing the GONE set a few lines above.
            if (ford_model_type == 7) {
                tvRightDownLeftView.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
            llRightSmallView.setVisibility(View.INVISIBLE);
        }
        // The zoom and split labels are set whatever the model, so they are already correct if a
        // later model change makes the panel visible. Any value other than 1, including the
        // default 0, counts as off.
        if (ford_canbus_cam_zoom_value == 1) {
            tvRightDownRightView.setText(R.string.cam_zoom_on);
        } else {
            tvRightDownRightView.setText(R.string.cam_zoom_off);
        }
        // tvRightDownLeftView is typed View, so the casts below throw ClassCastException if the
        // caller passes a non-TextView. From refreshRightSmallView, that exception is swallowed by
        // the caller's catch.
        if (ford_raise_cam_slipt_value == 1) {
            ((TextView) tvRightDownLeftView).setText(R.string.cam_slipt_on);
        } else {
            ((TextView) tvRightDownLeftView).setText(R.string.cam_slipt_off);
        }
    }

    /**
     * Can only make the button visible and never hides it, so its starting visibility must come
     * from the layout or the caller.
     */
    public void ShowParkPanoramicButton(Context context, View parkPanoramicView) {
        try {
            // The Settings.System.getInt overload without a default throws
            // SettingNotFoundException when "isParkPanoramic" has never been written. That is
            // caught below, so a missing key leaves the view as it was.
            if ((Util.getCantype() == CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE ||
                    Util.getCantype() == CAN_TYPE_ID.TOYOTA_XINBAS ||
                    Util.getCantype() == CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS ||
                    Util.getCantype() == CAN_TYPE_ID.TOYOTA_RAISE ||
                    Util.getCantype() == CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE
                    ) && Settings.System.getInt(context.getContentResolver(), "isParkPanoramic") == 1) {
                parkPanoramicView.setVisibility(View.VISIBLE);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new nine-entry lookup table on every call, so callers may change it freely. The
     * two tables differ only in how they order indexes 1 to 8.
     */
    public int[] hyundai360CamStatusArray() {
        switch (Util.getCantype()) {
            case MISTRA_HIWORLD:
            case KIA_HYUNDAI_HIWORLD:
            case HYUNDAI_KIA_RAISE:
                // For HIWORLD and RAISE types, index 1 gives 6, index 4 gives 9, index 5 gives 1
                // and index 8 gives 4, while index 0 stays 0.
                return new int[]{0, 6, 7, 8, 9, 1, 2, 3, 4};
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
            default:
                // The listed SIMPLE types fall through to default, so they get the same identity
                // table as any other CAN type: index n gives n.
                return new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
        }
    }

    /**
     * True only for the two HIWORLD types. HYUNDAI_KIA_RAISE is excluded here, although
     * isHasRearCamInFrontMode includes it.
     */
    public boolean isHasParkInRearMode() {

        CAN_TYPE_ID type = Util.getCantype();
        if (type == CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD || type == CAN_TYPE_ID.MISTRA_HIWORLD) {
            return true;
        }
        return false;
    }

    /**
     * True for the two HIWORLD types and HYUNDAI_KIA_RAISE; every other CAN type gives false.
     */
    public boolean isHasRearCamInFrontMode() {

        CAN_TYPE_ID type = Util.getCantype();
        if (type == CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD || type == CAN_TYPE_ID.MISTRA_HIWORLD || type == CAN_TYPE_ID.HYUNDAI_KIA_RAISE) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前数据是否属于360摄像头的数据同步头
     *
     * @param valueArr
     * @return
     */
    public boolean isHyundai360CamRecHead(int[] valueArr) {
        // For the listed types, at least two entries are read, so a shorter or null array throws
        // here. Any other CAN type returns false without reading the array.
        switch (Util.getCantype()) {
            case MISTRA_HIWORLD:
            case KIA_HYUNDAI_HIWORLD:
                // HIWORLD types accept two possible second values after the 0x55 first value;
                // RAISE and SIMPLE types each accept just one.
                return (valueArr[0] == 0x55 && (valueArr[1] == 0xE9 || valueArr[1] == 0x11));
            case HYUNDAI_KIA_RAISE:
                return (valueArr[0] == 0x55 && valueArr[1] == 0x40);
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
                return (valueArr[0] == 0x55 && valueArr[1] == 0x50);
        }
        // Reached by every CAN type that is not listed above, so they never count as a 360-camera
        // header.
        return false;
    }

    /**
     * 刷新360摄像头按钮 ，包括泊车按钮和退出按钮
     *
     * @param llPanoramicLayout
     * @param llPanoramicSwitchLayout
     */
    public void refreshHyundai360CamButtons(View llPanoramicLayout, View llPanoramicSwitchLayout) {
        // Only the two HIWORLD types are handled; for any other type, both layouts keep their
        // current visibility.
        try {
            CAN_TYPE_ID type = Util.getCantype();
            if (type == CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD || type == CAN_TYPE_ID.MISTRA_HIWORLD) {
                // The two layouts are exclusive: when the panoramic camera switch is on, the main
                // layout is shown and the switch layout is hidden, and the reverse when it is off.
                // Exactly one of them is visible afterwards.
                if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                    llPanoramicSwitchLayout.setVisibility(View.GONE);
                    llPanoramicLayout.setVisibility(View.VISIBLE);
                } else {
                    llPanoramicSwitchLayout.setVisibility(View.VISIBLE);
                    llPanoramicLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the four Nissan types and THRUMPCHI_RAISE change the button; for every other type, it
     * keeps its current visibility.
     */
    public void refreshNissanDispBtn(Context context, View dispBtnV) {
        try {
            switch (Util.getCantype()) {
                case NISSAN_SIMPLE:
                case NISSAN_MURANO_SIMPLE:
                case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                case NISSAN_JUN_JUKE_RAISE:
                    // For the Nissan group, the button simply follows the panoramic camera switch
                    // from SettingManager.
                    if (SettingManager.getInstance().getPanoramicCameraSwitch()) {
                        dispBtnV.setVisibility(View.VISIBLE);
                    } else {
                        dispBtnV.setVisibility(View.GONE);
                    }
                    break;
                case THRUMPCHI_RAISE:
                    // Both keys default to 0, so the button stays hidden unless 360 support is set
                    // to exactly 1. For example, support 1 with car type 11 shows the button,
                    // while support 1 with car type 12, or support 0 with car type 10, hides it.
                    int car_type = Settings.System.getInt(context.getContentResolver(), "trumpchi_car_type", 0);
                    int support_360cam = Settings.System.getInt(context.getContentResolver(), "trumpchi_support_360_cam", 0);
                    if (support_360cam != 1) {
                        dispBtnV.setVisibility(View.GONE);
                    } else {
                        if (car_type == 10 || car_type == 11 || car_type == 13) {
                            dispBtnV.setVisibility(View.VISIBLE);
                        } else {
                            dispBtnV.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 日产部分平台显示360按钮
     *
     * @param dispBtnV360
     */
    public void refreshNissanDispBtnExtra(View dispBtnV360) {
        // Unlike refreshNissanDispBtn, this does not look at the panoramic switch. It shows the
        // 360 button for NISSAN_HIWORLD and the four Nissan types, and hides it for every other
        // type.
        try {
            if (Util.getCantype() == CAN_TYPE_ID.NISSAN_HIWORLD) {
                dispBtnV360.setVisibility(View.VISIBLE);
            } else {
                switch (Util.getCantype()) {
                    case NISSAN_SIMPLE:
                    case NISSAN_MURANO_SIMPLE:
                    case NISSAN_X_TRAIL_HIGHT_SIMPLE:
                    case NISSAN_JUN_JUKE_RAISE:
                        dispBtnV360.setVisibility(View.VISIBLE);
                        break;
                    default:
                        dispBtnV360.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示右侧小主界面
     *
     * @param context
     * @param b
     * @param llRightSmallView
     * @param tvRightLeftView
     * @param llRightMiddleView
     * @param tvRightMiddleLeftView
     * @param tvRightMiddleRightView
     * @param tvRightMiddleViews
     * @param llRightDownView
     * @param tvRightDownLeftView
     * @param tvRightDownRightView
     * @param tvRightDownViews
     * @param tvRightInternalLeftView
     * @param tvRightInternalRightView
     * @param tvRightInternalLeftInView
     * @param tvRightInternalRightInView
     * @param tvRightDriverCorrectView
     * @param tvRightDriverCorrectInView
     * @param isSetMarginLeft
     * @param viewsWith
     */
    public void refreshRightSmallView(Context context, boolean b, View llRightSmallView, TextView tvRightLeftView, View llRightMiddleView, View tvRightMiddleLeftView, TextView tvRightMiddleRightView, TextView tvRightMiddleViews, TextView llRightDownView, TextView tvRightDownLeftView, TextView tvRightDownRightView, TextView tvRightDownViews, TextView tvRightInternalLeftView, TextView tvRightInternalRightView, TextView tvRightInternalLeftInView, TextView tvRightInternalRightInView, TextView tvRightDriverCorrectView, TextView tvRightDriverCorrectInView, boolean isSetMarginLeft, int viewsWith) {
        // Each CAN type sets only the views it uses, so views not named in a branch keep whatever
        // state an earlier call or the layout gave them. Several View-typed parameters are cast to
        // TextView inside branches. A failed cast, or any other exception, is swallowed by the
        // catch at the end, which leaves the views set before the failing line already changed.
        try {
            switch (Util.getCantype()) {
                case HONDA_DA_XINBAS:
                case HONDA_CRV_2015_XINBAS:
                case HONDA_CIVIC_2016_XINBAS:
                case HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE:
                case HONDA_ACCORD_2_0_XINBAS:
                case HONDA_ACCORD_2_4_XINBAS:
                case HONDA_ACCORD_LOW_HIWORLD:
                    // Fixed layout for these Honda types: the panel is shown with its middle row
                    // hidden, regardless of b and isSetMarginLeft.
                    llRightSmallView.setVisibility(View.VISIBLE);
                    llRightMiddleView.setVisibility(View.GONE);
                    break;
                case HONDA_HIWORLD:
                case HONDA_CRV_2015_HIWORLD:
                    // When isSetMarginLeft is false, these two types change nothing at all. When
                    // it is true, b alone decides whether the panel is shown or hidden.
                    if (isSetMarginLeft) {
                        if (b) {
                            llRightSmallView.setVisibility(View.VISIBLE);
                            llRightMiddleView.setVisibility(View.GONE);
                        } else {
                            llRightSmallView.setVisibility(View.GONE);
                            llRightMiddleView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case HONDA_CRV_2017_HIWORLD:
                    // isSetMarginLeft chooses between two layouts. If true, it shows the
                    // lower-left button on the panel. If false, it hides the upper-left view and
                    // the middle row's side buttons, and shows the middle label and the lower row.
                    if (isSetMarginLeft) {
                        tvRightDownLeftView.setVisibility(View.VISIBLE);
                        llRightSmallView.setVisibility(View.VISIBLE);
                        llRightMiddleView.setVisibility(View.GONE);
                    } else {
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightLeftView.setVisibility(View.GONE);
                        llRightMiddleView.setVisibility(View.GONE);
                        tvRightMiddleLeftView.setVisibility(View.GONE);
                        tvRightMiddleRightView.setVisibility(View.GONE);
                        tvRightMiddleViews.setVisibility(View.VISIBLE);
                        llRightDownView.setVisibility(View.VISIBLE);
                        tvRightDownRightView.setVisibility(View.VISIBLE);
                        tvRightDownViews.setVisibility(View.VISIBLE);
                    }
                    break;
                // These Honda types only make the panel visible and leave every button and label
                // as the layout defines them.
                case HONDA_DA_SIMPLE:
                case HONDA_RAISE:
                case HONDA_CRV_HIGH_RAISE:
                case HONDA_CROSSTOUR_RAISE:
                case HONDA_CIVIC_2016_SIMPLE:
                    llRightSmallView.setVisibility(View.VISIBLE);
                    break;
                case FORD_ECOSPORT_SIMPLE:
                case FORD_FIESTA_SIMPLE:
                case FORD_EDGE_SIMPLE:
                case FORD_EDGE_2013_SIMPLE:
                    // TextView.setText(int) treats viewsWith as a string resource id, not as a
                    // number to display. A value that is not a valid string id throws
                    // Resources.NotFoundException, which the catch below swallows before the panel
                    // is made visible.
                    tvRightMiddleRightView.setText(viewsWith);
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightMiddleLeftView.setVisibility(View.GONE);
                    llRightMiddleView.setVisibility(View.GONE);
                    break;
                case FORD_EDGE_XINBAS:
                case FORD_EDGE_2013_XINBAS:
                    tvRightMiddleRightView.setText(viewsWith);
                    // The XINBAS Ford types do the same as the SIMPLE group just above, and also
                    // relabel the upper-left button.
                    tvRightLeftView.setText(R.string.narrow);
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightMiddleLeftView.setVisibility(View.GONE);
                    llRightMiddleView.setVisibility(View.GONE);
                    break;
                // Labels the four direction buttons, then shows and labels the four internal
                // buttons. llRightMiddleView and tvRightMiddleLeftView must really be TextViews,
                // or the casts below stop this branch after the panel is already visible.
                case HAIMA_S7_S5_FAMILY_RAISE:
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightLeftView.setText(R.string.front_360_cam);
                    tvRightMiddleRightView.setText(R.string.rear_360_cam);
                    ((TextView) tvRightMiddleLeftView).setText(R.string.left_360_cam);
                    ((TextView) llRightMiddleView).setText(R.string.right_360_cam);
                    tvRightInternalLeftView.setVisibility(View.VISIBLE);
                    tvRightInternalLeftView.setText(R.string.track_haval);
                    tvRightInternalRightView.setVisibility(View.VISIBLE);
                    tvRightInternalRightView.setText(R.string.track_haval_off);
                    tvRightInternalLeftInView.setVisibility(View.VISIBLE);
                    tvRightInternalLeftInView.setText(R.string.panoramic_on);
                    tvRightInternalRightInView.setVisibility(View.VISIBLE);
                    tvRightInternalRightInView.setText(R.string.panoramic_off);
                    break;
                case FORD_HIWORLD:
                    //福特HIWORLD平台处理，可以开关摄像头界面。
                    //获取当前是否 可以开启福特摄像头小界面 的参数
                    boolean isStart = Settings.System.getInt(context.getContentResolver(), "ford_hiword_cartype", 0) == 1;
                    // The flag comes from "ford_hiword_cartype" and defaults to 0. When it is off,
                    // the panel is made INVISIBLE, not GONE, and its children are left unchanged.
                    if (isStart) {
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightMiddleRightView.setVisibility(View.VISIBLE);
                        tvRightMiddleLeftView.setVisibility(View.VISIBLE);
                        llRightMiddleView.setVisibility(View.GONE);
                        tvRightLeftView.setVisibility(View.GONE);
                    } else {
                        //隐藏当前界面
                        llRightSmallView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case FORD_ESCAPE_KUGA_2017_RAISE:
                    // When Util.isCanbusCmdPorting returns false, nothing is changed for this
                    // type, so the panel keeps its previous state.
                    if (Util.isCanbusCmdPorting(context)) {
                        // Arguments are passed by position, so the callee's parameter names shift
                        // by one row (see refreshFordRaiseUi). The b, isSetMarginLeft and
                        // viewsWith values are passed through.
                        refreshFordRaiseUi(context, b, llRightSmallView, tvRightLeftView, llRightMiddleView, tvRightMiddleLeftView, tvRightMiddleRightView, tvRightMiddleViews, llRightDownView, tvRightDownLeftView, tvRightDownRightView, tvRightDownViews, isSetMarginLeft, viewsWith);
                    }
                    break;
                case FORD_EDGE_2018_HIWORLD:
                    // Same layout as the FORD_HIWORLD enabled case, but with no settings check.
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightMiddleRightView.setVisibility(View.VISIBLE);
                    tvRightMiddleLeftView.setVisibility(View.VISIBLE);
                    llRightMiddleView.setVisibility(View.GONE);
                    tvRightLeftView.setVisibility(View.GONE);
                    break;
                case PSA_RAISE:
                case PSA_AC_CONTRL_RAISE:
                    // Only relabels the four direction buttons; their visibility comes from the
                    // layout or an earlier call.
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightLeftView.setText(R.string.psa_raise_standard_view);
                    tvRightMiddleRightView.setText(R.string.psa_raise_180_view);
                    ((TextView) tvRightMiddleLeftView).setText(R.string.psa_raise_enlarged_view);
                    ((TextView) llRightMiddleView).setText(R.string.psa_raise_automatic_view);
                    break;
                case RENAUL_DACIA_SIMPLE:
                    // Shows and labels the four direction buttons only when
                    // "system_107_support_panoramic" is exactly 1; when it is unset (default 0),
                    // the whole panel is GONE. Note the left/right and front/rear labels here are
                    // placed on different views than in the Haval branch.
                    if (!(Settings.System.getInt(context.getContentResolver(), "system_107_support_panoramic", 0) == 1)) {
                        llRightSmallView.setVisibility(View.GONE);
                    } else {
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightLeftView.setVisibility(View.VISIBLE);
                        tvRightMiddleRightView.setVisibility(View.VISIBLE);
                        tvRightMiddleLeftView.setVisibility(View.VISIBLE);
                        llRightMiddleView.setVisibility(View.VISIBLE);
                        tvRightLeftView.setText(R.string.rear_360_cam);
                        tvRightMiddleRightView.setText(R.string.front_360_cam);
                        ((TextView) tvRightMiddleLeftView).setText(R.string.right_360_cam);
                        ((TextView) llRightMiddleView).setText(R.string.left_360_cam);
                    }
                    break;
                // The CAN_DIFFERENT_ID shared value is read again for each comparison rather than
                // once. The values map to three layouts: 0, 2 and 3 hide everything; 1 and 4 show
                // four direction buttons; any other value, for example 5, shows the direction
                // labels and the four internal buttons.
                case TRUMPCHI_HIWORLD:
                    //根据CAN差异ID决定全景按钮的显示
                    if (SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 0 ||
                            SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 2 ||
                            SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 3) {
                        llRightSmallView.setVisibility(View.GONE);
                        tvRightInternalLeftView.setVisibility(View.GONE);
                        tvRightInternalRightView.setVisibility(View.GONE);
                        tvRightInternalLeftInView.setVisibility(View.GONE);
                        tvRightInternalRightInView.setVisibility(View.GONE);
                        llRightMiddleView.setVisibility(View.GONE);
                        tvRightLeftView.setVisibility(View.GONE);
                        tvRightMiddleLeftView.setVisibility(View.GONE);
                    } else if (SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 1 ||
                            SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 4) {
                        // Layout for 1 and 4: the four direction buttons are visible and labelled,
                        // and the internal buttons are hidden.
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightInternalLeftView.setVisibility(View.GONE);
                        tvRightInternalRightView.setVisibility(View.GONE);
                        tvRightInternalLeftInView.setVisibility(View.GONE);
                        tvRightInternalRightInView.setVisibility(View.GONE);
                        llRightMiddleView.setVisibility(View.VISIBLE);
                        tvRightLeftView.setVisibility(View.VISIBLE);
                        tvRightMiddleLeftView.setVisibility(View.VISIBLE);
                        tvRightMiddleRightView.setVisibility(View.VISIBLE);
                        tvRightMiddleRightView.setText(R.string.prospect_panoramic);
                        ((TextView) llRightMiddleView).setText(R.string.rear_view_panoramic);
                        tvRightLeftView.setText(R.string.left_view_panoramic);
                        ((TextView) tvRightMiddleLeftView).setText(R.string.right_view_panoramic);
                    } else {
                        // Fallback layout: shows the four internal buttons and relabels the
                        // direction buttons, but does not set the direction buttons' visibility,
                        // so they stay as the layout or an earlier call left them.
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightInternalLeftView.setVisibility(View.VISIBLE);
                        tvRightInternalRightView.setVisibility(View.VISIBLE);
                        tvRightInternalLeftInView.setVisibility(View.VISIBLE);
                        tvRightInternalRightInView.setVisibility(View.VISIBLE);
                        tvRightInternalLeftView.setText(R.string.close_panoramic);
                        tvRightInternalRightView.setText(R.string.prospect_right_view);
                        tvRightInternalLeftInView.setText(R.string.vertical_parking_panoramic);
                        tvRightInternalRightInView.setText(R.string.horizontal_parking_panoramic);

                        tvRightLeftView.setText(R.string.left_view_panoramic);
                        ((TextView) tvRightMiddleLeftView).setText(R.string.right_view_panoramic);
                        tvRightMiddleRightView.setText(R.string.prospect_panoramic);
                        ((TextView) llRightMiddleView).setText(R.string.rear_view_panoramic);
                    }
                    break;
                case HAVAL_H6_HIWORLD:
                case HAVAL_H6_COUPE_HIWORLD:
                case CHERY_HIWORLD:
                case CHERY_RAISE:
                    // Shares labels with the Haval/Chery raise family, but here only the first
                    // internal button is shown. Its text is set before it is made visible.
                    llRightSmallView.setVisibility(View.VISIBLE);
                    tvRightLeftView.setText(R.string.front_360_cam);
                    tvRightMiddleRightView.setText(R.string.rear_360_cam);
                    ((TextView) tvRightMiddleLeftView).setText(R.string.left_360_cam);
                    ((TextView) llRightMiddleView).setText(R.string.right_360_cam);
                    tvRightInternalLeftView.setText(R.string.track_haval);
                    tvRightInternalLeftView.setVisibility(View.VISIBLE);
                    break;
                case GEELY_RAISE:
                    // Only a CAN_DIFFERENT_ID value of 7 changes anything. Any other value,
                    // including the default 0, leaves every view as it was.
                    if (SettingManager.getInstance().getSharedInt(CAN_DIFFERENT_ID.getKey()) == 7) {
                        llRightSmallView.setVisibility(View.VISIBLE);
                        tvRightMiddleViews.setVisibility(View.VISIBLE);
                        tvRightDownRightView.setVisibility(View.VISIBLE);
                        llRightDownView.setVisibility(View.VISIBLE);
                        tvRightDownViews.setVisibility(View.VISIBLE);
                        tvRightDownLeftView.setVisibility(View.VISIBLE);
                        tvRightDriverCorrectView.setVisibility(View.GONE);
                        tvRightDriverCorrectInView.setVisibility(View.GONE);
                        tvRightInternalLeftView.setVisibility(View.GONE);
                        tvRightInternalRightView.setVisibility(View.GONE);
                        tvRightInternalLeftInView.setVisibility(View.GONE);
                        tvRightInternalRightInView.setVisibility(View.GONE);
                        // One LayoutParams object, taken from tvRightDownLeftView and resized to
                        // dp300 wide by dp45 high, is then passed to every button in the stacked
                        // column. If tvRightDownLeftView has no layout params yet, getLayoutParams
                        // returns null and the write below throws, which the method's catch
                        // swallows.
                        ViewGroup.LayoutParams layoutParams = tvRightDownLeftView.getLayoutParams();
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp300);
                        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp45);
                        tvRightDownLeftView.setLayoutParams(layoutParams);
                        tvRightMiddleViews.setLayoutParams(layoutParams);
                        llRightDownView.setLayoutParams(layoutParams);
                        tvRightDownRightView.setLayoutParams(layoutParams);
                        tvRightDownViews.setLayoutParams(layoutParams);
                        // getDimension returns pixels as a float, and the cast truncates them. For
                        // example, 7.5 px becomes an x offset of 7, and the same dp5 value is used
                        // for every view in the column.
                        tvRightDownLeftView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightMiddleViews.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        llRightDownView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightDownRightView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightDownViews.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightMiddleViews.setText(R.string.back_360_cam);
                        tvRightDownRightView.setText(R.string.left_360_cam);
                        llRightDownView.setText(R.string.right_360_cam);
                        tvRightDownViews.setText(R.string.front_360_cam);
                        tvRightDownLeftView.setText(R.string.rear_360_cam);
                        tvRightInternalLeftView.setLayoutParams(layoutParams);
                        tvRightInternalLeftView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightInternalRightView.setLayoutParams(layoutParams);
                        tvRightInternalRightView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightInternalLeftInView.setLayoutParams(layoutParams);
                        tvRightInternalLeftInView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightInternalRightInView.setLayoutParams(layoutParams);
                        tvRightInternalRightInView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightDriverCorrectView.setLayoutParams(layoutParams);
                        tvRightDriverCorrectView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightDriverCorrectInView.setLayoutParams(layoutParams);
                        tvRightDriverCorrectInView.setX((int) context.getResources().getDimension(R.dimen.dp5));
                        tvRightInternalLeftView.setText(R.string.static_trace);
                        tvRightInternalRightView.setText(R.string.dynamic_trace);
                        tvRightInternalLeftInView.setText(R.string.fisheye_correction);
                        tvRightInternalRightInView.setText(R.string.r_gear_position_exits_five_second_delay);
                        tvRightDriverCorrectView.setText(R.string.panoramic_none);
                        tvRightDriverCorrectInView.setText(R.string.auxiliary_follow_up_steering);
                        // The four direction buttons used by other CAN types are hidden, so only
                        // the stacked GEELY column remains visible.
                        tvRightLeftView.setVisibility(View.GONE);
                        tvRightMiddleRightView.setVisibility(View.GONE);
                        tvRightMiddleLeftView.setVisibility(View.GONE);
                        llRightMiddleView.setVisibility(View.GONE);
                    }
                    break;
                // Any CAN type not listed above leaves every view unchanged.
                default:
                    break;
            }
        } catch (Exception exception) {
        }
    }

    public void refreshWideCamStatus(Context context, View tvRightLeftCanView, View tvRightStandardCanView, View tvRightDownRightView, View tvRightDownCanView) {
        // Views that are null or INVISIBLE are skipped. A GONE view is still updated, so its
        // selected state is already right if it is shown later.
        if (isNotNull(tvRightLeftCanView) && tvRightLeftCanView.getVisibility() != View.INVISIBLE) {
            // The mapping crosses the names: tvRightLeftCanView follows "canbus_cam_standard" and
            // tvRightStandardCanView follows "canbus_cam_wide". Each key defaults to 0, which
            // means not selected.
            tvRightLeftCanView.setSelected(Settings.System.getInt(context.getContentResolver(), "canbus_cam_standard", 0) == 1 ? true : false);
        }
        if (isNotNull(tvRightStandardCanView) && tvRightStandardCanView.getVisibility() != View.INVISIBLE) {

            tvRightStandardCanView.setSelected(Settings.System.getInt(context.getContentResolver(), "canbus_cam_wide", 0) == 1 ? true : false);
        }
        // With no try/catch in this method, any exception from reading a setting reaches the
        // caller, unlike the other refresh methods.
        if (isNotNull(tvRightDownRightView) && tvRightDownRightView.getVisibility() != View.INVISIBLE) {
            tvRightDownRightView.setSelected(Settings.System.getInt(context.getContentResolver(), "canbus_cam_overlook", 0) == 1 ? true : false);
        }
        if (isNotNull(tvRightDownCanView) && tvRightDownCanView.getVisibility() != View.INVISIBLE) {
            tvRightDownCanView.setSelected(Settings.System.getInt(context.getContentResolver(), "canbus_cam_full_wide", 0) == 1 ? true : false);
        }
    }

    /**
     * 现代 起亚360摄像头 当前状态 和 当前模式的判断
     *
     * @param valueArr
     */
    public void setHyundaiPanoramicStatus(Context context, int[] valueArr) {
        // Each branch writes only after isHyundai360CamRecHead accepts the array, so a value array
        // for any other message changes neither setting. CAN types not listed here write nothing.
        switch (Util.getCantype()) {
            case MISTRA_HIWORLD:
            case KIA_HYUNDAI_HIWORLD:
                if (isHyundai360CamRecHead(valueArr)) {
                    // For HIWORLD types, the status comes from the local panoramic switch, not
                    // from the array: 1 when the switch is on and 2 when it is off. These are the
                    // same two codes the RAISE branch writes.
                    Settings.System.putInt(context.getContentResolver(), "PanoramicStatus", SettingManager.getInstance().getPanoramicCameraSwitch() ? 1 : 2);
                    // The mode comes from the fourth entry, so HIWORLD arrays need at least four
                    // values. A shorter array throws ArrayIndexOutOfBoundsException, which this
                    // method does not catch.
                    Settings.System.putInt(context.getContentResolver(), "PanoramicMode", Util.getIntFromByteWithBit(valueArr[3], 0, 4));
                }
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
                if (isHyundai360CamRecHead(valueArr)) {
                    // SIMPLE types take both status and mode from the third entry, using different
                    // bit-field arguments to Util.getIntFromByteWithBit, so three values are
                    // enough here.
                    Settings.System.putInt(context.getContentResolver(), "PanoramicStatus", Util.getIntFromByteWithBit(valueArr[2], 6, 2));
                    Settings.System.putInt(context.getContentResolver(), "PanoramicMode", Util.getIntFromByteWithBit(valueArr[2], 0, 4));
                }
                break;
            case HYUNDAI_KIA_RAISE:
                if (isHyundai360CamRecHead(valueArr)) {
                    // Only the values 0x01 and 0x02 in the third entry change PanoramicStatus;
                    // note that 0x01 gives status 2 and 0x02 gives status 1. Any other value
                    // leaves the stored status as it was.
                    switch (valueArr[2]) {
                        case 0x01:
                            Settings.System.putInt(context.getContentResolver(), "PanoramicStatus", 2);
                            break;
                        case 0x02:
                            Settings.System.putInt(context.getContentResolver(), "PanoramicStatus", 1);
                            break;
                    }
                    // The RAISE mode is stored as the raw fourth entry, with no bit extraction,
                    // and it is written even when the status was left unchanged.
                    Settings.System.putInt(context.getContentResolver(), "PanoramicMode", valueArr[3]);
                }
                break;
        }
    }

    public void showPanoramicExitButton(View llPanoramicParkingView) {
        // Only the two PSA raise types show the exit button. This method never hides it, so for
        // other CAN types it keeps its previous visibility.
        if (Util.getCantype() == CAN_TYPE_ID.PSA_RAISE || Util.getCantype() == CAN_TYPE_ID.PSA_AC_CONTRL_RAISE)
            llPanoramicParkingView.setVisibility(View.VISIBLE);

    }
}
