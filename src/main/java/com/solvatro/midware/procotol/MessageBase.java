/*
 * Wraps one protocol frame as a byte array plus cursors for its parameter bytes. The protected
 * constructor builds an outgoing frame of getMsgLen(paraDataLen) bytes, which writePara fills in
 * order from the parameter start index. The public constructor wraps received bytes, and readPara
 * then walks the parameters with the same cursor. Subclasses supply the frame length, the response
 * ID parsing and the final completion step through the overridable hooks.
 */
package com.solvatro.midware.procotol;

public class MessageBase {
    protected REQUEST_TYPE mReqType = REQUEST_TYPE.ASYNC;
    protected byte[] mMsgData;
    protected int mParaSize;
    private Constant.MESSAGE_PEER mPeer;
    private Constant.MESSAGE_ID mMsgID;
    /**
     * Remaining parameter bytes writePara may still store; it stays 0 for received frames, so
     * writePara does nothing on them.
     */
    private int mParaSizeWriteSpace;
    /**
     * Cursor shared by writePara and readPara; each call advances it by one byte.
     */
    private int mParaBiginIndex = 0;

    /**
     * The overridable getRequestParaBeginIndex and getMsgLen are called during construction,
     * before any subclass fields are initialized. The base getMsgLen gives a zero-length buffer.
     */
    protected MessageBase(Constant.MESSAGE_PEER peer, Constant.MESSAGE_ID id, int paraDataLen) {
        mMsgData = null;
        mMsgID = id;
        mPeer = peer;
        mParaSizeWriteSpace = paraDataLen;
        mParaSize = paraDataLen;
        mParaBiginIndex = this.getRequestParaBeginIndex();
        int msgLength = this.getMsgLen(paraDataLen);
        mMsgData = new byte[msgLength];
        for (int index = 0; index < msgLength; index++) {
            mMsgData[index] = 0;
        }
    }

    public MessageBase(Constant.MESSAGE_PEER peer, byte[] data) {
        mMsgData = null;
        mMsgData = data;
        mMsgID = this.parseResponseID(data);
        mParaBiginIndex = this.getResponseParaBeginIndex();
        mPeer = peer;
    }

    protected int getRequestParaBeginIndex() {
        return 4;
    }

    protected int getResponseParaBeginIndex() {
        return 4;
    }

    protected int getMsgLen(int paraSize) {
        return 0;//should be done in derived cls
    }

    protected Constant.MESSAGE_ID parseResponseID(byte[] data) {
        return null;//should be done in derived cls
    }

    public boolean checkSum() { //need to be done
        return true;
    }

    public byte[] getRawData() {
        return mMsgData;
    }

    /**
     * Copies every byte from index 4 up to, but not including, the last byte. An 8-byte frame
     * gives the 3 bytes at indexes 4 to 6. Frames of 5 bytes or fewer give null.
     */
    public byte[] getParaData() {
        if (mMsgData == null) {
            return null;
        } else if (mMsgData.length > 5) {
            int len = mMsgData.length - 5;
            byte[] paraData = new byte[len];
            System.arraycopy(mMsgData, 4, paraData, 0, len);
            return paraData;
        } else {
            return null;
        }
    }

    /**
     * Reads the same window as getParaData but widens each byte as unsigned, so byte -1 becomes
     * 255.
     */
    public int[] getParaDataIntArray() {
        if (mMsgData == null) {
            return null;
        } else if (mMsgData.length > 5) {
            int len = mMsgData.length - 5;
            int[] paraData = new int[len];

            for (int i = 0; i < len; i++) {
                if (mMsgData[i + 4] < 0) {
                    paraData[i] = mMsgData[i + 4] + 256;
                } else {
                    paraData[i] = mMsgData[i + 4];
                }
            }
            return paraData;
        } else {
            return null;
        }
    }

    public void setParaData(byte[] data) {
        if (mMsgData == null) {
            return;
        }

        // Writes only if the frame holds 4 header bytes, the data and 1 trailing byte; otherwise
        // the data is silently dropped.
        if (mMsgData.length < data.length + 5) {
            return;
        }

        System.arraycopy(data, 0, mMsgData, 4, data.length);
    }

    public Constant.MESSAGE_PEER getPeer() {
        return mPeer;
    }

    public Constant.MESSAGE_ID getMessageID() {
        return mMsgID;
    }

    protected void writeCMD(Constant.MESSAGE_ID mID) {
    }

    /**
     * Once the space given at construction is used up, later bytes are ignored.
     */
    public void writePara(byte data) {
        if (mParaSizeWriteSpace == 0) {
            return;
        } else {
            mParaSizeWriteSpace--;
        }

        mMsgData[mParaBiginIndex] = data;
        mParaBiginIndex++;
    }

    public void setReqType(REQUEST_TYPE type) {
        mReqType = type;
    }

    public REQUEST_TYPE getReqType() {
        return mReqType;
    }

    /**
     * Past the end it returns 0xFF (-1), which can't be told apart from a real 0xFF parameter
     * byte.
     */
    public byte readPara() {
        if (mParaBiginIndex >= mMsgData.length) {
            return (byte) 0xFF;
        } else {
            byte byte1 = mMsgData[mParaBiginIndex];
            mParaBiginIndex++;
            return byte1;
        }
    }

    protected void setCompletedData() {
        //OverWrite
    }

    /**
     * Takes the byte at index 2 minus 2, so 6 gives 4. A non-null frame shorter than 3 bytes
     * throws.
     */
    public byte getParaLen() {
        if (mMsgData == null) {
            return 0;
        } else {
            return (byte) (mMsgData[2] - 2);
        }
    }

    /**
     * Runs the subclass completion hook first and then returns the internal buffer itself.
     */
    public byte[] getAllDataToSend() {
        this.setCompletedData();
        return mMsgData;
    }

    public enum REQUEST_TYPE {
        ASYNC, SYNC, SIMPLE
    }
}
