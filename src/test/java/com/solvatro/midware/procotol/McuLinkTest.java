package com.solvatro.midware.procotol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import com.solvatro.midware.procotol.request.ReqSyncHandler;
import com.solvatro.stubs.Deadline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The MCU link (DeviceMCU, RspPackaging, RspDispatching, ReqDispatching) with the test playing the
 * MCU through the stand-in's FIFO and log.
 */
@RunWith(RobolectricTestRunner.class)
public class McuLinkTest {

    @Before
    public void setUp() throws Exception {
        McuDoor.startLink(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requestGoesOutFramedAndItsReplyComesBack() throws Exception {
        McuDoor.Recorder recorder = new McuDoor.Recorder();
        long mark = McuDoor.mark();
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).getMcuDeviceStatus(recorder.notifier(1));

        assertArrayEquals(McuDoor.frame(0x02), McuDoor.awaitSent(mark, 0x02));
        McuDoor.feed(McuDoor.frame(0x82, 0x01, 0x0A));
        Message reply = recorder.await();
        assertNotNull(reply);
        assertArrayEquals(new int[]{0x01, 0x0A}, ((Bundle) reply.obj).getIntArray("result"));
    }

    @Test
    public void repliesGoToTheRequestTheyAnswer() throws Exception {
        McuDoor.Recorder status = new McuDoor.Recorder();
        McuDoor.Recorder audio = new McuDoor.Recorder();
        long mark = McuDoor.mark();
        McuCmdManager.McuCmd cmd = McuCmdManager.getInstance(McuCmdManager.McuCmd.class);
        cmd.getMcuDeviceStatus(status.notifier(1));
        cmd.getAudioSetting(McuCmdManager.GetAudioType.GAIN, audio.notifier(2));
        assertNotNull(McuDoor.awaitSent(mark, 0x09));

        // answered in the other order
        McuDoor.feed(McuDoor.frame(0x89, 0x02, 0x10), McuDoor.frame(0x82, 0x00, 0x02));
        Message audioReply = audio.await();
        Message statusReply = status.await();
        assertArrayEquals(new byte[]{0x02, 0x10}, ((Bundle) audioReply.obj).getByteArray("result"));
        assertArrayEquals(new int[]{0x00, 0x02}, ((Bundle) statusReply.obj).getIntArray("result"));
    }

    @Test
    public void reportsSurviveNoiseBadChecksumsAndSplitFrames() throws Exception {
        McuDoor.Recorder debug = new McuDoor.Recorder();
        McuCmdManager.getInstance(McuCmdManager.McuCmd.class).registerRptMCU_DEBUG_IND(debug.notifier(3));
        byte[] good = McuDoor.frame(0x9C, 0x05);
        byte[] bad = McuDoor.frame(0x9C, 0x06);
        bad[bad.length - 1]++;

        McuDoor.feed(new byte[]{0x11, 0x22}, bad, java.util.Arrays.copyOf(good, 3));
        Thread.sleep(150); // the frame's rest comes apart, a moment later (time let pass on purpose)
        McuDoor.feed(java.util.Arrays.copyOfRange(good, 3, good.length));

        Message report = debug.await();
        assertNotNull(report);
        assertArrayEquals(new int[]{0x05}, ((Bundle) report.obj).getIntArray("result"));
        assertNull(debug.await(300));
    }

    @Test
    public void handshakeBringsTheMcuFlagsAndItsVersion() throws Exception {
        McuDoor.Recorder init = new McuDoor.Recorder();
        McuCmdManager.McuCmd cmd = McuCmdManager.getInstance(McuCmdManager.McuCmd.class);
        cmd.mcuInitReq(init.notifier(0));
        Message reply = init.await();
        assertNotNull(reply);
        Bundle flags = (Bundle) reply.obj;
        assertEquals(0, flags.getByte("procotolVersion"));
        assertEquals(0, flags.getInt("powerOnType"));
        assertEquals(0, flags.getInt("carBackState"));

        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        cmd.getVersion();
        String version = null;
        long end = System.currentTimeMillis() + Deadline.MS;
        while (version == null && System.currentTimeMillis() < end) {
            version = android.provider.Settings.System.getString(resolver, "mcuversion");
            Thread.sleep(20);
        }
        // the stand-in's plain reply: BCD 0-3, number 4-5, text 6-8, BCD 9, nothing after
        String logged = android.provider.Settings.System.getString(resolver, "LogPrint_Mcuversion");
        assertTrue(logged.startsWith("00000000-0-"));
        assertEquals(logged + "-", version);
    }

    @Test
    public void heartbeatGoesOutEverySecondAndItsReplyIsMatched() throws Exception {
        long mark = McuDoor.mark();
        ReqSyncTimeoutWake.startSendHeartBeatMsg();
        try {
            long end = System.currentTimeMillis() + Deadline.MS;
            int beats = 0;
            while (beats < 2 && System.currentTimeMillis() < end) {
                beats = 0;
                for (byte[] frame : McuDoor.sent(mark)) {
                    if ((frame[3] & 0xFF) == 0x2B) {
                        beats++;
                    }
                }
                Thread.sleep(50);
            }
            assertTrue("heartbeats: " + beats, beats >= 2);
        } finally {
            ReqSyncTimeoutWake.stopSendHeartBeatMsg();
        }
        // the stand-in's 0xAB answers took the heartbeats off the waiting list
        ResponseHandlerList waiting = ResponseHandlerList.getRspHandlerList(Constant.MESSAGE_PEER.MCU);
        MessageMCU answer = new MessageMCU(McuDoor.frame(0xAB));
        long end = System.currentTimeMillis() + Deadline.MS;
        while (waits(waiting, answer) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull(waiting.searchWaitedRspHandler(answer));
    }

    /** Whether a request on the list waits for this reply, looked at without taking it off. */
    private static boolean waits(ResponseHandlerList list, MessageMCU reply) {
        synchronized (list) {
            java.util.List<MsgHandlerInterface> handlers = ReflectionHelpers.getField(list, "mWaittingList");
            return handlers.stream().anyMatch(handler -> handler.isWaitedResponse(Constant.MESSAGE_PEER.MCU, reply));
        }
    }

    @Test
    public void waitingTakerOfAnEmptyListWaitsOnWhenWokenWithoutAnEntry() throws Exception {
        EventListBase list = new EventListBase();
        java.util.concurrent.atomic.AtomicReference<Object> taken = new java.util.concurrent.atomic.AtomicReference<>();
        Thread taker = new Thread(() -> {
            try {
                taken.set(list.getEntryWaited());
            } catch (RuntimeException e) {
                taken.set(e);
            }
        });
        taker.start();
        long end = System.currentTimeMillis() + Deadline.MS;
        while (taker.getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        taker.interrupt();
        // the interrupt is taken (its flag cleared) and the taker waits again, or has ended
        end = System.currentTimeMillis() + Deadline.MS;
        while ((taker.isInterrupted() || (taker.getState() != Thread.State.WAITING && taker.isAlive()))
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        MessageMCU entry = new MessageMCU(McuDoor.frame(0x82, 0x01, 0x0A));
        list.addEntry(entry);
        taker.join(Deadline.MS);
        assertEquals(entry, taken.get());
    }

    @Test
    public void syncRequestWithoutReplyTimesOut() throws Exception {
        TimedKeyControl request = new TimedKeyControl();
        Bundle result = request.send();
        assertNull(result);
        // within 4000 ms as the timeout timer counts them (its ticks, which a busy machine does not add to)
        assertFalse(request.late);
    }

    private static final class TimedKeyControl extends ReqSyncHandler {
        /** A wait of 4000 ms on the timeout timer, set going with the request's own (1000 ms). */
        private final ReqSyncHandler fourSeconds = new ReqSyncHandler() {
            @Override
            public void notifyTimeOut() {
                over = true;
            }
        };
        private volatile boolean over;
        /** Whether the 4000 ms were over when the request timed out. */
        private volatile boolean late;

        Bundle send() {
            requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_KEY_CONTROL_0C, 2);
            setParaData(new byte[]{(byte) 0xd0, 0x01});
            try {
                return sendRequest(1000);
            } finally {
                ReqSyncTimeoutWake.delOneNotify(fourSeconds);
            }
        }

        @Override
        public void addRspHandler() {
            ReqSyncTimeoutWake.addOneNotify(4000, fourSeconds);
            super.addRspHandler();
        }

        @Override
        public void notifyTimeOut() {
            late = over;
            super.notifyTimeOut();
        }
    }
}
