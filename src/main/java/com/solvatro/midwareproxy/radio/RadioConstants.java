/*
 * Lookup table pairing each DAB Band III channel label with its centre frequency in kHz, plus the
 * small holder type used for its entries. The 41 entries run in ascending frequency order, so a
 * caller can match a tuned frequency to a label or step through the channels by index.
 */
package com.solvatro.midwareproxy.radio;

public class RadioConstants {

	/**
	 * Public, static and not final, so any code can replace the array or change an entry. Labels
	 * are padded to three characters, for example " 5A". Within a block the step is 1712 kHz
	 * (176640 - 174928), while from 5D at 180064 to 6A at 181936 it is 1872.
	 */
	public static dstrFreqChannelDef DabFreqChTabOfEuropeBand3[] = {
			new dstrFreqChannelDef(174928, " 5A"),
			new dstrFreqChannelDef(176640, " 5B"),
			new dstrFreqChannelDef(178352, " 5C"),
			new dstrFreqChannelDef(180064, " 5D"),
			new dstrFreqChannelDef(181936, " 6A"),
			new dstrFreqChannelDef(183648, " 6B"),
			new dstrFreqChannelDef(185360, " 6C"),
			new dstrFreqChannelDef(187072, " 6D"),
			new dstrFreqChannelDef(188928, " 7A"),
			new dstrFreqChannelDef(190640, " 7B"),
			new dstrFreqChannelDef(192352, " 7C"),
			new dstrFreqChannelDef(194064, " 7D"),
			new dstrFreqChannelDef(195936, " 8A"),
			new dstrFreqChannelDef(197648, " 8B"),
			new dstrFreqChannelDef(199360, " 8C"),
			new dstrFreqChannelDef(201072, " 8D"),
			new dstrFreqChannelDef(202928, " 9A"),
			new dstrFreqChannelDef(204640, " 9B"),
			new dstrFreqChannelDef(206352, " 9C"),
			new dstrFreqChannelDef(208064, " 9D"),
			new dstrFreqChannelDef(209936, "10A"),
			new dstrFreqChannelDef(210096, "10N"),
			new dstrFreqChannelDef(211648, "10B"),
			new dstrFreqChannelDef(213360, "10C"),
			new dstrFreqChannelDef(215072, "10D"),
			new dstrFreqChannelDef(216928, "11A"),
			new dstrFreqChannelDef(217088, "11N"),
			new dstrFreqChannelDef(218640, "11B"),
			new dstrFreqChannelDef(220352, "11C"),
			new dstrFreqChannelDef(222064, "11D"),
			new dstrFreqChannelDef(223936, "12A"),
			new dstrFreqChannelDef(224096, "12N"),
			new dstrFreqChannelDef(225648, "12B"),
			new dstrFreqChannelDef(227360, "12C"),
			new dstrFreqChannelDef(229072, "12D"),
			new dstrFreqChannelDef(230784, "13A"),
			new dstrFreqChannelDef(232496, "13B"),
			new dstrFreqChannelDef(234208, "13C"),
			new dstrFreqChannelDef(235776, "13D"),
			new dstrFreqChannelDef(237488, "13E"),
			new dstrFreqChannelDef(239200, "13F") };

	public static class dstrFreqChannelDef {
		
		/**
		 * Package-private, so entries can only be built inside this package.
		 */
		dstrFreqChannelDef(int freq2, String channel2) {
			freq = freq2;
			channel = channel2;
		}
		
		public int freq; //KHz
		public String channel;
	}
}
