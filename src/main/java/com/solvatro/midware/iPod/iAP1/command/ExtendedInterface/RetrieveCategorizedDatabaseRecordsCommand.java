/*
 * Requests a range of records from one database category and forwards each returned record, or the
 * device's ACK status, to the accessory's remote listener. The constructor keeps the start index
 * and count so allowDelelteRequestCmd can tell when the last record of the range has arrived.
 * Until then the request stays pending, and each record is passed on through handleResult.
 * matchSpecialRespCmdID accepts only command ID 27.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetrieveCategorizedDatabaseRecords;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnCategorizedDatabaseRecord;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;

import java.io.UnsupportedEncodingException;

public class RetrieveCategorizedDatabaseRecordsCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "RetrieveCategorizedDatabaseRecordsCommand";
    private byte mCategoryType;
    /**
     * mStartIndex and mReadCount define the requested range, whose last index is mStartIndex +
     * mReadCount - 1.
     */
    private int mStartIndex;
    private int mReadCount;

    public RetrieveCategorizedDatabaseRecordsCommand(Accessory accessory, byte categoryType, int startIndex, int readCount) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mCategoryType = categoryType;
        mStartIndex = startIndex;
        mReadCount = readCount;
        mAccLingo = new RetrieveCategorizedDatabaseRecords(categoryType, startIndex, readCount);
    }


    /**
     * Returns false only for a returned record before the last index of the range, which keeps the
     * request pending. Any other lingo, including an ACK or the final record, returns true.
     * Example: start 10 and count 5 give a last index of 14, so records 10 to 13 return false and
     * record 14 returns true.
     */
    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes lingoes) {
        if (lingoes instanceof ReturnCategorizedDatabaseRecord) {
            ReturnCategorizedDatabaseRecord mLingo = (ReturnCategorizedDatabaseRecord) lingoes;
            //不是请求范围中的最后一条记录，就继续读下一条数据
            if (mLingo.getRecrodIndex() < (mStartIndex + mReadCount - 1)) {
                return false;
            }
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            ExtendedInterfaceACK ackLingo = (ExtendedInterfaceACK) lingoes;
            short origCmdID = ackLingo.getOrigCmdID();
            if (this.getCommandID() == origCmdID) {//todo这一段可能是不需要的
                return true;
            }
        }
        return true;
    }

    /**
     * 将返回的记录或ACK状态回调给监听者
     *
     * @param lingoes 命令执行后返回的lingo
     */
    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        // The listener is fetched on every call, so one set after the command was sent still
        // receives later records; when it is null, the result is logged and dropped.
        ExtendedInterfaceRetListener retListeners = mAccessory.getExtendedInterfaceRetListeners();//如果为null后面的方法就不进入了
        if (retListeners == null) {
            Log.w(TAG, "listener is null!");
            return;
        }
        try {
            if (lingoes instanceof ReturnCategorizedDatabaseRecord) {
                ReturnCategorizedDatabaseRecord returnCategorizedDatabaseRecord = (ReturnCategorizedDatabaseRecord) lingoes;
                // A record is reported with status 0 alongside its index and description.
                retListeners.returnCategorizedDatabaseRecord((byte) 0, returnCategorizedDatabaseRecord.getRecrodIndex(),
                        returnCategorizedDatabaseRecord.getRecordDesc());
            } else if (lingoes instanceof ExtendedInterfaceACK) {
                ExtendedInterfaceACK ackLingo = (ExtendedInterfaceACK) lingoes;
                // An ACK goes through the same callback with its own status, index 0 and a null
                // description.
                retListeners.returnCategorizedDatabaseRecord(ackLingo.getACKStatus(), 0, null);
            }
        } catch (RemoteException e) {
            // The listener is a remote interface; a RemoteException is printed and that single
            // result is not delivered.
            e.printStackTrace();
        }

    }

    /**
     * 只接受命令ID为27的响应
     *
     * @param commandID 响应的命令ID
     * @return 是否匹配
     */
    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // Any command ID other than 27 is logged with the expected and actual values and rejected.
        if (27 != commandID) {
            Log.i(TAG, "commandID match failed, expected:27,actual:" + commandID);
            return false;
        }
        return true;
    }
}
