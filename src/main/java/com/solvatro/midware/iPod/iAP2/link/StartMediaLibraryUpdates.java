/*
 * Builds an outgoing request, id 19459, to start updates for one media library. Optional
 * parameters are set through the setters before getParameter runs. getParameter first sums the
 * size of every present parameter and allocates one array. It then writes the parameters in
 * ascending id order with IAP2Tools.fillData, carrying the offset from each write to the next.
 * Boolean parameters are sent only when true, as bare four-byte headers.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemPropertiesIDs;

public class StartMediaLibraryUpdates extends ControlSessionMessage {
    /**
     * getParameter writes literal ids rather than these constants, so editing a constant does not
     * change the output.
     */
    public static final byte ID_LAST_KNOWN_MEDIA_LIB_REVISION = 1;
    public static final byte ID_MEDIA_ITEM_PROPERTIES = 2;
    public static final byte ID_MEDIA_LIB_IS_HIDING_REMOTE_ITEMS = 5;
    public static final byte ID_MEDIA_LIB_UNIQUE_IDENTIFIER = 0;
    public static final byte ID_MEDIA_LIB_UPDATE_PROGRESS = 4;
    public static final byte ID_MEDIA_PLAYLIST_PROPERTIES = 3;
    public static final byte ID_PLAY_ALL_SONGS_CAPABLE = 6;
    /**
     * A field left null or false leaves its parameter out of the request.
     */
    private String mLastKnownMediaLibRevision = null;
    private MediaItemPropertiesIDs mMediaItemProperties = null;
    private boolean mMediaLibIsHidingRemoteItems = false;
    private String mMediaLibUniqueIdentifier = null;
    private boolean mMediaLibUpdateProgress = false;
    private MediaPlaylistProperties mMediaPlaylistProperties = null;
    private boolean mPlayAllSongsCapable = false;

    public StartMediaLibraryUpdates(String mediaLibUniqueIdentifier) throws AccessoryParamException {
        super((short) 19459);
        this.mMediaLibUniqueIdentifier = mediaLibUniqueIdentifier;
    }

    @Override
    protected byte[] getParameter() {
        // The identifier is required: a null one throws NullPointerException here. Its size is the
        // text bytes plus a four-byte header and one more byte, so "lib1" gives 9.
        int uniqueIDTotalLen = this.mMediaLibUniqueIdentifier.getBytes().length + 4 + 1;
        int totalLength = uniqueIDTotalLen + 0;
        int libRevionEventTotalLen = 0;
        if (this.mLastKnownMediaLibRevision != null) {
            libRevionEventTotalLen = this.mLastKnownMediaLibRevision.getBytes().length + 4 + 1;
            totalLength += libRevionEventTotalLen;
        }
        int itemEventTotalLen = 0;
        if (this.mMediaItemProperties != null) {
            // Byte-array parameters add only the four-byte header, without the extra byte the
            // strings get.
            itemEventTotalLen = this.mMediaItemProperties.toByteArray().length + 4;
            totalLength += itemEventTotalLen;
        }
        int playlistTotalLen = 0;
        // Counted only when the properties object and its bytes are both non-null.
        if (!(this.mMediaPlaylistProperties == null || this.mMediaPlaylistProperties.toByteArray() == null)) {
            playlistTotalLen = this.mMediaPlaylistProperties.toByteArray().length + 4;
            totalLength += playlistTotalLen;
        }
        // Each true flag adds just a four-byte header with no value.
        if (this.mMediaLibUpdateProgress) {
            totalLength += 4;
        }
        if (this.mMediaLibIsHidingRemoteItems) {
            totalLength += 4;
        }
        if (this.mPlayAllSongsCapable) {
            totalLength += 4;
        }
        // The sums above must match exactly what the writes below use, so a new parameter needs
        // both a size step and a write step, in the same order.
        byte[] suppParm = new byte[totalLength];
        int offSet = IAP2Tools.fillData(suppParm, 0, (byte) 0, this.mMediaLibUniqueIdentifier, uniqueIDTotalLen);
        if (this.mLastKnownMediaLibRevision != null) {
            offSet = IAP2Tools.fillData(suppParm, offSet, (byte) 1, this.mLastKnownMediaLibRevision, libRevionEventTotalLen);
        }
        if (this.mMediaItemProperties != null) {
            offSet = IAP2Tools.fillData(suppParm, offSet, (byte) 2, this.mMediaItemProperties.toByteArray(), itemEventTotalLen);
        }
        if (this.mMediaPlaylistProperties != null) {
            offSet = IAP2Tools.fillData(suppParm, offSet, (byte) 3, this.mMediaPlaylistProperties.toByteArray(), playlistTotalLen);
        }
        if (this.mMediaLibUpdateProgress) {
            offSet = IAP2Tools.fillData(suppParm, offSet, (byte) 4);
        }
        if (this.mMediaLibIsHidingRemoteItems) {
            offSet = IAP2Tools.fillData(suppParm, offSet, (byte) 5);
        }
        if (this.mPlayAllSongsCapable) {
            // This is the last write, so the returned offset is not needed.
            IAP2Tools.fillData(suppParm, offSet, (byte) 6);
        }
        return suppParm;
    }

    public void setLastKnownMediaLibRevision(String revision) {
        this.mLastKnownMediaLibRevision = revision;
    }

    public void setMediaItemProp(MediaItemPropertiesIDs property) {
        this.mMediaItemProperties = property;
    }

    /**
     * Passing false removes the parameter rather than sending a false value.
     */
    public void setMediaLibIsHidingRemoteItems(boolean isHiding) {
        this.mMediaLibIsHidingRemoteItems = isHiding;
    }

    public void setMediaLibUpdateProgress(boolean mediaProgress) {
        this.mMediaLibUpdateProgress = mediaProgress;
    }

    public void setMediaPlaylistProp(MediaPlaylistProperties playlistProperties) {
        this.mMediaPlaylistProperties = playlistProperties;
    }

    public void setPlayAllSongsCapable(boolean capable) {
        this.mPlayAllSongsCapable = capable;
    }
}
