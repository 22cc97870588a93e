/*
 * Wraps a remote MPEG disc-player service behind a process-wide singleton. Each public control or
 * query forwards to the binder proxy held in a static field, prints any exception, and returns a
 * fixed default such as 0, false, "" or null instead. Folder and search lists come from a content
 * provider through the Context saved on first use. Events come back through
 * MpegplayerCallBackImpl: some go straight to the registered listener on the calling thread, and
 * others are packed into Messages and delivered on the main thread by mEventHandler. A listener
 * must be set before registerCallBack, and the service link is rebuilt when it dies.
 */
package com.solvatro.midwareproxy.mpeg;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solvatro.midware.constant.MpegConstantsDef;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_EJECT_STATE;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_PLAY_STATUS;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_REPEAT_STATUS;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_ROM_MEDIA_TYPE;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_SCAN_STATUS;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_SHUFFLE_STATUS;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_STATUS;
import com.solvatro.midware.constant.MpegConstantsDef.DISC_TYPE;
import com.solvatro.midware.constant.MpegConstantsDef.K_SELECT;
import com.solvatro.midware.constant.MpegConstantsDef.MOVE_DIRECTION;
import com.solvatro.midware.constant.MpegConstantsDef.TSTYPE;
import com.solvatro.midwareproxy.binder.callback.IDiscBackCameraChangeInterface;
import com.solvatro.midwareproxy.binder.callback.IMpegPlayerCallBackInterface;
import com.solvatro.midwareproxy.binder.service.IMpegPlayerInterface;
import com.solvatro.midwareproxy.mpeg.util.MpegUtil;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class MpegplayerManager extends ServiceConnection{
	private static final String TAG = "MpegplayerManager";

	/**
	 * Single shared instance, created lazily under the class lock in getMpegplayerManager.
	 */
	private static MpegplayerManager mMultiPlayer = null;
	/**
	 * Static binder proxy set by getServiceConnection. It is null while no service is bound; the
	 * wrappers then hit a NullPointerException, catch it and return their defaults.
	 */
	private static IMpegPlayerInterface mMpegPlayerService;
    /**
     * Context from the first getMpegplayerManager call. It is used only for content-resolver
     * queries in getParentId, getList and getSearchList.
     */
    private static Context mContext;
    /**
     * Receiver for every callback. It stays null until setOnPlayingInfoUpdateListener is given a
     * non-null listener, and it cannot be cleared again.
     */
    private MpegConstantsDef.OnDISCPlayingInfoUpdateListener mPlayInfoListener;
    /**
     * Raw binder from the most recent connect attempt; it is null if that attempt failed.
     */
    private IBinder getServiceObj = null;
    
	/**
	 * Binds to the service at construction, which happens before getMpegplayerManager stores
	 * mContext.
	 */
	private MpegplayerManager() {
		getServiceConnection();
	}

    /**
     * Creates the instance only on the first call. A context passed on later calls is ignored, so
     * every provider query uses the first caller's context.
     */
    public static MpegplayerManager getMpegplayerManager(Context context)
    {
        synchronized (MpegplayerManager.class)
        {
            if (mMultiPlayer == null)
            {
                mMultiPlayer = new MpegplayerManager();
                mContext = context;
            }
        }
        return mMultiPlayer;
    }

	/**
	 * Pattern for every plain wrapper below: any exception, including the NullPointerException
	 * from an unbound service, is printed and swallowed. Value-returning wrappers then return a
	 * default, so a failure cannot be told apart from a genuine 0 or false.
	 */
	public void resetMpegSystem_32() {
		try {
			mMpegPlayerService.resetMpegSystem_32();
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	@Override
	public void serviceDied(){
		// Rebinds before the base class handles the death, so mMpegPlayerService is already
		// replaced, or set to null, when super.serviceDied runs.
		getServiceConnection();
		super.serviceDied();
	}

	public boolean getNameReqStatus(){
		try {
            return mMpegPlayerService.getNameReqStatus();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

	public int getMpegTestNumber(){
        try {
            return mMpegPlayerService.getMpegTestNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
	}

	public void setMpegNotifyLanguage(byte mLanguage){
		try {
			mMpegPlayerService.setMpegNotifyLanguage(mLanguage);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * Returns null when the call fails, as the other String getters mostly do.
	 */
	public String getMpegVersion()
	{
	    try {
            return mMpegPlayerService.getMpegVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}

	public boolean getMpegStatus()
    {
	    boolean result = false;
	    try {
	        // Only this getter checks for an unbound service explicitly; it returns false without
	        // a call, which is the same result the other wrappers reach through the catch.
	        if (mMpegPlayerService != null) {
	           result = mMpegPlayerService.getMpegStatus();
	        }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

	/**
	 * Reads the parentid column of the row whose _id equals index, from the provider URI that
	 * MpegUtil.getUri gives for a null type. For index 5 the query is _id=? with argument "5". A
	 * null or empty cursor leaves the result at 0, so a missing row and a parent of 0 look the
	 * same.
	 */
	public int getParentId(int index){
	    Uri uri = MpegUtil.getUri(null);
	    String selection = "_id=?";
	    String[] selectionArgs = new String[1];
        selectionArgs[0] = index + "";
	    
	    int parentId = 0;
	    
	    Cursor parentIdCursor = mContext.getContentResolver().query(uri, new String[] {"parentid"}, selection, selectionArgs, null);
	    if (parentIdCursor != null && parentIdCursor.getCount() > 0) {
            // Only the first row is read; _id is expected to match at most one row.
            parentIdCursor.moveToFirst();
            parentId = parentIdCursor.getInt(0);
            parentIdCursor.close();
        }
	    
	    return parentId;
	}

    /**
     * The service receives the enum's ordinal, so the order of DISC_ROM_MEDIA_TYPE constants must
     * match the codes the service expects.
     */
    public void selectType(DISC_ROM_MEDIA_TYPE type){
        try {
            mMpegPlayerService.selectType(type.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void setMpegMode(int mode){
		try {
			mMpegPlayerService.setMpegMode(mode);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	public int setMpegZoom(){
		try {
			return mMpegPlayerService.setMpegZoom();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
	}

	public int setMpegDirection(int data){
		try {
			return mMpegPlayerService.setMpegDirection(data);
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
	}

	public boolean getPlayInfo(){
		try {
            return mMpegPlayerService.getPlayInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setAngle(){
    	try {
			mMpegPlayerService.setAngle();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public int playMpegFast(){
        try {
            return mMpegPlayerService.playMpegFast();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int playMpegSlow(){
        try {
            return mMpegPlayerService.playMpegSlow();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setAudio(){
    	try {
			mMpegPlayerService.setAudio();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public int getCurrentTotalNo(){
        try {
            return mMpegPlayerService.getCurrentTotalNo();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isPlaying(){
        try {
            return mMpegPlayerService.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void rptControllBarStatus(boolean status){
    	try {
			mMpegPlayerService.rptControllBarStatus(status);
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void play(){
    	try {
			mMpegPlayerService.play();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void pause(){
    	try {
			mMpegPlayerService.pause();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    /**
     * Durations are longs here, while the getMpegPlayingTime getters return ints.
     */
    public long duration(){
    	try {
			return mMpegPlayerService.duration();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public long position(){
    	try {
			return mMpegPlayerService.position();
		} catch (Exception e) {
            e.printStackTrace();
		}
        // Reached only after a caught exception, giving the same 0 default as the other wrappers.
        return 0;
    }

    public boolean seek(int msec){
    	try {
			return mMpegPlayerService.seek(msec);
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    /**
     * true means only that the call did not throw; no result from the service is read.
     */
    public boolean scan(){
    	try {
			mMpegPlayerService.scan();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    	return true;
    }

    public void stop(){
    	try {
			mMpegPlayerService.stop();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void prev(){
    	try {
			mMpegPlayerService.prev();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void next(){
    	try {
			mMpegPlayerService.next();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public boolean display(){
        try {
            return mMpegPlayerService.display();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * As with scan, success is inferred from the absence of an exception.
     */
    public boolean backward(){
    	try {
			mMpegPlayerService.backward();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
		return true;
    }

    /**
     * Same rule as backward: true unless the remote call throws.
     */
    public boolean forward(){
    	try {
			mMpegPlayerService.forward();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
		return true;
    }

    public boolean title(){
        try {
            return mMpegPlayerService.title();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean subTitle(){
        try {
            return mMpegPlayerService.subTitle();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setPBC(){
    	try {
			return mMpegPlayerService.setPBC();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public int setRootMenu(){
    	try {
			return mMpegPlayerService.setRootMenu();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int setDVDAudioLang() {
    	try {
			return mMpegPlayerService.setDVDAudioLang();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }
    
    public int setDVDSubtitle() {
    	try {
			return mMpegPlayerService.setDVDSubtitle();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    /**
     * Sends the first four bytes as separate arguments and ignores any further bytes. A shorter
     * array throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException;
     * both are caught and give false.
     */
    public boolean setPassWord(byte[] byteArr){
    	try {
			return mMpegPlayerService.setPassWord(byteArr[0], byteArr[1], byteArr[2], byteArr[3]);
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public String getMpegCurrPlayingName() {
    	try {
			return mMpegPlayerService.getMpegCurrPlayingName();
		} catch (Exception e) {
            e.printStackTrace();
            return null;
		}
    }

    public int getMpegCurrPlayingIndex() {
    	try {
			return mMpegPlayerService.getMpegCurrPlayingIndex();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public String getMpegCurrAlbumName(){
    	try {
			return mMpegPlayerService.getMpegCurrAlbumName();
		} catch (Exception e) {
            e.printStackTrace();
            return null;
		}
    }

    public String getMpegCurrArtistName(){
    	try {
			return mMpegPlayerService.getMpegCurrArtistName();
		} catch (Exception e) {
            e.printStackTrace();
            return null;
		}
    }

    public int getMpegCurrentPlayingType(){
    	try {
			return mMpegPlayerService.getMpegCurrentPlayingType();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int getMpegPlayingTimeCurr(){
    	try {
			return mMpegPlayerService.getMpegPlayingTimeCurr();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int getMpegPlayingTimeTotal(){
    	try {
			return mMpegPlayerService.getMpegPlayingTimeTotal();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int getMpegRootMenuState(){
    	try {
			return mMpegPlayerService.getMpegRootMenuState();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int setMpegPowerUp(){
    	try {
			return mMpegPlayerService.setMpegPowerUp();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public int setMpegPowerDown(){
    	try {
			return mMpegPlayerService.setMpegPowerDown();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public void reqDivxDeactiveCode() {
    	try {
			mMpegPlayerService.reqDivxDeactiveCode();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void getId3Info() {
    	try {
			mMpegPlayerService.getId3Info();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public boolean photoRotateLeft() {
    	try {
			return mMpegPlayerService.photoRotateLeft();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public boolean photoRotateRight() {
    	try {
			return mMpegPlayerService.photoRotateRight();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public boolean photoZoomOut() {
    	try {
			return mMpegPlayerService.photoZoomOut();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public boolean photoZoomIn() {
    	try {
			return mMpegPlayerService.photoZoomIn();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    /**
     * The direction is translated by MpegUtil.getDirection, not sent as an ordinal like the other
     * enums here.
     */
    public boolean photoMove(MOVE_DIRECTION direction) {
        try {
            return mMpegPlayerService.photoMove(MpegUtil.getDirection(direction));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

    public void setReadDisc(boolean state){
        try {
            mMpegPlayerService.setReadDisc(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The press state and coordinates go to the service unchanged; 0 is returned on failure.
     */
    public int passMpegTouchEvent(boolean down, int curX, int curY) {
        try {
            return mMpegPlayerService.passMpegTouchEvent(down, curX, curY);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean repeat(){
    	try {
			return mMpegPlayerService.repeat();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    // the mode argument is not passed on to the service
    public boolean repeat(int mode){
    	try {
			return mMpegPlayerService.repeat();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public void reqDivxRegionCode() {
    	try {
			mMpegPlayerService.reqDivxRegionCode();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void reqDivxRegTime() {
    	try {
			mMpegPlayerService.reqDivxRegTime();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public void reqMpegUpgrade() {
    	try {
			mMpegPlayerService.reqMpegUpgrade();
		} catch (Exception e) {
            e.printStackTrace();
		}
    }

    public int getRepeatMode()
    {
    	try {
			return mMpegPlayerService.getRepeatMode();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public void  releaseSource()
    {
        try {
            mMpegPlayerService.releaseSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public int getShuffleMode()
    {
    	try {
			return mMpegPlayerService.getShuffleMode();
		} catch (Exception e) {
            e.printStackTrace();
            return 0;
		}
    }

    public boolean shuffle()
    {
    	try {
			return mMpegPlayerService.shuffle();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    public boolean isDivxActive()
    {
    	try {
			return mMpegPlayerService.isDivxActive();
		} catch (Exception e) {
            e.printStackTrace();
            return false;
		}
    }

    /**
     * Failure gives an empty string here, not null as the name getters give.
     */
    public String getDivxRegionCode()
    {
    	try {
			return mMpegPlayerService.getDivxRegionCode();
		} catch (Exception e) {
            e.printStackTrace();
            return "";
		}
    }

    /**
     * Failure gives -1 rather than 0, so a returned 0 cannot come from the catch.
     */
    public int getDivxRegTime()
    {
    	try {
			return mMpegPlayerService.getDivxRegTime();
		} catch (Exception e) {
            e.printStackTrace();
            return -1;
		}
    }

    public String getDivxDeactivCode()
    {
    	try {
			return mMpegPlayerService.getDivxDeactivCode();
		} catch (Exception e) {
            e.printStackTrace();
            return "";
		}
    }

	/**
	 * Refuses to register, returning false, while no listener is set, because every callback path
	 * dereferences mPlayInfoListener. Each successful call hands the service a new
	 * MpegplayerCallBackImpl.
	 */
	public boolean registerCallBack() {

        try {
            if(mPlayInfoListener == null)
                return false;
            return mMpegPlayerService.registerCallBack(new MpegplayerCallBackImpl());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

	/**
	 * Unlike registerCallBack it skips the listener check. Each call likewise creates a fresh
	 * callback object.
	 */
	public boolean registerRealCallBack(){
	    try {
	        return mMpegPlayerService.registerRealCallBack(new MpegplayerCallBackImpl());
	    } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}
	
	public boolean unRegisterCallBack() {
	    try {
	        return mMpegPlayerService.unregisterCallBack();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

	public boolean isFirstStart() {
	    try {
	        return mMpegPlayerService.isFirstStart();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}

	/**
	 * Queries the provider for the given type and, when nothing is there yet, asks the service to
	 * produce the list. The cursor is returned whether or not it holds rows, and the caller owns
	 * it and must close it.
	 */
	public Cursor getList(DISC_ROM_MEDIA_TYPE type, int id){
	    Uri uri = MpegUtil.getUri(type);
	    // Matches the row whose _id equals id, except when id is 2000, plus every row whose
	    // parentid is id. For id 5 both placeholders become "5". For id 2000 only that row's
	    // children come back.
	    String selection = "(_id=? and _id <>2000) or parentid=?";
	    
	    String[] selectionArgs = new String[2];
	    selectionArgs[0] = "" + id;
	    selectionArgs[1] = "" + id;
	    
	    // Ordered by isfile first and then by _id.
	    String sort = "isfile,_id";
	    
	    Cursor cursor = mContext.getContentResolver().query(uri, null, selection, selectionArgs, sort);
	    // nothing cached yet: ask the service to load the list
	    if(cursor == null || cursor.getCount() == 0) {
	        try {
	            // The service gets the type ordinal and the id. The query's null or empty cursor
	            // is still what this method returns.
	            mMpegPlayerService.getList(type.ordinal(), id);
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
	    
	    return cursor;
	}

    public boolean isDiscExist(){
        try {
            return mMpegPlayerService.isDiscExist();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isDiscQueryEnd(){
        try {
            return mMpegPlayerService.isDiscQueryEnd();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public boolean registerBackCameraChangeCallBack(IDiscBackCameraChangeInterface interact) {
        try {
            return mMpegPlayerService.registerBackCameraChangeCallBack(interact);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public boolean unregisterBackCameraChangeCallBack() {
        try {
            return mMpegPlayerService.unregisterBackCameraChangeCallBack();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * The selector is sent as its ordinal, with the index passed through.
     */
    public void discGoto(K_SELECT k, int index) {
        try {
            mMpegPlayerService.discGoto(k.ordinal(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only rows with isfile = 2 in the AUDIO provider and never calls the service.
     */
    public Cursor getSearchList(String searchName) {
        Uri uri = MpegUtil.getUri(MpegConstantsDef.DISC_ROM_MEDIA_TYPE.AUDIO);
        String selection = "isfile = 2 and filename like ?";
        // Wrapping in % gives a substring LIKE match. Any % or _ inside searchName also acts as a
        // wildcard, and a null searchName becomes the literal text null.
        String[] selectionArgs = new String[] {"%" + searchName + "%"};
        String sort = "isfile,_id";
        
        Cursor cursor = mContext.getContentResolver().query(uri, null, selection, selectionArgs, sort);
        
        return cursor;
	}
    
    public void setDVDFileToPlay(int storage, int index) {
        try {
            mMpegPlayerService.setDVDFileToPlay(storage, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoChapter(int title, int chapter) {
        try {
            mMpegPlayerService.gotoChapter(title, chapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoTrack(int track) {
        try {
            mMpegPlayerService.gotoTrack(track);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCDTrackToPlay(int index) {
        try {
            mMpegPlayerService.setCDTrackToPlay(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type.compareTo(TSTYPE.UP) is the ordinal distance from UP: UP itself is sent as 0 and the
     * constant declared just after it as 1.
     */
    public boolean tsPosition(TSTYPE type, int data1, int data2) {
        try {
            return mMpegPlayerService.tsPosition(type.compareTo(TSTYPE.UP), data1, data2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public DISC_TYPE getDiscType() {
        try {
            int type = mMpegPlayerService.getDiscType();
            // The service's int is used as a DISC_TYPE ordinal. A code outside the enum throws
            // ArrayIndexOutOfBoundsException, which the catch turns into UNKONW, the same answer
            // as an unbound service.
            return DISC_TYPE.values()[type];
        } catch (Exception e) {
            e.printStackTrace();
            return DISC_TYPE.UNKONW;
        }
    }
    
    /**
     * rootType is converted by romMediaEnum2Type, not by ordinal, as in getRomFoldersCount,
     * getRomFolderName and getRomFileName.
     */
    public void setRomFileToPlay(DISC_ROM_MEDIA_TYPE rootType, int folder, int fileId) {
        try {
            mMpegPlayerService.setRomFileToPlay(romMediaEnum2Type(rootType), folder, fileId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRomFoldersCount(DISC_ROM_MEDIA_TYPE type) {
        try {
            return mMpegPlayerService.getRomFoldersCount(romMediaEnum2Type(type));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getRomFilesCount(DISC_ROM_MEDIA_TYPE type, int folder) {
        try {
            // type.compareTo(AUDIO) sends the ordinal distance from AUDIO, so AUDIO goes out as 0
            // here. The neighbouring ROM calls send AUDIO as 1 through romMediaEnum2Type.
            return mMpegPlayerService.getRomFilesCount(type.compareTo(DISC_ROM_MEDIA_TYPE.AUDIO), folder);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public String getRomFolderName(DISC_ROM_MEDIA_TYPE rootType, int folderId) {
        try {
            return mMpegPlayerService.getRomFolderName(romMediaEnum2Type(rootType), folderId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getRomFileName(DISC_ROM_MEDIA_TYPE rootType, int folderType, int fileId) {
        try {
            return mMpegPlayerService.getRomFileName(romMediaEnum2Type(rootType), folderType, fileId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getCDTrackName(int trackNo) {
        try {
            return mMpegPlayerService.getCDTrackName(trackNo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public int getDVDCurrChapNumber() {
        try {
            return mMpegPlayerService.getDVDCurrChapNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public String getCurrSubtitleText() {
        try {
            return mMpegPlayerService.getCurrSubtitleText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public int getCurrSubtitle() {
        try {
            return mMpegPlayerService.getCurrSubtitle();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public String getCurrAudioLangText() {
        try {
            return mMpegPlayerService.getCurrAudioLangText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public int getCurrAudioLang() {
        try {
            return mMpegPlayerService.getCurrAudioLang();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public int getCDTracksCount() {
        try {
            return mMpegPlayerService.getCDTracksCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public int getDVDCurrTitlesCount() {
        try {
            return mMpegPlayerService.getDVDTitlesCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public int getDVDTitlesCount() {
        try {
            return mMpegPlayerService.getDVDTitlesCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public int getDVDChaptersCount() {
        try {
            return mMpegPlayerService.getDVDChaptersCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public void setOnPlayingInfoUpdateListener(MpegConstantsDef.OnDISCPlayingInfoUpdateListener listener){
        // A null listener is ignored, so the previous listener stays in place.
        if(listener != null){
            mPlayInfoListener = listener;
        }
    }
    
    /**
     * Message codes for mEventHandler. Senders put ordinal() into msg.what and handleMessage maps
     * it back with values(), so the trailing numbers only record the current order.
     */
    enum MPEG_CALLBACK_MSG{
        discEjected,//0
        discQueryStart,//1
        discQueryEnd,//2
        playDVDRootMenuUpdate,//3
        playStatusUpdate,//4
        playTimeUpdate,//5
        playCDTrackUpdate,//6
        playDVDTitleChapterUpdate,//7
        playROMFileUpdate//8
    }
    
    /**
     * Carries the three raw status codes of a play-status update to the main thread in msg.obj.
     */
    private class PlayStatusUpdateStruct{
        public int mPlayStatus;
        public int mRepeatStatus;
        public int mShuffleStatus;

        public PlayStatusUpdateStruct(int playStatus, int repeatStatus, int shuffleStatus) {
            mPlayStatus = playStatus;
            mRepeatStatus = repeatStatus;
            mShuffleStatus = shuffleStatus;
        }
    }
    
    /**
     * Carries a ROM file change to the main thread; mFileType is later used directly as a
     * DISC_ROM_MEDIA_TYPE ordinal.
     */
    private class ROMFileUpdateStruct{
        public int mFileType;
        public int mFolderIndex;
        public int mFileIndex;
        
        public ROMFileUpdateStruct(int fileType, int folderIndex, int fileIndex) {
            mFileType = fileType;
            mFolderIndex = folderIndex;
            mFileIndex = fileIndex;
        }
    }
    
    /**
     * The handler reads only mCurrTitle and mCurrChapter; the two totals travel along but are not
     * delivered.
     */
    private class DVDTitleChapterUpdateStruct{
        public int mTotalTitle;
        public int mTotalChapter;
        public int mCurrTitle;
        public int mCurrChapter;
        
        public DVDTitleChapterUpdateStruct(int totalTitle, int totalChapter, int currTitle, int currChapter) {
            mTotalTitle = totalTitle;
            mTotalChapter = totalChapter;
            mCurrTitle = currTitle;
            mCurrChapter = currChapter;
        }
    }
    
    // delivers service callbacks to the listener on the main thread
    private Handler mEventHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg)
        {
            // Messages that arrive while no listener is set are logged and dropped, not kept for
            // later.
            if(mPlayInfoListener == null){
                SolvatroLog.e(TAG, "mAudioUpdateListener is null");
                return;
            }
            
            // msg.what must be an ordinal of MPEG_CALLBACK_MSG. Every sender in this class uses
            // ordinal(), so the lookup stays in range.
            MPEG_CALLBACK_MSG cmd = MPEG_CALLBACK_MSG.values()[msg.what];
            
            switch(cmd){
                case discEjected:
                    DISC_EJECT_STATE state;
                    // An arg1 of 0 means the disc is in; any other value is reported as out.
                    if(msg.arg1 == 0) {
                        state = DISC_EJECT_STATE.IN;
                        
                    } else {
                        state = DISC_EJECT_STATE.OUT;
                    }
                    mPlayInfoListener.onDiscEjected(state);
                    break;
                case discQueryStart:
                    // arg1 is the record given to discQueryStart, read as a DISC_TYPE ordinal. A
                    // value outside the enum throws on the main thread.
                    mPlayInfoListener.onDiscQueryStart(DISC_TYPE.values()[msg.arg1]);
                    break;
                case discQueryEnd:
                    mPlayInfoListener.onDiscQueryEnd();
                    break;
                case playDVDRootMenuUpdate:
                    // obtainMessage in playDVDRootMenuUpdate boxed the boolean into msg.obj, so it
                    // is unboxed here.
                    Boolean isDVDRootMenu = (Boolean)msg.obj;
                    mPlayInfoListener.onRootMenuPlayUpdate(isDVDRootMenu);
                    break;
                case playStatusUpdate:
                    PlayStatusUpdateStruct pStatusUpdate = (PlayStatusUpdateStruct)msg.obj;
                    // Play and repeat codes index their enums directly, so they must be valid
                    // ordinals.
                    DISC_PLAY_STATUS playStat = DISC_PLAY_STATUS.values()[pStatusUpdate.mPlayStatus];
                    DISC_REPEAT_STATUS repeatStat = DISC_REPEAT_STATUS.values()[pStatusUpdate.mRepeatStatus];
                    DISC_SHUFFLE_STATUS shuffleStat;
                    // A code of 0 is off and any other value is on. The binder-thread
                    // onPlayingStatusUpdate instead indexes DISC_SHUFFLE_STATUS by the raw value.
                    if(pStatusUpdate.mShuffleStatus == 0)
                        shuffleStat = DISC_SHUFFLE_STATUS.SHUFFLE_OFF;
                    else
                        shuffleStat = DISC_SHUFFLE_STATUS.SHUFFLE_ON;
                    // The update carries no disc type or scan state: the type is asked of the service,
                    // and scan is given as off.
                    mPlayInfoListener.onPlayingStatusUpdate(playStat, getDiscType(), repeatStat, shuffleStat, DISC_SCAN_STATUS.SCAN_OFF);
                    break;
                case playTimeUpdate:
                    // arg1 and arg2 are the two values given to playTimeUpdate. Coming from
                    // onPlayingTimeUpdate, they are the play time and the media length.
                    mPlayInfoListener.onPlayingTimeUpdate(msg.arg1, msg.arg2);
                    break;
                case playCDTrackUpdate:
                    // Only the current track in arg2 is delivered; the total in arg1 is not used.
                    mPlayInfoListener.onCDTrackIndexUpdate(msg.arg2);
                    break;
                case playDVDTitleChapterUpdate:
                    DVDTitleChapterUpdateStruct tUpdate = (DVDTitleChapterUpdateStruct)msg.obj;
                    mPlayInfoListener.onDVDFileIndexUpdate(tUpdate.mCurrTitle, tUpdate.mCurrChapter);
                    break;
                case playROMFileUpdate:
                    ROMFileUpdateStruct romFileUpdate = (ROMFileUpdateStruct)msg.obj;
                    // An mFileType of 0 becomes the first DISC_ROM_MEDIA_TYPE constant, unlike
                    // onPlayInfoUpdate, which subtracts 1 first.
                    DISC_ROM_MEDIA_TYPE type = DISC_ROM_MEDIA_TYPE.values()[romFileUpdate.mFileType];
                    mPlayInfoListener.onRomFileIndexUpdate(type, romFileUpdate.mFolderIndex, romFileUpdate.mFileIndex);
                    break;
                default:
                    break;
            }            
        }
    };

    /**
     * Binder stub handed to the service. Methods that call mPlayInfoListener directly run on the
     * thread that delivers the service's call, not on the main thread. The relay methods further
     * down post through mEventHandler instead.
     */
    public final class MpegplayerCallBackImpl extends IMpegPlayerCallBackInterface.Stub
    {
        @Override
        public void onMpegUpgradeInd() throws RemoteException {
            mPlayInfoListener.onMpegUpgradeInd();
        }

        @Override
        public void onOtherKeyEvent(String event) throws RemoteException {
            mPlayInfoListener.onOtherKeyEvent(event);
        }

        @Override
        public void onReportDeviceStatus(int deviceStatus, int videoFmt) throws RemoteException {
            // deviceStatus indexes DISC_STATUS directly, while videoFmt is converted by MpegUtil.
            mPlayInfoListener.onReportDeviceStatus(DISC_STATUS.values()[deviceStatus], MpegUtil.getVideoMode(videoFmt));
        }

        @Override
        public void onPlayingTimeUpdate(int playTime, int mediaLength) throws RemoteException {
            // Time updates are posted to the main thread instead of reaching the listener on the
            // binder thread.
            playTimeUpdate(playTime, mediaLength);
        }

        @Override
        public void onMpegPassWordRSP(int passwordChk) throws RemoteException {
            // A passwordChk of 0 is reported as true; every other value is reported as false.
            mPlayInfoListener.onMpegPassWordRSP(passwordChk == 0);
        }

        @Override
        public void onMpegInfos(int mediaType, int playStatus, int discType, int videoMode, int repeatStatus, boolean isShuffle, int scanStatus, boolean mute) throws RemoteException
        {
            // Most codes go through MpegUtil converters, but scanStatus is used directly as a
            // DISC_STATUS ordinal.
            mPlayInfoListener.onMpegInfos(MpegUtil.getMediaType(mediaType), MpegUtil.getPlayStatus(playStatus), MpegUtil.getDiscType(discType),
                    MpegUtil.getVideoMode(videoMode), MpegUtil.getRepeatStatus(repeatStatus), MpegUtil.getShuffle(isShuffle),
                    DISC_STATUS.values()[scanStatus], mute);
        }

        @Override
        public void onPlayingStatusUpdate(int playStatus, int discType, int repeatStatus, int shuffleStatus, int scanStatus) throws RemoteException {
            // Logs the raw play status next to its converted form before forwarding.
            SolvatroLog.d(TAG, "playStatus=" + playStatus + " " + MpegUtil.getPlayStatus(playStatus));            
            mPlayInfoListener.onPlayingStatusUpdate(MpegUtil.getPlayStatus(playStatus), MpegUtil.getDiscType(discType), MpegUtil.getRepeatStatus(repeatStatus),
                    DISC_SHUFFLE_STATUS.values()[shuffleStatus], DISC_SCAN_STATUS.values()[scanStatus]);
        }

        @Override
        public void onMpegPrint(int data) throws RemoteException {
            mPlayInfoListener.onMpegPrint(data);
        }

        @Override
        public void onRemoteDirect(int direction) throws RemoteException {
            mPlayInfoListener.onRemoteDirect(MOVE_DIRECTION.values()[direction]);
        }

        @Override
        public void onPlayInfoUpdate(int type, int mediaId, int albumId,
                                     int folderId, int chapterId, int chapter, int title,
                                     int track) throws RemoteException {
            // The service counts types from 1: type 1 becomes ordinal 0 of DISC_ROM_MEDIA_TYPE,
            // and type 0 would throw ArrayIndexOutOfBoundsException.
            mPlayInfoListener.onPlayInfoUpdate(DISC_ROM_MEDIA_TYPE.values()[type-1], mediaId, albumId, folderId, chapterId, chapter, title, track);
        }

        @Override
        public void onDisplayInfo(int playStatus, final String curPTS, final String playTime, final String totalTime, final String trackNo, final String totalTrack) throws RemoteException {
            mPlayInfoListener.onDisplayInfo(playStatus, curPTS, playTime, totalTime, trackNo, totalTrack);
        }

        @Override
        public void onID3Update(final String songName, final String artist, final String album) throws RemoteException {
            mPlayInfoListener.onID3Update(songName, artist, album);
        }

        @Override
        public void onMcuDeviceChange(boolean extra, boolean dvd, boolean dvdExtra) throws RemoteException {
            mPlayInfoListener.onMcuDeviceChange(extra, dvd, dvdExtra);
        }

        public void playStatusUpdate(int playStatus, int repeatStatus, int shuffleStatus) throws RemoteException {
             MpegplayerManager.this.playStatusUpdate(playStatus, repeatStatus, shuffleStatus);
        }

        /**
         * This and the following relays call the outer method of the same name, which queues a
         * Message for mEventHandler.
         */
        @Override
        public void discEjected(int isEjected) throws RemoteException {
            MpegplayerManager.this.discEjected(isEjected);
        }

        @Override
        public void discQueryEnd() throws RemoteException {
            MpegplayerManager.this.discQueryEnd();
        }

        @Override
        public void discQueryStart(int record) throws RemoteException {
            MpegplayerManager.this.discQueryStart(record);
        }

        @Override
        public void playDVDRootMenuUpdate(boolean isDVDRootMenu) throws RemoteException {
            MpegplayerManager.this.playDVDRootMenuUpdate(isDVDRootMenu);
        }

        @Override
        public void playDVDTitleChapterUpdate(int totalTitle, int totalChapter, int currTitle, int currChapter) throws RemoteException {
            MpegplayerManager.this.playDVDTitleChapterUpdate(totalTitle, totalChapter, currTitle, currChapter);
        }

        @Override
        public void playROMFileUpdate(int type, int folder, int fileId) throws RemoteException {
            MpegplayerManager.this.playROMFileUpdate(type, folder, fileId);
        }

        @Override
        public void playCDTrackUpdate(int totalTrack, int currTrack) throws RemoteException {
            MpegplayerManager.this.playCDTrackUpdate(totalTrack, currTrack);
        }

        @Override
        public void onScreenStatus(boolean gpsDispFlag, boolean emerAlarmFlag, boolean sosAlarmFlag) throws RemoteException {
            mPlayInfoListener.onScreenStatus(gpsDispFlag, emerAlarmFlag, sosAlarmFlag);
        }

    }

    /**
     * Logs the three codes, then queues them in a PlayStatusUpdateStruct. The enum mapping and the
     * disc-type query happen later in handleMessage on the main thread.
     */
    public void playStatusUpdate(int playStatus, int repeatStatus, int shuffleStatus) {
        StringBuilder sb = new StringBuilder();
        sb.append("playStatusUpdate. playStatus:");
        sb.append(playStatus);
        sb.append(" ,repeatStatus:");
        sb.append(repeatStatus);
        sb.append(" ,shuffleStatus:");
        sb.append(shuffleStatus);
        
        SolvatroLog.i(TAG, sb.toString());
        // mEventHandler is assigned only in its field initializer, so this check passes for any
        // constructed instance.
        if(mEventHandler != null) {
            PlayStatusUpdateStruct pStatusUpdate = new PlayStatusUpdateStruct(playStatus, repeatStatus, shuffleStatus);
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playStatusUpdate.ordinal(), 0, 0, pStatusUpdate);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void discEjected(int isEjected) {
        if(mEventHandler != null) {
            // isEjected travels in arg1; handleMessage turns 0 into IN.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.discEjected.ordinal(), isEjected, 0);
            mEventHandler.sendMessage(msg);
        }
    }
    
    private void discQueryEnd() {
        SolvatroLog.i(TAG, "mpepPlayManager discQueryEnd.");
        
        if(mEventHandler != null) {
            // Carries no payload; only the code in msg.what matters.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.discQueryEnd.ordinal());
            mEventHandler.sendMessage(msg);
        }
    }
    
    private void discQueryStart(int record){
        StringBuilder sb = new StringBuilder();
        sb.append("mpepPlayManager discScaned:");
        sb.append(record);
        
        SolvatroLog.i(TAG, sb.toString());
        if(mEventHandler != null){
            // record travels in arg1 and is read back as a DISC_TYPE ordinal.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.discQueryStart.ordinal(), record, 0);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void playDVDRootMenuUpdate(boolean isPlayRootMenu) {
        StringBuilder sb = new StringBuilder();
        sb.append("playDVDRootMenuUpdate isPlayRootMenu:");
        sb.append(isPlayRootMenu);
        
        SolvatroLog.i(TAG, sb.toString());
        if(mEventHandler != null){
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playDVDRootMenuUpdate.ordinal(), 0, 0, isPlayRootMenu);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void playDVDTitleChapterUpdate(int totalTitle, int totalChapter, int currTitle, int currChapter) {
        StringBuilder sb = new StringBuilder();
        sb.append("playDVDTitleChapterUpdate totalTitle:");
        sb.append(totalTitle);
        sb.append(" totalChapter:");
        sb.append(totalChapter);
        sb.append(" currTitle:");
        sb.append(currTitle);
        sb.append(" currChapter");
        sb.append(currChapter);
        SolvatroLog.i(TAG, sb.toString());
        
        if(mEventHandler != null){
            DVDTitleChapterUpdateStruct tUpdate = new DVDTitleChapterUpdateStruct(totalTitle, totalChapter, currTitle, currChapter);
            // The struct rides in msg.obj with both ints left at 0.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playDVDTitleChapterUpdate.ordinal(), 0, 0, tUpdate);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void playCDTrackUpdate(int totalTrack, int currTrack) {
        StringBuilder sb = new StringBuilder();
        sb.append("playCDTrackUpdate totalTrack:");
        sb.append(totalTrack);
        sb.append(" currTrack:");
        sb.append(currTrack);
        
        SolvatroLog.i(TAG, sb.toString());
        if(mEventHandler != null) {
            // Both counts go in the int slots, total in arg1 and current in arg2, so no object is
            // allocated.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playCDTrackUpdate.ordinal(), totalTrack, currTrack);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void playROMFileUpdate(int fileType, int folderIndex, int fileIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("playROMFileUpdate folderIndex:");
        sb.append(folderIndex);
        sb.append(" fileIndex:");
        sb.append(fileIndex);
        sb.append(" fileType:");
        sb.append(fileType);
        
        SolvatroLog.i(TAG, sb.toString());
        if(mEventHandler != null) {
            ROMFileUpdateStruct romFileUpdate = new ROMFileUpdateStruct(fileType, folderIndex, fileIndex);
            // Packs all three values into one struct, because a Message has only two int slots.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playROMFileUpdate.ordinal(), 0, 0, romFileUpdate);
            mEventHandler.sendMessage(msg);
        }
    }
    
    public void playTimeUpdate(int mins, int secs) {
        if(mEventHandler != null){
            // Two ints fit in arg1 and arg2, so no struct is needed.
            Message msg = mEventHandler.obtainMessage(MPEG_CALLBACK_MSG.playTimeUpdate.ordinal(), mins, secs);
            mEventHandler.sendMessage(msg);
        }
    }
    
    // maps the media type to the service's code: audio 1, photo 2, video 3
    private int romMediaEnum2Type(DISC_ROM_MEDIA_TYPE type) {
        
        // Any constant other than VIDEO and PHOTO falls into the default branch with AUDIO and is
        // sent as 1. A null type throws NullPointerException at the switch, which the calling
        // wrappers catch.
        switch(type) {
            case AUDIO:
            default:
                return 1;
            case VIDEO:
                return 3;
            case PHOTO:
                return 2;
        }
    }
    
    @Override
    public String getServiceName()
    {
    // Fixed service name reported to the ServiceConnection base class.
    return "solvatro.mpegplayer";
    }

    @Override
    public boolean getServiceConnection() {
    // connectService comes from the base class. On failure the static proxy is cleared, so later
    // wrappers return defaults instead of using a dead binder.
    getServiceObj = connectService();
    if (getServiceObj != null) {
        mMpegPlayerService = IMpegPlayerInterface.Stub.asInterface(getServiceObj);
        return true;
    }else{
        mMpegPlayerService = null;
        return false;
    }
    }

    @Override
    public void serviceReConnected() {
    try {
        // Runs after the link is restored: it queries the device status, then re-registers a fresh
        // callback. Registration happens only if a listener is already set, and an exception from
        // the first call skips it.
        mMpegPlayerService.getDeviceStatus();
        registerCallBack();
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

}
