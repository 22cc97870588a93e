/*
 * Builds and keeps a 64-byte legacy-layout MCU state in one static array that both methods write
 * into and return by reference. switchToOldMcuData reads fourteen "MCU32_setting*" strings from
 * Settings.System, Base64-decodes them and copies chosen bytes or bit positions into fixed slots.
 * FillNewMcuData overlays fields from a new-format frame onto the same array. Because both write
 * slots 45 and 54, whichever runs last decides those bytes.
 */
package com.solvatro.midware.procotol.mcu32;

import android.provider.Settings;
import android.util.Base64;

import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;

public class ParaseMcuData extends ReqAsyncHandler {
    /**
     * Shared by both methods and returned without copying, so every caller holds the same array
     * and later calls change what earlier callers received.
     */
    private static byte[] OldMcuData = new byte[64];

    // Rebuilds the legacy MCU data layout from the stored MCU32 settings.
    protected static byte[] switchToOldMcuData() {
        // Zero-filled 50-byte defaults. When a setting is absent its slots come out as zero, and
        // indices up to 15 stay in range.
        byte[] setting0Bytes = new byte[50];
        byte[] setting1Bytes = new byte[50];
        byte[] setting3Bytes = new byte[50];
        byte[] setting4Bytes = new byte[50];
        byte[] setting5Bytes = new byte[50];
        byte[] setting6Bytes = new byte[50];
        byte[] setting7Bytes = new byte[50];
        // Read with the 0x0c MCU header keys. Only indices 1 and 4 are used below, so a shorter
        // array stops the copy there.
        byte[] initBytes = ServiceUtils.GetByteArrayValue(ServiceUtils.MCUHeader0x0c, ServiceUtils.Init_0x0c, ServiceUtils.MCUProtocal);
        String setting0;
        String setting1;
        String setting2;
        String setting3;
        String setting4;
        String setting5;
        String setting6;
        String setting7;
        String setting8;
        String setting9;
        String setting10;
        String setting11;
        String setting13;
        String setting14;
        // Each lookup returns null when the key is absent, and the matching default array is then
        // kept.
        setting0 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting0");
        setting1 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting1");
        setting2 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting2");
        setting3 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting3");
        setting4 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting4");
        setting5 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting5");
        setting6 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting6");
        setting7 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting7");
        setting8 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting8");
        setting9 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting9");
        setting10 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting10");
        setting11 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting11");
        setting13 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting13");
        setting14 = Settings.System.getString(RunService.getGlobalContext().getContentResolver(), "MCU32_setting14");
        // A decoded array replaces the 50-byte default, so its length is whatever was stored. A
        // setting whose decoded length is 2 supports index 1 only.
        if (setting0 != null) {
            setting0Bytes = Base64.decode(setting0, Base64.DEFAULT);
        }
        if (setting1 != null) {
            setting1Bytes = Base64.decode(setting1, Base64.DEFAULT);
        }
        if (setting2 != null) {
            Base64.decode(setting2, Base64.DEFAULT);
        }
        if (setting3 != null) {
            setting3Bytes = Base64.decode(setting3, Base64.DEFAULT);
        }
        if (setting4 != null) {
            setting4Bytes = Base64.decode(setting4, Base64.DEFAULT);
        }
        if (setting5 != null) {
            setting5Bytes = Base64.decode(setting5, Base64.DEFAULT);
        }
        if (setting6 != null) {
            setting6Bytes = Base64.decode(setting6, Base64.DEFAULT);
        }
        if (setting7 != null) {
            setting7Bytes = Base64.decode(setting7, Base64.DEFAULT);
        }
        if (setting8 != null) {
            Base64.decode(setting8, Base64.DEFAULT);
        }
        if (setting9 != null) {
            Base64.decode(setting9, Base64.DEFAULT);
        }
        if (setting10 != null) {
            Base64.decode(setting10, Base64.DEFAULT);
        }
        if (setting11 != null) {
            Base64.decode(setting11, Base64.DEFAULT);
        }
        if (setting13 != null) {
            Base64.decode(setting13, Base64.DEFAULT);
        }
        if (setting14 != null) {
            Base64.decode(setting14, Base64.DEFAULT);
        }
        // Any index past the end of a decoded array throws here and stops the copy at that line.
        // Slots already written keep their new values, and later slots keep their previous
        // contents.
        try {
            // Only bit positions 2, 5, 6 and 7 of byte 0 are taken from setting3. Bits 0 to 2 are
            // later filled from the new-format frame in FillNewMcuData.
            OldMcuData[0] = Util.setByteWithBitFromOtherByte(OldMcuData[0], 2, setting3Bytes[1], 2);
            OldMcuData[0] = Util.setByteWithBitFromOtherByte(OldMcuData[0], 5, setting3Bytes[1], 5);
            OldMcuData[0] = Util.setByteWithBitFromOtherByte(OldMcuData[0], 6, setting3Bytes[1], 6);
            OldMcuData[0] = Util.setByteWithBitFromOtherByte(OldMcuData[0], 7, setting3Bytes[1], 7);
            // Byte 0 of each decoded setting is skipped, so the copies start at index 1. For
            // setting5, indices 1 to 6 land in slots 2 to 7.
            OldMcuData[1] = setting4Bytes[1];
            OldMcuData[2] = setting5Bytes[1];
            OldMcuData[3] = setting5Bytes[2];
            OldMcuData[4] = setting5Bytes[3];
            OldMcuData[5] = setting5Bytes[4];
            OldMcuData[6] = setting5Bytes[5];
            OldMcuData[7] = setting5Bytes[6];
            OldMcuData[8] = setting6Bytes[1];
            OldMcuData[9] = setting6Bytes[2];
            OldMcuData[10] = setting6Bytes[3];
            OldMcuData[11] = setting7Bytes[1];
            OldMcuData[12] = setting7Bytes[2];
            // Slots 13 to 17 and 23 to 28 are not set here. FillNewMcuData sets 13, 14, 16 and 17.
            OldMcuData[18] = setting1Bytes[1];
            OldMcuData[19] = setting1Bytes[2];
            OldMcuData[20] = setting1Bytes[3];
            OldMcuData[21] = setting1Bytes[4];
            OldMcuData[22] = setting1Bytes[5];
            OldMcuData[29] = setting0Bytes[1];
            OldMcuData[30] = setting0Bytes[2];
            OldMcuData[31] = setting0Bytes[3];
            OldMcuData[32] = setting0Bytes[4];
            OldMcuData[33] = setting0Bytes[5];
            OldMcuData[34] = setting0Bytes[6];
            OldMcuData[35] = setting0Bytes[7];
            OldMcuData[36] = setting0Bytes[8];
            OldMcuData[37] = setting0Bytes[9];
            OldMcuData[38] = setting0Bytes[10];
            OldMcuData[39] = setting0Bytes[11];
            OldMcuData[40] = setting0Bytes[12];
            OldMcuData[41] = setting0Bytes[13];
            OldMcuData[42] = setting0Bytes[14];
            OldMcuData[43] = setting0Bytes[15];
            OldMcuData[45] = setting3Bytes[3];
            // Slot 54 is overwritten by FillNewMcuData from data[17], so its value depends on
            // which method ran last.
            OldMcuData[48] = initBytes[1];
            OldMcuData[54] = initBytes[4];
        } catch (Exception e) {
            // The failure is only printed, and the method still returns the shared array with
            // whatever was filled before it.
            e.printStackTrace();
        }
        return OldMcuData;
    }

