/*
 * Builds a table of regional radio band settings and stores it in the inherited Country field. The
 * constructor creates one instance of each inner class. Each inner constructor fills a five-entry
 * array in the fixed order FM1, FM2, FM3, AM1, AM2: the first three use regBand BAND_FM and the
 * last two BAND_MW. Those arrays are placed as rows, USA at index 0 through AUS at index 9, and
 * one log line follows. In every entry pre_freq equals bottom and mspace equals space.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

public class REGIONAL_SETTING_XPH extends REGIONAL_SETTING {
    /**
     * Log tag taken from the simple class name, so it follows any rename of this class.
     */
    static String TAG = REGIONAL_SETTING_XPH.class.getSimpleName();

    public REGIONAL_SETTING_XPH(){
        // The inner classes are non-static, so each is created here through the enclosing
        // instance. The order of this array is the index order of Country, so moving a row changes
        // which regional table an index selects.
        Country = (new REGIONAL_SETTING_TypeDef[][]{
                (new regional_USA()).regional_USA,
                (new regional_China()).regional_China,
                (new regional_JAPAN()).regional_JAPAN,
                (new regional_EUROPE()).regional_EUROPE,
                (new regional_Arabia()).regional_Arabia,
                (new regional_OIRT()).regional_OIRT,
                (new regional_S_American1()).regional_S_American1,
                (new regional_S_American2()).regional_S_American2,
                (new regional_Korea()).regional_Korea,
                (new regional_AUS()).regional_AUS});
        // Reached only after all ten tables are built, because an exception in any inner
        // constructor would leave before this line.
        SolvatroLog.d(TAG,"REGIONAL_SETTING end");
    }

    /**
     * Settings with a step of 20 on the FM rows and 10 on the AM rows. The three FM rows are
     * identical, as are the two AM rows, each with its own preset array.
     */
    class regional_USA {
        public REGIONAL_SETTING_TypeDef[] regional_USA;

        regional_USA() {
            // The length of five must match the five assignments below; a slot left unassigned
            // would stay null.
            regional_USA = new REGIONAL_SETTING_TypeDef[5];
            // The FM span 10790 - 8750 = 2040 divides by the step 20 into 102 steps, and each
            // preset sits on that grid, e.g. 9010 - 8750 = 260, which is 13 steps.
            regional_USA[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            regional_USA[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            regional_USA[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            // AM runs from 530 to 1710 at step 10, a span of 1180 or 118 steps. The presets start
            // at bottom and end at top.
            regional_USA[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 10, 10, 530, 1710, 530,
                    new int[]{530, 600, 1000, 1400, 1600, 1710});
            regional_USA[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 10, 10, 530, 1710, 530,
                    new int[]{530, 600, 1000, 1400, 1600, 1710});
        }

        /**
         * Prints the rows through Arrays.toString, which calls each entry's own toString.
         */
        @Override
        public String toString() {
            return "regional_USA{" +
                    "regional_USA=" + Arrays.toString(regional_USA) +
                    '}';
        }
    }

    /**
     * FM uses step 10 from 8750 to 10800, which gives 205 steps. AM uses step 9 from 522 to 1620,
     * which gives 122 steps. Each AM preset is a whole number of steps from bottom, e.g. 999 - 522
     * = 477, which is 53 steps.
     */
    class regional_China {
        public REGIONAL_SETTING_TypeDef[] regional_China;

        regional_China() {
            regional_China = new REGIONAL_SETTING_TypeDef[5];
            regional_China[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_China[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_China[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_China[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 621, 999, 1404, 1620});
            regional_China[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 621, 999, 1404, 1620});
        }

        @Override
        public String toString() {
            return "regional_China{" +
                    "regional_China=" + Arrays.toString(regional_China) +
                    '}';
        }
    }

    /**
     * Uses a lower FM range, 7600 to 9000 at step 10, which gives 140 steps. The AM top is 1629,
     * so 1629 - 522 = 1107, which is 123 steps of 9.
     */
    class regional_JAPAN {
        public REGIONAL_SETTING_TypeDef[] regional_JAPAN;

        regional_JAPAN() {
            regional_JAPAN = new REGIONAL_SETTING_TypeDef[5];
            regional_JAPAN[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600,
                    new int[]{7600, 7820, 7900, 8500, 8800, 9000});
            regional_JAPAN[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600,
                    new int[]{7600, 7820, 7900, 8500, 8800, 9000});
            regional_JAPAN[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600,
                    new int[]{7600, 7820, 7900, 8500, 8800, 9000});
            regional_JAPAN[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1629, 522,
                    new int[]{522, 603, 999, 1404, 1620, 1629});
            regional_JAPAN[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1629, 522,
                    new int[]{522, 603, 999, 1404, 1620, 1629});
        }

        @Override
        public String toString() {
            return "regional_JAPAN{" +
                    "regional_JAPAN=" + Arrays.toString(regional_JAPAN) +
                    '}';
        }
    }

    /**
     * FM uses the finest step among the regions here, 5, so 8750 to 10800 spans 410 steps. The AM
     * presets end at 1602, which is two steps of 9 below the top of 1620.
     */
    class regional_EUROPE {
        public REGIONAL_SETTING_TypeDef[] regional_EUROPE;

        regional_EUROPE() {
            regional_EUROPE = new REGIONAL_SETTING_TypeDef[5];
            regional_EUROPE[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_EUROPE[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_EUROPE[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_EUROPE[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 603, 999, 1404, 1602});
            regional_EUROPE[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 603, 999, 1404, 1602});

        }

        @Override
        public String toString() {
            return "regional_EUROPE{" +
                    "regional_EUROPE=" + Arrays.toString(regional_EUROPE) +
                    '}';
        }
    }

    /**
     * AM starts at 531 rather than 522, so 1620 - 531 = 1089, which is 121 steps of 9. The FM
     * presets include 10790, which is 204 steps of 10 above bottom.
     */
    class regional_Arabia {
        public REGIONAL_SETTING_TypeDef[] regional_Arabia;

        regional_Arabia() {
            regional_Arabia = new REGIONAL_SETTING_TypeDef[5];
            regional_Arabia[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10790, 10800});
            regional_Arabia[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10790, 10800});
            regional_Arabia[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10790, 10800});
            regional_Arabia[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 531, 1620, 531,
                    new int[]{531, 603, 621, 999, 1404, 1620});
            regional_Arabia[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 531, 1620, 531,
                    new int[]{531, 603, 621, 999, 1404, 1620});

        }

        @Override
        public String toString() {
            return "regional_Arabia{" +
                    "regional_Arabia=" + Arrays.toString(regional_Arabia) +
                    '}';
        }
    }

    /**
     * The only table whose FM rows differ. FM1 and FM2 keep step 5 up to 10800, while FM3 covers
     * 6500 to 7400 at step 3, which is 300 steps. Its presets sit on that grid, e.g. 6830 - 6500 =
     * 330, which is 110 steps.
     */
    class regional_OIRT {
        public REGIONAL_SETTING_TypeDef[] regional_OIRT;

        regional_OIRT() {
            regional_OIRT = new REGIONAL_SETTING_TypeDef[5];
            regional_OIRT[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10300, 10610, 10800});
            regional_OIRT[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10300, 10610, 10800});
            regional_OIRT[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 3, 3, 6500, 7400, 6500,
                    new int[]{6500, 6800, 6830, 6950, 7250, 7400});
            regional_OIRT[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 603, 999, 1404, 1620});
            regional_OIRT[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 522,
                    new int[]{522, 531, 603, 999, 1404, 1620});

        }

        @Override
        public String toString() {
            return "regional_OIRT{" +
                    "regional_OIRT=" + Arrays.toString(regional_OIRT) +
                    '}';
        }
    }

    /**
     * FM matches the China table. AM uses the same 530 to 1710 range at step 10 as the USA table,
     * but with different presets, e.g. 610, which is 8 steps above bottom.
     */
    class regional_S_American1 {
        public REGIONAL_SETTING_TypeDef[] regional_S_American1;

        regional_S_American1() {
            regional_S_American1 = new REGIONAL_SETTING_TypeDef[5];
            regional_S_American1[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American1[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American1[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American1[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 10, 10, 530, 1710, 530,
                    new int[]{530, 610, 1000, 1400, 1620, 1710});
            regional_S_American1[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 10, 10, 530, 1710, 530,
                    new int[]{530, 610, 1000, 1400, 1620, 1710});

        }

        @Override
        public String toString() {
            return "regional_S_American1{" +
                    "regional_S_American1=" + Arrays.toString(regional_S_American1) +
                    '}';
        }
    }

    /**
     * AM uses step 5 from 520 to 1600, a span of 1080 or 216 steps. FM is the same as in
     * S_American1.
     */
    class regional_S_American2 {
        public REGIONAL_SETTING_TypeDef[] regional_S_American2;

        regional_S_American2() {
            regional_S_American2 = new REGIONAL_SETTING_TypeDef[5];
            regional_S_American2[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American2[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American2[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            regional_S_American2[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 5, 5, 520, 1600, 520,
                    new int[]{520, 600, 1000, 1200, 1520, 1600});
            regional_S_American2[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 5, 5, 520, 1600, 520,
                    new int[]{520, 600, 1000, 1200, 1520, 1600});

        }

        @Override
        public String toString() {
            return "regional_S_American2{" +
                    "regional_S_American2=" + Arrays.toString(regional_S_American2) +
                    '}';
        }
    }

    /**
     * AM runs from 531 to 1629 at step 9, which gives 122 steps. The FM presets include 10690,
     * which is 194 steps of 10 above bottom.
     */
    class regional_Korea {
        public REGIONAL_SETTING_TypeDef[] regional_Korea;

        regional_Korea() {
            regional_Korea = new REGIONAL_SETTING_TypeDef[5];
            regional_Korea[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10690, 10800});
            regional_Korea[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10690, 10800});
            regional_Korea[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 9010, 9810, 10610, 10690, 10800});
            regional_Korea[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 531, 1629, 531,
                    new int[]{531, 603, 621, 999, 1404, 1629});
            regional_Korea[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 531, 1629, 531,
                    new int[]{531, 603, 621, 999, 1404, 1629});

        }

        @Override
        public String toString() {
            return "regional_Korea{" +
                    "regional_Korea=" + Arrays.toString(regional_Korea) +
                    '}';
        }
    }

    /**
     * AM covers 522 to 1710 at step 9, which gives 132 steps, with presets such as 1395 = 522 + 97
     * × 9. The FM presets include 8840, which is 9 steps of 10 above bottom.
     */
    class regional_AUS {
        public REGIONAL_SETTING_TypeDef[] regional_AUS;

        regional_AUS() {
            regional_AUS = new REGIONAL_SETTING_TypeDef[5];
            regional_AUS[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 8840, 9000, 9800, 10600, 10800});
            regional_AUS[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 8840, 9000, 9800, 10600, 10800});
            regional_AUS[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750,
                    new int[]{8750, 8840, 9000, 9800, 10600, 10800});
            regional_AUS[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1710, 522,
                    new int[]{522, 594, 990, 1395, 1620, 1710});
            regional_AUS[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1710, 522,
                    new int[]{522, 594, 990, 1395, 1620, 1710});

        }

        /**
         * Only formats the rows; it does not change any setting.
         */
        @Override
        public String toString() {
            return "regional_AUS{" +
                    "regional_AUS=" + Arrays.toString(regional_AUS) +
                    '}';
        }
    }
}
