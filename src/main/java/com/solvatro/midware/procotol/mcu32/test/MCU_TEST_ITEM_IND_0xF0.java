/*
 * Handles MCU test-item reports, registered under message ID MCU_TEST_ITEM_REQ_0X70, and shows
 * some of them on the LCD through LcdManager. registNotifier stores a listener once in a static
 * list and registers the lazily created singleton with the base handler. notifyResponse acts only
 * on payloads whose first byte is 9. Based on the second byte, it prints either a 16-bit counter
 * as eight digits or the raw remaining bytes. It never reads the listener list.
 */
package com.solvatro.midware.procotol.mcu32.test;

import android.content.Context;
import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReportHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.canbus.lcd.LcdManager;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class MCU_TEST_ITEM_IND_0xF0 extends ReportHandler {
	private String TAG = "MCU_TEST_ITEM_IND_0xF0";

	private static MCU_TEST_ITEM_IND_0xF0 instance;
	private static Context mContext;

	private static MCU_TEST_ITEM_IND_0xF0 getInstance() {
		synchronized (MCU_TEST_ITEM_IND_0xF0.class) {
			if (instance == null) {
				instance = new MCU_TEST_ITEM_IND_0xF0(mContext);
			}
		}
		return instance;
	}

	private MCU_TEST_ITEM_IND_0xF0(Context context) {
		mContext= context;

	}


	private static final ArrayList<MsgNotifier> MLIST = new ArrayList<MsgNotifier>();

	protected static void registNotifier(MsgNotifier listener) {
		synchronized (MCU_TEST_ITEM_IND_0xF0.class) {
			if (!MLIST.contains(listener)) {
				MLIST.add(listener);
				MCU_TEST_ITEM_IND_0xF0.getInstance().addReportHandler(Constant.MESSAGE_PEER.MCU,
						Constant.MESSAGE_ID.MCU_TEST_ITEM_REQ_0X70, listener);
			}
		}
	}

	@Override
	public void notifyResponse(MessageBase request) {
		byte[] bytes = request.getParaData();
		// Any exception inside, such as from a payload shorter than the selected case reads, is
		// caught and printed, and nothing is displayed.
		if (bytes != null && bytes[0] == 0x09) {
			try {

				switch (bytes[1]) {
				case 0x01:

					DecimalFormat format = new DecimalFormat("00000000");
					// bytes[2]为高8位，bytes[3]为低8位
					int high =bytes[2]&0xff  ;
					int low=bytes[3]&0xff  ;
					// Unsigned big-endian value: bytes 0x01 and 0x2C give 1*256 + 44 = 300, which
					// is formatted as "00000300".
					int value=high*256+low;
					String str = format.format(value );

					byte[] chars = str.getBytes();
					LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), chars), RunService.getGlobalContext(), Long.valueOf(800l));

					break;
				case 0x02:

					// Drops the 9 and subcode bytes and passes everything after them, unchanged,
					// as the string to print.
					byte[] temp = new byte[bytes.length-2];
					for (int i = 0; i < bytes.length - 2; ++i) {
						temp[i] = bytes[i + 2];
					}
					LcdManager.getInstance().reportTempLcdInfor(singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), temp), RunService.getGlobalContext(), 2000l);

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the byte as two lowercase hex digits with zero padding: -1 gives "ff", 5 gives "05".
	 */
	private String HexString(byte cString) {
		int i = 0xff & cString;
		String s1 = Integer.toHexString(i);
		if (s1.length() == 1) {
			s1 = "0" + s1;
		}
		return s1;
	}

	@Override
	public Bundle parseResponse(MessageBase msg) {
		// notifyResponse reads the payload itself and never calls this method.
		return null;
	}
}
