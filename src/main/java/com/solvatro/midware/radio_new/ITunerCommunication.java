/*
 * Declares an empty public interface with no methods or constants.
 */
package com.solvatro.midware.radio_new;

public interface ITunerCommunication {
}
