/*
 * Sends the signature data under transaction ID tID. A status response (ID 25) of 0x00 reports
 * success. Any other status does not report failure at once; it starts the accessory's
 * failed-authentication wait instead.
 */
package com.solvatro.midware.iPod.iAP1.command.General;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.GeneralCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.AckDevAuthenticationStatus;
import com.solvatro.midware.iPod.iAP1.lingo.General.GeneralLingoACK;
import com.solvatro.midware.iPod.iAP1.lingo.General.RetDevAuthenticationSignature;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;

/**
 * Sends the authentication signature and acts on the authentication status response (ID 25) and
 * on a final ACK rejecting the signature.
 */
public class RetDevAuthenticationSignatureCommand extends GeneralCommand {
    private static final String TAG = "RetDevAuthenticationSignatureCommand";

    public RetDevAuthenticationSignatureCommand(Accessory accessory, short tID, byte[] signatureData)
            throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new RetDevAuthenticationSignature(tID, signatureData);
    }

    @Override
    public void handleResult(AccessoryLingoes lingoes) {
        byte commandID = (byte) lingoes.getCommandID();
        // Any other ID is a plain ACK. Unless it only says the command is pending, it rejects the
        // signature, which is reported as a failure.
        if (commandID == 25) {
            AckDevAuthenticationStatus status = (AckDevAuthenticationStatus) lingoes;
            // Only status 0x00 counts as success. For example, 0x01 goes to the waiting branch,
            // not to notifyAuthenticationResult(false).
            if (status.getAuthenStatus() == 0x00){
                Trace.i(TAG,"Oh, Authentication Success!!!!!!!");
                mAccessory.notifyAuthenticationResult(true);
            }else{
                Trace.w(TAG,"Authentication failed, waiting at least 5000" +
                        "ms and then restart IDPS, or before 5000" +
                        "ms elapsed responseGetAccessoryAuthenticationInfo, RequestIdentify, GetAccessoryAuthenticationSignature.");
                // The accessory handles the wait, and this command reports no result in this
                // branch.
                mAccessory.startAuthenticationFailedWaiting();
            }
        } else if (((GeneralLingoACK) lingoes).getAckType() != GeneralLingoACK.ACK_TYPE.PENDING) {
            Trace.w(TAG, "Authentication signature rejected with ACK, commandID: " + commandID);
            mAccessory.notifyAuthenticationResult(false);
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte cmdID) {
        // Only ID 25 is claimed as the special response. Every other ID, such as an ACK, returns
        // false after logging.
        if (25 == cmdID) {
            return true;
        }else{
            Trace.i(TAG, "commandID is not " + "CMD_ACK_DEV_AUTHENTICATION_STATUS" +
                    ",maybe ACK!");
            return false;
        }
    }
}
