/*
 * Holds a transmit buffer, a receive buffer and a separate length, and renders all three as one
 * text line through FgeString.bytes2HexString over each array's full length.
 */
package com.solvatro.midware.audio.dsp;

import com.solvatro.midware.utility.FgeString;

import java.util.Arrays;

public class WriteData {
    private byte[] tx;

    public byte[] getTx() {
        return tx;
    }

    private byte[] rx;

    public byte[] getRx() {
        return rx;
    }

    private int length;

    public int getLength() {
        return length;
    }

    /**
     * Both arrays are copied here, but the getters return those copies directly. The length is not
     * checked against either array.
     */
    public WriteData(byte[] tx, byte[] rx, int length) {
        this.tx = Arrays.copyOf(tx, tx.length);
        this.rx = Arrays.copyOf(rx, rx.length);
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder dataSb = new StringBuilder();
        dataSb.append("tx:").append(FgeString.bytes2HexString(tx, tx.length));
        dataSb.append(" rx: ").append(FgeString.bytes2HexString(rx, rx.length));
        dataSb.append(" length:").append(length);
        return dataSb.toString();
    }

}
