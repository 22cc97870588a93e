/*
 * Sends title, album and artist text to the CAN bus on a background thread, and skips the send
 * when all three match the values last recorded on the MusicRepCanbus instance.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

class ID3InfoReportThread extends Thread {
    final MusicRepCanbus canbus;
    final  boolean isClean;
    final String title;
    final String album;
    final  String artist;
final  byte[] haed;
    final byte titleCmd;
    final String charsetName;
    final byte albumCmd;
    final  byte artistCmd;

    ID3InfoReportThread(MusicRepCanbus canbus, boolean isClean, String title, String album, String artist, byte[] haed, byte titleCmd, String charsetName, byte albumCmd, byte artistCmd) {
        this.canbus = canbus;
        this.isClean = isClean;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.haed = haed;
        this.titleCmd = titleCmd;
        this.charsetName = charsetName;
        this.albumCmd = albumCmd;
        this.artistCmd = artistCmd;
    }

    /**
     * isClean adds a one-second wait before the comparison. The recorded values are updated before
     * sending, so if a send throws, the same strings are not resent on the next call. A null
     * string among the compared values can throw on equals, and that exception is only printed.
     */
    @Override
    public void run() {
        super.run();
        try {
            if(isClean){
                Thread.sleep(1000);
            }
            // report only when the ID3 info changed
            if (!title.equals(canbus.songTitleNow) || !album.equals(canbus.songAlbumNow) || !artist.equals(canbus.songArtistNow)) {
                canbus.songTitleNow = title;
                canbus.songAlbumNow = album;
                canbus.songArtistNow = artist;
                Thread.sleep(100);
                canbus.reportID3InfoSimpleFinal(haed,titleCmd,title,charsetName);
                Thread.sleep(100);
                canbus.reportID3InfoSimpleFinal(haed,albumCmd, album, charsetName);
                Thread.sleep(100);
                canbus.reportID3InfoSimpleFinal(haed,artistCmd, artist, charsetName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
