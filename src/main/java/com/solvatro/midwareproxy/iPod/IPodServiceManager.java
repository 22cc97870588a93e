/*
 * Wraps a binder service in a lazily created singleton and forwards iPod, media library, HID,
 * audio and CarPlay calls to it. The constructor calls getServiceConnection(), which stores the
 * AIDL proxy in a static field that the forwarding methods read, and instance() hands out the
 * singleton only while that field is non-null. When serviceDied() is invoked it drops the
 * singleton, so the next instance() call builds a new one and connects again, then tells the one
 * registered ServiceConnectionState listener. Most calls pass RemoteException on to the caller; a
 * few catch and print it instead, and a handful return early with -1 or nothing when no proxy is
 * held.
 */
package com.solvatro.midwareproxy.iPod;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.hardware.RK3399P_HardwarePlatform;
import com.solvatro.midwareproxy.iPod.aidl.AuthenticationListener;
import com.solvatro.midwareproxy.iPod.aidl.AuthenticationStateListener;
import com.solvatro.midwareproxy.iPod.aidl.DigitalAudioEventListener;
import com.solvatro.midwareproxy.iPod.aidl.DisplayRemoteLingoRetListener;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;
import com.solvatro.midwareproxy.iPod.aidl.GeneralLingoRetListener;
import com.solvatro.midwareproxy.iPod.aidl.ICarPlayiAP2Listener;
import com.solvatro.midwareproxy.iPod.iap2.IAP2Constant;
import com.solvatro.midwareproxy.iPod.iap2.INowPlayingInfoListener;
import com.solvatro.midwareproxy.iPod.iap2.MediaItemAttributesIDs;
import com.solvatro.midwareproxy.iPod.iap2.PlaybackAttributesIDs;
import com.solvatro.midwareproxy.iPod.utils.Trace;
import com.solvatro.midwareproxy.serviceConnection.ServiceConnection;
import com.solvatro.midwareproxy.utils.DeviceDifferen;

/**
 * Singleton proxy for the "solvatro.ipod" binder service. Almost every method forwards to the static
 * mIIPodService without checking it, so callers must use an instance returned non-null by
 * instance().
 */
public class IPodServiceManager extends ServiceConnection {
    private final static String TAG = "IPodServiceManager";
    /**
     * Written to the debug log each time the singleton is constructed.
     */
    private final static String VERSION = "midwareProxy iPod V0.1.1_2013_11_01";

    /**
     * Intent action, extra keys and permission name for plug and connect events, shared with the
     * code that sends or receives them; nothing inside this class reads them.
     */
    public final static String ACTION_IPOD_PLUG_EVENT = "com.solvatro.action.ipod.IPodPlugEvent";
    public final static String EXTRA_IPOD_PLUG_EVENT_TYPE = "extra_ipod_plug_event_type";
    public final static String EXTRA_IPOD_PLUG_EVENT_BOOL = "extra_ipod_plug_event";
    public final static String ACTION_IPOD_CONN_EVENT = "com.solvatro.action.ipod.IPodConnected";
    public final static String PERMISSION_IPOD_PLUG_EVENT = "solvatro.permission.ipod.IPOD_PLUG_EVENT";

    /**
     * Static, so it outlives release(): serviceDied() clears only the singleton reference, and the
     * next constructor overwrites this field through getServiceConnection().
     */
    private static com.solvatro.midwareproxy.iPod.aidl.IIPodService mIIPodService;
    /**
     * A single listener slot: a later setServiceConnectionStateListener() call replaces the
     * earlier listener, and passing null turns notification off.
     */
    private ServiceConnectionState mServiceConnectionState;

    /**
     * Protocol codes to compare with the byte returned by getMFiProcotol().
     */
    public final static byte PROTOCOL_MFI_UNKNOWN = 0x00;
    public final static byte PROTOCOL_MFI_IAP1 = 0x01;
    public final static byte PROTOCOL_MFI_IAP2 = 0x02;

    /**
     * USB port codes to compare with getUsbPosition(); the numbering runs backwards, so position 1
     * is 3 and position 3 is 1.
     */
    public final static int USB_POSITION_1 = 3;
    public final static int USB_POSITION_2 = 2;
    public final static int USB_POSITION_3 = 1;

