/*
 * Holds fixed Android component names (a package plus a fully qualified class) for activities,
 * services and receivers in other apps, so the rest of the program can point intents or lookups at
 * them without repeating strings. Nearly every field is a public static final ComponentName built
 * once when the class is initialized. The misc-app group is built from the shared MISC prefix, and
 * canbus_old_devices gathers a subset of the car-info activities into one array. The last field,
 * EQ, is chosen at class initialization from a shared boolean setting, so loading this class also
 * reads that setting once.
 */
package com.solvatro.midware.constant;

import android.content.ComponentName;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;

/**
 * Only static fields; initializers run top to bottom in textual order during class initialization,
 * so each array or derived field below can use the plain fields declared above it.
 */
public class SolvatroComponentName {
    /**
     * SolvatroCanbus
     */
    public static final ComponentName CanBusService = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.CanbusMsgService");

    /**
     * All canbus-app targets share the package "com.solvatro.canbus". CanBusService above is a
     * service; the rest are activities.
     */
    public static final ComponentName NewCanBusMainActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.MainActivity");
    /**
     * Building a ComponentName only stores the two strings; it does not check that the target is
     * installed, so a wrong name shows up only when an intent using it fails to resolve.
     */
    public static final ComponentName NewCanBusOriginalCarDeviceActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.OriginalCarDeviceActivity");
    /**
     * Package and class strings are matched exactly and are case-sensitive, so each one must match
     * the target app's declared component character for character.
     */
    public static final ComponentName SelectCanTypeActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.SelectCanTypeActivity");

    /**
     * Canbus-app air activity; a separate class from the TouchActivity variants in the
     * canbusairinfo package further down, which have their own package.
     */
    public static final ComponentName CanBusAirActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.AirActivity");
    /**
     * Distinct from the FordSyncActivity field further down, which names a class in the
     * canbuscarinfo package; only that other one is listed in canbus_old_devices.
     */
    public static final ComponentName CanBusFordSyncActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.FordSyncActivity");
    public static final ComponentName NewCanbusOnStarActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.OnStarActivity");
    /**
     * The class string is TirePressureActivity although the field says TireInfo; callers must go
     * by the class string.
     */
    public static final ComponentName CanbusTireInfoActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.activity.TirePressureActivity");

    /**
     * SolvatroBluteeth
     */
    public static final ComponentName BlueTeethActivity = new ComponentName("com.solvatro.bluetooth",
            "com.solvatro.bluetooth.hfp.HfpMainActivity");
    /**
     * Same package as BlueTeethActivity but a different class, so the two names never compare
     * equal.
     */
    public static final ComponentName A2dpActivity = new ComponentName("com.solvatro.bluetooth",
            "com.solvatro.bluetooth.a2dp.A2dpMainActivity");
    /**
     * Its class sits in a call sub-package and carries no Activity or Service suffix; the code
     * here does not show what kind of component it is.
     */
    public static final ComponentName BubbleCall = new ComponentName("com.solvatro.bluetooth",
            "com.solvatro.bluetooth.call.BubbleCall");

