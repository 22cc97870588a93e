/*
 * Wraps a value held between caller-given bounds inside 0..255 and serialises it as one byte. Both
 * constructors route through setValue, so an out-of-range value fails already at construction.
 */
package com.solvatro.midware.iPod.tools;

import com.solvatro.midware.iPod.exception.AccessoryParamException;

public class Unsigned1Byte
{
    public static final short MAX = 255;
    public static final short MIN = 0;
    private short mMax = 0;
    private short mMin = MIN;
    private short mValue = 0;

    public Unsigned1Byte(short value) throws AccessoryParamException
    {
        this(MIN, MAX, value);
    }

    public Unsigned1Byte(short min, short max, short value) throws AccessoryParamException
    {
        // Only the bounds themselves are checked against 0..255; a min greater than max is
        // accepted, after which every value fails setValue.
        if ((min < 0) || (max > MAX))
        {
            throw new AccessoryParamException("expect min > 0 & max < 65535, actual min:" + min + ", max:" + max);
        }
        this.mMin = min;
        this.mMax = max;
        setValue(value);
    }

    public short getValue()
    {
        return this.mValue;
    }

    public void setValue(short value)
            throws AccessoryParamException
    {
        // The bounds are inclusive: with min 0 and max 255, a value of 255 is accepted and 256
        // throws.
        if ((value < this.mMin) || (value > this.mMax)) {
            throw new AccessoryParamException("expect mMin < mValue < mMax, actual mMin:" + this.mMin + ", mMax:" + this.mMax + ", mValue:" + value);
        }
        this.mValue = value;
    }

    public byte[] toByteArray()
    {
        // The cast keeps the low eight bits, so 200 becomes the signed byte -56, whose bit pattern
        // is still 0xC8.
        return new byte[] { (byte)this.mValue };
    }
}
