/*
 * Groups five package-private int settings with no behaviour; a new instance holds all zeros.
 */
package com.solvatro.midware.radio_new;

class RDS_STRATEGY_AF_Setting{
     int REAL_AFStrengthDelta;
     int REAL_AFStrengthDeltaReal;

     int REAL_AFStrengthEON;
     int REAL_AFStrengthFast;

     int REAL_AFStrengthSlow;

}
