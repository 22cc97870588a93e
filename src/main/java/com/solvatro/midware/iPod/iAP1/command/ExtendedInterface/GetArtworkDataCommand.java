/*
 * Requests one artwork image and rebuilds it from a run of RetArtworkData packets, where sectCur 0
 * is the first and sectMax the last. The first packet carries the image geometry, from which
 * handleResult derives the expected byte count, and every packet's pixel bytes are appended to
 * mTrackArtworkData. The result goes into a one-slot queue, which getResult polls for up to 12 s.
 * That happens when the appended length matches the count, when the last packet arrives short, or
 * when the iPod answers with an ExtendedInterfaceACK. allowDelelteRequestCmd treats the same last
 * packet or ACK as the end of the request.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetArtworkData;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkData;
import com.solvatro.midwareproxy.iPod.DisplayPixelFormat;
import com.solvatro.midwareproxy.iPod.TrackArtworkData;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetArtworkDataCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetArtworkDataCommand";

    private BlockingQueue<TrackArtworkData> mBlockingQueue = new LinkedBlockingQueue<>(1);

    /**
     * Expected image size in bytes, set from packet 0; -1 marks rejected geometry.
     */
    private int mImageDataTotalLength = 0;
    /**
     * Gathers geometry and pixel bytes across packets and is the object handed to getResult.
     */
    TrackArtworkData mTrackArtworkData = new TrackArtworkData();// 自定义的返回结构体

    public GetArtworkDataCommand(Accessory acc, byte artworkFormatID, byte[] trackID, short trackIndex, int mPreError) throws UnsupportedEncodingException, AccessoryParamException {
        super(acc);
        mAccLingo = new GetArtworkData(artworkFormatID, trackID, trackIndex, mPreError);
    }

    @Override
    public boolean allowDelelteRequestCmd(AccessoryLingoes response) {
        Trace.v(TAG, "allowDelelteRequestCmd : " + mImageDataTotalLength);
        if (response instanceof RetArtworkData) {// 收到ipod返回的具体数据
            RetArtworkData retArtworkData = (RetArtworkData) response;
            // Only the last packet, with sectCur equal to sectMax, ends the request; earlier
            // packets return false so that later ones are still expected.
            if (retArtworkData.getSectCur() == retArtworkData.getSectMax()) { // 说明数据已经收全了
                Trace.v(TAG, "get a whole album pic");
                return true;
            }
        } else if (response instanceof ExtendedInterfaceACK) {// ipod直接返回了ack
            // 不判断ACK的状态，只看是不是ExtendedInterfaceACK
            return true;
        }
        return false;
    }

    public TrackArtworkData getResult() throws InterruptedException {
        // Waits up to 12 s, double the other queries here, and returns null on timeout.
        return mBlockingQueue.poll(12000, TimeUnit.MILLISECONDS);
    }

    byte[] mArtworkData;

    @Override
    public void handleResult(AccessoryLingoes lingo) {
        if (lingo instanceof RetArtworkData) {// 收到ipod返回的具体数据
            RetArtworkData retArtworkData = (RetArtworkData) lingo;
            Trace.d(TAG, "packet idx: " + retArtworkData.getSectCur());

            if (retArtworkData.getSectCur() == 0) {// 说明这是第一个分包，里面带了图片的相关数据，需要准备这张图片的全部数据
                int width = retArtworkData.getImageWidthPx();
                int height = retArtworkData.getImageHeightPx();
                int bitsPerPixel = DisplayPixelFormat.getBitDepth(retArtworkData.getPixelFormatCode());// 每个像素的bpp位
                // Example: 100x100 pixels at 16 bpp gives 100*100*16/8 = 20000 bytes; long
                // arithmetic keeps a large product from overflowing before the Integer.MAX_VALUE
                // check.
                long totalLength = (long) width * height * bitsPerPixel / Byte.SIZE;// byte

                // Negative dimensions or depth, or a size too big for an int, reject the image by
                // setting -1; the packet's pixel bytes are still appended below.
                if (width < 0 || height < 0 || bitsPerPixel < 0 || totalLength > Integer.MAX_VALUE) {
                    Trace.e(TAG, "album pic size is not correct: " + width + "x" + height + ", bpp " + bitsPerPixel);
                    mImageDataTotalLength = -1;
                } else {
                    mImageDataTotalLength = (int) totalLength;

                    mArtworkData = new byte[mImageDataTotalLength];

                    mTrackArtworkData.setImageBufferCapability(mImageDataTotalLength);
                    mTrackArtworkData.setPixelFormat(retArtworkData.getPixelFormatCode());
                    mTrackArtworkData.setImgWidthPx(width);
                    mTrackArtworkData.setImgHeightPx(height);
                    mTrackArtworkData.setTopLeftX(retArtworkData.getTopLeftX());
                    mTrackArtworkData.setTopLeftY(retArtworkData.getTopLeftY());
                    mTrackArtworkData.setBottomRightX(retArtworkData.getBottomRightX());
                    mTrackArtworkData.setBottomRightY(retArtworkData.getBottomRightY());
                    mTrackArtworkData.setRowSize(retArtworkData.getRowSize());
                }

                mTrackArtworkData.addImgData(retArtworkData.getImageDataPx());
            } else {
                mTrackArtworkData.addImgData(retArtworkData.getImageDataPx());
            }
            Trace.d(TAG, "mTrackArtworkData length:" + mTrackArtworkData.getImageDataLength() + " / " + mImageDataTotalLength);
            // 数据收全了么
            if (mImageDataTotalLength == mTrackArtworkData.getImageDataLength()) {// 说明该图片已经传输完毕
                mTrackArtworkData.setAckStatus((byte) 0);// 数据长度正确，直接置为成功
                try {
                    mBlockingQueue.put(mTrackArtworkData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                short sectCur = retArtworkData.getSectCur();
                short sectMax = retArtworkData.getSectMax();
                Trace.d(TAG, "handleResult:" + sectCur + ", " + sectMax);
                // Last packet with the byte count still unequal: the partial image is delivered
                // with ack status 2.
                if (sectCur == sectMax) {// 数据不是都收全，却说是最后一帧的包
                    Trace.e(TAG, "the whole album pic is transmit over, but data length is not correct!");
                    mTrackArtworkData.setAckStatus((byte) 2);// 数据不对，当然是出错啦
                    try {
                        mBlockingQueue.put(mTrackArtworkData);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (lingo instanceof ExtendedInterfaceACK) {// ipod直接返回了ack
            ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingo;
            // The ACK status becomes the result's ack, alongside whatever data was collected so
            // far.
            mTrackArtworkData.setAckStatus(extendedInterfaceACK.getACKStatus());
            try {
                mBlockingQueue.put(mTrackArtworkData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Trace.e(TAG, "That's impossible!");
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        return cmdID == 79;
    }

}
