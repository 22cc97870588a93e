/*
 * Playback control for a Bluetooth player: transport commands plus duration, position and
 * playing-state queries.
 */
package com.solvatro.midware.bluetooth;

public interface BTPlayer {
    public void play();

    public void stop();

    public void pause();

    public void next();

    public void prev();

    public long duration();

    public long position();

    public boolean isPlaying();
}
