package com.solvatro.midwareproxy.canbus.reportCanbus;

import static org.junit.Assert.assertEquals;

import android.app.DefaultSharedUtil;
import android.app.Application;
import android.content.Context;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The CAN box version frame (55 CMD ...) as CanbusGetVer decodes it for the configured supplier and
 * car type: which command byte carries the version, and whether it is text or fixed fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanbusVersionFrameTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), null);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), 0);
    }

    private static void configure(String supplier, CanTypeMsg.CAN_TYPE_ID canType) {
        DefaultSharedUtil.setStr(BHDAndroidConfigXML.SHARED_KEY.PROTOCOL_COMPANY.getKey(), supplier);
        DefaultSharedUtil.setInt(BHDAndroidConfigXML.SHARED_KEY.CAN_TYPE_ID.getKey(), canType.ordinal());
    }

    private static byte[] frame(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        return frame;
    }

    @Test
    public void textVersionUnderTheSuppliersCommandAndOtherFramesKeepIt() {
        configure(CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.VW_SKODA_SIMPLE);
        assertEquals("V1.2", CanbusGetVer.getInstance().getCanbusInfo(context, frame(0x55, 0x30, 'V', '1', '.', '2')));
        // another command of the box, and a Xinbas box's version command, leave it as it was
        assertEquals("V1.2", CanbusGetVer.getInstance().getCanbusInfo(context, frame(0x55, 0x7F, 'X')));

        configure(CanTypeMsg.XINBAS, CanTypeMsg.CAN_TYPE_ID.HONDA_DA_XINBAS);
        assertEquals("X9", CanbusGetVer.getInstance().getCanbusInfo(context, frame(0x55, 0x7F, 'X', '9')));

        configure(CanTypeMsg.HIWORLD, CanTypeMsg.CAN_TYPE_ID.FORD_HIWORLD);
        assertEquals("HW3", CanbusGetVer.getInstance().getCanbusInfo(context, frame(0x55, 0xF0, 'H', 'W', '3')));
    }

    @Test
    public void psaVersionIsBuiltFromFixedFields() {
        configure(CanTypeMsg.SIMPLE, CanTypeMsg.CAN_TYPE_ID.PSA_SIMPLE);
        byte[] version = frame(0x55, 0x71, 0, 0, 0x17, 0x05, 0x23, 0, 1, 2, 12);
        assertEquals("PSA-V1212-170523", CanbusGetVer.getInstance().getCanbusInfo(context, version));
    }
}
