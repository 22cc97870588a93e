/*
 * Holds the radio's band table for one area plus a set of public status flags.
 * initCurrentAreaRadio clamps an area index to the RadioArea enum, falling back to EUROPE, and
 * replaces mCurrentAreaRadio with a new AreaRadioData. That object holds five bands, FM1 to FM3
 * and AM1 to AM2, built from per-area literal limits and preset arrays. getCurrentOneRand reads
 * the band selected by that object's current_band_index, so it depends on initCurrentAreaRadio
 * having run. None of the methods here read or write the flags; callers set and read them
 * directly.
 */
package com.solvatro.midware.radio_new;

import com.solvatro.midware.constant.RadioConstantsDef;
import com.solvatro.midware.constant.RadioConstantsDef.RadioArea;

/**
 * Radio data
 */
public class RadioData {

	/**
	 * Null until initCurrentAreaRadio runs; each call swaps in a new object, so anyone holding the
	 * old reference keeps stale data.
	 */
	public AreaRadioData mCurrentAreaRadio;// current area info
	public boolean mSeekDownStatus = false;// seek down or up
	public boolean mSearchStatus = false;// searching stations or not
	public boolean mStereo = false;// stereo
	public boolean mLocal = false;// loc or dx
	public boolean mPreviewScanStatus = false;// is preview scan running
	public boolean mRds_OnOff = false;// is RDS on or not
	public boolean mSeekUpStatus = false;// is auto seeking up

	/**
	 * Leaves mCurrentAreaRadio null, so initCurrentAreaRadio must be called before
	 * getCurrentOneRand.
	 */
	public RadioData() {


	}

	/**
	 * Indexes the current area's band list by its current_band_index; before initCurrentAreaRadio
	 * has run, mCurrentAreaRadio is null and this throws NullPointerException.
	 */
	public OneBand getCurrentOneRand() {
		return mCurrentAreaRadio.bandlist.get(mCurrentAreaRadio.current_band_index);
	}

