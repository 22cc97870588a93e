/*
 * Holds four int fields: a band frequency, its maximum and minimum, and a seek step.
 */
package com.solvatro.midware.radio_new;

class MAXMINSEEKFreq {


    int pBandFreq;
    int pMaxFreq;
    int pMinFreq;
    int pSeekStep;


}
