/*
 * Decodes a reply that describes one property of an indexed playing track, chosen by a leading
 * info-type byte, into a fresh PlayingTrackInfo. parseCommandParam records the type and then
 * dispatches to a helper, which reads that field's bytes and returns the advanced offset. String
 * fields are null-terminated UTF-8 running up to the packet's last byte. Capabilities, release
 * date and artwork counts have fixed-width layouts that are checked against the remaining length.
 * Callers read the result through getPlayingTrackInfo.
 */
package com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterfaceLingo;
import com.solvatro.midwareproxy.iPod.ArtworkCountData;
import com.solvatro.midwareproxy.iPod.DateTime;
import com.solvatro.midwareproxy.iPod.PlayingTrackInfo;
import com.solvatro.midwareproxy.iPod.TrackArtworkCount;
import com.solvatro.midwareproxy.iPod.TrackCapabilities;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class ReturnIndexedPlayingTrackInfo extends ExtendedInterfaceLingo {

    private static final String TAG = "ReturnIndexedPlayingTrackInfo";
    /**
     * track info classify class {@link PlayingTrackInfo}
     */
    private PlayingTrackInfo mPlayingTrackInfo;

    public PlayingTrackInfo getPlayingTrackInfo() {
        return mPlayingTrackInfo;
    }

    /**
     * Parses the given iAP1 packet.
     */
    public ReturnIndexedPlayingTrackInfo(byte[] packet)
            throws ProtocolDataParserException {
        super(packet);
    }

    @Override
    protected void prepareBeforeParse() {
        // parseCommandParam writes into this object without creating it, so this preparation must
        // run before any parsing. Each parse therefore starts from an empty PlayingTrackInfo.
        mPlayingTrackInfo = new PlayingTrackInfo();
    }

    /**
     * Parses the track info field selected by the info type byte.
     */
    @Override
    protected int parseCommandParam(byte[] packet, int offset) throws ProtocolDataParserException {
        // Track info type
        byte bGetInfoType = packet[offset];
        mPlayingTrackInfo.setTrackInfoType(bGetInfoType);
        offset += 1;
        // Types 0x03 and 0x04 only log, and any other unlisted type does nothing. For those, the
        // returned offset sits just after the type byte.
        switch (bGetInfoType) {
            case 0x00:
                offset = parseCapabilitiesAndInfo(packet, offset);
                break;
            case 0x01:
                offset = parsePodcastName(packet, offset);
                break;
            case 0x02:
                offset = parseTrackReleaseData(packet, offset);
                break;
            case 0x03:
                Trace.i(TAG, "not implements!");
                break;
            case 0x04:
                Trace.i(TAG, "not implements!");
                break;
            case 0x05:

                offset = parseTrackGenre(packet, offset);
                break;
            case 0x06:

                offset = parseTrackComposer(packet, offset);
                break;
            case 0x07:

                offset = parseArtworkCount(packet, offset);
                break;
            default:
                break;
        }
        // Each helper returns the offset just past what it consumed, and that becomes the result
        // of the parse.
        return offset;
    }

    /**
     * Length of the field from offset up to the trailing checksum byte.
     */
    private int calcStringLength(byte[] packet, int offset) {
        return packet.length - offset - 1;
    }

    /**
     * 0x07 Track Artwork Count
     * 
     * @throws ProtocolDataParserException
     */
    private int parseArtworkCount(byte[] packet, int offset) throws ProtocolDataParserException {
        // For example, 8 bytes before the final byte give two ArtworkCountData entries, from
        // offset..offset+3 and offset+4..offset+7. With 6 bytes there is a remainder, so the
        // method throws.
        int infoLength = packet.length - offset - 1;
        if ((infoLength % 4) == 0) {
            int artwordCnts = infoLength / 4;
            ArtworkCountData[] artworkCountDatas = new ArtworkCountData[artwordCnts];
            for (int i = 0; i < artwordCnts; i++) {
                byte[] artwordData = new byte[4];
                System.arraycopy(packet, offset, artwordData, 0, 4);
                artworkCountDatas[i] = new ArtworkCountData(artwordData);
                offset += 4;
            }
            mPlayingTrackInfo.setTrackArtworkCount(new TrackArtworkCount(artworkCountDatas));
        } else {
            throw new ProtocolDataParserException("can't parse artwork count!");
        }
        return offset;
    }

    /**
     * 0x00 Track capabilities and info
     * 
     * @throws ProtocolDataParserException
     */
    private int parseCapabilitiesAndInfo(byte[] packet, int offset) throws ProtocolDataParserException {
        // The remaining count here includes the packet's final byte. The layout is 4 capability
        // bytes, then 4 track-length bytes in milliseconds, then 2 chapter-count bytes. For
        // example, fields at 6..15 return 16.
        if (packet.length - offset >= 10) {
            // TrackCapabilities is given the whole packet and the current offset. This method then
            // steps past its 4 bytes itself.
            mPlayingTrackInfo.setTrackCapabilities(new TrackCapabilities(packet, offset));
            offset += 4;

            int iTrackLengthMS = CommonTools.byteToInt(packet[offset],
                    packet[(offset + 1)], packet[(offset + 2)], packet[(offset + 3)]);
            mPlayingTrackInfo.setTrackLengthMS(iTrackLengthMS);
            offset += 4;

            short iChapterCount = CommonTools.byteToShort(packet[offset], packet[(offset + 1)]);
            mPlayingTrackInfo.setChapterCount(iChapterCount);
            offset += 2;

        } else {
            throw new ProtocolDataParserException(
                    "expect capabilites has 10 byte, but actual :" + (packet.length - offset));
        }
        return offset;
    }

    /**
     * 0x01 Podcast name
     * 
     * @throws ProtocolDataParserException
     */
    private int parsePodcastName(byte[] packet, int offset) throws ProtocolDataParserException {
        String podcastName = parseString(packet, offset);
        mPlayingTrackInfo.setPodcastName(podcastName);
        // calcStringLength covers the string plus its terminator, so offset lands on the packet's
        // final byte.
        offset += calcStringLength(packet, offset);
        return offset;
    }

    /**
     * 0x02 Track Release date
     * 
     * @throws ProtocolDataParserException
     */
    private int parseTrackReleaseData(byte[] packet, int offset) throws ProtocolDataParserException {
        // This needs 8 bytes remaining, counting the final byte. Exactly those 8 are copied into
        // DateTime and consumed.
        if ((packet.length - offset) >= 8) {
            byte[] byTrackReleaseDate = new byte[8];
            System.arraycopy(packet, offset, byTrackReleaseDate, 0, byTrackReleaseDate.length);
            DateTime trackReleaseDate = new DateTime(byTrackReleaseDate);
            mPlayingTrackInfo.setTrackReleaseDate(trackReleaseDate);
            offset += byTrackReleaseDate.length;
        } else {
            throw new ProtocolDataParserException(
                    "expect capabilites has 8 byte, but actual :" + (packet.length - offset));
        }
        return offset;
    }

    /**
     * 0x03 Track Description (not parsed)
     */
    private int parseTrackDesc(byte[] msgPakcet, int offset) {
        // Sets placeholder text and consumes no bytes.
        mPlayingTrackInfo.setTrackDesc("unimplements");
        return offset;
    }

    /**
     * 0x04 Lyrics (not parsed)
     */
    private int parseTrackLyrics(byte[] msgPakcet, int offset) {
        mPlayingTrackInfo.setTrackSongLyrics("unimplements");
        return offset;
    }

    /**
     * 0x05 Track Genre
     */
    private int parseTrackGenre(byte[] msgPakcet, int offset) throws ProtocolDataParserException {
        String trackGenre = parseString(msgPakcet, offset);
        mPlayingTrackInfo.setTrackGenre(trackGenre);
        // For example, with packet length 15 and offset 6, calcStringLength gives 8. parseString
        // decodes 7 bytes and offset becomes 14.
        offset += calcStringLength(msgPakcet, offset);
        return offset;
    }

    /**
     * 0x06 Track Composer
     */
    private int parseTrackComposer(byte[] msgPakcet, int offset) throws ProtocolDataParserException {
        String trackComposer = parseString(msgPakcet, offset);
        mPlayingTrackInfo.setTrackComposer(trackComposer);
        // Uses the same layout and offset arithmetic as the genre and podcast fields.
        offset += calcStringLength(msgPakcet, offset);
        return offset;
    }

    /** Reads a null-terminated UTF-8 string; used by parsePodcastName|parseTrackGenre|parseTrackComposer */
    private String parseString(byte[] msgPakcet, int offset) throws ProtocolDataParserException {
        String str = null;
        // The size is one less than the bytes before the final byte, which drops the null
        // terminator. If no bytes remain, the size is -1 and NegativeArraySizeException is thrown.
        byte[] strText = new byte[calcStringLength(msgPakcet, offset) - 1];
        System.arraycopy(msgPakcet, offset, strText, 0, strText.length);
        try {
            str = new String(strText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // "utf-8" must be supported on every Java platform, so this branch only converts the
            // checked exception into the parser's exception type.
            throw new ProtocolDataParserException(e.getCause());
        }
        return str;
    }
}
