package com.solvatro.midware.iPod.iAP1.lingo.General;

/**
 * AccessoryStatusNotification的Accessory_status_parameters解析
 */

public class AccessoryStatusParameters {
	
	/**
	 * 1）Accessory Type of Status：
	 * 0x00：No fault；0x01：Fault type battery；0x02：Fault type current
	 */
	public static final byte FAULT_TYPE_NO_FAULT = 0x00;
	/**
	 * FAULT_TYPE_VOL_FAULT carries the 0x01 battery fault code listed above. Type, condition and
	 * event values overlap numerically, so compare each only against constants of its own field.
	 */
	public static final byte FAULT_TYPE_VOL_FAULT = 0x01;
	public static final byte FAULT_TYPE_CURRENT_FAULT = 0x02;
	
	/**
	 * 2）Accessory Condition of Status：
	 * 0x00：No fault；0x01：Fault is recoverable；0x02：Fault is not recoverable
	 */
	public static final byte CONDITION_NO_FAULT = 0x00;
	public static final byte CONDITION_RECOVERABLE = 0x01;
	public static final byte CONDITION_NOT_RECOVERABLE = 0x02;
	
	/**
	 * 3）Accessory Type Of Event：
	 * 0x00：Reserved；0x01：Reserved；0x02：Status
	 */
	public static final byte TYPE_STATUS_FAULT = 0x02;
}