    /**
     * SolvatroCanbusAirInfo/
     */
    public static final ComponentName FordSmaxTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.FordSmaxTouchActivity");
    public static final ComponentName JeepTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.JeepTouchActivity");
    public static final ComponentName GmTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.GmTouchActivity");
    public static final ComponentName FordEdgeTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.FordEdgeTouchActivity");
    public static final ComponentName GmTouchActivityNew = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.GmTouchActivityNew");
    public static final ComponentName NissanCamera360Activity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.NissanCamera360Activity");
    public static final ComponentName FordEdgeTouchActivityNew = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.FordEdgeTouchActivityNew");
    /**
     * The only service in the canbusairinfo group, and the only component of that package left out
     * of canbus_old_devices.
     */
    public static final ComponentName CanBusAirInfoCanbusAirService = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.CanbusAirService");
    /**
     * Field name and class name differ (PsaGeneralTouchActivity); it is listed in
     * canbus_old_devices next to PsaTouchActivity, a separate class.
     */
    public static final ComponentName psaRaiseComponetName = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.PsaGeneralTouchActivity");
    public static final ComponentName PsaTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.PsaTouchActivity");
    public static final ComponentName HARVAL_H3_SIMPLE_TouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.HARVAL_H3_SIMPLE_TouchActivity");
    public static final ComponentName FordEdgeTouchActivityHiworld = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.FordEdgeTouchActivityHiworld");
    public static final ComponentName FordMondeoTouchActivityHiworld = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.FordMondeoTouchActivityHiworld");
    public static final ComponentName ThrumpchiTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.ThrumpchiTouchActivity");
    public static final ComponentName ToyotaRaiseAirInfoActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.ToyotaRaiseGeneralDualAirInfoActivity");
    /**
     * The class string begins with a lowercase letter; matching is case-sensitive, so it must stay
     * as written.
     */
    public static final ComponentName TOYOTA_RAISE_BinaryTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.toyotaRaiseBinaryTouchActivity");
    public static final ComponentName JeepRaiseTouchActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.JeepRaiseTouchActivity");
    public static final ComponentName HondaDaSimpleAirInfoActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.HondaDaSimpleAirInfoActivity");
    public static final ComponentName HondaCivicGeneralAirInfoActivity = new ComponentName("com.solvatro.canbusairinfo",
            "com.solvatro.canbusairinfo.activity.HondaCivicGeneralAirInfoActivity");


    /**
     * Hzbhdcanbuscarinfo
     */
    public static final ComponentName JeepCanbusCDInfoActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.jeepcarinfo.JeepCanbusCDInfoActivity");
    /**
     * The class path runs through a deeper sub-package than its neighbours; ComponentName takes
     * the full class name, so the whole path must be kept.
     */
    public static final ComponentName MzdCanbusCDInfoActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.mzd.mazda3_mazda6_2017.MzdCanbusCDInfoActivity");
    public static final ComponentName FordSyncActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.fordcarinfo.FordSyncActivity");
    public static final ComponentName GmOnStarActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.gmcarinfo.GmOnStarActivity");
    public static final ComponentName GmcOnstarAudioOnlyActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.gmcarinfo.GmcOnstarAudioOnlyActivity");
    public static final ComponentName HondaCarDeviceActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.hondacarinfo.HondaCarDeviceActivity");
    public static final ComponentName nissanCarDeviceActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.nissancarinfo.NissanCarDeviceActivity");
    public static final ComponentName canGyroInfoActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.jeepcarinfo.GyroInfoActivity");
    public static final ComponentName MazdaOldRaisePhoneAudioActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.mzd.MazdaOldRaisePhoneAudioActivity");
    /**
     * The class string ends in QzEnterCar with no Activity suffix; only the field name adds it.
     */
    public static final ComponentName QzEnterCarActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.qizhi.QzEnterCar");
    public static final ComponentName HondaCarRadioActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.hondacarinfo.HondaCarRadioActivity");

    /**
     * The app's main activity is not listed in canbus_old_devices, unlike the other activities of
     * this package.
     */
    public static final ComponentName CanbusCarInfoMainActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.MainActivity");
    /**
     * A service of the canbuscarinfo package; like the main activity above, it is left out of
     * canbus_old_devices.
     */
    public static final ComponentName CanbusCarInfoService = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.CanbusCarInfoService");
    /**
     * The class lives in a baseSample sub-package, not under ui; it is still listed in
     * canbus_old_devices.
     */
    public static final ComponentName MazdaCDdeviceActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.baseSample.BaseSampleMazdaCDInfoActivity");
    public static final ComponentName GmOnStarPhoneActivity = new ComponentName("com.solvatro.canbuscarinfo",
            "com.solvatro.canbuscarinfo.ui.gmcarinfo.GmOnStarPhoneActivity");

