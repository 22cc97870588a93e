/*
 * Builds two lookup tables, once, when the class is first initialized, that turn constants of
 * Util.SingleSpinMachine and CanTypeMsg.CAN_TYPE_ID into small fixed integer codes. Each table is
 * an int array sized to its enum's values() count and indexed by a constant's ordinal(). Listed
 * constants get codes 1 to 7 and 1 to 94, in the order of the try blocks, and any slot left unset
 * keeps Java's default 0. Each assignment sits in its own try block catching NoSuchFieldError, so
 * a listed constant that the loaded enum lacks is skipped without stopping the rest of the table.
 * Nothing is computed after initialization, and only code in the same package can reach the filled
 * arrays.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

/**
 * Package-private holder with no instances or methods. All of its work happens in the static
 * initializer, which the JVM runs once, before the first read of either field.
 */
class RadioRepCanbusSwitchMaps {
    /**
     * Indexed by CAN_TYPE_ID ordinal. It holds the code from 1 to 94 given below, or 0 for a
     * constant with no block. Its length equals values().length at load time, so every ordinal of
     * that enum is a valid index and a lookup cannot go out of bounds. final fixes only the
     * reference; the int values themselves stay writable.
     */
    static final /* synthetic */ int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;
    /**
     * Uses the same scheme for SingleSpinMachine, with codes 1 to 7 and 0 for any constant not
     * listed below.
     */
    static final /* synthetic */ int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine;

    static {
        // The array is sized from values().length rather than a fixed 7, so it still covers every
        // constant if the enum gains members. A new member's slot keeps 0 until a matching try
        // block is added here.
        int[] spinMachineMap = new int[Util.SingleSpinMachine.values().length];
        // The field is set before the table is filled, and both names refer to the same array, so
        // writes through the local and through the field land in one table. Other threads wait on
        // class initialization and so do not see the field until the whole block has finished.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine = spinMachineMap;
        try {
            // The value written is this block's position in the list, not the constant's ordinal:
            // PUBLIC gets 1 wherever it is declared in the enum. NoSuchFieldError is raised if the
            // loaded enum has no constant of this name. Catching it skips only this write and lets
            // the following blocks run.
            spinMachineMap[Util.SingleSpinMachine.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The code does not depend on the enum's order. For example, if LK were the enum's
            // fifth constant, index 4 of the array would hold 2. Reordering the enum's
            // declarations moves which slot holds a code but never changes the code itself.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.LK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // All codes in this table are distinct, so a nonzero value read back identifies
            // exactly one listed constant. 0 is never assigned here, so 0 marks a constant that is
            // not listed.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.YHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // If HONG were missing at runtime, this write would be skipped, and the table would
            // hold 1, 2, 3, 5, 6 and 7 with no 4. Later codes are fixed literals and do not shift
            // down to close the gap.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.HONG.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Each block names one constant and one literal. A constant listed twice would end
            // with the later literal in its slot, and the earlier code would then appear nowhere
            // in the table.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.HTT2.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.KT2.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // This is the last entry of the first table, so the highest code is 7. To add a
            // constant, add a block with 8. Existing codes are literals, and reusing a number
            // would make two constants indistinguishable.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.KT.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        // The second table is built only after the first one is done. The two tables share no
        // data, so their order does not change either result. An error other than NoSuchFieldError
        // in any block would abort class initialization, and later uses of the class would then
        // fail with NoClassDefFoundError.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The field is set before filling, as for the first table, so the local and the field name
        // the same array.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeMap;
        try {
            // Codes in this table run from 1 to 94 in block order, with no gaps as written. A
            // slot's code says nothing about the constant's ordinal: the constant coded 1 may sit
            // at any index.
            canTypeMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Only the name of the constant is resolved here, so the code stays tied to the name
            // even if constants are inserted before it in the enum. Its ordinal, and therefore its
            // slot, may shift, but 3 still lands in that constant's slot.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Each block stands alone. A NoSuchFieldError here skips only code 17 and leaves 18
            // onward where they are, so a reader of the table sees a hole rather than renumbered
            // entries.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Several constants share parts of their names, but each still gets its own code.
            // Similar names play no part in the numbers, which come only from position in this
            // list.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Constants are resolved against the enum as loaded. Renaming a constant in the enum
            // without updating this list therefore behaves like removing it: the renamed
            // constant's slot stays 0, and this block is skipped.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2010_XINBAS.ordinal()] = 48;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 49;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Code 50 sits in the middle of the list. Removing this block would leave the
            // constant's slot at 0, while codes 49 and 51 stay as written on their neighbors.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 50;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 51;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 52;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 53;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 54;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 55;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 56;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 57;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD.ordinal()] = 58;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_RAISE.ordinal()] = 59;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 60;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 61;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 62;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // New blocks belong at the end with the next unused literal. Inserting one mid-list
            // and renumbering the following literals would change the codes of every constant
            // after it.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 63;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 64;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 65;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 66;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 67;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 68;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 69;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 70;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 71;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 72;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 73;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 74;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 75;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 76;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // A size check: with 94 blocks and an enum of, say, 100 constants, 94 slots would hold
            // 1 to 94 and the other 6 would stay 0. With fewer constants, the blocks for missing
            // names are skipped through the catch.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_SIMPLE.ordinal()] = 77;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 78;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_OLD_RAISE.ordinal()] = 79;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 80;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 81;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 82;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 83;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 84;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 85;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 86;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE.ordinal()] = 87;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The catch here, as in every block, covers only NoSuchFieldError thrown while
            // resolving the constant. The index cannot fall outside the array, because the array
            // was sized from values().length of the same enum.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 88;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 89;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 90;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 91;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_XINBAS.ordinal()] = 92;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.WEIWANG_M50F_OUDI.ordinal()] = 93;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // This is the final entry, so 94 is the highest code in this table. When this block
            // ends, the static initializer is complete, and both arrays are filled apart from any
            // skipped or unlisted constants, which stay 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_LUZHENG.ordinal()] = 94;
        } catch (NoSuchFieldError unused) {
        }
    }
}
