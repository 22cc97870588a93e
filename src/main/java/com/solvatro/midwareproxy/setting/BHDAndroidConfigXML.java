/*
 * Defines the fixed catalogue of configuration keys a device build can carry, from update flags
 * and tuner regions to audio gains, display tuning and hidden-app switches. Each constant yields a
 * string key through getKey. toList turns the whole catalogue into a list of maps that pair that
 * key with the constant's ordinal, in declaration order. Because ordinals are exposed, the
 * position of each constant is part of what callers receive, so the order of the constants matters
 * as much as their names.
 */
package com.solvatro.midwareproxy.setting;

import com.google.android.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only the nested key enum; it has no state or methods of its own.
 */
public class BHDAndroidConfigXML {
    /**
     * 共享文件的key，getKey()返回的值为名字全部小写（下划线换成空格）
     */
    public enum SHARED_KEY {
        /**
         * First constant, so toList reports it with ordinal 0 and key "update mcu".
         */
        UPDATE_MCU,
        UPDATE_PNL,
        UPDATE_IR,
        UPDATE_TS,
        UPDATE_APP,
        UPDATE_AFTER_OTA,//升级完OTA后，是否需要升级MCU
        UPDATE_AFTER_MCU,
        COPY_BOOT_LOGO,//初始化的时候，是否需要重新拷贝logo
        BOOT_LOGO,
        BOOT_ANIM,
        VERSION,//版本
        BT_NAME, //蓝牙名字
        BT_NAME_FOR_CUSTOMER,
        FACTORY_NAME,//厂家名字
        PNL_TYPE,//面板
        CAN_DIFFERENT_ID,//不同版本，同一can协议，can协议id不同A车Id、B车ID?
        IS_USE_NEW_CAMERA,//是否使用新的倒车媒体控制
        IS_USE_NEW_APP,//是否使用新版本app，比如车标
        SELECT_CAN_TYPE_DETAIL,
        CAN_TYPE,//找can线
        TEMP_CAN_TYPE,
        MEDIA,//找media媒体
        RADIO_MODEL,//选择调谐器
        RADIO_AREA,//调谐器的区域：中国，日本
        FM_DX,//地区FM DX
        AM_DX,//地区AM DX
        FM_LOCAL,//地区FM 频段
        AM_LOCAL,//地区AM 频段
        DISPLAY_TYPE,// 显示类型
        BT_MODULE,
        IPOD,
        MOTOR,
        F_CAMERA,
        M_CAMERA,
        DVR,
        MP5_PROJECT,
        IS_BUS,
        CVBS_DVR,
        TPMSORO,
        LOGO_SELECT,
        AUXIN,
        COLOR_LED,
        DISC,
        VOICE,
        PHONE_LINK,
        OBD,
        ATV,
        BT,
        NAVI,
        DTV,
        DAB,
        HIDE_CALENDAR,
        PROTOCOL_COMPANY,
        HIDE_IMAGE,
        VCOM,
        SMALL_LCD_FUNCTION,
        FLIPPING_MECHANISM,
        PRESS_BACK_KEY_INTO_NORMAL_SOURCE,//发送back按键进入正常模式
        CHECK_EMULATED_MUSIC,//检测是否usb音乐，进行模拟文件夹
        DTV_MODULE,
        SET_TIME_ZONE,//设置时区
        CAN_TYPE_ID,//获取can协议标签ID
        NAVI_MODEL,//获取导航模块的类型
        SET_LOCALE,//是否修改语言
        SET_DEFAULT_LOCALE,//默认显示的语言
        SHOW_LAUNCHER_LOGO,//是否显示上面的车标
        AUDIO_FILTER_FILESIZE,//播放音频过滤文件大小，去掉提示音
        MUSIC_NOAUTOPLAY_USB,//禁止usb自动播放
        HIDE_PLAYER_LOADING,
        DISC_BRIGHTNESS,
        DISC_CONTRAST,
        DISC_SATURATION,
        DTV_BRIGHTNESS,
        DTV_CONTRAST,
        DTV_SATURATION,
        AUXIN_BRIGHTNESS,
        AUXIN_CONTRAST,
        AUXIN_SATURATION,
        BACK_CAMERA_BRIGHTNESS,
        BACK_CAMERA_CONTRAST,
        BACK_CAMERA_SATURATION,
        DISC_BRIGHTNESS_RESET,
        DISC_CONTRAST_RESET,
        DISC_SATURATION_RESET,
        DTV_BRIGHTNESS_RESET,
        DTV_CONTRAST_RESET,
        DTV_SATURATION_RESET,
        AUXIN_BRIGHTNESS_RESET,
        AUXIN_CONTRAST_RESET,
        AUXIN_SATURATION_RESET,
        BACK_CAMERA_BRIGHTNESS_RESET,
        BACK_CAMERA_CONTRAST_RESET,
        BACK_CAMERA_SATURATION_RESET,
        NAVIVOLUME, //导航音量
        HIDE_SOUNDRECORDER_APP,//隐藏录音
        HIDE_HANDBOOK,//隐藏使用手册
        HIDE_CARLOGOSELECT_APP,//隐藏车标选择
        HIDE_CALCULATOR,//隐藏计算器app
        HIDE_TORQUE_APP,//隐藏汽车扭力APP
        SWC_CTRL_VIEW,
        PANELCOLORLEDTYPE,
        ACCSTANDYSUPPORT,
        SHOW_PRECAMERA_AFTER_REVERSE,//是否显示PreCamera回车媒体
        SCREEN_REVERSE,//是否反转屏幕180度
        SALE_INSIDE,
        IS_DEBUGGING,//是否开启调试模式
        GPSMODULE,
        NOT_START_DEFAULT_SOURCE,
        INSTALL_APP_NEED_PASSWORD,//安装app需要密码
        DSP_MEDIA,
        DVD_GAIN,
        RADIO_GAIN,
        MIX,
        NAVI_MIX,
        AUXIN_GAIN,
        TV_GAIN,
        MEDIA_GAIN,
        NAVI_GAIN,
        BT_GAIN,
        BT_MUSIC_GAIN,
        IS_DSP,
        IS_DUAL_ZONE,
        DOUBLE_EQ,
        SETTINGSNAVIGATIONMODULE,//Settings原车导航模块类型
        /**
         * getKey yields "originalscreen" here; the spelling in the trailing comment plays no part
         * in the key.
         */
        ORIGINALSCREEN,//model_original_screen
        IS_FREQ_DIVIDER,
        /**
         * Digits pass through getKey unchanged, giving "is freq 5 1".
         */
        IS_FREQ_5_1,
        IS_BU32107,
        IS_BLACK_SETTINGS_BG,//设置主界面背景是否为黑色
        ISASP7719MPUCONTROL,
        MPURADIOTUNERTYPE,
        MPURADIOTUNER7707SUPPORTBACKGROUND,//MPU搜台中，是否允许后台搜台。
        MPURADIOTUNERAUDIOANALOG,//MPU搜台中 调谐器音源声音 是否为模拟声源
        MPUDIGITALAMPLIFIERTYPE,
        DIGITAL_AMPLIFIER_POWER,
        DAB_TUNER,
        EVERSINGBASELINE,
        SUBWOOFER,
        IS_USE_OPENGL,
        PARKING,
        HIDE_ORIGINAL_CAR_AC,//隐藏原车空调
        SWAP_ORIGINAL_CAR_KEY_UP_DN,//交换原车上下键
        SWAP_ORIGINAL_CAR_KEY_TRACK,//交换原车PRE/PROG键
        MPEG_32_ENTER_TIME,//DVD资源是32107的，进入DVD时的等待时间
        MPEG_32_EJECT_TIME,//DVD资源是32107的，弹出DVD时的等待时间
        BT_AUTHORIZATION,//bt authorization code
        CONFIGAMBULANCE,
        AUXINDISPLAYSCAL,//流媒体全屏设置
        T8_AVOUT_DISPLAY,
        HIDE_EXPLORER_APP,
        HIDE_SWC_APP,//隐藏方向盘遥控器模拟app