    /**
     * Lingo identifiers that line up with the four listener setters below: general, display
     * remote, extended interface and digital audio.
     */
    public final static byte LINGO_ID_GENERAL = 0x00;
    public final static byte LINGO_ID_DISPLAY_REMOTE = 0x03;
    public final static byte LINGO_ID_EXTENDED_INTERFACE = 0x04;
    public final static byte LINGO_ID_DIGITAL_AUDIO = 0x0a;

    /**
     * Created lazily under the class lock in instance() and cleared by release().
     */
    private static IPodServiceManager mIPodServiceManager;

    /**
     * Private, so instances come only from instance(); it connects at once, so the proxy field is
     * already set or nulled by the time instance() checks it.
     */
    private IPodServiceManager() {
        Log.d(TAG, VERSION);
        getServiceConnection();
    }

    /**
     * The context argument is not used. Example: on the first call with the service up, the
     * manager is built, connects, and is returned; if the binder came back null, the manager is
     * still cached but null is returned, and later calls skip construction and keep returning null
     * until serviceDied() clears the cache.
     */
    public static IPodServiceManager instance(Context context) {
        synchronized (IPodServiceManager.class) {
            if (null == mIPodServiceManager) {
                mIPodServiceManager = new IPodServiceManager();
            }
            // The null check is on the shared proxy, not on the manager, so a cached manager
            // without a connection is never handed out.
            return null != mIIPodService ? mIPodServiceManager : null;
        }
    }

    /**
     * Clears only the singleton reference; the proxy field keeps its old value until the next
     * construction reconnects.
     */
    private static void release() {
        mIPodServiceManager = null;
    }

    @Override
    public String getServiceName() {
        return "solvatro.ipod";
    }

    /**
     * Converts the binder into the AIDL proxy. On a null binder it nulls the shared field so that
     * instance() reports failure; the return value says whether a proxy is now held.
     */
    @Override
    public boolean getServiceConnection() {
        IBinder binder = connectService();
        if (null != binder) {
            mIIPodService = com.solvatro.midwareproxy.iPod.aidl.IIPodService.Stub.asInterface(binder);
            return true;
        } else {
            mIIPodService = null;
            return false;
        }
    }

    /**
     * Order matters: the singleton is dropped before the listener runs, so a listener that calls
     * instance() gets a freshly built manager and a new connection attempt.
     */
    @Override
    public void serviceDied() {
        release();
        if (null != mServiceConnectionState) {
            mServiceConnectionState.serviceDead();
        }
    }

    /**
     * Only one listener is kept; its serviceDead() runs on every serviceDied() call while it is
     * set.
     */
    public void setServiceConnectionStateListener(ServiceConnectionState aState) {
        mServiceConnectionState = aState;
    }

    public PlayStatus getPlayStatus(byte commandPlayStatus) throws RemoteException {
        return mIIPodService.getPlayStatus(commandPlayStatus);
    }

    public byte playControl(byte cmd) throws RemoteException {
        return mIIPodService.playControl(cmd);
    }

    public byte setRepeat(byte type, byte value) throws RemoteException {
        return mIIPodService.setRepeat(type, value);
    }

    public byte getRepeat() throws RemoteException {
        return mIIPodService.getRepeat();
    }

    public byte setShuffle(byte type, byte value) throws RemoteException {
        return mIIPodService.setShuffle(type, value);
    }

    public byte getShuffle() throws RemoteException {
        return mIIPodService.getShuffle();
    }

    public String getIndexedPlayingTrackTitle(int index) throws RemoteException {
        return mIIPodService.getIndexedPlayingTrackTitle(index);
    }

    public String getIndexedPlayingTrackAlbumName(int index) throws RemoteException {
        return mIIPodService.getIndexedPlayingTrackAlbumName(index);
    }

    public String getIndexedPlayingTrackArtistName(int index) throws RemoteException {
        return mIIPodService.getIndexedPlayingTrackArtistName(index);
    }

    public void addAuthenticationListener(AuthenticationListener l) throws RemoteException {
        mIIPodService.addAuthenticationListener(l);
    }

    public void removeAuthenticationListener(AuthenticationListener l) throws RemoteException {
        mIIPodService.removeAuthencationListener(l);
    }

    public int getAuthenticationState() throws RemoteException {
        return mIIPodService.getAuthenticationState();
    }

    public int getNumPlayingTracks() throws RemoteException {
        return mIIPodService.getNumPlayingTracks();
    }

    public int getCurrentPlayingTrackIndex() throws RemoteException {
        return mIIPodService.getCurrentPlayingTrackIndex();
    }

