package com.solvatro.midware.bluetooth;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.solvatro.midware.constant.SolvatroComponentName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth jobs through the binder solvatro.bluetooth, as other apps call it, with the phone
 * played through the stand-in module. Each subclass picks the module (BT_MODULE).
 */
public abstract class BluetoothJobsTest {
    static final String CALL_ACTION = "com.solvatro.bluetooth.call.action";
    BluetoothRig rig;

    abstract BluetoothRig start(BluetoothRig rig) throws Exception;

    @Before
    public void setUp() throws Exception {
        rig = start(new BluetoothRig());
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void powerNameAndPinAreKeptAcrossARestart() throws Exception {
        rig.run(2000);
        assertEquals(302, rig.bt.getBluetoothCurrentState());
        rig.bt.setBluetoothLocalAdapterName("Car Kit");
        rig.bt.setPinCode("4321");
        assertTrue(rig.sent("setLocalName Car Kit", "AT#MMCar Kit"));
        assertTrue(rig.sent("setPinCode 4321", "AT#MN4321"));
        rig.bt.setBluetoothEnable(false);

        rig.restart();
        rig.run(2000);
        assertEquals(300, rig.bt.getBluetoothCurrentState());
        assertFalse(rig.bt.isBluetoothEnable());
        // each call asks the module; its answer comes later
        rig.until(() -> "Car Kit".equals(ask(rig.bt::getBluetoothLocalAdapterName)));
        assertEquals("Car Kit", rig.bt.getBluetoothLocalAdapterName());
        assertEquals("4321", rig.bt.getPinCode());
        // the module was switched off at the start: the phone cannot connect
        rig.feed("pair " + BluetoothRig.PHONE + " Phone");
        rig.feed("connect " + BluetoothRig.PHONE);
        rig.run(1000);
        assertTrue(rig.events.starting("hfp 110->140").isEmpty());

        rig.bt.setBluetoothEnable(true);
        rig.run(500);
        rig.bt.reqHfpConnect(rig.phone());
        assertTrue(rig.until("hfp 110->140 " + rig.phone()));
        assertEquals(302, rig.bt.getBluetoothCurrentState());
    }

    @Test
    public void scanPairConnectDisconnectAutoConnectAndUnpair() throws Exception {
        rig.run(2000);
        rig.feed("visible 66:77:88:99:AA:BB Tablet");
        assertTrue(rig.bt.reqBluetoothScanning(true));
        assertTrue(rig.until("adapter 321"));
        assertTrue(rig.until("found " + rig.address("66:77:88:99:AA:BB") + " Tablet"));

        rig.feed("pair " + BluetoothRig.PHONE + " Phone");
        rig.until(() -> ask(rig.bt::reqBluetoothPairedDevicesCount) == 1);
        rig.bt.reqBluetoothPairedDevices();
        assertTrue(rig.until("paired " + rig.phone()));

        rig.bt.reqHfpConnect(rig.phone());
        assertTrue(rig.until("hfp 110->140 " + rig.phone()));
        // A2DP follows 2 s after HFP
        assertTrue(rig.until("a2dp 110->140 " + rig.phone()));
        assertEquals(140, rig.bt.getHfpCurrentState(rig.phone()));

        // switched off, the link drops; switched on, the phone is connected again by itself
        rig.run(1000);
        rig.events.lines.clear();
        rig.bt.setBluetoothEnable(false);
        assertTrue(rig.until(() -> !rig.events.starting("hfp 140->110 ").isEmpty()));
        rig.bt.setBluetoothEnable(true);
        assertTrue(rig.until("hfp 110->140 " + rig.phone()));

        rig.run(3000);
        rig.events.lines.clear();
        rig.bt.reqBluetoothDisconnectAll();
        assertTrue(rig.until(() -> !rig.events.starting("hfp 140->110 ").isEmpty()));
        assertTrue(rig.until(() -> !rig.events.starting("a2dp 140->110 ").isEmpty()));

        rig.bt.reqBluetoothUnpair(rig.phone());
        rig.until(() -> ask(rig.bt::reqBluetoothPairedDevicesCount) == 0);
        rig.bt.reqBluetoothPairedDevices();
        assertTrue(rig.until("paired "));
        assertTrue(rig.sent("deletePair " + rig.phone(), "AT#GPD" + rig.phone()));
    }

    @Test
    public void thePairedListMarksTheProfilesOfTheConnectedPhone() throws Exception {
        rig.run(2000);
        rig.feed("pair 66:77:88:99:AA:BB Tablet");
        rig.connected();
        assertTrue(rig.until("a2dp 110->140 " + rig.phone()));
        rig.bt.reqBluetoothPairedDevicesExtend();
        // the connected phone is moved to the head of the list, its profiles with it
        assertTrue(rig.until("paired+ " + rig.phone() + " hfp a2dp," + rig.address("66:77:88:99:AA:BB")));
    }

    @Test
    public void callsDialAnswerRejectHangUpDtmfMuteAndTransfer() throws Exception {
        rig.connected();
        rig.events.lines.clear();

        rig.bt.reqHfpDialCall(rig.phone(), "10086");
        assertTrue(rig.until("call 160"));
        assertTrue(rig.until("outgoing 10086"));
        rig.feed("answer");
        assertTrue(rig.until("call 180"));
        rig.bt.reqHfpSendDtmf(rig.phone(), "5");
        assertTrue(rig.sent("phoneTransmitDTMFCode 5", "AT#CX5"));
        assertTrue(rig.bt.reqHfpMicMute());
        assertTrue(rig.bt.isMicMute());
        assertTrue(rig.sent("MicSwitch 0", "AT#CM1"));
        assertTrue(rig.bt.reqHfpAudioTransfer(rig.phone(), (byte) 0));
        assertTrue(rig.until("sco 140"));
        rig.bt.reqHfpTerminateOngoingCall(rig.phone());
        assertTrue(rig.until("call 140"));
        assertFalse(rig.bt.isMicMute());

        rig.events.lines.clear();
        rig.feed("incoming 13800138000");
        assertTrue(rig.until("call 165"));
        assertTrue(rig.until("incoming 13800138000"));
        assertTrue(rig.until(() -> ask(rig.bt::getHfpCallState) == 165));
        // the BT app's call view is started (its main screen is not in front); the call is shown
        assertTrue(rig.until(this::callViewStarted));
        assertTrue(rig.until(() -> callNotification() != null));
        rig.bt.reqHfpAnswerCall(rig.phone());
        assertTrue(rig.until("call 180"));
        rig.feed("hangup");
        assertTrue(rig.until("call 140"));
        assertTrue(rig.until(() -> callNotification() == null));

        rig.events.lines.clear();
        rig.feed("incoming 13800138000");
        assertTrue(rig.until("call 165"));
        rig.bt.reqHfpRejectIncomingCall(rig.phone());
        assertTrue(rig.until("call 140"));
        assertFalse(rig.events.has("call 180"));
    }

    @Test
    public void theCallBroadcastOfAnAppThatMayPlaceCallsDialsItsNumber() throws Exception {
        rig.connected();
        rig.events.lines.clear();
        // the call broadcast is taken only from apps that hold the permission to place calls
        List<String> permissions = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf((Application) rig.context).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().matchAction(CALL_ACTION)) {
                permissions.add(wrapper.broadcastPermission);
            }
        }
        assertEquals(List.of("android.permission.CALL_PHONE"), permissions);
        shadowOf((Application) rig.context).grantPermissions("android.permission.CALL_PHONE");
        rig.context.sendBroadcast(new Intent(CALL_ACTION).putExtra("number", "10086"));
        assertTrue(rig.until("call 160"));
        assertTrue(rig.until("outgoing 10086"));
    }

    @Test
    public void phonebookAndCallLogGoIntoTheProviders() throws Exception {
        rig.feed("contact 10086 Service Desk");
        rig.feed("contact 13800138000 Li Lei");
        rig.feed("calllog 3 10010 Hotline");
        rig.feed("calllog 4 13800138000 Li Lei");
        rig.connected();
        // the call log is fetched 2 s after the connection
        assertTrue(rig.until(() -> count(CallLog.Calls.CONTENT_URI, null) == 2));
        assertEquals(1, count(CallLog.Calls.CONTENT_URI,
                "type=" + CallLog.Calls.OUTGOING_TYPE + " AND number='10010' AND numberlabel='" + rig.phone() + "'"));
        assertEquals(1, count(CallLog.Calls.CONTENT_URI, "type=" + CallLog.Calls.MISSED_TYPE + " AND name='Li Lei'"));

        rig.bt.reqPbapDownloadAllVcards(rig.phone(), 0, 0, false);
        assertTrue(rig.until(() -> count(ContactsContract.RawContacts.CONTENT_URI, null) == 2));
        assertEquals(2, count(ContactsContract.RawContacts.CONTENT_URI,
                "account_type='com.mac.addr' AND account_name='" + rig.phone() + "'"));
        // the raw contacts and their name rows are written by the service's thread one after the other
        rig.until(() -> names().size() == 2);
        assertEquals(List.of("Li Lei", "Service Desk"), names());
        assertTrue(rig.until(() -> !rig.events.starting("pbap 140->110").isEmpty()));
    }

    @Test
    public void musicPlayPauseNextPreviousSongInfoMuteAndVolume() throws Exception {
        rig.feed("track One|Artist A|Album A");
        rig.feed("track Two|Artist B|Album B");
        rig.connected();
        assertTrue(rig.until("a2dp 110->140 " + rig.phone()));
        rig.run(1000);
        rig.events.lines.clear();

        rig.bt.reqAvrcpPlay(rig.phone());
        assertTrue(rig.until("play 1"));
        assertTrue(rig.until("song One|Artist A|Album A"));
        assertTrue(rig.until(() -> ask(rig.bt::isA2dpPlaying)));
        rig.bt.reqAvrcpForward(rig.phone());
        assertTrue(rig.until("song Two|Artist B|Album B"));
        rig.bt.reqAvrcpBackward(rig.phone());
        assertTrue(rig.until(() -> rig.events.starting("song One").size() == 2));
        rig.bt.reqAvrcpPause(rig.phone());
        assertTrue(rig.until("play 2"));
        assertTrue(rig.until(() -> !ask(rig.bt::isA2dpPlaying)));

        assertTrue(rig.bt.setA2dpLocalMute(true));
        assertTrue(rig.bt.setA2dpLocalVolume(10));
        if (rig.goc != null) {  // IvtSdkService sends the IVT module no command for these
            assertTrue(rig.goc.isA2dpMuted());
            assertEquals(10, rig.goc.getMusicVolume());
            assertTrue(rig.bt.setA2dpLocalMute(false));
            assertFalse(rig.goc.isA2dpMuted());
        }
    }

    boolean callViewStarted() {
        Intent intent;
        while ((intent = shadowOf((Application) rig.context).getNextStartedService()) != null) {
            if (SolvatroComponentName.BubbleCall.equals(intent.getComponent())) {
                return true;
            }
        }
        return false;
    }

    Notification callNotification() {
        NotificationManager manager = (NotificationManager) rig.context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(101);
    }

    /** What the binder answers, asked from a wait's condition. */
    static <T> T ask(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    int count(Uri uri, String selection) {
        try (Cursor c = rig.context.getContentResolver().query(uri, null, selection, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        try (Cursor c = rig.context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"data1"}, "mimetype='vnd.android.cursor.item/name'", null, "data1")) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }
}
