/*
 * Callback interface with one method per now-playing field, covering track metadata, queue
 * position, timing, playback modes, app identity, like and ban state, and artwork. Each method
 * receives a single value already converted to a Java type: text as String, counts and indices as
 * int or long, flags as boolean, mode and status codes as byte, and speed as short.
 */
package com.solvatro.midwareproxy.iPod.iap2;

public interface NowPlayingInfoListener {

    void nowPlayingTitle(String val);

    void nowPlayingAlbum(String val);

    void nowPlayingArtist(String val);

    void nowPlayingAlbumTrackNum(int val);

    void nowPlayingAlbumTrackCount(int val);

    void nowPlayingAlbumDiscNum(int val);

    void nowPlayingAlbumDiscCount(int val);

    void nowPlayingGenre(String val);

    void nowPlayingComposer(String val);

    void nowPlayingQueueCount(long val);

    void nowPlayingQueueIndex(long val);

    void nowPlayingChapterCount(int val);

    void nowPlayingQueueChapterIndex(long val);

    void nowPlayingPlaybackDurationMs(long val);

    void nowPlayingElapsedTimeMs(long val);

    void nowPlayingArtworkFileTransferId(byte val);

    void nowPlayingAppName(String val);

    void nowPlayingPlayStatus(byte val);

    void nowPlayingiTunesRadioAd(boolean val);

    void nowPlayingSetElapsedTimeAvailable(boolean val);

    void nowPlayingPlaybackSpeed(short val);

    void nowPlayingPlaybackQueueListTransferID(String val);

    void nowPlayingPersistentId(String val);

    void nowPlayingIsLiked(boolean val);

    void nowPlayingIsBanned(boolean val);

    void nowPlayingIsLikeSupported(boolean val);

    void nowPlayingIsBanSupported(boolean val);

    void nowPlayingMediaLibUniqueId(String val);

    void nowPlayingiTunesRadioStationName(String val);

    void nowPlayingiTunesRadioPlayListId(String val);

    void nowPlayingRepeatMode(byte val);

    void nowPlayingPlaybackAppBundleID(String val);

    /**
     * The only callback that takes an array: the raw artwork bytes, separate from the byte ID
     * passed to nowPlayingArtworkFileTransferId.
     */
    void nowPlayingArtwork(byte[] artwork);

    void nowPlayingPlaybackQueueListAvailable(boolean val);

    void nowPlayingShuffleMode(byte val);

}
