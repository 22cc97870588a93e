/*
 * Message what-codes 101 to 105: pause and resume codes, each followed by its finish code, then
 * one pre-camera code.
 */
package com.solvatro.midware.constant;

public class AidlConstant {
    public static final int WHAT_MISC_ONPAUSE = 101;
    public static final int WHAT_MISC_ONPAUSE_FINISTH = 102;
    public static final int WHAT_MISC_ONRESUME = 103;
    public static final int WHAT_MISC_ONRESUME_FINISTH = 104;
    public static final int WHAT_MISC_OPEN_PRECAMERAACTIVITY = 105;
}
