/*
 * Holds an int kept within caller-given bounds inside 0..65535 and writes it as two big-endian
 * bytes through CommonTools. setValue enforces the range both during construction and on every
 * later change.
 */
package com.solvatro.midware.iPod.tools;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public class Unsigned2Byte
{
  public static final int MAX = 65535;
  public static final int MIN = 0;
  private int mMax = 0;
  private int mMin = MIN;
  private int mValue = 0;
  
  public Unsigned2Byte(int value)
    throws AccessoryParamException
  {
    this(MIN, MAX, value);
  }
  
  public Unsigned2Byte(int min, int max, int value)
    throws AccessoryParamException
  {
    // The bounds must lie in 0..65535, but min above max is not rejected and would make every
    // setValue call throw.
    if ((min < 0) || (max > MAX)) {
      throw new AccessoryParamException("expect min > 0 & max < 65535, actual min:" + min + ", max:" + max);
    }
    this.mMin = min;
    this.mMax = max;
    setValue(value);
  }
  
  public int getValue()
  {
    return this.mValue;
  }
  
  public void setValue(int value)
    throws AccessoryParamException
  {
    // The check is inclusive at both ends, so min and max are themselves valid values.
    if ((value < this.mMin) || (value > this.mMax)) {
      throw new AccessoryParamException("expect mMin < mValue < mMax, actual mMin:" + this.mMin + ", mMax:" + this.mMax + ", mValue:" + value);
    }
    this.mValue = value;
  }
  
  public byte[] toByteArray()
  {
    // Casting to short keeps the low 16 bits, so 40000 becomes the short -25536, whose bit pattern
    // is 0x9C40.
    return CommonTools.shortToByteArray((short)this.mValue, CommonTools.BYTE_ORDER.BIG_ENDIAN);
  }
}
