package alletro.android.bt.servicemanager;

// Message access (MAP) events of the Bluetooth service (solvatro.bluetooth); the same contract as the
// generated IMapCallback, under the name the binder takes.
interface UiMapCallback {
    void onMapNewMessageReceived(String address, String messageId, String MasID, String fileHandle);
    void onMapNotificationStateChanged(String address, String handle, int oldState, int newState, int fileSize);
    void onMapDownloadNotify(String handle, int total, int size);
    void retMapCleanDatabaseCompleted(boolean arg0);
    void retMapDeleteDatabaseByAddressCompleted(String address, boolean result);
    void retMapDatabaseAvailable(String address);
    void onMapStateChanged(String address, String handle, int remove, int oldState, int newState, int status);
}