    /**
     * AppStart
     */
    public static final ComponentName CalCulaTor = new ComponentName("com.android.calculator2",
            "com.android.calculator2.Calculator");
    /**
     * The class name need not start with the package name; ComponentName keeps both strings
     * separately, and here the class lies outside the package's own prefix.
     */
    public static final ComponentName HandBook = new ComponentName("com.solvatro.handbook",
            "com.artifex.mupdfdemo.MuPDFActivity");
    public static final ComponentName CarLogoSelect = new ComponentName("com.solvatro.carlogoselect",
            "com.solvatro.carlogoselect.CarLogoSelectActivity");
    public static final ComponentName MediaImage = new ComponentName("com.solvatro.media", "com.solvatro.media.Image");
    /**
     * Image, Music and Video are three classes in one package, each addressed on its own.
     */
    public static final ComponentName MediaMusic = new ComponentName("com.solvatro.media", "com.solvatro.media.Music");
    public static final ComponentName MediaVideo = new ComponentName("com.solvatro.media", "com.solvatro.media.Video");
    public static final ComponentName UPDProgressActivity = new ComponentName("com.solvatro.upgrade",
            "com.solvatro.upgrade.UPDProgressActivity");
    /**
     * The '$' marks a nested class by its binary name, which is how such a component has to be
     * written here; '$' is also legal in a Java field name, hence the field's spelling.
     */
    public static final ComponentName Settings$BodaFactoryTouchLearningStep1Activity = new ComponentName(
            "com.android.settings",
            "com.android.settings.Settings$BodaFactoryTouchLearningStep1Activity");
    /**
     * Same class string as CartSettings_AppIconPicker but a different package, so the two are
     * different components and compare unequal.
     */
    public static final ComponentName AppIconPicker = new ComponentName("com.android.settings",
            "com.android.settings.solvatro.AppIconPicker");

    /**
     * SolvatroCartSetting
     */
    public static final ComponentName CartSettings_AppIconPicker = new ComponentName("com.solvatro.carsettings",
            "com.android.settings.solvatro.AppIconPicker");
    /**
     * A second picker class in the same settings package as AppIconPicker.
     */
    public static final ComponentName TTMAppIconPicker = new ComponentName("com.android.settings",
            "com.android.settings.solvatro.TTMAppIconPicker");
    public static final ComponentName SettingsAppWidgetProvider = new ComponentName("com.android.settings",
            "com.android.settings.widget.SettingsAppWidgetProvider");

    /**
     * Used as both the package and the class prefix for the misc components. Changing it moves all
     * of them at once, for example MISC + ".atv.MainActivity" gives
     * "com.solvatro.misc.atv.MainActivity". ExternalCameraMainActivity also depends on it.
     */
    public static final String MISC = "com.solvatro.misc";

    /**
     * com.solvatro.misc
     */
    public static final ComponentName SelectUiActivity = new ComponentName(MISC,
            MISC + ".select_ui.SelectUiActivity");
    /**
     * MISC and each MISC + "..." string are compile-time constants, folded into literals by the
     * compiler; code compiled against an old MISC keeps the old text until it is recompiled.
     */
    public static final ComponentName AtvMainActivity = new ComponentName(MISC,
            MISC + ".atv.MainActivity");
    public static final ComponentName DTVMainActivity = new ComponentName(MISC,
            MISC + ".dtv.DTVMainActivity");
    public static final ComponentName DvrMainActivity = new ComponentName(MISC,
            MISC + ".dvr.MainActivity");
    public static final ComponentName PreCameraMainActivity = new ComponentName(MISC,
            MISC + ".camera.PreCameraActivity");
    public static final ComponentName MiddleCameraMainActivity = new ComponentName(MISC,
            MISC + ".camera.MiddleCameraActivity");
    public static final ComponentName AuxMainActivity = new ComponentName(MISC,
            MISC + ".auxin.MainActivity");
    /**
     * Services in the misc package are named the same way as its activities; which start call fits
     * a component depends on its kind, which this class does not record.
     */
    public static final ComponentName VolumeService = new ComponentName(MISC,
            MISC + ".volume.VolumeService");
    public static final ComponentName CanbusRadarService = new ComponentName(MISC,
            MISC + ".park.CanbusRadarService");
    public static final ComponentName Launcher_Fast_Charging = new ComponentName(MISC,
            MISC + ".fast_charging.FastChargingActivity");
    /**
     * The class string is MiscTaskService, not the field's name; callers should go by the class
     * string.
     */
    public static final ComponentName OnPauseOnResumeService = new ComponentName(MISC,
            MISC + ".MiscTaskService");

