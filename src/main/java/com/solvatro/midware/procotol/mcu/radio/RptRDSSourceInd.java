package com.solvatro.midware.procotol.mcu.radio;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Handles the 0xAA report, which MessageMCU parses as MPU_RDS_SOURCE_CFM_2A (the ID that a waiting
 * 0x2A request also takes its reply under). Only bit 1 of the first byte, the TA-arrived flag, is read, and
 * later bytes are ignored.
 */
public class RptRDSSourceInd extends ReportHandler {
  private RptRDSSourceInd() {
  }

  private int getIntFromByteWithBit(byte val, int rightShift, int bitLength) {
    return ((val + 256) >> rightShift) & ((1 << bitLength) - 1);
  }

  /**
   * Each call creates and registers a new handler instance.
   */
  protected static void registCurrentTAStatusNotifier(MsgNotifier notifier) {
    new RptRDSSourceInd().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MPU_RDS_SOURCE_CFM_2A, notifier);
  }

  @Override
  public Bundle parseResponse(MessageBase base) {

    byte[] responses = base.getParaData();
    if (responses == null || responses.length == 0) {
      return null;
    }
    SolvatroLog.i("RDS_TA_Arrived", "----RDS_TA_Arrived:" + getIntFromByteWithBit(responses[0], 1, 1));
    Bundle bundle = new Bundle();
    bundle.putInt("mRds_TA_Arrived", getIntFromByteWithBit(responses[0], 1, 1));
    return bundle;
  }
}
