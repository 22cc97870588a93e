/*
 * Holds an 8-byte value copied out of a larger array. It offers byte-wise comparison, a hex
 * string, and a byte view that reports an all-zero value as null.
 */
package com.solvatro.midware.iPod.tools;

import java.util.Formatter;

public class Unsigned8Byte
{
  private byte[] mValue = null;
  
  public Unsigned8Byte(byte[] array)
  {
    this(array, 0);
  }
  
  public Unsigned8Byte(byte[] array, int offset)
  {
    // Copies exactly eight bytes starting at offset into a new array; a source shorter than offset
    // + 8 throws ArrayIndexOutOfBoundsException.
    this.mValue = new byte[8];
    for (int i = 0; i < 8; i++) {
      this.mValue[i] = array[(offset + i)];
    }
  }
  
  public boolean equal(Unsigned8Byte compareByte)
  {
    // Because toByteArray gives null for all zeros, an all-zero argument never compares equal,
    // even to another all-zero value.
    return equal(compareByte.toByteArray());
  }
  
  public boolean equal(byte[] compareArray)
  {
    if (null == compareArray) {
      return false;
    }
    // Any array whose length is not eight compares unequal before any bytes are checked.
    if (this.mValue.length != compareArray.length) {
      return false;
    }
    for (int i = 0; i < compareArray.length; i++) {
      if (this.mValue[i] != compareArray[i]) {
        return false;
      }
    }
    return true;
  }
  
  // Returns null when every byte is zero.
  public byte[] toByteArray()
  {
    boolean isVoid = true;
    for (int i = 0; i < this.mValue.length; i++) {
      if (0 != this.mValue[i]) {
        isVoid = false;
      }
    }
    if (isVoid) {
      return null;
    }
    // Returns the internal array itself, so a caller that writes into it changes this object.
    return this.mValue;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    Formatter fm = new Formatter();
    for (int i = 0; i < this.mValue.length; i++) {
      // Each byte is printed as two lowercase hex digits of its unsigned bit pattern, so -1 prints
      // as ff and the result is always 16 characters.
      fm.format("%02x", new Object[] { Byte.valueOf(this.mValue[i]) });
    }
    builder.append(fm.toString());
    fm.close();
    return builder.toString();
  }
}
