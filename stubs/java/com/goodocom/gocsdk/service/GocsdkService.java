package com.goodocom.gocsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.goodocom.gocsdk.IGocsdkCallback;
import com.goodocom.gocsdk.IGocsdkService;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GOC Bluetooth module service (app com.goodocom.gocsdk, action
 * com.goodocom.gocsdk.service.GocsdkService), another program of the head unit that drives the
 * Bluetooth chip. It keeps what the module knows (its name, PIN, auto-connect and auto-answer flags,
 * the paired phones, the connected one, the call in progress, and the phonebook, call log and songs
 * of the phone) and answers GOCBluetoothService's commands through IGocsdkCallback, one callback
 * after another on the main looper, as the module reports them.
 * <p>
 * What the phone does is fed to it as text lines (feed()): directly, or in a run appended to the file
 * that the system property solvatro.stub.bt.feed names (the same lines as the bt_ivt stand-in):
 * <pre>
 * local ADDR                  the module's own address
 * pair ADDR NAME              a phone pairs with the module
 * connect ADDR                the paired phone connects (HFP)
 * disconnect                  the phone drops the link
 * visible ADDR NAME           a device found when the module scans
 * contact NUMBER NAME         a phonebook entry of the phone
 * calllog 3|4|5 NUMBER NAME   a call-log entry (3 dialed, 4 missed, 5 received)
 * track TITLE|ARTIST|ALBUM    a song of the phone's player
 * incoming NUMBER             a call comes in
 * outgoing NUMBER             the phone dials by itself
 * answer                      the far end answers the outgoing call
 * hangup                      the call ends on the phone's side
 * play, pause                 the phone's player starts or stops
 * </pre>
 */
public class GocsdkService extends Service {
    private static final String TAG = "GocsdkStandIn";
    public static final String FEED_PROPERTY = "solvatro.stub.bt.feed";
    private static final String VERSION = "gocsdk stand-in";

    private static final int CALL_IDLE = 0;
    private static final int CALL_INCOMING = 1;
    private static final int CALL_OUTGOING = 2;
    private static final int CALL_TALKING = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IGocsdkCallback mCallback;
    private Thread mFeedThread;