    /**
     * A single-class component whose class sits directly under its package.
     */
    public static final ComponentName Disc = new ComponentName("com.solvatro.disc",
            "com.solvatro.disc.Disc");

    /**
     * The package is mixed-case, and matching is case-sensitive, so it must stay
     * "com.solvatro.ColorLed".
     */
    public static final ComponentName ColorMainActivity = new ComponentName("com.solvatro.ColorLed",
            "com.solvatro.ColorLed.MainActivity");
    /**
     * DabMainActivity and DABRadioActivity lie in different packages, so choosing between them
     * picks a different app, not just a different screen.
     */
    public static final ComponentName DabMainActivity = new ComponentName("com.ex.dabplayer.pad",
            "com.ex.dabplayer.pad.activity.MainActivity");
    public static final ComponentName DABRadioActivity = new ComponentName("com.solvatro.radio",
            "com.solvatro.radio.dab.DabActivity");
    /**
     * QzRadioActivity below has the same package and class, so the two fields name one component
     * and compare equal.
     */
    public static final ComponentName RadioActivity = new ComponentName("com.solvatro.radio",
            "com.solvatro.radio.MainActivity");
    public static final ComponentName DvrCameraActivity = new ComponentName("com.solvatro.dvr",
            "com.solvatro.dvr.CameraActivity");
    public static final ComponentName TpmsoroMainActivity = new ComponentName("com.solvatro.tpmsoro",
            "com.solvatro.tpmsoro.MainActivity");
    /**
     * A receiver in the same package as TpmsoroMainActivity and TpmsoroTpmsService; all three
     * share one package string that must stay in step.
     */
    public static final ComponentName TpmsoroBootCompleteReceiver = new ComponentName("com.solvatro.tpmsoro",
            "com.solvatro.tpmsoro.BootCompleteReceiver");
    public static final ComponentName TpmsoroTpmsService = new ComponentName("com.solvatro.tpmsoro",
            "com.solvatro.tpmsoro.TpmsService");

    public static final ComponentName EqMainActivity = new ComponentName("com.solvatro.eq",
            "com.solvatro.eq.MainActivity");

    public static final ComponentName SoundRecorder = new ComponentName("com.android.soundrecorder",
            "com.android.soundrecorder.SoundRecorder");
    public static final ComponentName Torque = new ComponentName("org.prowl.torque",
            "org.prowl.torque.landing.FrontPage");

    public static final ComponentName DspMainActivity = new ComponentName("com.solvatro.dsp",
            "com.solvatro.dsp.DspActivity");

    /**
     * Points into the system UI package, so its class path depends on the system build, not on an
     * app this program ships.
     */
    public static final ComponentName RecentMainActivity = new ComponentName("com.android.systemui",
            "com.android.systemui.recents.RecentsActivity");

    public static final ComponentName EasyConnectyActivity = new ComponentName("net.easyconn",
            "net.easyconn.ui.MainActivity");
    public static final ComponentName DualZoneActivityNew = new ComponentName("com.solvatro.backapp",
            "com.solvatro.backapp.MainActivity");
    /**
     * Identical strings to RadioActivity, so it resolves to the same activity.
     */
    public static final ComponentName QzRadioActivity = new ComponentName("com.solvatro.radio",
            "com.solvatro.radio.MainActivity");

    /**
     * A receiver in a third-party package; its class is under a receiver sub-package.
     */
    public static final ComponentName GocReceiver = new ComponentName("com.goodocom.gocsdk",
            "com.goodocom.gocsdk.receiver.GocReceiver");

    public static final ComponentName TakeScreenshotService = new ComponentName("com.android.systemui",
            "com.android.systemui.screenshot.TakeScreenshotService");

