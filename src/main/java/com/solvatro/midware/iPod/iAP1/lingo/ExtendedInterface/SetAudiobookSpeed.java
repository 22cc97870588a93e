/*
 * Builds Extended Interface command 11, carrying an audiobook speed byte and an optional
 * restore-on-exit byte; -1 in mRestoreOnExit marks the optional byte as absent.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;

import java.io.UnsupportedEncodingException;

public class SetAudiobookSpeed extends ExtendedInterfaceLingo {
    /**
     * Both constructors overwrite this field, so its -1 default never reaches the payload.
     */
    private byte mAudiobookSpeed = -1;
    private byte mRestoreOnExit = -1;

    public SetAudiobookSpeed(byte audiobookSpeed) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 11);
        this.mAudiobookSpeed = audiobookSpeed;
        calcSpecialField();
    }

    public SetAudiobookSpeed(byte audiobookSpeed, byte restoreOnExit) throws UnsupportedEncodingException, AccessoryParamException {
        setCommandID((short) 11);
        this.mAudiobookSpeed = audiobookSpeed;
        this.mRestoreOnExit = restoreOnExit;
        calcSpecialField();
    }

    protected byte[] getCommandParam() throws UnsupportedEncodingException, AccessoryParamException {
        // The payload is one byte unless a restore value other than -1 was given: new
        // SetAudiobookSpeed(s) or new SetAudiobookSpeed(s, -1) yields [s], while new
        // SetAudiobookSpeed(s, 1) yields [s, 1].
        int paramLength = 1;
        if (this.mRestoreOnExit != -1) {
            paramLength = 2;
        }
        byte[] ret = new byte[paramLength];
        ret[0] = this.mAudiobookSpeed;
        byte restoreOnExit = this.mRestoreOnExit;
        if (restoreOnExit != -1) {
            ret[1] = restoreOnExit;
        }
        return ret;
    }
}
