/*
 * Builds the parameter payload of an identification message as a flat run of items. As the nested
 * builders show, each item is a 2-byte big-endian length that counts its own 4-byte header, then a
 * 2-byte ID, then the value bytes. Callers fill the outer object through its setters and attach
 * component objects. Each component turns itself into one grouped item value with its own
 * toByteArray. getParameter first adds up every item length, allocates one array of that size, and
 * then writes the items in a fixed order, passing a running offset through IAP2Tools.fillData.
 * SupportNMEATypes can also parse such a run of items back into its flags.
 */
package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;

import java.security.InvalidParameterException;

/**
 * Holds identity values and the optional components, and turns them into bytes only when
 * getParameter is called. Setters just store references, so a change made before getParameter runs
 * is reflected in the bytes it produces.
 */
public class IdentificationInformation extends ControlSessionMessage {


	/**
	 * Each ID constant is handed to IAP2Tools.fillData as the identifier of one top-level item.
	 * getParameter writes them in its own order, not in ID order, so the supported external
	 * accessory protocol item (0x0A) is written after every component item.
	 */
	public static final byte ID_NAME = 0x00;

	public static final byte ID_MODEL_IDENTIFIER = 0x01;

	public static final byte ID_MANUFACTURER = 0x02;

	public static final byte ID_SERIAL_NUMBER = 0x03;

	public static final byte ID_FIRMWARE_VERSION = 0x04;

	public static final byte ID_HARDWARE_VERSION = 0x05;

	public static final byte ID_MESSAGES_SENT_BY_ACCESSORY = 0x06;

	public static final byte ID_MESSAGES_RECEIVED_FROM_DEVICE = 0x07;

	public static final byte ID_POWER_PROVIDING_CAPABILITY = 0x08;

	public static final byte ID_MAX_CURRENT_DRAWN_FROM_DEVICE = 0x09;

	public static final byte ID_SUPPORTED_EXTERNAL_ACCESSORY_PROTOCOL = 0x0A;

	public static final byte ID_APP_MATCH_TEAM_ID = 0x0B;

	public static final byte ID_CURRENT_LANGUAGE = 0x0C;

	public static final byte ID_SUPPORTED_LANGUAGE = 0x0D;

	public static final byte ID_SERIAL_TRANSPORT_COMPONENT = 0x0E;

	public static final byte ID_USB_DEVICE_TRANSPORT_COMPONENT = 0x0F;

	public static final byte ID_USB_HOST_TRANSPORT_COMPONENT = 0x10;

	public static final byte ID_BLUETOOTH_TRANSPORT_COMPONENT = 0x11;

	public static final byte ID_IAP2_HID_COMPONENT = 0x12;

	public static final byte ID_VEHICLE_INFORMATION_COMPONENT = 0x14;

	public static final byte ID_VEHICLE_STATUS_COMPONENT = 0x15;

	public static final byte ID_LOCATION_INFORMATION_COMPONENT = 0x16;

	public static final byte ID_USB_HOST_HID_COMPONENT = 0x17;

	/**
	 * getParameter calls getBytes or length on these without a null check. Name, model identifier,
	 * manufacturer, serial number, both versions, both message lists, current language and
	 * supported languages must all be set first, or it throws NullPointerException.
	 */
	private String mName = null;
	private String mModeIdentifier = null;
	private String mManufacturer = null;
	private String mSerialNumber = null;
	private String mFirmwareVersion = null;
	private String mHardwareVersion = null;
	private short[] mMessagesSentByAccessory = null;
	private short[] mMessagesReceivedFromDevice = null;

	/**
	 * Components that getParameter tests against null are optional. When one is left null, its
	 * item is neither counted in the size nor written.
	 */
	private PowerProvidingCapability mPowerProvidingCapability = null;
	private Unsigned2Byte mMaxCurrentDrawnFromDevice = null;
	private ExternalAccessoryProtocol mExternalAccessoryProtocol = null;
	private String mAppMatchTeamID = null;
	private String mCurrentLanguage = null;
	private String[] mSupportedLanguages = null;
	private SerialTransportComponent mSerialTransportComponent = null;
	private USBDeviceTransportComponent mUSBDeviceTransportComponent = null;
	private USBHostTransportComponent mUSBHostTransportComponent = null;
	private BluetoothTransportCompnent mBluetoothTransportCompnent = null;
	private iAP2HIDComponent mIAP2HIDComponent = null;
	private VehicleInformationComponent mVehicleInformationComponent = null;
	private VehicleStatusComponent mVehicleStatusComponent = null;
	private LocationInformationComponent mLocationInformationComponent = null;
	private USBHostHIDComponent mUSBHidComponent = null;

	/**
	 * Passes a fixed short to ControlSessionMessage. The declared AccessoryParamException can only
	 * come from that parent constructor.
	 */
	public IdentificationInformation() throws AccessoryParamException {
		super((short) 7425);
	}

	/**
	 * Reads straight from the location component, so setLocationInformationComponent must have
	 * been called first. Without a component this throws NullPointerException. The result is
	 * MODE_SENSORS or MODE_GNSS, the only modes that component's constructor accepts.
	 */
	public int getLocationMode() {
		return mLocationInformationComponent.getLocationMode();
	}

