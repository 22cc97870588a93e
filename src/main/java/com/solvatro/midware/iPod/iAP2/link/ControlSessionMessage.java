/*
 * Frames and parses control session messages inside a link packet. When sending, getParameterData
 * puts a 6-byte header in front of whatever a subclass returns from getParameter: the SOP bytes
 * 0x40 0x40, the big-endian total length and the big-endian message ID. When receiving,
 * onPayloadParse expects that header at payload offset 9, checks the SOP, stores the length and
 * ID, and hands offset 15 to the subclass hook onParameterParse. The MSG_ constants are the IDs to
 * compare with parseMessageID results.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.Record;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.util.Formatter;

public class ControlSessionMessage extends LinkPacket {
	/**
	 * IDs above 0x7FFF are stored as negative shorts, for example 0xAA01 becomes -22015;
	 * parseMessageID returns the same value for the same bytes, so comparisons with == still
	 * match.
	 */
	public static final short MSG_START_IDENTIFICATION = (short) (0x1D00) ;
	public static final short MSG_IDENTIFICATION_INFORMATION = (short) (0x1D01);
	public static final short MSG_IDENTIFICATION_ACCEPTED = (short) (0x1D02) ;
	public static final short MSG_IDENTIFICATION_REJECTED = (short) (0x1D03) ;
	public static final short MSG_CANCEL_IDENTIFICATION = (short) (0x1D05) ;
	public static final short MSG_IDENTIFICATION_INFORMATION_UPDATE = (short) (0x1D06) ;
	public static final short MSG_AUTHENTICATION_CERTIFICATE = (short) (0xAA01) ;
	public static final short MSG_REQUEST_AUTHENTICATION_CERTIFICATE = (short) (0xAA00);
	public static final short MSG_AUTHENTICATION_FAILED = (short) (0xAA04);
	public static final short MSG_AUTHENTICATION_RESPONSE = (short) (0xAA03) ;
	public static final short MSG_REQUEST_AUTHENTICATION_CHALLENGE_RESPONSE = (short) (0xAA02) ;
	public static final short MSG_AUTHENTICATION_SUCCEEDED = (short) (0xAA05) ;
	public static final short MSG_START_EXTERNAL_ACCESSORY_PROTOCOL_SESSION = (short) (0xEA00) ;
	public static final short MSG_REQUEST_APP_LAUCH = (short) (0xEA02);
	public static final short MSG_STOP_EXTERNAL_ACCESSORY_PROTOCOL_SESSION = (short) (0xEA01);
	public static final short MSG_DEVICE_UUID_UPDATE = (short) (0x4E0C);
	public static final short MSG_START_LOCATION_INFORMATION = (short) (0xFFFA);
	public static final short MSG_STOP_LOCATION_INFORMATION = (short) (0xFFFC) ;
	public static final short MSG_LOCATION_INFORMATION = (short) (0xFFFB) ;
	public static final short MSG_START_MEDIA_LIBRARY_INFORMATION = (short) (0x4C00);
	public static final short MSG_START_MEDIA_LIBRARY_UPDATES = (short) (0x4C03);
	public static final short MSG_STOP_MEDIA_LIBRARY_INFORMATION = (short) (0x4C02) ;
	public static final short MSG_STOP_MEDIA_LIBRARY_UPDATES = (short) (0x4C05) ;
	public static final short MSG_MEDIA_LIBRARY_INFORMATION = (short) (0x4C01) ;
	public static final short MSG_MEDIA_LIBRARY_UPDATE = (short) (0x4C04);
	public static final short MSG_PLAY_MEDIA_LIBRARY_CURRENT_SELECTION = (short) (0x4C06);
	public static final short MSG_PLAY_MEDIA_LIBRARY_ITEMS = (short) (0x4C07) ;
	public static final short MSG_PLAY_MEDIA_LIBRARY_COLLECTION = (short) (0x4C08) ;
	public static final short MSG_PLAY_MEDIA_LIBRARY_SPECIAL = (short) (0x4C09) ;
	public static final short MSG_START_NOW_PLAYING_UPDATES = (short) (0x5000) ;
	public static final short MSG_STOP_NOW_PLAYING_UPDATES = (short) (0x5002) ;
	public static final short MSG_NOW_PLAYING_UPDATE = (short) (0x5001) ;
	public static final short MSG_SET_NOW_PLAYING_INFORMATION = (short) (0x5003) ;
	public static final short MSG_STATR_POWER_UPDATES = (short) (0xAE00) ;
	public static final short MSG_STOP_POWER_UPDATES = (short) (0xAE02) ;
	public static final short MSG_POWER_UPDATE = (short) (0xAE01) ;
	public static final short MSG_POWER_SOURCE_UPDATE = (short) (0xAE03) ;
	public static final short MSG_DEVICE_MODE_AUDIO_INFORMATION = (short) (0xDA01);
	public static final short MSG_START_USB_DEVICE_MODE_AUDIO = (short) (0xDA00);
	public static final short MSG_STOP_USB_DEVICE_MODE_AUDIO = (short) (0xDA02) ;
	public static final short MSG_START_HID = (short) (0x6800) ;
	public static final short MSG_DEVICE_HID_REPORT = (short) (0x6801) ;
	public static final short MSG_ACCESSORY_HID_REPORT = (short) (0x6802) ;
	public static final short MSG_STOP_HID = (short) (0x6803) ;

	/**
	 * Start-of-message marker; both bytes are 0x40 and mark where a control message begins in the
	 * payload.
	 */
	private static final byte mSopMSB = 0x40;
	private static final byte mSopLSB = 0x40;
	private short mMessageID;
	/**
	 * Filled only by onPayloadParse; a message built for sending keeps 0 here.
	 */
	private int mMessageLength;

	/**
	 * The header is SOP, length and message ID, two bytes each.
	 */
	protected static final int CTL_MSG_HEAD_LENGTH = 6;

	public final short getMessageID() {
		return mMessageID;
	}

	public final int getMessageLength() {
		return mMessageLength;
	}

	@Override
	protected final byte[] getParameterData() {
		byte[] paramData = getParameter();
		// A null parameter block yields a header-only message of 6 bytes; 10 parameter bytes give
		// 16, written as 0x00 0x10.
		int totalLen = paramData != null ? CTL_MSG_HEAD_LENGTH + paramData.length : CTL_MSG_HEAD_LENGTH;
		byte[] buffer = new byte[totalLen];

		buffer[0] = mSopMSB;
		buffer[1] = mSopLSB;

		// Only the low 16 bits of the length are sent.
		byte[] bytesLen = CommonTools.intToByteArray(totalLen, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		buffer[2] = bytesLen[2];
		buffer[3] = bytesLen[3];

		byte[] bytesMessageID = CommonTools.shortToByteArray(mMessageID, CommonTools.BYTE_ORDER.BIG_ENDIAN);
		buffer[4] = bytesMessageID[0];
		buffer[5] = bytesMessageID[1];

		if (paramData != null) {
			System.arraycopy(paramData, 0, buffer, 6, paramData.length);
		}

		return buffer;
	}

	/**
	 * Subclasses override this to return their encoded parameters; the default null sends none.
	 */
	protected byte[] getParameter() {
		return null;
	}

	@Override
	protected final void onPayloadParse(byte[] payload) throws AccessoryParamException, ProtocolDataParserException {

		// Offsets 9 and 10 are the first bytes after the link header; a wrong SOP is rejected
		// before any field is stored.
		if (payload[9] != mSopMSB || payload[10] != mSopLSB) {
			Formatter fmt = new Formatter();
			String error = fmt.format("0x%x 0x%x", payload[9], payload[10]).toString();
			fmt.close();
			throw new ProtocolDataParserException("sop error, expect 0x40 0x40, actual is " + error);
		}

		// The length is read unsigned from offsets 11 and 12, so 0x00 0x1A gives 26, and is passed
		// to Unsigned2Byte together with 6 and 0xFFFF.
		mMessageLength = new Unsigned2Byte(CTL_MSG_HEAD_LENGTH, 0xFFFF, ((payload[11] << 8) & 0xFF00) | (payload[12] & 0xFF)).getValue();
		// With base 9, this reads the ID from offsets 13 and 14.
		mMessageID = ControlSessionMessage.parseMessageID(payload, 9);

		// Parameters begin right after the header, at 9 + 6 = 15.
		onParameterParse(payload, 15);
	}

	/**
	 * The default does nothing; offset is an absolute index into the whole payload, not one
	 * relative to the message.
	 */
	protected void onParameterParse(byte[] payload, int offset) throws AccessoryParamException {
	}

	/**
	 * The offset points at the SOP; the length is read from offset+2 and offset+3 without checking
	 * the SOP, and is wrapped as in onPayloadParse.
	 */
	public static int parseLengthFromPacket(byte[] payload, int offset) throws AccessoryParamException {
		byte msb = payload[offset + 2];
		byte lsb = payload[offset + 3];
		return new Unsigned2Byte(CTL_MSG_HEAD_LENGTH, 0xFFFF, ((msb << 8) & 0xFF00) | (lsb & 0xFF)).getValue();
	}

	/**
	 * Big-endian read from offset+4 and offset+5, so offset is the SOP position, as in the call
	 * with 9.
	 */
	public static short parseMessageID(byte[] payload, int offset) {
		CommonTools.BYTE_ORDER order = CommonTools.BYTE_ORDER.BIG_ENDIAN;
		return CommonTools.byteArrayToShort(new byte[] { payload[offset + 4], payload[offset + 5] }, order);
	}

	/**
	 * Tests only the SOP bytes at 9 and 10; the payload must hold at least 11 bytes, or the
	 * indexing throws.
	 */
	public static boolean isControlSessionMessage(byte[] payload) {
		return payload[9] == mSopMSB && payload[10] == mSopLSB;
	}

	/**
	 * Used by subclasses for received messages, which fill the ID and length through parse.
	 */
	public ControlSessionMessage() {
	}

	/**
	 * Takes the session ID and the last in-sequence PSN from the Record singleton, then logs the
	 * ID as four hex digits.
	 */
	public ControlSessionMessage(short msgID) throws AccessoryParamException {
		this(msgID, Record.instance().getLastReceivedInSequencePSN(), Record.instance().getControlSessionID());
		StringBuilder sb=new StringBuilder("ControlSessionMessage: ");
		sb.append(String.format("%04X", msgID));
		Trace.i("ControlSessionMessage", String.format(sb.toString()));
	}

	/**
	 * Stores the message ID for the header and passes sessionID to the inherited
	 * setSessionIdentifier.
	 */
	public ControlSessionMessage(short msgID, Unsigned1Byte receivePSN, byte sessionID) throws AccessoryParamException {
		super();

		this.mMessageID = msgID;
		this.setSessionIdentifier(sessionID);
	}
}
