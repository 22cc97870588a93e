package com.solvatro.midwareproxy.iPod.iap2;

// The calls of NowPlayingInfoListener; AIDL has no short, so the playback speed travels as an int.
interface INowPlayingInfoListener {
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
    void nowPlayingPlaybackSpeed(int val);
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
    void nowPlayingArtwork(in byte[] artwork);
    void nowPlayingPlaybackQueueListAvailable(boolean val);
    void nowPlayingShuffleMode(byte val);
}
