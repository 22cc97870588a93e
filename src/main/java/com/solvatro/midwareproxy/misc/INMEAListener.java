/*
 * Callbacks for NMEA sentence strings and speed/gear updates.
 */
package com.solvatro.midwareproxy.misc;

public interface INMEAListener {
    void onNMEAChange(String nmeaStr);

    void onPASCDChange(String speed, String gear);
}
