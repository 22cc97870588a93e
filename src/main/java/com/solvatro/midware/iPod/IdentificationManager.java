/*
 * Runs the identification handshake between the accessory and a connected device over two paths.
 * On the IDPS path, startIDPSProcess schedules a task that resends StartIDPS every 600 ms until it
 * is cancelled or 50 attempts are used up, and then sets authentication state 2. On the non-IDPS
 * path, startNonIDPSProcess marks IDPS as unsupported and schedules a task that resends a minimal
 * IdentifyDeviceLingoes up to five times. sendRetAccessoryInfo uses the first GetAccessoryInfo to
 * start lingo version requests and the full IdentifyDeviceLingoes, and answers later ones. Both
 * tasks run on their own single-thread executors and share this object's counters and flags; reset
 * cancels both tasks and restores the flags.
 */
package com.solvatro.midware.iPod;

import com.solvatro.midware.constant.CustomerIDConstantDef;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.General.EndIDPSCommand;
import com.solvatro.midware.iPod.iAP1.command.General.GetiPodOptionsForLingoCommand;
import com.solvatro.midware.iPod.iAP1.command.General.IdentifyDeviceLingoesCommand;
import com.solvatro.midware.iPod.iAP1.command.General.RequestLingoProtocolVersionCommand;
import com.solvatro.midware.iPod.iAP1.command.General.RequestTransportMaxPayloadSizeCommand;
import com.solvatro.midware.iPod.iAP1.command.General.RetAccessoryInfoCommand;
import com.solvatro.midware.iPod.iAP1.command.General.SetFIDTokenValuesCommand;
import com.solvatro.midware.iPod.iAP1.command.General.StartIDPSCommand;
import com.solvatro.midware.iPod.iAP1.lingo.General.AccCapsToken;
import com.solvatro.midware.iPod.iAP1.lingo.General.AccInfoToken;
import com.solvatro.midware.iPod.iAP1.lingo.General.GetAccessoryInfo;
import com.solvatro.midware.iPod.iAP1.lingo.General.IPodPreferenceToken;
import com.solvatro.midware.iPod.iAP1.lingo.General.IdentifyDeviceLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.General.IdentifyToken;
import com.solvatro.midware.iPod.iAP1.lingo.TransactionIDs;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IdentificationManager {
    private static final String TAG = "IdentificationManager";
    
    /**
     * The start methods shut down both executors before creating a new one.
     */
    private ScheduledExecutorService mStartIDPSCmdRepeatExecutor;
    private ScheduledExecutorService mStartNonIDPSCmdRepeatExecutor;
    /**
     * Period of both repeating tasks, and also the longest wait for an executor to finish after
     * shutdownNow.
     */
    private static final int INTERVAL_FOR_SEND_START_IDPS_CMD_MS = 600;
    private static final int MAX_IDPS_CMD_COUNT = 50;
    private volatile boolean mSupportIDPS = true;
    /**
     * Both retry fields are static, so every IdentificationManager shares the non-IDPS retry limit
     * and counter.
     */
    private static int NON_IDPS_RETRY_CNT = 5;
    private static int mIdentifyDeviceLingoesCmdRetryCnt = 0; 
    
    /**
     * True until the first GetAccessoryInfo arrives; reset sets it back.
     */
    private boolean mIgnoreFirstGetAccessoryInfoCmd = true;
    private Accessory mAccessory;
    private int mIDPSCmdCount = 0;
    private SendStartIDPSCmdTask mSendStartIDPSCmdTask;
    private SendStartNonIDPSCmdTask mSendStartNonIDPSCmdTask;

    public IdentificationManager(Accessory accessory) {
        mAccessory = accessory;
    }
    
    /**
     * Increments before comparing, so calls 1 through 50 return true and the 51st returns false;
     * at 600 ms that is 50 sends ending at 29.4 s and a stop at 30 s.
     */
    private boolean checkIDPSCmdCount() {
        mIDPSCmdCount++;
        if(mIDPSCmdCount > MAX_IDPS_CMD_COUNT) {
            return false;
        }
        return true;
    }
    
    private void resetIDPSCmdCount() {
        mIDPSCmdCount = 0;
    }
    
    private void resetForNonIDPS() {
        mIgnoreFirstGetAccessoryInfoCmd = true;
        mSupportIDPS = true; 
    }
    
    /**
     * Besides cancelling both tasks, this zeroes the shared non-IDPS counter through the cancel
     * method, and it makes the next GetAccessoryInfo count as the first again.
     */
    public void reset() {
        TransactionIDs.reset();
        cancelRepeatSendStartIDPSTask();
        cancelRepeatSendStartNonIDPSTask();
        resetForNonIDPS();
    }
    
    public void sendGenuineIdentifyDeviceLingoesCommand() {
        // Marks lingoes 0, 3, 4 and 10 as spoken, the same four whose protocol versions
        // sendRetAccessoryInfo requests just before calling this.
        IdentifyDeviceLingoes.DeviceLingoesSpoken spoken = new IdentifyDeviceLingoes.DeviceLingoesSpoken();
        spoken.set(0);
        spoken.set(3);
        spoken.set(4);
        spoken.set(10);
        IdentifyDeviceLingoes.DeviceLingoesOptions options = new IdentifyDeviceLingoes.DeviceLingoesOptions(
                IdentifyDeviceLingoes.DeviceLingoesOptions.OPTION_AUTHEN_2_0);
        IdentifyDeviceLingoesCommand command;
        try {
            command = new IdentifyDeviceLingoesCommand(mAccessory, spoken, options, 0x200);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendArtificialIdentifyDeviceLingoesCommand() {
        // Marks only lingo 0, with default options and 0 as the last argument;
        // SendStartNonIDPSCmdTask repeats this command.
        IdentifyDeviceLingoes.DeviceLingoesSpoken spoken = new IdentifyDeviceLingoes.DeviceLingoesSpoken();
        spoken.set(0);
        IdentifyDeviceLingoes.DeviceLingoesOptions options = new IdentifyDeviceLingoes.DeviceLingoesOptions();
        IdentifyDeviceLingoesCommand command;
        try {
            command = new IdentifyDeviceLingoesCommand(mAccessory, spoken, options, 0);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendEndIDPSCommand(byte status) {
        try {
            Trace.i(TAG, "send EndIDPS command!");
            EndIDPSCommand command = new EndIDPSCommand(mAccessory, status);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendGetiPodOptionsForLingoCommand(byte option) {
        try {
            Trace.i(TAG, "sendGetiPodOptionsForLingo:" + option);
            GetiPodOptionsForLingoCommand command = new GetiPodOptionsForLingoCommand(mAccessory, option);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendRequestTransportMaxPayloadSizeCommand() {
        try {
            Trace.i(TAG, "sendRequestTransportMaxPayloadSizeCommand");
            RequestTransportMaxPayloadSizeCommand command = new RequestTransportMaxPayloadSizeCommand(mAccessory);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    private void retAccessoryInfo(byte type) {
        try {
            RetAccessoryInfoCommand command = new RetAccessoryInfoCommand(mAccessory, type);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendRetAccessoryInfo(GetAccessoryInfo cmd) {
        if(mIgnoreFirstGetAccessoryInfoCmd) {// the first request is not answered; it starts the lingo identification instead
            mIgnoreFirstGetAccessoryInfoCmd = false;
            // Sent in order: payload size request, then version requests for lingoes 0x00, 0x03,
            // 0x04 and 0x0A, then the genuine IdentifyDeviceLingoes.
            sendRequestTransportMaxPayloadSizeCommand();
            sendRequestLingoProtocolVersionCommand((byte) 0x00);
            sendRequestLingoProtocolVersionCommand((byte) 0x03);
            sendRequestLingoProtocolVersionCommand((byte) 0x04);
            sendRequestLingoProtocolVersionCommand((byte) 0x0A);
            sendGenuineIdentifyDeviceLingoesCommand();
        } else {
            // Every later request is answered with RetAccessoryInfo for the requested info type.
            byte type = cmd.getAccInfoType();
            Trace.d(TAG, "GetAccessoryInfo:" + type);
            retAccessoryInfo(type);
        }
    }
    
    private void sendRequestLingoProtocolVersionCommand(byte lingoID) {
        try {
            RequestLingoProtocolVersionCommand command = new RequestLingoProtocolVersionCommand(mAccessory, lingoID);
            mAccessory.sendCommand(command);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        }
    }
    
    public void sendSetFIDTokenValuesCommand() {
        try {
            Trace.i(TAG, "send SetFIDTokenValues command!");
            /* ======================== set accessory information =================== */
            IdentifyToken identifyToken = new IdentifyToken();
            AccCapsToken accCapsToken = new AccCapsToken();

            AccInfoToken accName = new AccInfoToken();
            AccInfoToken accFirmwareVersion = new AccInfoToken();
            AccInfoToken accHardwareVersion = new AccInfoToken();
            AccInfoToken accManufacturer = new AccInfoToken();
            AccInfoToken accModelNum = new AccInfoToken();
            AccInfoToken accRFCertificationMask = new AccInfoToken();
            AccInfoToken accIncomingMaxPacketSize = new AccInfoToken();
            // Name, manufacturer and model number come from CustomerIDConstantDef; the two
            // versions come from Accessory.
            accName.setAccName(CustomerIDConstantDef.getAccName());
            accFirmwareVersion.setAccFirmwareVersion(Accessory.FIRMWARE_VERSION
                    .toByteArray());
            accHardwareVersion.setAccHardwareVersion(Accessory.HARDWARE_VERSION
                    .toByteArray());
            accManufacturer
                    .setAccManufacturer(CustomerIDConstantDef.getAccManufacturer());
            accModelNum.setAccModelNum(CustomerIDConstantDef.getAccModelNum());
            accRFCertificationMask.setAccRFCertificationMask(0);
            // The RF certification mask of 0 and the incoming packet size of 1020 are fixed
            // values.
            accIncomingMaxPacketSize.setAccIncomingMaxPacketSize(1020);

            
            /*================iPodPreferenceToken==========*/
            IPodPreferenceToken videoMonitorPreference = new IPodPreferenceToken(
                    (byte) 0x00,
                    (byte) 0x00);
            
            IPodPreferenceToken audioVideoOutputStartup = new IPodPreferenceToken(
                    (byte) 0x01,
                    (byte) 0x01);
            
            IPodPreferenceToken checkForInternainteenAccessory = new IPodPreferenceToken(
                    (byte) 0x02,
                    (byte) 0x00);
            
            IPodPreferenceToken iPodOutMode = new IPodPreferenceToken(
                    (byte) 0x08,
                    (byte) 0x01);
            
            IPodPreferenceToken linearVideoOut = new IPodPreferenceToken(
                    (byte) 0x0A,
                    (byte) 0x01);
            
            // The command carries the identify and capability tokens, the seven info tokens and
            // audioVideoOutputStartup.
            mAccessory.sendCommand(new SetFIDTokenValuesCommand(mAccessory, identifyToken,
                    accCapsToken, accName, accFirmwareVersion,
                    accHardwareVersion, accManufacturer, accModelNum,
                    accRFCertificationMask, accIncomingMaxPacketSize,
                    audioVideoOutputStartup));
        } catch (AccessoryParamException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Resets the coprocessor and sets the IDPS and authentication states, zeroes the attempt
     * counter and cancels both tasks. It then schedules with no initial delay, so the first
     * StartIDPS goes out at once.
     */
    void startIDPSProcess() {
        mAccessory.getAuthenticationManager().resetAuthCoprocessor();
        mAccessory.setIDPSState(Accessory.IDPS_STATE.START);       
        mAccessory.setAuthenticationState(3);
        resetIDPSCmdCount();
        cancelRepeatSendStartIDPSTask();
        cancelRepeatSendStartNonIDPSTask();
        mStartIDPSCmdRepeatExecutor = Executors.newSingleThreadScheduledExecutor();
        mSendStartIDPSCmdTask = new SendStartIDPSCmdTask(mAccessory);
        mStartIDPSCmdRepeatExecutor.scheduleAtFixedRate(mSendStartIDPSCmdTask,
                0, INTERVAL_FOR_SEND_START_IDPS_CMD_MS, TimeUnit.MILLISECONDS);
    }
    
    void cancelRepeatSendStartIDPSTask() {
        Trace.d(TAG, "cancelRepeatSendStartIDPSTask");
        // A null executor means no IDPS task has been started; shutdownNow interrupts a running
        // task and drops later runs.
        if (mStartIDPSCmdRepeatExecutor != null) {
            mStartIDPSCmdRepeatExecutor.shutdownNow();
            try {
                mStartIDPSCmdRepeatExecutor.awaitTermination(INTERVAL_FOR_SEND_START_IDPS_CMD_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void startNonIDPSProcess() {
        // Clears IDPS support first, so isSupportIDPS reads false while the non-IDPS task runs.
        setSupportIDPS(false);        
        cancelRepeatSendStartIDPSTask();
        cancelRepeatSendStartNonIDPSTask();
        mStartNonIDPSCmdRepeatExecutor = Executors.newSingleThreadScheduledExecutor();
        mSendStartNonIDPSCmdTask = new SendStartNonIDPSCmdTask(mAccessory);
        mStartNonIDPSCmdRepeatExecutor.scheduleAtFixedRate(mSendStartNonIDPSCmdTask,
                0, INTERVAL_FOR_SEND_START_IDPS_CMD_MS, TimeUnit.MILLISECONDS);
    }
    
    void cancelRepeatSendStartNonIDPSTask() {
        // Zeroing the shared counter here means each new non-IDPS run starts from zero, including
        // after the task stops itself.
        mIdentifyDeviceLingoesCmdRetryCnt = 0;
        if (mStartNonIDPSCmdRepeatExecutor != null) {
            mStartNonIDPSCmdRepeatExecutor.shutdownNow();
            try {
                mStartNonIDPSCmdRepeatExecutor.awaitTermination(INTERVAL_FOR_SEND_START_IDPS_CMD_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Trace.e(TAG, "mStartNonIDPSCmdRepeatExecutor shutdown error: " + e.getLocalizedMessage());
            }
        }
    }    
    
    /**
     * Inner class run on the IDPS executor thread; it calls the outer count and cancel methods on
     * the enclosing manager.
     */
    private class SendStartIDPSCmdTask implements Runnable {
        private Accessory mAccessory;
        public SendStartIDPSCmdTask(Accessory accessory) {
            mAccessory = accessory;
        }
        @Override
        public void run() {
            try {
                Trace.i(TAG, "Send StartIDPS Command!");
                if (checkIDPSCmdCount()) {
                    // Clears any entry still waiting for a response under these IDs before each
                    // resend.
                    mAccessory.removeCommandInWaitingResp((byte) 0x00, (short) 0x38);
                    mAccessory.sendCommand(new StartIDPSCommand(mAccessory));
                } else {
                    Trace.w(TAG, "cancelRepeatSendStartIDPSTask!");
                    // After 50 attempts the task stops its own executor and sets authentication
                    // state 2, the same state set when the command cannot be built.
                    cancelRepeatSendStartIDPSTask();
                    mAccessory.setAuthenticationState(2);
                }
            } catch (UnsupportedEncodingException | AccessoryParamException e) {
                Trace.e(TAG, "construct startIDPS failed!");
                mAccessory.setAuthenticationState(2);
            }
        }
    }
    
    private class SendStartNonIDPSCmdTask implements Runnable {
        private Accessory mAccessory;
        public SendStartNonIDPSCmdTask(Accessory accessory) {
            mAccessory = accessory;
        }
        @Override
        public void run() {
            // The counter is 0 when scheduling starts, so the runs at 0 to 2400 ms send five
            // commands and the run at 3000 ms cancels the task.
            if (mIdentifyDeviceLingoesCmdRetryCnt >= NON_IDPS_RETRY_CNT) {
                cancelRepeatSendStartNonIDPSTask();
            } else {
                mIdentifyDeviceLingoesCmdRetryCnt++;
                sendArtificialIdentifyDeviceLingoesCommand();
            }
        }
    }    
    
    public boolean isSupportIDPS() {
        return mSupportIDPS;
    }
    
    public void setSupportIDPS(boolean supportIDPS) {
        // Writes under the instance lock; the field is volatile, so isSupportIDPS reads it without
        // locking.
        synchronized (this) {
            mSupportIDPS = supportIDPS;
        }
    }
}
