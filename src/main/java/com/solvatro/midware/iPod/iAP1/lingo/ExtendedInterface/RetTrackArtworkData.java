package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * One chunk of track artwork. Only chunk 0 carries the format, size, corner and row-size header;
 * on later chunks those fields stay zero.
 */
public class RetTrackArtworkData extends ExtendedInterfaceLingo {
    /**
     * Artwork pixel format. (Valid for packet index 0.)
     */
    private byte mPixelFormat;
    /**
     * Index of this chunk in the image data.
     */
    private short mPacketIndex;
    /**
     * Image width in pixels. (Valid for packet index 0.)
     */
    private short mImageWidthPx;
    /**
     * Image height in pixels. (Valid for packet index 0.)
     */
    private short mImageHeightPx;
    /**
     * Horizontal (x) offset of the top-left corner of the image.
     */
    private short mTopLeftX;
    /**
     * Vertical (y) offset of the top-left corner of the image.
     */
    private short mTopLeftY;
    /**
     * Horizontal (x) offset of the bottom-right corner of the image.
     */
    private short mBottomRightX;
    /**
     * Vertical (y) offset of the bottom-right corner of the image.
     */
    private short mBottomRightY;
    /**
     * Row size, in bytes, of the image data. (Valid for packet index 0.)
     */
    private int mRowSize;
    /**
     * Image data carried by this chunk.
     */
    private byte[] mImageData;

    public RetTrackArtworkData(byte[] iap1Packet) throws ProtocolDataParserException {
        super(iap1Packet);
    }

    public short getBottomRightX() {
        return mBottomRightX;
    }

    public short getBottomRightY() {
        return mBottomRightY;
    }

    public byte[] getImageData() {
        return mImageData;
    }

    public short getImageHeight() {
        return mImageHeightPx;
    }

    public short getImageWidth() {
        return mImageWidthPx;
    }

    public short getPacketIndex() {
        return mPacketIndex;
    }

    public byte getPixelFormat() {
        return mPixelFormat;
    }

    public int getRowSize() {
        return mRowSize;
    }

    public short getTopLeftX() {
        return mTopLeftX;
    }

    public short getTopLeftY() {
        return mTopLeftY;
    }

    /**
     * Layout: a 2-byte chunk index; on chunk 0 a 17-byte header follows (1 format byte, six 2-byte
     * values, a 4-byte row size); then image data up to the checksum byte. Example: a 100-byte
     * packet with offset 5 gives chunk 0 image data from byte 24, 100 - 24 - 1 = 75 bytes; any
     * other chunk starts at byte 7 and gets 92.
     */
    @Override
    protected int parseCommandParam(byte[] packet, int offset)
            throws ProtocolDataParserException {
        mPacketIndex = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
        offset += 2;
        // Only the first chunk carries the image description header
        if (mPacketIndex == 0) {
            mPixelFormat = packet[offset];
            offset++;
            mImageWidthPx = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mImageHeightPx = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mTopLeftX = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mTopLeftY = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mBottomRightX = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mBottomRightY = CommonTools.byteToShort(packet[offset], packet[offset + 1]);
            offset += 2;
            mRowSize = CommonTools.byteToInt(packet[offset], packet[offset + 1],
                    packet[offset + 2], packet[offset + 3]);
            offset += 4;
        }
        // The rest, except the trailing checksum byte, is image data
        byte[] imageData = new byte[packet.length - offset - 1];
        // All bytes between the header and the checksum become image data. If only the checksum
        // remains, the array is empty.
        mImageData = imageData;
        System.arraycopy(packet, offset, imageData, 0, imageData.length);
        // The returned offset points at the checksum byte.
        offset += imageData.length;
        return offset;
    }
}
