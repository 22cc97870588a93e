/*
 * Builds a fixed table of per-region band settings from hard-coded values. Country holds eleven
 * rows, and each row holds five REGIONAL_SETTING_TypeDef entries: three FM slots, then two MW
 * slots. Each inner region class fills one row. The constructor collects these rows in a fixed
 * order. getInstance lazily creates one shared table. It picks REGIONAL_SETTING_XPH when
 * XPHC0101_OM2 reports the current product, and this base class otherwise. Callers then reach the
 * rows through getCountry.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midware.setting.data.XPHC0101_OM2;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

public class REGIONAL_SETTING {
    /**
     * Null until the first getInstance call. After that it holds either this class or the XPH
     * subclass, and it is never replaced.
     */
    static REGIONAL_SETTING mREGIONAL_SETTING;
    /**
     * Resolved once against this class, so log lines read "REGIONAL_SETTING" even when the
     * instance is the subclass.
     */
    static String TAG = REGIONAL_SETTING.class.getSimpleName();
    /**
     * Indexed first by region, in the constructor's order, then by band slot 0 to 4. It is
     * protected so subclasses can reach it, and getCountry returns it as is.
     */
    protected REGIONAL_SETTING_TypeDef[][] Country;

    /**
     * Like every region class here, it is a non-static inner class, so it needs an enclosing
     * REGIONAL_SETTING. The constructor supplies this implicitly, and each construction makes a
     * fresh array.
     */
    class regional_USA {
        /**
         * Sized to the five slots filled below; any slot not assigned stays null.
         */
        public REGIONAL_SETTING_TypeDef[] regional_USA = new REGIONAL_SETTING_TypeDef[5];

        /**
         * Slots 0 to 2 take radio_h.BAND_FM1 to BAND_FM3 with type BAND_FM, and slots 3 and 4 take
         * BAND_AM1 and BAND_AM2 with BAND_MW. This layout is the same in every region class, so a
         * column index means the same band in each row. Every preset and the seventh value fall
         * between the fifth and sixth values. For example, 9010 = 8750 + 13 × 20, a whole multiple
         * of the third value above the fifth.
         */
        regional_USA() {
            this.regional_USA[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_USA[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_USA[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 20, 20, 8750, 10790, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            // Both MW slots get identical bounds and presets, and these presets sit on the same
            // grid, for example 650 = 530 + 12 × 10.
            this.regional_USA[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 10, 10, 530, 1710, 530, new int[]{530, 600, 1000, 1600, 1710, 650});
            this.regional_USA[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 10, 10, 530, 1710, 530, new int[]{530, 600, 1000, 1600, 1710, 650});
        }

        /**
         * Arrays.toString renders each entry through its own toString and prints "null" for an
         * unfilled slot.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_USA{regional_USA=");
            stringBuilder.append(Arrays.toString(this.regional_USA));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * Uses 5 as the FM third and fourth values. Every MW preset lies on the 9-step grid from 522,
     * for example 1602 = 522 + 120 × 9.
     */
    class regional_EUROPE {
        public REGIONAL_SETTING_TypeDef[] regional_EUROPE = new REGIONAL_SETTING_TypeDef[5];

        regional_EUROPE() {
            this.regional_EUROPE[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            this.regional_EUROPE[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            this.regional_EUROPE[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            this.regional_EUROPE[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1602, 549});
            this.regional_EUROPE[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1602, 549});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_EUROPE{regional_EUROPE=");
            stringBuilder.append(Arrays.toString(this.regional_EUROPE));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_Arabia {
        public REGIONAL_SETTING_TypeDef[] regional_Arabia = new REGIONAL_SETTING_TypeDef[5];

        regional_Arabia() {
            // The three FM slots share bounds and presets but differ in the seventh value: 8750,
            // 8780 and 9060.
            this.regional_Arabia[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750, new int[]{8750, 9010, 9810, 10610, 10790, 8750});
            this.regional_Arabia[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8780, new int[]{8750, 9010, 9810, 10610, 10790, 8750});
            this.regional_Arabia[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 9060, new int[]{8750, 9010, 9810, 10610, 10790, 8750});
            this.regional_Arabia[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 531, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 549});
            this.regional_Arabia[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 531, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 549});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_Arabia{regional_Arabia=");
            stringBuilder.append(Arrays.toString(this.regional_Arabia));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_OIRT {
        public REGIONAL_SETTING_TypeDef[] regional_OIRT = new REGIONAL_SETTING_TypeDef[5];

        regional_OIRT() {
            // The only row whose FM slots differ in bounds. FM3 spans 6500 to 7400 with 3 as its
            // third and fourth values, for example 6830 = 6500 + 110 × 3. FM2 and AM2 carry their
            // own preset lists.
            this.regional_OIRT[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9810, 10610, 10800, 9120});
            this.regional_OIRT[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 5, 5, 8750, 10800, 8780, new int[]{8780, 9180, 9390, 9710, 10300, 10430});
            this.regional_OIRT[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 3, 3, 6500, 7400, 6500, new int[]{6500, 6800, 6830, 6950, 7250, 7400});
            this.regional_OIRT[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 522, new int[]{522, 603, 999, 1404, 1620, 549});
            this.regional_OIRT[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 522, new int[]{522, 630, 900, 1350, 1386, 1458});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_OIRT{regional_OIRT=");
            stringBuilder.append(Arrays.toString(this.regional_OIRT));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_S_American1 {
        public REGIONAL_SETTING_TypeDef[] regional_S_American1 = new REGIONAL_SETTING_TypeDef[5];

        regional_S_American1() {
            // The FM slots match China's exactly. The MW slots use the 530 to 1710 bounds with 10,
            // as in the USA row, but with a different preset list.
            this.regional_S_American1[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American1[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8780, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American1[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 9060, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American1[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 10, 10, 530, 1710, 530, new int[]{530, 610, 1000, 1400, 1710, 530});
            this.regional_S_American1[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 10, 10, 530, 1710, 530, new int[]{530, 610, 1000, 1400, 1710, 530});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_S_American1{regional_S_American1=");
            stringBuilder.append(Arrays.toString(this.regional_S_American1));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_S_American2 {
        public REGIONAL_SETTING_TypeDef[] regional_S_American2 = new REGIONAL_SETTING_TypeDef[5];

        regional_S_American2() {
            // Differs from S_American1 only in the MW slots, which use 5 as the third and fourth
            // values, bounds 520 to 1600, and presets such as 790 = 520 + 54 × 5.
            this.regional_S_American2[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American2[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8780, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American2[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 9060, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_S_American2[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 5, 5, 520, 1600, 520, new int[]{520, 600, 1000, 1600, 1520, 790});
            this.regional_S_American2[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 5, 5, 520, 1600, 520, new int[]{520, 600, 1000, 1600, 1520, 790});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_S_American2{regional_S_American2=");
            stringBuilder.append(Arrays.toString(this.regional_S_American2));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_Korea {
        public REGIONAL_SETTING_TypeDef[] regional_Korea = new REGIONAL_SETTING_TypeDef[5];

        regional_Korea() {
            // FM bounds start at 8810 instead of 8750, so the presets follow that base: 10290 =
            // 8810 + 74 × 20. The MW slots equal Arabia's.
            this.regional_Korea[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 20, 20, 8810, 10790, 8810, new int[]{8810, 9010, 9810, 10610, 10790, 10290});
            this.regional_Korea[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 20, 20, 8810, 10790, 8810, new int[]{8810, 9010, 9810, 10610, 10790, 10290});
            this.regional_Korea[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 20, 20, 8810, 10790, 8810, new int[]{8810, 9010, 9810, 10610, 10790, 10290});
            this.regional_Korea[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 531, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 549});
            this.regional_Korea[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 531, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 549});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_Korea{regional_Korea=");
            stringBuilder.append(Arrays.toString(this.regional_Korea));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_SouthEast_Asia {

        /**
         * The field name starts with a lower-case s, unlike the class name, and the constructor
         * reads it under that spelling.
         */
        public REGIONAL_SETTING_TypeDef[] regional_southEast_Asia = new REGIONAL_SETTING_TypeDef[5];

        regional_SouthEast_Asia() {
            this.regional_southEast_Asia[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            this.regional_southEast_Asia[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            this.regional_southEast_Asia[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 5, 5, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10800});
            // The lower bound 522 is not itself a preset. The seventh value and first preset are
            // 531 = 522 + 9, and the upper bound is 1629 = 522 + 123 × 9.
            this.regional_southEast_Asia[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1629, 531, new int[]{531, 603, 999, 1404, 1620, 531});
            this.regional_southEast_Asia[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1629, 531, new int[]{531, 603, 999, 1404, 1620, 531});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_southEast_Asia{regional_southEast_Asia=");
            stringBuilder.append(Arrays.toString(this.regional_southEast_Asia));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_JAPAN {
        public REGIONAL_SETTING_TypeDef[] regional_JAPAN = new REGIONAL_SETTING_TypeDef[5];

        regional_JAPAN() {
            // The FM bounds of 7600 to 9000 sit below every other region's. The MW slots equal
            // SouthEast_Asia's.
            this.regional_JAPAN[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600, new int[]{7600, 7820, 7900, 8000, 8500, 9000});
            this.regional_JAPAN[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600, new int[]{7600, 7820, 7900, 8000, 8500, 9000});
            this.regional_JAPAN[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 7600, 9000, 7600, new int[]{7600, 7820, 7900, 8000, 8500, 9000});
            this.regional_JAPAN[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1629, 531, new int[]{531, 603, 999, 1404, 1620, 531});
            this.regional_JAPAN[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1629, 531, new int[]{531, 603, 999, 1404, 1620, 531});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_JAPAN{regional_JAPAN=");
            stringBuilder.append(Arrays.toString(this.regional_JAPAN));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    class regional_AUS {
        public REGIONAL_SETTING_TypeDef[] regional_AUS = new REGIONAL_SETTING_TypeDef[5];

        regional_AUS() {
            // The FM presets fall on whole hundreds: 9000, 9800 and 10600. The seventh value rises
            // 8750, 8840, 8920 across the FM slots, and AM1 and AM2 differ only in the seventh
            // value, 522 versus 531.
            this.regional_AUS[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750, new int[]{8750, 9000, 9800, 10600, 10800, 8750});
            this.regional_AUS[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8840, new int[]{8750, 9000, 9800, 10600, 10800, 8750});
            this.regional_AUS[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 8920, new int[]{8750, 9000, 9800, 10600, 10800, 8750});
            this.regional_AUS[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1710, 522, new int[]{522, 594, 990, 1395, 1710, 526});
            this.regional_AUS[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1710, 531, new int[]{522, 594, 990, 1395, 1710, 526});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_AUS{regional_AUS=");
            stringBuilder.append(Arrays.toString(this.regional_AUS));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * This is the only constructor, so every subclass constructor chains to it, and Country holds
     * this table before a subclass body runs. Row order is USA 0, China 1, JAPAN 2, EUROPE 3,
     * Arabia 4, OIRT 5, S_American1 6, S_American2 7, Korea 8, AUS 9, SouthEast_Asia 10. Any
     * positional index into Country picks a region by this order, so inserting or reordering
     * shifts every later region.
     */
    public REGIONAL_SETTING() {
        SolvatroLog.d(TAG, "REGIONAL_SETTING");
        // Each region object is created only to lift out its array and is then dropped.
        this.Country = new REGIONAL_SETTING_TypeDef[][]{new regional_USA().regional_USA, new regional_China().regional_China, new regional_JAPAN().regional_JAPAN, new regional_EUROPE().regional_EUROPE, new regional_Arabia().regional_Arabia, new regional_OIRT().regional_OIRT, new regional_S_American1().regional_S_American1, new regional_S_American2().regional_S_American2, new regional_Korea().regional_Korea, new regional_AUS().regional_AUS, new regional_SouthEast_Asia().regional_southEast_Asia};
    }

    /**
     * Logs the product flag on every call, but the flag decides the class only while
     * mREGIONAL_SETTING is null. For example, if the first call sees false, the base table is
     * cached and later calls return it even when the flag reads true. The lock ensures concurrent
     * first calls build just one table.
     */
    public static REGIONAL_SETTING getInstance() {
        REGIONAL_SETTING instance;
        synchronized (REGIONAL_SETTING.class) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("REGIONAL_SETTING getInstance ");
            stringBuilder.append(XPHC0101_OM2.getInstance().isCurrentProduct());
            SolvatroLog.d(TAG, stringBuilder.toString());
            if (mREGIONAL_SETTING == null) {
                if (XPHC0101_OM2.getInstance().isCurrentProduct()) {
                    mREGIONAL_SETTING = new REGIONAL_SETTING_XPH();
                } else {
                    mREGIONAL_SETTING = new REGIONAL_SETTING();
                }
            }
            instance = mREGIONAL_SETTING;
        }
        return instance;
    }

    /**
     * Returns the live array rather than a copy, so a write through any caller changes the table
     * that every getInstance user sees.
     */
    public REGIONAL_SETTING_TypeDef[][] getCountry() {
        return this.Country;
    }

    /**
     * Declared after the constructor that uses it, which Java allows for member classes.
     */
    class regional_China {
        public REGIONAL_SETTING_TypeDef[] regional_China = new REGIONAL_SETTING_TypeDef[5];

        regional_China() {
            this.regional_China[0] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM1, radio_h.BAND_FM, 10, 10, 8750, 10800, 8750, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_China[1] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM2, radio_h.BAND_FM, 10, 10, 8750, 10800, 8780, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            this.regional_China[2] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_FM3, radio_h.BAND_FM, 10, 10, 8750, 10800, 9060, new int[]{8750, 9010, 9610, 9810, 10610, 10790});
            // The MW bounds are 522 to 1620, with 531 as both the seventh value and first preset,
            // and presets such as 1620 = 522 + 122 × 9.
            this.regional_China[3] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM1, radio_h.BAND_MW, 9, 9, 522, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 531});
            this.regional_China[4] = new REGIONAL_SETTING_TypeDef(radio_h.BAND_AM2, radio_h.BAND_MW, 9, 9, 522, 1620, 531, new int[]{531, 621, 999, 1404, 1620, 531});
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("regional_China{regional_China=");
            stringBuilder.append(Arrays.toString(this.regional_China));
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
