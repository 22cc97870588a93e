/*
 * Declares a package-private enum with five constants, from UI through NO_AV_SWITCH.
 */
package com.solvatro.midware.sourceManager;

enum APP_SWITCH_AV_ID {
    UI,
    AUDIO,
    VIDEO,
    AV_BOTH,
    NO_AV_SWITCH
}
