/*
 * Groups twelve package-private int fields with no methods; each starts at 0 until code in this
 * package assigns it.
 */
package com.solvatro.midware.radio_new;

class RDS_Signal_Quality{
     int REAL_CFReadAdjchannel;
     int REAL_CFReadDetuning;
     int REAL_CFReadMultipath;
     int REAL_CFReadQuality;
     int REAL_CFReadSmeter;
     int REAL_F_QUALITY_OK;
     int REAL_ReadAdjchannel;
     int REAL_ReadDetuning;
     int REAL_ReadMPXNoise;
     int REAL_ReadMultipath;
     int REAL_ReadSNR;
     int REAL_ReadSmeter;

}
