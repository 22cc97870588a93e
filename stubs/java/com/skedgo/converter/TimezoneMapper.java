package com.skedgo.converter;

/**
 * Stand-in for the third-party TimezoneMapper (latitude/longitude -> IANA time-zone id), which is
 * served by no package here. It answers with the nautical zone of the longitude: 15 degrees of
 * longitude a zone, named "Etc/GMT±N" as the tz database names them (the sign is inverted there:
 * Etc/GMT-8 is UTC+8), or "Etc/GMT" for the zone around Greenwich. Latitude and borders between
 * countries are not looked at.
 */
public class TimezoneMapper {

    public static String latLngToTimezoneString(double lat, double lng) {
        double normalized = ((lng + 180) % 360 + 360) % 360 - 180;
        int offset = (int) Math.round(normalized / 15);
        if (offset == 0) {
            return "Etc/GMT";
        }
        return offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + (-offset);
    }
}
