package com.solvatro.midware.iPod.iAP2.tools;

/**
 * NMEA 0183 语句的组成部分。
 * 以$开头，字段间逗号分隔，*后为校验和。
 */
public class NMEASentenceFactory {

    /**
     * Sentence identifiers (address plus sentence formatter field).
     */
    public enum SentenceID {
        // GPS fixed data
        GPGGA("$GPGGA"),
        // 推荐最小定位信息
        GPRMC("$GPRMC"),
        // 可见卫星状况
        GPGSV("$GPGSV"),
        GPHDT("$GPHDT"),
        /**
         * Dr2nmea forwards only callback data that starts with this text.
         */
        PASCD("$PASCD"),
        PAGCD("$PAGCD"),
        PAACD("$PAACD");

        /**
         * Values keep the leading '$', so one can serve as the first field given to
         * IAP2Tools.combineString.
         */
        private final String mSentenceID;

        private SentenceID(final String sentenceID) {
            this.mSentenceID = sentenceID;
        }

        public String value() {
            return this.mSentenceID;
        }
    }

    /**
     * UTC time
     */
    public static class UTCTime {
    }

    /**
     * Latitude
     */
    public static class Latitude {
    }

    /**
     * Latitude Type (N or S)
     */
    public enum LatitudeType {
        // North
        N("N"),
        // South
        S("S");

        private final String mType;

        private LatitudeType(final String type) {
            this.mType = type;
        }

        public String value() {
            return this.mType;
        }
    }

    /**
     * Longitude
     */
    public static class Longitude {
    }

    /**
     * Longitude Type (E or W)
     */
    public enum LongitudeType {
        // East
        E("E"),
        // West
        W("W");

        private final String mType;

        private LongitudeType(final String type) {
            this.mType = type;
        }

        public String value() {
            return this.mType;
        }
    }

    /**
     * 0 = invalid
     * 1 = valid SPS(standard positioning service, SPS) fix
     * 2 = valid DGPS(Differential GPS, DGPS) fix
     */
    public static enum FixQualityIndicator {
        /**
         * value() is the number written in the sentence's fix quality field.
         */
        INVALID(0),
        VALID_FIX(1),
        DIFFERENTIAL_VALID_FIX(2);

        private final int mValue;

        private FixQualityIndicator(final int value) {
            this.mValue = value;
        }

        public int value() {
            return this.mValue;
        }
    }

    /**
     * Checksum of the sentence
     */
    public static class Checksum {

    }

    /**
     * toString always yields the fixed field text "x.x". The units classes below always yield "M".
     */
    public static class AntennaAltitude {

        @Override
        public String toString() {
            String value = "x.x";
            return value;
        }
    }

    /**
     * 'M' = antenna altitude above mean sea level
     */
    public static class UnitsOfAntennaAltitude {

        @Override
        public String toString() {
            String value = "M";
            return value;
        }
    }

    public static class GeoidalSeparation {

        @Override
        public String toString() {
            String value = "x.x";
            return value;
        }
    }

    /**
     * 'M' = geoidal separation in Meters
     */
    public static class UnitsOfGeoidalSeparation {

        @Override
        public String toString() {
            String value = "M";
            return value;
        }
    }

    /**
     * An implementation gives its '$'-prefixed ID and the full sentence text.
     */
    public static interface NMEASentence {

        /**
         * Returns the NMEA sentence ID.
         *
         * @return the NMEA sentence ID
         */
        public String getSentenceID();

        /**
         * Returns an NMEA-formatted string for the current sentence.
         *
         * @return the NMEA-formatted string
         */
        public String toNMEAString();
    }

    public static class GPGGA implements NMEASentence {

        @Override
        public String getSentenceID() {
            String value = SentenceID.GPGGA.value();
            return value;
        }

        @Override
        public String toNMEAString() {
            return null;
        }
    }
}
