package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio.GetAccSampleRateCaps;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudio.TrackNewAudioAttributes;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.DisplayRemoteACK;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.RemoteEventNotification;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemote.RetPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.PlayStatusChangeNotification;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkData;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkFormats;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetArtworkTimes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetDBTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetDBiTunesInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetPBTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetTrackArtworkData;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetTrackArtworkTimes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.RetUIDTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnAudiobookSpeed;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnCategorizedDatabaseRecord;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnCurrentPlayingTrackIndex;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackAlbumName;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackArtistName;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackInfo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnIndexedPlayingTrackTitle;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnNumPlayingTracks;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnNumberCategorizedDBRecords;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnPlayStatus;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnRepeat;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnShuffle;
import com.solvatro.midware.iPod.iAP1.lingo.General.AckDevAuthenticationInfo;
import com.solvatro.midware.iPod.iAP1.lingo.General.AckDevAuthenticationStatus;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetAccessoryInfo;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetDevAuthenticationInfo;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetDevAuthenticationSignature;
import com.solvatro.midware.iPod.iAP1.lingo.General.IDPSStatus;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetFIDTokenValueACKs;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetSupportedEventNotification;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetiPodOptionsForLingo;
import com.solvatro.midware.iPod.iAP1.lingo.General.ReturnLingoProtocolVersion;
import com.solvatro.midware.iPod.iAP1.lingo.General.ReturnTransportMaxPayloadSize;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

/**
 * Turns a raw iAP1 packet from the device into a lingo object by lingo ID and command ID. It
 * returns null for packets that are null, too short, unknown or fail to parse.
 */
public class IPodLingoFactory {
    private static final String TAG = "IPodLingoFactory";

    /**
     * create iPod lingo from data that received from iPod.
     */
    public static AccessoryLingoes createIpodRespMessage(byte[] msg) {
        if (null == msg) {
            Trace.e(TAG, "Create iPod Message Failed, msg == null!");
            return null;
        }

        // msg[1] must exist before the format check below can read it.
        if (msg.length < 2) {
            Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
            return null;
        }

        boolean isUsingCompactFormat = true;
        byte lingoID;

        // A nonzero msg[1] means the compact layout: lingo ID at index 2, command at index 3, so 4
        // bytes are needed. A zero means the longer layout: lingo ID at index 4, command at index
        // 5, so 6 bytes are needed.
        if (msg[1] != 0) {
            if (msg.length < 4) {
                Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
                return null;
            }
            lingoID = msg[2];
        } else {
            if (msg.length < 6) {
                Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
                return null;
            }
            lingoID = msg[4];
            isUsingCompactFormat = false;
        }

        // Only these four lingo IDs are handled. Any other ID returns null, the same as a
        // malformed packet.
        if (lingoID == 0) {
            return createGeneralLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == 4) {
            return createExtendedInterfaceLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == 10) {
            return createDigitalAudioLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == 3) {
            return createDisplayRemoteLingos(msg, isUsingCompactFormat);
        }

        return null;
    }

