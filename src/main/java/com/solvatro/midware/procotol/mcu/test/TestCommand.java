/*
 * Implements the test-command interface by forwarding each call to a handler class. Requests get a
 * new MCU_TEST_ITEM_REQ per call and block on its reply, while notifier registration and 0x73
 * reports go through static methods or one reused instance.
 */
package com.solvatro.midware.procotol.mcu.test;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;

public class TestCommand implements McuCmdManager.TestMcuCmd {

    //流程测试相关指令
    @Override
    public byte[] MCU_TEST_ITEM_REQ_sendCmd(byte[] b) {
        return new MCU_TEST_ITEM_REQ().sendCmd(b);
    }

    @Override
    public void registTestNotifier() {
        // The notifier has no Handler, and its mWhat is the ordinal of the 0x70 message id, which
        // is also the key MCU_TEST_ITEM_IND_0xF0 registers it under.
        MsgNotifier testNotifier = new MsgNotifier();
        testNotifier.mHandler = null;
        testNotifier.mWhat = Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70.ordinal();
        MCU_TEST_ITEM_IND_0xF0.registNotifier(testNotifier);
    }

    @Override
    public void reportTestInfo(byte[] b) {
        MCU_TEST_INFO_REQ_0x70.reportCanbusInfo(b);
    }

    /**
     * One report object is created per TestCommand and reused by every report_0x73 call.
     */
    MPU_2_MCU_T3_TEST_RPT_0x73 mpu_2_mcu_t3_test_rpt_0x73 = new MPU_2_MCU_T3_TEST_RPT_0x73();

    @Override
    public void report_0x73(byte[] b) {
        mpu_2_mcu_t3_test_rpt_0x73.report(b);
    }

    @Override
    public void registNotifier_F3(MsgNotifier msgNotifier) {
        MCU_2_MPU_T3_TEST_REQ_0xF3.registNotifier(msgNotifier);
    }

    @Override
    public void registMsgNotifier_0xF1(MsgNotifier msgNotifier) {
        MCU_TEST_ITEM_IND_0XF1.registNotifier(msgNotifier);
    }
}
