/*
 * Requests the MCU version and decodes the reply bytes into a dash-separated string: BCD of bytes
 * 0–3, a number from bytes 4–5, three characters from bytes 6–8, BCD of byte 9, then ASCII text
 * from byte 10 onward. The string without the ASCII suffix goes into system Settings, and the full
 * string is logged and returned in a Bundle under "VerDateHw". When the small-LCD option is
 * enabled, a background thread also stores the raw 16-bit value of bytes 4–5. That thread then
 * resets the front-panel LCD for whichever panel type Util.isYHT reports and calls
 * singleMachine.reportLcdInfor.
 */
package com.solvatro.midware.procotol;

import android.app.DefaultSharedUtil;
import android.os.Bundle;

import com.solvatro.midware.misc.LcdShowServices;
import com.solvatro.midware.mpeg.DiscService;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.lcd.HongtutongMap;
import com.solvatro.midwareproxy.canbus.lcd.KTMap;
import com.solvatro.midwareproxy.canbus.lcd.KTMap2;
import com.solvatro.midwareproxy.canbus.lcd.YHTMap;
import com.solvatro.midwareproxy.canbus.lcd.singleMachine;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.Arrays;

/**
 * Job:获取当前MCU版本
 */

public class GetVersion extends ReqAsyncHandler{
	/**
	 * Sets up a request to the MCU peer with MCU_VERSION_17 and a zero third argument, then sends
	 * it with the caller's notifier; parseResponse below decodes the reply's parameter bytes.
	 */
	public void getVersion(MsgNotifier notifier){
		requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_VERSION_17, 0);//请求MCU的版本信息
		sendRequest(notifier);

	}


	@Override
	public Bundle parseResponse(MessageBase resp) {

		// The payload must hold at least 10 bytes, because indices 4 through 9 are read directly
		// below; a shorter array throws ArrayIndexOutOfBoundsException before any Settings write
		// or Bundle is produced.
		byte[] data = resp.getParaData();

		// Bytes 0–3 become a BCD digit string followed by "-". Arrays.copyOf limits the conversion
		// to exactly four bytes even when the payload is longer.
		String mcuversion=""+ FgeString.bytes2BcdString(Arrays.copyOf(data,4))+"-";
		// The number taken from bytes 4–5 is built in one of two ways, depending on whether the
		// field Util.getIntFromByteWithBit reads from data[4] with arguments (4,4) is non-zero.
		if(Util.getIntFromByteWithBit(data[4],4,4)!=0){
			mcuversion=mcuversion+(Util.getIntFromByteWithBit(data[4],4,4));
			// The (4,4) field has just been appended on its own, so this number combines only the
			// (0,4) field shifted by 0x100 with data[5]. No separator is placed between the two
			// parts.
			mcuversion=mcuversion+(Util.getIntFromByteWithBit(data[4],0,4)*0x100 |(data[5]&0xff))+"-";


		}else{
			// Here all of data[4] is the high byte. For example, data[4]=0x01 and data[5]=0x02
			// give 0x0102 = 258. The &0xff masks stop Java's signed bytes from sign-extending:
			// without them, data[5]=(byte)0xF0 would OR in -16 and corrupt the value.
			mcuversion=mcuversion+(((data[4]&0xff)*0x100) |(data[5]&0xff))+"-";
		}




		// Bytes 6–8 are decoded with the platform default charset, since the String constructor is
		// given no charset here.
		mcuversion=mcuversion+ new String(new byte[]{data[6],data[7],data[8]})+"-";
		mcuversion=mcuversion+ FgeString.bytes2BcdString(new byte[]{data[9]});
		// This Settings value is written before the trailing "-" and the ASCII suffix are
		// appended, so "LogPrint_Mcuversion" holds a shorter string than the one returned in the
		// Bundle.
		android.provider.Settings.System.putString(RunService.getGlobalContext().getContentResolver(), "LogPrint_Mcuversion", String.valueOf(mcuversion));
		mcuversion=mcuversion+"-";
		// Takes everything from index 10 to the end. With exactly 10 bytes the slice is empty and
		// the result ends in "-".
		byte[] last = Arrays.copyOfRange(data, 10, data.length);
		try {
			// If the "ASCII" charset name is rejected, the exception is only printed, and the
			// string keeps its trailing "-" with no suffix.
			mcuversion = mcuversion+ new String(last,"ASCII");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// All LCD handling is skipped unless the SMALL_LCD_FUNCTION shared flag is set. The
		// version string and Bundle are produced either way.
		if (DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.SMALL_LCD_FUNCTION.getKey())){

			// The LCD work runs on a new thread, so parseResponse returns the Bundle without
			// waiting for the panel calls. The thread reads the same data array captured from the
			// response.
			new Thread(){
				@Override
				public void run() {
					try {
						// Unlike the string form, this always stores bytes 4–5 as one 16-bit
						// value. For example, data[4]=0x12 and data[5]=0x34 give 0x1234 = 4660,
						// whatever the (4,4) field holds.
						android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), "LCD_MCU_VERSION",((data[4]&0XFF)<<8)|(data[5]&0XFF));
						// This is a switch on an enum, so a null result throws
						// NullPointerException; the outer catch prints it, and reportLcdInfor is
						// then skipped. Values with no case go straight to reportLcdInfor.
						switch (Util.isYHT(RunService.getGlobalContext())) {
						case YHT:
							// 光盘存在时显示光盘图标，否则隐藏光盘相关图标
							if (android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "isExistDisc",0) == 1) {
								singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_DISC,true);
								// If getting the disc service or disc type fails, the DISC icon
								// stays on, DVD and CD are left as they were, and the remaining
								// icon resets below still run.
								try {
									DiscService discService = DiscService.getDiscService(RunService.getGlobalContext());
									int discType2 = discService.getDiscType();
									// 光盘类型 1、2、3 显示 DVD 图标，6 显示 CD 图标
									switch(discType2) {
									case 1:
									case 2:
									case 3:
										// Exactly one of DVD and CD is lit; any disc type other
										// than 1, 2, 3 or 6 leaves both as they were.
										singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_DVD, true);
					                     singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_CD, false);
										break;
					                case 6:
					                	singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_DVD, false);
					                	 singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_CD, true);
						                   break;
									}
								} catch (Exception e) {
									e.printStackTrace();
						        }
							} else {
							// With no disc reported through "isExistDisc", all three disc icons
							// are turned off together.
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(),YHTMap.yht_icons.E_ICON_DISC,false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_DVD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_CD, false);
		                   }


							// These icons are cleared whatever the disc state, after the disc
							// icons have been handled.
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_USB, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_SD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_PTY, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_EON, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_AF, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_TP, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_TA, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_ST, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_DOT, false);

							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), YHTMap.yht_icons.E_ICON_COLON, false);
							// Alongside the icons, Settings entries named by each icon enum's
							// toString are set to 0, so the stored flags match the cleared
							// display.
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_PTY.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_TA.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_AF.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_TP.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_ST.toString(),0);
							break;
						// This branch follows the same steps as the YHT branch but uses
						// HongtutongMap icons, and it first prints " WELCOME" on the panel.
						case HONG:
							singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), " WELCOME".getBytes());
					           if (android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "isExistDisc",0) == 1) {
							       // DISC is lit before the disc type is read, so it stays on even
							       // if the lookup below throws.
							       singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DISC,true);
						            try {
						            	 DiscService discService = DiscService.getDiscService(RunService.getGlobalContext());
						                 int discType2 = discService.getDiscType();
						                 // 光盘类型 1、2、3 显示 DVD 图标，6 显示 CD 图标
						                 switch(discType2) {
						                   case 1:
						                   case 2:
						                   case 3:
						                	   singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DVD, true);
						                     singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_CD, false);
						                     
					                     break;
					                   case 6:
					                	   singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DVD, false);
					                	   singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_CD, true);
					                     break;
						                   }
									
									
						            } catch (Exception e) {
										e.printStackTrace();
									}
							   }else{
								   // With no disc, DISC, DVD and CD are all switched off.
								   singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DISC,false);
									singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DVD, false);
									singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_CD, false);
							   }
					            
							
							// This reset runs on both disc paths and mirrors the YHT branch,
							// including zeroing the matching Settings entries.
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_USB, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_SD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_PTY, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_EON, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_AF, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_TP,false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_TA, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_ST, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_DOT, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), HongtutongMap.Hong_icons.E_ICON_COLON, false);		
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), HongtutongMap.Hong_icons.E_ICON_PTY.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TA.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), HongtutongMap.Hong_icons.E_ICON_AF.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), HongtutongMap.Hong_icons.E_ICON_TP.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), HongtutongMap.Hong_icons.E_ICON_ST.toString(),0);							
							break;
						// This branch never checks the disc state and clears the KTMap icons only.
						case KT:

						      //单机关闭自动复位状态
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_T1, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_USB, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_SD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_PTY, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_EON, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_AF, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_TP, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_TA, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_ST, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_DOT, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap.ht_icons.E_ICON_COLON, false);
							// The Settings keys written here come from YHTMap icon names, so this
							// branch zeroes the same entries as the YHT branch rather than ones
							// named after KTMap icons.
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_PTY.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_TA.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_AF.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_TP.toString(),0);
							android.provider.Settings.System.putInt(RunService.getGlobalContext().getContentResolver(), YHTMap.yht_icons.E_ICON_ST.toString(),0);
							// RecycleTimer(true) on the LcdShowServices singleton runs only in
							// this branch, after the icons and Settings entries are reset.
							LcdShowServices.getInstance().RecycleTimer(true);
							break;
						// The start animation runs before any icon is cleared. This branch neither
						// checks the disc nor writes Settings.
						case KT2:

							//打开启动动画
							singleMachine.start_KT2_Animation(RunService.getGlobalContext());
						      //单机关闭自动复位状态
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_PTY, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_AF, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_TA, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_TP, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_INT, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_RPT, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_RDM, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_BT, false);
					        singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_POP, false);
			                singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_JAZZ, false);
			                singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_ROCK, false);
			                singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_CLASS, false);
			                //介质
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_USB, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_SD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_MP3, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_MP4, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_MP5, false);
							//图标
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_ST, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_LOUD, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_DOT, false);
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_COLON, false);

							// After every listed icon is cleared, P3 is the only icon this branch
							// turns on.
							singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), KTMap2.ht2_icons.E_ICON_P3, true);
							break;
						// This branch uses the three-boolean overload of Drv_LcdDisplayIcon: all
						// three flags are true when a disc is present and all false otherwise.
						case PUBLIC:

					        if (android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "isExistDisc",0) == 1) {
							   singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), true, true, true);
					        }else{
					       singleMachine.Drv_LcdDisplayIcon(RunService.getGlobalContext(), false, false, false);
					        }

							break;
						case HTT2:
							// This branch does not draw icons directly; it sets NEEDSHOW flags on
							// the LcdShowServices singleton according to the disc state.
							singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), " WELCOME".getBytes());
					        if (android.provider.Settings.System.getInt(RunService.getGlobalContext().getContentResolver(), "isExistDisc",0) == 1) {
							LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP1 = true;
							LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP2 = true;
							LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP3 = true;
					        }else{
					        	LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP1= false;
								LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP2 = false;
								LcdShowServices.getInstance().NEEDSHOW_E_ICON_CDP3 = false;	
					        }
							// isYHT is queried a second time here. NEEDSHOW_E_ICON_DISP is set
							// only when that query again returns HTT2 and the device info contains
							// "LK1"; this code never sets it back to false.
							if(Util.isYHT(RunService.getGlobalContext()) == Util.SingleSpinMachine.HTT2 && Util.getDeviceInfo().contains("LK1") ){
								LcdShowServices.getInstance().NEEDSHOW_E_ICON_DISP = true;
							}
							break;
						case LK:
							// This branch only prints " WELCOME" and changes no icons.
							singleMachine.Drv_lcdPrintfString(RunService.getGlobalContext(), " WELCOME".getBytes());
							break;
						}

					
						// This runs after any case, or none, and is skipped only when an earlier
						// step throws out of the switch.
						singleMachine.reportLcdInfor(RunService.getGlobalContext());
					} catch (Exception e) {
						// Any failure on this thread is printed and stops the remaining LCD steps;
						// it cannot reach the caller, which already has its Bundle.
						e.printStackTrace();
					}
					
				}
			}.start();
		}

		SolvatroLog.d("mcuversion", mcuversion);
		Bundle b = new Bundle();
		// The Bundle carries the full string, including the ASCII suffix from byte 10 onward.
		b.putString("VerDateHw", mcuversion);
		return b;
	}
}
