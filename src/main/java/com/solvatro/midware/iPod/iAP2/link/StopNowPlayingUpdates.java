package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

/**
 *
 * Description:<br>
 * <br>
 * Stop Now Playing Updates<br>
 * <br>
 * <p>
 *     The accessory sends the StopNowPlayingUpdates packet to stop receiving now playing update packets from the iPod or iPhone.
 */
public class StopNowPlayingUpdates extends ControlSessionMessage {
    /**
     * The accessory sends the StopNowPlayingUpdates packet to stop receiving now playing update packets from the iPod or iPhone.
     *
     * @throws AccessoryParamException
     */
    public StopNowPlayingUpdates() throws AccessoryParamException {
        // 20482 is 0x5002, two above the 0x5000 used by StartNowPlayingUpdates.
        super((short) 20482);
    }
}
