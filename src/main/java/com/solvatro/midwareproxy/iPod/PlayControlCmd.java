/*
 * Defines byte codes for play control commands and maps each code back to its constant's name as
 * text.
 */
package com.solvatro.midwareproxy.iPod;

public class PlayControlCmd {
	
	// map for iPod serial protocol, CMD parameter value
	public final static byte CTL_PLAY_PAUSE = 0x01;
	public final static byte CTL_STOP = 0x02;
	public final static byte CTL_NEXT_TRACK = 0x03;
	public final static byte CTL_PRE_TRACK = 0x04;
	public final static byte CTL_START_FF = 0x05;
	public final static byte CTL_START_REW = 0x06;
	public final static byte CTL_END_FF_REW = 0x07;
	/**
	 * CTL_NEXT and CTL_PREVIOUS are separate codes from CTL_NEXT_TRACK and CTL_PRE_TRACK.
	 */
	public final static byte CTL_NEXT = 0x08;
	public final static byte CTL_PREVIOUS = 0x09;
	public final static byte CTL_PLAY = 0x0a;
	public final static byte CTL_PAUSE = 0x0b;
	public final static byte CTL_NEXT_CHAPTER = 0x0c;
	public final static byte CTL_PRE_CHAPTER = 0x0d;
	
	/**
	 * Reverse lookup by switch; any byte outside 0x01 to 0x0d gives an empty string, never null.
	 * For example, 0x05 gives "CTL_START_FF" and 0x0e gives "".
	 */
	public static String getCmdDesc(byte cmd) {
		String desc = "";
		switch(cmd) {
		case CTL_PLAY_PAUSE: desc = "CTL_PLAY_PAUSE"; break;
		case CTL_STOP: desc = "CTL_STOP"; break;
		case CTL_NEXT_TRACK: desc = "CTL_NEXT_TRACK"; break;
		case CTL_PRE_TRACK: desc = "CTL_PRE_TRACK"; break;
		case CTL_START_FF: desc = "CTL_START_FF"; break;
		case CTL_START_REW: desc = "CTL_START_REW"; break;
		case CTL_END_FF_REW: desc = "CTL_END_FF_REW"; break;
		case CTL_NEXT: desc = "CTL_NEXT"; break;
		case CTL_PREVIOUS: desc = "CTL_PREVIOUS"; break;
		case CTL_PLAY: desc = "CTL_PLAY"; break;
		case CTL_PAUSE: desc = "CTL_PAUSE"; break;
		case CTL_NEXT_CHAPTER: desc = "CTL_NEXT_CHAPTER"; break;
		case CTL_PRE_CHAPTER: desc = "CTL_PRE_CHAPTER"; break;
		}
		return desc;
	}
}
