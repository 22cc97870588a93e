package com.skedgo.converter;

/**
 * Stand-in for TimezoneMapper (com.skedgo.converter, a coordinates-to-time-zone table the head unit
 * ships; not in a registry). Without the zone polygons it gives the nautical zone of the
 * longitude: "Etc/GMT-8" from 112.5 to 127.5 degrees east, "Etc/GMT+5" around 75 west.
 */
public class TimezoneMapper {
    public static String latLngToTimezoneString(double lat, double lng) {
        int offset = (int) Math.round(lng / 15.0);
        if (offset == 0) {
            return "Etc/GMT";
        }
        // The Etc zones count the other way: east of Greenwich is GMT minus.
        return offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset);
    }
}
