/*
 * Decodes MPEG play-info reports into the shared DiscService state and then signals the report
 * handler with message 140. onPlayInfo reads the clip kind, the time, the folder id and the track
 * numbers from fixed array slots. On a track change it queries the media database for the folder
 * and position details. On an audio track change it also posts message 13 to itself one second
 * later, which then asks the disc for ID3 data. When the disc type is still negative, the handler
 * asks the device for its device and play status.
 */
package com.solvatro.midware.mpeg;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.mpeg.db.MediaDBCenter;
import com.solvatro.midware.mpeg.db.MediaDBUtil;
import com.solvatro.midware.procotol.ThreadHandler;
import com.solvatro.midware.procotol.mpeg.ReqMpegDeviceStatus;
import com.solvatro.midware.procotol.mpeg.ReqMpegPlayStatus;

import java.util.concurrent.locks.ReentrantLock;

public class MpegPlayInfoHandler extends ThreadHandler implements MpegConstantsDef {
	
	private ThreadHandler mHandler;
	private DiscService mDisc;
	
	private MediaDBCenter dbAdapter;
	private MediaDBUtil dbUtil;
	
	
	protected ReentrantLock Lock = new ReentrantLock();
	
	
	public MpegPlayInfoHandler( DiscService mdisc ){
		mDisc = mdisc;
		mHandler = mdisc.mReportHandler;
		dbAdapter = mdisc.dbAdapter;
		dbUtil = mdisc.dbUtil;
	}
	
	@Override
	public void handleMessage(Message msg) {
		//定义变量
		int[] iIntArray = null;
		//获取bundle对象
		Bundle dataBundle = null;
		if(msg.obj!=null){
			dataBundle = (Bundle)msg.obj;
		}
		if(dataBundle!=null){
			iIntArray = dataBundle.getIntArray("param");
		}


		switch(msg.what){
		// Message 13 arrives only through the delayed post in onPlayInfo.
		case 13:
			mDisc.reqId3Info();
			break;
		case 140:
			onPlayInfo(iIntArray);
			// A negative type means onPlayInfo stopped right after storing mClips.
			if ( mDisc.mDiscType < 0){
				new ReqMpegDeviceStatus(mDisc.protocolHandler).sendMessage();
				new ReqMpegPlayStatus(mDisc.protocolHandler).sendMessage();
			}
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
	
	public void onPlayInfo(int[] param){
		
		// mClips is stored before the disc-type check, so it stays current even when the rest is
		// skipped.
		mDisc.mClips =  param[0];
		
		boolean isGetMpegVersion = mDisc.isGetMpegVersion;
		if (mDisc.mDiscType <= 0){
			return;
		}
		
		// Clip kinds 1-4 map to listFlag 1, kinds 6-8 to 2, kind 5 to 3, and any other kind to 4.
		if ((mDisc.mClips == 0x01) || (mDisc.mClips == 0x02) ||(mDisc.mClips == 0x03) ||(mDisc.mClips == 0x04)){
			mDisc.listFlag = 1;
		}else if( (mDisc.mClips == 0x06) || (mDisc.mClips == 0x07) || (mDisc.mClips == 0x08)){
			mDisc.listFlag = 2;
		}else if (mDisc.mClips == 0x05){
			mDisc.listFlag = 3;
		}else{
			mDisc.listFlag = 4;
		}

		

		// The total-number parse runs only until fileCount becomes nonzero.
		if (mDisc.fileCount == 0 ){
			mDisc.getTotalNumber(param);
		}
		
		//MAIN_MENU 资源处于菜单状态（主列表）
		mDisc.isMainMenu = (param[5] == 1);
		
		// Two slots form a big-endian 16-bit value, e.g. param[6]=1 and param[7]=0x2C give
		// 256+44=300.
		int time = (param[6]<<8)+param[7];
		
		mDisc.currentTime = time;
		
		int totalTime = (param[8]<<8)+param[9];
		// Changes of one unit are ignored, e.g. a stored 300 stays 300 when 301 arrives.
		if (Math.abs(mDisc.currentTotalTime  - totalTime) > 1){
			mDisc.currentTotalTime = totalTime;
		}

		// The folder id is offset by 2000, e.g. bytes 0x00 0x05 give 2005. The database queries
		// below use it.
		int playid = (param[12]<<8) + param[13] + 2000;
		if(mDisc.currPlayPId != playid){

			mDisc.currPlayPId = playid;

		}

		// Type 1 discs send one-byte track fields. Other types send 16-bit pairs.
		if (mDisc.mDiscType == 1){
			mDisc.currentPlayNo = param[1];
			mDisc.playTitleNo = param[2];
			
			mDisc.currentTotalNo = param[3];
			mDisc.totalTitleNo = param[4];
		}else{
			
			int playNo = (param[1]<<8)+param[2];
			// Database lookups and the widget title update run only when the track number changes.
			if (mDisc.currentPlayNo != playNo){

				mDisc.currentPlayNo = playNo;
				
				DISC_ROM_MEDIA_TYPE type;
				
				type = DISC_ROM_MEDIA_TYPE.AUDIO;
				// Clip kinds that match no branch, including listFlag 4, keep the AUDIO type but
				// get no ID3 request.
				if ((mDisc.mClips == 0x01) || (mDisc.mClips == 0x02) ||(mDisc.mClips == 0x03) 
						||(mDisc.mClips == 0x04) || mDisc.listFlag == 1){
				
					type = DISC_ROM_MEDIA_TYPE.AUDIO;
					
					//延时请求id3信息
					sendEmptyMessageDelayed(13,1000);

				}else if((mDisc.mClips == 0x06) || (mDisc.mClips == 0x07) || (mDisc.mClips == 0x08)){
				
					type = DISC_ROM_MEDIA_TYPE.VIDEO;
					
				}else if (mDisc.mClips == 0x05){
					
					type = DISC_ROM_MEDIA_TYPE.PHOTO;
				}
				
				
				// All three queries depend on currPlayPId and currentPlayNo having been updated
				// above.
				mDisc.playFolderCount = dbUtil.getCurrentFolderCount(mDisc.currPlayPId, type);
				//当前 本文件夹内曲目数
				mDisc.playCurrTotal = dbUtil.getCurrentFileTotal(mDisc.currPlayPId, type);
				//当前处于本文件类的位置
				mDisc.position = dbUtil.getCurrentPosition(mDisc.currPlayPId, mDisc.currentPlayNo, type);

				mDisc.updateSourceWidgetTitle();
			}
			
			//共计总曲目数
			mDisc.currentTotalNo = (param[3] << 8) + param[4];
			
		}

		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.currentPlayNo 当前曲目号 ="+mDisc.currentPlayNo);
		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.position 当前显示曲目号 ="+mDisc.position);
		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.playCurrTotal 当前总曲目号 ="+mDisc.playCurrTotal);
		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.currentTime 当前播放时间 ="+mDisc.currentTime);
		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.currentPlayNo 当前总时间（当前曲目) ="+mDisc.currentPlayNo);
		Log.e("DISC_TEST_32","onPlayInfo---->mDisc.playFolderCount 当前文件夹索引（绝对索引）="+mDisc.playFolderCount);
		
		// This is sent only after every field is written, so the receiver reads the new values.
		mHandler.sendEmptyMessage(140);
	}
	
	
	
}
