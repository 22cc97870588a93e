package com.solvatro.midwareproxy.iPod;

/**
 * Class for store user play state for {@link PlayStatus#getPlayerState()}
 */

public class PlayerState {

    /**
     * Playing is stopped
     */
    public static final byte PLAYER_STATE_STOPPED = 0x0;
    /**
     * Playing state: Playing.
     */
    public static final byte PLAYER_STATE_PLAYING = 0x01;

    /**
     * Playing state: Paused
     */
    public static final byte PLAYER_STATE_PAUSED = 0x02;

    /**
     * Current Playing state is in Fast Forward mode
     */
    public static final byte PLAYER_STATE_FF = 0x03;

    /**
     * Current Playing state is in Fast Rewind mode
     */
    public static final byte PLAYER_STATE_REW = 0x04;

    /**
     * current playing state is at end of Fast Forward mode or Fast Rewind mode
     */
    public static final byte PLAYER_END_FF_OR_FEW_MODE = 0x05;

    /**
     * Player is Error
     */
    public static final byte PLAYER_STATE_ERROR = (byte) 0xFF;

}