        HIDE_PLAYSTORE_APP,//隐藏PlayStore hide_google_playstore
        HIDE_YOUTUBE_APP,//read_channel_yt_hide_youtube_enable
        HIDE_GOOGLE_MAPS_APP,
        HIDE_GOOGLE_EMAIL,
        HIDE_GOOGLE_CHROME,//关闭谷歌浏览器


        HIDE_BT_PHONE_APP,
        HIDE_BT_MUSIC_APP,

        //android子控
        SHOW_AUDI_OR_ANDROID,//控制屏控制显示Audi还是android界面

        //高德、百度地图的gps时间同步时区
        AUTO_GPS_TIME_ZONE,//auto_gps_time_zone

        DSP_DEF_BEEP_SET,

        //MPU  ISA2312
        ISASPPT2312MPUCONTROL,

        //调谐器奇偶数的频率和相邻频率挪位；
        AF_MATCH_IN_LOW_BYTE,

        SHOW_BT_50,

        MPURADIOTUNER_DEBUGENABLE,


        //调谐器的日志开关是否检测是否包括一些搜台情况；
        DEBUGLOG_INCLUDESTRING,

        /**
         * The key produced is "showandroidversion", since the name has no underscores to split.
         */
        SHOWANDROIDVERSION, //HIDE_ANDROID_VERSION

