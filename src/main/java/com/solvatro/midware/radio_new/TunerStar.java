/*
 * Drives a radio tuner chip over I2C and keeps the tuner-side state for startup, band changes,
 * seeks, RDS buffers and a background station list. Each command method fills the shared outBuffer
 * with a header word (command id and parameter count), then parameter words, then a 24-bit
 * checksum. cmdProtocolWR writes that frame, pauses 1 ms, reads the reply into the shared inBuffer
 * and rejects it on a checksum mismatch. Higher-level methods such as TunerChangeBand,
 * TunerReadSeekStatus and Star_ReadTunerStatus issue those commands and copy reply bytes into the
 * DigtalRadio singleton's Radio fields, mostly through Radio.DataBuff. TunerStartupSeq is a state
 * machine that is polled repeatedly and paced by Tuner.WaitTimer10ms, which Tuner10msTimer counts
 * down; because every command reuses the same two buffers, commands must not run concurrently.
 */
package com.solvatro.midware.radio_new;

import android.app.DefaultSharedUtil;
import android.os.SystemClock;
import android.util.Log;

import com.solvatro.midware.radioasp_device.I2C_DeviceDriver;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;

import java.util.Arrays;

public class TunerStar
{
	private static final String TAG = TunerStar.class.getSimpleName();
	
	// change bandtype
	public static final int	FM										= 0;
	public static final int	AM										= 1;
	public static final int	WB										= 2;
	public static final int	SW										= 3;
	
	/**
	 * Sentinel meaning "parameter not supplied": the optional-parameter builders (tune,
	 * changeBand, startSeek and others) stop adding words at the first argument equal to this
	 * 24-bit all-ones value.
	 */
	public static final int	DEFAULT									= 0xFFFFFF;
	
	// mute action
	public final static int	MuteAction_eMute						= 0;
	public final static int	MuteAction_eUnmute						= 3;
	
	public static final int	ON										= 1;
	public static final int	OFF										= 0;
	/**
	 * Top nibble ORed into the first address byte to pick the transfer type. For the command
	 * address 0x20180 the first byte is 0x02, so a write goes out as 0xF2 and the following read
	 * as 0x72.
	 */
	private static final byte	MODE_DIRECT_READ					= 0x60;
	private static final byte	MODE_CMD_READ						= 0x70;
	private static final byte	MODE_CMD_WRITE						= (byte) 0xF0;
	/**
	 * Used as a read-back count, so a reply can hold up to 255 parameter words; inBuffer is sized
	 * from it.
	 */
	private static final int	CMD_READIN_PARAM_NUM_FROM_HEADER	= 0xFF;
	/**
	 * Every command frame starts with this address word, and isTunerReady reads the same address
	 * directly to check the startup result.
	 */
	private static final int	ADDRESS_OF_CMD_REG_BUFFER			= 0x20180;
	private static final int	SCSR0_ADDRESS						= 0x20100;
	private static final int	SUCCESS_TUNERTYPE_7707DA			= 0x8E004441;
	private static final int	SUCCESS_TUNERTYPE_7707EB			= 0x8E004542;
	private static final int	INIT_SUCCESS_AFFE42					= 0xAFFE4200;
	/**
	 * Return codes of cmdProtocolWR and cmdProtocolWR1, passed straight back by every command
	 * method: 0 success, -1 write failed, -2 read failed, -3 checksum mismatch.
	 */
	private static final int	SUCCESSFUL							= 0;
	private static final int	ERR_READ							= -2;
	private static final int	ERR_WRITE							= -1;
	private static final int	ERR_CHECKSUM						= -3;
	
	
	public static final int	TUNERTYPE_7707DA						= 0;
	public static final int	TUNERTYPE_7707EB						= 1;
	
	/**
	 * Starts as TUNERTYPE_7707DA in the constructor and is switched to TUNERTYPE_7707EB only by
	 * TunerPreChecking when the probed register matches.
	 */
	public int				mCheckTuner7707type						= 0;
	
	/**
	 * States of TunerStartupSeq; Tuner.WorkMode holds the current one between polls.
	 */
	public static final int	TUNER_STARTUP_IDLE						= 0;
	public static final int	TUNER_STARTUP_REQ						= 1;
	public static final int	TUNER_STARTUP_WAIT_DSPINIT				= 2;
	public static final int	TUNER_STARTUP_CHANGE_BAND				= 3;
	public static final int	TUNER_STARTUP_WAIT_MUTE					= 4;
	
	/**
	 * Passed for seek thresholds that do not apply to a band; the cast to byte in
	 * Star_Cmd_Tuner_Set_Seek_Threshold leaves 0x7F unchanged.
	 */
	public static final int	SEEK_THRESHOLD_NOTUSED					= 0x7F;
	/**
	 * Bits of status byte 3 in the seek-status reply, tested in TunerReadSeekStatus to set
	 * F_GoodStation and F_SeekFullCycle.
	 */
	public static final int	SEEK_STATUS_SEEKOK						= 0x80;
	public static final int	SEEK_STATUS_FULL_CIRCLE					= 0x40;
	
	public static final int	SEEK_END_UNMUTED						= 0;
	public static final int	SEEK_END_MUTED							= 1;
	
	public static final boolean	RDS_BUFFER_AUTO_RESET				= true;
	public static final boolean	RDS_BOFL_RESET						= true;
	// bit positions inside the RDS CSR register
	public static final int	RDS_CSR_RDS_RBDS						= 1;
	public static final int	RDS_CSR_IREN							= 2;
	public static final int	RDS_CSR_RESIGNORE						= 3;
	public static final int	RDS_CSR_FORCEFASTPI						= 8;
	public static final int	RDS_CSR_ENA								= 0;
	public static final int	RDS_CSR_ERRTHRESH						= 4;
	public static final int	RDS_CSR_RESET							= 9;
	public static final int	RDS_FASTPI_BLOCKNUM						= 0x02;
	public static final int	RDS_NBR_NUMPI							= 8;
	public static final int	RDS_NBR_NRQST							= 0;
	public static final int	RDS_NORMALMODE_NRQST					= 8;
	public static final int	RDS_FM_FS_THRESHOLD_FAST				= 20;
	public static final int	RDS_FM_DT_THRESHOLD						= 16;
	public static final int	RDS_FM_BG_CHECK_RDS_THRESHOLD			= 19;
	public static final int	RDS_FM_SNR_THRESHOLD					= 0;
	public static final int	RDS_FM_MPXN_THRESHOLD					= 240;
	public static final int	RDS_FM_MP_THRESHOLD						= 128;
	public static final int	RDS_FM_ADJ_THRESHOLD					= 100;
	public static final int	RDS_FM_FS_THRESHOLD_SLOW				= 40;
	
	public static final int	INJECTION_SIDE_AUTO						= 0;
	public static final int	INJECTION_SIDE_LOW						= 1;
	public static final int	INJECTION_SIDE_HIGH						= 2;
	
	/**
	 * Values placed into the seek event bit field by Star_StartAutoSeek: the mode goes to bit 2
	 * and the direction to bit 1.
	 */
	public static final int	SEEK_AUTO								= 1;
	public static final int	SEEK_MANUAL								= 0;
	public static final int	SEEK_DOWN								= 1;
	public static final int	SEEK_UP									= 0;
	
	public static final int	SEEK_FM_WAIT_T1							= 5;
	public static final int	SEEK_FM_WAIT_T2							= 1;
	public static final int	SEEK_FM_WAIT_T3							= 15;
	public static final int	SEEK_FM_WAIT_T4							= 1;
	
	public static final int	SEEK_FM_GET_QUALITY_CNT_N1				= 2;
	public static final int	SEEK_FM_GET_QUALITY_CNT_N2				= 10;
	
	public static final int	SEEK_AMWX_WAIT_T1						= 70;
	public static final int	SEEK_AMWX_WAIT_T2						= 1;
	public static final int	SEEK_AMWX_GET_QUALITY_CNT_N1			= 10;
	
	public static final int	SEEK_FM_DT_THRESHOLD					= 16;
	public static final int	SEEK_FM_FS_THRESHOLD_DELTA				= 5;
	public static final int	SEEK_FM_FS_THRESHOLD					= 14;
	public static final int	SEEK_FM_SNR_THRESHOLD					= 0;
	public static final int	SEEK_FM_MPXN_THRESHOLD					= 240;
	public static final int	SEEK_FM_MPP_THRESHOLD					= 128;
	public static final int	SEEK_FM_VPA_coCH_THRESHOLD				= 0xFF;
	public static final int	SEEK_FM_ADJ_THRESHOLD					= 100;
	
	public static final int	SEEK_FM_FS_SCALMIN_MP					= 24;
	public static final int	SEEK_FM_FS_SCALMIN_MPXN					= 14;
	public static final int	SEEK_FM_FS_SCALMIN_ADJ					= 20;
	public static final int	SEEK_FM_FS_SCALMAX_MP					= 60;
	public static final int	SEEK_FM_FS_SCALMAX_MPXN					= 32;
	public static final int	SEEK_FM_FS_SCALMAX_ADJ					= 40;
	
	public  static final double	SEEK_FM_MP_FACTOR						= 0.5;
	public  static final double	SEEK_FM_MPXN_FACTOR						= 0.4;
	public  static final double	SEEK_FM_ADJ_FACTOR						= 0.7;
	
	public static final int	SEEK_AM_SNR_THRESHOLD					= 102;
	public static final int	SEEK_AM_ADJ_THRESHOLD					= 70;
	public static final int	SEEK_AM_DT_THRESHOLD					= 40;
	public static final int	SEEK_AM_FS_THRESHOLD					= 20;
	
	public static final int	SEEK_WX_FS_THRESHOLD					= 16;
	public static final int	SEEK_WX_DT_THRESHOLD					= 48;
	
