package com.solvatro.midwareproxy.canbus.reportCanbus;

import java.io.UnsupportedEncodingException;

/**
 * Music reports to the CAN box. Holds the ID3 text last sent (ID3InfoReportThread sends title,
 * album and artist only when one of them changed) and sends one ID3 field: the frame head, the
 * field's command byte, then the text in the charset the CAN box reads.
 */
public class MusicRepCanbus {
    String songTitleNow = "";
    String songAlbumNow = "";
    String songArtistNow = "";

    void reportID3InfoSimpleFinal(byte[] head, byte cmd, String text, String charsetName) throws UnsupportedEncodingException {
        Util.reportCanbusInfo(Util.byteMerger(Util.byteMerger(head, new byte[]{cmd}), text.getBytes(charsetName)));
    }
}