	/**
	 * Makes two passes over the same fields. The first adds up every item length so the array is
	 * sized exactly. The second writes each item at the offset returned by the previous write. The
	 * passes must agree item for item: a length that is counted but never written leaves unused
	 * zero bytes at the end, and a written item that was not counted runs past the array.
	 */
	@Override
	protected byte[] getParameter() {

		byte[] ret = null;
		int totalLength = 0;
		int offset = 0;

		// A string item is a 4-byte header, the string's bytes in the platform default charset,
		// and one extra terminator byte. For "Car" that is 4 + 3 + 1 = 8 bytes. A multi-byte
		// character counts once per encoded byte.
		int IDItem_Name_Length = 4 + mName.getBytes().length + 1;
		totalLength += IDItem_Name_Length;

		int IDItem_ModeIdentifier_Length = 4
				+ mModeIdentifier.getBytes().length + 1;
		totalLength += IDItem_ModeIdentifier_Length;

		int IDItem_Manufacturer_Length = 4 + mManufacturer.getBytes().length
				+ 1;
		totalLength += IDItem_Manufacturer_Length;

		int IDItem_SerialNumber_Length = 4 + mSerialNumber.getBytes().length
				+ 1;
		totalLength += IDItem_SerialNumber_Length;

		int IDItem_FirmewareVersion_Length = 4
				+ mFirmwareVersion.getBytes().length + 1;
		totalLength += IDItem_FirmewareVersion_Length;

		int IDItem_HardewareVersion_Length = 4
				+ mHardwareVersion.getBytes().length + 1;
		totalLength += IDItem_HardewareVersion_Length;

		// Each message ID takes two bytes with no terminator, so a list of three IDs gives 4 + 3 *
		// 2 = 10 bytes. An empty list still produces a 4-byte item.
		int IDItem_MessagesSentByAccessory_Length = 4
				+ mMessagesSentByAccessory.length * 2;
		totalLength += IDItem_MessagesSentByAccessory_Length;

		int IDItem_MessagesReceivedFromDevice_Length = 4
				+ mMessagesReceivedFromDevice.length * 2;
		totalLength += IDItem_MessagesReceivedFromDevice_Length;

		// The power capability item has a one-byte value, so it is 5 bytes. The maximum current
		// item below has a two-byte value, so it is 6 bytes.
		int IDItem_PowerProvidingCapability_Length = 4 + 1;
		totalLength += IDItem_PowerProvidingCapability_Length;

		int IDItem_MaximumCurrentDrawnFromDevice_Length = 4 + 2;
		totalLength += IDItem_MaximumCurrentDrawnFromDevice_Length;

		int IDItem_CurrentLanguage_Length = 4
				+ mCurrentLanguage.getBytes().length + 1;
		totalLength += IDItem_CurrentLanguage_Length;

		// Each supported language becomes its own item under the same ID. For example, "en" and
		// "fr" add (4 + 2 + 1) * 2 = 14 bytes. An empty array adds nothing.
		for (int i = 0; i < mSupportedLanguages.length; i++) {

			int IDItem_SupportedLanguage_Length = 4
					+ mSupportedLanguages[i].getBytes().length + 1;
			totalLength += IDItem_SupportedLanguage_Length;
		}

		// Each present component is turned into bytes once, here, and those bytes are kept for the
		// write pass. Its counted length and its written content therefore come from the same
		// toByteArray call.
		byte[] data_usb_device_transport = null;
		int IDItem_USBDeviceTransportComponent_TmpLength = 0;
		if (mUSBDeviceTransportComponent != null) {
			data_usb_device_transport = mUSBDeviceTransportComponent
					.toByteArray();
			IDItem_USBDeviceTransportComponent_TmpLength = 4 + data_usb_device_transport.length;
			totalLength += IDItem_USBDeviceTransportComponent_TmpLength;
		}

		byte[] data_usb_host_transport = null;
		int IDItem_USBHostTransportComponent_TmpLength = 0;
		if (mUSBHostTransportComponent != null) {
			data_usb_host_transport = mUSBHostTransportComponent.toByteArray();
			IDItem_USBHostTransportComponent_TmpLength = 4 + data_usb_host_transport.length;
			totalLength += IDItem_USBHostTransportComponent_TmpLength;
		}

		byte[] data_external_accessory_protocol = null;
		int IDItem_SupportedExternalAccessoryProtocol_Length = 0;
		if (mExternalAccessoryProtocol != null) {
			data_external_accessory_protocol = mExternalAccessoryProtocol
					.toByteArray();
			IDItem_SupportedExternalAccessoryProtocol_Length = 4 + data_external_accessory_protocol.length;
			totalLength += IDItem_SupportedExternalAccessoryProtocol_Length;
		}

		byte[] data_iap2_hid = null;
		int IDItem_IAP2HIDComponent_Length = 0;
		if (mIAP2HIDComponent != null) {
			data_iap2_hid = mIAP2HIDComponent.toByteArray();
			IDItem_IAP2HIDComponent_Length = 4 + data_iap2_hid.length;
			totalLength += IDItem_IAP2HIDComponent_Length;
		}

		byte[] data_vehicle_information = null;
		int IDItem_VehicleInformationComponent_TmpLength = 0;
		if (mVehicleInformationComponent != null) {
			data_vehicle_information = mVehicleInformationComponent
					.toByteArray();
			IDItem_VehicleInformationComponent_TmpLength =  4 + data_vehicle_information.length;
			totalLength += IDItem_VehicleInformationComponent_TmpLength;
		}

		byte[] data_location_information = null;
		int IDItem_LocationInformationComponent_TmpLength = 0;
		if (mLocationInformationComponent != null) {
			data_location_information = mLocationInformationComponent
					.toByteArray();
			IDItem_LocationInformationComponent_TmpLength = 4 + data_location_information.length;
			totalLength += IDItem_LocationInformationComponent_TmpLength;
		}

		// The array size is exactly the sum from the first pass. Every fillData call below must
		// stay inside it.
		ret = new byte[totalLength];

		// Fixed writing order: the six identity strings, both message lists, power capability,
		// maximum current, current language, and each supported language. After those come the
		// present components: USB device, USB host, HID, vehicle information, location, and then
		// the external accessory protocol.
		offset = IAP2Tools.fillData(ret, offset, ID_NAME, mName,
				IDItem_Name_Length);
		offset = IAP2Tools.fillData(ret, offset, ID_MODEL_IDENTIFIER,
				mModeIdentifier, IDItem_ModeIdentifier_Length);
		offset = IAP2Tools.fillData(ret, offset, ID_MANUFACTURER,
				mManufacturer, IDItem_Manufacturer_Length);
		offset = IAP2Tools.fillData(ret, offset, ID_SERIAL_NUMBER,
				mSerialNumber, IDItem_SerialNumber_Length);
		offset = IAP2Tools.fillData(ret, offset, ID_FIRMWARE_VERSION,
				mFirmwareVersion, IDItem_FirmewareVersion_Length);
		offset = IAP2Tools.fillData(ret, offset, ID_HARDWARE_VERSION,
				mHardwareVersion, IDItem_HardewareVersion_Length);

		offset = IAP2Tools.fillData(ret, offset, ID_MESSAGES_SENT_BY_ACCESSORY,
				mMessagesSentByAccessory, IDItem_MessagesSentByAccessory_Length);
		offset = IAP2Tools.fillData(ret, offset,
				ID_MESSAGES_RECEIVED_FROM_DEVICE,
				mMessagesReceivedFromDevice,
				IDItem_MessagesReceivedFromDevice_Length);

		offset = IAP2Tools.fillData(ret, offset,
				ID_POWER_PROVIDING_CAPABILITY, mPowerProvidingCapability,
				IDItem_PowerProvidingCapability_Length);
		offset = IAP2Tools.fillData(ret, offset,
				ID_MAX_CURRENT_DRAWN_FROM_DEVICE, mMaxCurrentDrawnFromDevice,
				IDItem_MaximumCurrentDrawnFromDevice_Length);

		offset = IAP2Tools.fillData(ret, offset, ID_CURRENT_LANGUAGE,
				mCurrentLanguage, IDItem_CurrentLanguage_Length);


		// Recomputes each language length with the same formula as the sizing loop above. If one
		// formula changes without the other, the buffer no longer matches what is written.
		for (int i = 0; i < mSupportedLanguages.length; i++) {

			int IDItem_SupportedLanguage_Length = 4
					+ mSupportedLanguages[i].getBytes().length + 1;
			offset = IAP2Tools.fillData(ret, offset, ID_SUPPORTED_LANGUAGE,
					mSupportedLanguages[i], IDItem_SupportedLanguage_Length);
		}

		// Each component is written only when non-null, which mirrors the sizing checks. The bytes
		// captured in the first pass are used rather than calling toByteArray again.
		if (mUSBDeviceTransportComponent != null) {
			offset = IAP2Tools.fillData(ret, offset,
					ID_USB_DEVICE_TRANSPORT_COMPONENT, data_usb_device_transport,
					IDItem_USBDeviceTransportComponent_TmpLength);
		}

		if (mUSBHostTransportComponent != null) {
			offset = IAP2Tools.fillData(ret, offset,
					ID_USB_HOST_TRANSPORT_COMPONENT, data_usb_host_transport,
					IDItem_USBHostTransportComponent_TmpLength);
		}

		if (mIAP2HIDComponent != null) {
			offset = IAP2Tools.fillData(ret, offset, ID_IAP2_HID_COMPONENT,
					data_iap2_hid, IDItem_IAP2HIDComponent_Length);
		}

		if (mVehicleInformationComponent != null) {
			offset = IAP2Tools.fillData(ret, offset,
					ID_VEHICLE_INFORMATION_COMPONENT,
					data_vehicle_information,
					IDItem_VehicleInformationComponent_TmpLength);
		}

		if (mLocationInformationComponent != null) {
			offset = IAP2Tools.fillData(ret, offset,
					ID_LOCATION_INFORMATION_COMPONENT,
					data_location_information,
					IDItem_LocationInformationComponent_TmpLength);
		}

		// This is the last item, so the offset it returns is not kept.
		if (mExternalAccessoryProtocol != null) {
			IAP2Tools.fillData(ret, offset,
					ID_SUPPORTED_EXTERNAL_ACCESSORY_PROTOCOL,
					data_external_accessory_protocol,
					IDItem_SupportedExternalAccessoryProtocol_Length);
		}

		return ret;
	}

