/*
 * Builds three lookup tables that turn an enum constant's ordinal into a small case number, one
 * each for SettingService.MSG_ID, Constant.MESSAGE_ID and CanTypeMsg.CAN_TYPE_ID. The tables are
 * filled once, when the class is first initialized. Each table is an int array sized to its enum's
 * values() length, so every ordinal of that enum is a valid index. Stored constants get fixed
 * numbers counting up from 1, and every other slot keeps Java's default of 0. A switch reads
 * table[constant.ordinal()] and branches on the number it finds, not on the ordinal. Each store
 * sits in its own try, so a constant absent from the loaded enum leaves only its own slot at 0 and
 * does not abort the rest of the initializer.
 */
package com.solvatro.midware.setting;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;

// Ordinal lookup tables used by the enum switches in SettingService.
class SettingServiceMaps {
    /**
     * Table for Constant.MESSAGE_ID with a nonzero value for just one constant. Reading it with
     * any other MESSAGE_ID ordinal gives 0, and no case label carries 0.
     */
    static final int[] $SwitchMap$com$solvatro$midware$procotol$Constant$MESSAGE_ID;
    /**
     * Table for SettingService.MSG_ID holding case numbers 1 through 17, given in the order the
     * stores below run. MCU_SETTINGS gets 1 and SYNC_GAIN_FROM_MPU_TO_MCU gets 17. Any MSG_ID
     * constant not stored below reads 0.
     */
    static final int[] $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID;
    /**
     * Table for CanTypeMsg.CAN_TYPE_ID holding case numbers 1 through 87, starting with NO_CAN at
     * 1. Each stored constant has its own number, so no two stored constants lead to the same
     * branch.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;

    static {
        // Calling values() makes sure MSG_ID is initialized before its ordinals are read. The
        // array length equals the constant count, so with n constants the ordinals 0 to n-1 all
        // fit. The JVM runs this static block once, and other threads touching the class wait
        // until it is done, so no reader sees a half-filled table. If MSG_ID's own initialization
        // throws, that error is not a NoSuchFieldError, so it passes the catches and this class
        // fails to initialize.
        int[] msgIdMap = new int[SettingService.MSG_ID.values().length];
        // The field is set before any slot is filled. Later stores write through the field name,
        // while this first store uses the local variable, and both name the same array.
        $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID = msgIdMap;
        try {
            // Worked case: if MCU_SETTINGS had ordinal 0, slot 0 would become 1. A switch on
            // MCU_SETTINGS would then read 1 and take the branch labelled 1. NoSuchFieldError
            // arises only if the loaded MSG_ID has no constant by this name, and then just this
            // store is skipped.
            msgIdMap[SettingService.MSG_ID.MCU_SETTINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers are written as literals, not taken from a counter. If the store above
            // were skipped, MCU_SETTINGS_IND would still get 2 and no later number would shift.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_SETTINGS_IND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow the order of the stores, not the ordinals. MCU_AUDIO gets 3
            // wherever it sits in the MSG_ID declaration, so reordering the enum's constants does
            // not change which branch it takes.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_AUDIO_IND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // MCU_TEST_ITEM and TEST_ITEM are separate constants with separate slots and separate
            // numbers, 5 here and 6 next. The switch can therefore tell them apart.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_TEST_ITEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.TEST_ITEM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // The three SWC constants get the adjacent numbers 7, 8 and 9. Being adjacent changes
            // nothing at run time, since each lookup is a single array index.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_SWC_IND.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_SWC_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_SWC_LONGKEY_INFO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // If the same constant were stored twice, both writes would hit the same ordinal slot
            // and the later number would win. Each constant here appears once, so no slot is
            // overwritten.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_PNL_IND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_PNL_INFO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_DEBUG_IND.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // MCU_KEY_IND gets 13 only in this MSG_ID table. The MESSAGE_ID table below uses its
            // own numbering, so the same number in two tables does not link the branches.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_KEY_IND.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.MCU_MOTOR_INFO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // The two beep constants get 15 and 16, and any switch arm for them is reached through
            // these numbers.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.PLAY_BEEP_ON_TIME_DSP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.PLAY_BEEP_END.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // This is the last MSG_ID store, so the nonzero values in this table are exactly 1
            // through 17 with no gaps. After this point the array is not written again anywhere in
            // this class.
            $SwitchMap$com$solvatro$midware$setting$SettingService$MSG_ID[SettingService.MSG_ID.SYNC_GAIN_FROM_MPU_TO_MCU.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // MESSAGE_ID is sized the same way. The table is built after the MSG_ID one, but the two
        // arrays are independent, and a lookup in one never reads the other.
        int[] messageIdMap = new int[Constant.MESSAGE_ID.values().length];
        $SwitchMap$com$solvatro$midware$procotol$Constant$MESSAGE_ID = messageIdMap;
        try {
            // Only this MESSAGE_ID constant is stored. A switch over MESSAGE_ID that uses this
            // table has one numbered branch. Any other constant reads 0 and goes to the default
            // arm, or to no arm if the switch has no default.
            messageIdMap[Constant.MESSAGE_ID.MPU_MCU_KEY_SENSITIVITY_0xF4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Calling values() here initializes CAN_TYPE_ID if nothing has done so yet. As with
        // MSG_ID, the length covers every ordinal of the loaded enum, including constants that
        // receive no number below.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The field is set before the stores, so the following stores, which write through the
        // field, fill this same array.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeMap;
        try {
            // NO_CAN gets a real number, 1, rather than being left at 0. A read of 0 therefore
            // always means a constant that was not stored or was missing, never NO_CAN.
            canTypeMap[CanTypeMsg.CAN_TYPE_ID.NO_CAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Each reference to a CAN_TYPE_ID constant is resolved as a static field of the enum
            // when this line runs, and that is where NoSuchFieldError would come from.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2017_XINBAS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_VITO_2015_SIMPLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // A skipped store leaves no trace, because every catch body is empty. The only sign is
            // that the constant reads 0 and falls to the switch's default.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TUCSON_2016_HIWORLD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_2017_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SAIL_3_HIWORLD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PROJECT_3163_KZ.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // The CAN stores are independent in the same way as the MSG_ID ones. Losing entry 17
            // would leave entries 18 onward unchanged, because each number is a literal.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_VIAGGIO_HIWORLD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_DOBLO_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NEW_SAMAND_XS_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_BT_50_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_2015_VITO_HIWORLD.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // The table gives no grouping beyond the numbers themselves. Whether several case
            // numbers share one switch arm is decided by the switch, not here.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_LINEA_HIWORLD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_SMART_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAULT_HIWORLD.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_OLD_COMPASS_WRANGLER_HIWORLD.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_LOW_RAISE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_OLD_RAISE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            // Entry 36 is stored here, and entry 37 below is a different constant with its own
            // slot. Similar names have no effect on lookup, because each constant has its own
            // ordinal.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            // The number only picks a branch. The array holds no other data for the constant.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_SIMPLE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_XINBAS.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_SIMPLE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_LOW_SIMPLE.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OPEL_ASTRA_SIMPLE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_LACROSSE_SIMPLE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_RAISE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_RAISE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_RAISE.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_XINBAS.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            // The order of stores in this block only sets which number each constant gets. No
            // store reads a slot another store wrote, so running them in a different order would
            // fill the same array.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCLAVE_2013_SIMPLE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 69 to 71 continue the single sequence. The table has no sub-ranges, and
            // every value from 1 to 87 is used by exactly one store.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_JUN_JUKE_RAISE.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H3_SIMPLE.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            // A constant that exists in CAN_TYPE_ID but has no store in this block always reads 0.
            // Giving it a branch means adding a store with a number no other constant uses.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_REMOVE_AC_HIWORLD.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_HIWORLD.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_AXELA_HIWORLD.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            // This is the last CAN store, so 87 is the highest number in this table. The array
            // reference is final, but its elements are plain ints that nothing in this class
            // writes again once the static block finishes.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
    }
}