        DEFAULTFONTSCALE,//默认字体大小
        BTBLINK5876MICLEVEL, //蓝牙芯片5876，通话界面录音麦克风音量
        MPURADIOSEEKTHTYPE, //mpu调谐的搜台灵敏度
        IS_ROTATE_SCREEN,//是否翻转屏幕
        IS_ROTATE_SCREEN_BY_HAND,//是否手动翻转屏幕
        DISPLAY_PRODUCT_TYPE, // 不同产品线HDMI输出分辨率不一样
        LUNCH_NAVI_APP_AFTER_ACC_ON,
        IS_LEFT_RIGHT_CAMERA,


        //这批是配置隐藏设置项的
        HIDE_SETTINGS_STORAGE,
        HIDE_SETTINGS_APP_AND_NOTIFICATION,
        HIDE_VIDEO_SETTINGS_DRIVING,
        HIDE_SETTINGS_SECURITY,
        HIDE_SETTINGS_ACCOUNTS,
        HIDE_SETTINGS_BACKUP_RESET,

        MODIFY_HARDWARE_SOCCHIP_DISP, //SOC_CHIP_DISP
        MODIFY_HARDWARE_RAM_DISP,  //RAM_DISP
        CANTYPE_SELECT_PASSWORD,


        MODIFY_HARDWARE_ROM_DISP,
        DSP_NAVI_MIX_TYPE,
        DTV_INDEPENDENT,
        EXTERNAL_360_CAM,//360全景

        RIGHT_CARMERA,
        BUTTON_SENSITIVITY,//按键灵敏度
        CANBUS_BAUDRATE,
        CANBUS_IS_APP_HANDLE_KEY,//是否由app处理按键
        CANBUS_PACK_TYPE,// id不同，或字节有区别
        MPUASPRESTOREMAXVOLUME,//调谐器音量
        HASRKBACKUPTSXMLCONFIG,//触摸参数使用backup/factory/ts_config
        HASRKBACKUPBTLICENSE,
        FAST_CHARGING,  //快充
        MCUIROUTTYPE,

        WIFI_STATUS_SWITCH, //开机自启wifi控制问题
        ASP7719_MPU_DEFAULT_GAIN,//7719 dac、dsp不够在开机和提示音 默认增益设置
        //3399 视频不同通道类型
        CHIPN3_AUXINCHANNEL_VIDEOTYPE,
        CHIPN3_DTVCHANNEL_VIDEOTYPE,
        CHIPN3_BACKCAMERA_CHANNEL_VIDEOTYPE,
        CHIPN3_PRECAMERA_CHANNEL_VIDEOTYPE,
        CHIPN3_DVRCHANNEL_VIDEOTYPE,

