/*
 * Builds two lookup tables, once, when the class is initialized; each turns an enum constant's
 * ordinal into a fixed small integer. Util.SingleSpinMachine constants map to 1 through 7 and
 * CanTypeMsg.CAN_TYPE_ID constants map to 1 through 90, in the order they are listed. A caller
 * indexes a table with constant.ordinal() and switches on the result, so the case numbers stay the
 * same even if the enum declarations are reordered. There are no methods: the single static
 * initializer fills both tables, and after that they are only read.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

// Maps enum ordinals to the case numbers used by the switches in VideoPlayerRepCanbus.
class VideoPlayerRepCanbusSwitchMap {
    /**
     * Indexed by CanTypeMsg.CAN_TYPE_ID ordinal. It holds 1 to 90 for the listed constants and 0
     * for any constant of that enum not listed below. Final fixes only the reference, so the array
     * contents can still be written by code in this package.
     */
    static final int[] CAN_TYPE_ID_SWITCH_MAP;
    /**
     * Uses the same scheme for Util.SingleSpinMachine, with values 1 to 7. A constant with no
     * assignment below keeps Java's default of 0, which matches no case number, since the
     * numbering starts at 1.
     */
    static final int[] SINGLE_SPIN_MACHINE_SWITCH_MAP;

    static {
        // Sizing the array by values().length gives every constant a slot. An ordinal() lookup
        // therefore never indexes past the end, and a constant that is never assigned simply reads
        // 0.
        int[] spinMachineMap = new int[Util.SingleSpinMachine.values().length];
        // The field and the local name refer to one array, so each write below fills the published
        // table directly.
        SINGLE_SPIN_MACHINE_SWITCH_MAP = spinMachineMap;
        // The case numbers are set here rather than taken from the ordinal. For example, if KT
        // were declared third in its enum, slot 2 would hold 1, and a lookup on KT would still
        // give case 1.
        spinMachineMap[Util.SingleSpinMachine.KT.ordinal()] = 1;
        spinMachineMap[Util.SingleSpinMachine.YHT.ordinal()] = 2;
        spinMachineMap[Util.SingleSpinMachine.PUBLIC.ordinal()] = 3;
        spinMachineMap[Util.SingleSpinMachine.LK.ordinal()] = 4;
        spinMachineMap[Util.SingleSpinMachine.KT2.ordinal()] = 5;
        // HONG.ordinal() picks the slot that receives 6, so a lookup on HONG yields 6 wherever
        // HONG sits in the enum.
        spinMachineMap[Util.SingleSpinMachine.HONG.ordinal()] = 6;
        spinMachineMap[Util.SingleSpinMachine.HTT2.ordinal()] = 7;

        // Builds the second table the same way, after the first. The two tables share nothing, so
        // swapping the two blocks would change neither result.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        CAN_TYPE_ID_SWITCH_MAP = canTypeMap;
        // Numbers rise by one per line, from 1 here to 90 at the end. Each listed constant appears
        // on only one line, so no slot is written twice and no two listed constants share a
        // number.
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 1;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 2;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 3;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 4;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 5;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 6;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 7;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 8;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 9;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 10;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 11;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 12;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_LUZHENG.ordinal()] = 13;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 14;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 15;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 16;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 17;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 18;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_RUSSIA_SIMPLE.ordinal()] = 19;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 20;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 21;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 22;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 23;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 24;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 25;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 26;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 27;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 28;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 29;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 30;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 31;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 32;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 33;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 34;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 35;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 36;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 37;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 38;
        // HYUNDAI_KIA_RAISE gets 39 while HYUNDAI_KIA_SIMPLE got 16. Constants with similar names
        // are not numbered together, so a switch that treats such constants alike must list each
        // number separately.
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 39;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 40;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 41;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 42;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 43;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2010_XINBAS.ordinal()] = 44;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 45;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 46;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 47;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 48;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 49;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 50;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 51;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 52;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 53;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 54;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 55;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 56;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 57;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 58;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 59;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 60;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 61;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 62;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 63;
        // JEEP_CHEROKEE_2016 appears in three variants (8, 41, 64). Each is its own constant with
        // its own slot and case number.
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 64;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 65;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 66;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 67;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_SIMPLE.ordinal()] = 68;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 69;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 70;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 71;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 72;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PORSCHE_2009_CAYENNE_SIMPLE.ordinal()] = 73;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 74;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 75;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 76;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 77;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD.ordinal()] = 78;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.CHERY_RAISE.ordinal()] = 79;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 80;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 81;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 82;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 83;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 84;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 85;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 86;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 87;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 88;
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 89;
        // This is the last entry, so a lookup on WEIWANG_M50F_OUDI returns 90. Every line in this
        // block names a constant directly, so the class cannot initialize unless each named
        // constant exists in its enum. If initialization fails, neither table becomes usable.
        canTypeMap[CanTypeMsg.CAN_TYPE_ID.WEIWANG_M50F_OUDI.ordinal()] = 90;
    }
}