    public byte setPlayStatusChangeNotification(FourBytesStatus aStatus) throws RemoteException {
        return mIIPodService.setPlayStatusChangeNotification(aStatus);
    }

    public void getPBTrackInfo(int aStartOffset, int aEndOffset, TrackInformationMask aTrackInformationMask) throws RemoteException {
        mIIPodService
                .getPBTrackInfo(aStartOffset, aEndOffset, aTrackInformationMask);
    }

    public TrackArtworkData getArtworkData(byte commandPBOrLI, byte[] trackID,
            int trackIndex, int timeOffset) throws RemoteException {
        return mIIPodService.getArtworkData(commandPBOrLI, trackID, trackIndex,
                timeOffset);
    }

    public ArtworkFormats getArtworkFormats() throws RemoteException {
        return mIIPodService.getArtworkFormats();
    }

    public TimeOffsetArray getArtworkTimes(byte commandPBOrLI, byte[] trackID,
            int artworkFormat, int artworkCount, int sizeOfReturnArray)
                    throws RemoteException {
        return mIIPodService.getArtworkTimes(commandPBOrLI, trackID,
                artworkFormat, artworkCount, sizeOfReturnArray);
    }

    public void getDBTrackInfo(int trackIndex, int trackCount,
            TrackInformationMask aTrackInformationMask) throws RemoteException {
        mIIPodService.getDBTrackInfo(trackIndex, trackCount, aTrackInformationMask);
    }

    public int getNumberCategorizedDBRecords(byte category) throws RemoteException {
        return mIIPodService.getNumberCategorizedDBRecords(category);
    }

    public void retrieveCategorizedDatabaseRecords(byte category,
            int numParentIndex, int numIndex) throws RemoteException {
        mIIPodService.retrieveCategorizedDatabaseRecords(category, numParentIndex, numIndex);
    }

    public byte setUIMode(byte aControlCommand) throws RemoteException {
        return mIIPodService.setUIModeCommand(aControlCommand);
    }

    public byte enterExtendedInterfaceMode() throws RemoteException {
        return mIIPodService.enterExtendedInterfaceMode();
    }

    public byte exitExtendedInterfaceMode() throws RemoteException {
        return mIIPodService.exitExtendedInterfaceMode();
    }

    public byte setCurrentPlayingTrack(int index) throws RemoteException {
        return mIIPodService.setCurrentPlayingTrack(index);
    }

    public PlayingTrackInfo getIndexedPlayingTrackInfo(byte aInfoType,
            int aNumChapters, int aMaxChapters) throws RemoteException {
        return mIIPodService.getIndexedPlayingTrackInfo(aInfoType,
                aNumChapters, aMaxChapters);
    }

    public void setDisplayRemoteLingoRetListener(DisplayRemoteLingoRetListener l)
            throws RemoteException {
        mIIPodService.setDisplayRemoteLingoRetListener(l);
    }

    public void setGeneralLingoRetListener(GeneralLingoRetListener l)
            throws RemoteException {
        mIIPodService.setGeneralLingoRetListener(l);
    }

    public void setExtendedInterfaceRetListener(ExtendedInterfaceRetListener l)
            throws RemoteException {
        mIIPodService.setExtendedInterfaceRetListener(l);
    }

    public void setDigitalAudioEventListener(DigitalAudioEventListener l)
            throws RemoteException {
        mIIPodService.setDigitalAudioEventListener(l);
    }

    public byte setEventNotification(EventNotification aNotification)
            throws RemoteException {
        return mIIPodService.setEventNotification(aNotification);
    }

    public byte cancelCommand() throws RemoteException {
        return mIIPodService.cancelCommand();
    }

    public byte setRemoteEventNotification(RemoteEventMask aRemoteEventNotification)
            throws RemoteException {
        return mIIPodService.setRemoteEventNotification(aRemoteEventNotification);
    }

    public EventNotification getSupportedEventNotification()
            throws RemoteException {
        return mIIPodService.getSupportedEventNotification();
    }

    public void setNowPlayingInfoListener(INowPlayingInfoListener l) throws RemoteException{
        mIIPodService.setNowPlayingInfoListener(l);
    }
    public void startNowPlayingUpdates(MediaItemAttributesIDs iDs, PlaybackAttributesIDs iDs2) throws RemoteException{
        mIIPodService.startNowPlayingUpdates(iDs,iDs2);
    }
    public void stopNowPlayingUpdates() throws RemoteException{
        mIIPodService.stopNowPlayingUpdates();
    }

