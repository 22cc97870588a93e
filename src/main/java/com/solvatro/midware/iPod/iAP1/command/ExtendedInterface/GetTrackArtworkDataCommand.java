/*
 * Requests artwork for a track, given as index, format and time offset, and rebuilds the image
 * from a series of RetTrackArtworkData packets. Packet 0 carries the size and pixel format, from
 * which the expected byte total is computed, and later packets append their data.
 * allowDelelteRequestCmd decides when the request is finished. handleResult fills one shared
 * TrackArtworkData and puts it into a one-slot queue, which getResult waits on for up to 12 s. Ack
 * status 0 marks a complete image and 2 a bad size, while an ExtendedInterfaceACK passes its own
 * status through.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetTrackArtworkData;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetTrackArtworkData;
import com.solvatro.midwareproxy.iPod.DisplayPixelFormat;
import com.solvatro.midwareproxy.iPod.TrackArtworkData;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GetTrackArtworkDataCommand extends ExtendedInterfaceCommand {
    private static final String TAG = "GetTrackArtworkDataCommand";
    /**
     * Expected image size in bytes, set from packet 0; 0 means no valid header has been seen.
     */
    private int mImageDataTotalLength = 0;
    private byte[] mArtworkData = null;
    private BlockingQueue<TrackArtworkData> mBlockingQueue;
    /**
     * Collects the metadata and appended bytes of every packet; the same object is what getResult
     * returns.
     */
    TrackArtworkData mTrackArtworkData;

    public GetTrackArtworkDataCommand(Accessory accessory, int index, short format, int timeOffset) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        this.mTrackArtworkData = new TrackArtworkData();
        this.mBlockingQueue = new LinkedBlockingQueue(1);
        this.mAccLingo = new GetTrackArtworkData(index, format, timeOffset);
    }

    /**
     * The byte check adds this packet's length to what is already stored, so it matches only if
     * handleResult has not yet appended this packet.
     */
    public boolean allowDelelteRequestCmd(AccessoryLingoes lingoes) {
        Trace.v(TAG, "allowDelelteRequestCmd : " + this.mImageDataTotalLength);
        if (lingoes instanceof RetTrackArtworkData) {
            int currSize = this.mTrackArtworkData.getImageDataLength();
            int thisTimeSize = ((RetTrackArtworkData) lingoes).getImageData().length;
            short packetIndex = ((RetTrackArtworkData) lingoes).getPacketIndex();
            Trace.v(TAG, "allowDelelteRequestCmd currSize " + currSize + " thisTimeSize:" + thisTimeSize + ",packetIndex:" + packetIndex);
            // A later packet with no valid total means the image size can never be known, so the
            // request is dropped.
            if (packetIndex != (short) 0 && this.mImageDataTotalLength == 0) {
                Trace.e(TAG, "Image data total length is 0, mybe has some error, delete this request!");
                return true;
            } else if (currSize + thisTimeSize == this.mImageDataTotalLength) {
                Trace.i(TAG, "get a whole album pic");
                return true;
            }
        } else if (lingoes instanceof ExtendedInterfaceACK) {
            // An ack ends the request only when it answers this command's own ID.
            if (getCommandID() == ((ExtendedInterfaceACK) lingoes).getOrigCmdID()) {
                return true;
            }
        }
        return false;
    }

    public TrackArtworkData getResult() throws InterruptedException {
        return this.mBlockingQueue.poll(12000, TimeUnit.MILLISECONDS);
    }

    public void handleResult(AccessoryLingoes lingo) {
        if (lingo instanceof RetTrackArtworkData) {
            RetTrackArtworkData tempLingo = (RetTrackArtworkData) lingo;
            Trace.d(TAG, "packet idnex: " + tempLingo.getPacketIndex());
            short packetIndex = tempLingo.getPacketIndex();
            if (packetIndex == (short) 0) {
                short width = tempLingo.getImageWidth();
                short height = tempLingo.getImageHeight();
                // Computed in long so that width times height times bit depth cannot overflow int.
                // Example: 100x100 at 16 bits gives 100*100*16/8 = 20000 bytes.
                long totalLength = (((long) width * (long) height) * (long) DisplayPixelFormat.getBitDepth(tempLingo.getPixelFormat())) / 8;
                // A non-positive size, or a length beyond int range, leaves the total at 0, which
                // the branch further down reports as status 2.
                if (width <= 0 || height <= 0 || totalLength <= 0 || totalLength > Integer.MAX_VALUE) {
                    Trace.e(TAG, "invalid image size: " + width + "x" + height + ", length:" + totalLength);
                    this.mImageDataTotalLength = 0;
                } else {
                    this.mImageDataTotalLength = (int) totalLength;
                    this.mArtworkData = new byte[this.mImageDataTotalLength];
                    this.mTrackArtworkData.setImageBufferCapability(this.mImageDataTotalLength);
                    this.mTrackArtworkData.setPixelFormat(tempLingo.getPixelFormat());
                    this.mTrackArtworkData.setImgWidthPx(width);
                    this.mTrackArtworkData.setImgHeightPx(height);
                    this.mTrackArtworkData.setTopLeftX(tempLingo.getTopLeftX());
                    this.mTrackArtworkData.setTopLeftY(tempLingo.getTopLeftY());
                    this.mTrackArtworkData.setBottomRightX(tempLingo.getBottomRightX());
                    this.mTrackArtworkData.setBottomRightY(tempLingo.getBottomRightY());
                    this.mTrackArtworkData.setRowSize(tempLingo.getRowSize());
                    this.mTrackArtworkData.addImgData(tempLingo.getImageData());
                }
            } else if (this.mImageDataTotalLength != 0) {
                this.mTrackArtworkData.addImgData(tempLingo.getImageData());
            }
            Trace.d(TAG, "mTrackArtworkData length:" + this.mTrackArtworkData.getImageDataLength() + " / " + this.mImageDataTotalLength);
            // The image counts as complete only when the stored length equals the expected total
            // exactly; it is then flagged with status 0.
            if (this.mImageDataTotalLength != 0 && this.mImageDataTotalLength == this.mTrackArtworkData.getImageDataLength()) {
                this.mTrackArtworkData.setAckStatus((byte) 0);
                try {
                    // Checking size first avoids blocking on put when a result already sits in the
                    // one-slot queue.
                    if (this.mBlockingQueue.size() == 0) {
                        this.mBlockingQueue.put(this.mTrackArtworkData);
                        return;
                    } else {
                        Trace.w(TAG, "Has a response, no need add a new one!");
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (this.mImageDataTotalLength == 0) {
                Trace.e(TAG, "the whole album pic is transmit over, but data length is not correct:" + this.mImageDataTotalLength);
                this.mTrackArtworkData.setAckStatus((byte) 2);
                try {
                    if (this.mBlockingQueue.size() == 0) {
                        this.mBlockingQueue.put(this.mTrackArtworkData);
                        return;
                    } else {
                        Trace.w(TAG, "Has a response, no need add a new one!");
                        return;
                    }
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    return;
                }
            } else {
                // Fallback end condition: the expected number of packets is taken as total divided
                // by 747. Example: a total of 20000 gives 26, so packet index 26 publishes the
                // data as it stands, even if bytes are short, and without setting an ack status.
                int pckCount = this.mImageDataTotalLength / 747;
                Trace.i(TAG, "the whole album pic is transmit over, but total package count is not correct:" + packetIndex + ", " + pckCount);
                if (packetIndex == pckCount) {
                    Trace.e(TAG, "the whole album pic is transmit over, but total package count is not correct:" + packetIndex);
                    try {
                        if (this.mBlockingQueue.size() == 0) {
                            this.mBlockingQueue.put(this.mTrackArtworkData);
                            return;
                        } else {
                            Trace.w(TAG, "Has a response, no need add a new one!");
                            return;
                        }
                    } catch (InterruptedException e22) {
                        e22.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
        } else if (lingo instanceof ExtendedInterfaceACK) {
            // Unlike the branches above, this put has no size check, so it blocks if an earlier
            // result is still queued.
            this.mTrackArtworkData.setAckStatus(((ExtendedInterfaceACK) lingo).getACKStatus());
            try {
                this.mBlockingQueue.put(this.mTrackArtworkData);
            } catch (InterruptedException e222) {
                e222.printStackTrace();
            }
        } else {
            Trace.e(TAG, "That's impossible!");
        }
    }

    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Returns true only for command ID 17.
        if (cmdID == (byte) 17) {
            return true;
        }
        return false;
    }
}
