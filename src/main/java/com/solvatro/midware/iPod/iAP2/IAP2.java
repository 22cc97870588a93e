/*
 * Runs the accessory side of an iAP2 link over USB. A read thread pulls raw bytes through
 * IPodDataTransfer, reassembles whole link packets, turns them into typed messages with
 * IAP2MessageFactory, and hands each one to a single-thread executor. On that executor,
 * RawMessageFromDevice answers the device by adding messages to one shared outgoing queue. A send
 * thread drains the queue, stamps sequence and acknowledgement numbers from the Record singleton,
 * and writes each message. startIAP2Authentication must run first, because it creates the threads,
 * the executor and the now-playing handler thread; stopIAP2Communication tears them down.
 */
package com.solvatro.midware.iPod.iAP2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Log;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.FunctionMode;
import com.solvatro.midware.iPod.LocationInformationManager;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.exception.ProtocolDataParserException;
import com.solvatro.midware.iPod.iAP2.db.IAP2DatabaseHelper;
import com.solvatro.midware.iPod.iAP2.link.Ack;
import com.solvatro.midware.iPod.iAP2.link.AuthenticationCertificate;
import com.solvatro.midware.iPod.iAP2.link.AuthenticationFailed;
import com.solvatro.midware.iPod.iAP2.link.AuthenticationResponse;
import com.solvatro.midware.iPod.iAP2.link.AuthenticationSucceeded;
import com.solvatro.midware.iPod.iAP2.link.ControlByte;
import com.solvatro.midware.iPod.iAP2.link.ControlSessionMessage;
import com.solvatro.midware.iPod.iAP2.link.DevcieUUIDUpdate;
import com.solvatro.midware.iPod.iAP2.link.ExtendedAck;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Cancel;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Data;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Failure;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.FileTransfer;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.FirstAndOnlyData;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.FirstData;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.LastData;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Pause;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Setup;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Start;
import com.solvatro.midware.iPod.iAP2.link.FileTransfer.Success;
import com.solvatro.midware.iPod.iAP2.link.IdentificationAccepted;
import com.solvatro.midware.iPod.iAP2.link.IdentificationInformation;
import com.solvatro.midware.iPod.iAP2.link.IdentificationRejected;
import com.solvatro.midware.iPod.iAP2.link.LinkPacket;
import com.solvatro.midware.iPod.iAP2.link.LocationInformation;
import com.solvatro.midware.iPod.iAP2.link.MediaItem;
import com.solvatro.midware.iPod.iAP2.link.MediaLibraryInformation;
import com.solvatro.midware.iPod.iAP2.link.MediaLibraryUpdate;
import com.solvatro.midware.iPod.iAP2.link.NowPlayingUpdate;
import com.solvatro.midware.iPod.iAP2.link.PlayMediaLibraryCollection;
import com.solvatro.midware.iPod.iAP2.link.PlayMediaLibraryCurrentSelection;
import com.solvatro.midware.iPod.iAP2.link.PlayMediaLibraryItems;
import com.solvatro.midware.iPod.iAP2.link.PlayMediaLibrarySpecial;
import com.solvatro.midware.iPod.iAP2.link.PlaybackAttributes;
import com.solvatro.midware.iPod.iAP2.link.PowerSourceUpdate;
import com.solvatro.midware.iPod.iAP2.link.PowerUpdate;
import com.solvatro.midware.iPod.iAP2.link.RequestAppLaunch;
import com.solvatro.midware.iPod.iAP2.link.RequestAuthenticationCertificate;
import com.solvatro.midware.iPod.iAP2.link.RequestAuthenticationChallengeResponse;
import com.solvatro.midware.iPod.iAP2.link.StartExternalAccessoryProtocolSession;
import com.solvatro.midware.iPod.iAP2.link.StartIdentification;
import com.solvatro.midware.iPod.iAP2.link.StartLocationInformation;
import com.solvatro.midware.iPod.iAP2.link.StartMediaLibraryInformation;
import com.solvatro.midware.iPod.iAP2.link.StartMediaLibraryUpdates;
import com.solvatro.midware.iPod.iAP2.link.StartNowPlayingUpdates;
import com.solvatro.midware.iPod.iAP2.link.StartPowerUpdates;
import com.solvatro.midware.iPod.iAP2.link.StartUSBDeviceModeAudio;
import com.solvatro.midware.iPod.iAP2.link.StopExternalAccessoryProtocolSession;
import com.solvatro.midware.iPod.iAP2.link.StopLocationInformation;
import com.solvatro.midware.iPod.iAP2.link.StopMediaLibraryInformation;
import com.solvatro.midware.iPod.iAP2.link.StopMediaLibraryUpdates;
import com.solvatro.midware.iPod.iAP2.link.StopNowPlayingUpdates;
import com.solvatro.midware.iPod.iAP2.link.StopUSBDeviceModeAudio;
import com.solvatro.midware.iPod.iAP2.link.Synchronization;
import com.solvatro.midware.iPod.iAP2.link.USBDeviceModeAudioInformation;
import com.solvatro.midware.iPod.iAP2.link.hid.AccessoryHIDReport;
import com.solvatro.midware.iPod.iAP2.link.hid.DeviceHIDReport;
import com.solvatro.midware.iPod.iAP2.link.hid.StartHID;
import com.solvatro.midware.iPod.iAP2.link.hid.StopHID;
import com.solvatro.midware.iPod.iAP2.tools.IAP2Tools;
import com.solvatro.midware.iPod.jni.AuthenticationCoprocessor;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midware.iPod.tools.Unsigned1Byte;
import com.solvatro.midware.iPod.tools.Unsigned2Byte;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;
import com.solvatro.midwareproxy.iPod.iap2.INowPlayingInfoListener;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemAttributesIDs;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemIDs;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemPropertiesIDs;
import com.solvatro.midwareproxy.iPod.iap2.PlaybackAttributesIDs;
import com.solvatro.midwareproxy.iPod.utils.CommonTools;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;

/**
 * Holds the state of one link session. Every outgoing message goes through sendMessage into
 * mMessageWaitingSend, and every incoming message is handled on mHandleiPodMessageExecutor.
 */
public class IAP2 {
	private static final String TAG = "IAP2";

	/**
	 * Supplies the FunctionMode used throughout: control session, identification information, HID
	 * component and USB header length. It also receives the authentication result. All three
	 * worker threads read it.
	 */
	private Accessory mAccessory = null;
	private ReadMessageTask mReadMessageTask = null;
	private SendMessageTask mSendMessageTask = null;

	/**
	 * Both threads are kept so that stopIAP2Communication can interrupt them out of a blocking
	 * take() or sleep.
	 */
	private Thread mReadThread;
	private Thread mSendThread;

	/**
	 * Has a single thread, so device messages are handled one at a time in arrival order.
	 * FileDatas relies on this instead of on locks.
	 */
	private ExecutorService mHandleiPodMessageExecutor = null;

	/**
	 * An unbounded FIFO shared by every sender, so adding never blocks. SendMessageTask is its
	 * only consumer, so messages go out in the order they were queued.
	 */
	private BlockingQueue<IMessage> mMessageWaitingSend = new LinkedBlockingQueue<IMessage>();
	private byte[] mAuthenCertificationData = null;
	/**
	 * The manual PASCD override set through setProperty. It applies only when this flag is on and
	 * mSpeed is not null; mGear starts as "P".
	 */
	private boolean mUseMalnulData = false;
	private String mSpeed = null;
	private String mGear = "P";

	private IdentificationInformation.iAP2HIDComponent mIAP2HIDComonent = null;
	private LocationInformationManager mLocInfoManager;
	/**
	 * Set when location updates start, from the identification information. It picks the branch in
	 * mNMEAListener; any mode other than 256 or 257 relays no sentences.
	 */
	private int mLoctionMode;
	ArrayList<MediaLibraryInformation.MediaLibraryInfoItem> mMediaLibraryInfoItems = null;
	/**
	 * Guards the media library update requests. It starts as NONE and moves to STARTED and STOPED
	 * through syncStartMediaLibraryUpdates and syncStopMediaLibraryUpdates.
	 */
	private MessageState mMessageState = MessageState.NONE;

	private INowPlayingInfoListener mNowPlayingInfoListener = null;
	private HandlerThread mNowPlayingInfoHandlerThread = null;
	private NowPlayingInfoHandler mNowPlayingInfoHandler = null;
	/**
	 * Buffers incoming file transfers by transfer ID until they complete and can be handed to the
	 * now-playing listener as artwork.
	 */
	private FileDatas mFileDatas = new FileDatas();