    public void playMediaLibraryItems(final String[] itemIds, final long itemStart, String idsUrl) throws RemoteException{
        mIIPodService.playMediaLibraryItems( itemIds, itemStart, idsUrl);
    }
    /**
     * The enum is turned into its numeric code with value() before crossing the binder, so a null
     * collectionType throws NullPointerException here rather than in the service.
     */
    public void playMediaLibraryCollection(final String queryUrl, final IAP2Constant.CollectionType collectionType, final long iD, String userData) throws RemoteException{
        mIIPodService.playMediaLibraryCollection(queryUrl,collectionType.value(),iD,userData);
    }
    public void playMediaLibraryCurrentSelection(String ids) throws RemoteException{
        mIIPodService.playMediaLibraryCurrentSelection(ids);
    }
    public void playMediaLibrarySpecial(String mediaLibraryUriData,boolean clearCurrentQueue) throws RemoteException{
        mIIPodService.playMediaLibrarySpecial(mediaLibraryUriData,clearCurrentQueue);
    }

    /**
     * This method and the next three catch RemoteException and only print its stack trace, so
     * callers cannot tell whether the call reached the service; a null proxy still throws
     * NullPointerException.
     */
    public void startMediaLibraryInformation() {
        try {
            mIIPodService.startMediaLibraryInformation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stopMediaLibraryInformation() {
        try {
            mIIPodService.stopMediaLibraryInformation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same catch-and-print handling as the information start and stop calls above.
     */
    public void startMediaLibraryUpdates(){
        try {
            mIIPodService.startMediaLibraryUpdates();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void stopMediaLibraryUpdates() {
        try {
            mIIPodService.stopMediaLibraryUpdates();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public byte getAudiobookSpeed() throws RemoteException {
        return mIIPodService.getAudiobookSpeed();
    }

    /**
     * Both bytes are forwarded unchanged, and the service's status byte is returned as is.
     */
    public byte setAudiobookSpeed(byte aAudioBookSpeedIndex,
            byte aHoldLastSetting) throws RemoteException {
        return mIIPodService.setAudiobookSpeed(aAudioBookSpeedIndex,
                aHoldLastSetting);
    }

    public byte getMFiProcotol() throws RemoteException {
        return mIIPodService.getMFiProtocol();
    }

    public int getUsbPosition() throws RemoteException {
        return mIIPodService.getUsbPosition();
    }

    public boolean getPlugEventState() throws RemoteException {
        return mIIPodService.getPlugEventState();
    }

    public String getPlugEventType() throws RemoteException {
        return mIIPodService.getPlugEventType();
    }

    public TrackArtworkData getTrackArtworkData(int trackIndex,
            int timeOffset, int artWorkFormat) throws RemoteException {
        return mIIPodService.getTrackArtworkData(trackIndex, timeOffset, artWorkFormat);
    }

    public TimeOffsetArray getTrackArtworkTimes(int trackCount, int startTrackIndex,
            int artworkFormat, int neededArtworkCount) throws RemoteException {
        return mIIPodService.getTrackArtworkTimes(trackCount, startTrackIndex, artworkFormat, neededArtworkCount);
    }

    public void getUIDTrackInfo(byte[] trackUID, TrackInformationMask trackInfoType) throws RemoteException {
        mIIPodService.getUIDTrackInfo(trackUID, trackInfoType);
    }

    public DBiTunesInfo  getDBiTunesInfo(byte reqOffset) throws RemoteException  {
        return mIIPodService.getDBiTunesInfo(reqOffset);
    }

    public byte  selectDBRecord(byte category, int recordIndex) throws RemoteException  {
        return mIIPodService.selectDBRecord(category, recordIndex);
    }

    public byte resetDBSelection() throws RemoteException {
        return mIIPodService.resetDBSelection();
    }

    public byte resetDBSelectionHierarchy(int aCategoryLevel) throws RemoteException {
        return mIIPodService.resetDBSelectionHierarchy(aCategoryLevel);
    }

    public void startHID() throws RemoteException {
        mIIPodService.startHID();
    }

    public void stopHID() throws RemoteException {
        mIIPodService.stopHID();
    }

    public byte playCurrentSelection(int selectionIndex) throws RemoteException {
        return mIIPodService.playCurrentSelection(selectionIndex);
    }

    public void accessoryHIDReport(byte reportID, byte reportData1) throws RemoteException {
        mIIPodService.accessoryHIDReport(reportID, reportData1);
    }

    public void addAuthenticationStateListener(AuthenticationStateListener al) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[addAuthenticationStateListener]mIIPodService is null!");
        }

        if (al == null){
            Trace.e(TAG,"[addAuthenticationStateListener]listener is null");
        }
        Trace.i(TAG,"[addAuthenticationStateListener]parameter is OK!");
        mIIPodService.addAuthenticationStateListener(al);
    }

    public void removeAuthenticationStateListener(AuthenticationStateListener l) throws RemoteException {
        mIIPodService.removeAuthenticationStateListener(l);
    }

    /**
     * Guarded: with no proxy held it logs and returns without forwarding.
     */
    public void setProperty(int target,String key) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[setProperty]mIIPodService is null!");
            return;
        }
        mIIPodService.setProperty(target, key);
    }

    /**
     * Returns -1 when no proxy is held; otherwise the first argument is fixed at 1 and the service
     * result is passed back unchanged.
     */
    public int getActivate(String key) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[getActivate]mIIPodService is null!");
            return -1;
        }
        return mIIPodService.ipod_get_activate(1,key);
    }

    /**
     * Collapses any negative service result to -1 and any non-negative one to 0; for example, 5
     * from the service gives 0 and -7 gives -1. The side write below happens only after a
     * non-negative result.
     */
    public int setActivate(String key) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[setActivate]mIIPodService is null!");
            return -1;
        }
        int ret = mIIPodService.ipod_set_activate(1,key);
        if (ret < 0){
            return -1;
        }else {
            // persist the licence file on RK3399P boards
            if (Hardware_Platform.getInstance() instanceof RK3399P_HardwarePlatform){
                DeviceDifferen.bhd_pwrite("phonelink.lic",12603392L);
            }
        }
        return 0;
    }

