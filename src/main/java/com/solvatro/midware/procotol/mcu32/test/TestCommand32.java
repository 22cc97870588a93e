/*
 * Implements McuCmdManager.TestMcuCmd by forwarding each call to this package's MCU test handlers
 * through their protected registration and send methods. One 0x73 reporter is created per instance
 * and reused, while each test-item request builds a new MCU_TEST_ITEM_REQ.
 */
package com.solvatro.midware.procotol.mcu32.test;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MsgNotifier;

public class TestCommand32 implements McuCmdManager.TestMcuCmd {
    private static final String ASCII = "ASCII";
    private static final String SERIALNO_NAME = "ro.serialno";
    private static final String TAG = "TestCommand";
    MPU_2_MCU_T3_TEST_RPT_0x73 mpu_2_mcu_t3_test_rpt_0x73 = new MPU_2_MCU_T3_TEST_RPT_0x73();

    @Override
    public void reportTestInfo(byte[] cmd) {
        MCU_TEST_INFO_REQ_0x70.reportCanbusInfo(cmd);
    }

    @Override
    public void registTestNotifier() {
        MsgNotifier notifier = new MsgNotifier();
        // The notifier goes to the 0xF0 handler, whose notifyResponse never reads its listener
        // list, so this null handler is never posted to there.
        notifier.mHandler = null;
        notifier.mWhat = Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70.ordinal();
        MCU_TEST_ITEM_IND_0xF0.registNotifier(notifier);
    }

    @Override
    public byte[] MCU_TEST_ITEM_REQ_sendCmd(byte[] cmd) {
        return new MCU_TEST_ITEM_REQ().sendCmd(cmd);

    }

    @Override
    public void registMsgNotifier_0xF1(MsgNotifier mListener) {
        MCU_TEST_ITEM_IND_0XF1.registNotifier(mListener);
    }

    @Override
    public void report_0x73(byte[] cmd) {
        mpu_2_mcu_t3_test_rpt_0x73.report(cmd);
    }

    @Override
    public void registNotifier_F3(MsgNotifier mListener) {
        MCU_2_MPU_T3_TEST_REQ_0xF3.registNotifier(mListener);
    }

}
