/*
 * Builds two lookup tables once, when the class is first initialized: one for
 * Util.SingleSpinMachine and one for CanTypeMsg.CAN_TYPE_ID. Each table is indexed by a constant's
 * ordinal and holds a small fixed index for that constant. Each table is sized from the enum's
 * values() as loaded at that moment, and every slot starts at zero. A fixed index is then written
 * into the slot of each named constant, with each write in its own try block. A constant's index
 * depends only on its place in this listing, never on its ordinal, so reordering or inserting enum
 * constants changes which slot is filled but not the index a switch receives.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

/**
 * Lookup tables that map enum constants to the case indices used by the
 * switches in DiscRepCanbus. Constants missing at runtime are skipped.
 */
class DiscRepCanbusSwitchMaps {
    /**
     * Indexed by CanTypeMsg.CAN_TYPE_ID ordinal. The constants listed below get 1 through 93, each
     * index used exactly once. Any constant not listed, or absent at runtime, leaves its slot at
     * 0, which no entry here ever uses.
     */
    static final int[] canTypeIdSwitchMap;
    /**
     * Indexed by Util.SingleSpinMachine ordinal. KT, YHT, PUBLIC, LK, KT2, HONG and HTT2 receive 1
     * through 7 in that order, and every other slot stays 0.
     */
    static final int[] singleSpinMachineSwitchMap;

    static {
        // Sized by values().length rather than by the seven names below, so an ordinal taken from
        // any constant of the loaded enum is always a valid position. Java zero-fills a new int
        // array, and that zero is what marks a constant as unmapped.
        singleSpinMachineSwitchMap = new int[Util.SingleSpinMachine.values().length];
        // Each write has its own try block. A constant missing from the loaded enum makes its
        // field reference fail with NoSuchFieldError, and that then skips only its own entry. The
        // entries before and after it are still filled in, and the skipped slot keeps its 0.
        try {
            // Worked example: if KT were the third constant declared, its ordinal would be 2, so
            // this writes 1 into slot 2. A lookup of KT.ordinal() then yields 1 wherever KT sits
            // in the enum.
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.KT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.YHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.PUBLIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.LK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.KT2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.HONG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // HTT2 closes this table, so the values it can yield are 0 through 7 and nothing
            // higher.
            singleSpinMachineSwitchMap[Util.SingleSpinMachine.HTT2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}

        // Built after the spin-machine table in the same static block. Only NoSuchFieldError is
        // caught. Any other throwable escaping either half fails the initialization of the whole
        // class, leaving both fields unusable.
        canTypeIdSwitchMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        try {
            // Indices follow the order of the entries in this file, starting at 1 and rising by
            // one per entry. No constant appears twice and ordinals are unique, so no slot is
            // written twice and no two constants share an index.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinal lookup is all that happens here. If this constant's ordinal were 7, then
            // slot 7 would receive 8, and slots this block never touches would stay 0.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // JEEP_CHEROKEE_2016_SIMPLE, JEEP_CHEROKEE_2016_XINBAS and JEEP_CHEROKEE_2016_RAISE
            // are three separate constants. They get 21, 46 and 64, so a switch can tell them
            // apart even though the names share a prefix.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // SUBARU_XINBAS gets 26 because it is the twenty-sixth entry in this list, not because
            // of its ordinal in CAN_TYPE_ID.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            // If CanTypeMsg.CAN_TYPE_ID is loaded without this constant, only this write fails.
            // Index 40 then matches no slot, while HYUNDAI_KIA_RAISE's neighbours keep 39 and 41.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2010_XINBAS.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            // This entry is handled like every other: it gets index 55 if the constant exists at
            // runtime, and otherwise its write is skipped and nothing else changes.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_NO_USE06.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_HIWORLD.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_SIMPLE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            // MAZDA6_2010_HIWORLD and MAZDA_6_2010_XINBAS are distinct constants with distinct
            // slots. They get 71 and 52, so the similar spelling does not cause an overwrite.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            // From HONDA_RAISE onward the list mixes families again, but numbering stays strictly
            // sequential. An index can therefore be found by counting entries from the top of this
            // table.
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        // Last entry, with index 93. A new constant would need the next unused index appended
        // after it. Renumbering existing entries would change the index that a switch reading this
        // table sees for those constants, so every dependent case label would have to change in
        // step.
        try {
            canTypeIdSwitchMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_XINBAS.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
    }
}
