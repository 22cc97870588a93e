package com.solvatro.midware.iPod.iAP2;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.link.LinkPacket;
import com.solvatro.midware.iPod.iAP2.link.Synchronization;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Record in iAP2 protocol, the record contain some important variables to
 * control communication between Accessory and Apple device. This class is a
 * single instance.
 */
public class Record {
    private static final String TAG = "Record";

    private static Record mRecord = new Record();

    private LinkParameter mDeviceLinkParameter;
    private IAP2 mIAP2;
    private Unsigned1Byte mInitialReceivedPSN;
    private Unsigned1Byte mInitialSentPSN;
    private boolean mIsLastReceivedInSequneceACK;

    private Unsigned1Byte mLastReceivedInSequencePSN;
    private Unsigned1Byte mNextSendPSN;
    /**
     * The oldest unacknowledged packet sent from Accessory to Apple device,
     * confirm by PAN from the latest received link packet.
     */
    private Unsigned1Byte mOldestSentUnacknowledgedPSN;

    private ArrayList<Unsigned1Byte> mReceivedOutOfSequencePSNs;

    private ArrayList<PsnAndAck> mReceivedSequencePSNs;

    private SendACKTimer mSendACKTimer = null;

    private Record() {
        mNextSendPSN = null;
        mOldestSentUnacknowledgedPSN = null;
        mInitialSentPSN = null;
        mLastReceivedInSequencePSN = null;
        mIsLastReceivedInSequneceACK = false;
        mInitialReceivedPSN = null;
        mReceivedOutOfSequencePSNs = null;
        mReceivedSequencePSNs = null;
        mDeviceLinkParameter = null;
        mIAP2 = null;
        // The timer is created once per Record; reset does not replace it.
        mSendACKTimer = new SendACKTimer();

        try {
            mInitialSentPSN = new Unsigned1Byte(getInitialSentPSN());
        } catch (AccessoryParamException e) {
            // getInitialSentPSN() returns a constant value, so this exception
            // is left empty.
        }
    }

    /**
     * Sequence received packets ,only the window size received sequenced
     * packets will send ack back.
     *
     * @param psn
     * @param ack
     */
    private void addReceivedSequencePSN(Unsigned1Byte psn, Unsigned1Byte ack) {
        // This list is null until setDeviceLinkParam is called, so nothing is recorded while
        // synchronizing.
        if (mReceivedSequencePSNs == null) {
            return;
        }
        short maxCulumativeAck = mDeviceLinkParameter
                .getMaxCulumativeAcknowledgements().getValue();
        if (mReceivedSequencePSNs.size() == 0) {
            mReceivedSequencePSNs.add(new PsnAndAck(psn, ack));
        } else if (mReceivedSequencePSNs.size() == maxCulumativeAck - 3) {
            Trace.d(TAG, "maxCulumativeAck limit ,send ack");
            getIAP2().sendACK();
        } else if (mReceivedSequencePSNs.size() > 0) {
            // Every recorded entry shares the acknowledgement number of the first one. A packet
            // carrying a different ACK triggers an ACK and is not recorded.
            if (mReceivedSequencePSNs.get(0).mAck.getValue() == ack.getValue()) {
                mReceivedSequencePSNs.add(new PsnAndAck(psn, ack));
            } else {
                getIAP2().sendACK();
            }
        }

    }

    private void cancelSendACKTimer() {
        mSendACKTimer.cancel();
    }

    /**
     * This returns null until setIAP2 is called.
     */
    private IAP2 getIAP2() {
        synchronized (this) {
            return mIAP2;
        }
    }

    public static Record instance() {
        return mRecord;
    }

    private boolean isPSNInSequence(Unsigned1Byte psn) {
        if (mDeviceLinkParameter == null) {
            Trace.w(TAG, "Device Link Parameter is null, can not judge the PSN"
                    + " is whether in sequence, maybe is "
                    + "synchronizing now.");
            // mDeviceLinkParameter is null before setDeviceLinkParam and after reset, so every
            // packet passes this check and the window check.
            return true; // While synchronizing, the received packet is always
                         // treated as in sequence.
        }

        if (mLastReceivedInSequencePSN == null) {
            Trace.e(TAG, "Last received in sequence PSN is null, "
                    + "can not judge the PSN is whether in sequence!");
            return false;
        } else {
            final short psnValue = psn.getValue();
            // int is used to hold the short value so the increment needs no
            // range check
            int lastPSN = mLastReceivedInSequencePSN.getValue();
            // The PSN is one byte, so the successor of 0xff is 0. For example, last 7 expects 8,
            // and last 0xff expects 0.
            if (lastPSN == 0xff) {
                lastPSN = 0;
            } else {
                lastPSN = lastPSN + 1;
            }

            if (psnValue == (short) lastPSN) { // In sequence.
                return true;
            }
        }

        return false;
    }