	public void setAppMatchTeamID(String appMatchTeamID) {
		mAppMatchTeamID = appMatchTeamID;
	}

	public void setCurrentLanguage(String currentLanguage) {
		mCurrentLanguage = currentLanguage;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		mFirmwareVersion = firmwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		mHardwareVersion = hardwareVersion;
	}

	public void setIAP2HIDComponent(iAP2HIDComponent iap2hidComponent) {
		mIAP2HIDComponent = iap2hidComponent;
	}

	public void setLocationInformationComponent(LocationInformationComponent lic) {
		mLocationInformationComponent = lic;
	}

	public void setManufacturer(String manufacturer) {
		mManufacturer = manufacturer;
	}

	/**
	 * Wraps the int in an Unsigned2Byte, whose constructor may throw the declared
	 * AccessoryParamException. The stored value becomes the 6-byte maximum current item.
	 */
	public void setMaximumCurrentDrawnFromDevice(int maximumCurrentDrawnFromDevice) throws AccessoryParamException {
		mMaxCurrentDrawnFromDevice = new Unsigned2Byte(maximumCurrentDrawnFromDevice);
	}

	public void setMaximumCurrentDrawnFromDevice(Unsigned2Byte maximumCurrentDrawnFromDevice) {
		mMaxCurrentDrawnFromDevice = maximumCurrentDrawnFromDevice;
	}

	public void setMessagesReceivedFromDevice(short[] messagesReceivedFromDevice) {
		mMessagesReceivedFromDevice = messagesReceivedFromDevice;
	}

	public void setMessagesSendByAccessory(short[] messagesSendByAccessory) {
		mMessagesSentByAccessory = messagesSendByAccessory;
	}

