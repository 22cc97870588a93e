/*
 * Builds two lookup tables, filled once when the class is first initialized, that turn a constant
 * of Util.SingleSpinMachine or CanTypeMsg.CAN_TYPE_ID into a small positive int, so a switch over
 * either enum can branch on fixed labels instead of on ordinals. Each table is indexed by a
 * constant's ordinal() and holds its label: 1 to 6 for the first enum and 1 to 95 for the second,
 * in the order the assignments appear below. A constant that gets no assignment keeps the array
 * default of 0, which matches none of these labels. Every assignment sits in its own try block, so
 * a constant missing from the enum loaded at run time skips only its own entry and the rest still
 * fill in.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

/**
 * Holds only static state and has no methods. Being package-private, only code in
 * com.solvatro.midwareproxy.canbus.reportCanbus can reach the tables, and the static block below
 * is the only code here that writes them.
 */
class BTPhoneRepCanbusSwitchMaps {
    /**
     * Case labels for CanTypeMsg.CAN_TYPE_ID, read as table[id.ordinal()]: 1 to 95 for the listed
     * constants and 0 for any other. Only the reference is final; the elements stay writable, so
     * the labels hold only as long as nothing writes to the array after the static block.
     */
    static final /* synthetic */ int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;
    /**
     * Case labels for Util.SingleSpinMachine, indexed the same way: 1 to 6 for PUBLIC, LK, YHT,
     * HONG, HTT2 and KT, and 0 for any constant of that enum without an entry below.
     */
    static final /* synthetic */ int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine;