    private boolean isPSNInWindow(Unsigned1Byte psn) {
        if (mDeviceLinkParameter == null) {
            Trace.w(TAG, "Device Link Parameter is null, can not judge the PSN"
                    + " is whether in Window, maybe is synchronizing now.");
            return true;
        }
        if (mLastReceivedInSequencePSN == null) {
            Trace.e(TAG, "Last received in sequence PSN is null, can not judge"
                    + " the PSN is whether in sequence!");
            return false;
        } else {
            final short psnValue = psn.getValue();
            final short lastPSN = mLastReceivedInSequencePSN.getValue();
            final short maxNumOfOutstandingPackets = mDeviceLinkParameter
                    .getMaxNumOfOutstandingPackets().getValue();
            // int is used for the window end, because (lastPSN +
            // maxNumOfOutstandingPackets) may exceed 0xff.
            final short start;

            if (lastPSN == 0xff) {
                start = 0;
            } else {
                start = (short) (lastPSN + 1);
            }

            // The window end wraps around past 0xff.
            int end = start + maxNumOfOutstandingPackets - 1;
            if (end > 255) {
                end = lastPSN + maxNumOfOutstandingPackets - 256;
            }

            end = (short) end;

            if (start <= end) {
                if (psnValue >= start && psnValue <= end) {
                    return true;
                }
            } else if (start > end) {
                if (psnValue >= start && psnValue <= 0xff) {
                    return true;
                }
                if (psnValue <= start && psnValue <= end) {
                    return true;
                }
            }
        }

        return false;
    }

    private void resetSendACKTimer() {
        mSendACKTimer.reset();
        long timerDelay = 30 * 3;
        if (mDeviceLinkParameter != null) {
            timerDelay = mDeviceLinkParameter.getCumulativeAckTimeoutMs()
                    .getValue();
        } else {
            Trace.w(TAG,
                    "Apple device link parameter is null, set the send ACK timer"
                            + " timeout to the default value!");
        }
        Trace.i(TAG, "reset send ACK Timer, delay:" + timerDelay / 3 + " ms.");
        mSendACKTimer.start(timerDelay / 3);
    }