	private static final int GPRMC_DATA_STATUS_INDEX = 2;
	private static final int UTC_TIME_INDEX = 1;
	private static final String NMEA_SPLIT = ",";
	private static final String UTC_TIME_PATTERN = "hhmmss.ss";
	private static final String GPRMC_DATA_STATUS_OK_FLAG = "A";
	private static final String GPGGA_FIX_QUALITY_INDICATOR_INVALID = "0";
	private static final int GPGGA_FIX_QUALITY_INDICATOR_INDEX = 6;
	private static final int GPGGA_DIFFERENTIAL_REFER_STATION_ID_INDEX = 14;

	private SimpleDateFormat mDateFormat = new SimpleDateFormat(UTC_TIME_PATTERN);
	/**
	 * Hold the time field of the last relayed GPGGA and GPRMC sentence. Each sentence type has its
	 * own tracker, so a GGA and an RMC sentence with the same time do not suppress each other.
	 */
	private String mGPGGAUTCtime = "";
	private String mGPRMCUTCtime = "";

	/**
	 * The only message code NowPlayingInfoHandler acts on.
	 */
	private static final int MSG_NOW_PLAYING_INFO = 0;

	/**
	 * Called for each NMEA sentence while registered by startUpdateLocationInformation. Which
	 * sentence types are relayed depends on mLoctionMode, and each relayed sentence becomes one
	 * LocationInformation message on the send queue.
	 */
	private LocationInformationManager.INMEAListener mNMEAListener = new LocationInformationManager.INMEAListener() {
		@Override
		public void onNMEAReceived(long timestamp, String nmea) {
			// mLoctionMode is the location mode from the identification information
			switch (mLoctionMode) {
			// Mode 256 relays only $PASCD and $PAGCD sentences, unchanged and without duplicate
			// filtering.
			case 256:
				if (nmea.startsWith("$PASCD") || nmea.startsWith("$PAGCD")) {
					sendLocationInformation(nmea);
				}
				break;
			// Mode 257 relays $GPGGA, $PASCD and $GPRMC. GGA and RMC sentences whose time field
			// repeats the last one sent are dropped.
			case 257:
				if (nmea.startsWith("$GPGGA")) {
					// Field 1 is the time. For "$GPGGA,123519.00,..." it is "123519.00", and a
					// following GGA sentence with that same time is logged and dropped.
					final String[] fields = nmea.split(NMEA_SPLIT);
					final String time = fields[UTC_TIME_INDEX];
					if (time != null && time.equals(mGPGGAUTCtime)) {
						Trace.e(TAG, "LocationError same utc time " + mGPGGAUTCtime);
						break;
					}
					mGPGGAUTCtime = time;
					sendLocationInformation(nmea);
				} else if (nmea.startsWith("$PASCD")) {
					String[] fields = nmea.split(NMEA_SPLIT);
					// The override replaces fields 7, 9, 11 and 13 with the manual speed and field
					// 3 with mGear. The suffix is appended to the last of the replaced speed
					// fields.
					if (mUseMalnulData && mSpeed != null) {
						// replace speed and gear with the manually set values
						fields[7] = mSpeed;
						fields[9] = mSpeed;
						fields[11] = mSpeed;
						fields[13] = mSpeed + "*FA";
						fields[3] = mGear;
						Trace.i(TAG, "last string " + fields[fields.length - 1]);
						// The sentence is rejoined and split again, so that fields and nmea both
						// describe the overridden sentence used by the events below.
						nmea = IAP2Tools.combineString(fields);
						Trace.i(TAG, "mannul pascd: " + nmea);
						fields = nmea.split(NMEA_SPLIT);
					}
					// Splitting and rejoining with commas drops trailing empty fields, because
					// String.split removes them. resultStr can therefore be shorter than nmea.
					final String[] newFields = nmea.split(NMEA_SPLIT);
					String resultStr = "";
					for (int i = 0; i < newFields.length; i++) {
						resultStr += newFields[i] + ",";
					}
					resultStr = resultStr.substring(0, resultStr.length() - 1);
					Trace.i(TAG, "auto pascd: " + resultStr);
					// Field 7, the speed, overridden or not, is reported as event 1, and field 3
					// as event 2. The events are sent only when an accessory is set, while the
					// sentence itself is relayed either way.
					if (mAccessory != null) {
						Accessory.IPodServiceImpl.instance().onCarPlayiAP2Event(1, fields[7]);
						//挡位
						Accessory.IPodServiceImpl.instance().onCarPlayiAP2Event(2, fields[3]);
					}
					sendLocationInformation(resultStr);
				} else if (nmea.startsWith("$GPRMC")) {
					// Same time-field filter as the GGA branch, using the RMC tracker.
					final String[] fields = nmea.split(NMEA_SPLIT);
					final String time = fields[UTC_TIME_INDEX];
					if (time != null && time.equals(mGPRMCUTCtime)) {
						Trace.e(TAG, "LocationError same utc time " + mGPRMCUTCtime);
						break;
					}
					mGPRMCUTCtime = time;
					sendLocationInformation(nmea);
				}
				break;
			}
		}

	};

	/**
	 * Only stores the accessory. No thread, executor or handler exists until
	 * startIAP2Authentication.
	 */
	public IAP2(Accessory accessory) {
		mAccessory = accessory;
	}

