/*
 * Runs the accessory side of device authentication: it reads a certificate and signatures from an
 * authentication coprocessor through JNI and returns them to the device as commands.
 * sendAuthenInfo and sendAuthenSignature queue work on a five-thread pool, so coprocessor reads
 * happen off the caller's thread. The certificate is cut into sections. The queued task sends the
 * first one, and each later one goes out on a separate sendNextCertificateData call, which relies
 * on the section fields that task left behind. When building or sending a reply throws one of the
 * caught exceptions, the accessory's authentication state is set to 2.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.General.RetDevAuthenticationInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.General.RetDevAuthenticationSignatureCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetDevAuthenticationSignature;
import com.solvatro.midware.iPod.jni.AuthenticationCoprocessor;
import com.solvatro.midware.iPod.jni.IPodDataTransfer;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 掌管IPOD认证操作的逻辑集合
 */


public class AuthenticationManager {
    private static final String TAG = "AuthenticationManager";
    /**
     * 重试次数
     */
    private static final int RETRY_CNT = 8;
    private AuthenticationCoprocessor mAuthCoprocessor =null;
    private Accessory mAccessory =null;
    private ExecutorService mAuthenticationExecutor = null;
    /**
     * Index of the most recently sent certificate section. It is compared with mCerDataSectMax,
     * which is the index of the final section rather than a count.
     */
    private byte mCerDataSectCur = 0;
    private byte mCerDataSectMax = 0;
    private byte[] mCerData =null;
    /**
     * Bytes per section, set once per authentication in startAuthenticationProcess.
     */
    private int mCerDataSizeOfOnePacket = 0;
    public AuthenticationManager(Accessory accessory) {
        mAuthCoprocessor = AuthenticationCoprocessor.instance();
        mAuthenticationExecutor = Executors.newFixedThreadPool(5);
        mCerData = null;
        this.mAccessory = accessory;
    }
    private byte[] getAccCertificateData(){
        byte[] data = null;
        // Makes up to RETRY_CNT reads and resets the coprocessor after each null result. Returns
        // null if every attempt fails.
        for(int index = RETRY_CNT; index > 0; --index) {
            data = mAuthCoprocessor.readAccCertificateData();
            if(data != null) break;
            resetAuthCoprocessor();
        }
        return data;
    }
    private int getMaxPackageSize() {
        int maxPackageSize= 0;
        // Retries the native query without any reset, and a non-positive result after all tries is
        // returned as is. Results above 256 are capped at 256.
        for(int index= RETRY_CNT; index>0; --index) {
            maxPackageSize = IPodDataTransfer.jni_ipod_get_packet_maxsize();
            if (maxPackageSize > 0) break;
        }
        Trace.i(TAG, "maxPackageSize: " + maxPackageSize);
        if(maxPackageSize > 256) maxPackageSize = 256;
        return maxPackageSize;
    }
    private byte[] getSignature(byte[] bytes){
        byte[] data = null;
        for(int index = RETRY_CNT; index>0; --index) {
            data = mAuthCoprocessor.readDigitalSignature(bytes);
            if(data != null) break;
            resetAuthCoprocessor();
        }
        return data;
    }

