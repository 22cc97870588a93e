/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.solvatro.midware.radio_new;

public class RadioMPU {
}
