/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvatro.midware.radio_new;

public class Dab_spi {

}