    public static final ComponentName SystemuiCanbusAirService = new ComponentName("com.android.systemui",
            "com.android.systemui.solvatro.CanbusAirService");

    /**
     * The class path (com.solvatro.mediaScanner) does not start with the package string
     * (com.solvatro.scanner); both must be kept exactly, including the capital S.
     */
    public static final ComponentName ScannerRunService = new ComponentName("com.solvatro.scanner",
            "com.solvatro.mediaScanner.service.RunService");

    /**
     * Targets a service inside the launcher package; the launcher must declare it under this exact
     * name.
     */
    public static final ComponentName OriginalScareenService = new ComponentName("com.android.launcher3",
            "com.android.launcher3.externalActivity.ReceiveDataService");

    /**
     * A third-party app's entry activity; the entries down to BHDSpeech mix third-party, platform
     * and in-house apps, all addressed the same way.
     */
    public static final ComponentName EXPLORER_APP = new ComponentName("com.estrongs.android.pop",
            "com.estrongs.android.pop.view.FileExplorerActivity");
    public static final ComponentName SWC_APP = new ComponentName("com.solvatro.swc",
            "com.solvatro.swc.MainActivity");
    public static final ComponentName PLAYSTORE_APP = new ComponentName("com.android.vending",
            "com.android.vending.AssetBrowserActivity");
    public static final ComponentName GOOGLE_EMAIL = new ComponentName("com.android.email",
            "com.android.email.activity.Welcome");
    public static final ComponentName GOOGLE_CHROME = new ComponentName("com.android.chrome",
            "com.google.android.apps.chrome.Main");
    public static final ComponentName TXZADAPTER = new ComponentName("com.txznet.smartadapter",
            "com.txznet.smartadapter.ui.MainActivity");
    /**
     * The class sits under a smartwakeup sub-package of the txznet prefix and ends in Reciver,
     * spelled so; it must match the receiver as the target app declares it.
     */
    public static final ComponentName TXZWAKEUP = new ComponentName("com.txznet.txz",
            "com.txznet.smartwakeup.receiver.BootCompletedReciver");
    public static final ComponentName BHDSpeech = new ComponentName("com.solvatro.speechrecognition",
            "com.solvatro.speechrecognition.SpeechRecognitionActivity");

    public static final ComponentName ANDROID_SETTINGS = new ComponentName("com.android.settings",
            "com.android.settings.Settings");

    /**
     * NAVI and NAVI2 differ only in sub-package (activity vs firstscreen); PA6NaviActivity below
     * repeats NAVI2's strings exactly.
     */
    public static final ComponentName NAVI = new ComponentName("com.android.launcher3",
            "com.android.launcher3.activity.NaviActivity");

    public static final ComponentName NAVI2 = new ComponentName("com.android.launcher3",
            "com.android.launcher3.firstscreen.NaviActivity");

    /**
     * Built from MISC like the block above, so changing MISC moves this component too.
     */
    public static final ComponentName ExternalCameraMainActivity = new ComponentName(MISC,
            MISC + ".camera.IrPanoramaCameraActivity");

    /**
     * SystemTimeSetActivity names a top-level class, SYSTEMTIMESETACTIVITY2 a nested one
     * (Settings$...); they are different components.
     */
    public static final ComponentName SystemTimeSetActivity = new ComponentName("com.android.settings",
            "com.android.settings.DateTimeSettingsActivity");

    public static final ComponentName SYSTEMTIMESETACTIVITY2 = new ComponentName("com.android.settings",
            "com.android.settings.Settings$DateTimeSettingsActivity");

