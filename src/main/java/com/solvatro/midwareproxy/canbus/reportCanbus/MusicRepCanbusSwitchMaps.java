/*
 * Builds two lookup tables that turn an enum constant's ordinal into a small fixed case number.
 * Both are filled once, in the static block, when the class is first initialized. Each table is
 * sized from its enum's values() count, so every ordinal is a valid index, and each listed
 * constant writes its number into its own ordinal slot. Slots for constants that are not listed
 * keep Java's default 0, which a reader can treat as "no matching case". Each write sits in its
 * own try block: if a constant is absent from the enum at runtime, only that write is skipped.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

/**
 * Maps enum ordinals to switch case indices; constants missing at runtime are skipped.
 */
class MusicRepCanbusSwitchMaps {

    /**
     * Indexed by CanTypeMsg.CAN_TYPE_ID ordinal. It holds 1 to 93 for the listed constants and 0
     * for every other slot.
     */
    static final int[] canTypeIdMap;
    /**
     * Indexed by Util.SingleSpinMachine ordinal. It holds 1 to 7 for the seven listed constants
     * and 0 for the rest. These numbers are independent of canTypeIdMap, so the same value, such
     * as 1, means different constants in the two tables.
     */
    static final int[] singleSpinMachineMap;

    static {
        // Allocated before any write. Its length is the number of constants the enum has at
        // runtime, so constants that are not listed below simply get slots left at 0 and cause no
        // out-of-range index.
        singleSpinMachineMap = new int[Util.SingleSpinMachine.values().length];
        try {
            // Case numbers follow listing order, not ordinal order. If KT had ordinal 3, slot 3
            // would get 1, and slots 0 to 2 would stay 0 unless a later line claims them.
            singleSpinMachineMap[Util.SingleSpinMachine.KT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // If YHT cannot be resolved in the enum at runtime, NoSuchFieldError is thrown here
            // and caught by the empty catch. The slot stays 0, and the PUBLIC write below still
            // runs.
            singleSpinMachineMap[Util.SingleSpinMachine.YHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineMap[Util.SingleSpinMachine.PUBLIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Distinct constants have distinct ordinals, so each line writes to its own slot and
            // no two listed constants can end up with the same number.
            singleSpinMachineMap[Util.SingleSpinMachine.LK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineMap[Util.SingleSpinMachine.KT2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            singleSpinMachineMap[Util.SingleSpinMachine.HONG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // HTT2 is the last entry, so 7 is the highest value this table can hold.
            singleSpinMachineMap[Util.SingleSpinMachine.HTT2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}

        // Filled only after singleSpinMachineMap is complete. Both tables are built in one static
        // block, so any error other than NoSuchFieldError aborts initialization of the whole
        // class. For example, a failure while initializing CanTypeMsg.CAN_TYPE_ID would surface as
        // ExceptionInInitializerError, and later uses would see NoClassDefFoundError, leaving both
        // tables unusable.
        canTypeIdMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        try {
            // Numbering restarts at 1 for this table and rises by one per line, in listing order.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Mid-list entries continue the same sequence. This constant gets 7, the same number
            // HTT2 gets in the other table, which causes no clash because each table is read
            // through its own enum's ordinals.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // The three SONATA_9 panel variants get the consecutive values 21, 22 and 23. Each is
            // a separate constant, so a reader cannot merge them by value.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // Like every write here, this one is independent of its neighbours. If
            // HYUNDAI_KIA_XINBAS were missing, slot lookups for KIA_SORENTO_XINBAS would still get
            // 25.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            // Values are not grouped by make. HYUNDAI_KIA_RAISE gets 40, while the other Hyundai
            // and Kia entries above use 12 to 25, so code reading these numbers cannot rely on a
            // contiguous range per make.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2010_XINBAS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            // The sequence stays gap-free: 49 is followed by 50 here and 51 on the next entry.
            // Every value from 1 to 93 is written exactly once in this table.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            // The JEEP RAISE entries from 57 to 62 are numbered after the older JEEP SIMPLE and
            // XINBAS entries (8 to 10 and 41 to 43), following listing order rather than model
            // grouping.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_SIMPLE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            // A constant whose ordinal is 0 that also appears in this list gets its value, for
            // example 77, written to slot 0. A value of 0 therefore always means "unlisted or
            // missing", never "first constant".
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.CHERY_RAISE.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            // Writes here run in the same static block as all others. A NoSuchFieldError for one
            // entry is caught before it reaches the next try, so later entries such as 86 still
            // get filled.
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.HAIMA_S7_S5_FAMILY_RAISE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_XINBAS.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        // This is the last entry, so the table's values span 1 to 93, with 0 left for unlisted or
        // missing constants. After this write the static block ends and both tables are ready for
        // lookups by ordinal.
        try {
            canTypeIdMap[CanTypeMsg.CAN_TYPE_ID.WEIWANG_M50F_OUDI.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
    }
}
