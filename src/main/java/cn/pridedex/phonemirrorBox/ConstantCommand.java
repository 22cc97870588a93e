/*
 * Holds the broadcast action strings, extra keys and integer codes for two message groups. The
 * first group pairs AUTO_BOX_MODE_CHANGE_EVT with a mode code from 1 to 9 in
 * AUTO_BOX_MODE_CHANGE_DATA. The second pairs AUTO_BOX_CONTROL_CMD_EVT with a control code from 1
 * to 29 in AUTO_BOX_CONTROL_CMD_DATA. The two groups reuse the same numbers, so the action string
 * alone tells which meaning a code carries.
 */
package cn.pridedex.phonemirrorBox;

public class ConstantCommand {
    public static final String AUTO_BOX_MODE_CHANGE_EVT = "cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_EVT";
    public static final String AUTO_BOX_MODE_CHANGE_DATA = "cn.pridedex.phonemirrorBox.AUTO_BOX_MODE_CHANGE_DATA";
    /**
     * Mode codes are read from the AUTO_BOX_MODE_CHANGE_DATA extra of an AUTO_BOX_MODE_CHANGE_EVT
     * broadcast. They run from 1 to 9 without gaps.
     */
    public static final int AUTO_BOX_MODE_ANDROIDAUTO_WORK_START = 1;
    public static final int AUTO_BOX_MODE_WORK_STOP = 2;
    public static final int AUTO_BOX_MODE_PHONECALL_START = 3;
    public static final int AUTO_BOX_MODE_PHONECALL_STOP = 4;
    public static final int AUTO_BOX_MODE_CARPLAY_WORK_START = 5;
    public static final int AUTO_BOX_MODE_NAVI_REPORT_START = 6;
    public static final int AUTO_BOX_MODE_NAVI_REPORT_STOP = 7;
    public static final int AUTO_BOX_MODE_FOREGROUND = 8;
    public static final int AUTO_BOX_MODE_BACKGROUND = 9;


    /**
     * CarplayAutoService.send uses this action and the extra key below, with the int code as the
     * extra's value.
     */
    public static final String AUTO_BOX_CONTROL_CMD_EVT = "cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_EVT";
    public static final String AUTO_BOX_CONTROL_CMD_DATA = "cn.pridedex.phonemirrorBox.AUTO_BOX_CONTROL_CMD_DATA";
    /**
     * Control codes start again at 1. CarplayAutoService sends SIRI_DOWN and then SIRI_UP as a
     * pair for one key press.
     */
    public static final int AUTO_BOX_CONTROL_CMD_SIRI_DOWN = 1;
    public static final int AUTO_BOX_CONTROL_CMD_SIRI_UP = 2;
    public static final int AUTO_BOX_CONTROL_CMD_LEFT = 3;
    public static final int AUTO_BOX_CONTROL_CMD_RIGHT = 4;
    public static final int AUTO_BOX_CONTROL_CMD_UP = 5;
    public static final int AUTO_BOX_CONTROL_CMD_DOWN = 6;
    /**
     * Enter has separate down and release codes, unlike the PLAYORPAUSE code that
     * CarplayAutoService sends for "ENTER".
     */
    public static final int AUTO_BOX_CONTROL_CMD_ENTER_DOWN = 7;
    public static final int AUTO_BOX_CONTROL_CMD_ENTER_RELEASE = 8;
    public static final int AUTO_BOX_CONTROL_CMD_ACHOME = 9;
    public static final int AUTO_BOX_CONTROL_CMD_PLAY = 10;
    public static final int AUTO_BOX_CONTROL_CMD_PAUSE = 11;
    public static final int AUTO_BOX_CONTROL_CMD_PLAYORPAUSE = 12;
    public static final int AUTO_BOX_CONTROL_CMD_NEXT = 13;
    public static final int AUTO_BOX_CONTROL_CMD_PREV = 14;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_ANSWER = 15;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_HUNGUP = 16;
    /**
     * The phone keypad codes run 17 to 26 for the digits 0 to 9 in order, so a digit d maps to 17
     * + d.
     */
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_0 = 17;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_1 = 18;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_2 = 19;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_3 = 20;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_4 = 21;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_5 = 22;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_6 = 23;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_7 = 24;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_8 = 25;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_9 = 26;
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_STAR = 27; // *
    public static final int AUTO_BOX_CONTROL_CMD_PHONEKEY_POUND = 28; // #
    /**
     * Back is the highest control code, at 29.
     */
    public static final int AUTO_BOX_CONTROL_CMD_BACK = 29;



}