    private void initCertificateParam() {
        mCerDataSectCur = 0;
        mCerDataSectMax = 0;
        mCerDataSizeOfOnePacket = 0;
        mCerData =null;
    }
    private boolean isLastCertificateDataPacket(){
        return mCerDataSectCur ==mCerDataSectMax;
    }
    private void startAuthenticationProcess(AccessoryLingoes lingoes){
        RetDevAuthenticationInfoCommand devAuthenticationInfoCommand;
        byte[] data = null;
        Trace.i(TAG, "start Authentication");
        mAccessory.stopAuthenticationFailedWaiting();
        // Clearing the section state first means a restarted authentication begins again from
        // section 0.
        initCertificateParam();
        mCerData = getAccCertificateData();
        if (mCerData == null) {
            // On this path nothing is sent to the device.
            Trace.e(TAG, "read Certificate 8 times, but failed!");
        } else {
            // Each section holds the capped packet size less 14 bytes, but never more than the
            // whole certificate. Example: size 256 and a 600-byte certificate give 242-byte
            // sections and mCerDataSectMax = 599/242 = 2, so sections 0, 1 and 2 are sent.
            mCerDataSizeOfOnePacket = getMaxPackageSize() - 14;
            mCerDataSizeOfOnePacket = mCerDataSizeOfOnePacket > mCerData.length ? mCerData.length : mCerDataSizeOfOnePacket;
            mCerDataSectMax = (byte) ((mCerData.length - 1) / mCerDataSizeOfOnePacket);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Certificate Data length:");
            stringBuilder.append(mCerData.length);
            stringBuilder.append(" currentIndex:");
            stringBuilder.append(mCerDataSectCur);
            stringBuilder.append(" totalCnt:");
            stringBuilder.append(mCerDataSectMax);
            Trace.i(TAG, stringBuilder.toString());
            data = new byte[mCerDataSizeOfOnePacket];
            // Section 0 is always full length. If the certificate fits in one section, the section
            // size equals its length; otherwise the certificate is longer than one section.
            System.arraycopy(mCerData, mCerDataSectCur * mCerDataSizeOfOnePacket, data, 0, mCerDataSizeOfOnePacket);

            try {
                devAuthenticationInfoCommand = new RetDevAuthenticationInfoCommand(mAccessory, lingoes.getTransactionID(), mCerDataSectCur, mCerDataSectMax, data);
                mAccessory.sendCommand(devAuthenticationInfoCommand);
            } catch (UnsupportedEncodingException | AccessoryParamException e) {
                mAccessory.setAuthenticationState(2);
            }

        }
    }
    private void startGetAuthSignatureProcess(AccessoryLingoes lingoes) {
        Trace.i(TAG, "start get authensignature process!");
        mAccessory.stopAuthenticationFailedWaiting();
        // The cast requires a GetDevAuthenticationSignature request. Any other lingo type throws
        // ClassCastException inside the pool task.
        byte[] signature = getSignature(((GetDevAuthenticationSignature) lingoes).getChallenge());
        if (signature == null) {
            Trace.e(TAG, "get digital signature failed, authentication failed!");
            mAccessory.setAuthenticationState(2);
        } else {
            try {
                mAccessory.sendCommand(new RetDevAuthenticationSignatureCommand(mAccessory, lingoes.getTransactionID(), signature));
            } catch (UnsupportedEncodingException | AccessoryParamException e) {
                mAccessory.setAuthenticationState(2);
            }
        }
    }

    void resetAuthCoprocessor() {
        boolean bReset = mAuthCoprocessor.reset();
        if (bReset) Trace.i(TAG, "reset authentication success!");
        else
            Trace.w(TAG, "reset failed !");
    }
    public void sendAuthenInfo(AccessoryLingoes accessoryLingoes) {
        mAuthenticationExecutor.submit(new GetAuthenInfoTask(accessoryLingoes));
    }
    public void sendAuthenSignature(AccessoryLingoes accessoryLingoes) {
        mAuthenticationExecutor.submit(new GetAuthSignatureTask(accessoryLingoes));
    }
    public void sendNextCertificateData(short transactionId){
        byte[] tmpData;
        // The index advances first, so the call that follows section k sends section k+1 under the
        // caller's transaction ID.
        mCerDataSectCur = (byte) (mCerDataSectCur +1);
        if (mCerDataSectCur <= mCerDataSectMax) {
            if(isLastCertificateDataPacket()){
                // The last section takes the remainder. In the 600-byte example, section 2 is 600
                // - 2*242 = 116 bytes.
                tmpData = new byte[mCerData.length - mCerDataSectCur * mCerDataSizeOfOnePacket];
            } else{
                tmpData = new byte[mCerDataSizeOfOnePacket];
            }
            System.arraycopy(mCerData, mCerDataSectCur *mCerDataSizeOfOnePacket, tmpData, 0, tmpData.length);
            try {
                mAccessory.sendCommand(new RetDevAuthenticationInfoCommand(mAccessory, transactionId, mCerDataSectCur, mCerDataSectMax, tmpData));
            } catch (UnsupportedEncodingException | AccessoryParamException e) {
                mAccessory.setAuthenticationState(2);
            }
        } else{
            Trace.i(TAG, "Send all certificate data finished!");
        }
    }

    class GetAuthenInfoTask implements Runnable{

        private AccessoryLingoes mAccessoryLingoes;
        public GetAuthenInfoTask(AccessoryLingoes accessoryLingoes) {
            this.mAccessoryLingoes = accessoryLingoes;
        }
        public void run(){
            startAuthenticationProcess(mAccessoryLingoes);
        }
    }

    class GetAuthSignatureTask implements Runnable {

        private AccessoryLingoes mAccessoryLingoes;

        public GetAuthSignatureTask(AccessoryLingoes accessoryLingoes) {
            this.mAccessoryLingoes = accessoryLingoes;
        }

        public void run() {
            startGetAuthSignatureProcess(mAccessoryLingoes);
        }
    }
}