    /**
     * Uses a one-byte command at index 3 or 5. The length checks in createIpodRespMessage already
     * guarantee that index exists.
     */
    private static AccessoryLingoes createGeneralLingoes(byte[] msg, boolean isUsingCompactFormat) {
        byte cmd;
        if (isUsingCompactFormat) {
            cmd = msg[3];
        } else {
            cmd = msg[5];
        }

        try {
            // Unlisted command IDs return null rather than throwing, so callers cannot tell an
            // unknown command from a parse failure.
            switch (cmd) {
                case 2: {
                    return new GeneralLingoACK(msg);
                }
                case 22: {
                    return new AckDevAuthenticationInfo(msg);
                }
                case 25: {
                    return new AckDevAuthenticationStatus(msg);
                }
                case 39: {
                    return new GetAccessoryInfo(msg);
                }
                case 20: {
                    return new GetDevAuthenticationInfo(msg);
                }
                case 23: {
                    return new GetDevAuthenticationSignature(msg);
                }
                case 16: {
                    return new ReturnLingoProtocolVersion(msg);
                }
                case 76: {
                    return new RetiPodOptionsForLingo(msg);
                }
                case 18: {
                    return new ReturnTransportMaxPayloadSize(msg);
                }
                case 58: {
                    return new RetFIDTokenValueACKs(msg);
                }
                case 81: {
                    return new RetSupportedEventNotification(msg);
                }
                case 60: {
                    return new IDPSStatus(msg);
                }
                default:
                    return null;
            }
        } catch (ProtocolDataParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static AccessoryLingoes createExtendedInterfaceLingoes(byte[] msg, boolean isUsingCompactFormat) {
        // This lingo uses a two-byte command, so it needs one more byte than the caller checked.
        // That means 5 bytes for indices 3 and 4, or 7 bytes for indices 5 and 6.
        if (msg.length < (isUsingCompactFormat ? 5 : 7)) {
            Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
            return null;
        }

        short cmd;
        if (isUsingCompactFormat) {
            // The command is built from two adjacent bytes, which is why the case labels below can
            // be larger than other lingoes' one-byte IDs.
            cmd = CommonTools.byteToShort(msg[3], msg[4]);
        } else {
            cmd = CommonTools.byteToShort(msg[5], msg[6]);
        }

        try {
            switch (cmd) {
                case 1: {
                    return new ExtendedInterfaceACK(msg);
                }
                case 39: {
                    return new PlayStatusChangeNotification(msg);
                }
                case 10: {
                    return new ReturnAudiobookSpeed(msg);
                }
                case 27: {
                    return new ReturnCategorizedDatabaseRecord(msg);
                }
                case 31: {
                    return new ReturnCurrentPlayingTrackIndex(msg);
                }
                case 13: {
                    return new ReturnIndexedPlayingTrackInfo(msg);
                }
                case 33: {
                    return new ReturnIndexedPlayingTrackTitle(msg);
                }
                case 35: {
                    return new ReturnIndexedPlayingTrackArtistName(msg);
                }
                case 37: {
                    return new ReturnIndexedPlayingTrackAlbumName(msg);
                }
                case 54: {
                    return new ReturnNumPlayingTracks(msg);
                }
                case 25: {
                    return new ReturnNumberCategorizedDBRecords(msg);
                }
                case 29: {
                    return new ReturnPlayStatus(msg);
                }
                case 45: {
                    return new ReturnShuffle(msg);
                }
                case 48: {
                    return new ReturnRepeat(msg);
                }
                //[<DB>-----
                case 61: {
                    return new RetDBiTunesInfo(msg);
                }
                case 63: {
                    return new RetUIDTrackInfo(msg);
                }
                case 65: {
                    return new RetDBTrackInfo(msg);
                }
                case 67: {
                    return new RetPBTrackInfo(msg);
                }
                //----->
                //<[Cover Art]-----
                case 15: {
                    return new RetArtworkFormats(msg);
                }
                case 43: {
                    return new RetTrackArtworkTimes(msg);
                }
                // Command 77 is the only case that logs before parsing.
                case 77: {
                    Trace.d(TAG, "ExtendedInterfaceLingo.CMD_RET_ARTWORK_TIMES");
                    return new RetArtworkTimes(msg);
                }
                case 79: {
                    return new RetArtworkData(msg);
                }
                case 17: {
                    return new RetTrackArtworkData(msg);
                }

                //----->
                default:
                    return null;
            }
        } catch (ProtocolDataParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * One-byte command like the general lingo. Only commands 2 and 4 are recognised, and
     * everything else returns null.
     */
    private static AccessoryLingoes createDigitalAudioLingoes(byte[] msg, boolean isUsingCompactFormat) {
        byte cmd;
        if (isUsingCompactFormat) {
            cmd = msg[3];
        } else {
            cmd = msg[5];
        }

        try {
            switch (cmd) {
                case 2: {
                    return new GetAccSampleRateCaps(msg);
                }
                case 4: {
                    return new TrackNewAudioAttributes(msg);
                }
                default:
                    return null;
            }
        } catch (ProtocolDataParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * One-byte command. Command 0 is this lingo's ACK, unlike the general lingo, where the ACK is
     * command 2.
     */
    private static AccessoryLingoes createDisplayRemoteLingos(byte[] msg, boolean isUsingCompactFormat) {
        byte cmd;
        if (isUsingCompactFormat) {
            cmd = msg[3];
        } else {
            cmd = msg[5];
        }

        try {
            switch (cmd) {
                case 0: {
                    return new DisplayRemoteACK(msg);
                }
                case 16: {
                    return new RetPlayStatus(msg);
                }
                case 9: {
                    return new RemoteEventNotification(msg);
                }
                default:
                    return null;
            }
        } catch (ProtocolDataParserException e) {
            e.printStackTrace();
        }

        return null;
    }
}
