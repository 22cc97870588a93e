/*
 * Holds one track artwork image for iPod Out mode: pixel format, size in pixels, corner
 * coordinates, row size and the image bytes. The bytes are assembled in pieces.
 * setImageBufferCapability allocates the buffer, then repeated addImgData calls append into it
 * until it is full. Image bytes pass through a Parcel only when the ack status is 0, and the two
 * fill counters are never parceled.
 */
package com.solvatro.midwareproxy.iPod;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * iPod Out模式下，封面图片适配处理类
 */
public class TrackArtworkData implements Parcelable {
    private byte mAckStatus;

    private int mBottomRightX;

    private int mBottomRightY;

    /**
     * mImageBufCapability is the buffer size and mImageBufActualLength is how many bytes
     * addImgData has filled so far; setImageBufferCapability resets both.
     */
    private int mImageBufActualLength=0,mImageBufCapability=0;

    private byte[] mImageData;

    private int mImageHeightPx;

    private int mImageWidthPx;

    private byte mPixelFormat;

    private int mRowSize;

    private int mTopLeftX;

    private int mTopLeftY;

    public TrackArtworkData() {

    }

    public TrackArtworkData(Parcel inParcel) {
        readFromParcel(inParcel);
    }

    private void readFromParcel(Parcel inParcel) {
        mAckStatus = inParcel.readByte();
        mPixelFormat = inParcel.readByte();
        mImageWidthPx = inParcel.readInt();
        mImageHeightPx = inParcel.readInt();
        mTopLeftX = inParcel.readInt();
        mTopLeftY = inParcel.readInt();
        mBottomRightX = inParcel.readInt();
        mBottomRightY = inParcel.readInt();
        mRowSize = inParcel.readInt();

        // Mirrors writeToParcel: the byte array is in the parcel only for status 0, otherwise
        // mImageData stays null.
        if (mAckStatus == 0) {
            // The fill counters are not restored here, so after unparceling getImageDataLength
            // returns 0 even when bytes are present.
            mImageData = inParcel.createByteArray();
        }

    }


    /**
     * setImageBufferCapability must be called first, otherwise there is no buffer to copy into.
     * Example: with capacity 100 and 90 filled, a 30-byte chunk copies 10 bytes and the filled
     * count becomes 100. Once the buffer is full, further chunks copy nothing.
     */
    public void addImgData(byte[] data){
        //剩余容量，最多复制 data 的全部长度
        int CaRefill;
        if((CaRefill=(mImageBufCapability-mImageBufActualLength))>data.length){
            CaRefill= data.length;
        }
        System.arraycopy(data,0,mImageData,mImageBufActualLength,CaRefill);
        mImageBufActualLength += CaRefill;

    }

    public int describeContents() {
        return 0;
    }

    public byte getAckStatus() {
        return mAckStatus;
    }

    public int getBottomRightX() {
        return mBottomRightX;
    }

    public int getBottomRightY() {
        return mBottomRightY;
    }

    /**
     * Counts the bytes appended by addImgData, not the array length.
     */
    public int getImageDataLength(){
        return mImageBufActualLength;
    }

    /**
     * Returns the internal buffer itself. It may be null, or longer than getImageDataLength.
     */
    public byte[] getImgData() {
        return mImageData;
    }

    public int getImgHeightPx() {
        return mImageHeightPx;
    }

    public int getImgWidthPx() {
        return mImageWidthPx;
    }

    public byte getPixelFormat() {
        return mPixelFormat;
    }

    public int getRowSize() {
        return mRowSize;
    }

    public int getTopLeftX() {
        return mTopLeftX;
    }

    public int getTopLeftY() {
        return mTopLeftY;
    }

    public void setAckStatus(byte ackStatus) {
        this.mAckStatus = ackStatus;
    }

    public void setBottomRightX(int BottomRightX) {
        this.mBottomRightX = BottomRightX;
    }

    public void setBottomRightY(int BottomRightY) {
        this.mBottomRightY = BottomRightY;
    }

    /**
     * Replaces any earlier buffer and restarts filling at offset 0, so bytes added before are
     * dropped.
     */
    public void setImageBufferCapability(int minLength) {
        mImageBufCapability=minLength;
        mImageBufActualLength=0;
        mImageData=new byte[minLength];
    }

    public void setImgHeightPx(int ImageHeightPx) {
        this.mImageHeightPx = ImageHeightPx;
    }

    public void setImgWidthPx(int ImageWidthPx) {
        this.mImageWidthPx = ImageWidthPx;
    }

    public void setPixelFormat(byte PixelFormat) {
        this.mPixelFormat = PixelFormat;
    }

    public void setRowSize(int RowSize) {
        this.mRowSize = RowSize;
    }

    public void setTopLeftX(int TopLeftX) {
        this.mTopLeftX = TopLeftX;
    }

    public void setTopLeftY(int TopLeftY) {
        this.mTopLeftY = TopLeftY;
    }

    /**
     * Same field order as readFromParcel. The whole buffer, including any unfilled tail bytes, is
     * written only when mAckStatus is 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(mAckStatus);
        out.writeByte(mPixelFormat);
        out.writeInt(mImageWidthPx);
        out.writeInt(mImageHeightPx);
        out.writeInt(mTopLeftX);
        out.writeInt(mTopLeftY);
        out.writeInt(mBottomRightX);
        out.writeInt(mBottomRightY);
        out.writeInt(mRowSize);

        if (mAckStatus == 0) {
            out.writeByteArray(mImageData);
        }
        return;
    }

    public static Parcelable.Creator<TrackArtworkData> CREATOR = new Parcelable.Creator<TrackArtworkData>() {

        @Override
        public TrackArtworkData createFromParcel(Parcel source) {
            return new TrackArtworkData(source);
        }

        @Override
        public TrackArtworkData[] newArray(int size) {
            return new TrackArtworkData[size];
        }
    };
}
