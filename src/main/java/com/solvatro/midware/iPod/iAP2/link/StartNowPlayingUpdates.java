/*
 * Builds the control session message that asks for now playing updates, carrying up to two
 * optional attribute ID lists. The constructor stores both lists and passes the fixed code 20480
 * to ControlSessionMessage. getParameter later writes whichever lists are non-null into one
 * buffer, with the media item entry first and the playback entry second.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemAttributesIDs;
import com.solvatro.midwareproxy.iPod.iap2.PlaybackAttributesIDs;

/**
 * Description:<br>
 * <br>
 * Start Now Playing Updates<br>
 **/

public class StartNowPlayingUpdates extends ControlSessionMessage{

    private MediaItemAttributesIDs mMediaItemAttributesIDs = null;
    private PlaybackAttributesIDs mPlaybackAttributesIDs = null;

    private static final byte ID_MEDIA_ITEM_ATTRIBUTES = 0x00;
    private static final byte ID_PLAYBACK_ATTRIBUTES = 0x01;

    /**
     * Requests now playing updates for the given media item and playback attributes.
     *
     * @throws AccessoryParamException
     */
    public StartNowPlayingUpdates(final MediaItemAttributesIDs mMediaItemAttributesIDs, final PlaybackAttributesIDs mPlaybackAttributesIDs) throws AccessoryParamException {
        super((short) 20480);
        this.mMediaItemAttributesIDs = mMediaItemAttributesIDs;
        this.mPlaybackAttributesIDs = mPlaybackAttributesIDs;
    }

    @Override
    protected byte[] getParameter() {
        int mediaItemLength = 0, playbackLength = 0;
        int dataLength = 0;

        if (mMediaItemAttributesIDs != null) {
            // Each entry reserves 4 bytes beyond its attribute bytes, and that total is handed to
            // fillData as the entry length; e.g. 6 media bytes and 2 playback bytes give 10 + 6 =
            // 16 bytes.
            mediaItemLength = 4 + mMediaItemAttributesIDs.toByteArray().length;
            dataLength += mediaItemLength;
        }

        if (mPlaybackAttributesIDs != null) {
            playbackLength = 4 + mPlaybackAttributesIDs.toByteArray().length;
            dataLength += playbackLength;
        }

        final byte[] bytes = new byte[dataLength];

        int cmdOffset = 0;
        if (mMediaItemAttributesIDs != null) {
            // fillData returns the offset after the written entry, so the playback entry starts
            // right behind the media one, or at 0 when the media IDs are null.
            cmdOffset = IAP2Tools.fillData(bytes, cmdOffset, ID_MEDIA_ITEM_ATTRIBUTES, mMediaItemAttributesIDs.toByteArray(), mediaItemLength);
        }

        if (mPlaybackAttributesIDs != null) {
            IAP2Tools.fillData(bytes, cmdOffset, ID_PLAYBACK_ATTRIBUTES, mPlaybackAttributesIDs.toByteArray(), playbackLength);
        }

        // With both lists null the array is empty.
        return bytes;
    }
}
