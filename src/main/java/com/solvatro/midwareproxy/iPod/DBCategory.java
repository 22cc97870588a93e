/*
 * Byte codes for database browsing categories, the audio and video hierarchy, and the video index,
 * plus a mapping from category codes to IAP2 collection types.
 */
package com.solvatro.midwareproxy.iPod;

import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;

public class DBCategory {
    public static final byte CATEGORY_TOP_LEVEL = 0x00;

    public static final byte CATEGORY_PLAYLIST = 0x01;

    public static final byte CATEGORY_ARTIST = 0x02;

    public static final byte CATEGORY_ALBUM = 0x03;

    public static final byte CATEGORY_GENRE = 0x04;

    public static final byte CATEGORY_TRACK = 0x05;

    public static final byte CATEGORY_COMPOSER = 0x06;

    public static final byte CATEGORY_AUDIOBOOK = 0x07;

    public static final byte CATEGORY_PODCAST = 0x08;

    public static final byte CATEGORY_NESTED_PLAYLIST = 0x09;

    public static final byte CATEGORY_GENIUS_MIXES = 0x0A;
    public static final byte CATEGORY_ITUNESU = 0x0B;

    public static final byte HIERARCHY_AUDIO = 0x01;
    public static final byte HIERARCHY_VIDEO = 0x02;

    /**
     * The video index codes reuse 0x00 to 0x05, the same values as the top-level through track
     * categories, so a byte alone does not say which set it belongs to.
     */
    public static final byte INDEX_MOVIES = 0x00;

    public static final byte INDEX_MUSIC_VIDEOES = 0x01;

    public static final byte INDEX_TV_SHOWS = 0x02;

    public static final byte INDEX_VIDEO_PODCASTS = 0x03;

    public static final byte INDEX_RENTED_MOVIES = 0x04;

    public static final byte INDEX_VIDEO_ITUNESU = 0x05;


    /**
     * Only genre, artist, album, composer and playlist have a collection type; every other
     * category, and any unknown byte, gives UNKNOWN. Because the values overlap, passing
     * INDEX_TV_SHOWS (0x02) here yields ARTIST.
     */
    public static IAP2Constant.CollectionType convertToCollectionType(byte category) {
        if (category == DBCategory.CATEGORY_GENRE) {
            return IAP2Constant.CollectionType.GENRE;
        } else if (category == DBCategory.CATEGORY_ARTIST) {
            return IAP2Constant.CollectionType.ARTIST;
        } else if (category == DBCategory.CATEGORY_ALBUM) {
            return IAP2Constant.CollectionType.ALBUM;
        } else if (category == DBCategory.CATEGORY_COMPOSER) {
            return IAP2Constant.CollectionType.COMPOSER;
        } else if (category == DBCategory.CATEGORY_PLAYLIST) {
            return IAP2Constant.CollectionType.PLAYLIST;
        } else {
            return IAP2Constant.CollectionType.UNKNOWN;
        }
    }
}
