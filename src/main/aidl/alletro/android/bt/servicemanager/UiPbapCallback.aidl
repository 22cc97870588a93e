package alletro.android.bt.servicemanager;

// Phonebook (PBAP) events of the Bluetooth service (solvatro.bluetooth) to its clients.
interface UiPbapCallback {
    void onPbapStateChanged(String address, String name, int newState, int oldSTate, int mode, int isCharsetUtf8);
    void onPbapDownloadNotify(String address, int dataTypeIndex, int contactCount, int favorCount);
    void retPbapDatabaseAvailable(String address);
    void retPbapDeleteDatabaseByAddressCompleted(String deletedAddress, boolean isOK);
    void retPbapCleanDatabaseCompleted(boolean isOK);
    void retPbapQueryName(String targetAddress, String callinNo, String callinName, boolean isFinish);
}