        MICROPHONE,
        HDMI_DISPLAY_RESOLUTION,
        SPEECH_ASR_ENGINE, //语音识别的引擎
        /**
         * Mixed-case names are lowercased whole with no spaces added, so this key is
         * "aspaudiogainradio"; capital letters never turn into word breaks.
         */
        ASPAudioGainRadio, // 调谐器音量
        ASPAudioGainAuxin, // Aux音量
        ASPAudioGainBT,    // 蓝牙对讲 音量
        ASPAudioGainTV,    // 数字电视音量

        RKDISPLAY_ADJUST_BRIGHT, //调整显示亮度
        RKDISPLAY_ADJUST_CONTRAST,//调整显示对比度
        RKDISPLAY_ADJUST_SATURATION,//调整显示饱和度
        RKDISPLAY_ADJUST_HUE,//调整显示色调
        RKDISPLAY_ADJUST_COLORTEMPERATURE,//调整显示色温
        IS_CANBUS_PORTING,
        ASPAudioEQType, // 音效模式
        SupportCoolerFan,
        IS_SHOW_BACK_CAMERA_TIPS,//是否显示倒车提示
        /**
         * Despite its name this constant sits mid-list; more constants follow it, so it does not
         * mark the end of values().
         */
        ENDLINE,
        CLOSE_ANT,
        IS_SPLIT_SCREEN,
        IS_THREE_CAMERA,
        IS_SUSPENSION,
        SET_STATUSBAR,//是否显示状态栏//status_bar
        IS_DISP_CANBUS_ITEM,//是否通过车型显示can设置选项
        DISABLE_HDMI,//是否禁用hdmi
        REVERSER_MCU_DELAYTIME,//倒车会唤醒的延迟时间
        RK3399_CPUINFOSHOW,//cpu信息显示
        LVDSDISPLAY_DRIVERCURRENT,
        SELECT_UI_ARRAY, // 当前所选择的ui名字，对应tsxml 里面的value 字段
        SELECT_UI,// 当前选择的UI
        RADIO_SCAN_TYPE,
        FY1_BT_LOGO_SELECT,//是否以BHD开头的车标 选择对应的logo，例：使用FY1Bt_logo_EU_A7.png 还是使用FY1Bt_logo_EU_RE.png
        IS_SEPARATE_BLINK,
        CANBUS_VEHICLE_TYPE,
        DEFAULT_MULTICOLOR,
        /**
         * Its key is "debug password". The three numbered variants give "debug password1", "debug
         * password2" and "debug password3", since no underscore separates the digit.
         */
        DEBUG_PASSWORD,//codes of the debug dialog (DebugUtil): USB mode 1
        DEBUG_PASSWORD1,//USB mode 0
        DEBUG_PASSWORD2,//USB mode 1
        DEBUG_PASSWORD3,//adb over WiFi
        /**
         * New constants belong before this semicolon; inserting one earlier shifts the ordinal of
         * every constant after it, which changes the ordinal values toList hands out.
         */
        ;

        /**
         * Walks values(), which returns constants in declaration order, so each map's index in the
         * returned list equals its ordinal. The list is rebuilt on every call, and its raw List
         * return type leaves the element type to the caller.
         */
        public static List toList() {
            List<Map<String, Object>> list = Lists.newArrayList();
            for (SHARED_KEY shared_key : SHARED_KEY.values()) {
                // A fresh map per constant, holding exactly two entries: "key" with the getKey
                // string and "ordinal" with the position.
                Map<String, Object> map = new HashMap<>();
                map.put("key", shared_key.getKey());
                // ordinal() is autoboxed to an Integer because the map's values are typed as
                // Object.
                map.put("ordinal", shared_key.ordinal());
                list.add(map);
            }
            return list;
        }

        /**
         * Computed from the constant's name on each call rather than stored.
         */
        public String getKey() {

            // The pattern "_" has no special regex meaning, so every underscore becomes one space.
            // The fixed Locale.UK keeps lowercasing independent of the device locale; a Turkish
            // default, for example, would turn "I" into a dotless i and break matching. Example:
            // UPDATE_AFTER_OTA gives "update after ota".
            return name().replaceAll("_", " ").toLowerCase(Locale.UK);
        }
    }

}
