/*
 * Holds value types for the BU32107 audio API: a record tying a source to an analog channel and
 * input mode, source and input-mode enums, holders for driver bass and loudness settings, and two
 * enums whose ordinals are turned into numbers. getAD and parseGain both compute from ordinal
 * position, so reordering or inserting constants in AT or EQ_GAIN_TYPE changes the values they
 * produce.
 */
package com.solvatro.midware.audio.dsp.bu32107.api;

public class api_bu32107_h {
	public static class Audio_Channel_Mapping_StructDef {
		SRC_CH_TYPE m_source;
		drv_bu32107_h.Analog_Channel_TYPE m_ch;
		SRC_INPUT_MODE_TYPE m_input;

		public Audio_Channel_Mapping_StructDef(SRC_CH_TYPE source, drv_bu32107_h.Analog_Channel_TYPE ch,
				SRC_INPUT_MODE_TYPE input) {
			this.m_source = source;
			this.m_ch = ch;
			this.m_input = input;
		}
	}

	public enum AT {
		AT_15dB, AT_14dB, AT_13dB, AT_12dB, AT_11dB, AT_10dB, AT_9dB, AT_8dB,
		AT_7dB, AT_6dB, AT_5dB, AT_4dB, AT_3dB, AT_2dB, AT_1dB, AT_0dB,

		AT_N1dB, AT_N2dB, AT_N3dB, AT_N4dB, AT_N5dB, AT_N6dB, AT_N7dB, AT_N8dB,
		AT_N9dB, AT_N10dB, AT_N11dB, AT_N12dB, AT_N13dB, AT_N14dB, AT_N15dB, AT_N16dB,
		AT_N17dB, AT_N18dB, AT_N19dB, AT_N20dB, AT_N21dB, AT_N22dB, AT_N23dB, AT_N24dB,
		AT_N25dB, AT_N26dB, AT_N27dB, AT_N28dB, AT_N29dB, AT_N30dB, AT_N31dB, AT_N32dB,
		AT_N33dB, AT_N34dB, AT_N35dB, AT_N36dB, AT_N37dB, AT_N38dB, AT_N39dB, AT_N40dB,
		AT_N41dB, AT_N42dB, AT_N43dB, AT_N44dB, AT_N45dB, AT_N46dB, AT_N47dB, AT_N48dB,
		AT_N49dB, AT_N50dB, AT_N51dB, AT_N52dB, AT_N53dB, AT_N54dB, AT_N55dB, AT_N56dB,
		AT_N57dB, AT_N58dB, AT_N59dB, AT_N60dB, AT_N61dB, AT_N62dB, AT_N63dB, AT_N64dB,
		AT_N65dB, AT_N66dB, AT_N67dB, AT_N68dB, AT_N69dB, AT_N70dB, AT_N71dB, AT_N72dB,
		AT_N73dB, AT_N74dB, AT_N75dB, AT_N76dB, AT_N77dB, AT_N78dB, AT_N79dB, AT_MUTE;

		// Register value for this attenuation step; mute maps to 0xFF.
		public int getAD() {
			int ad;
			if (this == AT_MUTE) {
				ad = 0xFF;
			} else {
				// Steps start at 0x71 and rise by one per decibel of attenuation, e.g. AT_15dB
				// (ordinal 0) gives 0x71, AT_0dB (ordinal 15) gives 0x80 and AT_N79dB (ordinal 94)
				// gives 0xCF.
				ad = this.ordinal() + 0x71;
			}
			return ad;
		}
	}

	public enum SRC_CH_TYPE {
		SRC_CH_MPU, SRC_CH_AUX, SRC_CH_TV, SRC_CH_RADIO, SRC_CH_NAVI, SRC_CH_DVD, SRC_CH_MAX;
	}

	public enum SRC_INPUT_MODE_TYPE {
		ANALOG, DIGITAL,
	}

	/**
	 * These holders are non-static inner classes, so creating one needs an enclosing api_bu32107_h
	 * instance.
	 */
	class P2Bass_Data_StructDef {
		drv_bu32107_h.P2BASS_FRQ_TYPE frq;
		drv_bu32107_h.P2BASS_GAIN_TYPE gain;
	}

	class Loudness_Data_StructDef {
		drv_bu32107_h.LOUDNESS_HIBOOST_TYPE hiboost;
		drv_bu32107_h.LOUDNESS_LPF_FEQ_TYPE lpf;
		drv_bu32107_h.LOUDNESS_HPF_FEQ_TYPE hpf;
		drv_bu32107_h.LOUDNESS_GAIN_TYPE gain;
	}


	/**
	 * parseGain indexes values() by ordinal, so EQ_GAIN_0DB must stay at 12 and EQ_GAIN_MAX last.
	 */
	public enum EQ_GAIN_TYPE {
		EQ_GAIN_N24DB, EQ_GAIN_N22DB, EQ_GAIN_N20DB, EQ_GAIN_N18DB,
		EQ_GAIN_N16DB, EQ_GAIN_N14DB, EQ_GAIN_N12DB, EQ_GAIN_N10DB,
		EQ_GAIN_N8DB, EQ_GAIN_N6DB, EQ_GAIN_N4DB, EQ_GAIN_N2DB,
		EQ_GAIN_0DB,
		EQ_GAIN_2DB, EQ_GAIN_4DB, EQ_GAIN_6DB, EQ_GAIN_8DB, EQ_GAIN_10DB, EQ_GAIN_12DB,
		Eq_GAIN_14DB, EQ_GAIN_16DB, EQ_GAIN_18DB, EQ_GAIN_20DB, EQ_GAIN_22DB, EQ_GAIN_24DB, EQ_GAIN_MAX;

		// Maps a dB gain in 2 dB steps to its enum value; out-of-range values fall back to 0 dB.
		public static EQ_GAIN_TYPE parseGain(double gain) {
			// The cast applies before the division and both truncate toward zero, e.g. 5.9 becomes
			// 5, then 2, giving ordinal 14 (EQ_GAIN_4DB), and -3 becomes -1, then 0, giving 12
			// (EQ_GAIN_0DB).
			int value = (int) gain / 2 + 12;
			// The strict upper bound keeps EQ_GAIN_MAX from being returned, e.g. 26 gives ordinal
			// 25 and falls back to 0 dB.
			if (value >= 0 && value < EQ_GAIN_MAX.ordinal()) {
				return EQ_GAIN_TYPE.values()[value];
			} else {
				return EQ_GAIN_TYPE.EQ_GAIN_0DB;
			}

		}
	}
}
