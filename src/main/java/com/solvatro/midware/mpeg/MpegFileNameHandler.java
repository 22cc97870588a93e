/*
 * Stores disc file names reported by the device: message 146 carries an int array whose first two
 * entries form a file id and whose remaining entries are the UTF-8 bytes of the name. getFileName
 * decodes both parts, writes the name into the media database under that id and counts the name on
 * the shared DiscField.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;
import android.os.Message;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midware.procotol.ThreadHandler;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

public class MpegFileNameHandler extends ThreadHandler implements MpegConstantsDef {
	private MediaDBCenter dbAdapter;
	private ThreadHandler mHandler;
	private DiscField mDisc;
	
	
	protected ReentrantLock Lock = new ReentrantLock();
	
	
	public MpegFileNameHandler( DiscField mdisc){
		mDisc = mdisc;
		mHandler = mdisc.mReportHandler;
		dbAdapter = mdisc.dbAdapter;
		
	}
	
	public void getFileName(int[] param){
		// 0x92
		
		int id;
		// The id is built as hex text, with param[0]'s digits followed by param[1] padded to two
		// digits, e.g. 0x01 and 0x05 give "105", which is 0x105 = 261.
		String hl = Integer.toHexString(param[1]);
		if (hl.length() < 2){
			hl = "0" + hl;
		}
		String hG = Integer.toHexString(param[0]);
		hG = hG + hl;
		try {
			// Text that does not fit in an int, such as from negative inputs, throws
			// NumberFormatException, so nothing is stored or counted.
			id = Integer.valueOf(hG,16);
			// The array needs at least the two id entries.
			byte[] fn = new byte[ param.length -2];
			
			
			
			for(int i = 0; i< param.length-2; i++ ){
				// Each int is cast to its low 8 bits to rebuild the name bytes.
				fn[i]=(byte)param[i+2];
			}
			
			String fileName = "";
			
			try {
				fileName = new String(fn, "utf-8" );
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			dbAdapter.update(fileName, id);
			mDisc.getIndexCount++;
			
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle b = null;
		//判断对象是否为空
		if(msg.obj!=null){
			// Without a Bundle, getFileName receives a null array.
			b = (Bundle)msg.obj;
		}
		//定义变量
		int[] iIntArray = null;
		//获取数据
		if(b!=null){
			//取出数据
			iIntArray = b.getIntArray("param");
		}
		
		
		switch(msg.what){
		// 146 is 0x92, the file-name report.
		case 146:
			getFileName(iIntArray);
			break;

		default:
			break;
		}
		
		super.handleMessage(msg);
	}
	
	
}
