/*
 * Signal readings for one frequency: Freq, Smeter, SNR, MpxNoise, MP, PI, a nine-entry PS array
 * and Dt, all zeroed by the constructor.
 */
package com.solvatro.midware.radio_new;

class BackgroundSignalInfor
{
    int Freq;
    int Smeter;
    int SNR;
    int MpxNoise;
    int MP;
    int  PI;
    int[]  PS = new int[9];
    int  Dt;

    /**
     * These explicit zero assignments repeat Java's defaults for int fields and new arrays.
     */
    BackgroundSignalInfor(){

        this.Freq = 0x00;
        this.Smeter = 0x00;
        this.SNR = 0x00;
        this.MpxNoise = 0x00;
        this.MP = 0x00;
        this.PI = 0x00;

        PS[0] = 0x00;
        PS[1] = 0x00;
        PS[2] = 0x00;
        PS[3] = 0x00;
        PS[4] = 0x00;
        PS[5] = 0x00;
        PS[6] = 0x00;
        PS[7] = 0x00;
        PS[8] = 0x00;


        this.Dt = 0x00;
    }
}
