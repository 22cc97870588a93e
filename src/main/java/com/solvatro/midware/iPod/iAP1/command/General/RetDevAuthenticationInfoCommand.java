/*
 * Sends the accessory's authentication info (version pair and certificate serial data) under
 * transaction ID tID and reacts to the device's replies. A plain ACK (ID 2) either makes the
 * authentication manager send the next certificate packet or ends authentication as failed. The
 * authentication-info status (ID 22) is the only special response. A nonzero status is tolerated
 * until it has occurred RETRY_COUNT times in a row, counted in a static field shared by all
 * instances.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.AckDevAuthenticationInfo;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetAuthenticationInfo;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

public class RetDevAuthenticationInfoCommand extends GeneralCommand {
    private static final String TAG = "RetDevAuthenticationInfoCommand";

    public RetDevAuthenticationInfoCommand(Accessory accessory, short tID, byte majorVersion, byte minorVersion,
                                    byte[] certSerialNumberData) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new RetAuthenticationInfo(tID, majorVersion, minorVersion, certSerialNumberData);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        byte commandID = (byte) lingoes.getCommandID();
        if (commandID == 2) {
            GeneralLingoACK ackLingo = (GeneralLingoACK) lingoes;
            byte ackStatus = ackLingo.getACKStatus();
            // Status 0x13 is treated like 0x00 here, and both let the next certificate packet go
            // out with the ACK's transaction ID.
            if (ackStatus == 0x13 || ackStatus == 0x00) {
                mAccessory.getAuthenticationManager().sendNextCertificateData(ackLingo.getTransactionID());
            } else {
                Trace.i(TAG, "send next certificate Data" +
                        " packet failed,ackStatus:" + ackStatus);
                mAccessory.notifyAuthenticationResult(false);
            }
        } else if(commandID == 22) {
            byte status = ((AckDevAuthenticationInfo)lingoes).getStatusOfAuthInfo();
            if(status == 0x00){
                mRetryNum = 0;
                Trace.i(TAG, AckDevAuthenticationInfo.code2Description(status));
            }else{
                mRetryNum++;
                // With RETRY_COUNT 3, statuses 1, 1, 1 give counts 1 and 2, which only log
                // warnings, and then 3, which resets the count and reports failure. A 0x00 in
                // between resets the count to 0.
                if(mRetryNum == RETRY_COUNT) {
                    mRetryNum = 0;
                    Trace.e(TAG, "Authentication Failed:" + AckDevAuthenticationInfo.code2Description(status));
                    mAccessory.notifyAuthenticationResult(false);
                }else{
                    Trace.w(TAG, "Authentication Failed:" + AckDevAuthenticationInfo.code2Description(status) +
                            ",waiting for Apple device retry!");
                }
            }
        } else {
           // Any ID other than 2 or 22 also ends authentication as failed.
           Trace.e(TAG, "That's impossible!");
           mAccessory.notifyAuthenticationResult(false);
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        if (22 == cmdID) {
            return true;
        }else{
            Trace.i(TAG, "commandID is not " + "CMD_ACK_DEV_AUTHENTICATION_INFO" +
                    ",maybe ACK!");
            return false;
        }
    }
    /**
     * Static, so the count carries over from one command instance to the next until success or the
     * limit resets it.
     */
    private static final int RETRY_COUNT = 3;
    private static int mRetryNum = 0;
}