    /**
     * Returns -1 when no proxy is held; otherwise it returns the service's own result.
     */
    public int setOtgMode(int mode) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[setOtgMode]mIIPodService is null!");
            return -1;
        }
        return  mIIPodService.jni_ipod_set_otg_mode(mode);
    }

    public int iPodAudioPlay() throws RemoteException
    {
        return  mIIPodService.iPodAudioPlay();
    }
    public int iPodAudioPause() throws RemoteException
    {
        return  mIIPodService.iPodAudioPause();
    }
    public int iPodAudioStop() throws RemoteException
    {
        return  mIIPodService.iPodAudioStop();
    }
    /**
     * The left and right volumes are forwarded as given, with no range check in this class.
     */
    public int iPodAudioSetVolume(float leftVolume , float rightVolume) throws RemoteException
    {
        return  mIIPodService.iPodAudioSetVolume(leftVolume,rightVolume);
    }
    public int iPodAudioSampleRateChange(int sampleRate) throws RemoteException
    {
        return  mIIPodService.iPodAudioSampleRateChange(sampleRate);
    }


    public void startUSBDeviceModeAudio() throws RemoteException
    {
        mIIPodService.startUSBDeviceModeAudio();
    }
    public void stopUSBDeviceModeAudio() throws RemoteException
    {
        mIIPodService.stopUSBDeviceModeAudio();
    }
    /**
     * Like the media library calls, this and launchCarLife() print and swallow RemoteException
     * instead of passing it on.
     */
    public void initCarPlayFunc(){
        try {
            mIIPodService.initCarPlayFunc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void launchCarLife(byte state){
        try {
            mIIPodService.launchCarLife(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both checks return early, so nothing is registered when no proxy is held or the listener is
     * null.
     */
    public void registerCarPlayiAP2Listener(ICarPlayiAP2Listener l) throws RemoteException {
        if (mIIPodService == null){
            Trace.e(TAG,"[registerCarPlayiAP2Listener]mIIPodService is null!");
            return;
        }

        if (l == null){
            Trace.e(TAG,"[registerCarPlayiAP2Listener]listener is null");
            return;
        }else{
            Trace.i(TAG,"[registerCarPlayiAP2Listener]parameter is OK!");
        }
        mIIPodService.registerCarPlayiAP2Listener(l);
    }
    /**
     * No null checks here, unlike the register call above.
     */
    public void removeCarPlayiAP2Listener(ICarPlayiAP2Listener l) throws RemoteException{
        mIIPodService.removeCarPlayiAP2Listener(l);
    }
    /**
     * Death callback, invoked from serviceDied() after the singleton has been cleared.
     */
    public interface ServiceConnectionState {
        void serviceDead();
    }

}
