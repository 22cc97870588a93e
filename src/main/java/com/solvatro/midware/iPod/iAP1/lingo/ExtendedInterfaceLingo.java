/*
 * Handles packets of lingo ID 0x04, whose command IDs take two bytes instead of the base class's
 * one. Overriding parseCommandID and getCommandIDByteArray is enough for the base parser and
 * builder to handle the wider field. The byte array's length sizes the parse availability check,
 * the parameter length, the payload length and the checksum sum. Subclasses supply each command's
 * parameters.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

public abstract class ExtendedInterfaceLingo extends AccessoryLingoes {

    /**
     * Each reply code here is its request's code plus one, for example get play status 0x001C and
     * its return 0x001D. The set and play commands have no paired reply in this list.
     */
    public static final short CMD_ACK = 0x0001;
    public static final short CMD_PLAY_STATUS_CHANGE_NOTIFICATION = 0x0027;
    public static final short CMD_SET_SHUFFLE = 0x002e;
    public static final short CMD_RETURN_REPEAT = 0x0030;
    public static final short CMD_RETURN_SHUFFLE = 0x002d;
    public static final short CMD_SET_CURRENT_PLAYING_TRACK = 0x0037;
    public static final short CMD_GET_SHUFFLE = 0x002c;
    public static final short CMD_GET_REPEAT = 0x002f;
    public static final short CMD_SET_REPEAT = 0x0031;
    public static final short CMD_RESET_DB_SELECTION = 0x0016;
    public static final short CMD_RESET_DB_SELECTION_HIERARCHY = 0x003b;
    public static final short CMD_GET_ARTWORK_FORMATS = 0x000e;
    public static final short CMD_RET_ARTWORK_FORMATS = 0x000f;
    public static final short CMD_GET_ARTWORK_TIMES = 0x004c;
    public static final short CMD_RET_ARTWORK_TIMES = 0x004d;
    public static final short CMD_GET_ARTWORK_DATA = 0x004e;
    public static final short CMD_RET_ARTWORK_DATA = 0x004f;
    public static final short CMD_RETRIEVE_CATEGORIZED_DB_RECORDS = 0x001a;
    public static final short CMD_RETURN_CATEGORIZED_DB_RECORD = 0x001b;
    public static final short CMD_GET_PB_TRACK_INFO = 0x0042;
    public static final short CMD_RET_PB_TRACK_INFO = 0x0043;
    public static final short CMD_GET_UID_TRACK_INFO = 0x003e;
    public static final short CMD_RET_UID_TRACK_INFO = 0x003f;
    public static final short CMD_GET_DB_ITUNES_INFO = 0x003c;
    public static final short CMD_RET_DB_ITUNES_INFO = 0x003d;
    public static final short CMD_PLAY_CONTROL = 0x0029;
    public static final short CMD_GET_AUDIOBOOK_SPEED = 0x0009;
    public static final short CMD_RETURN_AUDIOBOOK_SPEED = 0x000a;
    public static final short CMD_SET_AUDIOBOOK_SPEED = 0x000b;
    public static final short CMD_GET_INDEXED_PLAYING_TRACK_INFO = 0x000c;
    public static final short CMD_RETURN_INDEXED_PLAYING_TRACK_INFO = 0x000d;
    public static final short CMD_SELECT_DB_RECORD = 0x0017;
    public static final short CMD_GET_NUM_CATEGORY_DB_RECORDS = 0x0018;
    public static final short CMD_RETURN_NUM_CATEGORY_DB_RECORDS = 0x0019;
    public static final short CMD_PLAY_CURRENT_SELECTION = 0x0028;
    public static final short CMD_GET_PLAY_STATUS = 0x001c;
    public static final short CMD_RETURN_PLAY_STATUS = 0x001d;
    public static final short CMD_GET_NUM_PLAYING_TRACKS = 0x0035;
    public static final short CMD_RETURN_NUM_PLAYING_TRACKS = 0x0036;
    public static final short CMD_GET_INDEXED_PLAYING_TRACK_TITLE = 0x0020;
    public static final short CMD_RETURN_INDEXED_PLAYING_TRACK_TITLE = 0x0021;
    public static final short CMD_GET_INDEXED_PLAYING_TRACK_ARTIST_NAME = 0x0022;
    public static final short CMD_RETURN_INDEXED_PLAYING_TRACK_ARTIST_NAME = 0x0023;
    public static final short CMD_GET_CURRENT_PLAYING_TRACK_INDEX = 0x001e;
    public static final short CMD_RETURN_CURRENT_PLAYING_TRACK_INDEX = 0x001f;
    public static final short CMD_GET_INDEXED_PLAYING_TRACK_ALBUM_NAME = 0x0024;
    public static final short CMD_RETURN_INDEXED_PLAYING_TRACK_ALBUM_NAME = 0x0025;
    public static final short CMD_SET_PLAY_STATUS_CHANGE_NOTIFICATION = 0x0026;
    public static final short CMD_GET_DB_TRACK_INFO = 0x0040;
    public static final short CMD_RET_DB_TRACK_INFO = 0x0041;
    public static final short CMD_GET_TRACK_ARTWORK_TIMES = 0x002a;
    public static final short CMD_RET_TRACK_ARTWORK_TIMES = 0x002b;
    public static final short CMD_GET_TRACK_ARTWORK_DATA = 0x0010;
    public static final short CMD_RET_TRACK_ARTWORK_DATA = 0x0011;

    public ExtendedInterfaceLingo() {
        super(AccessoryLingoes.LINGO_ID_EXTENDED_INTERFACE);
    }

    /**
     * Used for parsing: the lingo ID comes from the packet, and parseCommandID below runs inside
     * the base constructor before any subclass field is initialized.
     */
    public ExtendedInterfaceLingo(byte[] packet) throws ProtocolDataParserException {
        super(packet);
    }

    /**
     * Extended interface的CommandID两个字节
     */
    @Override
    protected int parseCommandID(byte[] packet, int currentUnreadPosition) {
        //#将两个字节先合并成一个短整型
        this.setCommandID(
                CommonTools.byteToShort(packet[currentUnreadPosition],
                                        packet[currentUnreadPosition + 1]));
        // Moves past both command bytes. The base parser has already checked that both exist,
        // because it sized its check from getCommandIDByteArray, which returns two bytes here.
        return (currentUnreadPosition + 2);
    }

    /**
     * Writes the command ID big-endian, so 0x001C becomes 0x00, 0x1C. With transaction IDs on and
     * no parameters, the payload length is then 1 + 2 + 2 = 5. The first of the two bytes is read
     * as the leading argument in parseCommandID, which matches this order.
     */
    @Override
    protected byte[] getCommandIDByteArray(){
        return CommonTools.shortToByteArray(this.getCommandID(), CommonTools.BYTE_ORDER.BIG_ENDIAN);
    }

}
