/*
 * Decodes the MCU radio information report into a Bundle for the notifier registered with it. The
 * first parameter byte picks the report type: 0 carries band, preset, frequency and status flag
 * bits, 1 the raw preset list, 2 the PS name and PTY, 3 the radio text, and 4 one preset's PS
 * name. Types 2 and 3 share the static EBU_HEADER in RptMCURadioInfoIndInstant: a type-2 report
 * sets it and later type-3 reports decode their text with it, so text decoding depends on the last
 * type-2 report received.
 */
package com.solvatro.midware.procotol.mcu.radio;

import android.os.Bundle;
import android.os.RemoteException;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midware.radio.FMUtils;
import com.solvatro.midware.radio.RptMCURadioInfoIndInstant;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.nio.charset.Charset;
import java.util.Locale;

public final class RptMCURadioInfoInd extends ReportHandler {
  private static final String KEY_PRESET_PS_NAME_INDEX = "KEY_PRESET_PS_NAME_INDEX";
  private static final String KEY_PRESET_PS_NAME_STRING = "KEY_PRESET_PS_NAME_STRING";

  private static final String TAG = "RptMCURadioInfoInd";

  private RptMCURadioInfoInd() {
  }

  /**
   * Reads bitLength bits starting at bit rightShift of an unsigned view of val. Adding 256 makes a
   * negative byte positive (and sets bit 8 on a non-negative one), which only matters when
   * rightShift plus bitLength exceeds 8; every call here reads one bit at a shift of 0 to 7.
   * Example: (byte) 0x90 is -112, plus 256 is 144, shifted right 4 is 9, masked with 1 gives 1.
   */
  private int getIntFromByteWithBit(byte val, int rightShift, int bitLength) {
    return ((val + 256) >> rightShift) & ((1 << bitLength) - 1);
  }

  /**
   * Each call builds a new instance and passes it, with the notifier, to addReportHandler for the
   * MCU peer and MCU_RADIO_INFO_IND_90.
   */
  protected static void registCurrentFreqNotifier(MsgNotifier notifier) {
    new RptMCURadioInfoInd().addReportHandler(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_RADIO_INFO_IND_90, notifier);
  }

