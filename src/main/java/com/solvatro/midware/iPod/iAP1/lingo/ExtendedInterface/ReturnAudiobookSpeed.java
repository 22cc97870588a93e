/*
 * Reads the one-byte audiobook playback speed from a reply. The value is written and read under
 * the object's own monitor, so a getter on another thread sees a completed write.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.utils.Trace;

public class ReturnAudiobookSpeed extends ExtendedInterfaceLingo {
    private static final String TAG = "ReturnAudiobookSpeed";
    
    public ReturnAudiobookSpeed(byte[] packet)
            throws ProtocolDataParserException {
        super(packet);
    }

    private byte mAudiobookSpeed;

    public byte getAudiobookSpeed() {
        synchronized (this) {
            return mAudiobookSpeed;
        }
    }

    @Override
    protected int parseCommandParam(byte[] packet, int offset)
            throws ProtocolDataParserException {
        Trace.d(TAG, "packet[offset]," + offset + ", speed:" + packet[offset]);
        // Going through the setter makes the parse take the same lock as getAudiobookSpeed.
        // Exactly one parameter byte is consumed.
        setAudiobookSpeed(packet[offset]);
        return offset + 1;
    }

    public void setAudiobookSpeed(byte audiobookSpeed) {
        synchronized (this) {
            this.mAudiobookSpeed = audiobookSpeed;
        }
    }

}
