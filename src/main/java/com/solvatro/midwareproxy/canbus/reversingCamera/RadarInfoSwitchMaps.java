/*
 * Builds two lookup tables once, when the class is first initialized, that turn an enum constant's
 * ordinal into a small fixed case number. One table is for RadarInfo.RadarLocation and holds 1 to
 * 20; the other is for CanTypeMsg.CAN_TYPE_ID and holds 1 to 153. Each table is an int array sized
 * to its enum's current constant count, so any constant without an entry reads as 0. Each
 * assignment looks up its constant by name at run time inside its own try, so a constant missing
 * from the loaded enum leaves only its own slot at 0. The location table is filled completely
 * before the CAN type table is created.
 */
package com.solvatro.midwareproxy.canbus.reversingCamera;

import com.solvatro.midwareproxy.canbus.reportCanbus.CanTypeMsg;

/* Switch tables mapping enum ordinals to case indices used by RadarInfo. */
class RadarInfoSwitchMaps {
    /**
     * Indexed by CanTypeMsg.CAN_TYPE_ID ordinal. It holds 1 to 153 for the constants named in the
     * static block and 0 for every other constant. The field is final, but the array contents are
     * not, so every write in the initializer lands in this one array. Its length equals
     * CAN_TYPE_ID.values().length at initialization, so any ordinal from that enum is in range.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID;
    /**
     * Indexed by RadarInfo.RadarLocation ordinal. It holds 1 to 20 for the twenty constants listed
     * below and 0 for any other constant. A lookup reads table[location.ordinal()], so the result
     * follows the constant's name, not its declared position. Reordering the enum changes which
     * slot gets written, but not the number a given constant receives.
     */
    static final int[] $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation;