  @Override
  public Bundle parseResponse(MessageBase base) {

    byte[] responses = base.getParaData();
    if (responses == null || responses.length == 0) {
      return null;
    }

    Bundle bundle = new Bundle();
    // The type byte is stored as a signed value; types other than 0 to 4 return a Bundle holding
    // only this key.
    bundle.putInt("mreturnType", responses[0]);
    String val = "";
    switch (responses[0]) {
      case 0:
        // Type 0 reads bytes up to index 9, so shorter reports give null.
        if (responses.length < 10) {
          return null;
        }
        bundle.putInt("mCurrentBand", responses[1]);
        bundle.putInt("mPresetIndex", responses[2]);
        // The frequency is little-endian, with the low byte at index 3 and the high byte at 4;
        // each is lifted to 0..255 before they are combined.
        int freqHigh = responses[4];
        int freqLow = responses[3];
        if (freqHigh < 0) {
          freqHigh += 256;
        }
        if (freqLow < 0) {
          freqLow += 256;
        }
        float freqReply = freqHigh * 256.0F + freqLow;
        // Bands below 3 are shown as the raw value divided by 100 with two decimals, others as the
        // raw integer. Example: bytes 0x2A, 0x23 give 0x232A = 9002, shown as "90.02" for band 1
        // and "9002" for band 3.
        if (responses[1] < 3) {
          try {
            if ((3 == SettingManager.getInstance().getCurrentArea()) || (5 == SettingManager.getInstance().getCurrentArea())) {
              val = String.format(Locale.ENGLISH, "%.2f", freqReply / 100.0F);
            } else {
              val = String.format(Locale.ENGLISH, "%.2f", freqReply / 100.0F);
            }
          } catch (RemoteException e) {
            e.printStackTrace();
          }
        } else {
          val = String.format(Locale.ENGLISH, "%.0f", freqReply);
        }

        bundle.putString("mCurrentFreq", val);
        // Byte 6 holds the seek, scan, search, stereo, local and mono flags in bits 0 to 6, each
        // read as one bit.
        bundle.putInt("mSeekUpStatus", getIntFromByteWithBit(responses[6], 0, 1));
        bundle.putInt("mSeekDownStatus", getIntFromByteWithBit(responses[6], 1, 1));
        bundle.putInt("mPreviewScan", getIntFromByteWithBit(responses[6], 2, 1));
        bundle.putInt("mSearchStatus", getIntFromByteWithBit(responses[6], 3, 1));
        bundle.putInt("mStereo", getIntFromByteWithBit(responses[6], 4, 1));
        bundle.putInt("mLocal", getIntFromByteWithBit(responses[6], 5, 1));
        bundle.putInt("mForceMono", getIntFromByteWithBit(responses[6], 6, 1));

        // Byte 7 flags are read out of bit order, and bit 2 is not read.
        bundle.putInt("mRds_AF_OnOff", getIntFromByteWithBit(responses[7], 0, 1));
        bundle.putInt("mRds_TA_OnOff", getIntFromByteWithBit(responses[7], 3, 1));
        bundle.putInt("mRds_Type_OnOff", getIntFromByteWithBit(responses[7], 5, 1));
        bundle.putInt("mRds_TA_Arrived", getIntFromByteWithBit(responses[7], 1, 1));
        bundle.putInt("mRds_TP_info", getIntFromByteWithBit(responses[7], 7, 1));
        bundle.putInt("mCurrent_station", getIntFromByteWithBit(responses[7], 4, 1));
        bundle.putInt("mRds_EWS_Arrived", getIntFromByteWithBit(responses[7], 6, 1));

        // Byte 8 flags; bits 1 and 3 are not read.
        bundle.putInt("key_af_seek", getIntFromByteWithBit(responses[8], 0, 1));
        bundle.putInt("mRds_OnOff", getIntFromByteWithBit(responses[8], 4, 1));
        bundle.putInt("mRds_CT_OnOff", getIntFromByteWithBit(responses[8], 5, 1));
        bundle.putInt("mRds_EON_OnOff", getIntFromByteWithBit(responses[8], 6, 1));
        bundle.putInt("mRds_Region_Arrived", getIntFromByteWithBit(responses[8], 7, 1));

        SolvatroLog.d(TAG, "RegionStatus: " + FgeString.bytes2HexString(responses, responses.length));
        SolvatroLog.d(TAG, "RegionStatus: " + getIntFromByteWithBit(responses[8], 7, 1));
        bundle.putInt("mRds_Pty_Search_OnOff", getIntFromByteWithBit(responses[8], 2, 1));

        bundle.putInt("mRds_EON_Arrived", getIntFromByteWithBit(responses[9], 1, 1));

        bundle.putInt("mRds_Ps_OnOff", getIntFromByteWithBit(responses[9], 0, 1));
        bundle.putInt("mRds_Rt_OnOff", getIntFromByteWithBit(responses[9], 2, 1));

        break;
      case 1:
        // The whole array, type byte at index 0 included, is passed on undecoded.
        bundle.putByteArray("mPresetList", responses);
        break;
      case 2:
        // Type 2 needs a 9-byte PS name at indexes 1 to 9 and the PTY at index 10. A report longer
        // than 11 bytes carries the EBU header in its last byte; an 11-byte report sets the header
        // to 0, which also switches later type-3 text to default-charset decoding.
        if (responses.length < 11) {
          return null;
        }
        if (responses.length <= 11) {
          RptMCURadioInfoIndInstant.EBU_HEADER = 0;
        } else {
          RptMCURadioInfoIndInstant.EBU_HEADER = responses[responses.length - 1];
        }
        // The int copies keep the signed byte values; no +256 adjustment is made here.
        int ms2[] = new int[9];
        for (int i = 0; i < 9; i++) {
          ms2[i] = responses[i + 1];
        }
        String psName;
        if (RptMCURadioInfoIndInstant.EBU_HEADER != 0) {
          psName = FMUtils.changeToEBUCodeString(ms2, RptMCURadioInfoIndInstant.EBU_HEADER).trim();
        } else {
          psName = new String(responses, 1, 9, Charset.defaultCharset()).trim();
        }
        SolvatroLog.d(TAG, "sw-ap007 PS name:" + psName);
        SolvatroLog.d(TAG, "sw-ap007 PTY type:" + responses[10]);
        bundle.putString("mPSName", psName);
        // The PTY is stored as the decimal string of the signed byte.
        bundle.putString("mPTYTypeInfo", Integer.toString(responses[10]));
        break;
      case 3:
        int ms[] = new int[65];

        SolvatroLog.d(TAG, "rtname length " + responses.length);
        // Type 3 text takes indexes 1 to 65, so 66 bytes are required.
        if (responses.length < 66) {
          return null;
        }
        for (int i = 0; i < 65; i++) {
          ms[i] = responses[i + 1];
        }
        String rtNameTmp;
        // Uses the header left by the last type-2 report, not a byte of this report.
        if (RptMCURadioInfoIndInstant.EBU_HEADER != 0) {
          rtNameTmp = FMUtils.changeToEBUCodeString(ms, RptMCURadioInfoIndInstant.EBU_HEADER).trim();
        } else {
          rtNameTmp = new String(responses, 1, 65, Charset.defaultCharset()).trim();
        }
        bundle.putString("mRTName", rtNameTmp);
        break;
      case 4:
        if (responses.length < 10) {
          return null;
        }
        byte presetPsNameIndex = responses[1];
        boolean isEbu = false;
        // isEbu is set when any of the 8 name bytes at indexes 2 to 9 is non-zero; an all-zero
        // name only logs a warning and leaves the name empty.
        for (int i = 2; i < 10; i++) {
          if (responses[i] != 0) {
            isEbu = true;
          }
        }
        String presetPsName = "";
        int[] ms5 = new int[8];
        for (int i = 0; i < 8; i++) {
          ms5[i] = responses[i + 2];
        }
        try {
          if (isEbu) {
            // Only an 11-byte report has a header byte after the name; any other length decodes
            // the 8 bytes with the default charset.
            if (responses.length == 11) {
              presetPsName = FMUtils.changeToEBUCodeString(ms5, responses[responses.length - 1]).trim();
            } else {
              presetPsName = new String(responses, 2, 8, Charset.defaultCharset()).trim();
            }
          } else {
            SolvatroLog.w(TAG, "[sw-ap007]presetPSName is invalid!");
          }
        } catch (Exception e) {
          SolvatroLog.w(TAG, "parse preset ps name failed!");
        }

        // The index and name are stored even when the name is empty.
        bundle.putInt(KEY_PRESET_PS_NAME_INDEX, presetPsNameIndex);
        bundle.putString(KEY_PRESET_PS_NAME_STRING, presetPsName);
        break;
    }
    return bundle;
  }
}
