/*
 * Follows the same bounded-value pattern for a long kept within 0..4294967295, which is written as
 * four big-endian bytes. Using a long lets the full unsigned 32-bit range fit without sign
 * problems.
 */
package com.solvatro.midware.iPod.tools;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class Unsigned4Byte
{
  public static final long MAX = 4294967295L;
  public static final long MIN = 0L;
  private long mMax = 0L;
  private long mMin = 0L;
  private long mValue = 0L;
  
  public Unsigned4Byte(long value)
    throws AccessoryParamException
  {
    this(MIN, 4294967295L, value);
  }
  
  public Unsigned4Byte(long min, long max, long value)
    throws AccessoryParamException
  {
    // Only the range of the bounds is checked; their order is not, so min above max leaves no
    // acceptable value.
    if ((min < 0L) || (max > 4294967295L)) {
      throw new AccessoryParamException("expect min > 0 & max < 65535, actual min:" + min + ", max:" + max);
    }
    this.mMin = min;
    this.mMax = max;
    setValue(value);
  }
  
  public long getValue()
  {
    return this.mValue;
  }
  
  public void setValue(long value)
    throws AccessoryParamException
  {
    // The check is inclusive and is shared by the constructor and later updates, so the stored
    // value always lies within the bounds.
    if ((value < this.mMin) || (value > this.mMax)) {
      throw new AccessoryParamException("expect mMin < mValue < mMax, actual mMin:" + this.mMin + ", mMax:" + this.mMax + ", mValue:" + value);
    }
    this.mValue = value;
  }
  
  public byte[] toByteArray()
  {
    // The int cast keeps the low 32 bits: 4294967295 becomes -1, and its bit pattern 0xFFFFFFFF is
    // what gets serialised.
    return CommonTools.intToByteArray((int)this.mValue, CommonTools.BYTE_ORDER.BIG_ENDIAN);
  }
}
