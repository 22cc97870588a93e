/*
 * Shared media-control types: equalizer preset modes, a mutable x/y fade value pair, and four
 * speaker channel positions.
 */
package com.solvatro.midware.constant;

public interface MediaControlConstantsDef {
    public enum EQ_MODE{
        Base,
        Voice,
        Power,
        Nature,
        HeavyBass,
        Character
    }

    public class FadeBalanceVal{
        public int fadeX;
        public int fadeY;
    }

    public enum POSITION_CHANNEL{
        FRONT_LEFT, FRONT_RIGHT, BACK_LEFT, BACK_RIGHT
    }
}
