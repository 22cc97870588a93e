/*
 * Wraps one link-header control byte in a BitSet, and tests or sets its SYN, ACK, EAK, RST and SLP
 * flags; the setters return this, so several flags can be chained before toByteArray.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midwareproxy.iPod.iap2.BitSet;

public class ControlByte {
	/**
	 * Bit positions as indexed by the project BitSet are SYN 7, ACK 6, EAK 5, RST 4 and SLP 3;
	 * bits 0 to 2 have no accessor.
	 */
	private static final byte BIT_ACK = 6;
	private static final byte BIT_EAK = 5;
	private static final byte BIT_RST = 4;
	private static final byte BIT_SLP = 3;
	private static final byte BIT_SYN = 7;

	private BitSet mControlSet = null;

	public ControlByte() {
		mControlSet = new BitSet(8);
	}

	/**
	 * Starts from a received control byte so that the contain methods can test its flags.
	 */
	public ControlByte(byte control) {
		mControlSet = new BitSet(new byte[] { control });
	}

	public boolean containACK() {
		return mControlSet.isBitSet(BIT_ACK);
	}

	public boolean containEAK() {
		return mControlSet.isBitSet(BIT_EAK);
	}

	public boolean containRST() {
		return mControlSet.isBitSet(BIT_RST);
	}

	public boolean containSLP() {
		return mControlSet.isBitSet(BIT_SLP);
	}

	public boolean containSYN() {
		return mControlSet.isBitSet(BIT_SYN);
	}

	public ControlByte setACK() {
		mControlSet.set(BIT_ACK);

		return this;
	}

	public ControlByte setEAK() {
		mControlSet.set(BIT_EAK);

		return this;
	}

	public ControlByte setRST() {
		mControlSet.set(BIT_RST);

		return this;
	}

	public ControlByte setSLP() {
		mControlSet.set(BIT_SLP);

		return this;
	}

	public ControlByte setSYN() {
		mControlSet.set(BIT_SYN);

		return this;
	}

	public byte[] toByteArray() {
		return mControlSet.toByteArray();
	}

}