	public void setModelIdentifier(String modelIdentifier) {
		mModeIdentifier = modelIdentifier;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPowerProvidingCapability(PowerProvidingCapability powerProvidingCapability) {
		mPowerProvidingCapability = powerProvidingCapability;
	}

	public void setSerialNumber(String serialNumber) {
		mSerialNumber = serialNumber;
	}

	public void setSupportedExternalAccessoryProtocol(ExternalAccessoryProtocol externAccessoryProtocol) {
		mExternalAccessoryProtocol = externAccessoryProtocol;
	}

	/**
	 * Each element becomes a separate supported-language item. Passing null makes getParameter
	 * throw when it reads the array length.
	 */
	public void setSupportedLanguage(String[] supportedLanguages) {
		mSupportedLanguages = supportedLanguages;
	}

	public void setUSBDeviceTransportComponent(USBDeviceTransportComponent usbDeviceTransportComponent) {
		mUSBDeviceTransportComponent = usbDeviceTransportComponent;
	}

	public void setUSBHostTransportComponent(USBHostTransportComponent usbHostTransportComponent) {
		mUSBHostTransportComponent = usbHostTransportComponent;
	}

	public void setVehicleInformationComponent(VehicleInformationComponent vic) {
		mVehicleInformationComponent = vic;
	}

	/**
	 * Each constant carries one byte code, returned by value().
	 */
	public enum PowerProvidingCapability {
		NONE((byte) 0x00), RESERVED((byte) 0x01), ADVANCED((byte) 0x02);

		private byte mValue;

		PowerProvidingCapability(byte v) {
			mValue = v;
		}

		public byte value() {
			return mValue;
		}
	}

	/**
	 * Builds a transport component group value. It contains an identifier item, a name item, a
	 * header-only item when iAP2 connection support is flagged, and a one-byte interface number
	 * item when one is given.
	 */
	public static class NativeTransportComponentIdentifier {
		public static final int ID_TRANSPORT_COMPONENT_IDENTIFIER = 0x00;
		public static final int ID_TRANSPORT_COMPONENT_NAME = 0x01;
		public static final int ID_TRANSPORT_SUPPORT_iAP2_CONNECTION = 0x02;
		public static final int ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER = 0x03;

		private Unsigned2Byte mTransportComponentIdentifier = null;
		private String mTransportComponentName = null;
		private boolean mTransportSupportiAP2Connection = false;
		private Unsigned1Byte mUSBHostTransportCarPlayInterfaceNumber = null;

		/**
		 * Identifier and name are rejected when null because toByteArray dereferences both. The
		 * interface number may be null; that only drops its item.
		 */
		public NativeTransportComponentIdentifier(
				Unsigned2Byte tcIdentifier, String tcName,
				boolean tcSupportiAP2Connection, Unsigned1Byte usbHTCarplayInterfaceNumber) {

			if (tcIdentifier == null) {
				throw new InvalidParameterException(
						"USB device transport component identifier is null!");
			}
			if (tcName == null) {
				throw new InvalidParameterException(
						"USB device transport component name is null!");
			}

			mTransportComponentIdentifier = tcIdentifier;
			mTransportComponentName = tcName;
			mTransportSupportiAP2Connection = tcSupportiAP2Connection;
			mUSBHostTransportCarPlayInterfaceNumber = usbHTCarplayInterfaceNumber;

		}

		/**
		 * Sizes the group first, then writes into an array of exactly that size. For the name
		 * "USB" with the iAP2 flag set and an interface number given, the size is 6 + 8 + 4 + 5 =
		 * 23 bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;
			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;
			groupLength += idItemLength;

			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;
				groupLength += idItemLength;
			}

			if(mUSBHostTransportCarPlayInterfaceNumber != null) {
				idItemLength = 4+1;
				groupLength += idItemLength;
			}

			byte[] b = new byte[groupLength];

			for (int i = 0; i < b.length; i++) {
				b[i] = 0;
			}

			int offset = 0;

			idItemLength = 4 + 2;

			// The identifier item header is 00 06 00 00, followed by the two bytes of the
			// identifier's byte form.
			b[0] = (byte) (idItemLength >> 8);
			b[1] = (byte) (idItemLength);

			b[2] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER >> 8);
			b[3] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER);

			byte[] byteIdentifier = mTransportComponentIdentifier.toByteArray();
			b[4] = byteIdentifier[0];
			b[5] = byteIdentifier[1];

			offset += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;

			// Only the last two bytes of the four-byte big-endian form are written, which is the
			// low 16 bits of the item length.
			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_TRANSPORT_COMPONENT_NAME >> 8);
			b[offset + 3] = (byte) (ID_TRANSPORT_COMPONENT_NAME);

			// The byte after the name is never written. It stays zero from the allocation and
			// fills the terminator slot counted in the length.
			byte[] byteValues = mTransportComponentName
					.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			offset += idItemLength;
			// A flag item has only a header: length 4, its ID, and no value bytes.
			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;

				b[offset + 0] = 0;
				b[offset + 1] = 4;

				b[offset + 2] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION >> 8);
				b[offset + 3] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION);

				offset += idItemLength;
			}

			// Written last, so the offset is not advanced afterwards. The value is the first byte
			// of the Unsigned1Byte's byte form.
			if(mUSBHostTransportCarPlayInterfaceNumber != null) {
				b[offset + 0] = 0;
				b[offset + 1] = 5;

				b[offset + 2] = (byte) (ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER >> 8);
				b[offset + 3] = (byte) (ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER);

				byteIdentifier = mUSBHostTransportCarPlayInterfaceNumber.toByteArray();
				b[offset + 4] = byteIdentifier[0];
			}


			return b;
		}
	}

	/**
	 * Describes a location component as an identifier, a name, and a set of NMEA support flags
	 * fixed by the mode chosen at construction.
	 */
	public static class LocationInformationComponent {

		private static final byte ID_LOCATION_INFO_COMP_IDENTIFIER = 0x00;
		private static final byte ID_LOCATION_INFO_COMP_NAME = 0x01;


		/**
		 * These are the only two modes the constructor accepts. They select which NMEA flags are
		 * enabled.
		 */
		public static final int MODE_SENSORS = 0x0100;
		public static final int MODE_GNSS = 0x0101;

		private Unsigned2Byte mIdentifier = null;
		private String mName = null;
		private int mMode = MODE_SENSORS;
		private SupportNMEATypes mSupportNMEATypes = null;

		/**
		 * Rejects a null id, a null name, or any mode other than the two constants. GNSS mode
		 * enables GPS fix data, recommended minimum transit data, satellites in view and vehicle
		 * speed. Sensors mode enables vehicle speed and gyro only.
		 */
		public LocationInformationComponent(Unsigned2Byte id, String name, int mode) {
			if (id == null) {
				throw new InvalidParameterException(
						"Location information component identifier is null!");
			}
			if (name == null) {
				throw new InvalidParameterException("Location information component name is null!");
			}

			if (mode != MODE_GNSS && mode != MODE_SENSORS) {
				throw new InvalidParameterException(
						"Parameter mode must be one of 'IdentificationInformation.MODE_SENSORS' "
								+ "and 'IdentificationInformation.MODE_GNSS'");
			}

			mIdentifier = id;
			mName = name;
			mMode = mode;

			mSupportNMEATypes = new SupportNMEATypes();
			if(mMode == MODE_GNSS) {
				mSupportNMEATypes.supportGlobalPositioningSystemFixData(true);
				mSupportNMEATypes.supportRecommendedMinimumSpecificGPSTransitData(true);
				mSupportNMEATypes.supportGPSSatellitesInView(true);
				mSupportNMEATypes.supportVehicleSpeedData(true);
			}else if(mMode == MODE_SENSORS) {
				mSupportNMEATypes.supportVehicleSpeedData(true);
				mSupportNMEATypes.supportVehicleGyroData(true);
			}
		}

		public int getLocationMode(){
			return mMode;
		}

		/**
		 * The group is the identifier item (6 bytes), the name item (4 + bytes + 1), then 4 bytes
		 * for each enabled NMEA flag. For the name "GPS" in GNSS mode, that is 6 + 8 + 4 * 4 = 30
		 * bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;

			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mName.getBytes().length + 1;
			groupLength += idItemLength;

			// calculateLengthInParamFormat and fillDataInParamFormat read the same flags, so the
			// counted size matches what gets written after the name.
			groupLength += mSupportNMEATypes.calculateLengthInParamFormat();

			byte[] b = new byte[groupLength];


			int offset = 0;

			// The length passed is 6 because the identifier value is two bytes. The name length
			// uses the same 4 + bytes + 1 formula as the sizing step above.
			offset = IAP2Tools.fillData(b, offset, ID_LOCATION_INFO_COMP_IDENTIFIER,
					mIdentifier, 6);
			offset = IAP2Tools.fillData(b, offset, ID_LOCATION_INFO_COMP_NAME, mName,
					4 + mName.getBytes().length + 1);

			mSupportNMEATypes.fillDataInParamFormat(b, offset);
			return b;
		}
	}

	/**
	 * Each constant carries the byte that iAP2HIDComponent writes as its function item value.
	 */
	public enum HIDComponentFunction {
		KEYBOARD((byte) 0x00), MEDIA_PB_REMOTE((byte) 0x01), ASSISTIVE_TOUCH_POINTER(
				(byte) 0x02), STANDARD_GAMEPAD_FORM((byte) 0x03), EXTENDED_GAMEPAD_FORM(
				(byte) 0x04), EXTENDED_GAMEPAD_NON_FORM((byte) 0x06), ASSISTIVE_SWITCH_CONTROL(
				(byte) 0x07), HEADPHONE((byte) 0x08);

		private byte mValue;

		HIDComponentFunction(byte v) {
			mValue = v;
		}

		public byte value() {
			return mValue;
		}
	}

	public static class iAP2HIDComponent {
		private static final byte ID_IAP2_HID_COMPONENT_IDENTIFIER = 0x00;
		private static final byte ID_IAP2_HID_COMPONENT_NAME = 0x01;
		private static final byte ID_IAP2_HID_COMPONENT_FUNCTION = 0x02;

		private Unsigned2Byte mHIDComponentIdentifier = null;
		private String mIAP2ComponentName = null;
		private HIDComponentFunction mHIDComponentFunction = null;

		/**
		 * All three arguments are rejected when null, so toByteArray can dereference each of them.
		 */
		public iAP2HIDComponent(Unsigned2Byte iap2HidComponentIdentifier,
				String iap2HidComponentName, HIDComponentFunction hidComponentFunction) {

			if (iap2HidComponentIdentifier == null) {
				throw new InvalidParameterException(
						"iap2 HID component identifier is null!");
			}

			if (iap2HidComponentName == null) {
				throw new InvalidParameterException("iap2 HID component name is null!");
			}

			if (hidComponentFunction == null) {
				throw new InvalidParameterException("iap2 HID component function is null!");
			}

			mHIDComponentIdentifier = iap2HidComponentIdentifier;
			mIAP2ComponentName = iap2HidComponentName;
			mHIDComponentFunction = hidComponentFunction;
		}

		public String getComponentName() {
			return mIAP2ComponentName;
		}

		public HIDComponentFunction getHIDComponentFunction() {
			return mHIDComponentFunction;
		}

		public Unsigned2Byte getHIDComponentIdentifier() {
			return mHIDComponentIdentifier;
		}

		/**
		 * Always writes three items: identifier (6 bytes), name (4 + bytes + 1), and function (5
		 * bytes). For the name "Keys" that is 6 + 9 + 5 = 20 bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;

			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mIAP2ComponentName.getBytes().length + 1;
			groupLength += idItemLength;

			idItemLength = 4 + 1;
			groupLength += idItemLength;

			byte[] b = new byte[groupLength];

			int offset = 0;

			idItemLength = 4 + 2;

			b[offset + 0] = (byte) (idItemLength >> 8);
			b[offset + 1] = (byte) (idItemLength);

			// Shifting these small byte IDs right by 8 gives zero, so the ID's high byte is 0 and
			// its low byte is the constant itself.
			b[offset + 2] = (byte) (ID_IAP2_HID_COMPONENT_IDENTIFIER >> 8);
			b[offset + 3] = ID_IAP2_HID_COMPONENT_IDENTIFIER;

			byte[] byteValues = mHIDComponentIdentifier.toByteArray();
			b[offset + 4] = byteValues[0];
			b[offset + 5] = byteValues[1];

			offset += idItemLength;
			idItemLength = 4 + mIAP2ComponentName.getBytes().length + 1;

			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_IAP2_HID_COMPONENT_NAME >> 8);
			b[offset + 3] = ID_IAP2_HID_COMPONENT_NAME;

			byteValues = mIAP2ComponentName.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			// The function item length is 5: the 4-byte header plus the single byte from
			// HIDComponentFunction.value().
			offset += idItemLength;
			idItemLength = 4 + 1;
			bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_IAP2_HID_COMPONENT_FUNCTION >> 8);
			b[offset + 3] = ID_IAP2_HID_COMPONENT_FUNCTION;

			b[offset + 4] = mHIDComponentFunction.value();

			return b;
		}
	}

	/**
	 * Describes one external accessory protocol entry. Its toByteArray layout is documented below.
	 */
	public static class ExternalAccessoryProtocol {

		public static final int ID_EXTERNAL_ACCESSORY_PROTOCOL_IDENTIFIER = 0x0000;
		public static final int ID_EXTERNAL_ACCESSORY_PROTOCOL_NAME = 0x0001;
		public static final int ID_EXTERNAL_ACCESSORY_PROTOCOL_MATCH_ACTION = 0x0002;
		public static final int ID_EXTERNAL_ACCESSORY_PROTOCOL_NATIVE_TRANSPORT_COMPONENT_IDENTIFIER = 0x0003;

		private Unsigned1Byte mExternalAccessoryProtocolIdentifier = null;
		private String mExternalAccessoryProtocolName = null;
		private byte mExternalAccessoryProtocolMatchAction = 1;

		private Unsigned2Byte mNativeTransportComponentIdentifier = null;

		/**
		 * Performs no null checks. toByteArray dereferences the protocol identifier and the name,
		 * so both must be non-null. Only the native transport component identifier may be null.
		 */
		public ExternalAccessoryProtocol(
				Unsigned1Byte epIdentifier, String epName,
				byte MatchAction,
				Unsigned2Byte epNativeTransportComponentIdentifier) {

			mExternalAccessoryProtocolIdentifier = epIdentifier;
			mExternalAccessoryProtocolName = epName;
			mExternalAccessoryProtocolMatchAction = MatchAction;
			mNativeTransportComponentIdentifier = epNativeTransportComponentIdentifier;
		}

		/**
		 * Layout: identifier (5, one-byte payload), then the name (4 + bytes + 1), then the match
		 * action (5), then the native transport component identifier (6) when one is given. A
		 * 5-byte name gives 5 + 10 + 5 = 20 bytes, or 26 with the identifier.
		 */
		public byte[] toByteArray() {

			int externalAccessoryProtocolLength = 0;

			int idItemLength = 4 + 1;

			int groupLength = 0;
			int offset = 0;

			externalAccessoryProtocolLength += idItemLength;

			idItemLength = 4 + mExternalAccessoryProtocolName.getBytes().length + 1;

			externalAccessoryProtocolLength += idItemLength;

			idItemLength = 4 + 1;

			externalAccessoryProtocolLength += idItemLength;

			if (mNativeTransportComponentIdentifier != null) {
				idItemLength = 4 + 2;
				externalAccessoryProtocolLength += idItemLength;
			}

			groupLength += externalAccessoryProtocolLength;
			byte[] b = new byte[groupLength];
			for (int i = 0; i < b.length; i++) {
				b[i] = 0;
			}

			idItemLength = 4 + 1;

			// The identifier item header is fixed at 00 05 00 00. Only the first byte of the
			// Unsigned1Byte's byte form follows it.
			b[offset + 0] = 0;
			b[offset + 1] = 5;

			b[offset + 2] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_IDENTIFIER >> 8);
			b[offset + 3] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_IDENTIFIER);

			byte[] mag = mExternalAccessoryProtocolIdentifier.toByteArray();
			b[offset + 4] = mag[0];

			offset += idItemLength;



			idItemLength = 4 + mExternalAccessoryProtocolName.getBytes().length + 1;

			// As in the other builders, only the low 16 bits of the name item length are written.
			// The terminator byte after the name is left as the zero from the allocation.
			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_NAME >> 8);
			b[offset + 3] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_NAME);


			byte[] bs = mExternalAccessoryProtocolName.getBytes();

			for (int i = 0; i < bs.length; i++) {
				b[offset + 4 + i] = bs[i];
			}

			offset += idItemLength;


			// Writes the match action item at the current offset. The offset only moves past these
			// 5 bytes if another item follows.
			b[offset + 0] = 0;
			b[offset + 1] = 5;

			b[offset + 2] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_MATCH_ACTION >> 8);
			b[offset + 3] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_MATCH_ACTION);

