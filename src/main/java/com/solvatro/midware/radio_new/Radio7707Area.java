/*
 * Chooses, once per instance, a per-region tuning table and an integer area code for a radio, and
 * hands both out through two getters. The constructor uses the model string to pick one of two
 * table sets: a model containing "XPH" gets the XPHAreaClass tables, and every other model gets
 * the AreaClass tables. Each set's constructor first builds a fallback table with code 2. A switch
 * on the region then replaces both values with that region's own, and a region without a case
 * keeps the fallback. The chosen holder is kept in areaClass and only read afterwards, by getArea
 * and getAreaStruct.
 */
package com.solvatro.midware.radio_new;

import com.solvatro.midware.constant.RadioConstantsDef;

public class Radio7707Area {
    /** The area code of the OIRT tables (getArea()). */
    public static final int AREA_OIRT = 3;
    /**
     * Assigned only in the constructor and read by both getters, so the code and the table always
     * come from the same holder.
     */
    private AreaClass areaClass;

    /**
     * A null model throws NullPointerException at the contains call before any table is built, and
     * an empty model gets the AreaClass tables. For example, "XPH-7" and "AB-XPH" both take the
     * first branch, but "xph" does not, because String.contains is case-sensitive. A null
     * radioArea also throws, from the switch in whichever holder is built.
     */
    public Radio7707Area(RadioConstantsDef.RadioArea radioArea, String model) {
        if (model.contains("XPH")) {
            areaClass = new XPHAreaClass(radioArea);
        } else {
            areaClass = new AreaClass(radioArea);
        }
    }

    /**
     * Returns the code chosen together with the table. In both sets, USA gives 0, S_AMER1 and
     * S_AMER2 give 1, OIRT gives 3 and JAPAN gives 4. AUSTRALIA, ASIA, EUROPE, EUROPE_LW, KOREA
     * and any region without a case give 2.
     */
    public int getArea() {
        return areaClass.area;
    }

    /**
     * Returns the same AreaStuct reference on every call, since nothing in this class rebuilds or
     * copies it after construction.
     */
    public AreaStuct getAreaStruct() {
        return areaClass.BHDArea;
    }

    /**
     * Holds the table and code for models without "XPH". It also carries the two fields that
     * XPHAreaClass inherits, but XPHAreaClass does not run this class's region switch. Being a
     * non-static inner class, it can only be created with an enclosing Radio7707Area, which the
     * outer constructor supplies.
     */
    private class AreaClass {
        /**
         * Replaced by each switch case, so the table built before a switch survives only for
         * regions without a case.
         */
        protected AreaStuct BHDArea;
        /**
         * Holds Java's default 0 until a constructor assigns it; both constructors set it to 2
         * before their switch.
         */
        protected int area;//0 美国，1 南美，2 其他区域，3 OIRT，4 日本
         /**
          * Used by XPHAreaClass. Its constructor has no explicit super call, so Java inserts
          * super(), and this is the constructor that call binds to. Without it the subclass would
          * not compile, because the only other constructor takes an argument. Because this
          * constructor does nothing, the base region switch never runs for XPH models.
          */
         AreaClass() {

        }

