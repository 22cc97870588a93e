package com.solvatro.midware.iPod;

import com.solvatro.midwareproxy.iPod.iap2.INowPlayingInfoListener;
import com.solvatro.stubs.Deadline;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** An INowPlayingInfoListener that records each call as "method=value". */
final class RecordingNowPlayingListener extends INowPlayingInfoListener.Stub {
    final BlockingQueue<String> mCalls = new LinkedBlockingQueue<>();

    /** Waits until every expected call has been made, up to Deadline.MS; returns what was recorded meanwhile. */
    Set<String> awaitCalls(String... expected) throws InterruptedException {
        Set<String> seen = new HashSet<>();
        Set<String> missing = new HashSet<>(Arrays.asList(expected));
        long until = System.currentTimeMillis() + Deadline.MS;
        while (!missing.isEmpty()) {
            String call = mCalls.poll(Math.max(1, until - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (call == null) {
                throw new AssertionError("missing " + missing + ", seen " + seen);
            }
            seen.add(call);
            missing.remove(call);
        }
        return seen;
    }

    @Override
    public void nowPlayingTitle(String val) {
        mCalls.add("nowPlayingTitle=" + val);
    }

    @Override
    public void nowPlayingAlbum(String val) {
        mCalls.add("nowPlayingAlbum=" + val);
    }

    @Override
    public void nowPlayingArtist(String val) {
        mCalls.add("nowPlayingArtist=" + val);
    }

    @Override
    public void nowPlayingAlbumTrackNum(int val) {
        mCalls.add("nowPlayingAlbumTrackNum=" + val);
    }

    @Override
    public void nowPlayingAlbumTrackCount(int val) {
        mCalls.add("nowPlayingAlbumTrackCount=" + val);
    }

    @Override
    public void nowPlayingAlbumDiscNum(int val) {
        mCalls.add("nowPlayingAlbumDiscNum=" + val);
    }

    @Override
    public void nowPlayingAlbumDiscCount(int val) {
        mCalls.add("nowPlayingAlbumDiscCount=" + val);
    }

    @Override
    public void nowPlayingGenre(String val) {
        mCalls.add("nowPlayingGenre=" + val);
    }

    @Override
    public void nowPlayingComposer(String val) {
        mCalls.add("nowPlayingComposer=" + val);
    }

    @Override
    public void nowPlayingQueueCount(long val) {
        mCalls.add("nowPlayingQueueCount=" + val);
    }

    @Override
    public void nowPlayingQueueIndex(long val) {
        mCalls.add("nowPlayingQueueIndex=" + val);
    }

    @Override
    public void nowPlayingChapterCount(int val) {
        mCalls.add("nowPlayingChapterCount=" + val);
    }

    @Override
    public void nowPlayingQueueChapterIndex(long val) {
        mCalls.add("nowPlayingQueueChapterIndex=" + val);
    }

    @Override
    public void nowPlayingPlaybackDurationMs(long val) {
        mCalls.add("nowPlayingPlaybackDurationMs=" + val);
    }

    @Override
    public void nowPlayingElapsedTimeMs(long val) {
        mCalls.add("nowPlayingElapsedTimeMs=" + val);
    }

    @Override
    public void nowPlayingArtworkFileTransferId(byte val) {
        mCalls.add("nowPlayingArtworkFileTransferId=" + val);
    }

    @Override
    public void nowPlayingAppName(String val) {
        mCalls.add("nowPlayingAppName=" + val);
    }

    @Override
    public void nowPlayingPlayStatus(byte val) {
        mCalls.add("nowPlayingPlayStatus=" + val);
    }

    @Override
    public void nowPlayingiTunesRadioAd(boolean val) {
        mCalls.add("nowPlayingiTunesRadioAd=" + val);
    }

    @Override
    public void nowPlayingSetElapsedTimeAvailable(boolean val) {
        mCalls.add("nowPlayingSetElapsedTimeAvailable=" + val);
    }

    @Override
    public void nowPlayingPlaybackSpeed(int val) {
        mCalls.add("nowPlayingPlaybackSpeed=" + val);
    }

    @Override
    public void nowPlayingPlaybackQueueListTransferID(String val) {
        mCalls.add("nowPlayingPlaybackQueueListTransferID=" + val);
    }

    @Override
    public void nowPlayingPersistentId(String val) {
        mCalls.add("nowPlayingPersistentId=" + val);
    }

    @Override
    public void nowPlayingIsLiked(boolean val) {
        mCalls.add("nowPlayingIsLiked=" + val);
    }

    @Override
    public void nowPlayingIsBanned(boolean val) {
        mCalls.add("nowPlayingIsBanned=" + val);
    }

    @Override
    public void nowPlayingIsLikeSupported(boolean val) {
        mCalls.add("nowPlayingIsLikeSupported=" + val);
    }

    @Override
    public void nowPlayingIsBanSupported(boolean val) {
        mCalls.add("nowPlayingIsBanSupported=" + val);
    }

    @Override
    public void nowPlayingMediaLibUniqueId(String val) {
        mCalls.add("nowPlayingMediaLibUniqueId=" + val);
    }

    @Override
    public void nowPlayingiTunesRadioStationName(String val) {
        mCalls.add("nowPlayingiTunesRadioStationName=" + val);
    }

    @Override
    public void nowPlayingiTunesRadioPlayListId(String val) {
        mCalls.add("nowPlayingiTunesRadioPlayListId=" + val);
    }

    @Override
    public void nowPlayingRepeatMode(byte val) {
        mCalls.add("nowPlayingRepeatMode=" + val);
    }

    @Override
    public void nowPlayingPlaybackAppBundleID(String val) {
        mCalls.add("nowPlayingPlaybackAppBundleID=" + val);
    }

    @Override
    public void nowPlayingArtwork(byte[] artwork) {
        mCalls.add("nowPlayingArtwork=" + (artwork == null ? "null" : artwork.length + " bytes " + artwork[0]));
    }

    @Override
    public void nowPlayingPlaybackQueueListAvailable(boolean val) {
        mCalls.add("nowPlayingPlaybackQueueListAvailable=" + val);
    }

    @Override
    public void nowPlayingShuffleMode(byte val) {
        mCalls.add("nowPlayingShuffleMode=" + val);
    }
}
