package com.solvatro.midwareproxy.iPod;

import com.solvatro.midwareproxy.iPod.aidl.AuthenticationListener;
import com.solvatro.midwareproxy.iPod.aidl.DigitalAudioEventListener;
import com.solvatro.midwareproxy.iPod.aidl.DisplayRemoteLingoRetListener;
import com.solvatro.midwareproxy.iPod.aidl.ExtendedInterfaceRetListener;
import com.solvatro.midwareproxy.iPod.aidl.GeneralLingoRetListener;

/**
 * Binder contract for the iPod service. Methods declared void give the caller no data from the
 * call itself.
 */
interface IIPodService {

    //retrieve iPod's palyStatus information
    PlayStatusNotification getPlayStatus(byte commandPlayStatus);

    //play control
    //see also:PlayControlCmd
    String playControl(byte cmd);

    //set repeat mode to iPod
    byte setRepeat(byte type, byte value);

    //get repeat mode.
    //see also setRemoteEventNotification.
    byte getRepeat();

    //set shuffle mode as above
    byte setShuffle(byte type, byte value);
    //get shufle mode as above
    byte getShuffle();

    //get the No.x tracks title
    String getIndexedPlayingTrackTitle(int index);

    //get the No.x tracks album
    String getIndexedPlayingTrackAlbumName(int index);

    //get the No.x tracks artist name
    String getIndexedPlayingTrackArtistName(int index);

    //add a auth & plug-change listener to ipod service
    void addAuthenticationListener(AuthenticationListener l);

    //remove a auth & plug-change listener to ipod service
    void removeAuthencationListener(AuthenticationListener l);

    int getAuthenticationState();
    int getNumPlayingTracks();
    // return or notify play status according bit mask.
    //see also:FourBytesStatus
    byte setPlayStatusChangeNotification(FourBytesStatus aStatus);

    /**
     * Takes no arguments here and returns nothing, so whatever track data it requests cannot come
     * back through this call.
     */
    void getPBTrackInfo();

    //request playlist information
    void getPlaylistInfo(byte infoType, int playlistIndex);

    /**
     * Returns nothing, so the caller cannot tell from this call whether the chapter index was
     * accepted.
     */
    void setCurrentPlayingTrackChapterInfo(int chapterIndex);

    //get track's Chapter information.
    void getCurrentPlayingTrackChapterInfo();

    //get current playing Artwork formats
    ArtworkFormats getArtworkFormats();

    //get track's Chapter information with index.
    void getCurrentPlayingTrackChapterName(int chapterIndex);

    //request track's Chapter play status information with index.
    void getCurrentPlayingTrackChapterPlayStatus(int chapterIndex);

    //enter iPod's built in GUI interface
    void enterRemoteUIMode();

    //set UI mode command.
    byte setUIModeCommand(byte uiMode);

    //set track's index to paly in this time.
    byte setCurrentPlayingTrack(int index);

    //get track's chapter information.
    PlayingTrackInfo getIndexedPlayingTrackInfo(byte infoType, int trackIndex, int chapterIndex);

    /**
     * One return listener per lingo. The names pair with the LINGO_ID_* constants in
     * IPodServiceManager.
     */
    void setDisplayRemoteLingoRetListener(DisplayRemoteLingoRetListener l);
    void setGeneralLingoRetListener(GeneralLingoRetListener l);
    void setExtendedInterfaceRetListener(ExtendedInterfaceRetListener l);
    void setDigitalAudioEventListener(DigitalAudioEventListener l);

    byte setEventNotification(EventNotification aNotification);
    /**
     * getRepeat's comment points here: the repeat mode is tied to this remote event mask.
     */
    byte setRemoteEventNotification(RemoteEventMask aRemoteEventNotification);
    byte cancelCommand();

    EventNotification getSupportedEventNotification();

    /**
     * Void return, so the requested track info does not come back as a result of this call.
     */
    void getDBTrackInfo(int trackIndex, int trackInfoType, int returnDataLength);
    void retrieveCategorizedDatabaseRecords(byte category, int numParentIndex, int numIndex);
    int getCurrentPlayingTrackIndex();

    void playMediaLibraryCurrentSelection(String iPodID);

    int getNumberCategorizedDBRecords(byte category);

    TrackArtworkData getTrackArtworkData(int trackIndex, int timeOffset, int artworkFormat);

    /**
     * Argument order is trackCount first and startTrackIndex second, which differs from
     * getTrackArtworkData's index-first order.
     */
    TimeOffsetArray getTrackArtworkTimes(int trackCount, int startTrackIndex, int artworkFormat, int neededArtworkCount);

    byte selectDBRecord(byte category, int recordIndex);
    byte resetDBSelection();

    byte resetDBSelectionHierarchy(int level);

    byte playCurrentSelection(int selectionIndex);

    /**
     * Audio controls report an int result rather than a byte status like the lingo commands.
     */
    int iPodAudioPlay();
    int iPodAudioPause();
    int iPodAudioStop();

    int iPodAudioSampleRateChange(int sampleRate);

}