        /**
         * Builds the fallback table first and lets the switch overwrite it. So each listed region
         * creates two AreaStuct objects and keeps only the second.
         */
        AreaClass(RadioConstantsDef.RadioArea radioArea) {
            // Fallback table, identical argument for argument to the EUROPE case below. Every
            // table in this file has the same shape: an array of six rows of eight ints, then
            // nineteen scalars in the same order. In every table the sixth row is the same, rows
            // four and five repeat each other, and each row's eighth entry is 0 or 1.
            BHDArea = new AreaStuct(
                    new int[]{
                            8750, 8750, 9010, 9610, 9810, 10610, 10800, 0x1,
                            8780, 8750, 9010, 9610, 9810, 10610, 10800, 0x0,
                            9060, 8750, 9010, 9610, 9810, 10610, 10800, 0x0,
                            0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0642, 0x0225, 0x1,
                            0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0642, 0x0225, 0x1,
                            0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0
                    },
                    0x05,
                    0x05,
                    10800,
                    8750,
                    0x00,
                    0x00,
                    0x00,
                    0x09,
                    0x0654,
                    0x020A,
                    0x09,
                    0x0120,
                    0x90,

                    0x01,
                    0x1900,

                    0x0734,
                    0,
                    0,
                    0


            );
            // Fallback code. Each case below assigns its own code, so this value stays only for
            // regions without a case.
            area = 2;
            // A null radioArea throws NullPointerException here, after the fallback table is
            // built. Each case replaces both BHDArea and area, then breaks so it cannot fall into
            // the next case.
            switch (radioArea) {
                case AUSTRALIA:
                    // As in EUROPE_LW, the seventh entry of rows one to three repeats the first
                    // (8750), and rows one to five end in 0. The three rows differ only in their
                    // first entry: 8750, 8840 and 8920.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9000, 9800, 10600, 10800, 8750, 0,
                                    8840, 8750, 9000, 9800, 10600, 10800, 8750, 0,
                                    8920, 8750, 9000, 9800, 10600, 10800, 8750, 0,
                                    0x020A, 0x020A, 0x0252, 0x03DE, 0x0573, 0x06AE, 0x020E, 0x0,
                                    0x020A, 0x020A, 0x0252, 0x03DE, 0x0573, 0x06AE, 0x020E, 0x0,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x06AE,
                            0x20A,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case ASIA:
                    // Rows one to three match EUROPE except that the seventh entry is 10790
                    // instead of 10800, yet the third scalar stays 10800. Rows four and five start
                    // at 0x0213 instead of 0x020A. The first two scalars are 0x0A rather than
                    // 0x05.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 0x1,
                                    8780, 8750, 9010, 9610, 9810, 10610, 10790, 0x0,
                                    9060, 8750, 9010, 9610, 9810, 10610, 10790, 0x0,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0213, 0x1,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0213, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x20A,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case USA:
                    // With JAPAN, one of the two regions in each set whose eleventh to thirteenth
                    // scalars are 0 instead of 0x09, 0x0120 and 0x90. It is the only region whose
                    // last three scalars are nonzero (25, 62550, 62400), and the XPH USA table
                    // repeats all nineteen scalars unchanged. The first two scalars are 0x14,
                    // shared in this set only with KOREA. Every row except the sixth ends in 1.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 0x1,
                                    8780, 8750, 9010, 9610, 9810, 10610, 10790, 0x1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 0x1,
                                    0x0212, 0x0212, 0x0258, 0x03E8, 0x0640, 0x06AE, 0x028A, 0x1,
                                    0x0212, 0x0212, 0x0258, 0x03E8, 0x0640, 0x06AE, 0x028A, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0
                            },
                            0x14,
                            0x14,
                            10790,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x0A,
                            0x06AE,
                            0x0212,
                            0,
                            0,
                            0,
                            0x01,
                            0x1900,
                            0x0734,
                            25,
                            62550,
                            62400

                    );
                    // USA is the only region that yields code 0, in both sets.
                    area = 0;
                    break;
                case JAPAN:
                    // Rows one to three are identical here. The third and fourth scalars are 9000
                    // and 7600, the seventh and first entries of row one. Within each row the
                    // fifth and sixth entries come as 8800 then 8500, the reverse of the XPH JAPAN
                    // table. As for USA, the eleventh to thirteenth scalars are 0.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    7600, 7600, 7820,  7900, 8800,  8500,  9000,  0x1,
                                    7600, 7600, 7820,  7900, 8800,  8500,  9000,  0x1,
                                    7600, 7600, 7820, 7900, 8800, 8500, 9000, 0x1,
                                    0x0213, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0213, 0x1,
                                    0x0213, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0213, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x0A,
                            0x0A,
                            9000,
                            7600,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x065D,
                            0x20A,
                            0,
                            0,
                            0,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    // JAPAN is the only region that yields code 4.
                    area = 4;
                    break;
                case EUROPE:
                    // Matches the fallback table built at the top of this constructor argument for
                    // argument. So EUROPE and any region without a case get the same table and the
                    // same code 2, and editing one without the other makes them differ.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 0x1,
                                    8780, 8750, 9010, 9610, 9810, 10610, 10800, 0x0,
                                    9060, 8750, 9010, 9610, 9810, 10610, 10800, 0x0,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0642, 0x0225, 0x1,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0642, 0x0225, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x05,
                            0x05,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x20A,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case EUROPE_LW:
                    // Rows one to three hold six non-decreasing entries and then 8750 again. All
                    // rows end in 0. Row four's seventh entry is 0x0225, while the tenth scalar
                    // repeats its first entry, 0x0213.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9810, 10610, 10790,8750, 0x0,
                                    8780, 8750, 9010, 9810, 10610, 10790,8750, 0x0,
                                    9060, 8750, 9010, 9810, 10610, 10790,8750, 0x0,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0225, 0x0,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0225, 0x0,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x0213,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case S_AMER1:
                    // Rows one to three are identical and end in 1, while rows four and five end
                    // in 0. The eighth scalar is 0x0A, as in USA. The ninth and tenth scalars
                    // (0x06AE and 0x0212) equal the sixth and first entries of row four.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790,  0x1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790,  0x1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790,   0x1,
                                    0x0212, 0x0212, 0x0262, 0x03E8, 0x0578, 0x06AE, 0x0212, 0x0,
                                    0x0212, 0x0212, 0x0262, 0x03E8, 0x0578, 0x06AE, 0x0212, 0x0,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x0A,
                            0x06AE,
                            0x0212,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    // Code 1 is shared by S_AMER1 and S_AMER2.
                    area = 1;
                    break;
                case KOREA:
                    // The only table in either set whose rows start at 8810, and the fourth scalar
                    // matches that value. Row one's seventh entry is 10290, while the third scalar
                    // is 10790, its sixth entry. Like USA, the first two scalars are 0x14.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8810, 8810, 9010, 9810, 10610, 10790, 10290,  0x1,
                                    8810, 8810, 9010, 9810, 10610, 10790, 10290,  0x1,
                                    8810, 8810, 9010, 9810, 10610, 10790, 10290,   0x1,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0225, 0x1,
                                    0x0213, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0225, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x14,
                            0x14,
                            10790,
                            8810,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x0213,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case S_AMER2:
                    // The eighth scalar here is 0x05, lower than the 0x09 or 0x0A of every other
                    // table in this set. The ninth and tenth scalars (0x0640 and 0x0208) equal the
                    // fifth and first entries of row four.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 0x1,
                                    8780, 8750, 9010, 9610, 9810, 10610, 10790, 0x0,
                                    9060, 8750, 9010, 9610, 9810, 10610, 10790, 0x0,
                                    0x0208, 0x0208, 0x0258, 0x03E8, 0x0640, 0x05F0, 0x0316, 0x1,
                                    0x0208, 0x0208, 0x0258, 0x03E8, 0x0640, 0x05F0, 0x0316, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x05,
                            0x0640,
                            0x0208,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 1;
                    break;
                case OIRT:
                    // OIRT is the only region, in either set, whose fifth to seventh scalars are
                    // nonzero: 3, then 7400 and 6500. The last two are the seventh and first
                    // entries of row three, which spans lower values (6500 to 7400) than rows one
                    // and two. The 3 equals both the code assigned below and AREA_OIRT.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9810, 10610, 10800, 9120,0x1,
                                    8780, 8780, 9180, 9390, 9710, 10300, 10430,0x1,
                                    6500, 6500, 6800, 6830, 6950, 7250, 7400, 0x1,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0225, 0x1,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0225, 0x1,
                                    0x0734, 0x0734, 0x09c4, 0x0BB8, 0x0FA0, 0x1388, 0x1900, 0x0

                            },
                            0x05,
                            0x05,
                            10800,
                            8750,
                            3,
                            7400,
                            6500,
                            0x09,
                            0x0654,
                            0x20A,
                            0x09,
                            0x0120,
                            0x90,
                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    // Kept equal to AREA_OIRT, which exposes this code to callers of getArea.
                    area = 3;
                    break;
                // A region without a case keeps the fallback table and code 2 from above.
                default:
                    break;
            }
        }
    }

    /**
     * Holds the table set for XPH models. It replaces the base class's region logic instead of
     * adjusting its results: both fields start unset, so this constructor assigns both itself. In
     * every table of this set, rows one to three are identical except in OIRT, and the first two
     * entries of each row are equal. The first seven entries of every row never decrease. The
     * third and fourth scalars equal the seventh and first entries of row one, and the ninth and
     * tenth equal those of row four. For example, in USA row one runs 8750 to 10790 and the third
     * and fourth scalars are 10790 and 8750. Row four runs 0x0212 to 0x06AE, and the ninth and
     * tenth scalars are 0x06AE and 0x0212.
     */
    private class XPHAreaClass extends AreaClass {

        /**
         * A null radioArea throws NullPointerException at the switch below, after the fallback
         * table is built.
         */
        XPHAreaClass(RadioConstantsDef.RadioArea radioArea) {
            // Needed because the empty super constructor leaves area at Java's default 0. Without
            // this line, a region with no case would report 0, the USA code.
            area = 2;
            // Fallback table, identical to this set's EUROPE case. Unlike the base fallback, its
            // rows one to three are the same, and all rows but the sixth end in 1.
            BHDArea = new AreaStuct(
                    new int[]{
                            8750, 8750, 9010, 9610, 9810, 10610, 10800, 0x1,
                            8750, 8750, 9010, 9610, 9810, 10610, 10800, 0x1,
                            8750, 8750, 9010, 9610, 9810, 10610, 10800, 0x1,
                            0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                            0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                            0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                    },

                    0x05,
                    0x05,
                    10800,
                    8750,
                    0x00,
                    0x00,
                    0x00,
                    0x09,
                    0x0654,
                    0x020A,
                    0x09,
                    0x0120,
                    0x90,

                    0x01,
                    0x1900,
                    0x0734,
                    0,
                    0,
                    0
            );
            // Each case replaces both fields and breaks. The code for each region matches the base
            // class's switch.
            switch (radioArea) {
                case USA:
                    // All nineteen scalars match the base USA table, including the zeroed eleventh
                    // to thirteenth and the trailing 25, 62550 and 62400. Only the rows differ:
                    // row two starts at 8750 instead of 8780, and rows four and five now rise
                    // steadily to 0x06AE in seventh place.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10790, 1,
                                    0x0212, 0x0212, 0x0258, 0x03E8, 0x0578, 0x0640, 0x06AE, 0x0001,
                                    0x0212, 0x0212, 0x0258, 0x03E8, 0x0578, 0x0640, 0x06AE, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x14,
                            0x14,
                            10790,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x0A,
                            0x06AE,
                            0x0212,
                            0,
                            0,
                            0,
                            0x01,
                            0x1900,
                            0x0734,
                            25,
                            62550,
                            62400

                    );
                    area = 0;
                    break;
                case ASIA:
                    // The rows match this set's fallback except that row four's fourth entry is
                    // 0x026D instead of 0x025B. The first two scalars are 0x0A rather than 0x05.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    0x020A, 0x020A, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x020A, 0x020A, 0x0213, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x020A,
                            0x09,
                            0x120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0
                    );
                    area = 2;
                    break;
                case JAPAN:
                    // As in the base JAPAN table, the third and fourth scalars are 9000 and 7600,
                    // and the eleventh to thirteenth are 0. Here row four ends in 0x065D, which
                    // the ninth scalar repeats.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    7600, 7600, 7820, 7900, 8500, 8800, 9000, 1,
                                    7600, 7600, 7820, 7900, 8500, 8800, 9000, 1,
                                    7600, 7600, 7820, 7900, 8500, 8800, 9000, 1,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0654, 0x065D, 0x0001,
                                    0x020A, 0x020A, 0x025B, 0x03E7, 0x057C, 0x0654, 0x065D, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            9000,
                            7600,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x065D,
                            0x020A,
                            0,
                            0,
                            0,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0
                    );
                    area = 4;
                    break;
                case EUROPE:
                    // Identical to this set's fallback table, so for XPH models too, EUROPE and
                    // regions without a case get the same table and code.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x05,
                            0x05,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x020A,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case EUROPE_LW:
                    // Unlike the base EUROPE_LW table, rows end in 1, and rows one to three rise
                    // to 10800 in seventh place instead of returning to 8750. Row four starts at
                    // 0x0213, which the tenth scalar repeats.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9810, 10610, 10790, 10800, 1,
                                    8750, 8750, 9010, 9810, 10610, 10790, 10800, 1,
                                    8750, 8750, 9010, 9810, 10610, 10790, 10800, 1,
                                    0x0213, 0x0213, 0x025B, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x0213, 0x0213, 0x025B, 0x026D, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x0654,
                            0x0213,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case OIRT:
                    // Rows one and two match each other and rise to 10800, while row three keeps
                    // the 6500 to 7400 span of the base OIRT table. The fifth to seventh scalars
                    // are again 3, 7400 and 6500.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9810, 10300, 10610, 10800, 1,
                                    8750, 8750, 9010, 9810, 10300, 10610, 10800, 1,
                                    6500, 6500, 6800, 6830, 6950, 7250, 7400, 1,
                                    0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x020A, 0x020A, 0x0213, 0x025B, 0x03E7, 0x057C, 0x0654, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x05,
                            0x05,
                            10800,
                            8750,
                            3,
                            7400,
                            6500,
                            0x09,
                            0x0654,
                            0x020A,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    // Same code as AREA_OIRT, as in the base set.
                    area = 3;
                    break;
                case S_AMER1:
                    // Rows four and five run from 0x0212 to 0x06AE, matching the tenth and ninth
                    // scalars. The eighth scalar is 0x0A, as in both USA tables.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    0x0212, 0x0212, 0x0262, 0x03E8, 0x0578, 0x0654, 0x06AE, 0x0001,
                                    0x0212, 0x0212, 0x0262, 0x03E8, 0x0578, 0x0654, 0x06AE, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x0A,
                            0x06AE,
                            0x0212,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 1;
                    break;
                case KOREA:
                    // Unlike the base KOREA table, rows start at 8750, the fourth scalar follows
                    // that value, and the first two scalars are 0x0A instead of 0x14.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9810, 10610, 10690, 10800, 1,
                                    8750, 8750, 9010, 9810, 10610, 10690, 10800, 1,
                                    8750, 8750, 9010, 9810, 10610, 10690, 10800, 1,
                                    0x0213, 0x0213, 0x025B, 0x026D, 0x03E7, 0x057C, 0x065D, 0x0001,
                                    0x0213, 0x0213, 0x025B, 0x026D, 0x03E7, 0x057C, 0x065D, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x065D,
                            0x0213,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                case S_AMER2:
                    // Keeps the base S_AMER2 eighth scalar of 0x05, the lowest in this set. Row
                    // four runs from 0x0208 to 0x0640, and those values are repeated as the tenth
                    // and ninth scalars.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    8750, 8750, 9010, 9610, 9810, 10610, 10800, 1,
                                    0x0208, 0x0208, 0x0258, 0x03E8, 0x04B0, 0x05F0, 0x0640, 0x0001,
                                    0x0208, 0x0208, 0x0258, 0x03E8, 0x04B0, 0x05F0, 0x0640, 0x0001,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x05,
                            0x0640,
                            0x0208,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 1;
                    break;
                case AUSTRALIA:
                    // The only XPH table whose rows one to five end in 0 rather than 1. Its rows
                    // also hold 8840 in third place, where the other non-JAPAN tables of this set
                    // hold 9010 in rows one and two.
                    BHDArea = new AreaStuct(
                            new int[]{
                                    8750, 8750, 8840, 9000, 9800, 10600, 10800, 0,
                                    8750, 8750, 8840, 9000, 9800, 10600, 10800, 0,
                                    8750, 8750, 8840, 9000, 9800, 10600, 10800, 0,
                                    0x020A, 0x020A, 0x0252, 0x03DE, 0x0573, 0x0654, 0x06AE, 0x0,
                                    0x020A, 0x020A, 0x0252, 0x03DE, 0x0573, 0x0654, 0x06AE, 0x0,
                                    0x0734, 0x0734, 0x09c4, 0x0bb8, 0x0fa0, 0x1388, 0x1900, 0x0
                            },
                            0x0A,
                            0x0A,
                            10800,
                            8750,
                            0x00,
                            0x00,
                            0x00,
                            0x09,
                            0x06AE,
                            0x20A,
                            0x09,
                            0x0120,
                            0x90,

                            0x01,
                            0x1900,
                            0x0734,
                            0,
                            0,
                            0

                    );
                    area = 2;
                    break;
                // A region without a case keeps the fallback table and the code 2 set at the top
                // of this constructor.
                default:
                    break;
            }
        }
    }
}