	/**
	 * Read once at class load from shared configuration; it gates only DebugLog, while the direct
	 * Log.d calls elsewhere always run.
	 */
	public static final boolean DEBUG                             =DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.MPURADIOTUNER_DEBUGENABLE.getKey());
	
	/**
	 * Ordinals go on the wire as the channel parameter (None 0, Main 1, Background 2, Both 3), and
	 * ordinal minus one indexes Tuner.rdsConfig, so the declaration order must not change.
	 */
	public enum eTuner_Channel
	{
		eTuner_Channel_None,
		eTuner_Channel_Main,
		eTuner_Channel_Background,
		eTuner_Channel_Both
	}
	
	/**
	 * The ordinal is sent as the band code in changeBand (FM 1, WX 2, AM_EU 5, AM_US 6 and so on),
	 * so reordering the constants changes what the chip receives.
	 */
	enum eTuner_Mode
	{
		eTuner_Mode_Standby,
		eTuner_Mode_FM,
		eTuner_Mode_WX,
		eTuner_Mode_DAB_Band_3,
		eTuner_Mode_DAB_Band_L,
		eTuner_Mode_AM_EU,
		eTuner_Mode_AM_US,
		eTuner_Mode_DRM30,
		eTuner_Mode_DRM_Plus
	}
	/**
	 * Lazily created by getInstance; all tuner state lives in this one instance.
	 */
	public static TunerStar	mTunerStar=null;
	
	/**
	 * Counts failed readiness polls in TUNER_STARTUP_WAIT_DSPINIT; it is cleared on each
	 * TUNER_STARTUP_REQ and when it forces a restart.
	 */
	public static int	sERROR_TUNER_STARTUP_WAIT_DSPINIT	= 0;
	
	/**
	 * Frame under construction: word 0 is the address, word 1 the header, words 2.. the
	 * parameters, and the checksum follows the last parameter. At 128 bytes it holds 42 words.
	 */
	private byte[]			outBuffer;
	/**
	 * Last reply: word 0 is the reply header, whose third byte is its parameter count, followed by
	 * the parameter words and the checksum word.
	 */
	private byte[]			inBuffer;
	
	/**
	 * Makes the first resetRadio call a no-op.
	 */
	boolean					isFirst;
	
	/**
	 * Reused by TunerChangeBand; only its value field reaches the chip, via
	 * Star_Cmd_Tuner_Change_Band.
	 */
	uTunerProcessFeature	tunerProcessFeature	= new uTunerProcessFeature();
	
	static
	{
		checkData = 0;
	}
	
	/**
	 * Last value sent by TunerDSPStuckCheck; it stays within 24 bits because it wraps to 0 above
	 * 0xFFFFFF.
	 */
	public static int	checkData;
	
	public TunerStar()
	{
		mCheckTuner7707type = TUNERTYPE_7707DA;
		outBuffer = new byte[128];
		// 3 * (255 + 2) = 771 bytes: one header word, up to 255 parameter words and one checksum
		// word.
		inBuffer = new byte[3 * (CMD_READIN_PARAM_NUM_FROM_HEADER + 2)];
		isFirst = true;
		Tuner = new TunerStruct();
	}
	/**
	 * Shared tuner state: band, work mode, wait timer, seek direction and step, RDS configs and
	 * the background station list.
	 */
	TunerStruct Tuner;
	
	
	/**
	 * Logs the request, then sends it through changeBand using the enum ordinals and the feature
	 * value; the status code is discarded.
	 */
	private void Star_Cmd_Tuner_Change_Band(eTuner_Channel tunerChannel, eTuner_Mode tunerMode, uTunerProcessFeature tunerProcessFeature, int minFreq, int maxFreq, int seekStep)
	{
		final StringBuilder	sb	= new StringBuilder();
		sb.append("TunerChangeBand:").append(tunerChannel.ordinal()).append(" tunerMode:").append(tunerMode.ordinal()).append("minFreq:").append(minFreq);
		sb.append("  maxFreq:").append(maxFreq).append("  seekStep:").append(seekStep);
		this.DebugLog(sb.toString());
		this.changeBand(tunerChannel.ordinal(), tunerMode.ordinal(), tunerProcessFeature.value, minFreq, maxFreq, seekStep);
	}
	/**
	 * Narrows every threshold to a byte for setSeekThreshold, so only the low 8 bits of each
	 * argument are kept (0xFF stays 0xFF as a byte pattern).
	 */
	private void Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel tunerchannel, int fstBBTH, int detTH, int adjTH, int mpTH, int snrTH, int mpntTH, int cocTH)
	{
		final StringBuilder	sb	= new StringBuilder();
		sb.append("setSeekThreshold:").append(tunerchannel.ordinal()).append("  fstBBTH:").append(fstBBTH).append("  detTH:").append(detTH).append("  adjTH:").append(adjTH);
		this.DebugLog(sb.toString());
		this.setSeekThreshold(tunerchannel.ordinal(), (byte) fstBBTH, (byte) detTH, (byte) adjTH, (byte) mpTH, (byte) snrTH, (byte) mpntTH, (byte) cocTH);
	}
	/**
	 * Sums nCommand big-endian 24-bit words starting at word nStartIndex and keeps the low 24
	 * bits. For the setBlend(0x04) frame, header 0x001401 plus parameter 0x000004 gives 0x001405.
	 */
	private int calculateChecksum(final byte[] pData, final int nCommand, final int nStartIndex)
	{
		int sum = 0;
		
		for (int i = 0; i < nCommand; i++)
		{
			// Words are 3 bytes, so word k starts at byte 3 * k.
			final int pos = 3 * (i + nStartIndex);
			
			sum += ((pData[pos] & 0xFF) << 16) + ((pData[pos + 1] & 0xFF) << 8) + (pData[pos + 2] & 0xFF);
		}
		
		// Carries above bit 23 are dropped so the sum fits one checksum word.
		return sum & 0xFFFFFF;
	}
	
	/**
	 * Sends the frame already built in outBuffer and reads the reply. nCommand is the parameter
	 * count and nReadBackCount the expected number of reply parameter words; the caller must have
	 * placed the header, parameters and checksum before calling.
	 */
	private int cmdProtocolWR(final int nCommand, final int nReadBackCount)
	{
		// Word 0 is overwritten on every call, so callers never set the address themselves.
		setByteData(outBuffer, ADDRESS_OF_CMD_REG_BUFFER, 0);
		// Keeps the low two address bits (0x02 for 0x20180) and sets the write mode in the top
		// nibble.
		outBuffer[0] = (byte) (outBuffer[0] & 0x03 | MODE_CMD_WRITE);
		
		int ret = 0;
		// Address word, header, nCommand parameters and checksum: nCommand + 3 words. For example,
		// 1 parameter is 12 bytes.
		if (I2C_DeviceDriver.getInstance().i2cWrite(outBuffer, 3 * (nCommand + 3)) < 0)
		{
			ret = ERR_WRITE;
		}
		else
		{
			try
			{
				// Gives the chip 1 ms between the command write and the reply read; an interrupt
				// only cuts the pause short and is logged.
				Thread.sleep(1);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
			
			// Clearing the top nibble removes the write mode before the read mode is set; ORing
			// alone would leave 0xF0 in place.
			outBuffer[0] = (byte) (outBuffer[0] & 0x0F | MODE_CMD_READ);
			// Only the 3 address bytes are resent; the read length is header + nReadBackCount +
			// checksum words, so 3 read-back words means 15 bytes.
			if (I2C_DeviceDriver.getInstance().i2cRead(outBuffer, 3, inBuffer, 3 * (nReadBackCount + 2)) < 0)
			{
				ret = ERR_READ;
			}
			else
			{
				// The reply header's third byte is its parameter count, so the checksum sits in
				// word count + 1 and covers words 0..count. The byte is used signed.
				final int n = inBuffer[2] + 1;
				final int nChecksumRead = ((inBuffer[3 * n] & 0xFF) << 16) + ((inBuffer[3 * n + 1] & 0xFF) << 8) + (inBuffer[3 * n + 2] & 0xFF);
				final int nChecksumCal = calculateChecksum(inBuffer, n, 0);
				
				// A mismatch is reported but inBuffer keeps the bytes that were read.
				if (nChecksumRead != nChecksumCal)
				{
					ret = ERR_CHECKSUM;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Variant for replies of unknown length. It reads only the reply header first, checks that the
	 * echoed command id is 0x1B, then reads header, count parameter words and checksum using the
	 * count from that header. nReadBackCount does not affect the read length.
	 */
	private int cmdProtocolWR1(final int nCommand, final int nReadBackCount)
	{
		setByteData(outBuffer, ADDRESS_OF_CMD_REG_BUFFER, 0);
		outBuffer[0] = (byte) (outBuffer[0] & 0x03 | MODE_CMD_WRITE);
		
		int ret = 0;
		if (I2C_DeviceDriver.getInstance().i2cWrite(outBuffer, 3 * (nCommand + 3)) < 0)
		{
			ret = ERR_WRITE;
		}
		else
		{
			try
			{
				Thread.sleep(1);
			}
			catch (final InterruptedException e)
			{
				e.printStackTrace();
			}
			
			outBuffer[0] = (byte) (outBuffer[0] & 0x0F | MODE_CMD_READ);
			if (I2C_DeviceDriver.getInstance().i2cRead(outBuffer, 3, inBuffer, 3) < 0)
			{
				ret = ERR_READ;
			}
			else
			{
				final int n = inBuffer[2];
				
				// Any other command id in the header fails the call as ERR_READ without the second
				// read.
				if (inBuffer[1] == 0x1B)
				{
					// The second read starts again from the reply header, so inBuffer[2] is the
					// count once more and the checksum lies at word count + 1.
					if (I2C_DeviceDriver.getInstance().i2cRead(outBuffer, 3, inBuffer, 3 * (n + 2)) < 0)
					{
						ret = ERR_READ;
					}
					else
					{
						final int nCheckRead = inBuffer[2];
						final int byte1 = inBuffer[3 * (nCheckRead + 1)];
						final int byte2 = inBuffer[3 * (nCheckRead + 1) + 1];
						final int byte3 = inBuffer[3 * (nCheckRead + 1) + 2];
						
						int nChecksumRead = 0;
						int nChecksumCal = 0;
						// An index outside inBuffer, for example from an unexpected count, is
						// caught here and reported as ERR_READ.
						try
						{
							nChecksumRead = ((byte1 & 0xFF) << 16) + ((byte2 & 0xFF) << 8) + (byte3 & 0xFF);
							
							nChecksumCal = calculateChecksum(inBuffer, nCheckRead + 1, 0);
							
						}
						catch (final Exception e)
						{
							e.printStackTrace();
							return ERR_READ;
						}
						
						if (nChecksumRead != nChecksumCal)
						{
							ret = ERR_CHECKSUM;
						}
					}
				}
				else
				{
					ret = ERR_READ;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Reads one 32-bit value from a chip address without the command framing: the address goes out
	 * in 3 bytes with the direct-read mode and 4 bytes come back, assembled big-endian. An I2C
	 * failure returns -1, which callers cannot tell apart from a register value of 0xFFFFFFFF.
	 */
	private int directReadData(final int value)
	{
		setByteData(outBuffer, value, 0);
		outBuffer[0] = (byte) (outBuffer[0] & 0x03 | MODE_DIRECT_READ);
		
		int ret = I2C_DeviceDriver.getInstance().i2cRead(outBuffer, 3, inBuffer, 4);
		if (ret < 0)
		{
			ret = -1;
		}
		else
		{
			// Bytes 0x12 0x34 0x56 0x78 become 0x12345678; the 0xFF masks stop the sign extension
			// of Java bytes.
			ret = (inBuffer[0] & 0xFF) << 24 | (inBuffer[1] & 0xFF) << 16 | (inBuffer[2] & 0xFF) << 8 | inBuffer[3] & 0xFF;
		}
		
		return ret;
	}
	
	/**
	 * Lazy singleton creation, guarded by the class lock.
	 */
	public static TunerStar getInstance()
	{
		synchronized (TunerStar.class)
		{
			if (null == mTunerStar)
			{
				mTunerStar = new TunerStar();
			}
			return mTunerStar;
		}
	}
	
	/**
	 * Writes three explicit bytes as one word; used for headers and for words that pack separate
	 * byte fields.
	 */
	private void setByteData(final byte[] dst, final byte byte2, final byte byte1, final byte byte0, final int offset)
	{
		dst[offset] = byte2;
		dst[offset + 1] = byte1;
		dst[offset + 2] = byte0;
	}
	
	/**
	 * Writes the low 24 bits of value big-endian at offset, so the top byte is dropped; 0x20180
	 * becomes 0x02 0x01 0x80.
	 */
	private void setByteData(final byte[] dst, final int value, final int offset)
	{
		dst[offset] = (byte) ((value >> 16) & 0xFF);
		dst[offset + 1] = (byte) ((value >> 8) & 0xFF);
		dst[offset + 2] = (byte) (value & 0xFF);
	}
	
	public void DebugLog(String msg)
	{
		if(DEBUG)
		{
			Log.d(TAG, msg);
		}
	}
	/**
	 * Overwrites slot y with a fresh object holding slot x's fields, so the two slots never share
	 * one instance. This lets the caller overwrite slot x afterwards without altering y, which the
	 * insertion and shrink shifts rely on.
	 */
	void SetBGStationListInfor_y_from_x(int y, int x)
	{
		StarBGStationInfor temp = new StarBGStationInfor();
		temp.Freq           = Tuner.BGStationListInfor[x].Freq;
		temp.Smeter         = Tuner.BGStationListInfor[x].Smeter;
		temp.Multipath      = Tuner.BGStationListInfor[x].Multipath;
		temp.MpxNoise       = Tuner.BGStationListInfor[x].MpxNoise;
		temp.Detuning       = Tuner.BGStationListInfor[x].Detuning;
		temp.SNR            = Tuner.BGStationListInfor[x].SNR;
		temp.PI             = Tuner.BGStationListInfor[x].PI;
		temp.Freq           = Tuner.BGStationListInfor[x].Freq;
		temp.bBestSignal    = Tuner.BGStationListInfor[x].bBestSignal;
		temp.bRemoved       = Tuner.BGStationListInfor[x].bRemoved;
	    for(int i=0 ; i<8 ; i++)
	    {
	       temp.PS[i]       = Tuner.BGStationListInfor[x].PS[i];
	    }
		Tuner.BGStationListInfor[y] = temp;
	}

	/**
	 * Queries channel quality with command 0x13. With rdsdata > 0 it sends no parameters and
	 * expects 6 reply words; otherwise it sends the channel and expects 3. On success it returns
	 * the reply header plus nRead words (3 * (nRead + 1) bytes). On failure it returns a
	 * zero-filled array of 3 * nRead bytes, which is never null.
	 */
	public byte[] Star_Cmd_Tuner_Get_Channel_Quality(int rdsdata, eTuner_Channel tChannel)
	{
		int nRead = 0;
		int ret = 0;
		if(rdsdata > 0)
		{
			// No-parameter form: the checksum covers only the header (word 1) and sits in word 2.
			setByteData(outBuffer, (byte) 0, (byte) 0x13, (byte) 0, 3);
			setByteData(outBuffer, calculateChecksum(outBuffer, 1, 1), 3 * (0 + 2));
			ret = cmdProtocolWR(0, 6);
			nRead = 6;
		}
		else
		{
			setByteData(outBuffer, (byte) 0, (byte) 0x13, (byte) 1, 3);
			setByteData(outBuffer, tChannel.ordinal(), 3 * (1 + 1));
			setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
			ret = cmdProtocolWR(1, 3);
			nRead = 3;
		}
		
		byte[] reception_quality = new byte[3 * nRead];
		
		if (SUCCESSFUL == ret)
		{
			reception_quality = Arrays.copyOfRange(inBuffer, 0, 3 * (nRead + 1));
		}
		
		return reception_quality;
	}
	/**
	 * The reply lands in Radio.DataBuff, which getSeekStatus replaces with a 15-byte copy on
	 * success and leaves untouched on failure.
	 */
	void Star_Cmd_Tuner_Get_Seek_Status(eTuner_Channel tunerChannel)
	{
		getSeekStatus(tunerChannel.ordinal(), DigtalRadio.getInstance().Radio.DataBuff);
	}
	/**
	 * Same frame as endSeek: command 0x27 with channel and mute-state words, and no reply
	 * parameters.
	 */
	public int Star_Cmd_Tuner_Seek_End(eTuner_Channel tunerchannel, int muteState)
	{
		DebugLog("----endSeek");
		setByteData(outBuffer, (byte) 0x00, (byte) 0x27, (byte) 2, 3);
		setByteData(outBuffer, tunerchannel.ordinal(), 3 * (0 + 2));
		setByteData(outBuffer, muteState, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 3, 1), 3 * (2 + 2));
		int ret = cmdProtocolWR(2, 0);
		return ret;
	}
	/**
	 * Command 0x26. Optional words are positional: ucExtSeekFS is sent only if usChannelInputfreq
	 * is, and either one equal to 0xFFFFFF ends the list.
	 */
	public int Star_Cmd_Tuner_Seek_Start(eTuner_Channel tunerchannel, int usChannelInputfreq, int ucExtSeekFS)
	{
		DebugLog("----startSeek");
		setByteData(outBuffer, tunerchannel.ordinal(), 3 * (0 + 2));
		
		int dataCnt = 1;
		if (usChannelInputfreq != 0xFFFFFF)
		{
			setByteData(outBuffer, usChannelInputfreq, 3 * (1 + 2));
			dataCnt++;
			
			if (ucExtSeekFS != 0xFFFFFF)
			{
				setByteData(outBuffer, ucExtSeekFS, 3 * (2 + 2));
				dataCnt++;
			}
		}
		// The header is written after the parameters because the count is known only then; the
		// checksum is always computed last, over the header and every parameter.
		setByteData(outBuffer, (byte) 0x00, (byte) 0x26, (byte) (dataCnt), 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		int ret = 0;
		ret = cmdProtocolWR(dataCnt, 0);
		return ret;
	}
	/**
	 * Command 0x08, with the same layout as tune: channel and frequency, then optional blend level
	 * and mute words that stop at the first 0xFFFFFF.
	 */
	public int Star_Cmd_Tuner_Tune(eTuner_Channel tunerchannel, int usChannelInputfreq, int ucExtBlendLev, int ucExtMute)
	{
		int ret = 0;
		setByteData(outBuffer, tunerchannel.ordinal(), 3 * (0 + 2));
		setByteData(outBuffer, usChannelInputfreq, 3 * (1 + 2));
		
		int dataCnt = 2;
		if (0xFFFFFF != ucExtBlendLev)
		{
			setByteData(outBuffer, (ucExtBlendLev & 0xFF), 3 * (2 + 2));
			dataCnt++;
			
			if (0xFFFFFF != ucExtMute)
			{
				// The mute value is multiplied by 4, which shifts it up two bits within its word.
				setByteData(outBuffer, ucExtMute * 4, 3 * (3 + 2));
				dataCnt++;
			}
		}
		setByteData(outBuffer, (byte) 0x00, (byte) 0x8, (byte) (dataCnt), 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		ret = cmdProtocolWR(dataCnt, 0);
		return ret;
	}
	/**
	 * Averages scanlen quality reads about 1 ms apart and writes the averages back into the Radio
	 * fields. scanlen must be positive, since 0 divides by zero. Band codes below 3 read the full
	 * set; other bands read only Smeter and Detuning through Star_ReadTunerStatus(1).
	 */
	void Star_GetAverageQuality(int scanlen)
	{
			if(DigtalRadio.getInstance().Radio.CurrentBand < 3)
			{
				int nSmeterSum = 0;
				int nMultiSum = 0;
				int nMpxNoiseSum = 0;
				int nDetuningSum = 0;
				int nAdjSum = 0;
				int nDeviationSum = 0;
				// Each Star_ReadTunerStatus call overwrites the Radio fields, so they are summed
				// right after every read, before the next one.
				for(int i = 0;i < scanlen;i++)
				{
					Star_ReadTunerStatus(0);
					nSmeterSum += DigtalRadio.getInstance().Radio.Smeter;
					nAdjSum    += DigtalRadio.getInstance().Radio.AdjChannel;
					nDetuningSum += DigtalRadio.getInstance().Radio.Detuning;
					nMultiSum  += DigtalRadio.getInstance().Radio.Multipath;
					nDeviationSum  += DigtalRadio.getInstance().Radio.Deviation;
					nMpxNoiseSum   += DigtalRadio.getInstance().Radio.MpxNoise;
					SystemClock.sleep(1);
				}
				
				// Integer division truncates: readings 30, 31 and 33 sum to 94, and 94 / 3 gives
				// 31.
				DigtalRadio.getInstance().Radio.Smeter = nSmeterSum / scanlen;
				DigtalRadio.getInstance().Radio.AdjChannel = nAdjSum / scanlen;
				DigtalRadio.getInstance().Radio.Detuning = nDetuningSum / scanlen;
				DigtalRadio.getInstance().Radio.Multipath = nMultiSum / scanlen;
				DigtalRadio.getInstance().Radio.Deviation = nDeviationSum / scanlen;
				DigtalRadio.getInstance().Radio.MpxNoise  = nMpxNoiseSum / scanlen;
			}
			else
			{
				int nSmeterSum = 0;
				int nDetuningSum = 0;
				for(int i = 0;i < scanlen;i++)
				{
					Star_ReadTunerStatus(1);
					nSmeterSum += DigtalRadio.getInstance().Radio.Smeter;
					nDetuningSum += DigtalRadio.getInstance().Radio.Detuning;
					SystemClock.sleep(1);
				}
				
				DigtalRadio.getInstance().Radio.Smeter = nSmeterSum / scanlen;
				DigtalRadio.getInstance().Radio.Detuning = nDetuningSum / scanlen;
			}
	}
	/**
	 * Reads register SCSR0 directly and reports 1 if the channel's busy bit is set, else 0. Main
	 * uses bit 8 (0x100) and every other channel uses bit 20 (0x100000). A failed read returns -1,
	 * which has both bits set and so reads as busy.
	 */
	int Star_GetTunerBusyStatus(eTuner_Channel tunerchannel)
	{
		DebugLog("Star_GetTunerBusyStatus");
		boolean busyflag = false;
		int		regsiter_value_SCSR0 = directReadData(SCSR0_ADDRESS);
		StringBuilder sb = new StringBuilder();
		sb.append("directReadData(SCSR0_ADDRESS) regsiter_value_SCSR0:").append(regsiter_value_SCSR0);
		DebugLog(sb.toString());
		if (tunerchannel == eTuner_Channel.eTuner_Channel_Main)
		{
			busyflag = (regsiter_value_SCSR0 & 0x100) > 0;
		}
		else
		{
			busyflag = (regsiter_value_SCSR0 & 0x100000) > 0;
		}
			
		return (busyflag) ? 1 : 0;
	}
	/**
	 * Always queries the main channel; rdsdata only chooses how many fields are copied. If
	 * getReceptionQuality fails, DataBuff is not replaced and the previous bytes are parsed.
	 */
	void Star_ReadTunerStatus(int rdsdata)
	{
		getReceptionQuality(eTuner_Channel.eTuner_Channel_Main.ordinal(), DigtalRadio.getInstance().Radio.DataBuff);
		if(rdsdata == 0)
		{
			// DataBuff bytes 0-2 are the reply header, so the quality bytes start at 4 (Smeter)
			// and run through 9 (AdjChannel). Each byte is stored sign-extended.
			DigtalRadio.getInstance().Radio.Smeter = DigtalRadio.getInstance().Radio.DataBuff[4];
			DigtalRadio.getInstance().Radio.Detuning = DigtalRadio.getInstance().Radio.DataBuff[5];
			DigtalRadio.getInstance().Radio.Multipath = DigtalRadio.getInstance().Radio.DataBuff[6];
			DigtalRadio.getInstance().Radio.MpxNoise = DigtalRadio.getInstance().Radio.DataBuff[7];
			DigtalRadio.getInstance().Radio.SNR = DigtalRadio.getInstance().Radio.DataBuff[8];
			DigtalRadio.getInstance().Radio.AdjChannel = DigtalRadio.getInstance().Radio.DataBuff[9];
			// Byte 11 packs two values: bit 0 is the stereo flag and bits 1-7 the deviation.
			DigtalRadio.getInstance().Radio.Deviation   = (byte) (DigtalRadio.getInstance().Radio.DataBuff[11] & 0xFE);
			DigtalRadio.getInstance().Radio.F_Stereo    = DigtalRadio.getInstance().Radio.DataBuff[11] & 0x01;
			
			Log.d("Star_ReadTunerStatus", "-------------------------------------------------");
			Log.d("Star_ReadTunerStatus", "Smeter:"+DigtalRadio.getInstance().Radio.Smeter);
			Log.d("Star_ReadTunerStatus", "Detuning:"+DigtalRadio.getInstance().Radio.Detuning);
			Log.d("Star_ReadTunerStatus", "Multipath:"+DigtalRadio.getInstance().Radio.Multipath);
			Log.d("Star_ReadTunerStatus", "SNR:"+DigtalRadio.getInstance().Radio.SNR);
			Log.d("Star_ReadTunerStatus", "MpxNoise:"+DigtalRadio.getInstance().Radio.MpxNoise);
			Log.d("Star_ReadTunerStatus", "AdjChannel:"+DigtalRadio.getInstance().Radio.AdjChannel);
			Log.d("Star_ReadTunerStatus", "Deviation:"+DigtalRadio.getInstance().Radio.Deviation);
			Log.d("Star_ReadTunerStatus", "F_Stereo:"+DigtalRadio.getInstance().Radio.F_Stereo);
		}
		else
		{
	
			DigtalRadio.getInstance().Radio.Smeter = DigtalRadio.getInstance().Radio.DataBuff[4];
			DigtalRadio.getInstance().Radio.Detuning = DigtalRadio.getInstance().Radio.DataBuff[5];
			DigtalRadio.getInstance().Radio.AdjChannel = DigtalRadio.getInstance().Radio.DataBuff[9];
		}
	}
	/**
	 * Packs the seek request into one word: bit 0 always set, bit 1 direction, bit 2 auto mode,
	 * bits 4 and up threshold, bits 8 and up stop-mute mode. That word goes to startSeek in its
	 * frequency slot, with the step as the third word.
	 */
	void Star_StartAutoSeek(eTuner_Channel tunerchannel, int seekdir, int AutoSeekMode, int seekTH, int fsstepsize, int StopMuteMode)
	{
		// Seeking up, auto, threshold 10, end unmuted gives 0xA0 | 0x4 | 0x1 = 0xA5; seeking down
		// adds 0x2 for 0xA7; ending muted adds 0x100.
		int seekevent = (StopMuteMode << 8) | (seekTH << 4) | (seekdir << 1) | (1 << 0) | (AutoSeekMode << 2);
		
		startSeek(tunerchannel.ordinal(), seekevent, fsstepsize);
	}
	/**
	 * Swaps two list slots: ToIndex's fields go into a fresh object, ToIndex takes FromIndex's
	 * object, and FromIndex takes the copy. No slot ends up sharing an instance.
	 */
	void SwapBGStationListInfor(int ToIndex, int FromIndex)
	{
		StarBGStationInfor temp = new StarBGStationInfor();
		temp.Freq = Tuner.BGStationListInfor[ToIndex].Freq;
		temp.Smeter = Tuner.BGStationListInfor[ToIndex].Smeter;
		temp.Multipath = Tuner.BGStationListInfor[ToIndex].Multipath;
		temp.MpxNoise = Tuner.BGStationListInfor[ToIndex].MpxNoise;
		temp.Detuning = Tuner.BGStationListInfor[ToIndex].Detuning;
		temp.SNR = Tuner.BGStationListInfor[ToIndex].SNR;
		temp.PI = Tuner.BGStationListInfor[ToIndex].PI;
		temp.Freq = Tuner.BGStationListInfor[ToIndex].Freq;
		temp.bBestSignal = Tuner.BGStationListInfor[ToIndex].bBestSignal;
		temp.bRemoved = Tuner.BGStationListInfor[ToIndex].bRemoved;
		for (int i = 0; i < 8; i++)
		{
			temp.PS[i] = Tuner.BGStationListInfor[ToIndex].PS[i];
		}

		Tuner.BGStationListInfor[ToIndex] = Tuner.BGStationListInfor[FromIndex];
		Tuner.BGStationListInfor[FromIndex] = temp;
	}
	/**
	 * Each call counts the wait timer down by one and stops at zero; TunerStartupSeq waits for it
	 * to reach zero.
	 */
	void Tuner10msTimer()
	{
		if (Tuner.WaitTimer10ms >0)
		{
			Tuner.WaitTimer10ms--;
		}
	}
	/**
	 * Passes a null PS, so a station added through this overload always has its PS cleared.
	 */
	void TunerBackgroundAddStationToList(int Freq, int Smeter, int Multipath, int Detuning, int MpxNoise, int SNR,
			int PI, int PS_0)
	{
		TunerBackgroundAddStationToList(Freq, Smeter, Multipath, Detuning, MpxNoise, SNR, PI, PS_0, null);
	}
	/**
	 * Updates or inserts a station in the background list, which is kept sorted by ascending Freq
	 * and capped at 50 entries. A matching frequency gets new quality values, a cleared PS and
	 * cleared bBestSignal and bRemoved flags. Otherwise the station is inserted in frequency
	 * order, unless the list is full.
	 */
	void TunerBackgroundAddStationToList(int Freq, int Smeter, int Multipath, int Detuning, int MpxNoise, int SNR,
			int PI, int PS_0, int[] PS)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("TunerBackgroundAddStationToList  freq:").append(Freq).append(" smeter:").append(Smeter);
		sb.append(" multiPath:").append(Multipath).append(" detuning:").append(Detuning);
		this.DebugLog(sb.toString());
		int bAdded = 0;
		// Linear search over the used part of the list; only an exact frequency match counts as
		// the same station.
		for (int i = 0; i < Tuner.BGStationNum; i++)
		{
			if (Tuner.BGStationListInfor[i].Freq == Freq)
			{// Found the freq, then update freq information
				DebugLog("TunerBackgroundAddStationToList Freq == freq");
				Tuner.BGStationListInfor[i].Smeter = Smeter;
				Tuner.BGStationListInfor[i].Multipath = Multipath;
				Tuner.BGStationListInfor[i].Detuning = Detuning;
				Tuner.BGStationListInfor[i].MpxNoise = MpxNoise;
				Tuner.BGStationListInfor[i].SNR = SNR;

				if (Tuner.BGStationListInfor[i].PI != PI)
				{
					int previousPI = Tuner.BGStationListInfor[i].PI;
					Tuner.BGStationListInfor[i].PI = PI;
				}

				/* update PS */
				for (int j = 0; j < 8; j++)
				/* reset PS */
				{
					// PS is zeroed on every update, so a station keeps PS characters only when
					// this call supplies them.
					Tuner.BGStationListInfor[i].PS[j] = 0;
				}

				// PS is taken only when PI and PS_0 are positive and an array is given; otherwise
				// it stays zeroed.
				if ((PI > 0) && (PS_0 > 0) && PS != null)
				/* if station is available, set the PS */
				{
					  Tuner.BGStationListInfor[i].PS = Arrays.copyOfRange(PS,0,7);
				}
				// Clearing bRemoved keeps a station found again during a background seek from
				// being dropped by TunerBackgroundStationListShrink.
				Tuner.BGStationListInfor[i].bBestSignal = 0;
				Tuner.BGStationListInfor[i].bRemoved = 0;
				bAdded = 1;
				break;
			}
		}

		if (!(bAdded > 0))
		{
			DebugLog("TunerBackgroundAddStationToList !(bAdded > 0)");
			// A full list silently ignores new stations; because of this check the highest slot
			// written during insertion is 49.
			if (Tuner.BGStationNum >= 50)
			{
				return;
			}
			int BGStationNum = Tuner.BGStationNum;
			sb = new StringBuilder();
			sb.append("TunerBackgroundAddStationToList BGStationNum").append(BGStationNum);
			DebugLog(sb.toString());
			// Add the freq into the station list, sort by freq
			int StationIndex = 0;
			for (int i = 0; i < Tuner.BGStationNum; i++)
			{
				if (Tuner.BGStationListInfor[i].Freq > Freq)
				{
					break;
				}
				else
				{
					StationIndex++;
				}
			}

			// Shifts entries at StationIndex and above up one slot, starting from the top so
			// nothing is overwritten before it is copied. In the example, slot 3 gets a copy of
			// slot 2 (300), and slot 2 is then overwritten with 250.
			for (int i = Tuner.BGStationNum; i > StationIndex; i--)
			{
				SetBGStationListInfor_y_from_x(i, i - 1);
			}

			Tuner.BGStationListInfor[StationIndex].Freq = Freq;
			Tuner.BGStationListInfor[StationIndex].Smeter = Smeter;
			Tuner.BGStationListInfor[StationIndex].Multipath = Multipath;
			Tuner.BGStationListInfor[StationIndex].Detuning = Detuning;
			Tuner.BGStationListInfor[StationIndex].MpxNoise = MpxNoise;
			Tuner.BGStationListInfor[StationIndex].SNR = SNR;
			Tuner.BGStationListInfor[StationIndex].PI = PI;
			for (int j = 0; j < 8; j++)
			/* reset PS */
			{
				Tuner.BGStationListInfor[StationIndex].PS[j] = 0;
			}
			if ((PI > 0) && (PS_0 > 0) && PS != null)
			/* if station is available, set the PS */
			{
				Tuner.BGStationListInfor[StationIndex].PS = Arrays.copyOfRange(PS,0,7);
			}

			Tuner.BGStationListInfor[StationIndex].bBestSignal = 0;
			Tuner.BGStationListInfor[StationIndex].bRemoved = 0;
			Tuner.BGStationNum++;
		}
	}
	/**
	 * Always passes PS_0 as 1, so PS is stored whenever PI > 0 and PS is non-null.
	 */
	void TunerBackgroundAddStationToList(int Freq, int Smeter, int Multipath, int Detuning, int MpxNoise, int SNR,
			int PI, int[] PS)
	{
		TunerBackgroundAddStationToList(Freq, Smeter, Multipath, Detuning, MpxNoise, SNR, PI, 1, PS);
	}
	/**
	 * Removes every entry flagged bRemoved by shifting the later entries down one slot and
	 * shrinking the count. The slot past the new end keeps a copy of the former last entry, which
	 * stays outside BGStationNum.
	 */
	void TunerBackgroundStationListShrink()
	{
		for (int i = 0; i < Tuner.BGStationNum; i++)
		{
			if (Tuner.BGStationListInfor[i].bRemoved > 0)
			{
				for (int j = i; j < Tuner.BGStationNum - 1; j++)
				{
					SetBGStationListInfor_y_from_x(j, j + 1);
				}
				Tuner.BGStationNum--;
				// Rechecks the same index, because it now holds the next entry. Flags 0,1,1,0
				// remove index 1 twice and leave two entries.
				i--;
			}
		}
	}
	/**
	 * Puts the tuner into the band bandReq names: sends the band change with DigtalRadio's limits
	 * and seek step, sets the seek thresholds, then tunes to the band's base frequency. Which
	 * channel gets each command depends on Public.TDA7707_TUNER and Tuner.VPAmode. A band request
	 * matching none of FM, WX, AM or SW acts only when Public.DAB_TUNER is set.
	 */
	void TunerChangeBand(eTuner_Channel tunerChannel,int bandReq)
	{
		int minfreq=0;
		int maxfreq=0;
		int basefreq=0;
		int seekstep=0;
		StringBuilder sb;
		Log.d("TunerChangeBand", "tunerChannel:" + tunerChannel.ordinal()+"   bandReq:"+bandReq);
		// The feature value is 1 when VPAmode is non-zero, else 0; only this value field goes into
		// the band-change command.
		this.tunerProcessFeature.value =(Tuner.VPAmode>0)?1:0;
		this.tunerProcessFeature.processFeature.VPA = (Tuner.VPAmode > 0)?1:0;
		this.tunerProcessFeature.processFeature.AntDiversity = 0;
		this.tunerProcessFeature.processFeature.HDBBFilter = 0;
		this.tunerProcessFeature.processFeature.HDBlend = 0;
		// minfreq, maxfreq, basefreq and seekstep all come from DigtalRadio, keyed by the
		// requested band.
		MAXMINSEEKFreq mf =DigtalRadio.getInstance().RadioGetMaxMinFreq(bandReq);
		minfreq = mf.pMinFreq;
		maxfreq = mf.pMaxFreq;
		basefreq  = mf.pBandFreq;
		seekstep = mf.pSeekStep;
		if (bandReq == DigtalRadio.CHANGE_FM)
		{
			Tuner.Band = eTuner_Mode.eTuner_Mode_FM;
			
			// With VPAmode 1 FM always uses the main channel; otherwise the band change goes to
			// the requested channel, which lets the background channel be set up separately.
			if(Public.TDA7707_TUNER)
			{
				if(Tuner.VPAmode == 1)
				{
					Star_Cmd_Tuner_Change_Band(eTuner_Channel.eTuner_Channel_Main, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
				}
				else
				{
	                  sb = new StringBuilder();
		              sb.append("TUNER_APP_BACKGROUND tunerChannel").append(tunerChannel.name());
	                  sb.append(" -- Star_Cmd_Tuner_Change_Band   ");
		              DebugLog(sb.toString());
					  Star_Cmd_Tuner_Change_Band(tunerChannel,Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
				}
			}
			else
			{
				Star_Cmd_Tuner_Change_Band(eTuner_Channel.eTuner_Channel_Main, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);	
			}
		    // Pauses 10 ms after the band-change command before any threshold or tune command.
		    SystemClock.sleep(10);
			byte SEEK_FM_FS_THRESHOLD;

			// The field-strength threshold depends on F_LocDx: local mode uses
			// g_mpu_fm_local_level + 0x10, otherwise g_mpu_fm_level + 6; the byte cast keeps the
			// low 8 bits, so a local level of 0x20 gives 0x30.
			SEEK_FM_FS_THRESHOLD = (byte) (DigtalRadio.getInstance().Radio.F_LocDx > 0 ? 
					DigtalRadio.g_mpu_fm_local_level + 0x10 : 
						0x6 + DigtalRadio.g_mpu_fm_level );
			sb = new StringBuilder();
            sb.append(" SEEK_FM_FS_THRESHOLD:").append(DigtalRadio.getInstance().Radio.F_LocDx).append(" SEEK_FM_FS_THRESHOLD :").append(SEEK_FM_FS_THRESHOLD);
            Log.d("TUNER_APP_BACKGROUND", sb.toString());
			
			// FM seek thresholds are sent only in VPA mode and only for the main channel.
			if(Tuner.VPAmode == 1)
			{
				Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_FM_FS_THRESHOLD, SEEK_FM_DT_THRESHOLD,SEEK_FM_ADJ_THRESHOLD, RDS_FM_MP_THRESHOLD, RDS_FM_SNR_THRESHOLD, RDS_FM_MPXN_THRESHOLD, SEEK_FM_VPA_coCH_THRESHOLD);
			}
			sb = new StringBuilder();
            sb.append("TUNER_APP_BACKGROUND tunerChannel").append(tunerChannel.name());
            sb.append(" -- Star_Cmd_Tuner_Set_Seek_Threshold   ");
	        DebugLog(sb.toString());
			
			if(Public.TDA7707_TUNER)
			{
				if(Tuner.VPAmode == 1)
				{
					TunerSetFreq(eTuner_Channel.eTuner_Channel_Main, basefreq);
				}
				else
				{
				  TunerSetFreq(tunerChannel, basefreq);
				  DebugLog("TUNER_APP_BACKGROUNDTuner.VPAmode OFF");
				  sb = new StringBuilder();
				  sb.append("TUNER_APP_BACKGROUND tunerChannel").append(tunerChannel.name());
				  sb.append(" -- TunerSetFreq   ");
				  DebugLog(sb.toString());		
				}
			}
			else
			{
				TunerSetFreq(eTuner_Channel.eTuner_Channel_Main, basefreq);	
			}
		}
		else if (bandReq == DigtalRadio.CHANGE_WX)
		{
			Tuner.Band = eTuner_Mode.eTuner_Mode_WX;
			if(Public.TDA7707_TUNER)
			{
				Star_Cmd_Tuner_Change_Band(tunerChannel, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);	
				 SystemClock.sleep(10);
				// Both channels get the WX thresholds, while the band change and tune go to the
				// requested channel.
				Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_WX_FS_THRESHOLD, SEEK_WX_DT_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
				Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Background, SEEK_WX_FS_THRESHOLD, SEEK_WX_DT_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
				TunerSetFreq(tunerChannel, basefreq);	
			}
			else
			{
				Star_Cmd_Tuner_Change_Band(eTuner_Channel.eTuner_Channel_Main, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
				 SystemClock.sleep(10);
				Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_WX_FS_THRESHOLD, SEEK_WX_DT_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
				TunerSetFreq(eTuner_Channel.eTuner_Channel_Main, basefreq);	
			}
		}
		else if ((bandReq == DigtalRadio.CHANGE_AM) || (bandReq == DigtalRadio.CHANGE_SW))
		{
			// AM and SW share one threshold, 0x10 above g_mpu_am_level.
			byte SEEK_AM_FS_THRESHOLD;
			SEEK_AM_FS_THRESHOLD = (byte) (0x10 + DigtalRadio.g_mpu_am_level);
			// Europe, Japan and OIRT areas use the AM_EU band code; every other area uses AM_US.
			if ((DigtalRadio.getInstance().Radio.Area == DigtalRadio.AREA_EUROPE)
					|| (DigtalRadio.getInstance().Radio.Area == DigtalRadio.AREA_JAPAN)
					|| (DigtalRadio.getInstance().Radio.Area == DigtalRadio.AREA_OIRT))
			{
				Tuner.Band = eTuner_Mode.eTuner_Mode_AM_EU;
				if(Public.TDA7707_TUNER)
				{
					Star_Cmd_Tuner_Change_Band(tunerChannel, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
					 SystemClock.sleep(10);
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_AM_FS_THRESHOLD,SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED,SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Background, SEEK_AM_FS_THRESHOLD, SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
					DebugLog("TUNER_APP_BACKGROUND Star_Cmd_Tuner_Set_Seek_Threshold");
				}
				else
				{
					// On this path the threshold is sent before the band change, the reverse of
					// the other AM paths.
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_AM_FS_THRESHOLD,SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED,SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
					Star_Cmd_Tuner_Change_Band(eTuner_Channel.eTuner_Channel_Main, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
					 SystemClock.sleep(10);
				}
			}
			else
			{
				Tuner.Band = eTuner_Mode.eTuner_Mode_AM_US;
				if(Public.TDA7707_TUNER)
				{
					Star_Cmd_Tuner_Change_Band(tunerChannel, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
					 SystemClock.sleep(10);
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_AM_FS_THRESHOLD,SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED,SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);	
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Background, SEEK_AM_FS_THRESHOLD,SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED,SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);
				}
				else
				{
					Star_Cmd_Tuner_Change_Band(eTuner_Channel.eTuner_Channel_Main, Tuner.Band, this.tunerProcessFeature, minfreq, maxfreq, seekstep);
					 SystemClock.sleep(10);
					Star_Cmd_Tuner_Set_Seek_Threshold(eTuner_Channel.eTuner_Channel_Main, SEEK_AM_FS_THRESHOLD,SEEK_AM_DT_THRESHOLD, SEEK_AM_ADJ_THRESHOLD, SEEK_THRESHOLD_NOTUSED,SEEK_AM_SNR_THRESHOLD, SEEK_THRESHOLD_NOTUSED, SEEK_THRESHOLD_NOTUSED);	
				}
			}
			
			// After either AM variant, the base frequency is tuned on the requested channel or on
			// main, depending on the same flag.
			if(Public.TDA7707_TUNER)
			{
				TunerSetFreq(tunerChannel, basefreq);
			}
			else
			{
				TunerSetFreq(eTuner_Channel.eTuner_Channel_Main, basefreq);
			}
		}
		else
		{
			if (Public.DAB_TUNER)
			{
				Log.i(TAG, "********************************************");
				// Band L or Band 3 follows the DAB country index; Tuner.Band is not updated on
				// this path.
				if (Dab_function.DabCountryIdx == Dab_public.demCountryDef.C_EUROPE_BANDL)
				{
					Star_Cmd_Tuner_Change_Band(tunerChannel,eTuner_Mode.eTuner_Mode_DAB_Band_L,
							this.tunerProcessFeature, minfreq, maxfreq, seekstep);
				}
				else
				{
					Star_Cmd_Tuner_Change_Band(tunerChannel,eTuner_Mode.eTuner_Mode_DAB_Band_3,
							this.tunerProcessFeature, minfreq, maxfreq, seekstep);
				}
				 SystemClock.sleep(10);
				TunerSetFreq(eTuner_Channel.eTuner_Channel_Main, basefreq);
			}
		}

		// A background band change empties the background station list by resetting its count.
		if(Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND)
		{
			if(tunerChannel == eTuner_Channel.eTuner_Channel_Background)
			{
				Tuner.BGStationNum = 0;
			}
		}
	}
	/**
	 * Sends an incrementing 24-bit value with ping and checks that the reply word in DataBuff
	 * bytes 3-5 equals 0xFFFFFF minus it, the 24-bit complement. It returns 0 when it matches and
	 * 1 when it does not. If ping fails, DataBuff keeps its older contents and those are compared
	 * instead.
	 */
	int TunerDSPStuckCheck()
	{
		checkData++;
		// Keeps the sent value within one 24-bit word.
		if (checkData > 0xffffff)
		{
			checkData = 0;
		}
		ping(checkData,DigtalRadio.getInstance().Radio.DataBuff);
		StringBuilder sb = new StringBuilder();
		sb.append("TunerDSPStuckCheck checkData:").append(checkData);
		DebugLog(sb.toString());
		sb = new StringBuilder();
		sb.append("TunerDSPStuckCheck checkData s:")
		 .append((((int)DigtalRadio.getInstance().Radio.DataBuff[3]&0xFF)<<16)+
				(((int)DigtalRadio.getInstance().Radio.DataBuff[4]&0xFF)<<8)+
				((int)DigtalRadio.getInstance().Radio.DataBuff[5]&0xFF));
		DebugLog(sb.toString());
		// For checkData 0x000005 the expected reply is 0xFFFFFA.
		if ((((int)DigtalRadio.getInstance().Radio.DataBuff[3]&0xFF)<<16)+
			(((int)DigtalRadio.getInstance().Radio.DataBuff[4]&0xFF)<<8)+
			((int)DigtalRadio.getInstance().Radio.DataBuff[5]&0xFF)== 
							   0xffffff - checkData)
		{
			DebugLog("TunerDSPStuckCheck return 0:");
			return 0; // not stuck
		}
		else
		{
			DebugLog("TunerDSPStuckCheck return 1:");
			return 1;// stuck
		}
	}
	/**
	 * Reads a fixed chip register directly and returns true when the probe failed, that is when
	 * the read returned -1 (I2C error) or 0. On success it also records the chip variant when the
	 * value matches the EB constant.
	 */
	public boolean TunerPreChecking()
	{
		final int reg = 0x1401E;
		
		final long data = directReadData(reg);
		Log.i("TunerStar", "<preChecking> data = " + data);
		
		boolean failed = ((-1 == data || 0 == data) ? true : false);
		if (!failed && data == SUCCESS_TUNERTYPE_7707EB)
		{
			mCheckTuner7707type = TUNERTYPE_7707EB;
		}
		
		return failed;
	}
	
	/**
	 * Writes the first 7 bytes of this fixed table as a raw I2C transfer without command framing;
	 * the result is not checked.
	 */
	public void TunerPreSetting()
	{
		final byte[] preSettingData = { (byte) 0xE1, (byte) 0x40, (byte) 0x08, 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x02,
				0x00 };
		I2C_DeviceDriver.getInstance().i2cWrite(preSettingData, 7);
	}
	/**
	 * Sends the channel's stored RDS config back with bit 0 cleared when set. The config is sent
	 * whether or not it was enabled.
	 */
	void TunerRDSBufferDisable(eTuner_Channel tunerChannel)
	{
		// Maps the channel to an rdsConfig slot: Main (1) to 0, Background (2) to 1; None is
		// clamped to slot 0 as well.
		int j = tunerChannel.ordinal() - 1;

		if (j < 0)
		{
			j = 0;
		}

		if ((Tuner.rdsConfig[j].CSR & 0x01) > 0)
		{
			Tuner.rdsConfig[j].CSR &= 0xFE;
		}

		setRDSBuffer(tunerChannel.ordinal(),Tuner.rdsConfig[j].CSR, Tuner.rdsConfig[j].NBR);
	}
	/**
	 * Builds the RDS buffer config, sends it, then stores it in rdsConfig so that later Disable
	 * and Reset calls resend the same values. It is stored whatever status setRDSBuffer returns.
	 */
	void TunerRDSBufferEnable(eTuner_Channel tunerChannel, int iren, int errThresh)
	{
		int j = tunerChannel.ordinal() - 1;
		int CSR, NBR;

		if (j < 0)
		{
			j = 0;
		}
		// Base CSR is 0x261 (bits 0, 5, 6 and 9). iren goes in at bit 2 and errThresh from bit 8,
		// so iren 0 and errThresh 0 give 0x261.
		CSR = 0x201 | 0x60;
		CSR |= (iren << 2);
		CSR |= (errThresh << 8);

		// NBR is (2 << 8) | 8 = 0x208.
		NBR = (RDS_FASTPI_BLOCKNUM << 8) | RDS_NBR_NUMPI;

		setRDSBuffer(tunerChannel.ordinal(), CSR, NBR);

		Tuner.rdsConfig[j].CSR = CSR;
		Tuner.rdsConfig[j].NBR = NBR;
	}
	/**
	 * The RDS data ends up in Radio.DataBuff via readRDSBuffer.
	 */
	void TunerRDSBufferRead(eTuner_Channel tunerChannel)
	{
		readRDSBuffer(tunerChannel.ordinal(), DigtalRadio.getInstance().Radio.DataBuff);
	}
	/**
	 * Resends the stored config with the reset bit set, only when bit 0 shows the buffer is
	 * enabled. The bit stays set in the stored config for later sends.
	 */
	void TunerRDSBufferReset(eTuner_Channel tunerChannel)
	{
		int j = tunerChannel.ordinal() - 1;
		if (j < 0)
		{
			j = 0;
		}

		if ((Tuner.rdsConfig[j].CSR & 0x01) > 0)
		{
			Tuner.rdsConfig[j].CSR |= (1 << RDS_CSR_RESET);
			setRDSBuffer(tunerChannel.ordinal(),Tuner.rdsConfig[j].CSR, Tuner.rdsConfig[j].NBR);
		}
	}
	/**
	 * Reads the seek status of a channel and interprets DataBuff bytes 3-12. It updates the
	 * frequency and quality shown by DigtalRadio, adds good stations to the background list during
	 * a background scan, and decides whether a display refresh is requested. In background mode, a
	 * background channel touches the displayed values only while F_RefreshRadioInfor is 1.
	 */
	void TunerReadSeekStatus(eTuner_Channel tunerChannel)
	{
		int freq    = 0;
		int smeter  = 0;
		int detuning = 0;
		int adj     = 0;
		this.Star_Cmd_Tuner_Get_Seek_Status(tunerChannel);
		StringBuilder   sb = null;
		// The frequency is the low 5 bits of byte 3 plus bytes 4 and 5: bytes 0xC1 0x5F 0x90 give
		// 0x15F90 = 90000, with the good-station and full-cycle bits also set.
		freq = ((DigtalRadio.getInstance().Radio.DataBuff[3] & 0x1F) << 16)|((DigtalRadio.getInstance().Radio.DataBuff[4] & 0xFF) << 8)|(DigtalRadio.getInstance().Radio.DataBuff[5] & 0xFF);
		// Turns the raw byte into a signed value in -128..127.
		if ((DigtalRadio.getInstance().Radio.DataBuff[7] & 0x80) > 0)
		{
			smeter = (DigtalRadio.getInstance().Radio.DataBuff[7] & 0xFF) - 256;
		}
		else
		{
			smeter = DigtalRadio.getInstance().Radio.DataBuff[7];
		}
		detuning = DigtalRadio.getInstance().Radio.DataBuff[8];
		// F_SeekFullCycle is what TunerSeekOff checks before shrinking the background list.
		DigtalRadio.getInstance().Radio.F_GoodStation = ((DigtalRadio.getInstance().Radio.DataBuff[3] & 0xFF) & 0x80) > 0 ? 1 : 0;
		DigtalRadio.getInstance().Radio.F_SeekFullCycle = (DigtalRadio.getInstance().Radio.DataBuff[3] & 0x40) > 0 ? 1 : 0;
		
		sb = new StringBuilder();
		sb.append("TunerReadSeekStatus DataBuff[3]").append(DigtalRadio.getInstance().Radio.DataBuff[3]);
		DebugLog(sb.toString());
		Log.d("TunerReadSeekStatus:","freq:"+freq);
		Log.d("TunerReadSeekStatus","smeter:"+smeter);
		Log.d("TunerReadSeekStatus","detuning:"+detuning);
		sb = new StringBuilder();
		sb.append(" freq").append(freq).append("   F_GoodStation:").append(DigtalRadio.getInstance().Radio.F_GoodStation)
		  .append("  F_SeekFullCycle:").append(DigtalRadio.getInstance().Radio.F_SeekFullCycle);
		DebugLog(sb.toString());
		sb = new StringBuilder();
		sb.append("TunerReadSeekStatus Tuner.Band").append(Tuner.Band.name());
		DebugLog(sb.toString());
		if (Tuner.Band == eTuner_Mode.eTuner_Mode_FM)
		{
			int multiPath = DigtalRadio.getInstance().Radio.DataBuff[9];
			int mpxNoise = DigtalRadio.getInstance().Radio.DataBuff[10];
			int snr = DigtalRadio.getInstance().Radio.DataBuff[11];
			
			if ((DigtalRadio.getInstance().Radio.DataBuff[12] & 0x80) > 0)
			{
				adj = (DigtalRadio.getInstance().Radio.DataBuff[12] & 0xFF) - 256;
			}
			else
			{
				adj = DigtalRadio.getInstance().Radio.DataBuff[12];
			}
			// In background mode the frequency is pushed to DigtalRadio only while
			// F_RefreshRadioInfor is 1; otherwise it is pushed on every call.
			if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND)
			{
				if (DigtalRadio.getInstance().Radio.F_RefreshRadioInfor == 1)
				{
					DigtalRadio.getInstance().RadioRefreshFreq(freq);
				}
			}
			else
			{
				DigtalRadio.getInstance().RadioRefreshFreq(freq);
			}
			// A bad FM station ends processing here after requesting a display update, except for
			// a background channel while refresh is off.
			if (DigtalRadio.getInstance().Radio.F_GoodStation == 0)
			{// seek bad station
				DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
				if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND
					&& (tunerChannel == eTuner_Channel.eTuner_Channel_Background)
					&& (DigtalRadio.getInstance().Radio.F_RefreshRadioInfor == 0))
				{
					DigtalRadio.getInstance().Radio.F_TunerDispReq = 0;
				}
				return;
			}
			if (tunerChannel == eTuner_Channel.eTuner_Channel_Main)
			{// main channel
				DigtalRadio.getInstance().Radio.Smeter = smeter;
				DigtalRadio.getInstance().Radio.Detuning = detuning;
				// Multipath and MpxNoise are set to 0 here, not taken from bytes 9 and 10.
				DigtalRadio.getInstance().Radio.Multipath = 0;
				DigtalRadio.getInstance().Radio.MpxNoise = 0;
				DigtalRadio.getInstance().Radio.SNR = snr;
				DigtalRadio.getInstance().Radio.AdjChannel = adj;
			}
			if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND)
			{
				if ((tunerChannel == eTuner_Channel.eTuner_Channel_Background)
					&& (DigtalRadio.getInstance().Radio.F_BGScan == 1))
				// background channel: add and update the local station info
				{
					// Passes PI 0 and PS_0 0, so the stored PS stays cleared.
					TunerBackgroundAddStationToList(freq, smeter, multiPath, detuning, mpxNoise, snr, 0, 0);
				}
			}

			DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
			if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND
					&& (tunerChannel == eTuner_Channel.eTuner_Channel_Background)
					&& (DigtalRadio.getInstance().Radio.F_RefreshRadioInfor == 0))
			{
				DigtalRadio.getInstance().Radio.F_TunerDispReq = 0;
			}
		}
		else
		{
			// WX takes no adjacent-channel value, so adj stays 0 and AdjChannel is left untouched
			// below.
			if (Tuner.Band == eTuner_Mode.eTuner_Mode_WX)
			{
				adj = 0;
			}
			else
			{
				if ((DigtalRadio.getInstance().Radio.DataBuff[12] & 0x80) > 0)
				{
					adj = (DigtalRadio.getInstance().Radio.DataBuff[12] & 0xFF) - 256;
				}
				else
				{
					adj = DigtalRadio.getInstance().Radio.DataBuff[12];
				}
			}
			if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND)
			{
				if (DigtalRadio.getInstance().Radio.F_RefreshRadioInfor == 1)
				{
					DigtalRadio.getInstance().RadioRefreshFreq(freq);
					
					DigtalRadio.getInstance().Radio.Smeter = smeter;
					DigtalRadio.getInstance().Radio.Detuning = detuning;

					if (Tuner.Band != eTuner_Mode.eTuner_Mode_WX)
					{
						DigtalRadio.getInstance().Radio.AdjChannel = adj;
					}
					DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
				}
			}
			else
			{
				DigtalRadio.getInstance().RadioRefreshFreq(freq);

				DigtalRadio.getInstance().Radio.Smeter = smeter;
				DigtalRadio.getInstance().Radio.Detuning = detuning;

				if (Tuner.Band != eTuner_Mode.eTuner_Mode_WX)
				{
					DigtalRadio.getInstance().Radio.AdjChannel = adj;
				}
				DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
			}
			// For AM and WX only good stations are added, because this branch does not return
			// early on a bad one.
			if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND
					&& (tunerChannel == eTuner_Channel.eTuner_Channel_Background))
			{
				if ((DigtalRadio.getInstance().Radio.F_GoodStation == 1)
					&& (DigtalRadio.getInstance().Radio.F_BGScan == 1))
				{
					TunerBackgroundAddStationToList(freq, smeter, 0, detuning, 0, 0, 0, 0);
				}
				if (DigtalRadio.getInstance().Radio.F_RefreshRadioInfor == 0)
				{
					DigtalRadio.getInstance().Radio.F_TunerDispReq = 0;
				}
			}
		}
	}
	void TunerReset()
	{
        I2C_DeviceDriver.getInstance().reset();
	}
	/**
	 * Repeats the last seek using the direction and step stored by TunerSeekOn, with threshold 10,
	 * and ends muted.
	 */
	void TunerSeekContinue(eTuner_Channel tunerChannel)
	{
		Star_StartAutoSeek(tunerChannel, Tuner.seekDir, SEEK_AUTO,10, Tuner.seekStep, SEEK_END_MUTED);
	}
	/**
	 * Ends the seek on the chip. For a background channel that finished a full cycle during a
	 * background scan, it also drops every station not found again.
	 */
	void TunerSeekOff(eTuner_Channel tunerChannel, int seekstopmute)
	{
		this.endSeek(tunerChannel.ordinal(), (seekstopmute == DigtalRadio.SeekStopUnmuted) ? SEEK_END_UNMUTED : SEEK_END_MUTED);
		if (Public.TUNER_APP_BACKGROUND && (tunerChannel == eTuner_Channel.eTuner_Channel_Background))
		{
			if (DigtalRadio.getInstance().Radio.F_SeekFullCycle > 0 && DigtalRadio.getInstance().Radio.F_BGScan > 0)
			{
				TunerBackgroundStationListShrink();
			}
		}
	}
	/**
	 * The sign of seek_step picks the direction (positive up; zero or negative down) and its
	 * magnitude is the step, so -2 seeks down in steps of 2. The auto seek uses threshold 10 and
	 * ends unmuted.
	 */
	void TunerSeekOn(eTuner_Channel tunerChannel,int seek_step)
	{
		int seekdir = 0;
		int seekstep = 0;
		if (seek_step>0)
		{
			seekdir = SEEK_UP;
		}
		else
		{
			seekdir = SEEK_DOWN;
		}
		seekstep = (seek_step > 0) ? (seek_step) : (seek_step *-1);

		Star_StartAutoSeek(tunerChannel, seekdir, SEEK_AUTO, 10, seekstep, SEEK_END_UNMUTED);

		// Stored for TunerSeekContinue.
		Tuner.seekDir = seekdir;
		Tuner.seekStep = seekstep;

		// Marks every background station removable; stations the seek finds again are cleared by
		// TunerBackgroundAddStationToList, and TunerSeekOff removes the rest.
		if (Public.TUNER_APP_BACKGROUND && (tunerChannel == eTuner_Channel.eTuner_Channel_Background))
		{
			for (int i = 0; i < Tuner.BGStationNum; i++)
			/* first of all, set all station as removable station */
			{
				Tuner.BGStationListInfor[i].bRemoved = 1;
			}
		}
	}
	void TunerSetFreq(eTuner_Channel Channel, int freq)
	{
		// Sends attenuation 0 with no RF preset, so the tune frame carries 3 parameters.
		tune(Channel.ordinal() , freq, 0, DEFAULT);
		SystemClock.sleep(1);
		// Resets the RDS buffer after the retune; TunerRDSBufferReset does nothing unless RDS is
		// enabled for the channel.
		TunerRDSBufferReset(Channel);
	}
	/**
	 * Advances the startup state machine by at most one state per call, and only after
	 * Tuner.WaitTimer10ms reaches zero. The order runs REQ (mute and wait), WAIT_MUTE (reset,
	 * probe, boot code), WAIT_DSPINIT (poll readiness, configure audio paths, coefficients) and
	 * CHANGE_BAND, ending in IDLE.
	 */
	void TunerStartupSeq()
	{
		switch (Tuner.WorkMode)
		{
			case TUNER_STARTUP_CHANGE_BAND:
				Log.d("TunerStartupSeq", "TUNER_STARTUP_CHANGE_BAND");
				
				if (0 != Tuner.WaitTimer10ms)
				{
					return;
				}
				
				if (Public.DAB_TUNER)
				{
					// The main channel is set up first; with background mode on and VPA off, the
					// background channel follows with the same band request.
					TunerChangeBand(eTuner_Channel.eTuner_Channel_Main, DigtalRadio.CHANGE_DAB);
				}
				else
				{
					TunerChangeBand(eTuner_Channel.eTuner_Channel_Main, DigtalRadio.getInstance().RadioGetBandReq());
				}
				
				if (Public.TDA7707_TUNER && Public.TUNER_APP_BACKGROUND)
				{
					DebugLog("TUNER_APP_BACKGROUNDTUNER_STARTUP_CHANGE_BAND");
					if (Tuner.VPAmode == 0)
					{
						DebugLog("TUNER_APP_BACKGROUNDTuner.VPAmode OFF");
						SystemClock.sleep(1);
						TunerChangeBand(eTuner_Channel.eTuner_Channel_Background, DigtalRadio.getInstance().RadioGetBandReq());
					}
				}
				
				DigtalRadio.getInstance().RadioMute(2);
				DigtalRadio.getInstance().RDSLoadBandAF();
				DigtalRadio.getInstance().Radio.F_TunerDispReq = 1;
				Tuner.WorkMode = TUNER_STARTUP_IDLE;
				DigtalRadio.getInstance().Radio.WorkMode = 0;
				
				if (Public.DAB_TUNER)
				{
					DigtalRadio.getInstance().InitDab();
				}
				
				// RDS buffers are enabled only when AF is enabled in RDS2, with iren and errThresh
				// both 0, giving CSR 0x261.
				if (RDS2.getInstance().RDSApp.States.Flags.F_AFEnable > 0)
				{
					final eTuner_Channel mainChannel = eTuner_Channel.eTuner_Channel_Main;
					getInstance().TunerRDSBufferEnable(mainChannel, 0,0);
					if (Public.TUNER_APP_BACKGROUND)
					{
						final eTuner_Channel bgChannel = eTuner_Channel.eTuner_Channel_Background;
						getInstance().TunerRDSBufferEnable(bgChannel, 0,0);
					}
				}
				
				DigtalRadio.getInstance().RadioMute(2);
				break;
				
			case TUNER_STARTUP_IDLE:
				DebugLog("TunerStartupSeq:::TUNER_STARTUP_IDLE");
				break;
				
			// Starts the 50-tick mute wait and falls into WAIT_MUTE, which does nothing yet
			// because the timer is non-zero.
			case TUNER_STARTUP_REQ:
				sERROR_TUNER_STARTUP_WAIT_DSPINIT =0;
				DigtalRadio.getInstance().RadioMute(1);
				Tuner.WaitTimer10ms = 50;
				Tuner.WorkMode = TUNER_STARTUP_WAIT_MUTE;
				// fall through
			case TUNER_STARTUP_WAIT_MUTE:
				// Runs once the wait has expired: it resets the chip and probes it before
				// downloading boot code.
				if (0 == Tuner.WaitTimer10ms)
				{
					TunerReset();
					Log.d("TunerStartupSeq", "TunerReset");
					final boolean bret = TunerPreChecking();
					// A failed probe returns and retries on the next poll; the 11th consecutive
					// failure resets the counter and carries on with the download anyway.
					if (bret)
					{
						Tuner.TunerErrorCnt++;
						if (Tuner.TunerErrorCnt > 10)
						{
							Tuner.TunerErrorCnt = 0;
						}
						else
						{
							return;
						}
					}
					
					TunerPreSetting();
					SystemClock.sleep(2);
					Log.d("TunerStartupSeq", "downloadBootCode  START");
					downloadBootCode();
					DigtalRadio.getInstance().RadioMute(1);
					Log.d("TunerStartupSeq", "downloadBootCode  END");
					
					// Allows 100 ticks for the chip to come up before readiness is polled.
					Tuner.WorkMode = TUNER_STARTUP_WAIT_DSPINIT;
					Tuner.WaitTimer10ms = 100;
				}
				break;
			
			case TUNER_STARTUP_WAIT_DSPINIT:
				Log.d("TunerStartupSeq", "TUNER_STARTUP_WAIT_DSPINIT");
				if (0 != Tuner.WaitTimer10ms)
				{
					return;
				}
				// Once the wait has expired, readiness is polled on each call; after more than 50
				// failed polls the sequence restarts from TUNER_STARTUP_REQ.
				if(isTunerReady())
				{
					DigtalRadio.getInstance().RadioMute(1);
					
					// The audio-path setup here matches the one in resetRadio; both must be
					// changed together to stay the same.
					if (Public.DAB_TUNER)
					{
						setBbIF(0x10002);
						setAudioIF(0x05, 0x330);
						setBlend(0x04);
					}
					else
					{
						if (Public.MPURADIOTUNERAUDIOANALOG)
						{
							this.setBbIF(0x00000000);
							this.setBlend(0x01);
						}
						else
						{
							setBbIF(0x10002);
							if(Util.getDeviceInfo().contains("XS1C1303"))
							{
								this.setAudioIF(0x03, 0x00A57330);
							}
							else
							{
								this.setAudioIF(0x07, 0x330);
							}
							this.setBlend(0x04);
						}
					}
					Log.d("TunerStartupSeq", "Star_Download_CustomizedCoeffs");
					downloadCustomizedCoeffs();
					Log.d("zzzz confHDBlend",  "Float.floatToIntBits(0.5f)="+Integer.toHexString(Float.floatToIntBits(0.5f))+"  Float.floatToIntBits(0.25f)="+Integer.toHexString(Float.floatToIntBits(0.25f)));
					// A 1-tick wait before the band change.
					Tuner.WorkMode = TUNER_STARTUP_CHANGE_BAND;
					Tuner.WaitTimer10ms = 1;
				}
				else
				{
					Log.d("ERROR_TUNER_STARTUP_WAIT_DSPINIT:", sERROR_TUNER_STARTUP_WAIT_DSPINIT+"" );
					sERROR_TUNER_STARTUP_WAIT_DSPINIT ++;
					if(sERROR_TUNER_STARTUP_WAIT_DSPINIT > 50)
					{
						sERROR_TUNER_STARTUP_WAIT_DSPINIT =0;
						Tuner.WorkMode = TUNER_STARTUP_REQ;
						Tuner.WaitTimer10ms = 1;
					}
				}
				
				break;
		}
	}
	/**
	 * Averages three quality reads into the Radio fields.
	 */
	void TunerStatusUpdate()
	{
		final int samples = 3;
		Star_GetAverageQuality(samples);
	}
	/**
	 * Polls the busy flag up to 20 more times, about 1 ms apart, and returns once it clears or the
	 * retries run out. The return gives no sign of which happened.
	 */
	void TunerWaitReady(eTuner_Channel Channel)
	{
		int ret = Star_GetTunerBusyStatus(Channel);
		int  timeOutCount = 20;
		StringBuilder sb =new StringBuilder();
		sb.append("TUNER_APP_BACKGROUND TunerWaitReady timeOutCount").append(timeOutCount);
		DebugLog(sb.toString());
		while ((ret == ON) && (timeOutCount > 0))
		{
			sb = new StringBuilder();
			sb.append("TUNER_APP_BACKGROUND TunerWaitReady timeOutCount").append(timeOutCount);
			DebugLog(sb.toString());
			timeOutCount--;
			SystemClock.sleep(1);
			ret = Star_GetTunerBusyStatus(Channel);
		}
	}
	
	/**
	 * Command 0x0A: channel and band words, then up to four optional words (feature, min, max,
	 * step). Each one is sent only if all before it were and none equals 0xFFFFFF. All present
	 * gives 6 parameters; a feature of 0xFFFFFF gives 2.
	 */
	public int changeBand(final int tunerChannel, final int bandReq, final int nProcessFeature, final int minFreq,
			final int maxFreq, final int seekStep)
	{
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, bandReq, 3 * (1 + 2));
		Log.d("changeBand","changeBand +processFeature"+nProcessFeature);
		int dataCnt = 0;
		if (0xFFFFFF != nProcessFeature)
		{
			setByteData(outBuffer, nProcessFeature, 3 * (2 + 2));
			dataCnt++;
			
			if (0xFFFFFF != minFreq)
			{
				setByteData(outBuffer, minFreq, 3 * (3 + 2));
				dataCnt++;
				
				if (0xFFFFFF != maxFreq)
				{
					setByteData(outBuffer, maxFreq, 3 * (4 + 2));
					dataCnt++;
					
					if (0xFFFFFF != seekStep)
					{
						setByteData(outBuffer, seekStep, 3 * (5 + 2));
						dataCnt++;
					}
				}
			}
		}
		
		// Adds the two mandatory words to the optional count.
		dataCnt = dataCnt + 2;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x0A, (byte) dataCnt, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		final int status = cmdProtocolWR(dataCnt, 0);
		return status;
	}
	
	/**
	 * Command 0x22. The first argument goes in parameter word 0 and the second in word 1; the
	 * third is added unless it is 0xFFFFFF. Three reply words are expected, and on success the
	 * 12-byte header-plus-parameters copy replaces Radio.DataBuff.
	 */
	public int checkAF(int usChannelInputFreq, int ucBandwidth, int nPIcode, byte[] DataBuff)
	{
		int tunerChannel = usChannelInputFreq;
		int bandReq = ucBandwidth;
		int processFeature = nPIcode;
		
		int dataCnt = 0;
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, bandReq, 3 * (1 + 2));
		
		if (0xFFFFFF != processFeature)
		{
			setByteData(outBuffer, processFeature, 3 * (2 + 2));
			dataCnt++;
		}
		
		dataCnt = dataCnt + 2;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x22, (byte) dataCnt, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		final int status = cmdProtocolWR(dataCnt, 3);
		
		if (status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 12);
		}
		return status;
	}
	
	/**
	 * Command 0x05 with sstConfig and an optional second word.
	 */
	public int confBbSAI(final int sstConfig, final int sstClk)
	{
		
		setByteData(outBuffer, sstConfig, 3 * (0 + 2));
		
		int nByte = 1;
		
		if (0xFFFFFF != sstClk)
		{
			setByteData(outBuffer, sstClk, 3 * (1 + 2));
			nByte++;
		}
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x05, (byte) nByte, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, nByte + 1, 1), 3 * (nByte + 2));
		
		final int status = cmdProtocolWR(nByte, 0);
		
		return status;
	}

	/**
	 * Command 0x15 with exactly four words. Writing the header first is fine, because the checksum
	 * is computed after all words are in place.
	 */
	public int confHDBlend(final int hdbc, final int lse, final int hse, final int hve)
    {
        setByteData(outBuffer, (byte) 0x00, (byte) 0x15, (byte) 4, 3);

        setByteData(outBuffer, hdbc, 3 * (0 + 2));
        setByteData(outBuffer, lse, 3 * (1 + 2));
        setByteData(outBuffer, hse, 3 * (2 + 2));
        setByteData(outBuffer, hve, 3 * (3 + 2));
        setByteData(outBuffer, calculateChecksum(outBuffer, 4 + 1, 1), 3 * (4 + 2));

        final int status = cmdProtocolWR(4, 0);

        return status;
    }
	
	/**
	 * Command 0x06: enable and sc_k always, then sc_mode, sc_start, sc_end and sc_polarity as a
	 * chain that stops at the first 0xFFFFFF; 2 to 6 words.
	 */
	public int confJESD204(final int enable, final int sc_k, final int sc_mode, final int sc_start, final int sc_end,
			final int sc_polarity)
	{
		int nByte = 2;
		
		setByteData(outBuffer, enable, 3 * (0 + 2));
		setByteData(outBuffer, sc_k, 3 * (1 + 2));
		
		if (0xFFFFFF != sc_mode)
		{
			setByteData(outBuffer, sc_mode, 3 * (2 + 2));
			nByte++;
			
			if (0xFFFFFF != sc_start)
			{
				setByteData(outBuffer, sc_start, 3 * (3 + 2));
				nByte++;
				
				if (0xFFFFFF != sc_end)
				{
					setByteData(outBuffer, sc_end, 3 * (4 + 2));
					nByte++;
					
					if (0xFFFFFF != sc_polarity)
					{
						setByteData(outBuffer, sc_polarity, 3 * (5 + 2));
						nByte++;
					}
				}
				
			}
		}
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x06, (byte) nByte, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, nByte + 1, 1), 3 * (nByte + 2));
		
		int status = cmdProtocolWR(nByte, 0);
		
		return status;
	}
	
	public boolean downloadBootCode()
	{
		return I2C_DeviceDriver.getInstance().downloadBootCode();
	}
	
	public boolean downloadCustomizedCoeffs()
	{
		return I2C_DeviceDriver.getInstance().downloadCustomizedCoeffs();
	}
	
	/**
	 * Command 0x21 with two fixed words; on success the reply header and three words replace
	 * Radio.DataBuff.
	 */
	public int endAF(int usChannelInputFreq, int ucBandwidth,byte[] packet)
	{
		int tunerChannel = usChannelInputFreq;
		int bandReq = ucBandwidth;
		
		int dataCnt = 2;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x21, (byte) dataCnt, 3);
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, bandReq, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (2 + 2));
		
		final int status = cmdProtocolWR(dataCnt, 3);
		
		if (status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 12);
		}
		
		return status;
	}
	
	/**
	 * Command 0x27: the checksum covers the header and both words, and no reply parameters are
	 * expected.
	 */
	public int endSeek(int tunerChannel, int stopMute)
	{
		DebugLog("----endSeek");
		setByteData(outBuffer, (byte) 0x00, (byte) 0x27, (byte) 2, 3);
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, stopMute, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 3, 1), 3 * (2 + 2));
		
		final int status = cmdProtocolWR(2, 0);
		
		return status;
	}
	
	/**
	 * Command 0x24 with one word and three reply words, copied to Radio.DataBuff on success.
	 */
	public int getAFQuality(int usChannelInputFreq,byte[] DataBuff)
	{
		final int bandReq = usChannelInputFreq;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x24, (byte) 1, 3);
		setByteData(outBuffer, bandReq, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 3);
		
		if (0 == status)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 12);
		}
		
		return status;
	}
	
	/**
	 * Same query as Star_Cmd_Tuner_Get_Channel_Quality, with the raw inBuffer and the status
	 * logged. It returns a zero-filled array on failure.
	 */
	public byte[] getChannelQuality(final int rdsData, final int tunerChannel)
	{
		
		int nRead = 0;
		int ret = -1;
		
		if (rdsData > 0)
		{
			setByteData(outBuffer, (byte) 0x00, (byte) 0x13, (byte) 0, 3);
			setByteData(outBuffer, calculateChecksum(outBuffer, 1, 1), 3 * (0 + 2));
			nRead = 6;
			ret = cmdProtocolWR(0, nRead);
		}
		else
		{
			setByteData(outBuffer, (byte) 0x00, (byte) 0x13, (byte) 1, 3);
			setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
			setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
			nRead = 3;
			ret = cmdProtocolWR(1, 3);
		}
		
		byte[] reception_quality = new byte[nRead * 3];
		Log.d("Dab", "inBuffer" + FgeString.bytes2HexString(inBuffer, inBuffer.length));
		Log.d("Dab","ret:"+ret);
		if (SUCCESSFUL == ret)
		{
			reception_quality = Arrays.copyOfRange(inBuffer, 0, 3 * (nRead + 1));
		}
		
		return reception_quality;
	}
	
	/**
	 * Command 0x12 for one channel; on success Radio.DataBuff becomes the 12-byte reply (header
	 * plus three quality words), which Star_ReadTunerStatus parses from byte 4.
	 */
	public int getReceptionQuality(int tunerChannel, byte[] PacketData)
	{
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x12, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
		
		final int status = cmdProtocolWR(1, 3);
		
		if (status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 12);
		}
		
		return status;
	}
	
	/**
	 * Same query, but it returns only the nine quality bytes (reply bytes 3-11) without the
	 * header, or null on failure.
	 */
	public byte[] getReceptionQuality(final int tunerChannel)
	{
		
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x12, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
		
		byte[] reception_quality = null;
		final int ret = cmdProtocolWR(1, 3);
		
		if (SUCCESSFUL == ret)
		{
			reception_quality = Arrays.copyOfRange(inBuffer, 3, 12);
		}
		
		return reception_quality;
	}
	
	/**
	 * Command 0x28 expecting four reply words; on success Radio.DataBuff becomes the 15-byte
	 * header-plus-parameters copy that TunerReadSeekStatus parses.
	 */
	public int getSeekStatus(int tunerChannel, byte[] DataBuff)
	{
		DebugLog("----getSeekStatus");
		setByteData(outBuffer, (byte) 0x00, (byte) 0x28, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
		
		final int status = cmdProtocolWR(1, 4);
		
		if (status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 15);
		}
		
		return status;
	}
	
	/**
	 * Same query, but it returns reply bytes 3-14 (the four status words without the header), or
	 * null on failure.
	 */
	public byte[] getSeekStatus(final int tunerChannel)
	{
		DebugLog("----getSeekStatus");
		setByteData(outBuffer, (byte) 0x00, (byte) 0x28, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (2 + 1));
		int value = cmdProtocolWR(1, 4);
		byte[] seek_Status = null;
		if (value == 0)
		{
			seek_Status = Arrays.copyOfRange(inBuffer, 3, 15);
		}
		return seek_Status;
	}
	public int getWSPStatus( byte[] DataBuff)
	{
         setByteData(outBuffer, (byte) 0x00, (byte) 0x32, (byte) 0x00, 3);
         setByteData(outBuffer, calculateChecksum(outBuffer, 1, 1), 3 * (0 + 2));
         
         // Asks for the maximum read-back, so the read is always 771 bytes and the reply header
         // gives the real count.
         final int status = cmdProtocolWR(0, CMD_READIN_PARAM_NUM_FROM_HEADER);

         if (status == 0)
         {
             Arrays.copyOfRange(inBuffer, 3, 3 * (inBuffer[2] + 1));
         }

         return status;
    }
	
	/**
	 * True only when a direct read of the command-register address returns the init-success
	 * constant; a failed read returns -1 and counts as not ready.
	 */
	public boolean isTunerReady()
	{
		final int reg = ADDRESS_OF_CMD_REG_BUFFER;
		final int data = directReadData(reg);
		Log.i("TunerStar", "<isTunerReady> data = " + data);
		
		final boolean ready = ((INIT_SUCCESS_AFFE42 == data) ? true : false);
		
		return ready;
	}
	
	/**
	 * Command 0x16 with the channel as its only word; checksum in word 3.
	 */
	public int muteAudio(int tunerChannel)
	{
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x16, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (busId + 1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		return status;
	}
	
	/**
	 * Command 0x00 with checkdata as its only word and one reply word expected; on success
	 * Radio.DataBuff becomes the header plus echo word (6 bytes). The log line runs whatever the
	 * status.
	 */
	public int ping(int checkdata,byte[] DataBuff)
	{
		int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x00, (byte) 1, 3);
		setByteData(outBuffer, checkdata, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (busId + 1 + 2));
		
		final int status = cmdProtocolWR(1, 1);
		if(status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer,0,6);
		}
		Log.d("ping","DigtalRadio.getInstance().Radio.DataBuff"+FgeString.bytes2HexString(DigtalRadio.getInstance().Radio.DataBuff,DigtalRadio.getInstance().Radio.DataBuff.length));
		
		return status;
	}
	
	/**
	 * Command 0x1B via cmdProtocolWR1, whose reply length comes from the reply header. On success
	 * it copies the header plus the reported number of words into Radio.DataBuff.
	 */
	public int readRDSBuffer(final int tunerChannel, byte[] DataBuff)
	{
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x1B, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (busId + 1 + 2));
		
		final int status = cmdProtocolWR1(1, CMD_READIN_PARAM_NUM_FROM_HEADER);
		
		if (status == 0)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 3 * (inBuffer[2] + 1));
		}
		
		return status;
	}
	
	/**
	 * Same command through cmdProtocolWR with the maximum read-back, so 771 bytes are read and the
	 * count from the header limits the returned copy; null on failure.
	 */
	public byte[] readRDSBuffer(int tunerChannel)
	{
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x1B, (byte) 1, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (busId + 1 + 2));
		
		byte[] rdsBuffer = null;
		
		final int ret = cmdProtocolWR(1, CMD_READIN_PARAM_NUM_FROM_HEADER);
		if (SUCCESSFUL == ret)
		{
			rdsBuffer = Arrays.copyOfRange(inBuffer, 0, 3 * (inBuffer[2] + 1));
		}
		
		return rdsBuffer;
	}
	/**
	 * The first call only clears isFirst and returns. Each later call switches DigtalRadio's
	 * state, reconfigures the audio paths as startup does, then runs the band-change step of
	 * TunerStartupSeq right away by zeroing the wait timer.
	 */
	public void resetRadio()
	{
		if (isFirst)
		{
			isFirst = false;
			return;
		}
		
		DigtalRadio.getInstance().switchRadioState();
		Log.i("DAB_PowMode_Proc", "==resetRadio()|DAB_TUNER==" + Public.DAB_TUNER);
		if (Public.DAB_TUNER)
		{
			setBbIF(0x10002);
			setAudioIF(0x05, 0x330);
			setBlend(0x04);
		}
		else
		{
			if (Public.MPURADIOTUNERAUDIOANALOG)
			{
				this.setBbIF(0x00000000);
				this.setBlend(0x01);
			}
			else
			{
				setBbIF(0x10002);
				if(Util.getDeviceInfo().contains("XS1C1303"))
				{
					this.setAudioIF(0x03, 0x00A57330);
				}
				else
				{
					this.setAudioIF(0x07, 0x330);
				}
				this.setBlend(0x04);
			}
		}
		
		Tuner.WaitTimer10ms = 0;
		Tuner.WorkMode = TUNER_STARTUP_CHANGE_BAND;
		
		TunerStartupSeq();
	}
	/**
	 * Command 0x0D with the audio-interface selector and clock words.
	 */
	public int setAudioIF(final int ib_audio, final int clk)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x0D, (byte) 2, 3);
		setByteData(outBuffer, ib_audio, 3 * (0 + 2));
		setByteData(outBuffer, clk, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2 + 1, 1), 3 * (2 + 2));
		
		final int status = cmdProtocolWR(2, 0);
		
		return status;
	}
	
	/**
	 * Command 0x04 with one word.
	 */
	public int setBbIF(int bbift)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x04, (byte) 1, 3);
		setByteData(outBuffer, bbift, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		
		return status;
	}
	
	/**
	 * Command 0x33 with one on/off word.
	 */
	public int setBbIFOnOff(final int onOff)
	{
		final int bus = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x33, (byte) 1, 3);
		setByteData(outBuffer, onOff, 3 * (bus + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (bus + 1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		
		return status;
	}
	
	/**
	 * Command 0x30 with the fixed words 1 and 0x10.
	 */
	public int setBbProc()
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x30, (byte) 2, 3);
		
		setByteData(outBuffer, 1, 3 * (0 + 2));
		setByteData(outBuffer, 0x10, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 3, 1), 3 * (2 + 2));
		
		final int status = cmdProtocolWR(2, 0);
		return status;
	}
	
	/**
	 * Command 0x14 with one gain word.
	 */
	public int setBlend(final int gain)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x14, (byte) 1, 3);
		
		setByteData(outBuffer, gain, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 2, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		return status;
	}
	
	/**
	 * Command 0x31: ss and rev always, mask only when it is not 0xFFFFFF.
	 */
	public int setDISS(final int ss, final int rev, final int mask)
	{
		setByteData(outBuffer, ss, 3 * (0 + 2));
		setByteData(outBuffer, rev, 3 * (1 + 2));
		int nByte = 2;
		
		if (0xFFFFFF != mask)
		{
			setByteData(outBuffer, mask, 3 * (2 + 2));
			nByte++;
		}
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x31, (byte) nByte, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, nByte + 1, 1), 3 * (nByte + 2));
		
		final int status = cmdProtocolWR(nByte, 0);
		
		return status;
	}
	
	/**
	 * Command 0x11 with one word.
	 */
	public int setFmProc(final int proc)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x11, (byte) 1, 3);
		
		setByteData(outBuffer, proc, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		
		return status;
	}
	
	/**
	 * Command 0x17 with one word.
	 */
	public int setFmStereoMode(final int mode)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x17, (byte) 1, 3);
		
		setByteData(outBuffer, mode, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		
		return status;
	}
	
	/**
	 * Command 0x1A with channel, CSR and NBR words; only the low 24 bits of each are sent.
	 */
	public int setRDSBuffer(int tunerChannel,int csr, int nbr)
	{
		final int busId = 0;
		
		setByteData(outBuffer, (byte) 0x00, (byte) 0x1A, (byte) 3, 3);
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		setByteData(outBuffer, csr, 3 * (busId + 1 + 2));
		setByteData(outBuffer, nbr, 3 * (busId + 1 + 1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 3 + 1, 1), 3 * (busId + 1 + 1 + 1 + 2));
		DebugLog("setRDSBuffer outBuffer:"+FgeString.bytes2HexString(outBuffer, outBuffer.length));
		int status = cmdProtocolWR(3, 0);
		return status;
	}
	
	/**
	 * Command 0x29 packing seven byte thresholds into three words after the channel word.
	 */
	public int setSeekThreshold(final int tunerChannel, final byte fstBBTH, final byte detTH, final byte adjTH,
			final byte mpTH, final byte snrTH, final byte mpntTH, final byte mpcotTH)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x29, (byte) 4, 3);
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		// Word layout: (0, field strength, detuning), (multipath, mpx noise, SNR), (adjacent,
		// co-channel, 0). The threshold order within the frame differs from the argument order.
		setByteData(outBuffer, (byte) 0x00, fstBBTH, detTH, 3 * (1 + 2));
		setByteData(outBuffer, mpTH, mpntTH, snrTH, 3 * (2 + 2));
		setByteData(outBuffer, adjTH, mpcotTH, (byte) 0x00, 3 * (3 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 5, 1), 3 * (4 + 2));
		
		final int status = cmdProtocolWR(4, 0);
		return status;
	}
	
	/**
	 * Command 0x1C with one word.
	 */
	public int setVICSOutput(final int output)
	{
		setByteData(outBuffer, (byte) 0x00, (byte) 0x1C, (byte) 1, 3);
		
		setByteData(outBuffer, output, 3 * (0 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, 1 + 1, 1), 3 * (1 + 2));
		
		final int status = cmdProtocolWR(1, 0);
		
		return status;
	}
	
	
	
	/**
	 * Command 0x20: the first argument is always word 0; the second is added unless it is
	 * 0xFFFFFF, and the third only after the second. On success it copies 3 * (dataCnt + 1) reply
	 * bytes, which follows the sent count, not the three-word read-back.
	 */
	public int startAF(int usChannelInputFreq, int ucBandwidth, int nPIcode,byte[] packet)
	{
		final int tunerChannel = usChannelInputFreq;
		final int busId = 0;
		final int bandReq = ucBandwidth;
		int processFeature = nPIcode;
		
		int dataCnt = 0;
		
		setByteData(outBuffer, tunerChannel, 3 * (busId + 2));
		
		if (0xFFFFFF != bandReq)
		{
			setByteData(outBuffer, bandReq, 3 * (1 + busId + 2));
			dataCnt++;
			if (0xFFFFFF != processFeature)
			{
				setByteData(outBuffer, processFeature, 3 * (2 + busId + 2));
				dataCnt++;
			}
		}
		
		// busId is 0, so this adds one for the mandatory word: 1 to 3 parameters.
		dataCnt = dataCnt + 1 + busId;
		setByteData(outBuffer, (byte) 0x00, (byte) 0x20, (byte) dataCnt, 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		final int status = cmdProtocolWR(dataCnt, 3);
		
		if (0 == status)
		{
			DigtalRadio.getInstance().Radio.DataBuff = Arrays.copyOfRange(inBuffer, 0, 3 * (dataCnt + 1));
		}
		
		return status;
	}
	
	/**
	 * Command 0x26, sent by Star_StartAutoSeek with the packed seek event as the second word and
	 * the step as the third. The chain stops at the first 0xFFFFFF.
	 */
	public int startSeek(int tunerChannel,int usChannelInputfreq,int usChannelStep)
	{
		DebugLog("----startSeek");
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		
		int dataCnt = 1;
		if (usChannelInputfreq != 0xFFFFFF)
		{
			setByteData(outBuffer, usChannelInputfreq, 3 * (1 + 2));
			dataCnt++;
			
			if (usChannelStep != 0xFFFFFF)
			{
				setByteData(outBuffer, usChannelStep, 3 * (2 + 2));
				dataCnt++;
			}
		}
		setByteData(outBuffer, (byte) 0x00, (byte) 0x26, (byte) (dataCnt), 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		int ret = 0;
		ret = cmdProtocolWR(dataCnt, 0);
		return ret;
	}
	
	/**
	 * Command 0x23 with two fixed words and no reply parameters.
	 */
	public int switchAF(int usChannelInputFreq, int usAlternativeFreq)
	{
		int bandReq = usChannelInputFreq;
		int alternativeFreq = usAlternativeFreq;
		
		int dataCnt = 2;
		setByteData(outBuffer, (byte) 0x00, (byte) 0x23, (byte) dataCnt, 3);
		setByteData(outBuffer, bandReq, 3 * (0 + 2));
		setByteData(outBuffer, alternativeFreq, 3 * (1 + 2));
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		final int status = cmdProtocolWR(dataCnt, 0);
		
		return status;
	}
	
	/**
	 * Command 0x08: channel and frequency always; attenuation (low byte only) unless it is
	 * DEFAULT, and the RF preset only after attenuation. TunerSetFreq passes 0 and DEFAULT, giving
	 * 3 words.
	 */
	public int tune(final int tunerChannel, final int usChannelInputFreq, int ucAttenuation, final int ucRFPreset)
	{
		setByteData(outBuffer, tunerChannel, 3 * (0 + 2));
		setByteData(outBuffer, usChannelInputFreq, 3 * (1 + 2));
		
		int dataCnt = 2;
		if (DEFAULT != ucAttenuation)
		{
			setByteData(outBuffer, (ucAttenuation & 0xFF), 3 * (2 + 2));
			dataCnt++;
			
			if (DEFAULT != ucRFPreset)
			{
				// The preset is multiplied by 4, shifting it up two bits, so 1 is sent as 4.
				setByteData(outBuffer, ucRFPreset * 4, 3 * (3 + 2));
				dataCnt++;
			}
		}
		setByteData(outBuffer, (byte) 0x00, (byte) 0x08, (byte) (dataCnt), 3);
		setByteData(outBuffer, calculateChecksum(outBuffer, dataCnt + 1, 1), 3 * (dataCnt + 2));
		
		final int status = cmdProtocolWR(dataCnt, 0);
		return status;
	}
}
