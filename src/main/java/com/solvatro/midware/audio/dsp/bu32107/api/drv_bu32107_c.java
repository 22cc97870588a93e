/*
 * Sets and reads the registers of the chip behind the bu32107 native calls. Each setter packs enum
 * ordinals or raw ints into one register byte or a run of bytes and sends it through
 * BU32107_WriteI2C_Page, and many first fetch the current byte with BU32107_ReadI2C_Byte so only
 * their own bit field changes. The two transfer helpers and getInstance lock the class object, so
 * each transfer runs alone, but a read and its following write are two separate locked steps.
 * Drv_BU32107_Init resets the chip and loads the three static tables. The EQ band and tone setters
 * both check bit 7 of the EQ mode register that Drv_EQModeScaler writes.
 */
package com.solvatro.midware.audio.dsp.bu32107.api;

import android.util.Log;

import com.solvatro.midware.jni.JniTunerUtil;
import com.solvatro.midware.utility.FgeString;

import java.util.Arrays;

public class drv_bu32107_c {
    /**
     * Lazily created single instance handed out by getInstance; the class keeps no other instance
     * state, so every setting lives only in the chip's registers.
     */
    private static drv_bu32107_c instance;

    /**
     * Eight bytes sent as one page starting at the INITIAL1 register during Drv_BU32107_Init,
     * right after the reset; that register is then written again with 28 on its own.
     */
    static final int[] BU32107_InitTbl = new int[]{220, 0, 119, 119, 255, 119, 255, 243};
    /**
     * Register image that Drv_BU32107_Init writes as one 115-byte page starting at register 16;
     * only the first 115 entries are sent, so the array must keep at least that many or building
     * the page throws.
     */
    static final int[] BU32107_DataTbl = new int[]{15, 0, 0, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 192, 0, 192, 52, 5, 0, 0, 178, 170, 138, 128, 160, 128, 128, 128, 0, 4, 34, 0, 0, 5, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 0, 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 128, 128, 0, 192, 0, 0, 0, 0, 0, 0, 64, 64, 64, 64, 64, 64, 64, 128, 128, 128, 128, 128, 128};
    /**
     * Six bytes written as one page starting at register 2560 as the last step of
     * Drv_BU32107_Init.
     */
    static final int[] BU32107_FaderTbl = new int[]{176, 176, 176, 176, 176, 176};

    /**
     * Returns data with bit bid cleared, logging the input first. The mask is (1 << bid) XOR 255,
     * e.g. bid 5 gives 32 ^ 255 = 223, and 0xFF & 223 = 0xDF. Only bids 0 to 7 change the byte;
     * for larger bids the low eight bits of the mask are all ones and the byte passes through
     * unchanged.
     */
    public byte ClrBit(byte data, int bid) {
        Log.d("dsp_service", "ClrBit: " + FgeString.bytetoHexString(data) + "," + (1 << bid));
        // The byte is sign-extended to int for the AND, but the cast back keeps only the low eight
        // bits, so negative bytes come out correct.
        return (byte) (data & ((1 << bid) ^ 255));
    }

    /**
     * Returns data with bit bid set by OR-ing in 1 << bid, e.g. bid 4 turns 0x01 into 0x11; the
     * log line prints the mask value, not the bit index.
     */
    public byte SetBit(byte data, int bid) {
        Log.d("dsp_service", "SetBit: " + FgeString.bytetoHexString(data) + "," + (1 << bid));
        return (byte) ((1 << bid) | data);
    }

    /**
     * Reads from the chip into u8Data starting at 16-bit register u16Addr and returns the native
     * status, or -1 when the native call throws an Error such as an unlinked library. The native
     * call is given u8Data.length, so the buffer size decides how many bytes come back. The class
     * lock keeps a read from interleaving with any write.
     */
    static int BU32107_ReadI2C_Byte(int u16Addr, int u8Len, byte[] u8Data) {
        synchronized (drv_bu32107_c.class) {
            // Device address 0xD0 followed by the 16-bit register address
            byte[] addr = new byte[4];
            addr[0] = -48;
            addr[1] = 0;
            // High byte of the register address; e.g. 2560 gives 10 here and 0 in addr[3].
            addr[2] = (byte) ((65280 & u16Addr) >> 8);
            // Stays -1 if the native call throws, which is what the method then returns.
            int intStatus = -1;
            addr[3] = (byte) (u16Addr & 255);
            // The buffer is logged both before and after the transfer, so the two log lines show
            // what was in it and what the chip returned.
            Log.d("BU32107_ReadI2C_Byte start ", FgeString.bytes2HexString(addr, addr.length) + "= " + FgeString.bytes2HexString(u8Data, u8Data.length));
            try {
                intStatus = JniTunerUtil.bu32107Read(addr, addr.length, u8Data, u8Data.length);
            } catch (Error err) {
                err.printStackTrace();
            }
            Log.d("BU32107_ReadI2C_Byte end ", FgeString.bytes2HexString(addr, addr.length) + "= " + FgeString.bytes2HexString(u8Data, u8Data.length));
            return intStatus;
        }
    }

    /**
     * Single-byte write: wraps the value in a one-element array and sends it as a page of length
     * 1, so only its low eight bits reach the chip. E.g. 300 goes out as 44, and a byte passed in
     * as a negative int comes out as the same byte.
     */
    static int BU32107_WriteI2C_Byte(int u16Subaddr, int u8Data) {
        return BU32107_WriteI2C_Page(u16Subaddr, 1, new int[]{u8Data});
    }