    static {
        // Calling values() here first forces RadarInfo.RadarLocation to initialize, so its
        // ordinals are fixed before any slot is written. Java zero-fills a new int array, and that
        // zero is the "no case" value every unlisted constant keeps.
        int[] locationMap = new int[RadarInfo.RadarLocation.values().length];
        // The array is stored in the field before it is filled. The local and the field refer to
        // the same array, so the first write through the local and the later writes through the
        // field fill one set of slots.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation = locationMap;
        // Each entry has its own try, so a NoSuchFieldError from one missing constant skips only
        // that assignment. A single try around all twenty would abandon every entry after the
        // first missing one.
        try {
            // Worked example: if FRONT_LEFT had ordinal 0, slot 0 would become 1; if it were
            // declared third, slot 2 would become 1. Either way, a lookup for FRONT_LEFT returns
            // 1.
            locationMap[RadarInfo.RadarLocation.FRONT_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Case numbers rise by exactly one per entry, in the order of this block rather than
            // enum order. Renumbering an existing entry changes the value returned for that
            // constant everywhere the table is read.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.FRONT_MID_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers must stay distinct within one table. The array keeps only the int, so two
            // constants sharing a number could not be told apart by a lookup.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.FRONT_MID_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The four FRONT_* entries end here at 4. A new location constant would read 0 until
            // it gets its own try block with an unused number.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.FRONT_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers 5 to 8 go to the REAR_* constants. Starting at 5, right after the previous
            // 4, keeps the range 1 to 20 free of gaps.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_MID_LEFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_MID_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            // REAR_RIGHT takes 8, which closes the rear group. Because every slot starts at 0, a
            // value of 0 can never be mistaken for any of these entries.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // From here, the LEFT_* constants take 9 to 12 and the RIGHT_* constants take 13 to
            // 16, still one number per line.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.LEFT_FRONT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.LEFT_MID_FRONT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.LEFT_MID_REAR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            // LEFT_REAR gets 12. A slot is written only if the constant exists in the loaded enum,
            // and ordinal() is always below values().length, so this write cannot index past the
            // array.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.LEFT_REAR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // RIGHT_FRONT starts the right-side group at 13. Each catch below is empty, so a
            // missing constant is never logged; it shows up only as a 0 when looked up.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.RIGHT_FRONT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.RIGHT_MID_FRONT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.RIGHT_MID_REAR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            // RIGHT_REAR takes 16, the last of the side groups. Four *_PROBE entries follow.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.RIGHT_REAR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The *_PROBE constants take 17 to 20. Worked example: if FRONT_LEFT_PROBE had ordinal
            // 16, slot 16 would hold 17.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.FRONT_LEFT_PROBE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.FRONT_RIGHT_PROBE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_LEFT_PROBE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Last location entry, 20. If RadarLocation has exactly these twenty constants, no
            // slot keeps 0. If it has more, each extra constant reads 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reversingCamera$RadarInfo$RadarLocation[RadarInfo.RadarLocation.REAR_RIGHT_PROBE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        // The second table starts only after every location entry has run. Sizing it forces
        // CanTypeMsg.CAN_TYPE_ID to initialize. If that enum's own initialization throws, the
        // error is not a NoSuchFieldError, so it escapes this static block and leaves the whole
        // class, location table included, failing to initialize.
        int[] canTypeMap = new int[CanTypeMsg.CAN_TYPE_ID.values().length];
        // The same pattern as the location table applies: the field is set to the fresh
        // zero-filled array, and every following entry writes through the field into that array.
        $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID = canTypeMap;
        // As with locations, each CAN_TYPE_ID constant gets its own try. A constant absent from
        // the loaded enum class leaves its slot at 0, and initialization moves on to the next
        // entry.
        try {
            // The first CAN type entry gets 1, and numbers climb by one per line down to 153. The
            // position of a line in this block, not the constant's ordinal, decides its number.
            canTypeMap[CanTypeMsg.CAN_TYPE_ID.MAZDA_OLD_RAISE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHERY_HIWORLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Worked example: if HAVAL_H6_COUPE_HIWORLD had ordinal 40, slot 40 would receive 3,
            // and a lookup for that constant would return 3 however the enum is later reordered.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_COUPE_HIWORLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_HIWORLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_AXELA_HIWORLD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.THRUMPCHI_RAISE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_LUZHENG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_RAISE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Nine slots are non-zero once this entry runs. Other threads never see the
            // half-filled table, because the JVM makes them wait until this class finishes
            // initializing before they can read its static fields.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KIA_HYUNDAI_HIWORLD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MISTRA_HIWORLD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_GL_GS_HIWORLD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TRUMPCHI_HIWORLD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Constants with similar names can sit far apart here; compare VW_SKODA_SIMPLE at 13
            // with VW_SKODA_HIWORLD at 126. To check whether a constant is mapped, search for its
            // name rather than scanning nearby lines.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_RAISE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_SIMPLE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_SIMPLE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_LOW_SIMPLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OPEL_ASTRA_SIMPLE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_EXCELLE_2015_SIMPLE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_LACROSSE_SIMPLE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The array accepts any int, so nothing stops a duplicate number from being written.
            // Uniqueness across the 153 entries holds only because each line uses the next number
            // in sequence.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_RAISE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ENCORE_LOW_RAISE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_RAISE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_SIMPLE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            // A constant should appear at most once. A second line for the same constant would
            // overwrite the first, and the later number would win.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_RAISE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BISU_M3_T3_RAISE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_BINARY.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_JINGYI_X5_RAISE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAIMA_M8_RAISE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Thirty entries are mapped so far, 1 to 30. Any CAN_TYPE_ID constant not yet reached
            // still reads 0 at this point, but no caller can observe that intermediate state.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_SIMPLE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_SIMPLE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_RAISE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_RAISE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_PRADO_2014_XINBAS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_RAISE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_HIGH_SIMPLE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_SONATA_MIDDLE_SIMPLE.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_SIMPLE.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HYUNDAI_KIA_XINBAS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 40. Filled slots need not be contiguous: slot positions follow ordinals,
            // which can be scattered, while the stored values stay contiguous from 1.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_SIMPLE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_SIMPLE.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CIVIC_2016_XINBAS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_XINBAS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_XINBAS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_4_US_LOW_SIMPLE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_2_0_XINBAS.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Fifty entries mapped, 1 to 50. The loaded enum must have at least 50 constants for
            // all of these to succeed; each missing name is caught and skipped individually.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_XINBAS.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_GL8_2017_XINBAS.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SIMPLE.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_SIMPLE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_SIMPLE.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_SIMPLE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_SIMPLE.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2011_SIMPLE.ordinal()] = 57;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 58. Because each lookup uses the name, the number stays 58 even if constants
            // are inserted before this one in the enum, since only the slot index moves.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_XINBAS.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_XINBAS.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ECOSPORT_XINBAS.ordinal()] = 60;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_FIESTA_XINBAS.ordinal()] = 61;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_ESCAPE_KUGA_2017_RAISE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_SIMPLE.ordinal()] = 63;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_XINBAS.ordinal()] = 64;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2013_XINBAS.ordinal()] = 65;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2017_XINBAS.ordinal()] = 66;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_3_MAZDA_6_2017_XINBAS.ordinal()] = 67;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 68. Entries here are written strictly top to bottom, so if two lines ever
            // named the same constant, the value nearer the end of the block would be the one
            // kept.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BMW_E90_SIMPLE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_6_CX5_2013_SIMPLE.ordinal()] = 69;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHRYSLER_OLD_SIMPLE.ordinal()] = 70;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FIAT_AEGEA_DOGE_RAM_1500_SIMPLE.ordinal()] = 71;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_SIMPLE.ordinal()] = 72;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_SIMPLE.ordinal()] = 73;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_SIMPLE.ordinal()] = 74;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_XINBAS.ordinal()] = 75;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_XINBAS.ordinal()] = 76;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_XINBAS.ordinal()] = 77;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 78. The empty catch also means that, after a constant is renamed in the enum,
            // its old entry here fails quietly and the renamed constant reads 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKEE_2016_RAISE.ordinal()] = 78;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_RENEGADE_2016_RAISE.ordinal()] = 79;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2017_GRAND_CHEROKEE_RAISE.ordinal()] = 80;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_COMMANDER_RAISE.ordinal()] = 81;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_2018_WRANGLER_RAISE.ordinal()] = 82;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_RAISE.ordinal()] = 83;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 84. With the sequence unbroken, the value at any line equals the count of CAN
            // type entries from the top down to and including it.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE.ordinal()] = 84;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_TOUCH_AIR_SIMPLE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_RAISE.ordinal()] = 86;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_AC_CONTRL_RAISE.ordinal()] = 87;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SAIL_3_HIWORLD.ordinal()] = 88;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAUL_DACIA_SIMPLE.ordinal()] = 89;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 90. Slot values are stored in a plain int array, so a lookup costs one array
            // index with no hashing or name comparison.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PROJECT_212_XINBAS.ordinal()] = 90;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_HIWORLD.ordinal()] = 91;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2017_HIWORLD.ordinal()] = 92;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_2015_HIWORLD.ordinal()] = 93;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_HIWORLD.ordinal()] = 94;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA6_2010_HIWORLD.ordinal()] = 95;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_SMAX_HIWORLD.ordinal()] = 96;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_LOW_HIWORLD.ordinal()] = 97;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NEW_TOYOTA_HIWORLD.ordinal()] = 98;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_MQB_HIWORLD.ordinal()] = 99;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The case numbers pass 100 here. They are ordinary ints, so nothing about width or
            // range changes on the way to 153.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_SIMPLE.ordinal()] = 100;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_MURANO_SIMPLE.ordinal()] = 101;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_X_TRAIL_HIGHT_SIMPLE.ordinal()] = 102;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_HIWORLD.ordinal()] = 103;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_HIWORLD.ordinal()] = 104;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_MONDEO_2013_REMOVE_AC_HIWORLD.ordinal()] = 105;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PSA_HIWORLD.ordinal()] = 106;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD.ordinal()] = 107;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2018_HIWORLD.ordinal()] = 108;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENAULT_HIWORLD.ordinal()] = 109;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 110. An enum constant added after this table was written would have no line
            // here and so would read 0.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_BINARY.ordinal()] = 110;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GM_HIWORLD.ordinal()] = 111;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MALIBU_2016_HIWORLD.ordinal()] = 112;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL8_2017_HIWORLD.ordinal()] = 113;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GL6_HIWORLD.ordinal()] = 114;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.EXCELLE_VERANO_2015_HIWORLD.ordinal()] = 115;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.LEXUS_QIZHI_SIMPLE.ordinal()] = 116;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CROSSTOUR_RAISE.ordinal()] = 117;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_RAISE.ordinal()] = 118;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_CRV_HIGH_RAISE.ordinal()] = 119;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.NISSAN_KRORAINA_SIMA_RAISE.ordinal()] = 120;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 121. Of the 153 names in this block, 32 remain to be written after this
            // entry.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.CHANGAN_BINARY.ordinal()] = 121;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.TOYOTA_VERTICAL_XFY.ordinal()] = 122;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.RENUALT_RAISE.ordinal()] = 123;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.KOLEO_2017_RAISE.ordinal()] = 124;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.GEELY_RAISE.ordinal()] = 125;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VW_SKODA_HIWORLD.ordinal()] = 126;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BENZ_B200_2015_VITO_HIWORLD.ordinal()] = 127;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.OLD_AUDI_A3_HIWORLD.ordinal()] = 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MITSUBISHI_OUTLANDER_2014_SIMPLE.ordinal()] = 129;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MG_RAISE.ordinal()] = 130;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.ROEWE_RAISE.ordinal()] = 131;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 132. If an entry's constant is missing at run time, only that slot is
            // skipped; the numbers of the later entries do not shift down to fill the hole.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.VOLVO_XFY.ordinal()] = 132;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_7_WITH_AC_CTRL_CYT.ordinal()] = 133;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BMW_E90_E84_F35_F20_HIWORLD.ordinal()] = 134;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HONDA_ACCORD_BINARY.ordinal()] = 135;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FORD_EDGE_2011_2014_EXPOLER_HIWORLD.ordinal()] = 136;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.PEUGEOT_307_408_3008_RAISE.ordinal()] = 137;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_COMPASS_2017_HIWORLD.ordinal()] = 138;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H2_HIWORLD.ordinal()] = 139;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BUICK_ENCLAVE_HIWORLD.ordinal()] = 140;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 141. New entries belong at the end with the next free number, 154, so every
            // existing constant keeps its current value.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BESTUNE_X80_2017_RAISE.ordinal()] = 141;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.MAZDA_BT_50_SIMPLE.ordinal()] = 142;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.JEEP_CHEROKE_RENEGADE_HIWORLD.ordinal()] = 143;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.SENOVA_D60_BEIJING_BJ20_OUDI.ordinal()] = 144;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.BEIJING_BJ40_OUDI.ordinal()] = 145;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HAVAL_H6_HIWORLD.ordinal()] = 146;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HANTENG_RAISE.ordinal()] = 147;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.HANTENG_X7_RAISE.ordinal()] = 148;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FABBRICA_RAISE.ordinal()] = 149;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Number 150. Three entries remain, and the last one brings the table to its highest
            // value, 153.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.FENGGUANG_RAISE.ordinal()] = 150;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGSHEN_RAISE.ordinal()] = 151;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGGUANG_50_RAISE.ordinal()] = 152;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Final entry, 153. Any CAN_TYPE_ID constant declared in the enum but not named in
            // this block reads 0. If the enum has exactly these 153 constants, no slot stays at 0
            // after this line.
            $SwitchMap$com$solvatro$midwareproxy$canbus$reportCanbus$CanTypeMsg$CAN_TYPE_ID[CanTypeMsg.CAN_TYPE_ID.DONGFENG_FENGGUANG_580_18_RAISE.ordinal()] = 153;
        } catch (NoSuchFieldError e) {
        }
    }
}
