/*
 * Tracks which outside processes are playing audio, turns that into an app-audio bitmask for the
 * channel manager, and mutes or fades the music and system streams. Broadcasts about AudioTrack,
 * MediaPlayer and navigation changes feed switchAudio. It keeps three ProcessManager lists and
 * sets or clears MIX_AUDIO_NAVI and MIX_AUDIO_APP in the static mAppStatus. Starts are pushed to
 * MediaChannelsUpdate at once and stops one second later. Settings observers on the top-activity
 * and white-list keys re-run syncAPPStatus, and three mute flags decide through syncSetMusicMute
 * whether music fades to zero or back to its saved level. init() must follow the constructor,
 * because it assigns audioManager and the lists the handlers use.
 */
package com.solvatro.midware.misc;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.solvatro.midware.OriginalScreen.OriginalScreenVolumeMng;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.audio.CompInterface;
import com.solvatro.midware.bluetooth.BluetoothService;
import com.solvatro.midware.constant.ServiceConstants;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.setting.SettingService;
import com.solvatro.midware.sourceManager.AppSwitcher;
import com.solvatro.midware.sourceManager.MediaChannelsUpdate;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.orginalScreen.QzOringinalScreenCmdSnd;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.sourceswitch.SourceSwitchManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.midwareproxy.utils.NaviUtils;
import com.solvatro.midwareproxy.utils.SystemUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Other classes read navigation and mute state through the static accessors without holding an
 * instance; the static fields are shared by every instance.
 */
public class SysAudioService {

    private static final String TAG = "SysAudioService";

    private Context mContext;
    private ActivityManager mActivityManager;

    /**
     * Assigned only in init(), so it is null until init() has run.
     */
    private AudioManager audioManager;

    /**
     * Actions handled by mSysAudioBroadcastReceiver. The two play-changed actions carry
     * processName and isPlay extras, NAVI_CHANGED carries naviPackageName, and the source change
     * carries toSourceID.
     */
    private static final String AUDIO_TRACK_PLAY= "android.intent.action.AUDIO_TRACK_PLAY_CHANGED";
    private static final String MEDIA_PLAYER_PLAY = "android.intent.action.MEDIA_PLAYER_PLAY_CHANGED";
    private static final String NAVI_CHANGED = "com.solvatro.action.NAVI_CHANGED";
    private static final String SOURCE_REAL_CHANGE_ACTION = "com.solvatro.action.sourcerealchange";

    /**
     * what codes for mHandler.
     */
    private static final int MSG_EXIT_NAVI = 0;
    private static final int MSG_SET_AUDIO_STATUS = 1;
    private static final int MSG_NAVI_UNMUTE = 2;
    private static final int MSG_SCAN_NAVI_PEOCESS = 3;
    private static final int MSG_SCAN_MEDIA_PROCESS = 4;
    private static final int MSG_VOLUMN_SLOW_DOWN = 5;
    private static final int MSG_VOLUMN_SLOW_UP = 6;
    private static final int MSG_VOLUMN_TO_SLOW = 7;//缓慢变化

    /**
     * Milliseconds to wait before a stop takes effect (navigation exit, deferred status push) and
     * before the first process scan after a start.
     */
    private static final int EXIT_DELAY_TIME = 1000;

    /**
     * Bits of mAppStatus. MIX_AUDIO_NAVI is set while any navigation process plays, and
     * MIX_AUDIO_APP while third-party app audio is to be mixed in; both together give 0x22.
     */
    private static final int MIX_AUDIO_NAVI = 0x02;
    private static final int MIX_AUDIO_APP = 0x0020;
    /**
     * Static so that tempreleaseMCU_NAVI_STATUS and resendMCU_AppStatus can send it; written only
     * by switchAudio and syncAPPStatus.
     */
    private static int mAppStatus;

    /**
     * Cache of the top-activity setting, split on ':;:' into package and activity. A failed split
     * keeps the values from the previous call.
     */
    private String mUIpackagename = "";
    private String mUIActivityName = "";
    private String mUIpackagenameAndActivityName = "";
    /**
     * The only navigation package for which getNaviTtsEngin looks up a TTS engine.
     */
    private static final String SYGIC_NAVI = "com.sygic.aura";

    /**
     * playType tags passed to switchAudio, also used as ProcessManager types; they choose which
     * list syncAppAudioChange adds to or removes from.
     */
    private static final String TPPE_FROMMNAVI = "TPPE_FROMMNAVI";
    private static final String TPPE_FROMMEDIA = "TPPE_FROMMEDIA";
    private static final String TPPE_FROMAUDIOTRACK = "TPPE_FROMAUDIOTRACK";
    /**
     * The three mute requests OR-ed by syncSetMusicMute; any one of them being true fades the
     * music stream to zero.
     */
    private static boolean GocBTPhoneSetMusicMute = false;
    private static boolean NaviSetMusicMute = false;
    private static boolean NoMPUSourcesNoAPPStatusHasNaviMusicMute = false;
    /**
     * Settings.System key holding ':;:'-separated names whose playing audio always counts as app
     * audio, whatever is on screen.
     */
    private String KEY_FORCE_BACKPLAYAUDIO_THRIDAPP_WHITE_LIST = "KEY_FORCE_BACKPLAYAUDIO_THRIDAPP_WHITE_LIST";
    private ArrayList<String> mforceBackPlayAudioWhiteList = new ArrayList<>();

    /**
     * Activity or package substrings of built-in source screens; when the top activity matches
     * one, checkAppStatus clears MIX_AUDIO_APP.
     */
    private String[] mSourceAudioActivitynameArray = new String[]{"com.solvatro.radio",
            "com.solvatro.misc.auxin.MainActivity",
            "com.solvatro.misc.dtv.DTVMainActivity",
            "com.solvatro.misc.dvr.MainActivity",
            "com.solvatro.misc.atv.MainActivity",
            "com.solvatro.disc",
            //右屏黑名单 黑科技
            "com.solvatro.canbuscarinfo.ui.hondacarinfo.HondaCarDeviceActivity",
            "com.solvatro.canbuscarinfo.ui.hondacarinfo.HondaCarRadioActivity",
            "com.solvatro.canbuscarinfo.ui.fordcarinfo.FordSyncActivity",
            "com.solvatro.canbuscarinfo.ui.gmcarinfo.GmOnStarActivity"

    };
    /**
     * Top-UI substrings that make checkAppToNormalSource request NORMAL_SOURCE for the front seat.
     */
    private String[] mSourceAudioActivityToNormalAudio = new String[]{ "com.lara.android.youtube", "com.google.android.youtube",
            "org.xbmc.kodi.Main",
            "com.zoulou.dab",
            "com.ex.dabplayer",
            "com.spotify.music",
            "com.tencent.qqmusic",
            "cn.kuwo.player",
            "cn.kuwo.kwmusichd",
            "com.qiyi.video.pad",
            "com.ss.android.ugc.aweme",
            "cn.kuwo.kwmusiccar.RatCrack",
            "com.jetappfactory.jetaudio"
    };
    private static final String JETAUDIO = "com.jetappfactory.jetaudio";
    /**
     * Process substrings that trigger the same NORMAL_SOURCE request as soon as they start
     * playing; checked from syncAppAudioChange.
     */
    private String[] mSourceAudioPlayToNormalAudio = new String[]{ "com.android.chrome"
    };