    private void setLastReceivedInSequencePSN(LinkPacket packet) {
        final Unsigned1Byte psn = packet.getPacketSequenceNumber();
        // Synchronization packets do not reset the send ack timer.
        boolean isResetSendACKTimer = true;
        // Synchronization packets still update the last PSN; they only skip the timer restart.
        if (packet instanceof Synchronization) {
            isResetSendACKTimer = false;
        }
        if (mReceivedOutOfSequencePSNs == null
                || mReceivedOutOfSequencePSNs.size() <= 0) {
            updateLastReceivedInSequencePSN(psn, isResetSendACKTimer);
        } else {
            @SuppressWarnings("unchecked")
            ArrayList<Unsigned1Byte> tmp = (ArrayList<Unsigned1Byte>) mReceivedOutOfSequencePSNs
                    .clone();

            if (psn != null) {
                tmp.add(psn);
                Comparator<Unsigned1Byte> comparator = new Comparator<Unsigned1Byte>() {
                    public int compare(Unsigned1Byte left,
                            Unsigned1Byte right) {
                        if (left.getValue() < right.getValue()) {
                            return -1;
                        } else if (left.getValue() > right.getValue()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                };
                Collections.sort(tmp, comparator);
            }

            boolean _isContinue = true;

            // The merged run counts only if every value is exactly one above the one before it.
            // For example, with last 4, buffered 6 and 7, and incoming 5, the sorted list 5,6,7 is
            // contiguous, so last becomes 7 and the buffer is emptied.
            for (int i = 1; i < tmp.size(); i++) {
                if (tmp.get(i - 1).getValue() + 1 != tmp.get(i).getValue()) {
                    _isContinue = false;
                }
            }

            if (_isContinue == true) {
                updateLastReceivedInSequencePSN(tmp.get(tmp.size() - 1),
                        isResetSendACKTimer);
                mReceivedOutOfSequencePSNs.clear();
            } else {
                // If the run has a gap, only the incoming PSN becomes the last one and the
                // buffered PSNs stay for a later packet.
                updateLastReceivedInSequencePSN(psn, isResetSendACKTimer);
            }

        }
    }

    private void updateLastReceivedInSequencePSN(Unsigned1Byte newLastPSN,
            boolean isResetSendACKTimer) {
        synchronized (this) {
            mLastReceivedInSequencePSN = newLastPSN;
            // A new last PSN is unacknowledged again, which lets the timer task send an ACK for
            // it.
            mIsLastReceivedInSequneceACK = false;
            if (isResetSendACKTimer == true) {
                resetSendACKTimer();
            }
        }
    }

    /**
     * Call this function when receive a ACK packet
     *
     * @param ackedPakcetNum
     */
    public void ackLastReceivedInSequencePSN(Unsigned1Byte ackedPakcetNum) {
        synchronized (this) {
            if (mLastReceivedInSequencePSN == null) {
                return;
            } else if (ackedPakcetNum != null
                    && (ackedPakcetNum.getValue() == mLastReceivedInSequencePSN
                    .getValue())) {
                mIsLastReceivedInSequneceACK = true;
                // mReceivedSequencePSNs is non-null here only after setDeviceLinkParam; it is null
                // while synchronizing and after reset.
                if (mReceivedSequencePSNs != null) {
                    mReceivedSequencePSNs.clear();
                }
            }
        }
    }

    public boolean addReceivedOutOfSequencePSNs(Unsigned1Byte psn) {
        // The out-of-sequence list is null until setDeviceLinkParam and again after reset.
        return mReceivedOutOfSequencePSNs.add(psn);
    }

    /**
     * Check the LinkPacket, if the LinkPacket need send the ACK and EAK, please
     * finish it's responsibility and send ACK/EAK.
     *
     * @param packet
     * @return check is success, you need receive this packet and continue, or
     *         not.
     */
    public boolean check(LinkPacket packet) {
        synchronized (this) {
            // The window check runs first so that a PSN beyond the window is dropped without being
            // buffered; the sequence check must come before setLastReceivedInSequencePSN, because
            // it compares against the previous last PSN.
            if (isPSNInWindow(packet.getPacketSequenceNumber()) == false) {
                Trace.e(TAG, "Packet sequence is out of sequence, discard this"
                        + " packet, communication maybe is not stability!");
                return false;
            }
            // Check the received PSN is in sequence, must before set last
            // received in sequence PSN.
            else if (isPSNInSequence(packet.getPacketSequenceNumber()) == false) {
                if (addReceivedOutOfSequencePSNs(packet
                        .getPacketSequenceNumber()) == true) {
                    getIAP2().sendEAK();
                }
                return false;
            }

            if (mInitialReceivedPSN == null) {
                // The first accepted packet fixes the initial received PSN, unless
                // setInitialReceivedPSN has already set it.
                mInitialReceivedPSN = packet.getPacketSequenceNumber();
            }
            setLastReceivedInSequencePSN(packet);

            addReceivedSequencePSN(packet.getPacketSequenceNumber(),
                    packet.getPacketAcknowledgementNumber());
        }
        return true;
    }

    public void clearOutOfSequencePSNs() {
        mReceivedOutOfSequencePSNs.clear();
    }

    public byte getControlSessionID() throws AccessoryParamException {
        synchronized (this) {
            // No control session exists before the link is synchronized or after reset.
            if (mDeviceLinkParameter == null) {
                throw new AccessoryParamException("iAP2 link is not synchronized");
            }
            return mDeviceLinkParameter
                    .getSessionIdentifier(LinkParameter.SessionType.CONTROL);
        }
    }

    public byte getFileTransferID() {
        synchronized (this) {
            return mDeviceLinkParameter
                    .getSessionIdentifier(LinkParameter.SessionType.FILE_TRANSFER);
        }
    }

    public final short getInitialSentPSN() {
        return 0x00;
    }

    /**
     * Return the last packet sequence number received in sequence.
     *
     * @return last received in sequence PSN, or null if none
     */
    public Unsigned1Byte getLastReceivedInSequencePSN() {
        synchronized (this) {
            return mLastReceivedInSequencePSN;
        }
    }

    public Unsigned1Byte getOldestSentUnacknowledgedPSN() {
        return mOldestSentUnacknowledgedPSN;
    }

    public ArrayList<Unsigned1Byte> getOutOfSequencePSNs() {
        return mReceivedOutOfSequencePSNs;
    }

    public boolean isLastReceivedInSequencePSNACK() {
        synchronized (this) {
            return mIsLastReceivedInSequneceACK;
        }
    }

    /**
     * generator the last packet sequence number sent from your side.
     */
    public short lastSentPSN() {
        return PacketAckNum.generator(false);
    }

    /**
     * generator the next packet sequence number to be sent from your side.
     */
    public short nextSentPSN() {
        return PacketAckNum.generator(true);
    }

    public boolean removeReceivedOutOfSequencePSNs(Unsigned1Byte psn) {
        return mReceivedOutOfSequencePSNs.remove(psn);
    }

    /**
     * Reset iAP2 protocol
     */
    public void reset() {
        synchronized (this) {
            mNextSendPSN = null;
            mOldestSentUnacknowledgedPSN = null;
            mInitialSentPSN = null;
            mLastReceivedInSequencePSN = null;
            mIsLastReceivedInSequneceACK = false;
            mInitialReceivedPSN = null;
            // After reset, the list accessors and addReceivedOutOfSequencePSNs need
            // setDeviceLinkParam to be called again before use.
            mReceivedOutOfSequencePSNs = null;
            mReceivedSequencePSNs = null;
            mDeviceLinkParameter = null;
        }
    }

    public void setDeviceLinkParam(LinkParameter param) {
        synchronized (this) {
            mDeviceLinkParameter = param;
            Unsigned1Byte maxOutLinkPSN = param
                    .getMaxCulumativeAcknowledgements();
            // The value is only an initial capacity; the list still grows past it.
            mReceivedOutOfSequencePSNs = new ArrayList<Unsigned1Byte>(
                    maxOutLinkPSN.getValue());

            mReceivedSequencePSNs = new ArrayList<PsnAndAck>();
        }
    }

    public void setIAP2(IAP2 iap2) {
        synchronized (this) {
            mIAP2 = iap2;
        }
    }

    public void setInitialReceivedPSN(Unsigned1Byte iNITPSN) {
        synchronized (this) {
            mInitialReceivedPSN = iNITPSN;
        }
    }

    public void setOldestSentUnacknowledgedPSN(Unsigned1Byte iACPSN) {
        mOldestSentUnacknowledgedPSN = iACPSN;
    }

    /**
     * Packet sequence number and acknowledgement number of a received link
     * packet.
     */
    private static final class PsnAndAck {
        public final Unsigned1Byte mPsn;
        public final Unsigned1Byte mAck;

        public PsnAndAck(Unsigned1Byte psn, Unsigned1Byte ack) {
            mPsn = psn;
            mAck = ack;
        }
    }

    /**
     * When we have received a LinkPacket that needs a ACK, the ACK is not
     * always sent at once, so that it can go together with a iAP2 message.
     * This timer sends the ACK if it has not been sent when the delay expires.
     */
    private class SendACKTimer extends Timer {

        private TimerTask mSendAckTimerTask = null;

        public SendACKTimer() {
            super("iAP2 send ack timer!");
            reset();
        }

        /**
         * Only the pending task is cancelled; the Timer thread keeps running so the timer can be
         * scheduled again.
         */
        @Override
        public void cancel() {
            if (mSendAckTimerTask != null) {
                mSendAckTimerTask.cancel();
            }
        }

        public void reset() {
            if (mSendAckTimerTask != null) {
                mSendAckTimerTask.cancel();
            }

            // A TimerTask cannot be scheduled twice, so each reset builds a new one. start must
            // follow reset, and resetSendACKTimer keeps that order.
            mSendAckTimerTask = new TimerTask() {
                public void run() {
                    // The ACK is sent only if no ACK for the current last PSN arrived during the
                    // delay.
                    if (isLastReceivedInSequencePSNACK() == false) {
                        Record.this.getIAP2().sendACK();
                    }
                    // Inside the task this resolves to TimerTask.cancel, not SendACKTimer.cancel.
                    cancel();
                }
            };
        }

        public void start(long delay) {
            schedule(mSendAckTimerTask, delay);
        }
    }

}
