/*
 * Declares phonebook access callbacks for connection and update progress, download retry counts,
 * and the results of database cleanup, deletion and name queries. retPbapCleanDatabaseCompleted
 * alone takes no address.
 */
package com.solvatro.midwareproxy.bluetooth;

public interface BluetoothPbapCallbackListener {

	public void onPbapDownloadNotify(String address, int result, int retryTimes, int maxRetryTimes);

	public void onPbapStateChanged(String address, String name, int state,int prevState, int upadteState, int numOfProcessed);

	public void retPbapCleanDatabaseCompleted(boolean result);

	public void retPbapDatabaseAvailable(String address);

	public void retPbapDeleteDatabaseByAddressCompleted(String address, boolean result);

	public void retPbapQueryName(String address, String name, String pinyin, boolean isBirthday);

}