    // Copies the fields of the new MCU data format into the legacy layout.
    public static byte[] FillNewMcuData(byte[] data) {
        // This is the static array itself, not a copy, so the writes below change OldMcuData in
        // place.
        byte[] oldMcuData = OldMcuData;
        // The highest index read is 30, so 31 bytes is the minimum. Null or shorter input returns
        // the current shared state unchanged.
        if (data == null || data.length < 31) {
            return oldMcuData;
        }
        // Bits 0 to 2 of byte 0 come from the frame, which leaves bits 2, 5, 6 and 7 as set by
        // switchToOldMcuData, apart from bit 2, which is shared.
        oldMcuData[0] = Util.setByteWithBitFromOtherByte(oldMcuData[0], 0, data[0], 0);
        oldMcuData[0] = Util.setByteWithBitFromOtherByte(oldMcuData[0], 1, data[0], 1);
        oldMcuData[0] = Util.setByteWithBitFromOtherByte(oldMcuData[0], 2, data[0], 2);
        oldMcuData[11] = Util.setByteWithBitFromOtherByte(oldMcuData[11], 5, data[1], 5);
        oldMcuData[11] = Util.setByteWithBitFromOtherByte(oldMcuData[11], 7, data[1], 7);
        // Whole bytes move to different slots. For example, data[3] goes to slot 13, data[5] to
        // slot 9 and data[8] to slot 44. data[2] is not read.
        oldMcuData[13] = data[3];
        oldMcuData[14] = data[4];
        oldMcuData[9] = data[5];
        oldMcuData[16] = data[6];
        oldMcuData[17] = data[7];
        oldMcuData[44] = data[8];
        oldMcuData[45] = Util.setByteWithBitFromOtherByte(oldMcuData[45], 0, data[9], 0);
        oldMcuData[45] = Util.setByteWithBitFromOtherByte(oldMcuData[45], 2, data[9], 2);
        oldMcuData[45] = Util.setByteWithBitFromOtherByte(oldMcuData[45], 3, data[9], 3);
        oldMcuData[46] = data[10];
        oldMcuData[47] = data[11];
        oldMcuData[51] = data[12];
        oldMcuData[52] = data[13];
        oldMcuData[53] = data[14];
        // This replaces the initBytes[4] value written by switchToOldMcuData.
        oldMcuData[54] = data[17];
        oldMcuData[55] = Util.setByteWithBitFromOtherByte(oldMcuData[55], 0, data[15], 0);
        oldMcuData[55] = Util.setByteWithBitFromOtherByte(oldMcuData[55], 1, data[15], 1);
        // The bit positions differ here: slot 45 is given position 6 while data[15] is given
        // position 2. Slot 45 also receives setting3 byte 3 in the other method.
        oldMcuData[45] = Util.setByteWithBitFromOtherByte(oldMcuData[45], 6, data[15], 2);
        oldMcuData[55] = Util.setByteWithBitFromOtherByte(oldMcuData[55], 4, data[15], 4);
        // This call uses the five-argument Util helper with positions 5 and 5 and a trailing 3,
        // unlike the single-position calls around it.
        oldMcuData[55] = Util.setByteFromByteWithBitFromOtherByte(oldMcuData[55], 5, data[15], 5, 3);
        oldMcuData[50] = Util.setByteWithBitFromOtherByte(oldMcuData[50], 6, data[16], 6);
        oldMcuData[49] = Util.setByteWithBitFromOtherByte(oldMcuData[49], 7, data[16], 7);
        // Slot 49 is given position 2 while data[16] is given position 5, a second pair of
        // differing positions.
        oldMcuData[49] = Util.setByteWithBitFromOtherByte(oldMcuData[49], 2, data[16], 5);
        oldMcuData[61] = data[20];
        oldMcuData[56] = data[25];
        oldMcuData[57] = data[26];
        oldMcuData[58] = data[27];
        oldMcuData[59] = data[28];
        oldMcuData[60] = data[29];
        // data[21] to data[24] are not read. data[25] to data[29] fill slots 56 to 60, and
        // data[30] fills slot 62.
        oldMcuData[62] = data[30];
        return oldMcuData;
    }
}
