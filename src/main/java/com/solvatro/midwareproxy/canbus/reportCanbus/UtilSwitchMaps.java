/*
 * Builds five lookup tables, each an int array indexed by an enum constant's ordinal, that turn a
 * constant into a small case number: 1 for the first constant listed here, 2 for the next, and so
 * on, with 0 for any constant not listed. A single static initializer fills all five, once, when
 * the class is first initialized, and sizes each array from its enum's values() at that moment.
 * Each entry is written inside its own try block, so a constant missing from the enum at run time
 * leaves only its own slot at 0 and the rest are still filled. Readers look up ordinal() in a
 * table and branch on the number found.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import com.solvatro.midware.constant.channelManagerDef;

// Ordinal-to-case tables for the enum switches in Util.
class UtilSwitchMaps {
    /**
     * Table for the media source enum from the constant package, built last in the initializer.
     * Only two constants get a number, AUX1 as 1 and MPEG as 2. Every other constant of that enum
     * reads 0, which matches no numbered case, so a reader's switch takes its default path for
     * them.
     */
    static final int[] $SwitchMap$com$solvatro$midware$constant$channelManagerDef$MEDIA_SOURCE_ID;
    /**
     * Table for CAN_TYPE_ID, the largest of the five, with 73 numbered entries running from 1 to
     * 73 in the order they are written below. A CAN_TYPE_ID constant that is not listed keeps the
     * default 0.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;
    /**
     * Table for ENUM_CANSBUS_HIWORLD_MEDIA_TYPE with 17 numbered entries, OFF as 1 through NAVI as
     * 17. Its numbers are separate from the other media tables even where constant names match.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE;
    /**
     * Table for ENUM_CANSBUS_SIMPLE_MEDIA_TYPE with 12 numbered entries, OFF as 1 through SD as
     * 12.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE;
    /**
     * Table for ENUM_CANSBUS_XINBAS_MEDIA_TYPE, the smallest of the CanTypeMsg tables, with five
     * numbered entries, MID_OFF as 1 through MID_SD as 5.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE;

    static {
        // The length comes from values() of the enum as loaded at run time, so every ordinal of
        // that enum is a valid index and a lookup cannot run past the end. Java fills a new int
        // array with zeros, and that zero is what marks a constant with no case number. A constant
        // added to the enum later therefore gets a slot that reads 0 until it is listed here.
        int[] canTypeIds = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The field is assigned before any entry is written. The local and the field refer to the
        // same array, so the first write through the local and the later writes through the field
        // all fill one table. The JVM holds other threads back until class initialization
        // finishes, so a reader using the table through normal access sees it fully filled.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeIds;
        // Each entry has its own try block. If one try wrapped the whole table, a NoSuchFieldError
        // for one constant would skip every entry after it. Here only the failing slot stays 0 and
        // the next statement runs as usual.
        try {
            // The number written is this constant's position in the list, not its ordinal. For
            // example, if this constant were declared at ordinal 5 in its enum, slot 5 would
            // receive 1, and a reader looking up ordinal 5 would get case 1. Reordering the enum's
            // declarations therefore changes which slot is written but not the number stored.
            canTypeIds[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // From the second entry on, writes go through the static field rather than the local. Both
        // name the same array, so the effect is the same. Each listed constant takes the next
        // number up.
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_XINBAS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_TEANA_08_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_MIDDLE_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_K5_HIGH_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_MIDDLE_SIMPLE.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_KX5_HIGH_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_SIMPLE.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_SORENTO_XINBAS.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_CIVIC_2012_SIMPLE.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2012_XINBAS.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The numbering keeps rising by one per entry in the order written. Inserting an entry
            // part way down would shift every later number by one, and any reader branching on
            // those numbers would have to change with it.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_SIMPLE.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_SIMPLE.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_LOW_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OPEL_ASTRA_SIMPLE.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_LACROSSE_SIMPLE.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_RAISE.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_RAISE.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_RAISE.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_XINBAS.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCLAVE_2013_SIMPLE.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // There is a single running count through this table with no gaps, so entry 50 here is
            // simply the fiftieth constant listed.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2017_XINBAS.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_SIMPLE.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_VITO_2015_SIMPLE.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MITSUBISHI_OUTLANDER_2014_SIMPLE.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.AUDI_A3_SIMPLE.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SUBARU_XINBAS.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE.ordinal()] = 72;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Last entry of the CAN_TYPE_ID table, so 73 is its highest case number. Any
            // CAN_TYPE_ID constant not named in this run still reads 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_SIMPLE.ordinal()] = 73;
        } catch (NoSuchFieldError ignored) {
        }
        // The second table is sized from its own enum and has no link to the CAN_TYPE_ID table. A
        // failure while filling one table has no effect on the others, because every write is
        // caught on its own.
        int[] hiworldMediaTypes = new int[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.values().length];
        // As with the first table, the array is published to its field first and then filled,
        // using the local for the first write and the field for the rest.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE = hiworldMediaTypes;
        try {
            // OFF also exists in ENUM_CANSBUS_SIMPLE_MEDIA_TYPE, but that is a different enum with
            // its own array. Each OFF gets 1 in its own table, and the ordinals of the two are
            // never compared.
            hiworldMediaTypes[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.FM1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.FM2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.FM3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.AM1.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.AM2.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // CD is 7 in this table but 8 in the simple media table below. The same name in two
            // enums gives two unrelated numbers, so a number from one table cannot stand for the
            // other.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.CD.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.DVD.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.TV.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.PHONE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // AUX is 11 here and 3 in the simple media table, which is another case where matching
            // names do not share a number.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.AUX.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.USB.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.MCARD.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.DVDC.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.CAMERA.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.IPOD.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // NAVI closes this table at 17. Any constant of this enum declared but not listed, if
            // there is one, reads 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_HIWORLD_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_HIWORLD_MEDIA_TYPE.NAVI.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        // Third table, sized from ENUM_CANSBUS_XINBAS_MEDIA_TYPE, which has its own five-entry
        // list.
        int[] xinbasMediaTypes = new int[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.values().length];
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE = xinbasMediaTypes;
        try {
            // MID_OFF is written through the local, like the first entry of every other table, and
            // gets 1.
            xinbasMediaTypes[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_TV.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_AUX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_A2DP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // MID_SD is the last of the five and gets 5. Lookups for any other constant of this
            // enum return 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_XINBAS_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_XINBAS_MEDIA_TYPE.MID_SD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // Fourth table, sized from ENUM_CANSBUS_SIMPLE_MEDIA_TYPE. Its twelve entries are numbered
        // independently of the tables above.
        int[] simpleMediaTypes = new int[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.values().length];
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE = simpleMediaTypes;
        try {
            // OFF starts this table at 1, the same number OFF has in the hiworld table, but in a
            // separate array.
            simpleMediaTypes[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.RADIO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.AUX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.PHONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.A2DP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DTV.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.ATV.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.CD.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.DVD.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // USB_VIDEO and USB are separate constants with separate numbers, 10 and 11, so a
            // reader can tell them apart.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.USB_VIDEO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.USB.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // SD ends this table at 12, its highest case number.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$ENUM_CANSBUS_SIMPLE_MEDIA_TYPE[CanTypeMsg.ENUM_CANSBUS_SIMPLE_MEDIA_TYPE.SD.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // The last table covers an enum from the channelManagerDef constant class in another
        // package, not CanTypeMsg. It is sized from that enum's values() when this initializer
        // runs.
        int[] mediaSourceIds = new int[channelManagerDef.MEDIA_SOURCE_ID.values().length];
        $SwitchMap$com$solvatro$midware$constant$channelManagerDef$MEDIA_SOURCE_ID = mediaSourceIds;
        try {
            // AUX1 is written through the local and gets 1. Like every other entry, it leaves 0 in
            // its slot if the constant cannot be found at run time.
            mediaSourceIds[channelManagerDef.MEDIA_SOURCE_ID.AUX1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // This is the final write of the initializer. If it throws NoSuchFieldError, the catch
            // keeps MPEG's slot at 0 and initialization still completes normally, so all five
            // tables become usable with whatever entries were filled.
            $SwitchMap$com$solvatro$midware$constant$channelManagerDef$MEDIA_SOURCE_ID[channelManagerDef.MEDIA_SOURCE_ID.MPEG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
