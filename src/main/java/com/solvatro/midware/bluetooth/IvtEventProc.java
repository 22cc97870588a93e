/*
 * Decodes single text event lines from a Bluetooth module into calls on one registered
 * IIvtSdkCallback. A caller registers the callback and then hands each received line to parse.
 * parse reads a leading header and slices the rest at fixed character offsets, at '|' separators
 * or up to the first carriage return, turning ASCII digits into numbers by subtracting 48. Nothing
 * is decoded while no callback is registered. The only other shared state is btKey, read once from
 * shared settings, which chooses between two pairs of ring callbacks. Many recognised headers are
 * consumed without a callback, and lines that match no branch are dropped.
 */
package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.util.Log;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Holds only static state and methods, so one decoder and one listener serve the whole process.
 */
public class IvtEventProc {
    private static final String TAG = "IvtEventProc";
    /**
     * The one listener that every decoded event goes to. Registering another replaces it, and
     * while it is null parse returns without logging or decoding anything.
     */
    private static IIvtSdkCallback mCallback;
    /**
     * Read once from shared settings when the class is initialised, so later changes to that
     * setting are not seen unless something assigns this public field. parse only compares it with
     * 9 and 11, in the IE branch.
     */
    public static int btKey = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());

    /**
     * Replaces any previously registered listener. There is no list, so only the last caller
     * receives events.
     */
    public static void registerCallback(IIvtSdkCallback callback) {
        mCallback = callback;
    }

    /**
     * Clears the listener whatever argument is passed. After this, parse ignores every event until
     * registerCallback is called again.
     */
    public static void unregisterCallback(IIvtSdkCallback callback) {
        mCallback = null;
    }

    // Events start with a two-letter code; most payloads end with '\r'
    public static void parse(String evt) {
        // Checked before anything else, so events that arrive before registration are neither
        // logged nor parsed. A null evt throws only once a callback exists.
        if (mCallback != null) {
            SolvatroLog.w(TAG, "[event] " + evt);
            // Anything shorter than the two-letter header is logged and dropped with no callback.
            if (evt.length() < 2) {
                SolvatroLog.e(TAG, "event < 2");
            } else {
                // This is the two-character header. The three- and four-character headers (KHA,
                // E2CC) and single-letter L events are examined only in the final fallback, after
                // every two-letter test has failed.
                String header = evt.substring(0, 2);
                // Scratch buffer shared by all branches: getChars copies one or two characters
                // into it. A digit becomes its value by subtracting 48, the code of '0', so '7'
                // (55) becomes 7.
                char[] temp = new char[2];
                int index;
                String playStatus;
                // GS events are recognised and consumed without any callback.
                if (header.equals("GS")) {
                } else {
                    int len;
                    String name;
                    String status;
                    String artist2;
                    int index1;
                    String path;
                    String createtime;
                    String title2;
                    if (header.equals("GF")) {
                        // GF layout: 12 characters at 2..13 (passed as path), one digit at 14,
                        // eight characters at 15..22, then text up to '\r'. 24 is the shortest
                        // length that reaches offset 23.
                        if (evt.length() < 24) {
                            SolvatroLog.e(TAG, "TOO SHORT");
                        } else {
                            path = evt.substring(2, 14);
                            evt.getChars(14, 15, temp, 0);
                            index = temp[0];
                            createtime = evt.substring(15, 23);
                            title2 = evt.substring(23, evt.indexOf('\r'));
                            // The argument order differs from the wire order: digit value, the
                            // 15..22 field, the text, then the 2..13 field. For 'GF' plus 12
                            // characters, '3', 8 characters and 'Name\r', the index is 51 - 48 = 3
                            // and title2 is 'Name'.
                            mCallback.onDiscovery(index - 48, createtime, title2, path);
                        }
                    } else if (header.equals("GU")) {
                        // GU needs 16 characters to cover the 12-character field, the digit at 14
                        // and offset 15. The tail runs from 15 to the first '\r', which gives an
                        // empty string when '\r' sits at 15.
                        if (evt.length() < 16) {
                            SolvatroLog.e(TAG, "TOO SHORT");
                            return;
                        }

                        path = evt.substring(2, 14);
                        evt.getChars(14, 15, temp, 0);
                        index = temp[0];
                        createtime = evt.substring(15, evt.indexOf('\r'));
                        mCallback.onRemoteDeviceChanged(index - 48, createtime, path);
                    } else if (header.equals("GE")) {
                        mCallback.onDiscoveryDone();
                    } else if (!header.equals("II") && !header.equals("IJ")) {
                        if (header.equals("IV")) {
                            // Passes the 12 characters after the header with no length check, so a
                            // shorter IV event throws.
                            mCallback.onConnecting(evt.substring(2, 14));
                        } else if (!header.equals("IZ")) {
                            if (header.equals("IA")) {
                                // IA and IB also pass the 12 characters after the header,
                                // unchecked like IV.
                                mCallback.onHfpDisconnected(evt.substring(2, 14));
                            } else if (header.equals("IB")) {
                                mCallback.onHfpConnected(evt.substring(2, 14));
                            } else if (header.equals("IC")) {
                                // IC, ID, IR, IN, IM, IO, IX, IY, MO, MY, MZ, MM and MN all pass
                                // the text between the header and the first '\r'. Without a '\r',
                                // indexOf returns -1 and substring throws.
                                mCallback.onCallSucceed(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("ID")) {
                                mCallback.onIncoming(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("IF")) {
                                // IF, MC and MD carry no payload; only the header is used.
                                mCallback.onHangUp();
                            } else if (header.equals("IR")) {
                                mCallback.onTalking(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("IN")) {
                                mCallback.onRemoteDeviceName(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("IM")) {
                                mCallback.onRemoteDeviceVendor(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("IO")) {
                                mCallback.onRemoteDeviceModel(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("MC")) {
                                mCallback.onHfpLocal();
                            } else if (header.equals("MD")) {
                                mCallback.onHfpRemote();
                            } else if (header.equals("MG")) {
                                evt.getChars(2, 3, temp, 0);
                                // Only the single character at offset 2 is read. A non-digit gives
                                // a value outside 0..9; for example 'A' (65) gives 17.
                                mCallback.onHfpStatus(temp[0] - 48);
                            } else if (header.equals("IE")) {
                                // btKey selects which pair of callbacks reports the two characters
                                // at 2..3. For 9 or 11, '01' means onRingStart and anything else
                                // onRingStop. Otherwise '01' means onPhoneRing and anything else
                                // onDeviceRing.
                                if (btKey != 9 && btKey != 11) {
                                    String name1 = evt.substring(2, 4);
                                    if (name1.equals("01")) {
                                        mCallback.onPhoneRing();
                                    } else {
                                        mCallback.onDeviceRing();
                                    }
                                } else {
                                    name = evt.substring(2, 4);
                                    if (name.equals("01")) {
                                        mCallback.onRingStart();
                                    } else {
                                        mCallback.onRingStop();
                                    }
                                }
                            } else if (header.equals("IX")) {
                                mCallback.onRemoteDeviceNetwork(evt.substring(2, evt.indexOf('\r')));
                            } else if (header.equals("IY")) {
                                mCallback.onRemoteDeviceStrength(evt.substring(2, evt.indexOf('\r')));
                            } else if (!header.equals("IW") && !header.equals("IU") && !header.equals("IP") && !header.equals("IQ")) {
                                if (!header.equals("IT")) {
                                    if (header.equals("MA")) {
                                        // MA and MB report stopped and playing without reading any
                                        // field.
                                        mCallback.onMusicStopped();
                                    } else if (header.equals("MB")) {
                                        mCallback.onMusicPlaying();
                                    } else if (header.equals("MO")) {
                                        mCallback.onA2dpConnected(evt.substring(2, evt.indexOf('\r')));
                                    } else if (header.equals("MY")) {
                                        mCallback.onA2dpDisconnected(evt.substring(2, evt.indexOf('\r')));
                                    } else if (!header.equals("MU")) {
                                        if (header.equals("ML")) {
                                            // ML carries a state digit at 2 and a 12-character
                                            // field at 3..14. States 0 and 1 report disconnection,
                                            // 3 connection, 4 playing and 5 pause. For 'ML4' plus
                                            // 12 characters, 52 - 48 = 4 leads to onMusicPlaying
                                            // with those 12 characters.
                                            evt.getChars(2, 3, temp, 0);
                                            index = temp[0] - 48;
                                            switch (index) {
                                                case 0:
                                                case 1:
                                                    mCallback.onA2dpDisconnected(evt.substring(3, 15));
                                                    break;
                                                case 2:
                                                // State 2 shares the default, so it returns with no
                                                // callback just like an unknown state.
                                                default:
                                                    return;
                                                case 3:
                                                    mCallback.onA2dpConnected(evt.substring(3, 15));
                                                    break;
                                                case 4:
                                                    mCallback.onMusicPlaying(evt.substring(3, 15));
                                                    break;
                                                // The last case needs no break because the switch
                                                // ends here and parse returns right after it.
                                                case 5:
                                                    mCallback.onMusicPause(evt.substring(3, 15));
                                            }
                                        } else if (header.equals("RA")) {
                                            // RA and RB report pause and play without a field. RC
                                            // and RF below are consumed silently.
                                            mCallback.onMusicPause();
                                        } else if (header.equals("RB")) {
                                            mCallback.onMusicPlaying();
                                        } else if (header.equals("RC")) {
                                        } else if (header.equals("RF")) {
                                        } else if (header.equals("RI")) {
                                            // Skips the first two '|'-separated fields and reads
                                            // the next three, the last ending at the first '\r'
                                            // after it. For 'RIa|b|T|A|P\r' the second '|' is at
                                            // 5, so len is 6, name is 'T', status 'A' and
                                            // playStatus 'P'.
                                            len = evt.indexOf('|', evt.indexOf('|', 0) + 1) + 1;
                                            index1 = evt.indexOf('|', len);
                                            name = evt.substring(len, index1);
                                            int j = index1 + 1;
                                            index1 = evt.indexOf('|', j);
                                            status = evt.substring(j, index1);
                                            playStatus = evt.substring(index1 + 1, evt.indexOf('\r', index1 + 1));
                                            mCallback.onMusicInfo(name, status, playStatus);
                                        } else if (header.equals("RL")) {
                                        } else if (header.equals("RN")) {
                                            // Same three-field read as RI, but only one leading
                                            // field is skipped. 'RNx|T|A|P\r' gives len 4, name
                                            // 'T', status 'A' and playStatus 'P'.
                                            len = evt.indexOf('|', 0) + 1;
                                            index1 = evt.indexOf('|', len);
                                            name = evt.substring(len, index1);
                                            int j = index1 + 1;
                                            index1 = evt.indexOf('|', j);
                                            status = evt.substring(j, index1);
                                            playStatus = evt.substring(index1 + 1, evt.indexOf('\r', index1 + 1));
                                            mCallback.onMusicInfo(name, status, playStatus);
                                        } else if (header.equals("RP")) {
                                            // Takes the text after the second '|' up to the first
                                            // '\r'. '00', '01' and '02' map to stopped, playing
                                            // and paused; any other value is ignored. For
                                            // 'RPa|b|01\r', len is 6, '\r' is at 8 and playStatus
                                            // is '01'.
                                            len = evt.indexOf('|', evt.indexOf('|', 0) + 1) + 1;
                                            index1 = evt.indexOf('\r');
                                            playStatus = evt.substring(len, index1);
                                            if (playStatus.equals("00")) {
                                                mCallback.onMusicStopped();
                                            } else if (playStatus.equals("01")) {
                                                mCallback.onMusicPlaying();
                                            } else if (playStatus.equals("02")) {
                                                mCallback.onMusicPause();
                                            }
                                        } else if (header.equals("MP")) {
                                        } else if (header.equals("MX")) {
                                            // MX layout: one character at 2, eight characters at
                                            // 3..10, twelve at 11..22, then text to '\r'. The
                                            // character at 2 is passed as is, not reduced by 48.
                                            // The callback receives the 3..10 field, the tail,
                                            // then the 11..22 field.
                                            evt.getChars(2, 3, temp, 0);
                                            name = evt.substring(3, 11);
                                            status = evt.substring(11, 23);
                                            artist2 = evt.substring(23, evt.indexOf('\r'));
                                            mCallback.onCurrentAndPairList(temp[0], name, artist2, status);
                                        } else if (header.equals("MF")) {
                                            // Reads two flag characters at 2 and 3 but passes them
                                            // in reverse, with the character at 3 first. For
                                            // 'MF10' the call is onAutoConnectAccept(false, true).
                                            // Only '1' counts as true.
                                            evt.getChars(2, 4, temp, 0);
                                            mCallback.onAutoConnectAccept(temp[1] == '1', temp[0] == '1');
                                        } else if (header.equals("MZ")) {
                                            mCallback.onLocalAddress(evt.substring(2, evt.indexOf('\r')));
                                        } else if (header.equals("MM")) {
                                            mCallback.onLocalDeviceName(evt.substring(2, evt.indexOf('\r')));
                                        } else if (header.equals("MN")) {
                                            mCallback.onCurrentPinCode(evt.substring(2, evt.indexOf('\r')));
                                        } else if (header.equals("MS")) {
                                        } else if (header.equals("GT")) {
                                        } else if (header.equals("GP")) {
                                            if (evt.subSequence(2, 3).equals("B")) ;
                                        } else if (header.equals("PS")) {
                                            // Only events longer than 16 characters are passed on.
                                            // They go as two characters at 2..3 and everything
                                            // from 4 to the end, including any trailing '\r',
                                            // since no terminator is searched for.
                                            if (evt.length() > 16) {
                                                mCallback.onSyncPhoneBookServices(evt.substring(2, 4), evt.substring(4));
                                            }
                                        } else if (header.equals("PB")) {
                                            // PB needs at least the header and a type digit at 2.
                                            // Types 0 and 1 lead to onPhoneBook; 2, 3 and 4 lead
                                            // to onCalllog with types 3, 4 and 5. Any other digit
                                            // is parsed but makes no callback.
                                            if (evt.length() < 3) {
                                                SolvatroLog.e(TAG, "TOO SHORT");
                                                return;
                                            }

                                            evt.getChars(2, 3, temp, 0);
                                            index = temp[0] - 48;
                                            String name2 = null;
                                            String const_name = null;
                                            int indexGeneration = 0;
                                            int instead;
                                            // Phone book records carry a two-digit value at 3..4
                                            // before the lengths. So their length header starts at
                                            // 5, and the record ends at the first '\r'.
                                            if (index < 2) {
                                                if (evt.length() < 5) {
                                                    SolvatroLog.e(TAG, "TOO SHORT");
                                                    return;
                                                }

                                                instead = evt.indexOf('\r');
                                                evt.getChars(3, 5, temp, 0);
                                                // For '07' this gives 0 * 10 + 7 = 7, which is
                                                // passed to onPhoneBook as indexGeneration. Call log
                                                // records leave it at 0.
                                                indexGeneration = (temp[0] - 48) * 10 + (temp[1] - 48);
                                                len = 5;
                                            } else {
                                                // Call log records have no two-digit value, so their
                                                // length header starts at 3. An optional '|' ends
                                                // the record, and the text after it up to the next
                                                // '\r' becomes name2. Without '|', the record ends
                                                // at the first '\r' and name2 stays null.
                                                instead = evt.indexOf('|');
                                                if (instead >= 0) {
                                                    int end = evt.indexOf('\r', instead + 1);
                                                    if (end < 0) {
                                                        SolvatroLog.e(TAG, "TOO SHORT");
                                                        return;
                                                    }

                                                    name2 = evt.substring(instead + 1, end);
                                                } else {
                                                    instead = evt.indexOf('\r');
                                                }

                                                len = 3;
                                            }

                                            // Two-digit lengths: name at [len, len + 2), number at [len + 2, len + 4); the number ends the record
                                            if (instead < len + 4) {
                                                // The record must be long enough to hold both
                                                // two-digit lengths. This also rejects a record with
                                                // no terminator, where instead is -1.
                                                SolvatroLog.e(TAG, "TOO SHORT");
                                                return;
                                            }

                                            // The number is the last numberLength characters
                                            // before instead, so it is located from the end rather
                                            // than after the name. In 'PB0070505Abcde12345\r',
                                            // instead is 19 and the number length 05 gives index1
                                            // 14 and const_name '12345'.
                                            evt.getChars(len + 2, len + 4, temp, 0);
                                            index1 = instead - ((temp[0] - 48) * 10 + (temp[1] - 48));
                                            // Rejects a number length larger than the record. A
                                            // non-digit length character can make the value
                                            // negative and push index1 past instead, which is
                                            // rejected too.
                                            if (index1 < 0 || index1 > instead) {
                                                SolvatroLog.e(TAG, "TOO SHORT");
                                                return;
                                            }
                                            const_name = evt.substring(index1, instead);
                                            evt.getChars(len, len + 2, temp, 0);
                                            int nameLen = (temp[0] - 48) * 10 + (temp[1] - 48);
                                            // The name is capped so it never overlaps the number:
                                            // it can be at most the gap between len + 4 and
                                            // index1. In the example the gap is 14 - 9 = 5, so
                                            // 'Abcde' is kept whole. A zero or negative result
                                            // gives a null name.
                                            if (nameLen > index1 - len - 4) {
                                                nameLen = index1 - len - 4;
                                            }
                                            status = nameLen > 0 ? evt.substring(len + 4, len + 4 + nameLen) : null;
                                            // Call log example 'PB20302Abc12|X\r': the '|' at 12
                                            // gives name2 'X', and number length 2 gives '12'.
                                            // Name length 3 gives 'Abc', and the call is
                                            // onCalllog(3, 'Abc', '12', 'X').
                                            switch (index) {
                                                case 0:
                                                case 1:
                                                    mCallback.onPhoneBook(indexGeneration, status, const_name);
                                                    break;
                                                case 2:
                                                    mCallback.onCalllog(3, status, const_name, name2);
                                                    break;
                                                case 3:
                                                    mCallback.onCalllog(4, status, const_name, name2);
                                                    break;
                                                case 4:
                                                    mCallback.onCalllog(5, status, const_name, name2);
                                            }
                                        } else if (header.equals("PE")) {
                                        } else if (header.equals("PC")) {
                                            // PC signals that a phone book or call log transfer
                                            // has finished. PE just before it is consumed
                                            // silently.
                                            mCallback.onPhoneBookOrCallLogDone();
                                        } else if (header.equals("SC")) {
                                            // SC layout: 12 characters at 2..13 and a digit at 14,
                                            // passed in that order. There is no length check, so a
                                            // shorter event throws.
                                            evt.getChars(14, 15, temp, 0);
                                            index = temp[0];
                                            mCallback.onSppConnect(evt.substring(2, 14), index - 48);
                                        } else if (header.equals("TS")) {
                                            // TS only logs the digit at 2 and makes no callback.
                                            evt.getChars(2, 3, temp, 0);
                                            Log.d(TAG, "TS" + (temp[0] - 48));
                                        } else {
                                            if (header.equals("KA")) {
                                                // Each K branch reads fixed offsets inside a try
                                                // block. A short event or a missing '\r' is printed
                                                // and dropped with no callback instead of reaching
                                                // the caller.
                                                try {
                                                    Log.d(TAG, "parse KA: " + evt);
                                                    // KA layout: two characters at 2..3, two at 5..6 and
                                                    // text from 8 to '\r'. The characters at 4 and 7 are
                                                    // skipped.
                                                    name = evt.substring(2, 4);
                                                    status = evt.substring(5, 7);
                                                    artist2 = evt.substring(8, evt.indexOf('\r'));
                                                    mCallback.onBleRegisterClient(name, status, artist2);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KC")) {
                                                try {
                                                    // KC layout: 12 characters at 2..13, two at 15..16
                                                    // and text from 18 to '\r'. Offsets 14 and 17 are
                                                    // skipped.
                                                    name = evt.substring(2, 14);
                                                    status = evt.substring(15, 17);
                                                    artist2 = evt.substring(18, evt.indexOf('\r'));
                                                    mCallback.onBleScanEnd(name, status, artist2);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KE")) {
                                                try {
                                                    // KE and KF share one layout: four characters, two,
                                                    // two, then twelve at 10..21 passed as mac. Nothing
                                                    // after offset 21 is read.
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String mac = evt.substring(10, 22);
                                                    mCallback.onBleConned(name, status, artist2, mac);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KF")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String mac = evt.substring(10, 22);
                                                    mCallback.onDisConnEnd(name, status, artist2, mac);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KJ")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    // Unlike KE, the field passed as mac here is only
                                                    // four characters (10..13). The last field is two
                                                    // characters at 26..27.
                                                    String mac = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    String sec_char = evt.substring(22, 26);
                                                    String chara = evt.substring(26, 28);
                                                    mCallback.onBleGetCharacteristicEnd(name, status, artist2, mac, sec_serv, serv, sec_char, chara);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KL")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String result = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    String sec_char = evt.substring(22, 26);
                                                    // Offsets 26 and 29 are skipped, so chara is 27..28
                                                    // and data runs from 30 to the first '\r'.
                                                    String chara = evt.substring(27, 29);
                                                    String data = evt.substring(30, evt.indexOf('\r'));
                                                    mCallback.onBleReadCharacteristicEnd(name, status, artist2, result, sec_serv, serv, sec_char, chara, data);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KK")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String result = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    // Here sec_char is only two characters (22..23), and
                                                    // the four-character handle follows at 24..27.
                                                    String sec_char = evt.substring(22, 24);
                                                    String characteristic_handle = evt.substring(24, 28);
                                                    mCallback.onBleGetDescriptorEnd(name, status, artist2, result, sec_serv, serv, sec_char, characteristic_handle);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KN")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String result = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    String sec_char = evt.substring(22, 26);
                                                    String handle = evt.substring(26, 30);
                                                    String len5 = evt.substring(30, 32);
                                                    // The two characters at 30..31 are passed on as len5
                                                    // but not used to bound data. data runs from 32 to
                                                    // the first '\r' after it, or to the end of the
                                                    // string when there is none, so this branch needs no
                                                    // terminator.
                                                    int dataEnd = evt.indexOf('\r', 32);
                                                    String data = evt.substring(32, dataEnd < 0 ? evt.length() : dataEnd);
                                                    mCallback.onBleReadDescriptorEnd(name, status, artist2, result, sec_serv, serv, sec_char, handle, len5, data);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KM")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String result = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    // KM and KO stop after seven fields; the last is
                                                    // four characters at 22..25.
                                                    String char_handle = evt.substring(22, 26);
                                                    mCallback.onBleWriteCharacteristicEnd(name, status, artist2, result, sec_serv, serv, char_handle);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else if (header.equals("KO")) {
                                                try {
                                                    name = evt.substring(2, 6);
                                                    status = evt.substring(6, 8);
                                                    artist2 = evt.substring(8, 10);
                                                    String result = evt.substring(10, 14);
                                                    String sec_serv = evt.substring(14, 18);
                                                    String serv = evt.substring(18, 22);
                                                    String handle = evt.substring(22, 26);
                                                    mCallback.onBleWriteDescriptorEnd(name, status, artist2, result, sec_serv, serv, handle);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Final fallback for headers that no two-letter test
                                                // matched. It needs four characters because the E2CC
                                                // test reads four.
                                                if (evt.length() < 4) {
                                                    SolvatroLog.e(TAG, "event < 4");
                                                    return;
                                                }

                                                // KHA layout: four characters at 3..6, two at 7..8,
                                                // four at 9..12 and four at 13..16.
                                                header = evt.substring(0, 3);
                                                if (header.equals("KHA")) {
                                                    try {
                                                        name = evt.substring(3, 7);
                                                        status = evt.substring(7, 9);
                                                        artist2 = evt.substring(9, 13);
                                                        String result = evt.substring(13, 17);
                                                        mCallback.onBleSearchServiceEnd(name, status, artist2, result);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (evt.substring(0, 1).equals("L")) {
                                                    try {
                                                        name = evt.substring(1, 13);
                                                        status = evt.substring(14, 16);
                                                        artist2 = evt.substring(17, evt.indexOf('\r'));
                                                        mCallback.onBleRcvData(name, status, artist2);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (evt.substring(0, 4).equals("E2CC")) {
                                                    mCallback.onVersionDate(evt.substring(4));
                                                    Log.d(TAG, "E2CC" + evt.substring(4));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