    /**
     * Registered without a Handler, so onReceive runs on the main looper like mHandler and the
     * observers. Every branch ends in switchAudio or a flag update.
     */
    private BroadcastReceiver mSysAudioBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(AUDIO_TRACK_PLAY)) {
                String processName = intent.getStringExtra("processName");
                boolean isPlay = intent.getBooleanExtra("isPlay", false);
                SolvatroLog.d(TAG, "[" + action + "] " + processName + ", " + isPlay);
                // A missing isPlay extra defaults to false and is handled as a stop.
                switchAudio(processName, isPlay, TPPE_FROMAUDIOTRACK);
            } else if (action.equals(MEDIA_PLAYER_PLAY)) {
                String processName = intent.getStringExtra("processName");
                boolean isPlay = intent.getBooleanExtra("isPlay", false);
                SolvatroLog.d(TAG, "[" + action + "] " + processName + ", " + isPlay);
                switchAudio(processName, isPlay, TPPE_FROMMEDIA);
            } else if (action.equals(NAVI_CHANGED)) {
                String processName;
                // the same with others, when previous navi is stopped after current navi is started,
                // previous navi will be regarded as playing status, so we should consider previous navi stop event.
                if (mNaviProcess != null) {
                    processName = mNaviProcess;
                    switchAudio(processName, false, TPPE_FROMMNAVI);
                }

                // The new navigation package is also sent a stop, so any stale entry for it is
                // dropped and the NAVI bit is derived again from what still plays.
                processName = intent.getStringExtra("naviPackageName");
                QzOringinalScreenCmdSnd.getInstance().setNaviPackageName(context, processName);
                switchAudio(processName, false, TPPE_FROMMNAVI);
                mNaviProcess = processName;
                ServiceUtils.setAndroidOSProperties("persist.sys.navi.name", mNaviProcess);
                // Recomputed on every change; it is empty unless the new package equals
                // SYGIC_NAVI.
                mNaviTtsEngin = getNaviTtsEngin(mNaviProcess);
                SolvatroLog.e(TAG, "mNaviProcess = " + mNaviProcess + ", mNaviTtsEngin = " + mNaviTtsEngin);
            } else if (action.equals(SOURCE_REAL_CHANGE_ACTION)) {
            	//com.solvatro.action.sourcerealchange
                String dstSourceID = intent.getExtras().getString("toSourceID");
                // A missing toSourceID leaves isInRadioSource unchanged. Only the exact id "FM"
                // sets it, and any other id clears it.
                if (dstSourceID != null) {
                    if (dstSourceID.equals("FM")) {
                        isInRadioSource = true;
                    } else {
                        isInRadioSource = false;
                    }
                }
            }
        }
    };

    /**
     * Package of the current navigation app. isNaviProcess matches any process whose name contains
     * it.
     */
    private String mNaviProcess;
    private String mNaviTtsEngin;
    /**
     * Set on the first navigation start that changes the status, and cleared by MSG_EXIT_NAVI one
     * second after the last navigation process stops.
     */
    private static boolean isNaviAudio = false;
    /**
     * 是否是收音机源
     */
    private static boolean isInRadioSource = false;
    private String a4CurrentSourcePkg = "";
    /**
     * Created in init(). Each list holds unique process names, and its type is the playType its
     * scan passes when it reports a dead process.
     */
    private ProcessManager naviProcessManager;
    private ProcessManager media_appProcessManager;
    private ProcessManager audiotrack_appProcessManager;

    public SysAudioService(Context context) {
        mContext = context;
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Starts the once-a-second music-volume loop after 20 ms, using what 0 from a blank
        // obtained message. The loop can reach audioManager, which only init() assigns, so init()
        // has to run before then.
        mMusicVolumeHandler.sendEmptyMessageDelayed(mMusicVolumeHandler.obtainMessage().what, 20);

        // getInt returns 0 when the key is absent, so a missing saved volume and a zero saved
        // volume are both reset to 12. The unmute paths restore these saved values.
        int system = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", 0);
        int systemvol = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", 0);
        if (system == 0) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", 12);
        }
        if (systemvol == 0) {
            Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", 12);
        }
    }

    /**
     * True when the process name contains the top package; for example "com.x:service" matches top
     * package "com.x". An empty top package gives false. A null setting makes split throw, which
     * is caught, and the previous package is then reused.
     */
    private boolean adjustprocessis_topUI(String processName) {
        mUIpackagenameAndActivityName = Settings.System.getString(
                mContext.getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME);
        try {
            mUIpackagename = mUIpackagenameAndActivityName.split(":;:")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.i(TAG, "UIpackagename:" + mUIpackagename);

        if (mUIpackagename != null && !"".equals(mUIpackagename)) {
            if (processName.contains(mUIpackagename)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Derives a new status from argAppStatus by changing only MIX_AUDIO_APP. A white-list hit
     * forces the bit on. Otherwise a built-in source screen on top forces it off. Otherwise the
     * bit is set only if the top package is among the playing processes, or if both play lists are
     * non-empty while the front source is on channel 20. In every other case the input is returned
     * unchanged.
     */
    private int checkAppStatus(int argAppStatus) {
        mUIpackagenameAndActivityName = Settings.System.getString(
                mContext.getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME);
        SolvatroLog.i(TAG, "checkAppStatus----mUIpackagenameAndActivityName：" + mUIpackagenameAndActivityName);
        // While exactly this mirror activity string is on top, each running process with the
        // render name is reported as a media start, so its audio is tracked even without a play
        // broadcast.
        if ("net.easyconn:;:net.easyconn.MirrorWiFiActivity".equals(mUIpackagenameAndActivityName)) {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appList = manager.getRunningAppProcesses();//获取运行的进程列表
            ActivityManager.RunningAppProcessInfo info;
            for (int i = 0; i < appList.size(); i++) {
                info = appList.get(i);
                if ("net.easyconn:media_render".equals(info.processName)) {
                    switchAudio("net.easyconn:media_render", true, TPPE_FROMMEDIA);
                    SolvatroLog.d(TAG, "ui__check switchAudio net.easyconn:media_render true");
                }
            }
        }
        // A string without ':;:' throws on index 1 after the package has been set. The exception
        // is caught and mUIActivityName keeps its previous value.
        try {
            mUIpackagename = mUIpackagenameAndActivityName.split(":;:")[0];
            mUIActivityName = mUIpackagenameAndActivityName.split(":;:")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mUIpackagename != null && !"".equals(mUIpackagename)) {
            if (mUIActivityName == null) {
                return argAppStatus;
            }

            // Runs before the status checks and may switch the front seat to NORMAL_SOURCE as a
            // side effect.
            if (isneedcheckAppToNormalSource()) {
                checkAppToNormalSource(mUIpackagenameAndActivityName);
            }

            if (isappProcessinWhiteList()) {
                SolvatroLog.i(TAG, "isappProcessinWhiteList");
            } else {
                // A true result means the top activity is a built-in source screen, or the A2DP
                // screen while Bluetooth is not on channel 20, so app audio is dropped.
                if (isActivity_Notin_MPU_SOURCE(mUIActivityName)) {
                    return argAppStatus & (~MIX_AUDIO_APP);
                }

                if (isUIpackagenamehasinappProcess(mUIpackagename)) {
                    SolvatroLog.i(TAG, "isUIpackagenamehasinappProcess");
                } else if (ishasPlayProcessinMPU_SOURCE()) {
                    SolvatroLog.i(TAG, "ishasPlayProcessinMPU_SOURCE");
                } else {
                    return argAppStatus;
                }
            }

            argAppStatus |= MIX_AUDIO_APP;
        }
        return argAppStatus;
    }

    /**
     * False only when the device info string contains "IL1"; those devices skip the top-UI
     * NORMAL_SOURCE switch.
     */
    private boolean isneedcheckAppToNormalSource() {
        String deviceInfo;
        deviceInfo = Util.getDeviceInfo();
        if (deviceInfo.contains("IL1")) {
            return false;
        }
        return true;
    }

    /**
     * Matches the "package:;:activity" string by substring against
     * mSourceAudioActivityToNormalAudio. On a hit it requests NORMAL_SOURCE for the front seat,
     * unless that is already the current valid source. Source-manager exceptions are caught and
     * logged, so the status check goes on.
     */
    private void checkAppToNormalSource(String processName) {
        boolean needtoNormalSource = false;
        try {
            for (int i = 0; i < mSourceAudioActivityToNormalAudio.length; i++) {
                if (processName.contains(mSourceAudioActivityToNormalAudio[i])) {
                    needtoNormalSource = true;
                    break;
                }
            }
            channelManagerDef.MEDIA_SOURCE_ID srcID = SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
            Log.d(TAG, "MEDIA_SOURCE_ID:" + srcID + "  needtoNormalSource:" + needtoNormalSource);
            if (needtoNormalSource && srcID != channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE) {
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same request as checkAppToNormalSource, but is keyed on the playing process name
     * and mSourceAudioPlayToNormalAudio. It runs on every non-navigation play start.
     */
    private void checkAppToNormalSourcecheckAudio(String processName) {
        boolean needtoNormalSource = false;
        try {
            for (int i = 0; i < mSourceAudioPlayToNormalAudio.length; i++) {
                if (processName.contains(mSourceAudioPlayToNormalAudio[i])) {
                    needtoNormalSource = true;
                    break;
                }
            }
            channelManagerDef.MEDIA_SOURCE_ID srcID = SourceSwitchManager.getSourceSwitchManager().getCurrentValidSource(channelManagerDef.SEAT_TYPE.front_seat);
            Log.d(TAG, "MEDIA_SOURCE_ID:" + srcID + "  needtoNormalSource:" + needtoNormalSource);
            if (needtoNormalSource && srcID != channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE) {
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the navigation launch intent URI from the "car_navi_intent" setting and returns the
     * package of its component. The result is empty when the setting is missing, empty or cannot
     * be parsed.
     */
    private String getNaviProcess() {
        Intent i = null;
        String naviIntentUri = Settings.System.getString(mContext.getContentResolver(), "car_navi_intent");
        if (naviIntentUri == null || naviIntentUri.equals("")) {
        //intent:com.google.android.maps.MapsActivity#Intent;action=com.google.android.maps.LAUNCH_MAP;category=android.intent.category.DEFAULT;package=com.google.android.apps.maps;end
            return "";
        }
        try {
            // Flag 0 parses with default rules; a URISyntaxException leaves i null, which returns
            // an empty name.
            i = Intent.parseUri(naviIntentUri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (i == null) {
            return "";
        }

        return i.getComponent().getPackageName();
    }

    /**
     * Creates a TextToSpeech instance only for SYGIC_NAVI and returns its current engine package,
     * so that engine's playback also counts as navigation. Every other package gets an empty
     * engine name.
     */
    private String getNaviTtsEngin(String naviPackage) {
        if (naviPackage.equals(SYGIC_NAVI)) {
            return new TextToSpeech(mContext, null).getCurrentEngine();
        }
        return "";
    }

    public static boolean isNaviAudio() {
        return isNaviAudio;
    }

    /**
     * Two fixed process names always count as navigation. Otherwise a process counts when its name
     * contains mNaviProcess (for example "pkg:tts" contains "pkg") or equals the cached TTS
     * engine. With no navigation package set, only the fixed names match.
     */
    private boolean isNaviProcess(String processName) {
        if ("com.google.android.tts".equals(processName)) {
            return true;
        }
        if("blink.navi".equals(processName)){
        	return true;
        }
        if (mNaviProcess == null || "".equals(mNaviProcess)) {
            return false;
        }

        return processName.contains(mNaviProcess) || processName.equals(mNaviTtsEngin);
    }

    public static boolean isNaviSetMusicMute() {
        return NaviSetMusicMute;
    }

    public static boolean isGocBTPhoneSetMusicMute() {
        return GocBTPhoneSetMusicMute;
    }

    /**
     * Central update for one start or stop event. Processes whose names contain com.solvatro or
     * com.goodocom.gocsdk are ignored. A navigation process updates naviProcessManager and the
     * NAVI bit; anything else goes through syncAppAudioChange. When the result differs from
     * mAppStatus, a start is pushed to MediaChannelsUpdate at once, and a stop one second later
     * through MSG_SET_AUDIO_STATUS.
     */
    private void switchAudio(String processName, boolean isPlay, String playType) {
        SolvatroLog.d(TAG, isPlay + " , switchAudio : " + processName);
        if (processName.contains("com.solvatro")) {
            return;
        }
        if (processName.contains("com.goodocom.gocsdk")) {
            return;
        }

        int status = mAppStatus;

        if (isNaviProcess(processName)) {
            if (isPlay) {
                // The NAVI bit is set on every navigation start, but a scan is scheduled only when
                // the process is newly added, so repeated start events do not stack scans.
                status |= MIX_AUDIO_NAVI;
                if (naviProcessManager.add(processName)) {
                    SolvatroLog.i(TAG, "NAVI add: " + processName);
                    mHandler.sendEmptyMessageDelayed(MSG_SCAN_NAVI_PEOCESS, EXIT_DELAY_TIME);
                }
            } else {
                if (naviProcessManager.remove(processName)) {
                    SolvatroLog.i(TAG, "NAVI remove: " + processName);
                    // The bit clears only when the last navigation process stops. MSG_EXIT_NAVI
                    // then ends navigation audio after EXIT_DELAY_TIME, unless a navigation start
                    // removes the message first.
                    if (naviProcessManager.isEmpty()) {
                        status &= (~MIX_AUDIO_NAVI);
                        mHandler.sendEmptyMessageDelayed(MSG_EXIT_NAVI, EXIT_DELAY_TIME);
                        mHandler.removeMessages(MSG_SCAN_NAVI_PEOCESS);
                        SolvatroLog.i(TAG, "NAVI stop: " + processName);
                    }
                }
            }
        } else {//非导航
            status = syncAppAudioChange(isPlay, processName, status, playType);
            SolvatroLog.i(TAG, "syncAppAudioChange status:" + status);
        }

        // Nothing is pushed when the status is unchanged, for example when a second app starts
        // while MIX_AUDIO_APP is already set.
        if (status != mAppStatus) {
            SolvatroLog.i(TAG, "+++++++++ setAppAudio : " + status);

            if (isPlay) {
                // Drops a pending delayed push from an earlier stop; the push below already
                // carries the new status.
                mHandler.removeMessages(MSG_SET_AUDIO_STATUS);

                if (isNaviProcess(processName)) {
                    mHandler.removeMessages(MSG_EXIT_NAVI);

                    // isNaviAudio and the navigation report change only on the first start after
                    // navigation audio has ended.
                    if (!isNaviAudio) {
                        isNaviAudio = true;
                        reportQzNaviStatus((byte) 1);
                        check_NoMPUSourcesNoAPPStatusHasNaviMusicMuteStatus();
                    }

                    // Music is muted under navigation only when neither isSaleInside nor the
                    // sound-mix setting holds. With isSaleInside, the unmute path later scales
                    // music by the mix value.
                    if(Util.isSaleInside(mContext)) {
                        Log.d(TAG, "isSaleInside setNaviSetMusicMute ");
                        setNaviSetMusicMute(false);
                    } else if (SettingManager.getInstance().getIsSoundMix()) {
                        setNaviSetMusicMute(false);
                    } else {
                        setNaviSetMusicMute(true);
                    }

                    SolvatroLog.i(TAG, "NAVI play: " + processName);
                }

                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(status);
            } else {
                // A start within EXIT_DELAY_TIME removes this message before it runs.
                mHandler.sendEmptyMessageDelayed(MSG_SET_AUDIO_STATUS, EXIT_DELAY_TIME);
            }

            // Updated in both branches, so the delayed push reads the latest value when it fires.
            mAppStatus = status;
        }
    }

    /**
     * Broadcasts the navigation state (1 on start, 0 on end), but only on devices whose info
     * string contains "O71".
     */
    private void reportQzNaviStatus(byte value) {
        if (Util.getDeviceInfo().contains("O71"))
        {
            Intent i = new Intent();
            i.setAction("action_qz_oringinal_screen_rep_navi_status");
            i.putExtra("qz_navi_status", value);
            mContext.sendBroadcast(i);
        }
    }

    /**
     * Ordered list of unique process names for one playType. add and remove compare names exactly,
     * while packagecontaimelist matches by substring. scanRunningProcess drops dead entries by
     * routing them through switchAudio.
     */
    class ProcessManager {
        private ArrayList<String> mList;
        private String type = null;

        public ProcessManager(String type) {
            mList = new ArrayList<String>();
            this.type = type;
        }

        /**
         * Returns false for a name that is already present, so callers act only on the first add.
         */
        public boolean add(String processName) {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if (mList.get(i).equals(processName)) {
                    return false;
                }
            }

            return mList.add(processName);
        }

        public boolean isEmpty() {
            return mList.isEmpty();
        }

        /**
         * True when any stored name contains the argument; for example, stored "com.x:player"
         * matches "com.x".
         */
        public boolean packagecontaimelist(String processName) {
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if (mList.get(i).contains(processName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Removes the first exact match and reports whether one was found; callers change status
         * only on true.
         */
        public boolean remove(String processName) {
            Iterator<String> iterator = mList.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (item.equals(processName)) {
                    iterator.remove();
                    return true;
                }
            }

            return false;
        }

        /**
         * Takes one snapshot of running process names and treats every stored entry missing from
         * it as stopped. The "blink.navi" entry is kept even when it is not listed.
         */
        private void scanRunningProcess() {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
            List<String> runningPackages = new ArrayList<String>();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appList) {
                runningPackages.add(appProcessInfo.processName);
            }

            // switchAudio may remove the stopped entry from mList, so the index only advances when the entry stays
            for (int i = 0; i < mList.size(); ) {
                SolvatroLog.d("zzzzzz", type+" "+mList.get(i));
                if (!runningPackages.contains(mList.get(i))&&!"blink.navi".equals(mList.get(i))) {
                    int sizeBefore = mList.size();
                    // switchAudio routes by process name, not by this list. A navigation entry
                    // whose package no longer matches isNaviProcess goes to the app lists and
                    // stays here, and the size check then moves the loop on.
                    switchAudio(mList.get(i), false, type);
                    if (mList.size() == sizeBefore) {
                        i++;
                    }
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Updates the media or audio-track list for a non-navigation process and returns status with
     * MIX_AUDIO_APP set or cleared. A start is always recorded, but the bit is set only if a
     * white-listed package is playing or the process belongs to the top package. A stop clears the
     * bit only when both lists are empty, so an app playing through both a MediaPlayer and an
     * AudioTrack keeps it until both stop.
     */
    private int syncAppAudioChange(boolean isPlay, String processName, int status, String playType) {
        if (isPlay) {
            checkAppToNormalSourcecheckAudio(processName);
            if (playType.equals(TPPE_FROMAUDIOTRACK)) {
                SolvatroLog.i(TAG, "APP add: " + processName);
                audiotrack_appProcessManager.add(processName);
                // Scheduled on every start, duplicates included. The scan then reschedules itself
                // while either list has entries.
                mHandler.sendEmptyMessageDelayed(MSG_SCAN_MEDIA_PROCESS, EXIT_DELAY_TIME);
            } else {
                SolvatroLog.i(TAG, "APP add: " + processName);
                media_appProcessManager.add(processName);
                mHandler.sendEmptyMessageDelayed(MSG_SCAN_MEDIA_PROCESS, EXIT_DELAY_TIME);
            }
            if (isappProcessinWhiteList()) {
                SolvatroLog.i(TAG, "isappProcessinWhiteListtrue");
            } else if (adjustprocessis_topUI(processName)) {
                SolvatroLog.i(TAG, "adjustprocessis_topUItrue");
            } else {
                return status;
            }

            status |= MIX_AUDIO_APP;
        } else {
            // A stop must come with the same playType as its start, because only the matching list
            // is searched.
            if (playType.equals(TPPE_FROMAUDIOTRACK)) {
                if (audiotrack_appProcessManager.remove(processName)) {
                    SolvatroLog.i(TAG, "APP remove: " + processName);
                    if (media_appProcessManager.isEmpty() && audiotrack_appProcessManager.isEmpty()) {
                        status &= (~MIX_AUDIO_APP);
                        mHandler.removeMessages(MSG_SCAN_MEDIA_PROCESS);
                    }
                }
            } else {
                if (media_appProcessManager.remove(processName)) {
                    SolvatroLog.i(TAG, "APP remove: " + processName);
                    if (media_appProcessManager.isEmpty() && audiotrack_appProcessManager.isEmpty()) {
                        status &= (~MIX_AUDIO_APP);
                        mHandler.removeMessages(MSG_SCAN_MEDIA_PROCESS);
                    }
                }
            }
        }

        return status;
    }


    /**
     * True when the activity string is a built-in source screen. The A2DP activity counts only
     * while Bluetooth audio is not on channel 20; any other name counts when it contains an entry
     * of mSourceAudioActivitynameArray.
     */
    private boolean isActivity_Notin_MPU_SOURCE(String processName) {
        int i;
        if (processName.contains("com.solvatro.bluetooth.a2dp.A2dpMainActivity")) {
            // 20: audio channel of the MPU source
            if (20 == BluetoothService.getAudioChannel()) {
                return false;
            } else {
                return true;
            }
        } else {
            for (i = 0; i < mSourceAudioActivitynameArray.length; i++) {
                if (processName.contains(mSourceAudioActivitynameArray[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds the white list from the setting by splitting on ':;:' and skipping empty parts. The
     * list is cleared first, so a missing setting leaves it empty.
     */
    private void initAudioWhiteList() {
        mforceBackPlayAudioWhiteList.clear();
        String processName = Settings.System.getString(
                mContext.getContentResolver(), KEY_FORCE_BACKPLAYAUDIO_THRIDAPP_WHITE_LIST);
        if (processName == null) {
            return;
        }
        String[] prcnamearray = processName.split(":;:");
        int i;
        for (i = 0; i < prcnamearray.length; i++) {
            if (prcnamearray[i] == null || "".equals(prcnamearray[i])) {
                continue;
            }
            mforceBackPlayAudioWhiteList.add(prcnamearray[i]);
        }
    }

    /**
     * True when any process in the media or audio-track lists contains a white-list entry.
     */
    private boolean isappProcessinWhiteList() {
        for (String process : mforceBackPlayAudioWhiteList) {
            // if add "" will not add anything in list
            if (process.equals("")) {
                return false;
            }
            if (isUIpackagenamehasinappProcess(process)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Substring test of the argument against both play lists; used for the top package and for
     * white-list entries.
     */
    private boolean isUIpackagenamehasinappProcess(String packageName) {
        boolean isinsourcearrayprocess = false;
        SolvatroLog.i(TAG, "isUIpackagenamehasinappProcess---mUIpackagename2:" + packageName);
        if (media_appProcessManager.packagecontaimelist(packageName) || audiotrack_appProcessManager.packagecontaimelist(packageName)) {
            isinsourcearrayprocess = true;
        }
        return isinsourcearrayprocess;
    }

    /**
     * Requires both lists to be non-empty, not just one, and the current front source to map to
     * audio channel 20.
     */
    private boolean ishasPlayProcessinMPU_SOURCE() {
        SolvatroLog.i(TAG, "ishasPlayProcessinMPU_SOURCE-");
        if(!media_appProcessManager.isEmpty() && !audiotrack_appProcessManager.isEmpty() && (20 == MediaChannelsUpdate.getMediaChannelsUpdateInstance().mapPlaySource2AudioChannelId(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID()))) {
            SolvatroLog.i(TAG, "ishasPlayProcessinMPU_SOURCE---true");
            return true;
        }
        SolvatroLog.i(TAG, "ishasPlayProcessinMPU_SOURCE---false");
        return false;
    }

    /**
     * True when the top-UI string contains "zlink".
     */
    private boolean isCarplayUIpackage(String UIpackageName) {
        String UIpackagenameandkey = "zlink";
        return UIpackageName.contains(UIpackagenameandkey);
    }

    /**
     * Main-looper handler for delayed state changes, the periodic process scans and the volume
     * fade; its cases run one at a time on that thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends navigation audio: clears the flag, reports 0, recomputes the combined mute
                // flag and lifts the navigation mute, which can schedule the 500 ms unmute.
                case MSG_EXIT_NAVI: {
                    isNaviAudio = false;
                    reportQzNaviStatus((byte) 0);
                    check_NoMPUSourcesNoAPPStatusHasNaviMusicMuteStatus();

                    setNaviSetMusicMute(false);
                    break;
                }
                // Sends the status current when the message is handled, not the status at the time
                // it was scheduled.
                case MSG_SET_AUDIO_STATUS: {
                    MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(mAppStatus);
                    break;
                }
                case MSG_NAVI_UNMUTE: {
                    CompInterface mAudioSourceManager = AudioSourceManager.getManager();
                    mAudioSourceManager.gpioMute(4);
                    break;
                }
                // Repeats every second while any navigation entry remains; switchAudio removes
                // this message when the last navigation process stops.
                case MSG_SCAN_NAVI_PEOCESS: {
                    naviProcessManager.scanRunningProcess();
                    if (!naviProcessManager.isEmpty()) {
                        mHandler.sendEmptyMessageDelayed(MSG_SCAN_NAVI_PEOCESS, 1000);
                    }
                    break;
                }
                // Scans both app lists every second until both are empty.
                case MSG_SCAN_MEDIA_PROCESS: {
                    media_appProcessManager.scanRunningProcess();
                    audiotrack_appProcessManager.scanRunningProcess();
                    if (!media_appProcessManager.isEmpty() || !audiotrack_appProcessManager.isEmpty()) {
                        mHandler.sendEmptyMessageDelayed(MSG_SCAN_MEDIA_PROCESS, 1000);
                    }
                    break;
                }
                // Moves STREAM_MUSIC one step per message toward the target in arg2: up every 50
                // ms, down every 33 ms, and straight to 0 when the target is 0. For example,
                // current 5 and target 8 give 6, 7 and 8 over three messages, and a fourth finds
                // them equal and stops. Each step reads the live volume, so a change made during
                // the fade is followed.
                case MSG_VOLUMN_TO_SLOW: {
                    int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int lastvol = msg.arg2;
                    Log.d(TAG, "MSG_VOLUMN_TO_SLOW lastvol:" + lastvol);
                    SolvatroLog.i(TAG, "current " + curVolume);
                    if (lastvol == 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    } else if (lastvol > curVolume) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume + 1, 0);
                        Message msgVolumn = new Message();
                        msgVolumn.arg2 = lastvol;
                        msgVolumn.what = MSG_VOLUMN_TO_SLOW;
                        mHandler.sendMessageDelayed(msgVolumn, 50);
                    } else if (lastvol < curVolume) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume - 1, 0);
                        Message msgVolumn = new Message();
                        msgVolumn.arg2 = lastvol;
                        msgVolumn.what = MSG_VOLUMN_TO_SLOW;
                        mHandler.sendMessageDelayed(msgVolumn, 33);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Sends mAppStatus without the NAVI bit while navigation audio is active, leaving mAppStatus
     * itself untouched so that resendMCU_AppStatus can restore it.
     */
    public static void tempreleaseMCU_NAVI_STATUS() {//导航暂时打断，释放导航状态不清除应用切源，也不清除驱鸭
        if (isNaviAudio) {
            SolvatroLog.i(TAG, "tempreleaseMCU_NAVI_STATUS ");
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(mAppStatus & (~MIX_AUDIO_NAVI));
        }
    }

    /**
     * Resends the unchanged mAppStatus, undoing tempreleaseMCU_NAVI_STATUS; both methods do
     * nothing while navigation audio is off.
     */
    public static void resendMCU_AppStatus() {
        if (isNaviAudio) {
            SolvatroLog.i(TAG, "resendMCU_AppStatus ");
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(mAppStatus);
        }
    }
    public boolean getThridAPPStatus() {
        return (mAppStatus & MIX_AUDIO_APP) == MIX_AUDIO_APP;
    }

    /**
     * Watches the top-activity setting. Each change recomputes the app status first and then
     * applies the navigation and zlink UI checks.
     */
    class SettingsValueChangeContentObserver extends ContentObserver {
        public SettingsValueChangeContentObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, "11");
            syncAPPStatus();
            checkNaviUI();
            checkCarplayUI();
        }
    }

    /**
     * 更新原生地图状态
     */
    private void checkNaviUI() {
        // Acts only while ACC is on, the unit is not powered off, or the stop-all flag is set.
        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.getACCONStatus() || !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff() || com.solvatro.midwareproxy.canbus.reportCanbus.Util.getStopAllFuncFlag(RunService.getGlobalContext())) {
            boolean isNaviProcessRunning = false;
            //判读导航进程是否在运行
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (int i = 0; i < list.size(); i++) {
                // Exact match on the process name, unlike isNaviProcess, which matches substrings.
                if (list.get(i).processName.equals(mNaviProcess)) {
                    isNaviProcessRunning = true;
                }
            }

            boolean isNaviForeground = SystemUtils.isNaviForeground(mContext, mNaviProcess);
            // If the launch-navi policy applies (always, when navigation is in the foreground, or
            // when its process runs in the background), the navigation UI is saved for power-off;
            // otherwise the navigation source is released.
            if (NaviUtils.isLunchNaviAlsways()
                    || NaviUtils.isLunchNaviInForeground(isNaviForeground)
                    || NaviUtils.isLunchNaviInBackground(isNaviProcessRunning)) {
                //保存导航信息
                SolvatroLog.i(TAG, "saveLastUINaviWhenPowerOff");
                AppSwitcher.getAppSwitcher().saveLastUINaviWhenPowerOff();
            } else {
                //释放导航源
                AppSwitcher.getAppSwitcher().releaseNavi();
            }
        }
    }

    /**
     * carplay界面在前台时切到普通音源
     */
    private void checkCarplayUI() {
        // Uses the same power condition as checkNaviUI; when a zlink UI is on top, the front seat
        // is moved to NORMAL_SOURCE.
        if (MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.getACCONStatus() || !MiscService.getMiscService(RunService.getGlobalContext()).mPowerOffService.isPowerOff() || com.solvatro.midwareproxy.canbus.reportCanbus.Util.getStopAllFuncFlag(RunService.getGlobalContext())) {
            mUIpackagenameAndActivityName = Settings.System.getString(
                    mContext.getContentResolver(), ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME);
            if (isCarplayUIpackage(mUIpackagenameAndActivityName)) {
                SolvatroLog.i(TAG, "saveLastUINaviWhenPowerOff");
                SourceSwitchManager.getSourceSwitchManager().audioChannelRequest(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, channelManagerDef.SEAT_TYPE.front_seat, null);
            }
        }
    }

    /**
     * Reloads the white list before calling syncAPPStatus, because checkAppStatus reads it.
     */
    class WhiteListContentObserver extends ContentObserver {
        public WhiteListContentObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, "666");
            initAudioWhiteList();
            syncAPPStatus();
        }
    }

    /**
     * Registers the receiver, then assigns audioManager, the navigation package and TTS engine,
     * and the three lists, then the two observers, and finally loads the white list. The lists
     * must exist before any switchAudio call reaches them.
     */
    public void init() {
        IntentFilter filter = new IntentFilter(AUDIO_TRACK_PLAY);
        filter.addAction(MEDIA_PLAYER_PLAY);
        filter.addAction(NAVI_CHANGED);
        filter.addAction(SOURCE_REAL_CHANGE_ACTION);
        mContext.getApplicationContext().registerReceiver(mSysAudioBroadcastReceiver, filter);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mNaviProcess = getNaviProcess();
        mNaviTtsEngin = getNaviTtsEngin(mNaviProcess);
        naviProcessManager = new ProcessManager(TPPE_FROMMNAVI);
        media_appProcessManager = new ProcessManager(TPPE_FROMMEDIA);
        audiotrack_appProcessManager = new ProcessManager(TPPE_FROMAUDIOTRACK);

        SettingsValueChangeContentObserver obver = new SettingsValueChangeContentObserver();
        mContext.getContentResolver().registerContentObserver(Settings.System.
                getUriFor(ServiceConstants.KEY_CURRENT_TOP_PACKAGENAME), true, obver);

        mContext.getContentResolver().registerContentObserver(Settings.System.
                getUriFor(KEY_FORCE_BACKPLAYAUDIO_THRIDAPP_WHITE_LIST), true, new WhiteListContentObserver());
        initAudioWhiteList();
    }

    /**
     * Recomputes the app bit from the UI and pushes the result when it changed. If navigation
     * audio is active and the app bit flips, a status without the NAVI bit is sent first and the
     * full one after it. On an original-screen unit with app audio on, a fixed two-byte report
     * goes to the CAN bus. The combined navigation mute flag and the system mute are refreshed on
     * every call.
     */
    public void syncAPPStatus() {
        int status = checkAppStatus(mAppStatus);
        if (mAppStatus != status) {
            if (isNaviAudio && (mAppStatus & MIX_AUDIO_APP) != (status & MIX_AUDIO_APP)) {
                MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(status & (~MIX_AUDIO_NAVI));
            }
            mAppStatus = status;
            MediaChannelsUpdate.getMediaChannelsUpdateInstance().setAppAudio(mAppStatus);

            if (Util.isOriginalScreen() && getThridAPPStatus()) {
                Util.reportCanbusInfo(new byte[]{0x30, 0x01});
            }
        }

        check_NoMPUSourcesNoAPPStatusHasNaviMusicMuteStatus();

        syncSetSystemMute();
    }

    /**
     * True only when the front source is not on channel 20, no app audio is active and navigation
     * audio is playing; syncSetMusicMute then mutes music. A front source on channel 20 gives
     * false whatever else holds.
     */
    private void check_NoMPUSourcesNoAPPStatusHasNaviMusicMuteStatus() {
        boolean newMuteStatus = ( 20 != MediaChannelsUpdate.getMediaChannelsUpdateInstance().mapPlaySource2AudioChannelId(MediaChannelsUpdate.getMediaChannelsUpdateInstance().getCurFrontValidSourceID()) && !getThridAPPStatus() && isNaviAudio());

        NoMPUSourcesNoAPPStatusHasNaviMusicMute = newMuteStatus;
    }

    /**
     * Stores the navigation mute request and re-evaluates the combined music mute at once.
     */
    public void setNaviSetMusicMute(boolean muteOrNot) {
        boolean needSetMusicMuteStatus = muteOrNot;
        NaviSetMusicMute = needSetMusicMuteStatus;
        syncSetMusicMute();
    }

    /**
     * Any message runs the unmute, and the delayed messages use what 0, so removing what 0 cancels
     * a pending unmute.
     */
    Handler  T3_MUSICStreamVolumeUnMuteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setT3_MUSICStreamVolumeUnMute();
        }
    };

    /**
     * Mutes when any of the three flags is set, and otherwise schedules the unmute in 500 ms. A
     * pending unmute is always removed first, so a mute within those 500 ms wins and repeated
     * calls leave only one pending unmute.
     */
    private void syncSetMusicMute() {
        if (GocBTPhoneSetMusicMute || isNaviSetMusicMute() || NoMPUSourcesNoAPPStatusHasNaviMusicMute) {
            T3_MUSICStreamVolumeUnMuteHandler.removeMessages(T3_MUSICStreamVolumeUnMuteHandler.obtainMessage().what);
            setT3_MUSICStreamVolumeMute();
        } else {
            T3_MUSICStreamVolumeUnMuteHandler.removeMessages(T3_MUSICStreamVolumeUnMuteHandler.obtainMessage().what);
            setT3_MUSICStreamVolumeUnMuteDelay500ms();
        }
    }

    public void setT3_MUSICStreamVolumeUnMuteDelay500ms() {
        T3_MUSICStreamVolumeUnMuteHandler.sendMessageDelayed(T3_MUSICStreamVolumeUnMuteHandler.obtainMessage(), 500);
    }

    /**
     * The target is the saved STREAM_MUSIC setting (12 if missing). With isSaleInside and
     * navigation audio it is scaled by the mix value in tenths; for example, 12 × 7 / 10 gives 8
     * after integer division. The fade starts only when the live volume differs, and nothing is
     * done while isNoNaviVolMng holds and the radio source is active.
     */
    public void setT3_MUSICStreamVolumeUnMute() {
        if (OriginalScreenVolumeMng.getInstance().isNoNaviVolMng() && isInRadioSource) {
            return;
        }
        int unMutefixStreamVolume = 0;
        unMutefixStreamVolume = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "STREAM_MUSIC", 12);

        int mixScale;
        //音乐播放的音量大小
        if (Util.isSaleInside(this.mContext) && isNaviAudio()) {
            mixScale = SettingService.getSettingServiceImpl().getSoundMixScale(); //获取混音值
            SolvatroLog.i(TAG, "setT3_MUSICStreamVolumeUnMute mixScale:" + mixScale);
            unMutefixStreamVolume = (unMutefixStreamVolume * mixScale) / 10;
        }

        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != unMutefixStreamVolume) {
            // Removing an older fade first keeps a single fade running, so the new target replaces
            // the old one.
            mHandler.removeMessages(MSG_VOLUMN_TO_SLOW);
            Message msg = new Message();
            msg.arg2 = unMutefixStreamVolume;
            msg.what = MSG_VOLUMN_TO_SLOW;
            mHandler.sendMessage(msg);
            SolvatroLog.i(TAG, "syncSetMusicMute: GocBTPhoneSetMusicMute:" + GocBTPhoneSetMusicMute + ";NaviSetMusicMute:" + NaviSetMusicMute);
            SolvatroLog.i(TAG, "STREAM_MUSIC UnMute");
        }
    }
    /**
     * Sets STREAM_MUSIC to 0 at once and also posts a fade with target 0, which replaces any fade
     * still heading up. The skip condition is the same as for the unmute.
     */
    public void setT3_MUSICStreamVolumeMute() {
        if (OriginalScreenVolumeMng.getInstance().isNoNaviVolMng() && isInRadioSource) {
            return;
        }
        //如果设置静音
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0 ) {
            mHandler.removeMessages(MSG_VOLUMN_TO_SLOW);
            Message msg = mHandler.obtainMessage();
            msg.arg2 = 0;
            msg.what = MSG_VOLUMN_TO_SLOW;
            mHandler.sendMessage(msg);
            SolvatroLog.i(TAG, "syncSetMusicMute: GocBTPhoneSetMusicMute:" + GocBTPhoneSetMusicMute + ";NaviSetMusicMute:" + NaviSetMusicMute);
            SolvatroLog.i(TAG, "STREAM_MUSIC Mute");
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }
    /**
     * Stores the phone mute request and applies it to both streams. While the request is on,
     * mSystemVolumeHandler re-applies the system mute every 20 ms; the removeMessages at the start
     * stops that loop when the request is turned off.
     */
    public void setGocBTPhoneSetMusicMute(boolean muteOrNot) {
        mSystemVolumeHandler.removeMessages(mSystemVolumeHandler.obtainMessage().what);
        boolean needSetMusicMuteStatus = muteOrNot;
        GocBTPhoneSetMusicMute = needSetMusicMuteStatus;
        syncSetMusicMute();
        syncSetSystemMute();
        if (muteOrNot) {
            mSystemVolumeHandler.sendEmptyMessage(mSystemVolumeHandler.obtainMessage().what);
        }
    }


    /**
     * Phone mute sets the system stream to 0, the audio mode to ringtone and the speakerphone on.
     * Otherwise the system stream returns to its saved value, the mode to normal and the
     * speakerphone off. Each call changes only what differs.
     */
    public void syncSetSystemMute() {
        if (GocBTPhoneSetMusicMute) {
            setT3_SYSTEMStreamVolumeMute();
            if (audioManager.getMode() != AudioManager.MODE_RINGTONE) {
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                SolvatroLog.i(TAG, "setMode MODE_RINGTONE ");
            }
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                SolvatroLog.i(TAG, "setSpeakerphoneOn(true)");
            }
        } else {
            setT3_SYSTEMStreamVolumeUnMute();
            if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                SolvatroLog.i(TAG, "setMode MODE_NORMAL ");
            }
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
                SolvatroLog.i(TAG, "setSpeakerphoneOn(false)");
            }


        }
    }

    /**
     * Runs once a second from construction: re-evaluates the music mute and restores the ringer
     * mode, then always reschedules itself.
     */
    private Handler mMusicVolumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
                detectRestoreMediaVolume();
            mMusicVolumeHandler.sendEmptyMessageDelayed(mMusicVolumeHandler.obtainMessage().what, 1000);
        }
    };

    /**
     * Re-applies syncSetSystemMute every 20 ms once setGocBTPhoneSetMusicMute(true) has started
     * it.
     */
    private Handler  mSystemVolumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            syncSetSystemMute();
            mSystemVolumeHandler.sendEmptyMessageDelayed(mSystemVolumeHandler.obtainMessage().what, 20);
        }
    };

    /**
     * Calls syncSetMusicMute on the instance held by MiscService, then sets RINGER_MODE_NORMAL
     * when the ringer is on vibrate or silent.
     */
    private void detectRestoreMediaVolume() {
        MiscService.getMiscService(RunService.getGlobalContext()).mSysAudioService.syncSetMusicMute();
        AudioManager audioManager = (AudioManager) RunService.getGlobalContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE || audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            SolvatroLog.d(TAG, "mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL) ");
        }

    }

    /**
     * Sets STREAM_SYSTEM to 0 only when it is not already 0; flag 0 shows no volume UI.
     */
    public void setT3_SYSTEMStreamVolumeMute() {
        //如果不是静音则设置为静音
        if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) != 0) {
            SolvatroLog.i(TAG, "syncSetSystemMute: GocBTPhoneSetMusicMute:" + GocBTPhoneSetMusicMute + ";NaviSetMusicMute:" + NaviSetMusicMute);
            SolvatroLog.i(TAG, "STREAM_SYSTEM Mute");
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
        }
    }

    /**
     * Does nothing while the phone mute is on. Otherwise it restores the saved STREAM_SYSTEM
     * setting (12 if missing) in one step, whereas music fades.
     */
    public void setT3_SYSTEMStreamVolumeUnMute() {
        if (GocBTPhoneSetMusicMute) {
            return;
        }
        int unMutefixStreamVolume = 0;
        unMutefixStreamVolume = Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "STREAM_SYSTEM", 12);

        if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) != unMutefixStreamVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, unMutefixStreamVolume, 0);
            SolvatroLog.i(TAG, "syncSetSystemMute: GocBTPhoneSetMusicMute:" + GocBTPhoneSetMusicMute + ";NaviSetMusicMute:" + NaviSetMusicMute);
            SolvatroLog.i(TAG, "STREAM_SYSTEM UnMute");
        }
    }

    /**
     * Only logs each focus change; it keeps no state and changes nothing.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new
            AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_GAIN");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_LOSS");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_GAIN_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_GAIN_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:AUDIOFOCUS_REQUEST_FAILED");
                            break;
                        default:
                            SolvatroLog.d(TAG, "[onAudioFocusChange]:unkown focus type");
                            break;
                    }
                }
            };
}
