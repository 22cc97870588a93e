package com.solvatro.midware.iPod.iAP2.link;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;

/**
 * Description:<br>
 *  <br>
 * Start Power Updates<br>
 **/

public class StartPowerUpdates extends ControlSessionMessage {

    private static final byte ID_MAXINUM_CURRENT_FROM_ACCESSORY = 0X00;
    private static final byte ID_DEIVCE_BARTTERY_CHARGER_POWER = 0X01;
    private static final byte ID_IS_EXERNAL_CHARGE_CONNECTED = 0X04;
    private static final byte ID_BATTERY_CHARGING_STATE = 0X05;
    private static final byte ID_BATTERT_CHARGE_LEVEL = 0X06;

    /**
     * The accessory sends the StartPowerUpdates packet to start receiving regular battery information updates from the iPod or iPhone.
     *
     * @throws AccessoryParamException
     */
    public StartPowerUpdates() throws AccessoryParamException {
        // -20992 is 0xAE00 as an unsigned 16-bit value; StopPowerUpdates uses 0xAE02.
        super((short) -20992);
    }

    @Override
    protected byte[] getParameter() {
        int cmdOffset = 0;

        // Sized for two header-only parameters of four bytes each; writing another ID means
        // growing this array.
        final byte[] bytes = new byte[8];

        cmdOffset = IAP2Tools.fillData(bytes, cmdOffset, ID_MAXINUM_CURRENT_FROM_ACCESSORY);
        cmdOffset = IAP2Tools.fillData(bytes, cmdOffset, ID_DEIVCE_BARTTERY_CHARGER_POWER);

        return bytes;
    }
}
