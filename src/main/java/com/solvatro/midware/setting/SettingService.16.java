package com.solvatro.midware.setting;
import android.os.RemoteException;
import android.util.SparseIntArray;
import com.solvatro.midware.audio.AudioSourceManager;
import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midwareproxy.binder.service.ISettingInterface;
import com.solvatro.midwareproxy.utils.DataHandleUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class SettingService {

    public static final String TAG = SettingService.class.getSimpleName();

    /**
     * Maps an EQ type key to the start of that type's field block in mEQTypes. SparseIntArray.get
     * returns 0 for an absent key, so a key without an entry writes at the start of the buffer.
     */
    public static final SparseIntArray EQTYPE_ADDR;

    /**
     * EQ buffer for hardware other than version 2. Byte 2 holds the current type key. The type
     * block starts at its EQTYPE_ADDR offset: +0 bass, +1 mid, +2 treble, +3 Q bits.
     */
    public byte[] mEQTypes;
    /**
     * EQ buffer used when EQ_HARDWARE_VERSION is 2. Byte 2 holds the type key. setEQLevelValue
     * only writes it when the length is 16.
     */
    public byte[] mEQTypes_3163;

    /**
     * Only the value 2 routes setEQType to mEQTypes_3163; any other value uses mEQTypes.
     */
    public int EQ_HARDWARE_VERSION;

    /**
     * Binder stub for the setting interface. Every setter returns quietly on a null buffer, a
     * failed lookup or an unchanged value, and catches every exception, so remote callers never
     * see a failure.
     */
    public final class SettingServiceImpl extends ISettingInterface.Stub {

        /**
         * The argument named value picks the band byte (3 + value), and enable is mapped through
         * SettingConstantsDef.EQ to the byte stored there. The EQ type 6 lookup only gates the
         * write and its result is not used. An index past the buffer end throws and is swallowed
         * by the catch.
         */
        @Override
        public void setEQTypeFreqLevelValue(int FreqLevel, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes_3163 == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBass --> enter");
                copeToUserTypeEQLevel(FreqLevel);
                if (SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6) == -1) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                if (position == -1) {
                    return;
                }
                // band levels start at offset 3
                mEQTypes_3163[3 + value] = (byte) position;
                AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets both fields of the bass byte and sends once. Nothing is sent when neither field
         * differs from the stored state.
         */
        @Override
        public void setEQBassAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassAndValue --> enter");

                copeToUserType(type);
                // Every field setter edits the block of EQ type value 6, whatever type was passed;
                // type only reaches copeToUserType. If 6 has no EQTYPE key, the method stops here
                // before anything changes.
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                boolean send = false;
                if (getEQBass(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    // low 5 bits
                    mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 5) + position);
                    send = true;
                }

                if (getEQBassValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    // Returning here skips the send. If the first field was already written above,
                    // that change stays only in mEQTypes until a later send.
                    if (position == -1) {
                        return;
                    }
                    // high 3 bits
                    mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the bass pair, but on the treble byte at block offset +2.
         */
        @Override
        public void setEQTrebleAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTrebleAndValue --> enter");

                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                boolean send = false;
                if (getEQTreble(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 5) + position);
                    send = true;
                }

                if (getEQTrebleValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same as the bass pair, but on the mid byte at block offset +1.
         */
        @Override
        public void setEQMidAndValue(int type, int enable, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidAndValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                boolean send = false;
                if (getEQMid(6) != enable) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, enable);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 5) + position);
                    send = true;
                }

                if (getEQMidValue(6) != value) {
                    int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                    if (position == -1) {
                        return;
                    }
                    mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 5, 3) << 5) + (position << 5));
                    send = true;
                }

                if (send) {
                    AudioSourceManager.getManager().setEQTypes(mEQTypes);
                    SettingService.this.requestEQType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends a fixed key command to the MCU instead of editing a buffer, then asks for the EQ
         * state again.
         */
        @Override
        public void setEQResetDefault() throws RemoteException {
            try {
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setMcuKeyControl(new byte[]{(byte) 0xA4, (byte) 0x02});
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQType(int type) throws RemoteException {
            // This logs before the null check, so the printed buffer may be null.
            SolvatroLog.e(TAG, "mEQTypes = " + mEQTypes + "  setEQType = " + type);
            // hardware version 2 keeps its EQ data in mEQTypes_3163
            if (EQ_HARDWARE_VERSION == 2) {
                try {
                    if (mEQTypes_3163 == null) {
                        return;
                    }
                    // A type equal to the current one is a no-op: no send and no request.
                    int nowType = getEQType();
                    if (type == nowType) {
                        return;
                    }
                    int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                    if (index == -1) {
                        return;
                    }
                    // The byte stored is the map key found for type, not type itself.
                    mEQTypes_3163[2] = (byte) index;
                    AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                    // This path re-requests through requestEQType3163. The other setters,
                    // setEQLevelValue included, use requestEQType.
                    SettingService.this.requestEQType3163();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (mEQTypes == null) {
                    return;
                }

                int nowType = getEQType();
                if (type == nowType) {
                    return;
                }

                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, type);
                if (index == -1) {
                    return;
                }
                mEQTypes[2] = (byte) index;

                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The position must be 0..3. A larger value shifted left 2 spills into the mid bits above.
         */
        @Override
        public void setEQMidQValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidQValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQMidQValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                // bits 2..3
                mEQTypes[EQTYPE_ADDR.get(index) + 3] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 2, 2) << 2) + (position << 2));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQBassQValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassQValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                if (getEQBassQValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                // bits 0..1
                mEQTypes[EQTYPE_ADDR.get(index) + 3] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 3], 0, 2) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQBassValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQBassValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                // 低音
                if (getEQBassValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index)] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index)], 5, 3) << 5) + (position << 5));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies levels[2..15] into the same bytes, so the type byte at 2 is overwritten too,
         * while bytes 0 and 1 are kept. levels needs at least 16 entries. A shorter array throws
         * inside the loop and leaves the buffer partly updated and unsent.
         */
        @Override
        public void setEQLevelValue(int[] levels) throws RemoteException {
            try {
                if (mEQTypes_3163 == null) {
                    return;
                }
                if (mEQTypes_3163.length != 16) {
                    return;
                }
                for (int i = 2; i < mEQTypes_3163.length; i++) {
                    mEQTypes_3163[i] = DataHandleUtils.IntToByte(levels[i]);
                }
                AudioSourceManager.getManager().setEQTypes(mEQTypes_3163);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Changes only the low field of the treble byte, mapping value through EQ rather than
         * EQVALUE.
         */
        @Override
        public void setEQTreble(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTreble --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQTreble(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 5) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQTrebleValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQTrebleValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }
                if (getEQTrebleValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 2] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 2], 5, 3) << 5) + (position << 5));
                // This setter sends through McuCmdManager.setAudio, not
                // AudioSourceManager.setEQTypes like the others.
                McuCmdManager.getInstance(McuCmdManager.McuCmd.class).setAudio(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQMid(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMid --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }

                if (getEQMid(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQ, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 5) + position);
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setEQMidValue(int type, int value) throws RemoteException {
            try {
                if (mEQTypes == null) {
                    return;
                }
                SolvatroLog.i(TAG, "setEQMidValue --> enter");
                copeToUserType(type);
                int index = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQTYPE, 6);
                if (index == -1) {
                    return;
                }
                if (getEQMidValue(6) == value) {
                    return;
                }
                int position = SettingConstantsDef.getKeyFromMapWithValue(SettingConstantsDef.EQVALUE, value);
                if (position == -1) {
                    return;
                }
                mEQTypes[EQTYPE_ADDR.get(index) + 1] = (byte) (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 0, 8) - (getIntFromByteWithBit(mEQTypes[EQTYPE_ADDR.get(index) + 1], 5, 3) << 5) + (position << 5));
                AudioSourceManager.getManager().setEQTypes(mEQTypes);
                SettingService.this.requestEQType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