    static {
        // Sized from values().length, so every ordinal of the enum, which runs from 0 to length
        // minus 1, is a valid index. With eight constants, for example, the array has slots 0 to
        // 7, all starting at 0.
        int[] spinMachineMap = new int[Util.SingleSpinMachine.values().length];
        // Publishing the array to the field before filling it does no harm. Both names refer to
        // the same array, so later writes through the field land in it too. Other threads that
        // touch the class wait on its initialization until this static block finishes, so they
        // never see a half-filled table.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine = spinMachineMap;
        // One assignment per try, so a NoSuchFieldError raised when PUBLIC cannot be resolved in
        // the loaded enum skips only this entry. The empty catch leaves that slot at 0 and carries
        // on with LK.
        try {
            // If PUBLIC had ordinal 0, slot 0 would become 1, and a switch reading the table for
            // PUBLIC would select label 1. The label comes from this line's place in the list, not
            // from the ordinal, so reordering the enum's constants leaves every label unchanged:
            // ordinal() is looked up again each time this block runs.
            spinMachineMap[Util.SingleSpinMachine.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // LK gets label 2. This write and the ones after it go through the field rather than the
        // local, but it is the same array, so the result is identical.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.LK.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // YHT maps to 3; for example, with YHT at ordinal 4, slot 4 holds 3.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.YHT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // HONG maps to 4. Labels within one table must stay distinct, or two constants would land
        // in the same branch of a switch that reads it.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.HONG.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // HTT2 takes 5 and KT below takes 6, the highest label in this table. A constant added to
        // the enum would need its own assignment with label 7 to get a branch of its own.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.HTT2.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$Util$SingleSpinMachine[Util.SingleSpinMachine.KT.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        // The second table is built the same way. Its length comes from
        // CanTypeMsg.CAN_TYPE_ID.values(), so any ordinal of that enum indexes it without going
        // out of bounds, and slots with no assignment below stay 0.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The first table is complete before this one is created, and the two share no slots, so
        // nothing done here can change a SingleSpinMachine label.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeMap;
        // Labels for this enum count up from 1 in listing order, with TOYOTA_RAISE first. If
        // TOYOTA_RAISE had ordinal 10, slot 10 would hold 1.
        try {
            canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 1;
        } catch (NoSuchFieldError e7) {
        }
        // TOYOTA_PRADO_2014_RAISE takes 2. A label need not follow its constant's ordinal: a
        // constant declared early in the enum can still carry a high label, because the table maps
        // ordinal to label and not the reverse.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 4;
        } catch (NoSuchFieldError e10) {
        }
        // Each constant appears only once in this list, and distinct constants have distinct
        // ordinals, so no slot is written twice and no later line overwrites an earlier label.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 6;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError e13) {
        }
        // Constants that share a prefix are not grouped. JEEP_COMPASS_2017_SIMPLE gets 8 here,
        // while JEEP_COMPASS_2017_RAISE, _XINBAS and _HIWORLD get 43, 88 and 94 further down, so
        // how close two labels are says nothing about how the constants relate.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 8;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 9;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 10;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 11;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 12;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e19) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 14;
        } catch (NoSuchFieldError e20) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError e21) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 16;
        } catch (NoSuchFieldError e22) {
        }
        // A switch reading this table for TOYOTA_XINBAS gets 17, whatever that constant's ordinal
        // is.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 17;
        } catch (NoSuchFieldError e23) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 18;
        } catch (NoSuchFieldError e24) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 19;
        } catch (NoSuchFieldError e25) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError e26) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 21;
        } catch (NoSuchFieldError e27) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError e28) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 23;
        } catch (NoSuchFieldError e29) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 24;
        } catch (NoSuchFieldError e30) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 25;
        } catch (NoSuchFieldError e31) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2010_XINBAS.ordinal()] = 26;
        } catch (NoSuchFieldError e32) {
        }
        // TOYOTA_PRADO_2014_SIMPLE gets 27, apart from its _RAISE and _XINBAS siblings at 2 and
        // 18. Each variant therefore reaches its own label and can take its own branch.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e33) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 28;
        } catch (NoSuchFieldError e34) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 29;
        } catch (NoSuchFieldError e35) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_HIWORLD.ordinal()] = 30;
        } catch (NoSuchFieldError e36) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 31;
        } catch (NoSuchFieldError e37) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 32;
        } catch (NoSuchFieldError e38) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 33;
        } catch (NoSuchFieldError e39) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 34;
        } catch (NoSuchFieldError e40) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 35;
        } catch (NoSuchFieldError e41) {
        }
        // HONDA_ACCORD constants are spread over labels 15, 36, 37, 38, 39 and 60. Adding another
        // one means appending it with a new label, not slotting it in next to its siblings, since
        // that would shift every later label.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 36;
        } catch (NoSuchFieldError e42) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 37;
        } catch (NoSuchFieldError e43) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 38;
        } catch (NoSuchFieldError e44) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError e45) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 40;
        } catch (NoSuchFieldError e46) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 41;
        } catch (NoSuchFieldError e47) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 42;
        } catch (NoSuchFieldError e48) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 43;
        } catch (NoSuchFieldError e49) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 44;
        } catch (NoSuchFieldError e50) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 45;
        } catch (NoSuchFieldError e51) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 46;
        } catch (NoSuchFieldError e52) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 47;
        } catch (NoSuchFieldError e53) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 48;
        } catch (NoSuchFieldError e54) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 49;
        } catch (NoSuchFieldError e55) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 50;
        } catch (NoSuchFieldError e56) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 51;
        } catch (NoSuchFieldError e57) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 52;
        } catch (NoSuchFieldError e58) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 53;
        } catch (NoSuchFieldError e59) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 54;
        } catch (NoSuchFieldError e60) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 55;
        } catch (NoSuchFieldError e61) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 56;
        } catch (NoSuchFieldError e62) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 57;
        } catch (NoSuchFieldError e63) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_RAISE.ordinal()] = 58;
        } catch (NoSuchFieldError e64) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 59;
        } catch (NoSuchFieldError e65) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 60;
        } catch (NoSuchFieldError e66) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 61;
        } catch (NoSuchFieldError e67) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 62;
        } catch (NoSuchFieldError e68) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_XINBAS.ordinal()] = 63;
        } catch (NoSuchFieldError e69) {
        }
        // PEUGEOT_NO_USE06 gets label 64 like any other listed constant. The table gives a label
        // to every constant named here, whatever its name.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_NO_USE06.ordinal()] = 64;
        } catch (NoSuchFieldError e70) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE.ordinal()] = 65;
        } catch (NoSuchFieldError e71) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 66;
        } catch (NoSuchFieldError e72) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 67;
        } catch (NoSuchFieldError e73) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.WEIWANG_M50F_OUDI.ordinal()] = 68;
        } catch (NoSuchFieldError e74) {
        }
        // BENZ_B200_SIMPLE takes 69 and BENZ_B200_LUZHENG takes 70, while BENZ_B200_HIWORLD got 46
        // earlier. All three stay distinct, so each can reach its own branch.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 69;
        } catch (NoSuchFieldError e75) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 70;
        } catch (NoSuchFieldError e76) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 71;
        } catch (NoSuchFieldError e77) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 72;
        } catch (NoSuchFieldError e78) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 73;
        } catch (NoSuchFieldError e79) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 74;
        } catch (NoSuchFieldError e80) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal()] = 75;
        } catch (NoSuchFieldError e81) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 76;
        } catch (NoSuchFieldError e82) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 77;
        } catch (NoSuchFieldError e83) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 78;
        } catch (NoSuchFieldError e84) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 79;
        } catch (NoSuchFieldError e85) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal()] = 80;
        } catch (NoSuchFieldError e86) {
        }
        // The three HYUNDAI_SONATA_9_2018 panel variants take the consecutive labels 81, 82 and
        // 83. Each one is still looked up by its own ordinal, so their order in the enum does not
        // matter.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 81;
        } catch (NoSuchFieldError e87) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 82;
        } catch (NoSuchFieldError e88) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 83;
        } catch (NoSuchFieldError e89) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 84;
        } catch (NoSuchFieldError e90) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 85;
        } catch (NoSuchFieldError e91) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 86;
        } catch (NoSuchFieldError e92) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 87;
        } catch (NoSuchFieldError e93) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 88;
        } catch (NoSuchFieldError e94) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 89;
        } catch (NoSuchFieldError e95) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 90;
        } catch (NoSuchFieldError e96) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 91;
        } catch (NoSuchFieldError e97) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAULT_HIWORLD.ordinal()] = 92;
        } catch (NoSuchFieldError e98) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 93;
        } catch (NoSuchFieldError e99) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 94;
        } catch (NoSuchFieldError e100) {
        }
        // TOYOTA_SIMPLE takes 95, the last and highest label. A new constant would take 96 to keep
        // labels unique. After this line the static block ends, and no code shown here writes to
        // either table again.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE.ordinal()] = 95;
        } catch (NoSuchFieldError e101) {
        }
    }
}