    private boolean powered = true;
    private String localAddr = "00:00:00:00:00:00";
    private String localName = "";
    private String pinCode = "";
    private boolean autoConnect;
    private boolean autoAccept;
    private final List<String[]> paired = new ArrayList<>();   // {addr, name}
    private final List<String[]> visible = new ArrayList<>();  // {addr, name}
    private final List<String[]> contacts = new ArrayList<>(); // {name, number}
    private final List<String[]> callLog = new ArrayList<>();  // {type, name, number}
    private final List<String[]> tracks = new ArrayList<>();   // {title, artist, album}
    private String connectedAddr;
    private String lastAddr;
    private boolean hfpConnected;
    private boolean a2dpConnected;
    private int callState = CALL_IDLE;
    private String lastDialed;
    private String dtmf = "";
    private boolean micMuted;
    private boolean audioOnPhone;
    private boolean playing;
    private int track;
    private boolean a2dpMuted;
    private int musicVolume;
    private final List<String> commands = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        final String path = System.getProperty(FEED_PROPERTY);
        if (path != null && !path.isEmpty()) {
            mFeedThread = new Thread(() -> readFeed(path), "gocsdk-feed");
            mFeedThread.setDaemon(true);
            mFeedThread.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mFeedThread != null) {
            mFeedThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Commands received so far, in order, as "NAME" or "NAME arg".
     */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    public boolean isA2dpMuted() {
        return a2dpMuted;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public String getDtmf() {
        return dtmf;
    }

    /**
     * Follows the file as it grows (a regular file or a FIFO) and hands each line to feed().
     */
    private void readFeed(String path) {
        StringBuilder line = new StringBuilder();
        byte[] buf = new byte[512];
        try (FileInputStream in = new FileInputStream(path)) {
            while (!Thread.currentThread().isInterrupted()) {
                int n = in.read(buf);
                if (n <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                line.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                int nl;
                while ((nl = line.indexOf("\n")) >= 0) {
                    final String one = line.substring(0, nl).trim();
                    line.delete(0, nl + 1);
                    mHandler.post(() -> feed(one));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "feed " + path + ": " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * One line of what the phone does (see the class comment).
     */
    public void feed(String line) {
        String[] w = line.trim().split("\\s+", 2);
        String cmd = w[0];
        String rest = w.length > 1 ? w[1] : "";
        String[] a = rest.split("\\s+", 2);
        String arg1 = a[0];
        String arg2 = a.length > 1 ? a[1] : "";
        switch (cmd) {
            case "local":
                localAddr = arg1;
                break;
            case "pair":
                if (indexOf(paired, arg1) < 0) {
                    paired.add(new String[]{arg1, arg2});
                }
                final int index = indexOf(paired, arg1);
                final String pairName = arg2;
                final String pairAddr = arg1;
                send(cb -> cb.onCurrentAndPairList(index, pairName, pairAddr));
                break;
            case "connect":
                if (powered && indexOf(paired, arg1) >= 0) {
                    connectHfp(arg1);
                }
                break;
            case "disconnect":
                dropLink();
                break;
            case "visible":
                visible.add(new String[]{arg1, arg2});
                break;
            case "contact":
                contacts.add(new String[]{arg2, arg1});
                break;
            case "calllog": {
                String[] b = arg2.split("\\s+", 2);
                callLog.add(new String[]{arg1, b.length > 1 ? b[1] : "", b[0]});
                break;
            }
            case "track":
                String[] t = (rest + "||").split("\\|", -1);
                tracks.add(new String[]{t[0], t[1], t[2]});
                break;
            case "incoming":
                if (hfpConnected && callState == CALL_IDLE) {
                    callState = CALL_INCOMING;
                    final String number = arg1;
                    send(cb -> cb.onIncoming(number));
                }
                break;
            case "outgoing":
                dial(arg1);
                break;
            case "answer":
                if (callState == CALL_OUTGOING) {
                    callState = CALL_TALKING;
                    send(IGocsdkCallback::onTalking);
                }
                break;
            case "hangup":
                hangUp();
                break;
            case "play":
                setPlaying(true);
                break;
            case "pause":
                setPlaying(false);
                break;
            default:
                Log.w(TAG, "unknown feed line: " + line);
        }
    }

    private interface Call {
        void on(IGocsdkCallback cb) throws RemoteException;
    }

    private void send(final Call call) {
        mHandler.post(() -> {
            IGocsdkCallback cb = mCallback;
            if (cb == null) {
                return;
            }
            try {
                call.on(cb);
            } catch (RemoteException e) {
                Log.e(TAG, "callback: " + e);
            }
        });
    }

    private synchronized void log(String command) {
        commands.add(command);
    }

    private static int indexOf(List<String[]> list, String addr) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[0].equalsIgnoreCase(addr)) {
                return i;
            }
        }
        return -1;
    }

    private String nameOf(String addr) {
        int i = indexOf(paired, addr);
        return i >= 0 ? paired.get(i)[1] : "";
    }

    private void connectHfp(final String addr) {
        if (hfpConnected) {
            return;
        }
        connectedAddr = addr;
        lastAddr = addr;
        hfpConnected = true;
        send(cb -> cb.onCurrentAddr(addr));
        send(IGocsdkCallback::onHfpConnected);
    }

    private void connectA2dp(final String addr) {
        if (a2dpConnected) {
            return;
        }
        connectedAddr = addr;
        lastAddr = addr;
        a2dpConnected = true;
        send(cb -> cb.onCurrentAddr(addr));
        send(IGocsdkCallback::onA2dpConnected);
    }

    private void dropHfp() {
        if (hfpConnected) {
            if (callState != CALL_IDLE) {
                hangUp();
            }
            hfpConnected = false;
            send(IGocsdkCallback::onHfpDisconnected);
        }
        if (!a2dpConnected) {
            connectedAddr = null;
        }
    }

    private void dropA2dp() {
        if (a2dpConnected) {
            playing = false;
            a2dpConnected = false;
            send(IGocsdkCallback::onA2dpDisconnected);
        }
        if (!hfpConnected) {
            connectedAddr = null;
        }
    }

    private void dropLink() {
        dropA2dp();
        dropHfp();
    }

    private void dial(final String number) {
        if (powered && hfpConnected && callState == CALL_IDLE) {
            callState = CALL_OUTGOING;
            lastDialed = number;
            send(cb -> cb.onCallSucceed(number));
        }
    }

    private void hangUp() {
        if (callState != CALL_IDLE) {
            callState = CALL_IDLE;
            dtmf = "";
            micMuted = false;
            audioOnPhone = false;
            send(IGocsdkCallback::onHangUp);
        }
    }

    private void setPlaying(boolean play) {
        if (!a2dpConnected) {
            return;
        }
        playing = play;
        if (play) {
            sendSong();
            send(IGocsdkCallback::onMusicPlaying);
        } else {
            send(IGocsdkCallback::onMusicStopped);
        }
    }

    private void sendSong() {
        if (!tracks.isEmpty()) {
            final String[] song = tracks.get(track);
            send(cb -> cb.onMusicInfo(song[0], song[1], song[2]));
        }
    }

    private void skip(int step) {
        if (!a2dpConnected || tracks.isEmpty()) {
            return;
        }
        track = (track + step + tracks.size()) % tracks.size();
        sendSong();
    }

    private final IGocsdkService.Stub mBinder = new IGocsdkService.Stub() {
        @Override
        public void GOCSDK_registerCallback(IGocsdkCallback callback) {
            log("registerCallback");
            mCallback = callback;
        }

        @Override
        public void GOCSDK_OpenBt() {
            log("OpenBt");
            powered = true;
            // The module reports its power state (1 on, 0 off) as its HID status.
            send(cb -> cb.onHidStatus(1));
        }

        @Override
        public void GOCSDK_CloseBt() {
            log("CloseBt");
            dropLink();
            powered = false;
            send(cb -> cb.onHidStatus(0));
        }

        @Override
        public void GOCSDK_InquiryLocalAddr() {
            log("InquiryLocalAddr");
            final String addr = localAddr;
            send(cb -> cb.onLocalAddress(addr));
        }

        @Override
        public void GOCSDK_InquiryVersion() {
            log("InquiryVersion");
            send(cb -> cb.onVersionDate(VERSION));
        }

        @Override
        public void GOCSDK_getLocalName() {
            log("getLocalName");
            final String name = localName;
            send(cb -> cb.onCurrentDeviceName(name));
        }

        @Override
        public void GOCSDK_setLocalName(String name) {
            log("setLocalName " + name);
            localName = name;
        }

        @Override
        public void GOCSDK_getPinCode() {
            log("getPinCode");
            final String pin = pinCode;
            send(cb -> cb.onCurrentPinCode(pin));
        }

        @Override
        public void GOCSDK_setPinCode(String pin) {
            log("setPinCode " + pin);
            pinCode = pin;
        }

        @Override
        public void GOCSDK_InquiryAutoConnectAccept() {
            log("InquiryAutoConnectAccept");
            final boolean connect = autoConnect;
            final boolean accept = autoAccept;
            send(cb -> cb.onAutoConnectAccept(connect, accept));
        }

        @Override
        public void GOCSDK_SetAutoConnect(char onOff) {
            log("SetAutoConnect " + onOff);
            autoConnect = onOff == '1';
        }

        @Override
        public void GOCSDK_SetAutoAccept(char onOff) {
            log("SetAutoAccept " + onOff);
            autoAccept = onOff == '1';
        }

        @Override
        public void GOCSDK_PairMode(int mode) {
            log("PairMode " + mode);
            if (mode == 1) {
                send(IGocsdkCallback::onInPairMode);
            } else {
                send(IGocsdkCallback::onExitPairMode);
            }
        }

        @Override
        public void GOCSDK_getPairList() {
            log("getPairList");
            for (int i = 0; i < paired.size(); i++) {
                final int index = i;
                final String addr = paired.get(i)[0];
                final String name = paired.get(i)[1];
                send(cb -> cb.onCurrentAndPairList(index, name, addr));
            }
        }

        @Override
        public void GOCSDK_InquiryHfpStatus() {
            log("InquiryHfpStatus");
            if (hfpConnected) {
                final String addr = connectedAddr;
                final int status = callState == CALL_TALKING ? 6 : 3;
                send(cb -> cb.onCurrentAddr(addr));
                send(cb -> cb.onHfpStatus(status));
            } else {
                send(cb -> cb.onHfpStatus(1));
            }
        }

        @Override
        public void GOCSDK_InquiryA2dpStatus() {
            log("InquiryA2dpStatus");
            if (a2dpConnected) {
                final String addr = connectedAddr;
                send(cb -> cb.onCurrentAddr(addr));
                send(cb -> cb.onAvStatus(2));
            } else {
                send(cb -> cb.onAvStatus(1));
            }
        }

        @Override
        public void GOCSDK_InquiryCurBtAddr() {
            log("InquiryCurBtAddr");
            final String addr = connectedAddr;
            if (addr != null) {
                send(cb -> cb.onCurrentAddr(addr));
            }
        }

        @Override
        public void GOCSDK_InquiryCurBtName() {
            log("InquiryCurBtName");
            if (connectedAddr != null) {
                final String name = nameOf(connectedAddr);
                send(cb -> cb.onCurrentName(name));
            }
        }

        @Override
        public void GOCSDK_connectHFP(String address) {
            log("connectHFP " + address);
            if (powered && address != null && indexOf(paired, address) >= 0) {
                connectHfp(address);
            }
        }

        @Override
        public void GOCSDK_connectA2dp(String address) {
            log("connectA2dp " + address);
            if (powered && address != null && indexOf(paired, address) >= 0) {
                connectA2dp(address);
            }
        }

        @Override
        public void GOCSDK_connectLast() {
            log("connectLast");
            if (powered && lastAddr != null && indexOf(paired, lastAddr) >= 0) {
                String addr = lastAddr;
                connectHfp(addr);
                connectA2dp(addr);
            }
        }

        @Override
        public void GOCSDK_disconnect() {
            log("disconnect");
            dropLink();
        }

        @Override
        public void GOCSDK_disconnectHFP() {
            log("disconnectHFP");
            dropHfp();
        }

        @Override
        public void GOCSDK_disconnectA2DP() {
            log("disconnectA2DP");
            dropA2dp();
        }

        @Override
        public void GOCSDK_deletePair(String address) {
            log("deletePair " + address);
            if (address == null || address.isEmpty()) {
                dropLink();
                paired.clear();
                lastAddr = null;
                return;
            }
            if (connectedAddr != null && connectedAddr.equalsIgnoreCase(address)) {
                dropLink();
            }
            int i = indexOf(paired, address);
            if (i >= 0) {
                paired.remove(i);
            }
            if (address.equalsIgnoreCase(lastAddr)) {
                lastAddr = null;
            }
        }

        @Override
        public void GOCSDK_startDiscovery() {
            log("startDiscovery");
            if (!powered) {
                return;
            }
            for (String[] device : visible) {
                final String addr = device[0];
                final String name = device[1];
                send(cb -> cb.onDiscovery(name, addr));
            }
            send(IGocsdkCallback::onDiscoveryDone);
        }

        @Override
        public void GOCSDK_stopDiscovery() {
            log("stopDiscovery");
        }

        @Override
        public void GOCSDK_phoneDail(String number) {
            log("phoneDail " + number);
            dial(number);
        }

        @Override
        public void GOCSDK_ReDail() {
            log("ReDail");
            if (lastDialed != null) {
                dial(lastDialed);
            }
        }

        @Override
        public void GOCSDK_phoneAnswer() {
            log("phoneAnswer");
            if (callState == CALL_INCOMING) {
                callState = CALL_TALKING;
                send(IGocsdkCallback::onTalking);
            }
        }

        @Override
        public void GOCSDK_phoneHangUp() {
            log("phoneHangUp");
            hangUp();
        }

        @Override
        public void GOCSDK_phoneTransmitDTMFCode(char code) {
            log("phoneTransmitDTMFCode " + code);
            if (callState == CALL_TALKING) {
                dtmf += code;
            }
        }

        @Override
        public void GOCSDK_MicSwitch(char onOff) {
            log("MicSwitch " + onOff);
            micMuted = onOff == '0';
        }

        @Override
        public void GOCSDK_phoneTransfer() {
            log("phoneTransfer");
            if (callState != CALL_IDLE && !audioOnPhone) {
                audioOnPhone = true;
                send(IGocsdkCallback::onHfpRemote);
            }
        }

        @Override
        public void GOCSDK_phoneTransferBack() {
            log("phoneTransferBack");
            if (callState != CALL_IDLE && audioOnPhone) {
                audioOnPhone = false;
                send(IGocsdkCallback::onHfpLocal);
            }
        }

        @Override
        public void GOCSDK_musicPlayOrPause() {
            log("musicPlayOrPause");
            setPlaying(!playing);
        }

        @Override
        public void GOCSDK_PauseMusic() {
            log("PauseMusic");
            setPlaying(false);
        }

        @Override
        public void GOCSDK_musicStop() {
            log("musicStop");
            setPlaying(false);
        }

        @Override
        public void GOCSDK_musicNext() {
            log("musicNext");
            skip(1);
        }

        @Override
        public void GOCSDK_musicPrevious() {
            log("musicPrevious");
            skip(-1);
        }

        @Override
        public void GOCSDK_InquiryMusicInfo() {
            log("InquiryMusicInfo");
            if (a2dpConnected) {
                sendSong();
            }
        }

        @Override
        public void GOCSDK_MuteOrUnmuteA2dp(char onOff) {
            log("MuteOrUnmuteA2dp " + onOff);
            a2dpMuted = onOff == '1';
        }

        @Override
        public void GOCSDK_SetMusicVal(int volume) {
            log("SetMusicVal " + volume);
            musicVolume = volume;
        }

        @Override
        public void GOCSDK_phoneBookStartUpdate() {
            log("phoneBookStartUpdate");
            if (!hfpConnected) {
                return;
            }
            for (String[] contact : contacts) {
                final String name = contact[0];
                final String number = contact[1];
                send(cb -> cb.onPhoneBook(name, number));
            }
            send(IGocsdkCallback::onPhoneBookDone);
        }

        @Override
        public void GOCSDK_callLogstartUpdate(int type) {
            log("callLogstartUpdate " + type);
            if (!hfpConnected) {
                return;
            }
            // The module's own type codes: dialed 4, missed 6, received 5.
            final int moduleType = type == 3 ? 4 : type == 4 ? 6 : 5;
            for (String[] entry : callLog) {
                if (entry[0].equals(String.valueOf(type))) {
                    final String item = entry[1] + "\uFFFD" + entry[2];
                    send(cb -> cb.onCalllog(moduleType, item));
                }
            }
            send(IGocsdkCallback::onSimDone);
        }

        @Override
        public void GOCSDK_InquirySignelBatteryVal() {
            log("InquirySignelBatteryVal");
        }

        @Override
        public void GOCSDK_InquirySppStatus() {
            log("InquirySppStatus");
        }

        @Override
        public void GOCSDK_SppConnect(String token) {
            log("SppConnect " + token);
        }

        @Override
        public void GOCSDK_SppDisConnect(char onOff) {
            log("SppDisConnect " + onOff);
        }

        @Override
        public void GOCSDK_SppSendData(String data) {
            log("SppSendData " + data);
        }

        @Override
        public void GOCSDK_HidConnect(String address) {
            log("HidConnect " + address);
        }

        @Override
        public void GOCSDK_HidDisConnect() {
            log("HidDisConnect");
        }

        @Override
        public void GOCSDK_HidMouseMove(String data) {
            log("HidMouseMove " + data);
        }

        @Override
        public void GOCSDK_HidHomeKey() {
            log("HidHomeKey");
        }

        @Override
        public void GOCSDK_HidBackKey() {
            log("HidBackKey");
        }

        @Override
        public void GOCSDK_HidMenuKey() {
            log("HidMenuKey");
        }

        @Override
        public void GOCSDK_PanConnect(String address) {
            log("PanConnect " + address);
        }

        @Override
        public void GOCSDK_PanDisConnect() {
            log("PanDisConnect");
        }
    };
}
