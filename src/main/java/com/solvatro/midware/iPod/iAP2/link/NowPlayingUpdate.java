/*
 * Decodes a now-playing message into at most one MediaItem and one PlaybackAttributes.
 * onParameterParse walks length-prefixed records from the given offset and hands the payload of
 * each ID 0x00 or 0x01 record, with the header excluded, to the matching decoder. A later record
 * with the same ID replaces the earlier result, and the getters return null for any part that was
 * not present.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

/**
 * This message carries the attributes of the currently playing media item and
 * the current playback attributes.
 */
public class NowPlayingUpdate extends ControlSessionMessage {

    private static final byte ID_MEDIA_ITEM_ATTRIBUTES = 0x00;
    private static final byte ID_PLAYBACK_ATTRIBUTES = 0x01;

    private MediaItem mMediaItem = null;
    private PlaybackAttributes mPlaybackAttributes = null;

    public NowPlayingUpdate(byte[] recv) throws ProtocolDataParserException, AccessoryParamException {
        this.parse(recv);
    }

    public MediaItem getMediaItemAttributes() {
        return mMediaItem;
    }

    public PlaybackAttributes getPlaybackAttributes() {
        return mPlaybackAttributes;
    }

    /**
     * @throws AccessoryParamException
     */
    @Override
    protected void onParameterParse(byte[] recv, int index) throws AccessoryParamException {
        int itemLength, id;

        // The offset argument serves as the loop cursor. The walk stops at the first record whose
        // length is under 4 or reaches past the array end, and keeps what was already decoded.
        for (; index < (recv.length - 1); index += itemLength) {
            if (index + 4 > recv.length) {
                break;
            }
            itemLength = CommonTools.byteToShort(recv[index], recv[index + 1]);
            if (itemLength < 4 || itemLength > recv.length - index) {
                break;
            }
            id = CommonTools.byteToShort(recv[index + 2], recv[index + 3]);
            if (id == ID_MEDIA_ITEM_ATTRIBUTES) {
                mMediaItem = new MediaItem(recv, index + 4, itemLength - 4);
            } else if (id == ID_PLAYBACK_ATTRIBUTES) {
                mPlaybackAttributes = new PlaybackAttributes(recv, index + 4, itemLength - 4);
            }
        }
    }
}