    public static final ComponentName BLinkMain = new ComponentName("com.solvatro.blink",
            "com.solvatro.blink.WelcomeActivity");
    public static final ComponentName BLinkCarPlay = new ComponentName("com.solvatro.blink",
            "com.solvatro.blink.CarPlayActivity");
    /**
     * The class string is spelled AndroidAutoActivty; it must match the target as written.
     */
    public static final ComponentName BLinkAAuto = new ComponentName("com.solvatro.blink",
            "com.solvatro.blink.AndroidAutoActivty");
    /**
     * Same package as ColorMainActivity, but the class lies under com.solvatro.multicolor; the
     * mixed-case package string must stay as written.
     */
    public static final ComponentName ColorLedPaletteActivity = new ComponentName("com.solvatro.ColorLed",
            "com.solvatro.multicolor.MulticolorActivity");
    /**
     * A third-party app's splash activity, reached by its package and full class name.
     */
    public static final ComponentName ZlinkActivity = new ComponentName("com.zjinnova.zlink",
            "com.zjinnova.zlink.main.view.SplashActivity");

    public static final ComponentName PA6NaviActivity = new ComponentName("com.android.launcher3",
            "com.android.launcher3.firstscreen.NaviActivity");
    public static final ComponentName PA6SettingActivity = new ComponentName("com.android.settings",
            "com.android.settings.solvatro.a6.A6SettingActivity");
    /**
     * The sub-package is _283 because a Java package segment cannot begin with a digit; the four
     * PA6 canbus fields share the com.solvatro.canbus package and this path.
     */
    public static final ComponentName PA6CanbusSettingActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.car_cus._283.MainActivity");
    public static final ComponentName PA6SmartSettingActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.car_cus._283.smart.SmartPowerActivity");
    public static final ComponentName PA6SAirActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.car_cus._283.activity.AirActivity");
    /**
     * AirCleanActivity sits beside the _283 AirActivity, not beside CanBusAirActivity higher up,
     * which is in the plain activity sub-package.
     */
    public static final ComponentName PA6SAirCleanActivity = new ComponentName("com.solvatro.canbus",
            "com.solvatro.canbus.car_cus._283.activity.AirCleanActivity");

    /**
     * Holds 31 entries: every activity of the canbusairinfo package (18) and every canbuscarinfo
     * activity except CanbusCarInfoMainActivity (13); no services. Entries are plain field
     * references, so the array must stay after those fields, since Java rejects a simple-name
     * forward reference in a static initializer.
     */
    public static final ComponentName[] canbus_old_devices = {
            FordSmaxTouchActivity,
            JeepTouchActivity,
            GmTouchActivity,
            FordEdgeTouchActivity,
            GmTouchActivityNew,
            NissanCamera360Activity,
            FordEdgeTouchActivityNew,
            psaRaiseComponetName,
            PsaTouchActivity,
            HARVAL_H3_SIMPLE_TouchActivity,
            FordEdgeTouchActivityHiworld,
            FordMondeoTouchActivityHiworld,
            ThrumpchiTouchActivity,
            ToyotaRaiseAirInfoActivity,
            TOYOTA_RAISE_BinaryTouchActivity,
            JeepRaiseTouchActivity,
            HondaDaSimpleAirInfoActivity,
            HondaCivicGeneralAirInfoActivity,
            JeepCanbusCDInfoActivity,
            MzdCanbusCDInfoActivity,
            FordSyncActivity,
            GmOnStarActivity,
            GmcOnstarAudioOnlyActivity,
            HondaCarDeviceActivity,
            nissanCarDeviceActivity,
            canGyroInfoActivity,
            MazdaOldRaisePhoneAudioActivity,
            QzEnterCarActivity,
            HondaCarRadioActivity,
            MazdaCDdeviceActivity,
            GmOnStarPhoneActivity
    };

    /**
     * Runs last during class initialization, so both candidates are already set; DspMainActivity
     * is picked when the IS_DSP shared bool is true, otherwise EqMainActivity. The choice is made
     * once per class load, and later changes to the setting do not update it. Reading any
     * non-constant field here starts initialization and so this SettingManager call; if it throws,
     * the class fails with ExceptionInInitializerError, and later uses get NoClassDefFoundError.
     */
    public static final ComponentName EQ = SettingManager.getInstance().getSharedBool(BHDAndroidConfigXML.SHARED_KEY.IS_DSP.getKey()) ?
            DspMainActivity : EqMainActivity;
}
