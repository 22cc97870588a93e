/*
 * Turns raw iAP1 packets received from the device into typed lingo message objects. The top-level
 * method reads byte 1 to choose the layout: a nonzero value means compact format (lingo ID at
 * index 2, command at index 3), and zero means the longer format (lingo ID at index 4, command at
 * index 5). It then dispatches on the lingo ID to one helper per lingo. Each helper reads the
 * command ID, one byte for most lingoes and two bytes for Extended Interface, and passes the whole
 * array to the matching message class constructor. Every failure path yields null.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.DigitalAudioLingo;
import com.solvatro.midware.iPod.iAP1.lingo.DisplayRemoteLingo;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midware.iPod.iAP1.lingo.GeneralLingo;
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

public class IPodLingoFactory {
    private static final String TAG = "IPodLingoFactory";

    /**
     * create iPod lingo from data that received from iPod.
     */
    public static AccessoryLingoes createIpodRespMessage(byte[] msg) {
        // Null and length checks come first, because every later step indexes into msg directly.
        if (null == msg) {
            Trace.e(TAG, "Create iPod Message Failed, msg == null!");
            return null;
        }

        // Two bytes are the minimum needed to read msg[1], which selects the layout.
        if (msg.length < 2) {
            Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
            return null;
        }

        // Defaults to compact. Only the zero-marker branch below switches it off.
        boolean isUsingCompactFormat = true;
        byte lingoID;

        // Example: msg[1] = 6 takes the compact path, so the lingo is msg[2] and the command is
        // msg[3]. msg[1] = 0 takes the longer path, where the lingo is msg[4] and the command is
        // msg[5].
        if (msg[1] != 0) {
            // At least four bytes guarantee that msg[3] exists, since the one-byte-command helpers
            // read it without a check of their own.
            if (msg.length < 4) {
                Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
                return null;
            }
            lingoID = msg[2];
        } else {
            // At least six bytes guarantee that msg[5] exists, for the same reason as the compact
            // check.
            if (msg.length < 6) {
                Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
                return null;
            }
            lingoID = msg[4];
            isUsingCompactFormat = false;
        }

        // The chain of comparisons acts as a switch on the lingo ID. Each branch passes the layout
        // flag on so the helper knows where the command sits.
        if (lingoID == AccessoryLingoes.LINGO_ID_GENERAL) {
            return createGeneralLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE) {
            return createExtendedInterfaceLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == AccessoryLingoes.LINGO_ID_DIGITAL_AUDIO) {
            return createDigitalAudioLingoes(msg, isUsingCompactFormat);
        } else if (lingoID == AccessoryLingoes.LINGO_ID_DISPLAY_REMOTE) {
            return createDisplayRemoteLingos(msg, isUsingCompactFormat);
        }

        // An unrecognized lingo ID returns null without logging, unlike the length failures above.
        return null;
    }

    /**
     * The command index is already covered by the caller's length checks: 3 needs length 4 and 5
     * needs length 6. The switch compares the byte against the GeneralLingo constants.
     */
    private static AccessoryLingoes createGeneralLingoes(byte[] msg, boolean isUsingCompactFormat) {
        byte cmd;
        if (isUsingCompactFormat) {
            cmd = msg[3];
        } else {
            cmd = msg[5];
        }

        try {
            // Each case hands the full packet, header included, to the message constructor, which
            // does its own parsing and may throw ProtocolDataParserException.
            switch (cmd) {
                case GeneralLingo.CMD_ACK: {
                    return new GeneralLingoACK(msg);
                }
                case GeneralLingo.CMD_ACK_DEV_AUTHENTICATION_INFO: {
                    return new AckDevAuthenticationInfo(msg);
                }
                case GeneralLingo.CMD_ACK_DEV_AUTHENTICATION_STATUS: {
                    return new AckDevAuthenticationStatus(msg);
                }
                case GeneralLingo.CMD_GET_ACCESSORY_INFO: {
                    return new GetAccessoryInfo(msg);
                }
                case GeneralLingo.CMD_GET_DEV_AUTHENTICATION_INFO: {
                    return new GetDevAuthenticationInfo(msg);
                }
                case GeneralLingo.CMD_GET_DEV_AUTHENTICATION_SIGNATURE: {
                    return new GetDevAuthenticationSignature(msg);
                }
                case GeneralLingo.CMD_RETURN_LINGO_PROTOCOL_VERSION: {
                    return new ReturnLingoProtocolVersion(msg);
                }
                case GeneralLingo.CMD_RET_IPOD_OPTIONS_FOR_LINGO: {
                    return new RetiPodOptionsForLingo(msg);
                }
                case GeneralLingo.CMD_RETURN_TRANSPORT_MAX_PAYLOAD_SIZE: {
                    return new ReturnTransportMaxPayloadSize(msg);
                }
                case GeneralLingo.CMD_RET_FID_TOKEN_VALUES_ACK: {
                    return new RetFIDTokenValueACKs(msg);
                }
                case GeneralLingo.CMD_RET_SUPPORTED_EVENT_NOTIFICATION: {
                    return new RetSupportedEventNotification(msg);
                }
                case GeneralLingo.CMD_IDPS_STATUS: {
                    return new IDPSStatus(msg);
                }
                // Unknown General commands give null, as an unknown lingo does.
                default:
                    return null;
            }
        } catch (ProtocolDataParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The Extended Interface command ID spans two bytes, so this helper needs one byte more than
     * the caller already checked.
     */
    private static AccessoryLingoes createExtendedInterfaceLingoes(byte[] msg, boolean isUsingCompactFormat) {
        // Example: a compact packet needs indices 3 and 4, so length 5. The longer layout needs
        // indices 5 and 6, so length 7.
        if (msg.length < (isUsingCompactFormat ? 5 : 7)) {
            Trace.e(TAG, "Create iPod Message Failed, msg length is too short!");
            return null;
        }

        short cmd;
        if (isUsingCompactFormat) {
            // Joins the two command bytes into a single short with CommonTools.byteToShort, and
            // that short is matched against the ExtendedInterfaceLingo constants.
            cmd = CommonTools.byteToShort(msg[3], msg[4]);
        } else {
            cmd = CommonTools.byteToShort(msg[5], msg[6]);
        }

        try {
            // Cases are grouped as playback and status replies, database track-info replies, and
            // artwork replies. Each builds its message object from the full packet.
            switch (cmd) {
                case ExtendedInterfaceLingo.CMD_ACK: {
                    return new ExtendedInterfaceACK(msg);
                }
                case ExtendedInterfaceLingo.CMD_PLAY_STATUS_CHANGE_NOTIFICATION: {
                    return new PlayStatusChangeNotification(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_AUDIOBOOK_SPEED: {
                    return new ReturnAudiobookSpeed(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_CATEGORIZED_DB_RECORD: {
                    return new ReturnCategorizedDatabaseRecord(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_CURRENT_PLAYING_TRACK_INDEX: {
                    return new ReturnCurrentPlayingTrackIndex(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_INDEXED_PLAYING_TRACK_INFO: {
                    return new ReturnIndexedPlayingTrackInfo(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_INDEXED_PLAYING_TRACK_TITLE: {
                    return new ReturnIndexedPlayingTrackTitle(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_INDEXED_PLAYING_TRACK_ARTIST_NAME: {
                    return new ReturnIndexedPlayingTrackArtistName(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_INDEXED_PLAYING_TRACK_ALBUM_NAME: {
                    return new ReturnIndexedPlayingTrackAlbumName(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_NUM_PLAYING_TRACKS: {
                    return new ReturnNumPlayingTracks(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_NUM_CATEGORY_DB_RECORDS: {
                    return new ReturnNumberCategorizedDBRecords(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_PLAY_STATUS: {
                    return new ReturnPlayStatus(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_SHUFFLE: {
                    return new ReturnShuffle(msg);
                }
                case ExtendedInterfaceLingo.CMD_RETURN_REPEAT: {
                    return new ReturnRepeat(msg);
                }
                //[<DB>-----
                case ExtendedInterfaceLingo.CMD_RET_DB_ITUNES_INFO: {
                    return new RetDBiTunesInfo(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_UID_TRACK_INFO: {
                    return new RetUIDTrackInfo(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_DB_TRACK_INFO: {
                    return new RetDBTrackInfo(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_PB_TRACK_INFO: {
                    return new RetPBTrackInfo(msg);
                }
                //----->
                //<[Cover Art]-----
                case ExtendedInterfaceLingo.CMD_RET_ARTWORK_FORMATS: {
                    return new RetArtworkFormats(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_TRACK_ARTWORK_TIMES: {
                    return new RetTrackArtworkTimes(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_ARTWORK_TIMES: {
                    // Only this artwork reply is logged before it is built, and the trace does not
                    // affect the returned object.
                    Trace.d(TAG, "ExtendedInterfaceLingo.CMD_RET_ARTWORK_TIMES");
                    return new RetArtworkTimes(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_ARTWORK_DATA: {
                    return new RetArtworkData(msg);
                }
                case ExtendedInterfaceLingo.CMD_RET_TRACK_ARTWORK_DATA: {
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
     * One-byte command, read at the same index as the General lingo, and it relies on the caller's
     * length checks. Only two Digital Audio commands produce objects, and anything else is null.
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
                case DigitalAudioLingo.CMD_GET_ACC_SAMPLE_RATE_CAPS: {
                    return new GetAccSampleRateCaps(msg);
                }
                case DigitalAudioLingo.CMD_TRACK_NEW_AUDIO_ATTRIBUTES: {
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
     * One-byte command, read at the same index as the General lingo. Three Display Remote commands
     * are recognized, and any other value, or a parse exception from a constructor, ends in null.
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
                case DisplayRemoteLingo.CMD_DISPLAY_REMOTE_ACK: {
                    return new DisplayRemoteACK(msg);
                }
                case DisplayRemoteLingo.CMD_RET_PLAY_STATUS: {
                    return new RetPlayStatus(msg);
                }
                case DisplayRemoteLingo.CMD_REMOTE_EVENT_NOTIFICATION: {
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