    /**
     * Sends the two register-address bytes, high first, followed by the first u8Data_Len entries
     * of u8Data in one native write, and returns the native result or -1 if it throws an Error.
     * u8Data must hold at least u8Data_Len entries, or bytesAddInts throws
     * ArrayIndexOutOfBoundsException, which nothing here catches.
     */
    static int BU32107_WriteI2C_Page(int u16Subaddr, int u8Data_Len, int[] u8Data) {
        synchronized (drv_bu32107_c.class) {
            // Only the two register-address bytes lead the frame here, while the read builds a
            // four-byte header.
            byte[] addr = new byte[2];
            addr[0] = (byte) ((65280 & u16Subaddr) >> 8);
            addr[1] = (byte) (u16Subaddr & 255);
            byte[] sendData = bytesAddInts(addr, u8Data, u8Data_Len);
            Log.d("BU32107_WriteI2C_Page", FgeString.bytes2HexString(sendData, sendData.length));
            try {
                // Returning inside the synchronized block releases the class lock on both the
                // normal and the Error path.
                return JniTunerUtil.bu32107Write(sendData, sendData.length);
            } catch (Error err) {
                err.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Copies bytes into a new array intCount longer and appends the low eight bits of each of the
     * first intCount ints, e.g. {10, 0} plus {176, 176} becomes {10, 0, -80, -80}. An intCount of
     * 0 returns a plain copy of bytes.
     */
    private static byte[] bytesAddInts(byte[] bytes, int[] ints, int intCount) {
        byte[] newBytes = Arrays.copyOf(bytes, bytes.length + intCount);
        for (int i = 0; i < intCount; i++) {
            newBytes[bytes.length + i] = (byte) ints[i];
        }
        return newBytes;
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards; the check and
     * creation run under the class lock, the same lock the I2C helpers take, so two threads cannot
     * make two instances.
     */
    public static drv_bu32107_c getInstance() {
        drv_bu32107_c bu32107Control;
        synchronized (drv_bu32107_c.class) {
            if (instance == null) {
                instance = new drv_bu32107_c();
            }
            bu32107Control = instance;
        }
        return bu32107Control;
    }

    /**
     * Forwards a raw write packed in an int array: parameter[0] is the byte count, parameter[2]
     * and parameter[3] the high and low register bytes, and the data starts at parameter[4]. For
     * {2, 0, 10, 0, 176, 176} it writes two bytes at register 2560. An array shorter than four
     * entries throws, and a count larger than the entries after index 3 makes the page build
     * throw.
     */
    void CAN_BU32107(int[] parameter) {
        BU32107_WriteI2C_Page((parameter[2] << 8) | parameter[3], parameter[0], Arrays.copyOfRange(parameter, 4, parameter.length));
    }

    /**
     * Brings the chip up in a fixed order: write 129 to the system reset register, wait 5 ms, load
     * InitTbl at INITIAL1 and then write 28 to that same register, wait, load 115 bytes of DataTbl
     * from register 16, wait, and load the six fader bytes at 2560. The value returned is the
     * status of the reset write alone. Any exception, including an interrupt during a sleep, ends
     * the sequence at that point and still returns that status.
     */
    public int Drv_BU32107_Init() {
        int result = 1;
        try {
            result = BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_SYSTEM_RESET_ADD.value, 129);
            // Gives the chip 5 ms after the reset write before any table follows; an
            // InterruptedException here lands in the catch below.
            Thread.sleep(5);
            BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_INITIAL1_ADD.value, 8, BU32107_InitTbl);
            // Comes after the whole init table has gone out, so 28 is the value that stays in the
            // first INITIAL1 register.
            BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_INITIAL1_ADD.value, 28);
            Thread.sleep(5);
            BU32107_WriteI2C_Page(16, 115, BU32107_DataTbl);
            Thread.sleep(5);
            BU32107_WriteI2C_Page(2560, 6, BU32107_FaderTbl);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Sets one channel's 2-bit mix type field by read-modify-write: FL, FR, RL and RR use bits
     * 7-6, 5-4, 3-2 and 1-0 of AMIX1, and SL and SR use bits 1-0 and 3-2 of AMIX2. The mask clears
     * only that field before the type's ordinal is shifted in; e.g. FR with ordinal 2 turns 0xFF
     * into 0xFF & 207 = 0xCF, then | 32 = 0xEF. An ordinal above 3 would spill into the next
     * field. Always returns true.
     */
    boolean Drv_AMixType(drv_bu32107_h.DIR_6CH_TYPE Chanel, drv_bu32107_h.AMIX_TYPE_TYPE Type) {
        // Starts at zero, so if the read leaves it unfilled the other fields of the register are
        // written back as zero.
        byte[] bIo = new byte[1];
        switch (Chanel) {
            case CH_FL:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 63);
                bIo[0] = (byte) (bIo[0] | (Type.ordinal() << 6));
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, bIo[0]);
                break;
            case CH_FR:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 207);
                bIo[0] = (byte) (bIo[0] | (Type.ordinal() << 4));
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, bIo[0]);
                break;
            case CH_RL:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 243);
                bIo[0] = (byte) (bIo[0] | (Type.ordinal() << 2));
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, bIo[0]);
                break;
            case CH_RR:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 252);
                bIo[0] = (byte) (bIo[0] | Type.ordinal());
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX1_TYPE_ADD.value, bIo[0]);
                break;
            case CH_SL:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 252);
                bIo[0] = (byte) (bIo[0] | Type.ordinal());
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, bIo[0]);
                break;
            case CH_SR:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 243);
                bIo[0] = (byte) (bIo[0] | (Type.ordinal() << 2));
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Turns one channel's bit in the AMIX switch register on or off: bit 5 for FL down to bit 0
     * for SR, set when mode.IS_DERAIL is true and cleared otherwise. The register is read once
     * before the switch, so the other channel bits and bits 6-7 keep their current values.
     */
    boolean Drv_AMixSwitch(drv_bu32107_h.DIR_6CH_TYPE Chanel, drv_bu32107_h.DERAIL_TYPE mode) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, 1, bIo);
        switch (Chanel) {
            case CH_FL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 5);
                } else {
                    bIo[0] = ClrBit(bIo[0], 5);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_FR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 4);
                } else {
                    bIo[0] = ClrBit(bIo[0], 4);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_RL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 3);
                } else {
                    bIo[0] = ClrBit(bIo[0], 3);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_RR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 2);
                } else {
                    bIo[0] = ClrBit(bIo[0], 2);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_SL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 1);
                } else {
                    bIo[0] = ClrBit(bIo[0], 1);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_SR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 0);
                } else {
                    bIo[0] = ClrBit(bIo[0], 0);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_SWITCH_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Writes the raw gain byte to the left gain register, the right one, or both for AMIX_ST with
     * the same value; any other type writes nothing and still returns true.
     */
    boolean Drv_AMixPreGain(drv_bu32107_h.AMIX_TYPE_TYPE ChannelType, int gain) {
        if (drv_bu32107_h.AMIX_TYPE_TYPE.AMIX_L == ChannelType) {
            BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_LGAIN_ADD.value, gain);
        } else if (drv_bu32107_h.AMIX_TYPE_TYPE.AMIX_R == ChannelType) {
            BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_RGAIN_ADD.value, gain);
        } else if (drv_bu32107_h.AMIX_TYPE_TYPE.AMIX_ST == ChannelType) {
            BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_LGAIN_ADD.value, gain);
            BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX_RGAIN_ADD.value, gain);
        }
        return true;
    }

    /**
     * Replaces only bit 7 of the AMIX2 type register with bit 0 of gain: gain 1 or 3 sets it, gain
     * 0 or 2 clears it, because the shift pushes higher bits past the byte and the cast drops
     * them. Bits 0-6, which hold the SL and SR mix types, are kept.
     */
    boolean Drv_AMixSTGain(int gain) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, 1, bIo);
        // Byte.MAX_VALUE is 127 here, used as a mask that clears only bit 7.
        bIo[0] = (byte) (bIo[0] & Byte.MAX_VALUE);
        bIo[0] = (byte) (bIo[0] | (gain << 7));
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AMIX2_TYPE_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Routes one DSP block's input by rewriting its own field in one of the route or output select
     * registers, read first so neighbouring fields stay. Two-way fields set their bit only for the
     * one channel named in the case and clear it for any other inCh; multi-way fields map each
     * listed channel to a code and fall back to 0 for the rest. Each call runs exactly one case,
     * so the z flags are true on entry even where a later case reuses one.
     */
    boolean Drv_DspInputSel(drv_bu32107_h.DSP_MOUDLE_TYPE DspInChSel, drv_bu32107_h.DSP_CH_TYPE inCh) {
        byte[] bIo = new byte[1];
        boolean z = true;
        boolean z2 = true;
        boolean z3 = true;
        boolean z4 = true;
        switch (DspInChSel) {
            // Bit 7 of ROUTE_SEL1: set for DSPCH_IN1, cleared for any other channel.
            case DSPMOUDLE_DSPIN:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & Byte.MAX_VALUE);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN1) {
                    z = false;
                }
                if (z) {
                    bIo[0] = (byte) (bIo[0] | 128);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, bIo[0]);
                break;
            // Bit 6 of ROUTE_SEL1: set only for DSPCH_NOISE.
            case DSPMOUDLE_LOUDNESS:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 191);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_NOISE) {
                    z2 = false;
                }
                if (z2) {
                    bIo[0] = (byte) (bIo[0] | 64);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, bIo[0]);
                break;
            // Bit 5 of ROUTE_SEL1: set only for DSPCH_IN2.
            case DSPMOUDLE_SPEANA:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 223);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    z3 = false;
                }
                if (z3) {
                    bIo[0] = (byte) (bIo[0] | 32);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, bIo[0]);
                break;
            // Bit 4 of ROUTE_SEL1: set only for DSPCH_IN2; the 239 mask leaves bit 3, which
            // Drv_TimeAligMode writes, as it was.
            case DSPMOUDLE_TIMEALIG:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 239);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    z4 = false;
                }
                if (z4) {
                    bIo[0] = (byte) (bIo[0] | 16);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, bIo[0]);
                break;
            // Bits 5-4 of ROUTE_SEL2: SURROUND gives 10, IN2 gives 01, any other channel 00.
            case DSPMOUDLE_P2BASS_F:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL2_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 207);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SURROUND) {
                    bIo[0] = (byte) (bIo[0] | 32);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    bIo[0] = (byte) (bIo[0] | 16);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL2_ADD.value, bIo[0]);
                break;
            // Bit 6 of ROUTE_SEL2, set only for IN2; the 191 mask leaves the front field in bits
            // 5-4 untouched.
            case DSPMOUDLE_P2BASS_R:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL2_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 191);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    z = false;
                }
                if (z) {
                    bIo[0] = (byte) (bIo[0] | 64);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL2_ADD.value, bIo[0]);
                break;
            // Bit 0 of ROUTE_SEL3, set only for IN2; bit 1 of the same register holds the downmix
            // mode written by Drv_DMixMode and is kept.
            case DSPMOUDLE_DMIX:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 254);
                if (inCh != drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    z2 = false;
                }
                if (z2) {
                    bIo[0] = (byte) (bIo[0] | 1);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, bIo[0]);
                break;
            // Bits 5-4 of ROUTE_SEL3: IN2 gives 01, IN3 10, DMIX 11, anything else 00.
            case DSPMOUDLE_SR_VOL:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 207);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    bIo[0] = (byte) (bIo[0] | 16);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN3) {
                    bIo[0] = (byte) (bIo[0] | 32);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_DMIX) {
                    bIo[0] = (byte) (bIo[0] | 48);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, bIo[0]);
                break;
            // Bits 7-6 of ROUTE_SEL3: IN2 gives 01, IN3 10, anything else 00.
            case DSPMOUDLE_SL_XCOVER:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 63);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN2) {
                    bIo[0] = (byte) (bIo[0] | 64);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN3) {
                    bIo[0] = (byte) (bIo[0] | 128);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, bIo[0]);
                break;
            // Bits 1-0 of OUT_SEL1: RLRR gives 01, SLSR 10, anything else 00.
            case DSPMOUDLE_DOUT1_F:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 252);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_RLRR) {
                    bIo[0] = (byte) (bIo[0] | 1);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SLSR) {
                    bIo[0] = (byte) (bIo[0] | 2);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, bIo[0]);
                break;
            // Bits 3-2 of OUT_SEL1: SLSR gives 01 (value 4), SLSL 10 (value 8), anything else 00.
            case DSPMOUDLE_DOUT1_R:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 243);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SLSR) {
                    bIo[0] = (byte) (bIo[0] | 4);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SLSL) {
                    bIo[0] = (byte) (bIo[0] | 8);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, bIo[0]);
                break;
            // Bits 5-4 of OUT_SEL1: RLRR gives 01 (16), SLSL 11 (48), anything else 00; this case
            // never writes code 10.
            case DSPMOUDLE_DOUT1_S:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 207);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_RLRR) {
                    bIo[0] = (byte) (bIo[0] | 16);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SLSL) {
                    bIo[0] = (byte) (bIo[0] | 48);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL1_ADD.value, bIo[0]);
                break;
            // Bits 1-0 of OUT_SEL2: LOUDNESS gives 1, TIMEALIG 2, DSPIN 3, anything else 0.
            case DSPMOUDLE_DOUT2:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL2_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 252);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_LOUDNESS) {
                    bIo[0] = (byte) (bIo[0] | 1);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_TIMEALIG) {
                    bIo[0] = (byte) (bIo[0] | 2);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_DSPIN) {
                    bIo[0] = (byte) (bIo[0] | 3);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL2_ADD.value, bIo[0]);
                break;
            // Bits 5-4 of OUT_SEL2: IN3 gives 01, SLSL 10, anything else 00; the DOUT2 field in
            // bits 1-0 stays.
            case DSPMOUDLE_DOUT3:
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL2_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 207);
                if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_IN3) {
                    bIo[0] = (byte) (bIo[0] | 16);
                } else if (inCh == drv_bu32107_h.DSP_CH_TYPE.DSPCH_SLSL) {
                    bIo[0] = (byte) (bIo[0] | 32);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_OUT_SEL2_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Builds the whole front filter byte without reading: frequency ordinal in bits 0-4, order bit
     * 5, phase bit 6, coefficient select bit 7. E.g. ordinals 3, 1, 0, 1 give 3 | 32 | 0 | 128 =
     * 163. Nothing masks the ordinals, so one wider than its field runs into the next.
     */
    boolean Drv_FrontHPFSet(drv_bu32107_h.HPF_FRQ_TYPE Frequency, drv_bu32107_h.HPF_ORDER_TYPE Order, drv_bu32107_h.HPF_PHASE_TYPE Phase, drv_bu32107_h.DIRECT_COEF_TYPE CoefSel) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FRONT_FILTER_ADD.value, Frequency.ordinal() | (Order.ordinal() << 5) | (Phase.ordinal() << 6) | (CoefSel.ordinal() << 7));
        return true;
    }

    /**
     * Same layout as the front filter without a coefficient select, so bit 7 is always written as
     * 0.
     */
    boolean Drv_RearHPFSet(drv_bu32107_h.HPF_FRQ_TYPE Frequency, drv_bu32107_h.HPF_ORDER_TYPE Order, drv_bu32107_h.HPF_PHASE_TYPE Phase) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_REAR_FILTER_ADD.value, Frequency.ordinal() | (Order.ordinal() << 5) | (Phase.ordinal() << 6));
        return true;
    }

    /**
     * Gain ordinal in bits 0-3, frequency ordinal from bit 4, and bit 7 forced to 1 on every
     * write; e.g. gain 5 with frequency 2 sends 5 | 32 | 128 = 165.
     */
    boolean Drv_FrontP2BassSet(drv_bu32107_h.P2BASS_GAIN_TYPE Gain, drv_bu32107_h.P2BASS_FRQ_TYPE Frequency) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_P2BASS_F_GAIN_ADD.value, Gain.ordinal() | (Frequency.ordinal() << 4) | 128);
        return true;
    }

    /**
     * Same encoding as Drv_FrontP2BassSet, sent to the rear gain register.
     */
    boolean Drv_RearP2BassSet(drv_bu32107_h.P2BASS_GAIN_TYPE Gain, drv_bu32107_h.P2BASS_FRQ_TYPE Frequency) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_P2BASS_R_GAIN_ADD.value, Gain.ordinal() | (Frequency.ordinal() << 4) | 128);
        return true;
    }

    /**
     * Writes the raw attenuation byte to the chosen channel's register; the value is not scaled,
     * so the caller supplies the register code.
     */
    boolean Drv_DvolAttSet(drv_bu32107_h.DIR_6CH_TYPE Chanel, int Attenuation) {
        switch (Chanel) {
            case CH_FL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_FL_ADD.value, Attenuation);
                break;
            case CH_FR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_FR_ADD.value, Attenuation);
                break;
            case CH_RL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_RL_ADD.value, Attenuation);
                break;
            case CH_RR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_RR_ADD.value, Attenuation);
                break;
            case CH_SL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_SL_ADD.value, Attenuation);
                break;
            case CH_SR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_SR_ADD.value, Attenuation);
                break;
        }
        return true;
    }

    /**
     * Sends Attenuation as a four-byte page starting at the FL register, then writes the same
     * value on its own to the SR register.
     */
    boolean Drv_DvolAttSetAll(int Attenuation) {
        int[] attenuation = new int[6];
        for (int i = 0; i < 6; i++) {
            attenuation[i] = Attenuation;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_DVOL_ATT_FL_ADD.value, 4, attenuation);
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_ATT_SR_ADD.value, attenuation[5]);
        return true;
    }

    /**
     * Writes the raw boost byte to the chosen channel's boost register, one register per call.
     */
    boolean Drv_DvolBoostSet(drv_bu32107_h.DIR_6CH_TYPE Chanel, int BoostVol) {
        switch (Chanel) {
            case CH_FL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_FL_ADD.value, BoostVol);
                break;
            case CH_FR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_FR_ADD.value, BoostVol);
                break;
            case CH_RL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_RL_ADD.value, BoostVol);
                break;
            case CH_RR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_RR_ADD.value, BoostVol);
                break;
            case CH_SL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_SL_ADD.value, BoostVol);
                break;
            case CH_SR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_SR_ADD.value, BoostVol);
                break;
        }
        return true;
    }

    /**
     * Sends BoostVol as a four-byte page starting at the FL boost register, then writes the same
     * value on its own to the SR boost register.
     */
    boolean Drv_DvolBoostSetAll(int BoostVol) {
        int[] boosts = new int[6];
        for (int i = 0; i < 6; i++) {
            boosts[i] = BoostVol;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_DVOL_BOOST_FL_ADD.value, 4, boosts);
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_BOOST_SR_ADD.value, boosts[5]);
        return true;
    }

    boolean Drv_DvolOutput2Set(int Gain) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DVOL_OUTPUT2_ADD.value, Gain);
        return true;
    }

    /**
     * Writes the raw volume byte to the chosen channel's fader register; unlike the table load in
     * Drv_BU32107_Init, each call changes one register.
     */
    boolean Drv_FaderVol(drv_bu32107_h.DIR_6CH_TYPE Chanel, int Volume) {
        switch (Chanel) {
            case CH_FL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_FL_ADD.value, Volume);
                break;
            case CH_FR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_FR_ADD.value, Volume);
                break;
            case CH_RL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_RL_ADD.value, Volume);
                break;
            case CH_RR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_RR_ADD.value, Volume);
                break;
            case CH_SL:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_SL_ADD.value, Volume);
                break;
            case CH_SR:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_FADER_VOL_SR_ADD.value, Volume);
                break;
        }
        return true;
    }

    /**
     * Frequency ordinal in the low bits and coefficient select in bit 7; the register is not read
     * first, so any bits between them are written as 0.
     */
    boolean Drv_SubHPFSet(drv_bu32107_h.SUB_HPF_FRQ_TYPE Frequency, drv_bu32107_h.DIRECT_COEF_TYPE CoefSel) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_SUB_HPF_ADD.value, Frequency.ordinal() | (CoefSel.ordinal() << 7));
        return true;
    }

    /**
     * Frequency ordinal in bits 0-3, order bits 4-5, phase bit 6, coefficient select bit 7, sent
     * as one byte without reading the register; e.g. ordinals 2, 1, 1, 0 give 2 | 16 | 64 = 82.
     */
    public boolean Drv_SubLPFSet(drv_bu32107_h.SUB_LPF_FRQ_TYPE Frequency, drv_bu32107_h.SUB_LPF_ORDER_TYPE Order, drv_bu32107_h.SUB_LPF_PHASE_TYPE Phase, drv_bu32107_h.DIRECT_COEF_TYPE CoefSel) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_SUB_LPF_ADD.value, Frequency.ordinal() | (Order.ordinal() << 4) | (Phase.ordinal() << 6) | (CoefSel.ordinal() << 7));
        return true;
    }

    /**
     * Works like Drv_AMixSwitch on the downmix switch register, bit 5 for FL down to bit 0 for SR,
     * but switching any channel on also sets bit 6. Switching a channel off clears only that
     * channel's bit and leaves bit 6 as read.
     */
    boolean Drv_DMixSwitch(drv_bu32107_h.DIR_6CH_TYPE Chanel, drv_bu32107_h.DERAIL_TYPE mode) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, 1, bIo);
        switch (Chanel) {
            case CH_FL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 5);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 5);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_FR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 4);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 4);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_RL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 3);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 3);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_RR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 2);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 2);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_SL:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 1);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 1);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
            case CH_SR:
                if (mode.IS_DERAIL) {
                    bIo[0] = SetBit(bIo[0], 0);
                    bIo[0] = (byte) (bIo[0] | 64);
                } else {
                    bIo[0] = ClrBit(bIo[0], 0);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_SWITCH_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Sends gain with bit 7 forced on, e.g. 12 goes out as 140.
     */
    boolean Drv_DMixPreGain(int gain) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DMIX_GAIN_ADD.value, gain | 128);
        return true;
    }

    /**
     * Bit 1 of ROUTE_SEL3 holds the downmix mode: set for DMIX_STEREO, cleared for any other mode.
     * The 253 mask keeps the routing fields that Drv_DspInputSel writes in the same register.
     */
    boolean Drv_DMixMode(drv_bu32107_h.DMIXING_MODE_TYPE mode) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, 1, bIo);
        bIo[0] = (byte) (bIo[0] & 253);
        if (mode == drv_bu32107_h.DMIXING_MODE_TYPE.DMIX_STEREO) {
            bIo[0] = (byte) (bIo[0] | 2);
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL3_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Writes the noise register whole: bit 0 is set only when mode is exactly DERAIL_TYPE.ON, and
     * bit 2 only for NOISE_WHITE, so white noise switched on sends 5.
     */
    boolean Drv_NoiseGen(drv_bu32107_h.NOISE_MODE_TYPE Type, drv_bu32107_h.DERAIL_TYPE mode) {
        int ModeData = mode == drv_bu32107_h.DERAIL_TYPE.ON ? 1 : 0;
        if (Type == drv_bu32107_h.NOISE_MODE_TYPE.NOISE_WHITE) {
            ModeData = ModeData | 4;
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_NOISE_SET_ADD.value, ModeData);
        return true;
    }

    /**
     * When drv_bu32107_h.IS_ANALOG_INTPUT_GAIN_ALIGN reports true for the requested gain, 36 is
     * sent in its place; otherwise the gain is written as given.
     */
    void Drv_SetAInputgain(int gain) {
        if (drv_bu32107_h.IS_ANALOG_INTPUT_GAIN_ALIGN(gain)) {
            gain = 36;
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_AINPUT_GAIN_ADD.value, gain);
    }

    /**
     * Merges the value fields of the two selections with OR into one byte and writes it without
     * reading the register, so the result is just their bitwise union.
     */
    boolean Drv_SetAChannel(drv_bu32107_h.Analog_Channel_TYPE ChA, drv_bu32107_h.Analog_Channel_TYPE ChB) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_ANALOG_INPUT_ADD.value, ChA.value | ChB.value);
        return true;
    }

    /**
     * Replaces bits 5-4 of the shared rear/sub select register with the selection ordinal.
     * Drv_SetRearSrc owns bits 1-0 of the same register, and each method reads first so it keeps
     * the other's field.
     */
    boolean Drv_SetSubSrc(drv_bu32107_h.SUB_SELECT_TYPE SubSl) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_REAR_SUB_SEL_ADD.value, 1, bIo);
        bIo[0] = (byte) (bIo[0] & 207);
        bIo[0] = (byte) (bIo[0] | (SubSl.ordinal() << 4));
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_REAR_SUB_SEL_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Replaces bits 1-0 with the rear selection ordinal, e.g. ordinal 2 turns 0x13 into 0x10 and
     * then 0x12.
     */
    boolean Drv_SetRearSrc(drv_bu32107_h.REAR_SELECT_TYPE Rearsl) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_REAR_SUB_SEL_ADD.value, 1, bIo);
        bIo[0] = (byte) (bIo[0] & 252);
        bIo[0] = (byte) (bIo[0] | Rearsl.ordinal());
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_REAR_SUB_SEL_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Filter A's select goes to bit 6 and filter B's to bit 7; bits 0-5 are written as 0.
     */
    boolean Drv_IIRCoefSet(drv_bu32107_h.DIRECT_COEF_TYPE FltA, drv_bu32107_h.DIRECT_COEF_TYPE FltB) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_IIR_COEF_ADD.value, (FltA.ordinal() << 6) | (FltB.ordinal() << 7));
        return true;
    }

    /**
     * Sends a 21-byte page from the IIR coefficient select register: the channel ordinal first,
     * then the first 20 entries of buffer, each cut to eight bits. buffer needs at least 20
     * entries or the copy throws ArrayIndexOutOfBoundsException; further entries are not sent.
     */
    boolean Drv_IIRCoefDataSet(drv_bu32107_h.IIR_COEF_CH_TYPE coef_ch, int[] buffer) {
        int[] data = new int[21];
        data[0] = coef_ch.ordinal();
        int i = 0;
        while (i < 20) {
            data[i + 1] = buffer[i];
            i++;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_IIR_COEF_SEL_ADD.value, 21, data);
        return true;
    }

    /**
     * Same 21-byte frame as Drv_IIRCoefDataSet, led by the sub channel ordinal and sent from the
     * sub coefficient select register.
     */
    boolean Drv_SUBCoefDataSet(drv_bu32107_h.SUB_COEF_CH_TYPE sub_ch, int[] buffer) {
        int[] data = new int[21];
        data[0] = sub_ch.ordinal();
        int i = 0;
        while (i < 20) {
            data[i + 1] = buffer[i];
            i++;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_SUB_COEF_SEL_ADD.value, 21, data);
        return true;
    }

    /**
     * Same 21-byte frame, but the lead byte packs the band ordinal into bits 0-3 and the channel
     * ordinal from bit 4, e.g. band 13 on channel 1 gives 13 | 16 = 29.
     */
    boolean Drv_EQCoefDataSet(drv_bu32107_h.EQ_16BAND_FRQ_TYPE EQBand, drv_bu32107_h.EQ_TONE_CH_TYPE EQCh, int[] buffer) {
        int[] data = new int[21];
        data[0] = EQBand.ordinal() | (EQCh.ordinal() << 4);
        int i = 0;
        while (i < 20) {
            data[i + 1] = buffer[i];
            i++;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_EQ_COEF_SEL_ADD.value, 21, data);
        return true;
    }

    /**
     * Shorter 16-byte frame: the channel ordinal followed by the first 15 entries of buffer, which
     * must hold at least 15.
     */
    boolean Drv_LHPFCoefDataSet(drv_bu32107_h.LHPF_COEF_CH_TYPE LHCh, int[] buffer) {
        int[] data = new int[16];
        data[0] = LHCh.ordinal();
        int i = 0;
        while (i < 15) {
            data[i + 1] = buffer[i];
            i++;
        }
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_LHPF_COEF_SEL_ADD.value, 16, data);
        return true;
    }

    /**
     * Writes one front EQ band byte after reading the EQ mode register. With bit 7 of that
     * register clear, any band whose ordinal comes after EQ_16BAND_FEQ_12_5KHZ returns false and
     * nothing is written. Drv_EQToneFrontGain works only while bit 7 is clear and writes the
     * BAND14-16 registers, which this switch uses for the 20 Hz, 31.5 Hz and 20 kHz bands.
     */
    boolean Drv_EQBandFrontGain(drv_bu32107_h.EQ_16BAND_FRQ_TYPE EQBand, int EQGain, drv_bu32107_h.EQ_GAIN_BOOSTCUT_TYPE EQCutBoost, drv_bu32107_h.EQ_GAIN_Q_TYPE EQCut_Q, drv_bu32107_h.EQ_CH_SEL_TYPE EQCh_Sel, drv_bu32107_h.DIRECT_COEF_TYPE EQCoefSel) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_EQ_MODE_ADD.value, 1, bIo);
        if ((bIo[0] & 128) == 0 && EQBand.ordinal() > drv_bu32107_h.EQ_16BAND_FRQ_TYPE.EQ_16BAND_FEQ_12_5KHZ.ordinal()) {
            return false;
        }
        // Layout: gain bits 0-3, boost/cut bit 4, Q bit 5, channel select bit 6, coefficient
        // select bit 7. EQGain is OR-ed in raw, so a value above 15 reaches the boost/cut bit;
        // e.g. gain 6, boost 1, Q 0, channel 1, coef 0 gives 6 | 16 | 64 = 86.
        bIo[0] = (byte) (EQGain | (EQCutBoost.ordinal() << 4) | (EQCut_Q.ordinal() << 5) | (EQCh_Sel.ordinal() << 6) | (EQCoefSel.ordinal() << 7));
        switch (EQBand) {
            case EQ_16BAND_FEQ_50HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND1_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_80HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND2_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_125HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND3_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_200HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND4_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_315HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND5_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_500HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND6_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_800HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND7_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_1_25KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND8_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_2KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND9_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_3_15KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND10_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_5KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND11_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_8KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND12_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_12_5KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND13_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_20HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND14_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_31_5HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND15_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_20KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND16_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Rear counterpart with the same mode check and band-to-register mapping; the gain comes from
     * an enum ordinal, and bits 6-7 are always 0 because the rear byte carries no channel or
     * coefficient select.
     */
    boolean Drv_EQBandRearGain(drv_bu32107_h.EQ_16BAND_FRQ_TYPE EQBand, drv_bu32107_h.EQ_16BAND_GAIN_TYPE EQGain, drv_bu32107_h.EQ_GAIN_BOOSTCUT_TYPE EQCutBoost, drv_bu32107_h.EQ_GAIN_Q_TYPE EQCut_Q) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_EQ_MODE_ADD.value, 1, bIo);
        if ((bIo[0] & 128) == 0 && EQBand.ordinal() > drv_bu32107_h.EQ_16BAND_FRQ_TYPE.EQ_16BAND_FEQ_12_5KHZ.ordinal()) {
            return false;
        }
        bIo[0] = (byte) (EQGain.ordinal() | (EQCutBoost.ordinal() << 4) | (EQCut_Q.ordinal() << 5));
        switch (EQBand) {
            case EQ_16BAND_FEQ_50HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND1_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_80HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND2_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_125HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND3_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_200HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND4_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_315HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND5_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_500HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND6_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_800HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND7_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_1_25KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND8_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_2KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND9_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_3_15KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND10_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_5KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND11_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_8KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND12_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_12_5KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND13_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_20HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND14_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_31_5HZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND15_ADD.value, bIo[0]);
                break;
            case EQ_16BAND_FEQ_20KHZ:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND16_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Writes the EQ mode register whole: bit 7 set when EQMode's ordinal is 1, front scaler
     * ordinal from bit 4, rear scaler ordinal in the low bits. E.g. ordinal 1, FGain 2, RGain 3
     * gives 128 | 32 | 3 = 163. Setting bit 7 lets the band setters reach bands after 12.5 kHz and
     * makes both tone setters return false.
     */
    public boolean Drv_EQModeScaler(drv_bu32107_h.EQ_BAND_MODE_TYPE EQMode, drv_bu32107_h.SCALER_GAIN_TYPE FGain, drv_bu32107_h.SCALER_GAIN_TYPE RGain) {
        int mode;
        if (EQMode.ordinal() == 1) {
            mode = 128;
        } else {
            mode = 0;
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_MODE_ADD.value, mode | (FGain.ordinal() << 4) | RGain.ordinal());
        return true;
    }

    /**
     * Returns false without writing when bit 7 of the EQ mode register is set. Otherwise builds
     * the frequency's value field shifted to bit 4, gain ordinal in bits 0-2, boost/cut in bit 3,
     * channel select bit 6 and coefficient select bit 7, and writes it to front band register 14,
     * 15 or 16 for bass, middle or treble. The frequency uses the enum's value field, not its
     * ordinal.
     */
    public boolean Drv_EQToneFrontGain(drv_bu32107_h.EQ_TONE_TYPE EQTone, drv_bu32107_h.EQ_TONE_FRQ_TYPE EQFrq, drv_bu32107_h.EQ_TONE_GAIN_TYPE EQTGain, drv_bu32107_h.EQ_GAIN_BOOSTCUT_TYPE TBoost, drv_bu32107_h.EQ_CH_SEL_TYPE EQCh_Sel, drv_bu32107_h.DIRECT_COEF_TYPE EQCoefSel) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_EQ_MODE_ADD.value, 1, bIo);
        if ((bIo[0] & 128) != 0) {
            return false;
        }
        bIo[0] = (byte) ((EQFrq.value << 4) | EQTGain.ordinal() | (TBoost.ordinal() << 3) | (EQCh_Sel.ordinal() << 6) | (EQCoefSel.ordinal() << 7));
        switch (EQTone) {
            case EQ_TONE_BASS:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND14_ADD.value, bIo[0]);
                break;
            case EQ_TONE_MIDDLE:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND15_ADD.value, bIo[0]);
                break;
            case EQ_TONE_TREBLE:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_FRONT_BAND16_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Rear version with the same bit-7 check and the same layout minus bits 6 and 7, written to
     * rear band registers 14 to 16.
     */
    boolean Drv_EQToneRearGain(drv_bu32107_h.EQ_TONE_TYPE EQTone, drv_bu32107_h.EQ_TONE_FRQ_TYPE EQFrq, drv_bu32107_h.EQ_TONE_GAIN_TYPE EQTGain, drv_bu32107_h.EQ_GAIN_BOOSTCUT_TYPE TBoost) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_EQ_MODE_ADD.value, 1, bIo);
        if ((bIo[0] & 128) != 0) {
            return false;
        }
        bIo[0] = (byte) ((EQFrq.value << 4) | EQTGain.ordinal() | (TBoost.ordinal() << 3));
        switch (EQTone) {
            case EQ_TONE_BASS:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND14_ADD.value, bIo[0]);
                break;
            case EQ_TONE_MIDDLE:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND15_ADD.value, bIo[0]);
                break;
            case EQ_TONE_TREBLE:
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_EQ_REAR_BAND16_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Gain ordinal in bits 0-3, high boost ordinal from bit 4, and bit 7 set on every write.
     */
    boolean Drv_LoudnessGain(drv_bu32107_h.LOUDNESS_GAIN_TYPE LoudnessGain, drv_bu32107_h.LOUDNESS_HIBOOST_TYPE HiBoost) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_LOUDESS_GAIN_ADD.value, LoudnessGain.ordinal() | (HiBoost.ordinal() << 4) | 128);
        return true;
    }

    /**
     * LPF ordinal in bits 0-3, HPF ordinal from bit 4, coefficient select in bit 7; written
     * without reading first.
     */
    boolean Drv_LoudnessFilterSet(drv_bu32107_h.LOUDNESS_LPF_FEQ_TYPE LPF, drv_bu32107_h.LOUDNESS_HPF_FEQ_TYPE HPF, drv_bu32107_h.DIRECT_COEF_TYPE CoefSel) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_LOUDESS_FILTER_ADD.value, LPF.ordinal() | (HPF.ordinal() << 4) | (CoefSel.ordinal() << 7));
        return true;
    }

    /**
     * Sends the first four entries of buffer as a page from the first loudness coefficient
     * register; buffer needs at least four.
     */
    boolean Drv_LoudnessCoefDataSet(int[] buffer) {
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_LOUDNESS_COEF1_ADD.value, 4, buffer);
        return true;
    }

    /**
     * Frequency ordinal in bits 0-2, wave ordinal in bit 3, MixEnable from bit 4 as a raw int, ALC
     * mode in bit 7. MixEnable is not masked, so only 0 or 1 keeps it within bit 4.
     */
    boolean Drv_BeepModeSet(drv_bu32107_h.BEEP_FRQ_TYPE BeepFrq, drv_bu32107_h.BEEP_WAVE_TYPE Beep_Wave, int MixEnable, drv_bu32107_h.BEEP_MODE_TYPE ALC_Mod) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_BEEP_MODE_ADD.value, BeepFrq.ordinal() | (Beep_Wave.ordinal() << 3) | (MixEnable << 4) | (ALC_Mod.ordinal() << 7));
        return true;
    }

    boolean Drv_BeepLevelSet(int Level_Data) {
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_BEEP_LEVEL_ADD.value, Level_Data);
        return true;
    }

    /**
     * Builds the beep coefficient byte without reading: enable in bit 0 from BeepEnable.IS_DERAIL,
     * fade-in bit 2, fade-out bit 3, R, L and S coefficient selects in bits 4, 5 and 6; bits 1 and
     * 7 are written as 0. E.g. enabled with every ordinal 1 gives 125.
     */
    boolean Drv_BeepCoefSet(drv_bu32107_h.DERAIL_TYPE BeepEnable, drv_bu32107_h.BEEP_FADER_TIME_TYPE FadeInTime, drv_bu32107_h.BEEP_FADER_TIME_TYPE FadeOutTime, drv_bu32107_h.DIRECT_COEF_TYPE R_coefSel, drv_bu32107_h.DIRECT_COEF_TYPE L_coefSel, drv_bu32107_h.DIRECT_COEF_TYPE S_coefSel) {
        byte[] bIo = new byte[1];
        bIo[0] = (byte) ((FadeInTime.ordinal() << 2) | (FadeOutTime.ordinal() << 3) | (R_coefSel.ordinal() << 4) | (L_coefSel.ordinal() << 5) | (S_coefSel.ordinal() << 6));
        if (BeepEnable.IS_DERAIL) {
            bIo[0] = (byte) (bIo[0] | 1);
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_BEEP_COEF_ADD.value, bIo[0]);
        return true;
    }

    /**
     * ON time ordinal in the low nibble and OFF time ordinal in the high nibble, e.g. 3 and 2 give
     * 3 | 32 = 35.
     */
    boolean Drv_BeepTimeSet(drv_bu32107_h.BEEP_TIME_TYPE ONTime, drv_bu32107_h.BEEP_TIME_TYPE OFFTime) {
        byte[] bIo = {(byte) (ONTime.ordinal() | (OFFTime.ordinal() << 4))};
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_BEEP_TIME_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Sends the first twelve entries of buffer as a page from the B1 coefficient register; buffer
     * needs at least twelve.
     */
    boolean Drv_BeepCoefDataSet(int[] buffer) {
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_BEEP_SW_COEF_B1_ADD.value, 12, buffer);
        return true;
    }

    /**
     * Splits Time into a high byte then a low byte and writes both as a page from the channel's _H
     * register, so the high byte goes to that register; e.g. 300 sends {1, 44}. Bits above 16 are
     * dropped by the 65280 mask, and a channel type not listed writes nothing.
     */
    boolean Drv_TimeAligTime(drv_bu32107_h.TIMEALIG_CH_TYPE ChType, int Time) {
        int[] data = {(65280 & Time) >> 8, Time & 255};
        switch (ChType) {
            case TA_CH_FL:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_FL_H_ADD.value, 2, data);
                break;
            case TA_CH_FR:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_FR_H_ADD.value, 2, data);
                break;
            case TA_CH_RL:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_RL_H_ADD.value, 2, data);
                break;
            case TA_CH_RR:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_RR_H_ADD.value, 2, data);
                break;
            case TA_CH_S:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_S_H_ADD.value, 2, data);
                break;
            case TA_CH_RL2:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_RL2_H_ADD.value, 2, data);
                break;
            case TA_CH_RR2:
                BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_TIMEALIG_TIME_RR2_H_ADD.value, 2, data);
                break;
        }
        return true;
    }

    /**
     * Bit 3 of ROUTE_SEL1: set for TA_4CHIN, cleared for any other mode; the 247 mask keeps the
     * input-select bits 4-7 that Drv_DspInputSel writes.
     */
    boolean Drv_TimeAligMode(drv_bu32107_h.TIMEALIG_MODE_TYPE mode) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, 1, bIo);
        bIo[0] = (byte) (bIo[0] & 247);
        if (mode == drv_bu32107_h.TIMEALIG_MODE_TYPE.TA_4CHIN) {
            bIo[0] = (byte) (bIo[0] | 8);
        }
        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DSP_ROUTE_SEL1_ADD.value, bIo[0]);
        return true;
    }

    /**
     * Switches one DC-cut HPF bit chosen by the type's ordinal: 0 to 3 map to bits 0 to 3, and 4
     * maps to bit 7; no case touches bits 4-6. The bit is set when mode.IS_DERAIL is true; an
     * ordinal above 4 reads the register and writes nothing.
     */
    boolean Drv_DCCutHPFSet(drv_bu32107_h.DC_CUT_HPF_TYPE Type, drv_bu32107_h.DERAIL_TYPE mode) {
        byte[] bIo = new byte[1];
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, 1, bIo);
        switch (Type.ordinal()) {
            case 0:
                bIo[0] = (byte) (bIo[0] & 254);
                if (mode.IS_DERAIL) {
                    bIo[0] = (byte) (bIo[0] | 1);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, bIo[0]);
                break;
            case 1:
                bIo[0] = (byte) (bIo[0] & 253);
                if (mode.IS_DERAIL) {
                    bIo[0] = (byte) (bIo[0] | 2);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, bIo[0]);
                break;
            case 2:
                bIo[0] = (byte) (bIo[0] & 251);
                if (mode.IS_DERAIL) {
                    bIo[0] = (byte) (bIo[0] | 4);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, bIo[0]);
                break;
            case 3:
                bIo[0] = (byte) (bIo[0] & 247);
                if (mode.IS_DERAIL) {
                    bIo[0] = (byte) (bIo[0] | 8);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, bIo[0]);
                break;
            case 4:
                // Byte.MAX_VALUE, 127, clears only bit 7 before it is set again for an enabled
                // mode.
                bIo[0] = (byte) (bIo[0] & Byte.MAX_VALUE);
                if (mode.IS_DERAIL) {
                    bIo[0] = (byte) (bIo[0] | 128);
                }
                BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DC_CUT_HPF_SET_ADD.value, bIo[0]);
                break;
        }
        return true;
    }

    /**
     * Configures a digital I/O path. DIO_CH2 writes a fixed code to the DEXIO select register
     * without reading it: none 0, C1 1, B1 2, C2 3. DIO_CH1 and DIO_CH3 read the output register
     * when Direct is 1 and the input register for any other Direct, then rewrite the low nibble
     * for CH1 or the high nibble for CH3 with a per-selection code, keeping the other nibble. A
     * selection missing from the matching table writes nothing.
     */
    boolean Drv_DIOSel(drv_bu32107_h.DIO_CH_TYPE DEX_IO_Type, int Direct, drv_bu32107_h.DIGITAL_CH_TYPE Select) {
        byte[] bIo = new byte[1];
        if (DEX_IO_Type == drv_bu32107_h.DIO_CH_TYPE.DIO_CH2) {
            switch (Select) {
                case DCH_NONE_MAX:
                    BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DEXIO_SEL_ADD.value, 0);
                    break;
                case DCH_B1:
                    BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DEXIO_SEL_ADD.value, 2);
                    break;
                case DCH_C1:
                    BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DEXIO_SEL_ADD.value, 1);
                    break;
                case DCH_C2:
                    BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DEXIO_SEL_ADD.value, 3);
                    break;
            }
        } else if (DEX_IO_Type == drv_bu32107_h.DIO_CH_TYPE.DIO_CH1) {
            // Output codes for CH1's low nibble: none 0, A1 1, B1 2, C1 3, D1 4, B2 5, C2 6, C3 7;
            // they differ from the input codes below, so the two tables must be edited separately.
            if (Direct == 1) {
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 240);
                switch (Select) {
                    case DCH_NONE_MAX:
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_A1:
                        bIo[0] = (byte) (bIo[0] | 1);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B1:
                        bIo[0] = (byte) (bIo[0] | 2);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B2:
                        bIo[0] = (byte) (bIo[0] | 5);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C1:
                        bIo[0] = (byte) (bIo[0] | 3);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C2:
                        bIo[0] = (byte) (bIo[0] | 6);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C3:
                        bIo[0] = (byte) (bIo[0] | 7);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_D1:
                        bIo[0] = (byte) (bIo[0] | 4);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                }
            } else {
                // Input codes for CH1's low nibble: none 0, A1 1, B1 2, B2 3, B3 4, B4 5, C1 6, C2
                // 7, D1 8.
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 240);
                switch (Select) {
                    case DCH_NONE_MAX:
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_A1:
                        bIo[0] = (byte) (bIo[0] | 1);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B1:
                        bIo[0] = (byte) (bIo[0] | 2);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B2:
                        bIo[0] = (byte) (bIo[0] | 3);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B3:
                        bIo[0] = (byte) (bIo[0] | 4);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B4:
                        bIo[0] = (byte) (bIo[0] | 5);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C1:
                        bIo[0] = (byte) (bIo[0] | 6);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C2:
                        bIo[0] = (byte) (bIo[0] | 7);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_D1:
                        bIo[0] = (byte) (bIo[0] | 8);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                }
            }
        } else if (DEX_IO_Type == drv_bu32107_h.DIO_CH_TYPE.DIO_CH3) {
            // CH3 output uses the high nibble with codes A1 1, B1 2, C1 3, D1 4 shifted left by
            // four, e.g. C1 ORs in 48; other selections write nothing.
            if (Direct == 1) {
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 15);
                switch (Select) {
                    case DCH_NONE_MAX:
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_A1:
                        bIo[0] = (byte) (bIo[0] | 16);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B1:
                        bIo[0] = (byte) (bIo[0] | 32);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C1:
                        bIo[0] = (byte) (bIo[0] | 48);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_D1:
                        bIo[0] = (byte) (bIo[0] | 64);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_OUTPUT_ADD.value, bIo[0]);
                        break;
                }
            } else {
                // CH3 input uses CH1's input codes shifted into the high nibble, so D1's code 8
                // sets bit 7 (128).
                BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, 1, bIo);
                bIo[0] = (byte) (bIo[0] & 15);
                switch (Select) {
                    case DCH_NONE_MAX:
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_A1:
                        bIo[0] = (byte) (bIo[0] | 16);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B1:
                        bIo[0] = (byte) (bIo[0] | 32);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B2:
                        bIo[0] = (byte) (bIo[0] | 48);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B3:
                        bIo[0] = (byte) (bIo[0] | 64);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_B4:
                        bIo[0] = (byte) (bIo[0] | 80);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C1:
                        bIo[0] = (byte) (bIo[0] | 96);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_C2:
                        bIo[0] = (byte) (bIo[0] | 112);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                    case DCH_D1:
                        bIo[0] = (byte) (bIo[0] | 128);
                        BU32107_WriteI2C_Byte(drv_bu32107_h.BU.BU_DIO_INPUT_ADD.value, bIo[0]);
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Writes two consecutive registers from the mode register: first the Q ordinal in the low bits
     * with bit 2 forced on, the input ordinal from bit 4 and the mode ordinal from bit 6; then the
     * gain ordinal alone. E.g. Q 1, input 2, mode 1 gives 1 | 4 | 32 | 64 = 101.
     */
    boolean Drv_SpecAnaConfig(drv_bu32107_h.SPECANA_BPF_Q_TYPE BpfQ, drv_bu32107_h.SPECANA_INPUT_TYPE Channel, drv_bu32107_h.SPECANA_MODE_TYPE Mode, drv_bu32107_h.SPECANA_GAIN_TYPE Gain) {
        BU32107_WriteI2C_Page(drv_bu32107_h.BU.BU_SPECANA_MODE_ADD.value, 2, new int[]{BpfQ.ordinal() | (Channel.ordinal() << 4) | (Mode.ordinal() << 6) | 4, Gain.ordinal()});
        return true;
    }

    /**
     * Fills buffer from the first band register upward; the read length follows buffer.length, so
     * the caller's buffer size decides how many band bytes come back.
     */
    void Drv_SpecAnaRead(byte[] buffer) {
        BU32107_ReadI2C_Byte(drv_bu32107_h.BU.BU_SPECANA_BAND1_H_ADD.value, 32, buffer);
    }
}
