/*
 * Exposes the charset name "utf-8" as a public constant for string encoding.
 */
package com.solvatro.midware.iPod.tools;

public final class Constants
{
  private static final String ENCODE_UTF_8 = "utf-8";
  public static final String ENCODE_NAME = ENCODE_UTF_8;
}
