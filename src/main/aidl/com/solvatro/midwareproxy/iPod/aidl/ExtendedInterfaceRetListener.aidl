package com.solvatro.midwareproxy.iPod.aidl;

import com.solvatro.midwareproxy.iPod.PlayStatusNotification;
import com.solvatro.midwareproxy.iPod.TrackInformation;

interface ExtendedInterfaceRetListener {
    void playStatusChangeNotification(in PlayStatusNotification notification);
    void retDBTrackInfo(byte status, int trackDBIndex, in TrackInformation info);
    void retPBTrackInfo(byte status, int trackPBIndex, in TrackInformation info);
    void retUIDTrackInfo(byte status, in byte[] trackUID, in TrackInformation info);
    void returnCategorizedDatabaseRecord(byte status, int recordIndex, String recordDesc);
}
