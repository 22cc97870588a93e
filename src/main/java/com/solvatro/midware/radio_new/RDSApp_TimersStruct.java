/*
 * Countdown counters: read timers run down to 0 every 10 ms, the others stop at 1.
 */
package com.solvatro.midware.radio_new;

class RDSApp_TimersStruct {
    int	REAL_MainRDSBufferReadTimer;
    int	REAL_BackgroundRDSBufferReadTimer;
    int	RDSDispTimer;
    int	PTYSelectTimer;
}
