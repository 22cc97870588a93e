/*
 * Shared base for iAP1 commands: execute serialises mAccLingo and writes it through the
 * accessory's function mode, logging a negative return or a serialisation failure instead of
 * throwing. When a response lingo arrives, findMatchCmd scans the pending request queue in order,
 * testing lingo ID, then the special or common response command ID, then the transaction ID. The
 * first command that passes is returned and is removed from the queue only if its
 * allowDelelteRequestCmd accepts the response. Subclasses supply the lingo-specific match rules,
 * and the constructor stores only the accessory, so mAccLingo must be assigned before any method
 * here reads it.
 */
package com.solvatro.midware.iPod.iAP1.command;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;

public abstract class BaseCommand implements ICommand {

    private final static String TAG = "BaseCommand";

    /**
     * Request packet wrapped by this command; it starts null, so execute, toByteArray and the ID
     * getters throw NullPointerException until it is set.
     */
    protected AccessoryLingoes mAccLingo;

    protected Accessory mAccessory;

    /**
     * Wait period of 1500 ms, i.e. 1.5 seconds.
     */
    protected static final long mWaitingTimeMS = 1500L;

    /**
     * Threshold of 1,000,000,000 ns, i.e. one second.
     */
    protected static final long mThresholdTimeNano = 1000000000L;

    public BaseCommand(Accessory accessory) {
        mAccessory = accessory;
    }

    @Override
    public void execute() {
        byte[] buffer;
        try {
            buffer = mAccLingo.toByteArray();
            // A negative return from iPodWrite is only logged, so the caller of execute gets no
            // signal that the write failed.
            int ret = mAccessory.getFunctionMode().iPodWrite(buffer);
            if (ret < 0) {
                Trace.e(TAG, "Send Command failed, ret:" + ret);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Trace.e(TAG, "Commmand Send Error, lingoID:" + mAccLingo.getLingoID()
                    + ", commandID:" + mAccLingo.getCommandID());
        } catch (AccessoryParamException e) {
            e.printStackTrace();
            Trace.e(TAG, "Commmand Send Error, lingoID:" + mAccLingo.getLingoID()
                    + ", commandID:" + mAccLingo.getCommandID());
        }
    }

    @Override
    public ICommand findMatchCmd(BlockingQueue<ICommand> queue, AccessoryLingoes lingo) {
        ICommand matchedCmd;
        byte lingoID = lingo.getLingoID();
        byte commandID = (byte) lingo.getCommandID();
        short transactionID = lingo.getTransactionID();
        // walk the pending requests so that a mismatch moves on to the next one
        Iterator<ICommand> iterator = queue.iterator();
        while (true) {
            // An exhausted iterator yields null, which ends the scan with no match.
            matchedCmd = iterator.hasNext() ? iterator.next() : null;
            if (matchedCmd == null) {
                Trace.d(TAG, "matched Cmd is null!");
                return null;
            }

            if (!matchedCmd.matchLingoID(lingoID)) {
                Trace.i(TAG, "matched lingoID failed, request lingo:" + mAccLingo.getLingoID() + "resp lingo:" + lingoID
                        + ", match next request command.");
                continue;
            }

            // A request passes if either its lingo-specific response ID or a generic ACK naming
            // its command matches; only when both fail does the scan move on.
            if (!matchedCmd.matchSpecialRespCmdID(commandID) && !matchedCmd.matchCommonRespCmdID(lingo)) {
                Trace.w(TAG, "match command ID failed, match next request command!");
                continue;
            }

            // Without transaction ID support, the first ID match is returned and the request is
            // left in the queue.
            if (!AccessoryLingoes.isSupportTransactionID()) {
                // if Not support transactionID,means that it does not necessary to
                // process the extra work
                return matchedCmd;
            }

            //判断请求包和响应包的事务ID是否匹配
            if (matchedCmd.matchTransactionID(transactionID)) {
                // Removal happens only here, so a GeneralCommand answered by a PENDING ACK stays
                // queued and can still match a later response.
                if (matchedCmd.allowDelelteRequestCmd(lingo)) {
                    queue.remove(matchedCmd);
                }
                return matchedCmd;
            }

            // On a transaction ID mismatch the loop goes on to the next pending request.
            Trace.w(TAG, "match transactionID failed, request transactionID:" + mAccLingo.getTransactionID()
                    + "resp transactionID:" + transactionID + ", match next request command");
        }
    }

    @Override
    public short getCommandID() {
        return mAccLingo.getCommandID();
    }

    @Override
    public byte getLingoID() {
        return mAccLingo.getLingoID();
    }

    @Override
    public short getTransactionID() {
        return mAccLingo.getTransactionID();
    }

    @Override
    public boolean isMatch(AccessoryLingoes accLingo) {
        // Same checks as one pass of findMatchCmd, but for this command alone and with no queue
        // removal; the command ID is narrowed to a byte, so for example 0x0102 compares as 0x02.
        byte commandID = (byte) accLingo.getCommandID();
        short transactionID = accLingo.getTransactionID();

        if (matchLingoID(accLingo.getLingoID())) {
            if (matchSpecialRespCmdID(commandID)) {
                return matchTransactionID(transactionID);
            }

            if (matchCommonRespCmdID(accLingo)) {
                return matchTransactionID(transactionID);
            }
        }

        return false;
    }

    @Override
    public boolean matchTransactionID(short transactionID) {
        // Accepts any transaction ID, so unless a subclass overrides this, the transaction check
        // in findMatchCmd and isMatch never rejects.
        return true;
    }

    @Override
    public void setTransactionID(short transactionID) {
        mAccLingo.setTransactionID(transactionID);
    }

    @Override
    public void waitingIfNeed() {

    }

    @Override
    public byte[] toByteArray() {
        // Stays null when serialisation throws, so callers receive null instead of an exception.
        byte[] data = null;
        try {
            data = mAccLingo.toByteArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
        return data;
    }

}