			b[offset + 4] = mExternalAccessoryProtocolMatchAction;

			// The offset is advanced over the match action item only when the native transport
			// identifier is present, because nothing is written after it otherwise.
			if (mNativeTransportComponentIdentifier != null) {
				offset += 4 + 1;

				b[offset + 0] = 0;
				b[offset + 1] = 6;

				b[offset + 2] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_NATIVE_TRANSPORT_COMPONENT_IDENTIFIER >> 8);
				b[offset + 3] = (byte) (ID_EXTERNAL_ACCESSORY_PROTOCOL_NATIVE_TRANSPORT_COMPONENT_IDENTIFIER);

				byte[] identifier = mNativeTransportComponentIdentifier.toByteArray();
				b[offset + 4] = identifier[0];
				b[offset + 5] = identifier[1];
			}

			return b;
		}
	}

	public static class USBDeviceTransportComponent {

		public static final int ID_TRANSPORT_COMPONENT_IDENTIFIER = 0x00;
		public static final int ID_TRANSPORT_COMPONENT_NAME = 0x01;
		public static final int ID_TRANSPORT_SUPPORT_iAP2_CONNECTION = 0x02;
		public static final int ID_USB_DEVICE_SUPPORTED_AUDIO_SAMPLERATE = 0x03;

		/**
		 * Each constant carries a byte code from 0x00 to 0x08. byteToSampleRate maps a code back
		 * to its constant and returns null for any other byte. sampleRate gives the rate in Hz.
		 */
		public static enum USBDeviceModeAudioSampleRate {

			_8000Hz((byte) 0x00), _11025Hz((byte) 0x01), _12000Hz((byte) 0x02), _16000Hz(
					(byte) 0x03), _22050Hz((byte) 0x04), _24000Hz((byte) 0x05), _32000Hz(
					(byte) 0x06), _44100Hz((byte) 0x07), _48000Hz((byte) 0x08);

			private final byte mValue;

			private USBDeviceModeAudioSampleRate(byte v) {

				mValue = v;
			}

			public byte value() {
				return mValue;
			}

			public static USBDeviceModeAudioSampleRate byteToSampleRate(byte v) {

				switch (v) {
				case 0x00:
					return _8000Hz;
				case 0x01:
					return _11025Hz;
				case 0x02:
					return _12000Hz;
				case 0x03:
					return _16000Hz;
				case 0x04:
					return _22050Hz;
				case 0x05:
					return _24000Hz;
				case 0x06:
					return _32000Hz;
				case 0x07:
					return _44100Hz;
				case 0x08:
					return _48000Hz;
				default:
					return null;
				}
			}

			/**
			 * Every code except 0x00 through 0x07 falls to the default 48000. Among the constants,
			 * only _48000Hz (code 0x08) reaches it.
			 */
			public int sampleRate() {
				switch (mValue) {
				case 0x00:
					return 8000;
				case 0x01:
					return 11025;
				case 0x02:
					return 12000;
				case 0x03:
					return 16000;
				case 0x04:
					return 22050;
				case 0x05:
					return 24000;
				case 0x06:
					return 32000;
				case 0x07:
					return 44100;
				default:
					return 48000;
				}
			}
		}

		private Unsigned2Byte mTransportComponentIdentifier = null;
		private String mTransportComponentName = null;
		private boolean mTransportSupportiAP2Connection = false;

		private USBDeviceModeAudioSampleRate[] mUSBDeviceModeAudioSampleRates = null;

		/**
		 * Identifier and name are rejected when null. The sample rate array may be null or empty,
		 * and either way no rate items are produced.
		 */
		public USBDeviceTransportComponent(
				Unsigned2Byte tcIdentifier, String tcName,
				boolean tcSupportiAP2Connection, USBDeviceModeAudioSampleRate[] usddmAudioSampleRates) {

			if (tcIdentifier == null) {
				throw new InvalidParameterException(
						"USB device transport component identifier is null!");
			}
			if (tcName == null) {
				throw new InvalidParameterException(
						"USB device transport component name is null!");
			}

			mTransportComponentIdentifier = tcIdentifier;
			mTransportComponentName = tcName;
			mTransportSupportiAP2Connection = tcSupportiAP2Connection;

			mUSBDeviceModeAudioSampleRates = usddmAudioSampleRates;
		}

		/**
		 * For the name "USB", the iAP2 flag set, and two rates: 6 + 8 + 4 + 2 * 5 = 28 bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;

			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;
			groupLength += idItemLength;

			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;
				groupLength += idItemLength;
			}

			if (mUSBDeviceModeAudioSampleRates != null) {

				idItemLength = 4 + 1;
				groupLength += idItemLength * mUSBDeviceModeAudioSampleRates.length;
			}

			byte[] b = new byte[groupLength];

			for (int i = 0; i < b.length; i++) {
				b[i] = 0;
			}

			int offset = 0;

			idItemLength = 4 + 2;

			b[0] = (byte) (idItemLength >> 8);
			b[1] = (byte) (idItemLength);

			b[2] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER >> 8);
			b[3] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER);

			byte[] byteIdentifier = mTransportComponentIdentifier.toByteArray();
			b[4] = byteIdentifier[0];
			b[5] = byteIdentifier[1];

			offset += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;

			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_TRANSPORT_COMPONENT_NAME >> 8);
			b[offset + 3] = (byte) (ID_TRANSPORT_COMPONENT_NAME);

			byte[] byteValues = mTransportComponentName.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			offset += idItemLength;
			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;

				b[offset + 0] = 0;
				b[offset + 1] = 4;

				b[offset + 2] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION >> 8);
				b[offset + 3] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION);

				offset += idItemLength;
			}

			// Each rate becomes its own 5-byte item under the same ID. [_44100Hz, _48000Hz] writes
			// 00 05 00 03 07 and then 00 05 00 03 08.
			if (mUSBDeviceModeAudioSampleRates != null) {
				for (int i = 0; i < mUSBDeviceModeAudioSampleRates.length; i++) {
					idItemLength = 4 + 1;

					b[offset + 0] = 0;
					b[offset + 1] = 5;

					b[offset + 2] = (byte) (ID_USB_DEVICE_SUPPORTED_AUDIO_SAMPLERATE >> 8);
					b[offset + 3] = (byte) (ID_USB_DEVICE_SUPPORTED_AUDIO_SAMPLERATE);

					b[offset + 4] = mUSBDeviceModeAudioSampleRates[i].value();

					offset += idItemLength;
				}
			}

			return b;
		}
	}

	/**
	 * Same identifier, name and flag layout as the device variant, plus an optional one-byte
	 * interface number item and an optional header-only CarPlay support item.
	 */
	public static class USBHostTransportComponent {

		public static final int ID_TRANSPORT_COMPONENT_IDENTIFIER = 0x00;
		public static final int ID_TRANSPORT_COMPONENT_NAME = 0x01;

		public static final int ID_TRANSPORT_SUPPORT_iAP2_CONNECTION = 0x02;

		public static final int ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER = 0x03;

		public static final int ID_USB_HOST_TRANSPORT_SUPPORT_CARPLAY = 0x04;

		private Unsigned2Byte mTransportComponentIdentifier = null;
		private String mTransportComponentName = null;
		private boolean mTransportSupportiAP2Connection = false;
		private Unsigned1Byte mUSBHostTransportCarPlayInterfaceNumber = null;
		private boolean mTransportSupportCarPlay = false;

		/**
		 * Delegates with CarPlay support switched off.
		 */
		public USBHostTransportComponent(Unsigned2Byte tcIdentifier,
				String tcName, boolean tcSupportiAP2Connection, Unsigned1Byte usbhtCarPlayInterfaceNumber) {
			this(tcIdentifier, tcName, tcSupportiAP2Connection,
					usbhtCarPlayInterfaceNumber, false);
		}

		/**
		 * Only this constructor checks its arguments. The others chain into it, so the identifier
		 * and name checks always run. Used alone, it leaves both flags false and the interface
		 * number null.
		 */
		public USBHostTransportComponent(Unsigned2Byte tcIdentifier,
				String tcName) {
			if (tcIdentifier == null) {
				throw new InvalidParameterException(
						"USB device transport component identifier is null!");
			}
			if (tcName == null) {
				throw new InvalidParameterException(
						"USB device transport component name is null!");
			}

			mTransportComponentIdentifier = tcIdentifier;
			mTransportComponentName = tcName;
		}

		public USBHostTransportComponent(Unsigned2Byte tcIdentifier,
				String tcName, boolean tcSupportiAP2Connection, Unsigned1Byte usbhtCarPlayInterfaceNumber,
				boolean supportCarPlay) {
			this(tcIdentifier, tcName);

			mTransportSupportiAP2Connection = tcSupportiAP2Connection;
			mUSBHostTransportCarPlayInterfaceNumber = usbhtCarPlayInterfaceNumber;
			mTransportSupportCarPlay = supportCarPlay;
		}

		/**
		 * With every option present and the name "Host": 6 + 9 + 4 + 5 + 4 = 28 bytes. With only
		 * the identifier and the name, it is 6 + 9 = 15 bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;

			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;
			groupLength += idItemLength;

			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;
				groupLength += idItemLength;
			}

			if(mUSBHostTransportCarPlayInterfaceNumber != null){
				idItemLength = 4 + 1;
				groupLength += idItemLength;
			}

			if (mTransportSupportCarPlay) {
				idItemLength = 4 + 0;
				groupLength += idItemLength;
			}

			byte[] b = new byte[groupLength];

			for (int i = 0; i < b.length; i++) {
				b[i] = 0;
			}

			int offset = 0;

			idItemLength = 4 + 2;

			b[0] = (byte) (idItemLength >> 8);
			b[1] = (byte) (idItemLength);

			b[2] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER >> 8);
			b[3] = (byte) (ID_TRANSPORT_COMPONENT_IDENTIFIER);

			byte[] byteIdentifier = mTransportComponentIdentifier.toByteArray();
			b[4] = byteIdentifier[0];
			b[5] = byteIdentifier[1];

			offset += idItemLength;

			idItemLength = 4 + mTransportComponentName.getBytes().length + 1;

			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_TRANSPORT_COMPONENT_NAME >> 8);
			b[offset + 3] = (byte) (ID_TRANSPORT_COMPONENT_NAME);

			byte[] byteValues = mTransportComponentName.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			offset += idItemLength;
			if (mTransportSupportiAP2Connection) {
				idItemLength = 4;

				b[offset + 0] = 0;
				b[offset + 1] = 4;

				b[offset + 2] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION >> 8);
				b[offset + 3] = (byte) (ID_TRANSPORT_SUPPORT_iAP2_CONNECTION);

				offset += idItemLength;
			}

			if(mUSBHostTransportCarPlayInterfaceNumber != null) {
				idItemLength = 4+1;

				b[offset + 0] = 0;
				b[offset + 1] = 5;

				b[offset + 2] = (byte) (ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER >> 8);
				b[offset + 3] = (byte) (ID_USB_HOST_TRANSPORT_CARPLAY_INTERFACE_NUMBER);

				byteIdentifier = mUSBHostTransportCarPlayInterfaceNumber.toByteArray();
				b[offset + 4] = byteIdentifier[0];

				offset += idItemLength;
			}

			// The CarPlay support item is header only (length 4). It is written last, so the
			// offset is not advanced afterwards.
			if (mTransportSupportCarPlay) {
				b[offset + 0] = 0;
				b[offset + 1] = 4;

				b[offset + 2] = (byte) (ID_USB_HOST_TRANSPORT_SUPPORT_CARPLAY >> 8);
				b[offset + 3] = (byte) (ID_USB_HOST_TRANSPORT_SUPPORT_CARPLAY);

			}

			return b;
		}
	}

	public static class SerialTransportComponent {

	}

	public static class USBHostHIDComponent {

	}

	public static class BluetoothTransportCompnent {

	}

	public static class VehicleStatusComponent {

	}

	/**
	 * Describes a vehicle information component: an identifier, a name, and a display name, all
	 * required.
	 */
	public static class VehicleInformationComponent {

		private static final byte ID_VEHICLE_INFO_COMP_IDENTIFIER = 0x00;
		private static final byte ID_VEHICLE_INFO_COMP_NAME = 0x01;
		private static final byte ID_VEHICLE_INFO_COMP_DISPLAYNAME = 0x06;


		private Unsigned2Byte mIdentifier = null;
		private String mName = null;
		private String mDisplayName = null;

		/**
		 * All three arguments are rejected when null because toByteArray dereferences each of
		 * them.
		 */
		public VehicleInformationComponent(Unsigned2Byte id, String name, String displayName) {
			if (id == null) {
				throw new InvalidParameterException(
						"vehicle information component identifier is null!");
			}
			if (name == null) {
				throw new InvalidParameterException(
						"vehicle information component name is null!");
			}

			if (displayName == null) {
				throw new InvalidParameterException(
						"vehicle information component displayName is null!");
			}

			mIdentifier = id;
			mName = name;
			mDisplayName = displayName;
		}

		/**
		 * Writes three items: identifier (6 bytes), name, and display name (ID 0x06), each string
		 * item being 4 + bytes + 1. For the name "Car" and display name "My Car": 6 + 8 + 11 = 25
		 * bytes.
		 */
		public byte[] toByteArray() {

			int groupLength = 0;
			int idItemLength = 0;

			idItemLength = 4 + 2;
			groupLength += idItemLength;

			idItemLength = 4 + mName.getBytes().length + 1;
			groupLength += idItemLength;

			idItemLength = 4 + mDisplayName.getBytes().length + 1;
			groupLength += idItemLength;



			byte[] b = new byte[groupLength];

			int offset = 0;

			idItemLength = 4 + 2;

			b[offset + 0] = (byte) (idItemLength >> 8);
			b[offset + 1] = (byte) (idItemLength);

			b[offset + 2] = (byte) (ID_VEHICLE_INFO_COMP_IDENTIFIER >> 8);
			b[offset + 3] = ID_VEHICLE_INFO_COMP_IDENTIFIER;

			byte[] byteIdentifier = mIdentifier.toByteArray();
			b[offset + 4] = byteIdentifier[0];
			b[offset + 5] = byteIdentifier[1];

			offset += idItemLength;

			idItemLength = 4 + mName.getBytes().length + 1;

			byte[] bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_VEHICLE_INFO_COMP_NAME >> 8);
			b[offset + 3] = ID_VEHICLE_INFO_COMP_NAME;

			byte[] byteValues = mName.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			offset += idItemLength;
			idItemLength = 4 + mDisplayName.getBytes().length + 1;

			bytesLength = CommonTools.intToByteArray(idItemLength,
					CommonTools.BYTE_ORDER.BIG_ENDIAN);
			b[offset + 0] = bytesLength[2];
			b[offset + 1] = bytesLength[3];

			b[offset + 2] = (byte) (ID_VEHICLE_INFO_COMP_DISPLAYNAME >> 8);
			b[offset + 3] = ID_VEHICLE_INFO_COMP_DISPLAYNAME;

			// The terminator byte after the display name is left as the zero from the allocation.
			// It is the final byte of the array.
			byteValues = mDisplayName.getBytes();
			for (int i = 0; i < byteValues.length; i++) {
				b[offset + 4 + i] = byteValues[i];
			}

			return b;
		}
	}

	/**
	 * Holds seven NMEA support flags. In parameter form each enabled flag is a header-only item of
	 * length 4 that carries its ID, so the flags can be turned into items and parsed back.
	 */
	public static class SupportNMEATypes {

		private static final byte ID_GLOBAL_POSITIONING_SYSTEM_FIX_DATA = 0x11;
		private static final byte ID_RECOMMENDED_MINI_SPECIFIC_GPS_TRANSIT_DATA = 0x12;
		private static final byte ID_GPS_SATELLITES_IN_VIEW = 0x13;
		private static final byte ID_VEHICLE_SPEED_DATA = 0x14;
		private static final byte ID_VEHICLE_GYRO_DATA = 0x15;
		private static final byte ID_VEHICLE_ACCELEROMETER_DATA = 0x16;
		private static final byte ID_VEHICLE_HEADING_DATA = 0x17;

		private boolean mGlobalPositioningSystemFixData = false;
		private boolean mRecommendedMinimumSpecificGPSTransitData = false;
		private boolean mGPSSatellitesInView = false;
		private boolean mVehicleSpeedData = false;
		private boolean mVehicleGyroData = false;
		private boolean mVehicleAccelerometerData = false;
		private boolean mVehicleHeadingData = false;

		public SupportNMEATypes() {

		}

		/**
		 * Parses items from offset onward and sets the flag of each known ID. For example, the
		 * bytes 00 04 00 14 00 04 00 15 enable vehicle speed and gyro. Items with unknown IDs are
		 * skipped by their length.
		 */
		public SupportNMEATypes(final byte[] b, int offset) {

			short itemLength = 0;
			int decodeOffset = offset;

			// Stops when fewer than four bytes remain for a header, or when the offset is
			// negative.
			while (decodeOffset >= 0 && decodeOffset + 3 < b.length) {
				itemLength = CommonTools.byteToShort(b[decodeOffset],
						b[decodeOffset + 1]);
				// A length under 4 cannot even cover the header. A length of 0 would never advance
				// the offset, so parsing stops here instead of looping.
				if (itemLength < 4) {
					break;
				}
				int itemValue = CommonTools.byteToShort(b[decodeOffset  + 2],
						b[decodeOffset  + 3]);

				if (itemValue == ID_GLOBAL_POSITIONING_SYSTEM_FIX_DATA) {
					supportGlobalPositioningSystemFixData(true);
				} else if (itemValue == ID_RECOMMENDED_MINI_SPECIFIC_GPS_TRANSIT_DATA) {
					supportRecommendedMinimumSpecificGPSTransitData(true);
				} else if (itemValue == ID_GPS_SATELLITES_IN_VIEW) {
					supportGPSSatellitesInView(true);
				} else if (itemValue == ID_VEHICLE_SPEED_DATA) {
					supportVehicleSpeedData(true);
				}else if (itemValue == ID_VEHICLE_GYRO_DATA) {
					supportVehicleGyroData(true);
				}else if (itemValue == ID_VEHICLE_ACCELEROMETER_DATA) {
					supportVehicleAccelerometerData(true);
				}else if (itemValue == ID_VEHICLE_HEADING_DATA) {
					supportVehicleHeadingData(true);
				}
				decodeOffset += itemLength;
			}
		}

		/**
		 * Each enabled flag adds 4 bytes because its item has no value. All seven enabled gives
		 * 28; none enabled gives 0.
		 */
		public int calculateLengthInParamFormat() {
			int length = 0;

			if(mGlobalPositioningSystemFixData) {
				length += 4;
			}
			if(mRecommendedMinimumSpecificGPSTransitData) {
				length += 4;
			}
			if(mGPSSatellitesInView) {
				length += 4;
			}
			if(mVehicleSpeedData) {
				length += 4;
			}
			if(mVehicleGyroData) {
				length += 4;
			}
			if(mVehicleAccelerometerData) {
				length += 4;
			}
			if(mVehicleHeadingData) {
				length += 4;
			}

			return length;
		}

		/**
		 * Writes one item per enabled flag in a fixed order and returns the offset after the last
		 * one. The caller must have sized b using calculateLengthInParamFormat from this same
		 * point onward.
		 */
		public int fillDataInParamFormat(final byte[] b, final int offset){
			int retOffset = offset;

			if(mGlobalPositioningSystemFixData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_GLOBAL_POSITIONING_SYSTEM_FIX_DATA);
			}
			if(mRecommendedMinimumSpecificGPSTransitData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_RECOMMENDED_MINI_SPECIFIC_GPS_TRANSIT_DATA);
			}
			if(mGPSSatellitesInView) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_GPS_SATELLITES_IN_VIEW);
			}
			if(mVehicleSpeedData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_VEHICLE_SPEED_DATA);
			}
			if(mVehicleGyroData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_VEHICLE_GYRO_DATA);
			}
			if(mVehicleAccelerometerData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_VEHICLE_ACCELEROMETER_DATA);
			}
			if(mVehicleHeadingData) {
				retOffset = IAP2Tools.fillData(b,retOffset,ID_VEHICLE_HEADING_DATA);
			}
			return retOffset;
		}

		public boolean isSupportGlobalPositioningSystemFixData() {
			return mGlobalPositioningSystemFixData;
		}

		public boolean isSupportRecommendedMinimumSpecificGPSTransitData() {
			return mRecommendedMinimumSpecificGPSTransitData;
		}

		public boolean isSupportGPSSatellitesInView() {
			return mGPSSatellitesInView;
		}

		public boolean isSupportVehicleSpeedData() {
			return mVehicleSpeedData;
		}

		public boolean isSupportVehicleGyroData() {
			return mVehicleGyroData;
		}

		public boolean isSupportVehicleAccelerometerData() {
			return mVehicleAccelerometerData;
		}

		public boolean isSupportVehicleHeadingData() {
			return mVehicleHeadingData;
		}

		/**
		 * Each support setter sets or clears one flag. A cleared flag drops its 4-byte item from
		 * both the length calculation and the fill.
		 */
		public void supportGlobalPositioningSystemFixData(boolean supportAble) {
			mGlobalPositioningSystemFixData = supportAble;
		}

		public void supportRecommendedMinimumSpecificGPSTransitData(boolean supportAble) {
			mRecommendedMinimumSpecificGPSTransitData = supportAble;
		}

		public void supportGPSSatellitesInView(boolean supportAble) {
			mGPSSatellitesInView = supportAble;
		}

		public void supportVehicleSpeedData(boolean supportAble) {
			mVehicleSpeedData = supportAble;
		}

		public void supportVehicleGyroData(boolean supportAble) {
			mVehicleGyroData = supportAble;
		}

		public void supportVehicleAccelerometerData(boolean supportAble) {
			mVehicleAccelerometerData = supportAble;
		}

		public void supportVehicleHeadingData(boolean supportAble) {
			mVehicleHeadingData = supportAble;
		}
	}
}