	/**
	 * Accepts any int and rebuilds the area from scratch on every call, so calling it again resets
	 * all bands and presets to the literals below.
	 */
	public void initCurrentAreaRadio(int areaIndex) {

		RadioArea currentArea;
		// out-of-range area indexes fall back to Europe
		if (areaIndex < RadioConstantsDef.RadioArea.values().length) {

			if (areaIndex < 0) {

				areaIndex = RadioConstantsDef.RadioArea.EUROPE.ordinal();
			}
		} else {

			areaIndex = RadioConstantsDef.RadioArea.EUROPE.ordinal();
		}
		// After clamping, an index of -3 or one equal to values().length both become
		// EUROPE.ordinal(), so this array read stays in bounds.
		currentArea=RadioConstantsDef.RadioArea.values()[areaIndex];
		// Each branch replaces the whole AreaRadioData, dropping any band choice held in the
		// previous object; every branch passes 0 as the third constructor argument.
		switch (currentArea) {

			case ASIA:
				// ASIA uses exactly the EUROPE values: three identical FM bands over 87500 to
				// 108000 and two identical AM bands over 522 to 1620.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.ASIA.toString(), RadioArea.ASIA.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522}), new OneBand("AM2", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522})

				);
				break;
			case JAPAN:
				// JAPAN narrows the FM range to 76000 to 90000 with matching presets, and its AM
				// range tops out at 1629.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.JAPAN.toString(), RadioArea.JAPAN.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 76000, 90000, 87500, new int[]{76000, 80000, 83000, 88000, 90000, 76000}), new OneBand(
						"FM2", 1, 100, 100, 76000, 90000, 87500, new int[]{76000, 80000, 83000, 88000, 90000, 76000}), new OneBand("FM3", 1, 100, 100, 76000, 90000, 87500, new int[]{76000, 80000, 83000, 88000, 90000, 76000}),
						new OneBand("AM1", 5, 9, 9, 522, 1629, 522, new int[]{522, 603, 999, 1404, 1629, 522}), new OneBand("AM2", 5, 9, 9, 522, 1629, 522, new int[]{522, 603, 999, 1404, 1629, 522})

				);
				break;
			case USA:
				// USA uses 200 in place of 100 for FM and caps FM at 107900; AM uses 6 and 10 over
				// 520 to 1720 and starts at 530 rather than at its lower bound.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.USA.toString(), RadioArea.USA.ordinal(), 0, new OneBand("FM1", 1, 200, 200, 87500, 107900, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 107900}), new OneBand("FM2", 1,
						200, 200, 87500, 107900, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 107900}), new OneBand("FM3", 1, 200, 200, 87500, 107900, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 107900}),
						new OneBand("AM1", 6, 10, 10, 520, 1720, 530, new int[]{520, 600, 1000, 1400, 1720, 520}), new OneBand("AM2", 6, 10, 10, 520, 1720, 530, new int[]{520, 600, 1000, 1400, 1720, 520})

				);
				break;
			case KOREA:
				// KOREA keeps the USA FM value of 200 but starts FM at 88100; AM follows EUROPE
				// except for the lower bound of 531.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.KOREA.toString(), RadioArea.KOREA.ordinal(), 0, new OneBand("FM1", 1, 200, 200, 88100, 107900, 88100, new int[]{88100, 90100, 96100, 98100, 106100, 107900}), new OneBand(
						"FM2", 1, 200, 200, 88100, 107900, 88100, new int[]{88100, 90100, 96100, 98100, 106100, 107900}), new OneBand("FM3", 1, 200, 200, 88100, 107900, 88100, new int[]{88100, 90100, 96100, 98100, 106100, 107900}),
						new OneBand("AM1", 5, 9, 9, 531, 1620, 531, new int[]{531, 603, 999, 1404, 1620, 531}), new OneBand("AM2", 5, 9, 9, 531, 1620, 531, new int[]{531, 603, 999, 1404, 1620, 531})

				);
				break;
			case EUROPE_LW:
				// EUROPE_LW has the EUROPE FM bands; its AM bands differ only by starting at 531.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.EUROPE_LW.toString(), RadioArea.EUROPE_LW.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 531, 1620, 531, new int[]{531, 603, 999, 1404, 1620, 531}), new OneBand("AM2", 5, 9, 9, 531, 1620, 531, new int[]{531, 603, 999, 1404, 1620, 531})

				);
				break;
			case AUSTRALIA:
				// AUSTRALIA matches EUROPE except for the AM upper bound and last-but-one preset,
				// both 1710.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.AUSTRALIA.toString(), RadioArea.AUSTRALIA.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 522, 1710, 522, new int[]{522, 603, 999, 1404, 1710, 522}), new OneBand("AM2", 5, 9, 9, 522, 1710, 522, new int[]{522, 603, 999, 1404, 1710, 522})

				);
				break;

			case S_AMER2:
				// S_AMER2 has the EUROPE FM bands; AM uses 6 and 5 over 520 to 1600.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.S_AMER2.toString(), RadioArea.S_AMER2.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 6, 5, 5, 520, 1600, 520, new int[]{520, 600, 900, 1400, 1600, 520}), new OneBand("AM2", 6, 5, 5, 520, 1600, 520, new int[]{520, 600, 900, 1400, 1600, 520})

				);
				break;
			case OIRT:
				// OIRT keeps FM1 and FM2 as in EUROPE; FM3 alone switches to 30 and the 65000 to
				// 74000 range.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.OIRT.toString(), RadioArea.OIRT.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 30, 30, 65000, 74000, 65000, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522}), new OneBand("AM2", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522})

				);
				break;

			case S_AMER1:
				// S_AMER1 uses 50 for all FM bands; AM uses 6 and 10 over 530 to 1710, and its AM
				// preset arrays hold seven values, not six.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.S_AMER1.toString(), RadioArea.S_AMER1.ordinal(), 0, new OneBand("FM1", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 6, 10, 10, 530, 1710, 530, new int[]{530, 530, 600, 1000, 1400, 1710, 530}), new OneBand("AM2", 6, 10, 10, 530, 1710, 530, new int[]{530, 530, 600, 1000, 1400, 1710, 530})

				);
				break;
			case EUROPE:
				// EUROPE uses the same FM and AM literals as TunerDefs.DEFAULT_EUROPE_FM_PRESET1
				// and DEFAULT_EUROPE_AM_PRESET1.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.EUROPE.toString(), RadioArea.EUROPE.ordinal(), 0, new OneBand("FM1", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 100, 100, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522}), new OneBand("AM2", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522})

				);
				break;
			default:
				// Reached only for a RadioArea value with no case above; it is labelled EUROPE but
				// uses 50 for FM where the EUROPE case uses 100.
				mCurrentAreaRadio = new AreaRadioData(RadioArea.EUROPE.toString(), RadioArea.EUROPE.ordinal(), 0, new OneBand("FM1", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand(
						"FM2", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}), new OneBand("FM3", 1, 50, 50, 87500, 108000, 87500, new int[]{87500, 90100, 96100, 98100, 106100, 108000}),
						new OneBand("AM1", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522}), new OneBand("AM2", 5, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 522})

				);
				break;
		}


	}

 

}
