/*
 * Outgoing identification-update control message that encodes seven strings as consecutive
 * parameters with IDs 0 to 6: name, model identifier, manufacturer, serial number, firmware
 * version, hardware version and current language. getParameter first sums the length of every
 * field so it can size one buffer exactly. It then writes the fields in ID order through
 * IAP2Tools.fillData, passing the offset returned by each call into the next one.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

/**
 *
 * Accessory ➞ Device Message
 * Carries updated Identification Information to the Apple device.
 *
 */
public class IdentficationInformationUpdate extends ControlSessionMessage {
	public static final byte ID_NAME = 0x00;
	public static final byte ID_MODEL_IDENTIFIER = 0x01;
	public static final byte ID_MANUFACTURER = 0x02;
	public static final byte ID_SERIAL_NUMBER = 0x03;
	public static final byte ID_FIRMWARE_VERSION = 0x04;
	public static final byte ID_HARDWARE_VERSION = 0x05;

	private String mName = null;
	private String mModelIdentifier = null;
	private String mManufacturer = null;
	private String mSerialNumber = null;
	private String mFirmwareVersion = null;
	private String mHardwareVersion = null;
	private String mCurrentLanguage = null;

	/**
	 * All seven strings must be non-null, because getParameter calls getBytes on each of them.
	 */
	public IdentficationInformationUpdate(String name,
			String model_identifier, String manufacturer, String serial_number,
			String firmwareVersion, String hardwareVersion,String currrentLanguage)
			throws AccessoryParamException {
		super(MSG_IDENTIFICATION_INFORMATION_UPDATE);
		this.mName = name;
		this.mModelIdentifier = model_identifier;
		this.mManufacturer = manufacturer;
		this.mSerialNumber = serial_number;
		this.mFirmwareVersion = firmwareVersion;
		this.mHardwareVersion = hardwareVersion;
		this.mCurrentLanguage = currrentLanguage;
	}

	@Override
	protected byte[] getParameter() {
		int paramLen = 0;

		// each field: 2-byte length + 2-byte ID + string bytes + null terminator
		int nameIDFieldLen = (2 + 2 + this.mName.getBytes().length + 1);
		paramLen += nameIDFieldLen;

		int modelIdentifierIDFieldLen = (2 + 2 + this.mModelIdentifier
				.getBytes().length + 1);
		paramLen += modelIdentifierIDFieldLen;

		int manufacturerIDFieldLen = (2 + 2 + this.mManufacturer.getBytes().length + 1);
		paramLen += manufacturerIDFieldLen;

		int serialNumberIDFieldLen = (2 + 2 + this.mSerialNumber.getBytes().length + 1);

		paramLen += serialNumberIDFieldLen;

		int firmwareVersionIDFieldLen = (2 + 2 + this.mFirmwareVersion.getBytes().length + 1);

		paramLen += firmwareVersionIDFieldLen;

		int hardwareVersionIDFieldLen = (2 + 2 + this.mHardwareVersion.getBytes().length + 1);

		paramLen += hardwareVersionIDFieldLen;

		int currentLanguageIDFieldLen = (2 + 2 + this.mCurrentLanguage.getBytes().length + 1);
		paramLen += currentLanguageIDFieldLen;

		// The buffer is sized to the exact sum of the seven field lengths, and fillData receives
		// each field's precomputed length.
		byte[] buffer = new byte[paramLen];

		int offset = 0;

		// The fields follow ID order 0 to 6, and each call returns the offset where the next field
		// starts.
		offset = IAP2Tools.fillData(buffer, offset, ID_NAME, this.mName,
				nameIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_MODEL_IDENTIFIER,
				this.mModelIdentifier, modelIdentifierIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_MANUFACTURER,
				this.mManufacturer, manufacturerIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_SERIAL_NUMBER,
				this.mSerialNumber, serialNumberIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_FIRMWARE_VERSION,
				this.mFirmwareVersion, firmwareVersionIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_HARDWARE_VERSION,
				this.mHardwareVersion, hardwareVersionIDFieldLen);
		offset = IAP2Tools.fillData(buffer, offset, ID_CURRENT_LANGUAGE,
				this.mCurrentLanguage, currentLanguageIDFieldLen);
		return buffer;
	}

	/**
	 * It is declared below the method, but as a static final constant it can still be used there;
	 * it continues the ID sequence after hardware version.
	 */
	public static final byte ID_CURRENT_LANGUAGE = 0x06;

}
