/*
 * Builds a lookup table, once, when this class is initialized, that turns a CanTypeMsg.CAN_TYPE_ID
 * constant into a small positive case number. The slot at a constant's ordinal() holds the number
 * written for it below. The numbers run from 1 to 172 in the order the blocks appear, with no
 * gaps. Constants that have no block here keep the int array default of 0, which equals none of
 * the assigned numbers. Each assignment sits in its own try, so a constant missing from the loaded
 * enum class leaves only its own write undone while the later blocks still run. The only state is
 * the static field, and it is fully populated once this class's initialization completes.
 */
package com.solvatro.midwareproxy.canbus.reversingCamera;

import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;

/**
 * Holds no instance state. Every use goes through the static field, and the first read of that
 * field triggers the static initializer below. The class is package-private, so only code in
 * com.solvatro.midwareproxy.canbus.reversingCamera can reach the table. The JVM runs that
 * initializer once per class loader, and threads that touch the field at the same moment wait
 * until all 172 blocks have finished.
 */
class UIshowManagerSwitchMaps {
    // Maps each CAN_TYPE_ID ordinal to its case index in UIshowManager's switch
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;

    static {
        // Sizing from values().length makes the array exactly as long as the enum that is actually
        // loaded, so any ordinal() of a present constant is a valid index from 0 to length minus
        // 1. With 180 constants, for example, there are 180 slots, each starting at 0. Calling
        // values() also forces CAN_TYPE_ID to initialize first. That call is outside every try, so
        // if it fails the error leaves this initializer, this class is marked unusable, and later
        // uses fail with NoClassDefFoundError.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The field is final, so this is the only time its reference is set. The blocks below
        // change elements only, so every reader sees this same array object. Setting it before the
        // writes has no visible effect on other threads, because class initialization completes
        // before they can read the field.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeMap;
        // The catch clause names only NoSuchFieldError. The JVM raises it when the constant
        // reference in this block cannot be resolved, because the CAN_TYPE_ID class loaded at run
        // time does not declare that name; this happens with an enum built separately from this
        // class. Any other Throwable is not caught here: it stops the initializer and leaves the
        // class unusable, as described for values() above.
        try {
            // Ordinals are obtained by calling ordinal() here rather than stored as literal
            // numbers, so reordering the constants inside CAN_TYPE_ID keeps every mapping correct.
            // What readers depend on is the assigned value: 1 here, and each value after it. This
            // line writes through the local canTypeMap. Every later line writes through the field, which
            // refers to the same array.
            canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // A constant that is absent from the loaded enum has no ordinal and therefore no slot of
        // its own. Skipping its write leaves the rest of the array untouched, and the next block
        // still assigns 3 to TOYOTA_PRADO_2014_RAISE. If all the assignments shared one try
        // instead, the first missing constant would leave every later slot at 0.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // Worked trace, assuming ordinals TOYOTA_PRADO_2014_SIMPLE = 0, TOYOTA_RAISE = 1 and
        // TOYOTA_PRADO_2014_RAISE = 2. After this block the array begins 1, 2, 3, 0, … and the
        // remaining slots stay 0 until their blocks run. A lookup is array[value.ordinal()], so
        // TOYOTA_RAISE reads 2 whatever position it holds in the enum.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // The numbers are written as literals and are not derived from a block's position. Moving
        // a block up or down keeps its number. Renumbering a block changes what every consumer
        // sees for that constant, so any code that switches on these numbers must change with it.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // Distinct constants have distinct ordinals, so as long as each constant appears in only
        // one block, no two blocks write the same slot. In that case the order of the blocks has
        // no effect on the finished array; only the pairing of each constant with its number
        // matters.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PROJECT_3163_KZ.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        // Because the blocks write distinct slots, a slot can read 0 after initialization only if
        // its constant has no block here. A constant whose block threw NoSuchFieldError does not
        // exist in the loaded enum, so no caller can hold it and look it up. For present
        // constants, 0 therefore means "not listed".
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_HIWORLD.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        // Lookup example: code holding v = CAN_TYPE_ID.VW_SKODA_SIMPLE reads the slot at
        // v.ordinal() and gets 8 once initialization has finished. The neighbouring constants
        // VW_SKODA_RAISE, VW_MQB_SIMPLE and VW_MQB_RAISE read 9, 10 and 11. Similar names still
        // get separate numbers, so a consumer must treat 8 and 9 as different cases.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        // Ordinals are zero-based, so the first declared constant of the enum uses slot 0. If
        // HONDA_DA_SIMPLE were declared first, slot 0 would hold 12. A slot index of 0 is an
        // ordinary position; only a stored value of 0 means "not listed".
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_CIVIC_2012_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        // Each assigned number sits one above the number in the block before it. At this point 18
        // of the 172 numbers are in place: HYUNDAI_SONATA_MIDDLE_SIMPLE gets 17 here and
        // HYUNDAI_KIA_SIMPLE gets 18 in the next block.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 21;
        } catch (NoSuchFieldError e21) {
        }
        // Adding a constant to CAN_TYPE_ID without adding a block here gives it a slot, since the
        // array length follows values(), but that slot keeps 0. A new mapping needs a block with a
        // number no other block uses (173 or above, since 172 is the highest), plus matching
        // handling wherever these numbers are switched on.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 23;
        } catch (NoSuchFieldError e23) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 24;
        } catch (NoSuchFieldError e24) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 25;
        } catch (NoSuchFieldError e25) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 26;
        } catch (NoSuchFieldError e26) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e27) {
        }
        // GM_SIMPLE (28) and GM_RAISE (34) are separate constants, as are GM_XINBAS (37) and
        // GM_HIWORLD (91) further down. Their numbers are not adjacent because each number follows
        // the block order, not the name. A consumer cannot infer a family of constants from a
        // range of numbers.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_SIMPLE.ordinal()] = 28;
        } catch (NoSuchFieldError e28) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_SIMPLE.ordinal()] = 29;
        } catch (NoSuchFieldError e29) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_LOW_SIMPLE.ordinal()] = 30;
        } catch (NoSuchFieldError e30) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OPEL_ASTRA_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError e31) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE.ordinal()] = 32;
        } catch (NoSuchFieldError e32) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_LACROSSE_SIMPLE.ordinal()] = 33;
        } catch (NoSuchFieldError e33) {
        }
        // Worked trace for GM_RAISE: if its ordinal were 40, slot 40 would become 34 here. A later
        // block can overwrite that slot only if it names GM_RAISE again, because every other
        // constant resolves to a different index.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_RAISE.ordinal()] = 34;
        } catch (NoSuchFieldError e34) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_RAISE.ordinal()] = 35;
        } catch (NoSuchFieldError e35) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_RAISE.ordinal()] = 36;
        } catch (NoSuchFieldError e36) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError e37) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_XINBAS.ordinal()] = 38;
        } catch (NoSuchFieldError e38) {
        }
        // From here the FORD_ constants take a run of numbers: FORD_SIMPLE 39 through
        // FORD_MONDEO_2017_XINBAS 53. Further down, FORD_SMAX_HIWORLD (78), FORD_HIWORLD (107) and
        // others get numbers outside that run. The numbering groups nothing by name beyond the
        // order in which the blocks are written.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE.ordinal()] = 39;
        } catch (NoSuchFieldError e39) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE.ordinal()] = 40;
        } catch (NoSuchFieldError e40) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError e41) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE.ordinal()] = 42;
        } catch (NoSuchFieldError e42) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 43;
        } catch (NoSuchFieldError e43) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 44;
        } catch (NoSuchFieldError e44) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 45;
        } catch (NoSuchFieldError e45) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 46;
        } catch (NoSuchFieldError e46) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS.ordinal()] = 47;
        } catch (NoSuchFieldError e47) {
        }
        // If FORD_XINBAS were missing from the loaded enum, this block would catch the error and
        // write nothing. FORD_EDGE_XINBAS would still get 49 in the next block, because its try is
        // independent of this one.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS.ordinal()] = 48;
        } catch (NoSuchFieldError e48) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS.ordinal()] = 49;
        } catch (NoSuchFieldError e49) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS.ordinal()] = 50;
        } catch (NoSuchFieldError e50) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS.ordinal()] = 51;
        } catch (NoSuchFieldError e51) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS.ordinal()] = 52;
        } catch (NoSuchFieldError e52) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2017_XINBAS.ordinal()] = 53;
        } catch (NoSuchFieldError e53) {
        }
        // MAZDA_6_CX5_2013_SIMPLE gets 54 and MAZDA_3_MAZDA_6_2017_XINBAS gets 55. The other
        // MAZDA_ constants are spread across later blocks, ending with MAZDA_BINARY at 172, so a
        // Mazda-named constant can map to any of several numbers.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_CX5_2013_SIMPLE.ordinal()] = 54;
        } catch (NoSuchFieldError e54) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_3_MAZDA_6_2017_XINBAS.ordinal()] = 55;
        } catch (NoSuchFieldError e55) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BMW_E90_SIMPLE.ordinal()] = 56;
        } catch (NoSuchFieldError e56) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_VITO_2015_SIMPLE.ordinal()] = 57;
        } catch (NoSuchFieldError e57) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 58;
        } catch (NoSuchFieldError e58) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 59;
        } catch (NoSuchFieldError e59) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 60;
        } catch (NoSuchFieldError e60) {
        }
        // Nothing is checked or logged when a constant is skipped. The only trace of a missing
        // constant is that its name no longer exists, so after a change to CAN_TYPE_ID the numbers
        // for the remaining constants stay exactly as written here.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 61;
        } catch (NoSuchFieldError e61) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 62;
        } catch (NoSuchFieldError e62) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 63;
        } catch (NoSuchFieldError e63) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 64;
        } catch (NoSuchFieldError e64) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 65;
        } catch (NoSuchFieldError e65) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 66;
        } catch (NoSuchFieldError e66) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 67;
        } catch (NoSuchFieldError e67) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 68;
        } catch (NoSuchFieldError e68) {
        }
        // The JEEP_ blocks from JEEP_CHEROKEE_2016_SIMPLE at 63 to JEEP_2018_WRANGLER_RAISE at 74
        // are consecutive. Worked example: a lookup with JEEP_COMPASS_2017_RAISE returns 69, and
        // one with JEEP_COMPASS_2017_XINBAS returns 68, whichever positions the two hold in the
        // enum.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 69;
        } catch (NoSuchFieldError e69) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 70;
        } catch (NoSuchFieldError e70) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 71;
        } catch (NoSuchFieldError e71) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 72;
        } catch (NoSuchFieldError e72) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 73;
        } catch (NoSuchFieldError e73) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 74;
        } catch (NoSuchFieldError e74) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_OLD_COMPASS_WRANGLER_HIWORLD.ordinal()] = 75;
        } catch (NoSuchFieldError e75) {
        }
        // BENZ_B200_HIWORLD (76), BENZ_B200_2015_VITO_HIWORLD (139) and BENZ_B200_LUZHENG (160)
        // are three separate constants with three separate numbers. A change meant for one of them
        // touches only its own block.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 76;
        } catch (NoSuchFieldError e76) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 77;
        } catch (NoSuchFieldError e77) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SMAX_HIWORLD.ordinal()] = 78;
        } catch (NoSuchFieldError e78) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCLAVE_2013_SIMPLE.ordinal()] = 79;
        } catch (NoSuchFieldError e79) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 80;
        } catch (NoSuchFieldError e80) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 81;
        } catch (NoSuchFieldError e81) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 82;
        } catch (NoSuchFieldError e82) {
        }
        // SAIL_3_HIWORLD gets 83. This is one of many blocks whose constant ends in _HIWORLD; each
        // has its own number, from TOYOTA_HIWORLD at 7 up to HAVAL_H6_HIWORLD at 159.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SAIL_3_HIWORLD.ordinal()] = 83;
        } catch (NoSuchFieldError e83) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PROJECT_212_XINBAS.ordinal()] = 84;
        } catch (NoSuchFieldError e84) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAUL_DACIA_SIMPLE.ordinal()] = 85;
        } catch (NoSuchFieldError e85) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_HIWORLD.ordinal()] = 86;
        } catch (NoSuchFieldError e86) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_HIWORLD.ordinal()] = 87;
        } catch (NoSuchFieldError e87) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD.ordinal()] = 88;
        } catch (NoSuchFieldError e88) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2017_HIWORLD.ordinal()] = 89;
        } catch (NoSuchFieldError e89) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H2_HIWORLD.ordinal()] = 90;
        } catch (NoSuchFieldError e90) {
        }
        // The elements are ints, so every number from 1 to 172 is stored exactly. The array
        // occupies one int per enum constant, whether or not that constant is listed here.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_HIWORLD.ordinal()] = 91;
        } catch (NoSuchFieldError e91) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 92;
        } catch (NoSuchFieldError e92) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 93;
        } catch (NoSuchFieldError e93) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 94;
        } catch (NoSuchFieldError e94) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 95;
        } catch (NoSuchFieldError e95) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2011_2014_EXPOLER_HIWORLD.ordinal()] = 96;
        } catch (NoSuchFieldError e96) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 97;
        } catch (NoSuchFieldError e97) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 98;
        } catch (NoSuchFieldError e98) {
        }
        // HONDA_ACCORD_LOW_HIWORLD gets 99 and NEW_TOYOTA_HIWORLD gets 100 in the next block.
        // Trace: with NEW_TOYOTA_HIWORLD at ordinal 12, the table reads 100 at slot 12 once the
        // initializer has finished.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_LOW_HIWORLD.ordinal()] = 99;
        } catch (NoSuchFieldError e99) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD.ordinal()] = 100;
        } catch (NoSuchFieldError e100) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE.ordinal()] = 101;
        } catch (NoSuchFieldError e101) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BISU_M3_T3_RAISE.ordinal()] = 102;
        } catch (NoSuchFieldError e102) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_JINGYI_X5_RAISE.ordinal()] = 103;
        } catch (NoSuchFieldError e103) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD.ordinal()] = 104;
        } catch (NoSuchFieldError e104) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_HIWORLD.ordinal()] = 105;
        } catch (NoSuchFieldError e105) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_GL_GS_HIWORLD.ordinal()] = 106;
        } catch (NoSuchFieldError e106) {
        }
        // FORD_HIWORLD (107) and FORD_EDGE_2018_HIWORLD (108) sit next to each other in the
        // numbering. FORD_EDGE_2011_2014_EXPOLER_HIWORLD, which is also an Edge-named constant,
        // was given 96 earlier.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD.ordinal()] = 107;
        } catch (NoSuchFieldError e107) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2018_HIWORLD.ordinal()] = 108;
        } catch (NoSuchFieldError e108) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD.ordinal()] = 109;
        } catch (NoSuchFieldError e109) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 110;
        } catch (NoSuchFieldError e110) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD.ordinal()] = 111;
        } catch (NoSuchFieldError e111) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_HIWORLD.ordinal()] = 112;
        } catch (NoSuchFieldError e112) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_REMOVE_AC_HIWORLD.ordinal()] = 113;
        } catch (NoSuchFieldError e113) {
        }
        // PSA_HIWORLD (114), PSA_RAISE (115) and PSA_AC_CONTRL_RAISE (116) follow PSA_SIMPLE (81)
        // and PSA_TOUCH_AIR_SIMPLE (82) from earlier blocks. All five map to different numbers, so
        // a switch on these values can tell every PSA_ constant apart.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 114;
        } catch (NoSuchFieldError e114) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 115;
        } catch (NoSuchFieldError e115) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 116;
        } catch (NoSuchFieldError e116) {
        }
        // RENAULT_HIWORLD (117), RENAUL_DACIA_SIMPLE (85) and RENUALT_RAISE (135) are distinct
        // constants, each with its own slot and number. A lookup with one of them never returns
        // another's value.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAULT_HIWORLD.ordinal()] = 117;
        } catch (NoSuchFieldError e117) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY.ordinal()] = 118;
        } catch (NoSuchFieldError e118) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_OLD_RAISE.ordinal()] = 119;
        } catch (NoSuchFieldError e119) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 120;
        } catch (NoSuchFieldError e120) {
        }
        // HONDA_CIVIC_2016_XINBAS gets 121, while HONDA_CIVIC_2016_SIMPLE received 13 near the
        // top. The same model name can therefore map to two numbers, and each number must be
        // handled separately.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 121;
        } catch (NoSuchFieldError e121) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 122;
        } catch (NoSuchFieldError e122) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 123;
        } catch (NoSuchFieldError e123) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 124;
        } catch (NoSuchFieldError e124) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 125;
        } catch (NoSuchFieldError e125) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_SMART_SIMPLE.ordinal()] = 126;
        } catch (NoSuchFieldError e126) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD.ordinal()] = 127;
        } catch (NoSuchFieldError e127) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_RAISE.ordinal()] = 128;
        } catch (NoSuchFieldError e128) {
        }
        // HAVAL_H6_COUPE_HIWORLD gets 129, which is separate from HAVAL_H6_HIWORLD at 159 and
        // HAVAL_H2_HIWORLD at 90. Slot positions depend on enum order, but these numbers do not.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_COUPE_HIWORLD.ordinal()] = 129;
        } catch (NoSuchFieldError e129) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHANGAN_BINARY.ordinal()] = 130;
        } catch (NoSuchFieldError e130) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_VERTICAL_XFY.ordinal()] = 131;
        } catch (NoSuchFieldError e131) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE.ordinal()] = 132;
        } catch (NoSuchFieldError e132) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_TEANA_RAISE.ordinal()] = 133;
        } catch (NoSuchFieldError e133) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 134;
        } catch (NoSuchFieldError e134) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENUALT_RAISE.ordinal()] = 135;
        } catch (NoSuchFieldError e135) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 136;
        } catch (NoSuchFieldError e136) {
        }
        // GEELY_RAISE gets 137, and GEELY_GL_GS_HIWORLD got 106. Worked check: if both were absent
        // from the loaded enum, both blocks would be skipped and numbers 106 and 137 would appear
        // nowhere in the array; every other number would be unaffected.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 137;
        } catch (NoSuchFieldError e137) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_HIWORLD.ordinal()] = 138;
        } catch (NoSuchFieldError e138) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_2015_VITO_HIWORLD.ordinal()] = 139;
        } catch (NoSuchFieldError e139) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 140;
        } catch (NoSuchFieldError e140) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MITSUBISHI_OUTLANDER_2014_SIMPLE.ordinal()] = 141;
        } catch (NoSuchFieldError e141) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MG_RAISE.ordinal()] = 142;
        } catch (NoSuchFieldError e142) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ROEWE_RAISE.ordinal()] = 143;
        } catch (NoSuchFieldError e143) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VOLVO_XFY.ordinal()] = 144;
        } catch (NoSuchFieldError e144) {
        }
        // HONDA_ACCORD_7_WITH_AC_CTRL_CYT gets 145. Several HONDA_ACCORD_ constants appear in the
        // list (22, 24, 25, 26, 27, 99, 145, 147), and each can be told apart only by its own
        // number.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_7_WITH_AC_CTRL_CYT.ordinal()] = 145;
        } catch (NoSuchFieldError e145) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BMW_E90_E84_F35_F20_HIWORLD.ordinal()] = 146;
        } catch (NoSuchFieldError e146) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 147;
        } catch (NoSuchFieldError e147) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 148;
        } catch (NoSuchFieldError e148) {
        }
        // THRUMPCHI_RAISE (149) and TRUMPCHI_HIWORLD (104) are distinct constants, each with its
        // own number. A lookup keyed by one returns only that constant's value.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 149;
        } catch (NoSuchFieldError e149) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 150;
        } catch (NoSuchFieldError e150) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_BT_50_SIMPLE.ordinal()] = 151;
        } catch (NoSuchFieldError e151) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_HIWORLD.ordinal()] = 152;
        } catch (NoSuchFieldError e152) {
        }
        // MAZDA_AXELA_HIWORLD gets 153, one above MAZDA_HIWORLD at 152. Trace: if their ordinals
        // were 90 and 89, slots 89 and 90 would read 152 and 153.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_AXELA_HIWORLD.ordinal()] = 153;
        } catch (NoSuchFieldError e153) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKE_RENEGADE_HIWORLD.ordinal()] = 154;
        } catch (NoSuchFieldError e154) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SENOVA_D60_BEIJING_BJ20_OUDI.ordinal()] = 155;
        } catch (NoSuchFieldError e155) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SENOVA_X25_X55_OUDI.ordinal()] = 156;
        } catch (NoSuchFieldError e156) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.WEIWANG_M50F_OUDI.ordinal()] = 157;
        } catch (NoSuchFieldError e157) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BEIJING_BJ40_OUDI.ordinal()] = 158;
        } catch (NoSuchFieldError e158) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 159;
        } catch (NoSuchFieldError e159) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 160;
        } catch (NoSuchFieldError e160) {
        }
        // MAZDA_6_LUZHENG gets 161 and MAZDA_RAISE gets 162 in the next block. The blocks are
        // independent, so if MAZDA_6_LUZHENG failed to resolve, MAZDA_RAISE would still be
        // assigned 162.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_LUZHENG.ordinal()] = 161;
        } catch (NoSuchFieldError e161) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_RAISE.ordinal()] = 162;
        } catch (NoSuchFieldError e162) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HANTENG_RAISE.ordinal()] = 163;
        } catch (NoSuchFieldError e163) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HANTENG_X7_RAISE.ordinal()] = 164;
        } catch (NoSuchFieldError e164) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAIMA_M8_RAISE.ordinal()] = 165;
        } catch (NoSuchFieldError e165) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FABBRICA_RAISE.ordinal()] = 166;
        } catch (NoSuchFieldError e166) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SHANGQI_DATONG_RAISE.ordinal()] = 167;
        } catch (NoSuchFieldError e167) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FENGGUANG_RAISE.ordinal()] = 168;
        } catch (NoSuchFieldError e168) {
        }
        // The DONGFENG_ blocks at 169, 170 and 171 come together here. DONGFENG_JINGYI_X5_RAISE
        // appeared much earlier at 103, so the numbering does not cluster every DONGFENG_
        // constant.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGSHEN_RAISE.ordinal()] = 169;
        } catch (NoSuchFieldError e169) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGGUANG_50_RAISE.ordinal()] = 170;
        } catch (NoSuchFieldError e170) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGGUANG_580_18_RAISE.ordinal()] = 171;
        } catch (NoSuchFieldError e171) {
        }
        // This is the last block: MAZDA_BINARY gets 172, the highest number assigned. Once it
        // finishes, the initializer returns and the table is complete. Every listed constant that
        // is present holds its number, and every unlisted one holds 0.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_BINARY.ordinal()] = 172;
        } catch (NoSuchFieldError e172) {
        }
    }
}