	/**
	 * Passes the assembled artwork bytes to the listener; fileTransferID is not used in the call.
	 * If the data exceeds the binder transaction limit, a second call with null still tells the
	 * listener that the artwork changed. Other remote failures are only logged here, and unlike
	 * the text callbacks they leave the listener set.
	 */
	private void notifyNowPlayingArtworkChanged(byte fileTransferID, byte[] pictureData) {
		if (mNowPlayingInfoListener == null) {
			Trace.e(TAG, "Now Playing Info listener is null!");
			return;
		}

		try {
			mNowPlayingInfoListener.nowPlayingArtwork(pictureData);
		} catch (TransactionTooLargeException e) {
			try {
				mNowPlayingInfoListener.nowPlayingArtwork(null);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the now-playing handler thread. For each attribute ID flagged in the update, the
	 * matching getter's value goes out through one listener call; unflagged IDs and IDs without a
	 * case are skipped. A RemoteException clears the listener, so the next flagged ID hits the
	 * null check and ends the whole update, including the playback attributes.
	 */
	private final void notifyNowPlayingInfoChanged(NowPlayingUpdate nowPlayingUpdate) {
		if (mNowPlayingInfoListener == null) {
			Trace.e(TAG, "Now Playing Info listener is null!");
			return;
		}

		MediaItem mediaItem = nowPlayingUpdate.getMediaItemAttributes();
		if (mediaItem != null) {
			MediaItemIDs itemIDs = mediaItem.getMediaItemIDs();
			// IDs are scanned from 0 up to getMaxID, so callbacks fire in ascending ID order
			// rather than switch order. For example, with IDs 1 and 12 set, the title is sent
			// before the artist.
			for (int id = 0; id < itemIDs.getMaxID(); id++) {
				if (itemIDs.isIDSet((byte) id)) {
					if (mNowPlayingInfoListener == null) {
						Trace.e(TAG, "Now Playing Info listener is null!");
						return;
					}

					Trace.d(TAG, "MediaItemIDs ID_PERSISTENT_IDENTIFIER = " + mediaItem.getPersistentIdentifier());
					// on a failed callback the listener is dropped and the next set ID ends the loop
					switch (id) {
					case 9: // album disc number
						try {
							mNowPlayingInfoListener.nowPlayingAlbumDiscNum(mediaItem.getAlbumDiscNum());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 10: // album disc count
						try {
							mNowPlayingInfoListener.nowPlayingAlbumDiscCount(mediaItem.getAlbumDiscCount());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 8: // album track count
						try {
							mNowPlayingInfoListener.nowPlayingAlbumTrackCount(mediaItem.getAlbumTrackCount());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 7: // album track number
						try {
							mNowPlayingInfoListener.nowPlayingAlbumTrackNum(mediaItem.getAlbumTrackNum());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 6: // album title
						try {
							mNowPlayingInfoListener.nowPlayingAlbum(mediaItem.getAlbumTitle());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 12: // artist
						try {
							mNowPlayingInfoListener.nowPlayingArtist(mediaItem.getArtist());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 27: // chapter count
						try {
							mNowPlayingInfoListener.nowPlayingChapterCount(mediaItem.getChapterCount());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 18: // composer
						try {
							mNowPlayingInfoListener.nowPlayingComposer(mediaItem.getComposer());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 16: // genre
						try {
							mNowPlayingInfoListener.nowPlayingGenre(mediaItem.getGenre());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 24: // is banned
						try {
							mNowPlayingInfoListener.nowPlayingIsBanned(mediaItem.isBanned());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 22: // is ban supported
						try {
							mNowPlayingInfoListener.nowPlayingIsBanSupported(mediaItem.isBanSupported());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 23: // is liked
						try {
							mNowPlayingInfoListener.nowPlayingIsLiked(mediaItem.isLiked());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 21: // is like supported
						try {
							mNowPlayingInfoListener.nowPlayingIsLikeSupported(mediaItem.isLikeSupported());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 0: // persistent identifier
						try {
							mNowPlayingInfoListener.nowPlayingPersistentId(mediaItem.getPersistentIdentifier());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 4: // playback duration
						try {
							mNowPlayingInfoListener.nowPlayingPlaybackDurationMs(mediaItem.getPlaybackDurationMs());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					case 1: // title
						try {
							mNowPlayingInfoListener.nowPlayingTitle(mediaItem.getTitle());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;

					default:
						break;
					}
				}
			}
		}
		// Playback attributes are handled the same way, after all media item IDs, using their own
		// ID numbering in the cases below.
		PlaybackAttributes playbackAttr = nowPlayingUpdate.getPlaybackAttributes();
		if (playbackAttr != null) {
			MediaItemIDs itemIDs = playbackAttr.getMediaItemIDs();
			for (int id = 0; id < itemIDs.getMaxID(); id++) {
				if (itemIDs.isIDSet((byte) id)) {
					if (mNowPlayingInfoListener == null) {
						Trace.e(TAG, "Now Playing Info listener is null!");
						return;
					}
					switch (id) {
					case 7: // app name
						try {
							Trace.d(TAG, "nowPlayingAppName:" + playbackAttr.getPlaybackAppName());
							mNowPlayingInfoListener.nowPlayingAppName(playbackAttr.getPlaybackAppName());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 9: // iTunes Radio ad
						try {
							mNowPlayingInfoListener.nowPlayingiTunesRadioAd(playbackAttr.isPBiTunesRadioAd());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 13: // set elapsed time available
						try {
							mNowPlayingInfoListener.nowPlayingSetElapsedTimeAvailable(playbackAttr
									.isSetElapsedTimeAvilable());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 16: // app bundle ID
						try {
							mNowPlayingInfoListener.nowPlayingPlaybackAppBundleID(playbackAttr
									.getPlaybackAppBundleID());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 1: // elapsed time
						try {
							mNowPlayingInfoListener.nowPlayingElapsedTimeMs(playbackAttr.getPlaybackElapsedTimeMs());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 4: // queue chapter index
						try {
							mNowPlayingInfoListener.nowPlayingQueueChapterIndex(playbackAttr
									.getPlaybackQueueChapterIndex());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 3: // queue count
						try {
							mNowPlayingInfoListener.nowPlayingQueueCount(playbackAttr.getPlaybackQueueCount());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 2: // queue index
						try {
							mNowPlayingInfoListener.nowPlayingQueueIndex(playbackAttr.getPlaybackQueueIndex());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 14: // queue list available
						try {
							mNowPlayingInfoListener.nowPlayingPlaybackQueueListAvailable(playbackAttr
									.isPlaybackQueueListAvailable());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 15: // queue list transfer ID
						try {
							mNowPlayingInfoListener.nowPlayingPlaybackQueueListTransferID(playbackAttr
									.getPlaybackQueueListTransferID());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 12: // playback speed
						try {
							mNowPlayingInfoListener.nowPlayingPlaybackSpeed(playbackAttr.getPlaybackSpeed());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 0: // playback status
						try {
							mNowPlayingInfoListener.nowPlayingPlayStatus(playbackAttr.getPlaybackStatus());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 6: // repeat mode
						try {
							mNowPlayingInfoListener.nowPlayingRepeatMode(playbackAttr.getPlaybackRepeatMode());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 5: // shuffle mode
						try {
							mNowPlayingInfoListener.nowPlayingShuffleMode(playbackAttr.getPlaybackShuffleMode());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 8: // media library unique ID
						try {
							mNowPlayingInfoListener.nowPlayingMediaLibUniqueId(playbackAttr.getPBMediaLibUniqueID());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 10: // iTunes Radio station name
						try {
							mNowPlayingInfoListener.nowPlayingiTunesRadioStationName(playbackAttr
									.getPBiTunesRadioStationName());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					case 11: // iTunes Radio station playlist ID
						try {
							mNowPlayingInfoListener.nowPlayingiTunesRadioPlayListId(playbackAttr
									.getPBiTunesRadioStationPlaylistID());
						} catch (RemoteException e) {
							e.printStackTrace();
							mNowPlayingInfoListener = null;
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Moves the update off the executor thread onto the now-playing handler, so slow remote
	 * callbacks do not delay the next device message. It needs mNowPlayingInfoHandler, which
	 * exists only after startIAP2Authentication.
	 */
	private void handleNowPlayingUpdate(NowPlayingUpdate nowPlayingUpdate) {
		mNowPlayingInfoHandler.obtainMessage(MSG_NOW_PLAYING_INFO, nowPlayingUpdate).sendToTarget();
	}

	/**
	 * Answers StartIdentification and also IdentificationRejected by queuing the identification
	 * information again, so a rejection leads to another attempt with the same data.
	 */
	private void handleStartIdentification() throws AccessoryParamException {
		sendMessage(mAccessory.getFunctionMode().getIdentificationInformation());
	}

	private void handleStartLocationInformation() {
		Trace.i(TAG, "handleStartLocationInformation");
		startUpdateLocationInformation();
	}

	private void handleStopLocationInformation() {
		Trace.i(TAG, "handleStopLocationInformation");
		stopUpdateLocationInformation();
	}

	/**
	 * Stores the device's link parameters in Record and registers this instance there before
	 * queuing the Ack. The send thread then reads sequence numbers from the same Record.
	 */
	private void handleSynchronizationMessage(Synchronization linkmessage) throws AccessoryParamException {
		Record.instance().setDeviceLinkParam(linkmessage.getLinkParameter());
		Record.instance().setIAP2(this);
		sendMessage(new Ack());
	}

	/**
	 * Replies with the certificate read in startIAP2Authentication. It is stored before the worker
	 * threads start, and if reading it fails no thread starts at all.
	 */
	private void handleRequestAuthenticationCertificate() throws AccessoryParamException {
		sendMessage(new AuthenticationCertificate(getAuthenCertificationData()));
	}

	/**
	 * Gives the device's challenge to the coprocessor and queues the signature it returns. If the
	 * coprocessor returns null, nothing is sent and the handshake does not move past this step.
	 */
	private void handleRequestAuthenticationChallengeResponse(
			RequestAuthenticationChallengeResponse linkMessage) throws AccessoryParamException {
		byte[] authenticationChallenge = linkMessage.getAuthenticationChallenge();
		byte[] digitalSignatureData = AuthenticationCoprocessor.instance().readDigitalSignature(
				authenticationChallenge);
		if (digitalSignatureData == null) {
			Trace.e(TAG, "read signature failed, stop iAP Authentication!");
			return;
		}
		sendMessage(new AuthenticationResponse(digitalSignatureData));
	}

	/**
	 * Forwards the new sample rate to the native audio path, together with the source flag read
	 * from Accessory.
	 */
	private void handleUSBDeviceModeAudioInformation(USBDeviceModeAudioInformation linkMessage) {
		IdentificationInformation.USBDeviceTransportComponent.USBDeviceModeAudioSampleRate sampleRate = linkMessage
				.getAudioSampleRate();
		Trace.i(TAG, "sampleRate changed, new sample rate:" + sampleRate);
		IPodDataTransfer.jni_ipod_audio_sample_rate_change(sampleRate.sampleRate(), Accessory.getIsIpotSource());
	}

	/**
	 * Reached only outside the CARPLAY event type, after the dispatcher has queued
	 * StartPowerUpdates. It then sends the power source update.
	 */
	private void handleIdentificationAccepted() throws AccessoryParamException {
		powerSourceUpdate();
	}

	/**
	 * Keeps the library list for getMediaLibraryUniqueIdentifier, stores it in the database, then
	 * requests updates for the local library. The list must be set first, because building that
	 * request looks the library's ID up in it.
	 */
	private void handleMediaLibraryInformation(MediaLibraryInformation linkMessage) {
		this.mMediaLibraryInfoItems = linkMessage.getMediaLibraryInfoItems();
		IAP2DatabaseHelper.instance(Accessory.getContext()).insertMediaLibraryItems(this.mMediaLibraryInfoItems);
		syncStartMediaLibraryUpdates(IAP2Constant.MediaLibraryType.LOCAL);
	}

	/**
	 * Applies one update to the database in order: record the new revision, insert the reported
	 * items, then delete the items listed for removal.
	 */
	private void handleMediaLibraryUpdate(MediaLibraryUpdate linkMessage) {
		IAP2DatabaseHelper databaseHelper = IAP2DatabaseHelper.instance(Accessory.getContext());
		databaseHelper.updateMediaLibraryRevision(linkMessage.getMediaLibraryUniqueIdentifier(),
				linkMessage.getMediaLibraryRevision());
		databaseHelper.insertMediaItems(linkMessage.getMediaLibraryUniqueIdentifier(), linkMessage.getMediaItems());
		databaseHelper.deleteMediaItem(linkMessage.getMediaItemDeletePersistentIDs());
	}

	/**
	 * Synchronized on this instance, like setIAP2HIDComponent, so a reader on another thread sees
	 * the latest component.
	 */
	public IdentificationInformation.iAP2HIDComponent getiAp2hidComponent() {
		synchronized (this) {
			return mIAP2HIDComonent;
		}
	}

	private void handleDeviceHIDReport(DeviceHIDReport hidReport) {
		// the report content is read but not acted on
		hidReport.getHIDReport();
	}

	/**
	 * Queued in reply to a Setup, after the buffer for that ID has been created, so the device's
	 * data chunks have somewhere to go.
	 */
	public void fileTransferStart(byte fileTransferID) {
		try {
			this.sendMessage(new Start(fileTransferID));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acknowledges the finished transfer, then passes the buffered bytes to the listener. An ID
	 * with no buffer yields null artwork. The buffer stays in FileDatas until a Setup with the
	 * same ID replaces it.
	 */
	public void fileTransferSuccess(byte fileTransferID) {
		try {
			this.sendMessage(new Success(fileTransferID));
			notifyNowPlayingArtworkChanged(fileTransferID, mFileDatas.getData(fileTransferID));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Echoes a Cancel for the ID. The buffer for that ID is left in FileDatas.
	 */
	public void fileTransferCancel(byte fileTransferID) {
		try {
			this.sendMessage(new Cancel(fileTransferID));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	private void setIAP2HIDComponent(IdentificationInformation.iAP2HIDComponent iAP2HIDComponent) {
		synchronized (this) {
			mIAP2HIDComonent = iAP2HIDComponent;
		}
	}

	/**
	 * Starts the session. The certificate is read first; if that fails, the method returns before
	 * any thread is created, so nothing else runs. It then creates the send and read threads, the
	 * message executor and the now-playing handler thread, and finally queues the first
	 * Synchronization with the control session settings.
	 */
	public void startIAP2Authentication() {
		Trace.d(TAG, "start iAP2 authentication!");

		mAccessory.cancelInitialization();

		byte[] authenCertificationData = AuthenticationCoprocessor.instance().readAccCertificateData();
		if (authenCertificationData == null) {
			Trace.e(TAG, "read accessory certificate data failed,stop iap2 authentication!");
			return;
		}
		setAuthenCertificationData(authenCertificationData);

		// start thread to write messages to the iPod
		mSendMessageTask = new SendMessageTask();
		mSendThread = new Thread(mSendMessageTask);
		mSendThread.start();

		// start thread to read messages from the iPod
		mReadMessageTask = new ReadMessageTask();
		mReadThread = new Thread(mReadMessageTask);
		mReadThread.start();

		mHandleiPodMessageExecutor = Executors.newSingleThreadExecutor();
		Trace.d(TAG, "startIAP2Authentication : mReadMessageExecutor execute START");

		mNowPlayingInfoHandlerThread = new HandlerThread("NowPlayingInfoMessageHandlerThread");
		mNowPlayingInfoHandlerThread.start();
		mNowPlayingInfoHandler = new NowPlayingInfoHandler(mNowPlayingInfoHandlerThread.getLooper());
		try {
			// Queued last. The send thread, which may already be blocked on the queue, writes it
			// right away, and the device's reply is handled by the executor created above.
			sendMessage(new Synchronization(mAccessory.getFunctionMode().getControlSession()));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}

	}

	public void accessoryHIDReport(byte hidUsageID) {
		// 3: press down and up
		accessoryHIDReport(hidUsageID, (byte) 3);
	}

	// pressDownOrUp: 0 press down, 1 press up, 3 press down and up
	public void accessoryHIDReport(byte hidUsageID, byte pressDownOrUp) {
		Trace.d(TAG, "accessoryHIDReport");
		try {
			// hidUsageID picks one bit of the report. For example, 5 gives byte 0, bit 5, so the
			// press report is 0x20. The report is a single byte, so only IDs 0 to 7 have a byte to
			// land in.
			int effectiveByteIndex = hidUsageID / 8;// By calculate ,the byte whose value isn't 0.
			int offset = hidUsageID % 8;// The bit to set inside that byte.
			Unsigned2Byte hidComponent = mAccessory.getFunctionMode().getiAp2hidComponent()
					.getHIDComponentIdentifier();

			// A press sends the chosen bit set, and a release sends all zeros. Value 3 queues both
			// in that order; any other value sends nothing.
			if (pressDownOrUp == 0 || pressDownOrUp == 3) {
				Trace.d(TAG, "HID_PRESS_DOWN");
				byte[] reportByte = new byte[1];// Boolean field number ,so the byte array length is 1
				reportByte[0] = 0x00;
				reportByte[effectiveByteIndex] = (byte) (0x01 << offset);// Report
				sendMessage(new AccessoryHIDReport(hidComponent, reportByte));
			}

			if (pressDownOrUp == 1 || pressDownOrUp == 3) {
				Trace.d(TAG, "HID_PRESS_UP");
				sendMessage(new AccessoryHIDReport(hidComponent, new byte[] { 0x00 }));// Report all are 0x00
			}
		} catch (AccessoryParamException e) {
			e.printStackTrace();

		}
	}

	public void startUSBDeviceModeAudio() {
		try {
			sendMessage(new StartUSBDeviceModeAudio());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void stopUSBDeviceModeAudio() {
		try {
			sendMessage(new StopUSBDeviceModeAudio());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the HID component from FunctionMode with a fixed report size and count. It uses the
	 * same component identifier as accessoryHIDReport and stopHID, so reports refer to the
	 * component that was started.
	 */
	public void startHID() {
		try {
			Unsigned2Byte hidComponent = mAccessory.getFunctionMode().getiAp2hidComponent()
					.getHIDComponentIdentifier();
			Unsigned2Byte reportSize = new Unsigned2Byte(2 + 3);
			Unsigned2Byte reportCount = new Unsigned2Byte(6);
			sendMessage(new StartHID(hidComponent, reportSize, reportCount));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void stopHID() {
		try {
			Unsigned2Byte hidComponent = mAccessory.getFunctionMode().getiAp2hidComponent()
					.getHIDComponentIdentifier();
			sendMessage(new StopHID(hidComponent));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void startPowerUpdates() {
		try {
			sendMessage(new StartPowerUpdates());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a fixed current limit of 1000 and sets batteryShouldCharge to true.
	 */
	public void powerSourceUpdate() {
		try {
			Unsigned2Byte currentLimit = new Unsigned2Byte(1000);
			boolean batteryShouldCharge = true;
			sendMessage(new PowerSourceUpdate(currentLimit, batteryShouldCharge));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A sentence that fails to build a LocationInformation is logged and dropped, and the listener
	 * goes on with the next sentence.
	 */
	private void sendLocationInformation(String nmea) {
		LocationInformation locInfo;
		try {
			locInfo = new LocationInformation(nmea);
			sendMessage(locInfo);
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The location mode is read before registering, so this registration never runs the listener
	 * with the previous mode. A parameter error leaves the listener unregistered.
	 */
	private void startUpdateLocationInformation() {
		Trace.d(TAG, "startUpdateLocationInformation");
		try {
			mLoctionMode = mAccessory.getFunctionMode().getIdentificationInformation()
					.getLocationMode();
			mLocInfoManager = LocationInformationManager.getInstance();
			mLocInfoManager.registerNMEAArrived(mNMEAListener);
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing when updates were never started, so stopIAP2Communication can call it
	 * unconditionally.
	 */
	private void stopUpdateLocationInformation() {
		Trace.i(TAG, "stopUpdateLocationInformation");
		if (mLocInfoManager != null) {
			mLocInfoManager.unregisterNMEAArrived(mNMEAListener);
		}
	}

	/**
	 * Like the other play and start/stop methods below, this only builds the command and queues
	 * it. A parameter error while building is logged and nothing is sent.
	 */
	public void playMediaLibraryCollection(String mediaLibraryUniqueIdentifier, byte filterType, long filterValue,
			String anchorIid) {
		try {
			sendMessage(new PlayMediaLibraryCollection(mediaLibraryUniqueIdentifier, filterType, filterValue, anchorIid));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void playMediaLibraryItems(String[] itemsPersistentIdentifiers, long startItemPersistentIdentifiers,
			String mediaLibraryUniqueIdentifier) {
		try {
			sendMessage(new PlayMediaLibraryItems(itemsPersistentIdentifiers, startItemPersistentIdentifiers,
					mediaLibraryUniqueIdentifier));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void playMediaLibrarySpecial(String mediaLibraryUniqueIdentifier, boolean shuffle) {
		try {
			sendMessage(new PlayMediaLibrarySpecial(mediaLibraryUniqueIdentifier, shuffle));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void playMediaLibraryCurrentSelection(String mediaLibraryUniqueIdentifier) {
		try {
			sendMessage(new PlayMediaLibraryCurrentSelection(mediaLibraryUniqueIdentifier));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the ID of the first stored library whose type matches. It returns null when no
	 * MediaLibraryInformation has arrived yet, when the type is null, or when no library matches.
	 */
	private String getMediaLibraryUniqueIdentifier(IAP2Constant.MediaLibraryType type) {
		if (this.mMediaLibraryInfoItems != null && type != null) {
			for (Iterator<MediaLibraryInformation.MediaLibraryInfoItem> it = mMediaLibraryInfoItems
					.iterator(); it.hasNext();) {
				MediaLibraryInformation.MediaLibraryInfoItem item = it.next();
				if (type == item.getType()) {
					return item.getUniqueId();
				}
			}
		}
		return null;
	}

	public void startMediaLibraryInformation() {
		try {
			sendMessage(new StartMediaLibraryInformation());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void stopMediaLibraryInformation() {
		try {
			sendMessage(new StopMediaLibraryInformation());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void startNowPlayingUpdates(MediaItemAttributesIDs mediaItemAttributes,
			PlaybackAttributesIDs playbackAttributes) {
		try {
			sendMessage(new StartNowPlayingUpdates(mediaItemAttributes, playbackAttributes));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	public void stopNowPlayingUpdates() {
		try {
			sendMessage(new StopNowPlayingUpdates());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queued like any other message. SendMessageTask gives it the last sent sequence number
	 * instead of a new one.
	 */
	public void sendACK() {
		try {
			sendMessage(new Ack());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as sendACK, with an extended ack; it also reuses the last sent sequence number.
	 */
	public void sendEAK() {
		try {
			sendMessage(new ExtendedAck());
		} catch (AccessoryParamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false without sending when the library ID is unknown, so
	 * syncStartMediaLibraryUpdates keeps its state and a later call can try again. true means the
	 * request was queued, not that it was delivered.
	 */
	private boolean startMediaLibraryUpdates(IAP2Constant.MediaLibraryType type) {
		boolean ret = true;
		try {
			final String mediaLibraryUniqueIdentifier = getMediaLibraryUniqueIdentifier(type);
			if (mediaLibraryUniqueIdentifier == null) {
				Trace.e(TAG, "Can not get media library unique identifier, media library type:" + type);
				return false;
			}
			StartMediaLibraryUpdates startLibUpdate = new StartMediaLibraryUpdates(
					mediaLibraryUniqueIdentifier);
			// media item properties the device should report
			MediaItemPropertiesIDs mediaItemPropIDs = new MediaItemPropertiesIDs();
			mediaItemPropIDs.setUpdateID((byte) 1);
			mediaItemPropIDs.setUpdateID((byte) 2);
			mediaItemPropIDs.setUpdateID((byte) 4);
			mediaItemPropIDs.setUpdateID((byte) 5);
			mediaItemPropIDs.setUpdateID((byte) 6);
			mediaItemPropIDs.setUpdateID((byte) 11);
			mediaItemPropIDs.setUpdateID((byte) 12);
			mediaItemPropIDs.setUpdateID((byte) 15);
			mediaItemPropIDs.setUpdateID((byte) 16);
			mediaItemPropIDs.setUpdateID((byte) 17);
			mediaItemPropIDs.setUpdateID((byte) 18);
			mediaItemPropIDs.setUpdateID((byte) 25);

			// Asks for progress reporting and for the property IDs set above.
			startLibUpdate.setMediaLibUpdateProgress(true);
			startLibUpdate.setMediaItemProp(mediaItemPropIDs);

			String mediaLibUniqueId = getMediaLibraryUniqueIdentifier(type);

			// The revision stored from earlier updates for this library goes into the request.
			startLibUpdate.setLastKnownMediaLibRevision(IAP2DatabaseHelper.instance(Accessory.getContext())
					.queryMediaLibRevision(mediaLibUniqueId));

			sendMessage(startLibUpdate);
		} catch (AccessoryParamException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;

	}

	/**
	 * Sends the stop for whatever ID the lookup returns, which can be null when no library
	 * information is known. Only a parameter error returns false.
	 */
	private boolean stopMediaLibraryUpdates(IAP2Constant.MediaLibraryType type) {
		boolean ret = true;
		try {
			String mediaLibUniqueId = getMediaLibraryUniqueIdentifier(type);
			sendMessage(new StopMediaLibraryUpdates(new String[] { mediaLibUniqueId }));
		} catch (AccessoryParamException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	/**
	 * Never blocks. The message is written later by SendMessageTask, which assigns its sequence
	 * and acknowledgement numbers, so they are not set when this returns. The
	 * AccessoryParamException that callers catch comes from building the message or reading
	 * FunctionMode, not from this call.
	 */
	private void sendMessage(IMessage message) {
		mMessageWaitingSend.add(message);
	}

	/**
	 * Moves NONE or STOPED to STARTED only when the request was queued. While STARTED, repeated
	 * calls send nothing. It is also called on the executor thread through
	 * handleMediaLibraryInformation and has no lock.
	 */
	public void syncStartMediaLibraryUpdates(IAP2Constant.MediaLibraryType type) {
		if (mMessageState == MessageState.STARTED) {
			Trace.i(TAG, "Accessory has send 'StartMediaLibraryUpdates'");
			return;
		}
		if (startMediaLibraryUpdates(type)) {
			mMessageState = MessageState.STARTED;
		}
	}

	/**
	 * Only STARTED moves to STOPED. From NONE or STOPED the call only logs.
	 */
	public void syncStopMediaLibraryUpdates(IAP2Constant.MediaLibraryType type) {
		if (mMessageState == MessageState.STARTED) {
			if (stopMediaLibraryUpdates(type)) {
				mMessageState = MessageState.STOPED;
			}
		} else {
			Trace.i(TAG, "Accessory should not send 'StopMediaLibraryUpdates'");
		}
	}

	/**
	 * Stops location updates first, so no more sentences are queued. Each worker is then
	 * cancelled: the flag makes its loop exit, and the interrupt wakes a thread blocked in take()
	 * or sleep. The InterruptedException is caught, so the loop reaches its flag check. The
	 * handler thread quits, and shutdown lets already submitted executor tasks finish but rejects
	 * new ones.
	 */
	public void stopIAP2Communication() {
		Trace.d(TAG, "stop iAP2 Communication!");

		stopUpdateLocationInformation();

		if (mSendMessageTask != null) {
			try {
				mSendMessageTask.cancel();
				if (mSendThread != null) {
					mSendThread.interrupt();
					mSendThread = null;
				}
				mSendMessageTask = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (mReadMessageTask != null) {
			try {
				mReadMessageTask.cancel();
				if (mReadThread != null) {
					mReadThread.interrupt();
					mReadThread = null;
				}
				mReadMessageTask = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (mNowPlayingInfoHandlerThread != null) {
			mNowPlayingInfoHandlerThread.quit();
		}

		if (mHandleiPodMessageExecutor != null) {
			mHandleiPodMessageExecutor.shutdown();
		}
	}

	/**
	 * status must be 0 or 1; any other value throws before anything is queued. The request names a
	 * fixed application identifier.
	 */
	public void launchCarLife(byte status) throws AccessoryParamException {
		if (status != 0 && status != 1) {
			throw new AccessoryParamException("launchAlert must be 0 or 1");
		}
		Log.d(TAG, "launchCarLife");
		sendMessage(new RequestAppLaunch("com.baidu.lbs.CarLife", status));

	}

	// key 1: use manual data, 2: speed, 3: gear
	public void setProperty(int key, String value) throws RemoteException {
		// For key 1, any value other than exactly "true" turns the override off. Unknown keys are
		// ignored. The NMEA listener reads these values on another thread without a lock.
		Trace.i(TAG, "key = " + key + " value = " + value + " mUseMalnulData = " + mUseMalnulData);
		switch (key) {
		case 1:
			if ("true".equals(value)) {
				mUseMalnulData = true;
			} else {
				mUseMalnulData = false;
			}
			break;
		case 2:
			mSpeed = value;
			break;
		case 3:
			mGear = value;
			break;
		}
	}

	/**
	 * NONE holds before any start request. A stop moves to STOPED, not back to NONE, and a later
	 * start is allowed from either state.
	 */
	public enum MessageState {
		STOPED, STARTED, NONE
	}

	/**
	 * Synchronized with getAuthenCertificationData, so the executor thread sees the certificate
	 * stored by the starting thread.
	 */
	private void setAuthenCertificationData(byte[] authenCertificationData) {
		synchronized (this) {
			mAuthenCertificationData = authenCertificationData;
		}
	}

	private byte[] getAuthenCertificationData() {
		synchronized (this) {
			return mAuthenCertificationData;
		}
	}

	// 当iPod不存在时候，可以进行几次重试。
	private class ReadMessageTask implements Runnable {
		/**
		 * Cleared by cancel. It is volatile so the loop sees the change without taking the lock.
		 */
		private volatile boolean mRunAlways = true;

		/**
		 * Size of one USB read. A link packet longer than one read is assembled across several
		 * reads in readOnePacket.
		 */
		private final int mPacketLen = 1050;
		private byte[] mTmpPacket = new byte[mPacketLen];
		private int mRetry = 0;
		/**
		 * Read attempts per chunk before the packet is given up.
		 */
		private static final int RETRY_CNT = 16;
		private static final int COUNT = 500;
		/**
		 * Number of one-second polls with no device present before the task ends.
		 */
		private static final int MAX_COUNT_OF_IPOD_NOT_EXIST = 10;
		private int mDetectiPodNotExistCount = 0;

		public void cancel() {
			synchronized (this) {
				mRunAlways = false;
				notifyAll();
			}
		}

		/**
		 * Returns one whole link packet with the USB header removed, or null on read failure, a
		 * wrong start byte or an unparsable length. The first read fills mTmpPacket; if the link
		 * length parsed after the header is longer than what arrived, further reads fetch the rest
		 * into readBuf.
		 */
		private byte[] readOnePacket() {
			int tmpCnt = -1;
			resetTmpBuffer();
			// Up to 16 immediate tries with no delay; a return of 0 or less counts as a failure.
			for (int i = 0; i < RETRY_CNT; i++) {
				tmpCnt = IPodDataTransfer.jni_ipod_read(mTmpPacket, mPacketLen);
				if (tmpCnt >= 1) {
					break;
				}
			}

			// This is a post-increment, so the old value is compared. With mRetry at 501 it
			// becomes 0; otherwise it ends one higher than before.
			mRetry = (mRetry++) > COUNT ? 0 : mRetry;
			if (tmpCnt < 1) {
				Trace.e(TAG, "read one packet, read failed!");
				return null;
			} else {
				Trace.d(TAG, "read one packet, maybe a iap packet!");
			}

			// The number of USB header bytes before the link data in every read. usbPacketLen
			// below is read from the same getter, so the two are equal.
			int headLength = mAccessory.getFunctionMode().getUsbProtocolHeadLength();

			if (LinkPacket.isLinkPacket(mTmpPacket, headLength)) {
				int linkPacketLen;
				try {
					linkPacketLen = LinkPacket.parseLengthFromPacket(mTmpPacket, headLength);
				} catch (AccessoryParamException e) {
					Trace.e(TAG, "[readOnePacket]parse link packet length error, read next packet data!");
					return null;
				}
				final byte[] readBuf = new byte[linkPacketLen];
				int packetCnt = 0;
				int usbPacketLen = mAccessory.getFunctionMode().getUsbProtocolHeadLength();
				// Example with a 4-byte header: for a 1500-byte link packet and 1050 bytes read,
				// 1046 bytes are copied and 454 are still owed, so the next read asks for 458
				// bytes.
				if (tmpCnt - usbPacketLen < linkPacketLen) {
					System.arraycopy(mTmpPacket, headLength, readBuf, packetCnt, tmpCnt - usbPacketLen);
					packetCnt += (tmpCnt - usbPacketLen);

					linkPacketLen -= (tmpCnt - usbPacketLen);
					// read the rest of the link packet
					while (linkPacketLen > 0) {
						resetTmpBuffer();
						for (int i = 0; i < RETRY_CNT; i++) {
							// Asks for exactly the remaining bytes plus one header and waits 5 ms
							// between failed tries. A read no longer than the header counts as a
							// failure, and after 16 failures the whole packet is dropped.
							tmpCnt = IPodDataTransfer.jni_ipod_read(mTmpPacket, linkPacketLen + usbPacketLen);
							if (tmpCnt > usbPacketLen) {
								break;
							}

							try {
								Trace.e(TAG, "[readOnePacket]second read failed!");
								Thread.sleep(5);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						if (tmpCnt <= usbPacketLen) {
							Trace.e(TAG, "[readOnePacket] tmpCnt < 0");
							return null;
						}

						// Copies at most what is still owed, so extra bytes in a read are
						// discarded. The counters can go past the end, which only ends the loop.
						int needCopyLength = Math.min(linkPacketLen, (tmpCnt - usbPacketLen));
						System.arraycopy(mTmpPacket, headLength, readBuf, packetCnt, needCopyLength);
						packetCnt += (tmpCnt - usbPacketLen);
						linkPacketLen -= (tmpCnt - usbPacketLen);
					}
				} else {
					// The whole packet arrived in one read. Any bytes after it in that read are
					// discarded.
					System.arraycopy(mTmpPacket, headLength, readBuf, 0, linkPacketLen);
				}
				return readBuf;
			}

			Trace.e(TAG, "[readOnePacket] SOP error, actual :" + mTmpPacket[headLength]);
			return null;
		}

		private void resetTmpBuffer() {
			for (int i = 0; i < mTmpPacket.length; i++) {
				mTmpPacket[i] = 0x00;
			}
		}

		@Override
		public void run() {
			byte[] readBuf = null;
			mDetectiPodNotExistCount = 0;
			while (true) {
				if (!mRunAlways) {
					Trace.w(TAG, "read lingo task is is cancelled!");
					return;
				}

				if (IPodDataTransfer.jni_is_ipod_exist()) {
					if ((readBuf = readOnePacket()) != null) {
						try {
							CommonTools.printByteArrayInHex("iAP2 Message From Apple", readBuf);
							// readBuf already starts at the link packet, hence offset 0 here,
							// where readOnePacket uses headLength.
							if (LinkPacket.isLinkPacket(readBuf, 0) == true) {
								LinkPacket linkPacket = IAP2MessageFactory.createLinkPacket(readBuf);
								if (linkPacket == null) {
									Trace.e(TAG, "Unknown Link Packet, discarded this!");
									continue;
								}
								// Acks from the device carry no work and are not passed to
								// Record.check.
								if (linkPacket instanceof Ack) {
									Trace.w(TAG, "ignore Ack from Apple Device!");
									continue;
								}

								// Record decides whether the packet is accepted. A rejected packet
								// is dropped here without a reply.
								if (!Record.instance().check(linkPacket)) {
									Trace.d(TAG, "This Packet is valid or out of sequence!");
									continue;
								}
								// Handling runs on the executor, so this thread goes straight back
								// to reading. After shutdown, submit throws
								// RejectedExecutionException, which is caught and logged.
								mHandleiPodMessageExecutor.submit(new RawMessageFromDevice(linkPacket));
							} else {
								Trace.w(TAG, "Unknown message type, ignore this message:");
								CommonTools.printByteArrayInHex("iAP2 Message:", readBuf);
							}
						} catch (RejectedExecutionException e) {
							e.printStackTrace();
						} catch (ProtocolDataParserException e) {
							e.printStackTrace();
						} catch (AccessoryParamException e) {
							e.printStackTrace();
						}
					} else {
						Trace.d(TAG, "ReadMessageTask: read packet is NULL");
					}
				} else {
					// With no device present, the task waits one second and counts. The counter is
					// reset only when run starts, so ten absent polls in total, not necessarily in
					// a row, end the task, and it does not restart by itself.
					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					mDetectiPodNotExistCount++;
					if (mDetectiPodNotExistCount == MAX_COUNT_OF_IPOD_NOT_EXIST) {
						Trace.e(TAG, "detect iPod is not exist, read lingo command task break!");
						break;
					} else {
						Trace.w(TAG, "detect iPod is not exist, waiting 1sec and retry!");
						continue;
					}
				}
			}
		}
	}

	/**
	 * Handles one accepted packet by type on the executor thread. The first branches follow the
	 * handshake: Synchronization gets an Ack, certificate and challenge requests get the
	 * certificate and a signature, success leads to power messages or an ACK, identification
	 * requests get the identification information, and acceptance reports success to the
	 * accessory. Later branches cover media library, now playing, file transfer, audio, HID and
	 * location messages.
	 */
	private class RawMessageFromDevice implements Runnable {
		private final LinkPacket linkPacket;

		public RawMessageFromDevice(LinkPacket linkPacket) {
			this.linkPacket = linkPacket;
		}

		@Override
		public void run() {
			Trace.d(TAG, "this is a message i'm waiting!");
			try {
				if (linkPacket == null) {
					Trace.e(TAG, "Unknown Link Packet, discarded this!");
					return;
				}

				linkPacket.dump();
				if (linkPacket instanceof Synchronization) {
					handleSynchronizationMessage((Synchronization) linkPacket);
				} else if (linkPacket instanceof RequestAuthenticationCertificate) {
					handleRequestAuthenticationCertificate();
				} else if (linkPacket instanceof RequestAuthenticationChallengeResponse) {
					handleRequestAuthenticationChallengeResponse((RequestAuthenticationChallengeResponse) linkPacket);
				} else if (linkPacket instanceof AuthenticationFailed) {
					Trace.i(TAG, "Authentication failed!");
					mAccessory.notifyAuthenticationResult(false);
				} else if (linkPacket instanceof StartIdentification) {
					Trace.i(TAG, "StartIdentification");
					handleStartIdentification();
				} else if (linkPacket instanceof AuthenticationSucceeded) {
					Trace.i(TAG, "Authentication Succeed!");
					// Under the CARPLAY event type, power updates are requested as soon as
					// authentication succeeds. Otherwise only an ACK is sent, and the power
					// messages wait until identification is accepted.
					if (FunctionMode.getIPodEventType() == IPodDataTransfer.IPodEventType.CARPLAY) {
						startPowerUpdates();
						powerSourceUpdate();
					} else {
						sendACK();
					}
				} else if (linkPacket instanceof IdentificationAccepted) {
					Trace.d(TAG, "IdentificationAccepted");
					// The reverse of the branch above. Either way, the accessory is told of
					// success only once identification is accepted.
					if (FunctionMode.getIPodEventType() == IPodDataTransfer.IPodEventType.CARPLAY) {
						sendACK();
					} else {
						startPowerUpdates();
						handleIdentificationAccepted();
					}
					mAccessory.notifyAuthenticationResult(true);
				} else if (linkPacket instanceof IdentificationRejected) {
					Trace.w(TAG, "IdentificationRejected");
					handleStartIdentification();
				} else if (linkPacket instanceof MediaLibraryInformation) {
					handleMediaLibraryInformation((MediaLibraryInformation) linkPacket);
				} else if (linkPacket instanceof MediaLibraryUpdate) {
					handleMediaLibraryUpdate((MediaLibraryUpdate) linkPacket);
				} else if (linkPacket instanceof NowPlayingUpdate) {
					handleNowPlayingUpdate((NowPlayingUpdate) linkPacket);
				} else if (linkPacket instanceof Setup) {
					// Creates a buffer sized to the announced file size, then tells the device to
					// start sending.
					Setup setupMsg = (Setup) linkPacket;
					byte fileTransferID = setupMsg.getFileTransferID();
					long fileSize = setupMsg.getFileSizeByte();
					mFileDatas.createNewFileData(fileTransferID, fileSize);
					fileTransferStart(fileTransferID);
				} else if (linkPacket instanceof FirstData) {
					FirstData firstDataMsg = (FirstData) linkPacket;
					byte fileTransferID = firstDataMsg.getFileTransferID();
					byte[] firstData = firstDataMsg.getFirstData();
					mFileDatas.addData(fileTransferID, firstData);
				} else if (linkPacket instanceof Data) {
					Data dataMsg = (Data) linkPacket;
					byte fileTransferID = dataMsg.getFileTransferID();
					byte[] data = dataMsg.getData();
					mFileDatas.addData(fileTransferID, data);
				} else if (linkPacket instanceof FirstAndOnlyData) {
					// A transfer that fits in one packet is buffered and completed at once.
					FirstAndOnlyData firstAndOnlyDataMsg = (FirstAndOnlyData) linkPacket;
					byte fileTransferID = firstAndOnlyDataMsg.getFileTransferID();
					byte[] firstAndOnlyData = firstAndOnlyDataMsg.getFirstAndOnlyData();
					mFileDatas.addData(fileTransferID, firstAndOnlyData);
					fileTransferSuccess(fileTransferID);
				} else if (linkPacket instanceof LastData) {
					LastData lastDataMsg = (LastData) linkPacket;
					byte fileTransferID = lastDataMsg.getFileTransferID();
					byte[] lastData = lastDataMsg.getLastData();
					mFileDatas.addData(fileTransferID, lastData);
					fileTransferSuccess(fileTransferID);
				} else if (linkPacket instanceof Cancel) {
					Cancel cancelMsg = (Cancel) linkPacket;
					fileTransferCancel(cancelMsg.getFileTransferID());
				} else if (linkPacket instanceof Pause) {
					// pause is ignored
				} else if (linkPacket instanceof USBDeviceModeAudioInformation) {
					handleUSBDeviceModeAudioInformation((USBDeviceModeAudioInformation) linkPacket);
				} else if (linkPacket instanceof DeviceHIDReport) {
					handleDeviceHIDReport((DeviceHIDReport) linkPacket);
				} else if (linkPacket instanceof StartLocationInformation) {
					handleStartLocationInformation();
				} else if (linkPacket instanceof StopLocationInformation) {
					handleStopLocationInformation();
				} else if (linkPacket instanceof PowerUpdate) {
					Log.d(TAG, "linkPacket instanceof PowerUpdate");
				} else if (linkPacket instanceof DevcieUUIDUpdate) {
					Log.d("Acme", "linkPacket instanceof DevcieUUIDUpdate");
				} else {
					Trace.e(TAG, "unhandle device message:" + linkPacket.getClass().getSimpleName());
				}
			} catch (AccessoryParamException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Turns a raw link packet into a typed message, or returns null for packets that are not
	 * passed on. Offsets are fixed: the control byte is at index 4, and the session message ID or
	 * file transfer control byte is at index 9.
	 */
	public static final class IAP2MessageFactory {
		public static final ControlSessionMessage createControlSessionMessage(final byte[] message)
				throws ProtocolDataParserException, AccessoryParamException {
			// The (short) casts turn IDs with the top bit set into negative int constants; for
			// example, (short) 0xAA00 is -22016. Those cases match only when parseMessageID
			// returns the ID sign-extended. IDs not listed give null.
			int messageID = ControlSessionMessage.parseMessageID(message, 9);
			switch (messageID) {
			case (short) 0xAA00:
				return new RequestAuthenticationCertificate(message);
			case (short) 0xAA02:
				return new RequestAuthenticationChallengeResponse(message);
			case (short) 0xAA04:
				return new AuthenticationFailed(message);
			case (short) 0xAA05:
				return new AuthenticationSucceeded(message);
			case 0x1D00:
				return new StartIdentification(message);
			case 0x1D02:
				return new IdentificationAccepted(message);
			case 0x1D03:
				return new IdentificationRejected(message);
			case 0x4C01:
				return new MediaLibraryInformation(message);
			case 0x4C04:
				return new MediaLibraryUpdate(message);
			case 0x5001:
				return new NowPlayingUpdate(message);
			case (short) 0xEA00:
				return new StartExternalAccessoryProtocolSession(message);
			case (short) 0xEA01:
				return new StopExternalAccessoryProtocolSession(message);
			case (short) 0xDA01:
				return new USBDeviceModeAudioInformation(message);
			case (short) 0xFFFA:
				return new StartLocationInformation(message);
			case (short) 0xFFFC:
				return new StopLocationInformation(message);
			case (short) 0xAE01:
				return new PowerUpdate(message);
			case 0x4E0C:
				return new DevcieUUIDUpdate(message);
			default:
				return null;
			}
		}

		public static final FileTransfer createFileTransferMessage(final byte[] message)
				throws ProtocolDataParserException, AccessoryParamException {

			// Maps control byte values to transfer messages. Start is never produced here, and
			// unknown values give null.
			byte controlByte = FileTransfer.parseMessageID(message, 9);
			switch (controlByte) {
			case 0x05:
				return new Success(message);
			case 0x02:
				return new Cancel(message);
			case 0x06:
				return new Failure(message);
			case 0x03:
				return new Pause(message);
			case 0x04:
				return new Setup(message);
			case (byte) 0x80:
				return new FirstData(message);
			case 0x00:
				return new Data(message);
			case (byte) 0xC0:
				return new FirstAndOnlyData(message);
			case 0x40:
				return new LastData(message);
			default:
				return null;
			}
		}

		public static final LinkPacket createLinkPacket(final byte[] message)
				throws ProtocolDataParserException, AccessoryParamException {
			// Checked in order. SYN wins even when other bits are set; EAK, RST and SLP give null;
			// a packet with no payload and the ACK bit becomes an Ack. Anything else is parsed as
			// a session or file transfer message.
			ControlByte controlByte = new ControlByte(message[4]);

			if (controlByte.containSYN()) {
				if (controlByte.containACK()) {
					Trace.i(TAG, "handle ACK");
				}
				return new Synchronization(message);
			}

			if (controlByte.containEAK()) {
				if (controlByte.containACK()) {
					Trace.i(TAG, "handle EAK");
				}
				return null;
			}

			if (controlByte.containRST()) {
				Trace.i(TAG, "handle RST");
				return null;
			}

			if (controlByte.containSLP()) {
				Trace.i(TAG, "handle SLP");
				return null;
			}

			// A payloadless packet without the ACK bit falls through to the session and file
			// transfer parsers.
			if (LinkPacket.hasPayload(message) == false) {
				if (controlByte.containACK()) {
					return new Ack(message);
				}
			}

			if (ControlSessionMessage.isControlSessionMessage(message))
				return createControlSessionMessage(message);
			else
				return createFileTransferMessage(message);
		}
	}

	/**
	 * The only writer to the device. It takes messages in queue order and stamps them just before
	 * writing, so sequence numbers follow the order in which messages go out.
	 */
	private class SendMessageTask implements Runnable {
		private volatile boolean mCancel = false;

		public void cancel() {
			synchronized (this) {
				mCancel = true;
			}
		}

		@Override
		public void run() {
			while (true) {
				try {
					// The presence check only adds a one-second delay. The task still goes on to
					// take() and write even while the device is absent.
					synchronized (this) {
						if (mCancel) {
							return;
						}
						if (IPodDataTransfer.jni_is_ipod_exist() == false) {
							try {
								Thread.sleep(1 * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// Blocks until a message is queued. An interrupt from stopIAP2Communication
					// throws InterruptedException here, and the loop then returns at the flag
					// check.
					IMessage message = mMessageWaitingSend.take();
					Unsigned1Byte lastReceivedInSequencePSN = Record.instance()
							.getLastReceivedInSequencePSN();
					// Every outgoing message carries the last in-sequence PSN received, with the
					// ACK bit set. Before anything has been received, it carries acknowledgement
					// number 0 and its control byte is left as built.
					if (lastReceivedInSequencePSN != null) {
						message.setControByte(new ControlByte().setACK());
						message.setPacketAcknowledgementNumber(lastReceivedInSequencePSN);
					} else {
						message.setPacketAcknowledgementNumber(new Unsigned1Byte((short) 0));
					}

					// Acks and extended acks reuse the last sent PSN, while every other message
					// takes the next one, so pure acknowledgements do not use up sequence numbers.
					if (message instanceof Ack || message instanceof ExtendedAck) {
						message.setPacketSequenceNumber(new Unsigned1Byte(Record.instance()
								.lastSentPSN()));
					} else {
						message.setPacketSequenceNumber(new Unsigned1Byte(Record.instance()
								.nextSentPSN()));
					}

					// Writes the message. The acknowledged PSN is recorded afterwards, and only
					// when execute did not throw.
					message.execute();

					Record.instance().ackLastReceivedInSequencePSN(lastReceivedInSequencePSN);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (AccessoryParamException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Buffers for file transfers in progress, keyed by their one-byte ID. It is a HashMap without
	 * locks; in the shown code it is filled and read from the dispatch in RawMessageFromDevice.
	 */
	private static class FileDatas {
		private HashMap<Byte, FileData> mFileDataHashMap = new HashMap<Byte, FileData>();

		/**
		 * A repeated Setup for the same ID replaces the old buffer and discards its bytes.
		 */
		public void createNewFileData(byte fileTransferID, long fileSize) {
			FileData fileData = new FileData(fileSize);
			mFileDataHashMap.put(fileTransferID, fileData);
		}

		/**
		 * Data for an ID that had no Setup is dropped.
		 */
		public void addData(byte fileTransferID, byte[] data) {
			FileData fileData = mFileDataHashMap.get(fileTransferID);
			if (fileData != null) {
				fileData.addData(data);
			}
		}

		public void removeData(byte fileTransferID) {
			mFileDataHashMap.remove(fileTransferID);
		}

		public byte[] getData(byte fileTransferID) {
			FileData fileData = mFileDataHashMap.get(fileTransferID);
			if (fileData != null) {
				return fileData.getData();
			}
			return null;
		}

		private static class FileData {
			/**
			 * Clamped to the range 0 to Integer.MAX_VALUE so an int-indexed array can hold it. A
			 * negative announced size becomes 0, and then all data is dropped.
			 */
			private final long mFileSize;
			private byte[] mFileData = new byte[0];
			private int mOffset = 0;

			public FileData(long fileSize) {
				mFileSize = Math.max(0L, Math.min(fileSize, (long) Integer.MAX_VALUE));
			}

			/**
			 * Example with a file size of 1000 and 300-byte chunks: the array grows to 300, then
			 * 600, then min(1000, 1200) = 1000, and the fourth chunk is cut to 100 bytes. Bytes
			 * past the announced size are ignored.
			 */
			public void addData(byte[] data) {
				if (data == null) {
					return;
				}
				int length = (int) Math.min((long) data.length, mFileSize - mOffset);
				if (length <= 0) {
					return;
				}
				int required = mOffset + length;
				if (required > mFileData.length) {
					// Grows to at least the required length, usually by doubling, but never past
					// the announced file size.
					long capacity = Math.min(mFileSize, Math.max((long) required, (long) mFileData.length * 2));
					mFileData = Arrays.copyOf(mFileData, (int) capacity);
				}
				System.arraycopy(data, 0, mFileData, mOffset, length);
				mOffset = required;
			}

			/**
			 * Returns the internal array itself when it is exactly full, otherwise a copy of the
			 * bytes received. A transfer that ended short still delivers what arrived.
			 */
			public byte[] getData() {
				if (mOffset == mFileData.length) {
					return mFileData;
				}
				return Arrays.copyOf(mFileData, mOffset);
			}
		}
	}

	/**
	 * Runs on mNowPlayingInfoHandlerThread. It stops taking messages once stopIAP2Communication
	 * quits that thread's looper.
	 */
	private class NowPlayingInfoHandler extends Handler {

		public NowPlayingInfoHandler(Looper looper) {
			super(looper);

		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NOW_PLAYING_INFO:
				notifyNowPlayingInfoChanged((NowPlayingUpdate) msg.obj);

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Not synchronized. notifyNowPlayingInfoChanged clears the listener after a remote failure, so
	 * it has to be set again after such a failure.
	 */
	public void setNowPlayingInfoListener(INowPlayingInfoListener listener) {
		mNowPlayingInfoListener = listener;
	}

	/**
	 * Clears the shared Record. The send thread takes sequence numbers from Record, and the read
	 * thread's acceptance checks go through it.
	 */
	public void release() {
		Record.instance().reset();
	}
}
