package com.solvatro.midware.bluetooth;

import android.os.Binder;
import android.os.Parcel;
import android.provider.ContactsContract;

import com.goodocom.gocsdk.IGocsdkService;
import com.solvatro.midware.bluetooth.database.BluetoothDevice;
import com.solvatro.midware.bluetooth.database.DataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alletro.android.bt.servicemanager.UiA2dpCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the jobs rest on: contacts saved in batches, automatic answer, the call timer, the saved PIN,
 * a client that fails, the device table of bt.db (GOC module).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BluetoothRulesTest {
    private BluetoothRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new BluetoothRig().startGoc(6);
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void contactsGoInBatchesOf200AndADownloadReplacesTheLastOne() throws Exception {
        for (int i = 0; i < 201; i++) {
            rig.feed("contact 1380000" + (1000 + i) + " Contact " + i);
        }
        rig.connected();
        rig.bt.reqPbapDownloadAllVcards(rig.phone(), 0, 0, false);
        // the phonebook's save reports its end (item count 9999) when it is done
        rig.until(() -> rig.events.has("pbap 140->110 9999"));
        // a raw contact, its name and its number per contact
        assertEquals(List.of(600, 3), rig.contacts.batches);

        rig.bt.reqPbapDownloadAllVcards(rig.phone(), 0, 0, false);
        rig.until(() -> rig.events.starting("pbap 140->110 9999").size() == 2);
        assertEquals(201, count());
    }

    @Test
    public void anIncomingCallIsAnsweredAfterFiveSecondsWhenAutoAnswerIsOn() throws Exception {
        rig.connected();
        rig.bt.setHfpAutoAnswer(true);
        rig.feed("incoming 13800138000");
        rig.run(4000);
        assertTrue(rig.events.has("call 165"));
        assertFalse(rig.events.has("call 180"));
        rig.run(1500);
        assertTrue(rig.events.has("call 180"));
    }

    @Test
    public void aCallEndedBeforeTheFiveSecondsIsNotAnswered() throws Exception {
        rig.connected();
        rig.bt.setHfpAutoAnswer(true);
        rig.feed("incoming 13800138000");
        rig.run(2000);
        rig.feed("hangup");
        rig.run(5000);
        assertTrue(rig.events.has("call 140"));
        assertFalse(rig.events.has("call 180"));
        assertFalse(rig.goc.getCommands().contains("phoneAnswer"));
    }

    @Test
    public void theCallTimeCountsSecondsOfTalking() throws Exception {
        rig.connected();
        rig.bt.reqHfpDialCall(rig.phone(), "10086");
        rig.run(500);
        assertEquals(0, rig.bt.getCallTime(rig.phone()));
        rig.feed("answer");
        rig.run(3000);
        assertEquals(3, rig.bt.getCallTime(rig.phone()));
    }

    @Test
    public void theSavedPinIsGivenToAModuleThatReportsAnother() throws Exception {
        rig.run(2000);
        rig.bt.setPinCode("4321");
        // the module's PIN is changed behind the program's back (a module swapped or reset)
        IGocsdkService.Stub.asInterface(rig.goc.onBind(null)).GOCSDK_setPinCode("0000");
        rig.restart();
        assertTrue(rig.until(() -> rig.goc.getCommands().lastIndexOf("setPinCode 4321")
                > rig.goc.getCommands().lastIndexOf("setPinCode 0000")));
        assertEquals("4321", rig.bt.getPinCode());
    }

    @Test
    public void aClientWhoseCallbackFailsDoesNotStopTheOthersHearing() throws Exception {
        // its exception comes back over the binder
        UiA2dpCallback failing = UiA2dpCallback.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                throw new IllegalStateException("the client failed");
            }
        });
        rig.bt.registerA2dpAvrcpCallback(failing);
        try {
            rig.feed("track One|Artist A|Album A");
            rig.connected();
            assertTrue(rig.until("a2dp 110->140 " + rig.phone()));
            rig.bt.reqAvrcpPlay(rig.phone());
            assertTrue(rig.until("play 1"));
        } finally {
            rig.bt.unregisterA2dpAvrcpCallback(failing);
        }
    }

    @Test
    public void theDatabaseKeepsTheDeviceSettingsItIsGiven() throws Exception {
        DataBase database = new DataBase(rig.context);
        database.clearTable(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE.DEVICEINFO);
        database.insert(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE.DEVICEINFO,
                new BluetoothDevice("Phone", "4321", 1, 1, 0, 1));
        try (android.database.Cursor c = database.query(BluetoothDatabaseManager.PHOEBOOK_TABLE_TYPE.DEVICEINFO,
                new BluetoothDevice("Phone", null, 0, 0, 0, 0), 0)) {
            assertTrue(c.moveToFirst());
            assertEquals("4321", c.getString(c.getColumnIndex("pin")));
        }
    }

    private int count() {
        try (android.database.Cursor c = rig.context.getContentResolver()
                .query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }
}
