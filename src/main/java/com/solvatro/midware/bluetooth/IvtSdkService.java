/*
 * Turns Bluetooth requests (BLE GATT operations, calls, music, pairing, phonebook and call-log
 * sync, module power) into text commands and passes each one to IvtBtApi.sendCommand as a byte
 * array with its length. Each sending method joins a fixed prefix and any caller-supplied text
 * into a string. It encodes the string with String.getBytes(), which uses the platform default
 * charset (UTF-8 on Android), and sends the result; every method returns void. The class holds no
 * fields besides the log tag. The only order it sets up is in IVTSDK_registerCallback and
 * IVTSDK_unregisterCallback, which pair IvtEventProc's callback registration with opening and
 * closing IvtBtApi's server connection.
 */
package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;

import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class IvtSdkService {
    private static final String TAG = "IvtSdkService";

    /**
     * The register command is a fixed string with no parameters. Like every BLE command in this
     * class it starts with a space before AT#K, while the call, music and pairing commands start
     * directly with AT#.
     */
    public void IVTSDK_BleRegisterClient() {
        SolvatroLog.i(TAG, "IVTSDK_BleRegisterClient");
        String sendStr = " AT#KA1234";
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * The arguments are appended back to back with no separator, so where one field ends and the
     * next begins depends only on the lengths of the strings passed. A null argument is
     * concatenated as the text "null".
     */
    public void IVTSDK_BleConnect(String srcStr, String uuidStr, String typeStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleConnect");
        String sendStr = " AT#KE" + srcStr + uuidStr + typeStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Takes the same three fields in the same order as IVTSDK_BleConnect; only the KF prefix
     * differs.
     */
    public void IVTSDK_BleDisConnect(String srcStr, String uuidStr, String typeStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleDisConnect");
        String sendStr = " AT#KF" + srcStr + uuidStr + typeStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * The six fields follow " AT#KJ" in parameter order. IVTSDK_BleReadCharacteristic takes the
     * identical field list under the KL prefix.
     */
    public void IVTSDK_BleGetCharacteristic(String srcStr, String desStr, String hdlStr, String hdhStr,
            String huuidlStr, String huuidhStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleGetCharacteristic");
        String sendStr = " AT#KJ" + srcStr + desStr + hdlStr + hdhStr + huuidlStr + huuidhStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * The eight fields are appended in parameter order after " AT#KK". IVTSDK_BleReadDescriptor
     * sends the same count of fields under KN.
     */
    public void IVTSDK_BleGetDescriptor(String srcStr, String desStr, String charaslStr, String charashStr,
            String cuuidlStr, String cuuidhStr, String dhdlStr, String dhdhStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleGetDescriptor");
        String sendStr = " AT#KK" + srcStr + desStr + charaslStr + charashStr + cuuidlStr + cuuidhStr + dhdlStr
                + dhdhStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_BleReadCharacteristic(String srcStr, String desStr, String hdlStr, String hdhStr,
            String huuidlStr, String huuidhStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleReadCharacteristic");
        String sendStr = " AT#KL" + srcStr + desStr + hdlStr + hdhStr + huuidlStr + huuidhStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Values are appended in declaration order, so the third parameter, charash, precedes the
     * fourth, charaslStr. IVTSDK_BleGetDescriptor names these positions the other way round, so
     * callers must match by position rather than by name.
     */
    public void IVTSDK_BleReadDescriptor(String srcStr, String desStr, String charash, String charaslStr,
            String cuuidlStr, String cuuidhStr, String dhdlStr, String dhdhStr) {
        SolvatroLog.i(TAG, "IVTSDK_BleReadDescriptor");
        String sendStr = " AT#KN" + srcStr + desStr + charash + charaslStr + cuuidlStr + cuuidhStr + dhdlStr + dhdhStr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Start and stop send the same " AT#KC650" stem and differ only in the final character: 1
     * here, 0 in IVTSDK_BleScanStop.
     */
    public void IVTSDK_BleScanStart() {
        SolvatroLog.i(TAG, "IVTSDK_BleScan");
        byte[] data = " AT#KC6501".getBytes();
        IvtBtApi.sendCommand(data, data.length);

    }

    public void IVTSDK_BleScanStop() {
        SolvatroLog.i(TAG, "IVTSDK_BleScanStop");
        byte[] data = " AT#KC6500".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_BleSearchService(String src, String dec) {
        SolvatroLog.i(TAG, "IVTSDK_BleSearchService");
        String sendStr = " AT#KH" + src + dec;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Uses the " L#" prefix rather than an AT# command. The payload follows src with no separator,
     * and the length passed is the encoded byte count, not the character count.
     */
    public void IVTSDK_BleSendData(String src, String beautifulstring) {
        SolvatroLog.i(TAG, "IVTSDK_BleSendData");
        String sendStr = " L#" + src + beautifulstring;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Unlike IVTSDK_BleRegisterClient, which sends a fixed command, this appends the given address
     * after " AT#KB".
     */
    public void IVTSDK_BleUnRegisterClient(String BLEAddr) {
        SolvatroLog.i(TAG, "IVTSDK_BleUnRegisterClient");
        String sendStr = " AT#KB" + BLEAddr;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * The ten strings are appended in parameter order after " AT#KM". Under UTF-8 any non-ASCII
     * character becomes several bytes, and data.length counts those bytes.
     */
    public void IVTSDK_BleWriteCharacteristic(String bdaddr, String diraddr, String param3, String param4,
            String param5, String param6, String param7, String param8, String param9, String param10) {
        SolvatroLog.i(TAG, "IVTSDK_BleWriteCharacteristic");
        String sendStr = " AT#KM" + bdaddr + diraddr + param3 + param4 + param5 + param6 + param7 + param8 + param9
                + param10;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * The eleven fields are concatenated in parameter order after " AT#KO", with nothing between
     * them.
     */
    public void IVTSDK_BleWriteDescriptor(String param1, String param2, String param3, String param4, String param5,
            String param6, String param7, String param8, String param9, String param10, String param11) {
        SolvatroLog.i(TAG, "IVTSDK_BleWriteDescriptor");
        String sendStr = " AT#KO" + param1 + param2 + param3 + param4 + param5 + param6 + param7 + param8 + param9
                + param10 + param11;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Call-control commands use the AT#C prefix with no leading space.
     */
    public void IVTSDK_phoneAnswer() {
        SolvatroLog.i(TAG, "IVTSDK_phoneAnswer");
        byte[] data = "AT#CE".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Music commands are AT#M plus one letter. IVTSDK_PauseMusic sends the same AT#MB bytes as
     * IVTSDK_musicPause.
     */
    public void IVTSDK_musicPlay() {
        SolvatroLog.i(TAG, "IVTSDK_musicPlay");
        byte[] data = "AT#MA".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_musicPause() {
        SolvatroLog.i(TAG, "IVTSDK_musicPause");
        byte[] data = "AT#MB".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_musicNext() {
        SolvatroLog.i(TAG, "IVTSDK_musicNext");
        byte[] data = "AT#MD".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_musicPrevious() {
        SolvatroLog.i(TAG, "IVTSDK_musicPrevious");
        byte[] data = "AT#ME".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_musicStop() {
    }

    /**
     * The address is only written to the log. The bytes sent are always "AT#MI", whatever address
     * is passed.
     */
    public void IVTSDK_connectA2dp(String address) {
        SolvatroLog.i(TAG, "IVTSDK_connectA2dp addr: " + address);
        byte[] data = "AT#MI".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Shares the AT#PA prefix with IVTSDK_callLogstartUpdate but differs in the first field and
     * the last number. IVTSDK_cancelPhonebookOrCallLogsUpdate sends AT#PW for either kind of
     * transfer.
     */
    public void IVTSDK_phoneBookStartUpdate() {
        SolvatroLog.i(TAG, "IVTSDK_phoneBookStartUpdate");
        byte[] data = "AT#PA1,0,3000".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Only the char '1' selects AT#MG. '0' and any other char, including '\0', select AT#MH: '1'
     * gives "AT#MG", while 'y' gives "AT#MH".
     */
    public void IVTSDK_SetAutoConnect(char onOrOff) {
        SolvatroLog.i(TAG, "IVTSDK_SetAutoConnect");
        String command;
        if ('1' == onOrOff) {
            command = "AT#MG";
        } else {
            command = "AT#MH";
        }
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Same rule as IVTSDK_SetAutoConnect: only '1' sends "AT#MP" and every other char sends
     * "AT#MQ".
     */
    public void IVTSDK_SetAutoAccept(char onOrOff) {
        SolvatroLog.i(TAG, "IVTSDK_SetAutoAccept");
        String command;
        if ('1' == onOrOff) {
            command = "AT#MP";
        } else {
            command = "AT#MQ";
        }
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_SppConnect(String addr) {
        SolvatroLog.i(TAG, "IVTSDK_SppConnect addr: " + addr);
        // The parameter is overwritten with the full command after it has been logged, so the log
        // line shows only the bare address.
        addr = "AT#SC" + addr;
        byte[] data = addr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_MuteOrUnmuteA2dp(char param) {
    }

    public void IVTSDK_SppSendData(String data) {
    }

    public void IVTSDK_SppDisConnect(char type) {
    }

    public void IVTSDK_OppSendFile(String path) {
    }

    public void IVTSDK_setPinCode(String pincode) {
        SolvatroLog.i(TAG, "IVTSDK_setPinCode");
        // The PIN is appended directly to AT#MN. An empty pincode produces exactly the bytes that
        // IVTSDK_getPinCode sends.
        String sendStr = "AT#MN" + pincode;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_setLocalName(String name) {
        SolvatroLog.i(TAG, "IVTSDK_setLocalName name: " + name);
        // Under UTF-8 a name of three CJK characters adds 9 bytes, and that byte count is what
        // goes to sendCommand. An empty name yields the same "AT#MM" that IVTSDK_getLocalName
        // sends.
        String sendStr = "AT#MM" + name;
        byte[] data = sendStr.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Hang-up sends AT#CG, while IVTSDK_phoneRefuse sends AT#CF.
     */
    public void IVTSDK_phoneHangUp() {
        SolvatroLog.i(TAG, "IVTSDK_phoneHangUp");
        byte[] data = "AT#CG".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_phoneRefuse() {
        SolvatroLog.i(TAG, "IVTSDK_phoneRefuse");
        byte[] data = "AT#CF".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Sends "AT#CO", the same bytes as IVTSDK_phoneTransferBack, so the two calls look identical
     * to the receiver.
     */
    public void IVTSDK_phoneTransfer() {
        SolvatroLog.i(TAG, "IVTSDK_phoneTransfer");
        byte[] data = "AT#CO".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_phoneTransferBack() {
        SolvatroLog.i(TAG, "IVTSDK_phoneTransferBack");
        byte[] data = "AT#CO".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_connectLast() {
    }

    /**
     * Type 1 sends "AT#CA" and type 2 sends "AT#CB". Any other value returns before sending, and
     * this method logs nothing in any case.
     */
    public void IVTSDK_PairMode(int type) {
        byte[] btData;
        switch (type) {
            case 1:
                btData = "AT#CA".getBytes();
                break;
            case 2:
                btData = "AT#CB".getBytes();
                break;
            default:
                return;
        }
        IvtBtApi.sendCommand(btData, btData.length);
    }

    public void IVTSDK_getPairList() {
        SolvatroLog.i(TAG, "IVTSDK_getPairList");
        byte[] data = "AT#MX".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_clearPairList() {
        SolvatroLog.i(TAG, "IVTSDK_clearPairList");
        // The clear command carries a fixed trailing 0 and takes no address, unlike
        // IVTSDK_deletePair.
        byte[] data = "AT#CV0".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_connectHFP(String addr) {
        SolvatroLog.i(TAG, "IVTSDK_connectHFP addr: " + addr);
        // The address is appended to AT#CC with no separator, so a null address sends "AT#CCnull".
        String command = "AT#CC";
        command += addr;
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_disconnectHFP() {
        SolvatroLog.i(TAG, "IVTSDK_disconnectHFP");
        // "AT#CD" is also what IVTSDK_disconnect sends.
        byte[] data = "AT#CD".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_disconnectA2DP() {
        SolvatroLog.i(TAG, "IVTSDK_disconnectA2DP");
        byte[] data = "AT#MJ".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_disconnect() {
        SolvatroLog.i(TAG, "IVTSDK_disconnect");
        byte[] data = "AT#CD".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_deletePair(String source) {
        SolvatroLog.i(TAG, "IVTSDK_deletePair addr: " + source);
        // The prefix here has three letters after AT#, unlike most other commands in the class.
        String command = "AT#GPD";
        command += source;
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_ReDail() {//回拨最后打出电话号码
        SolvatroLog.i(TAG, "IVTSDK_ReDail");
        byte[] data = "AT#CH".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_startDiscovery() {
        SolvatroLog.i(TAG, "IVTSDK_startDiscovery");
        // Discovery start and stop are AT#GD and AT#GC, with no arguments.
        byte[] data = "AT#GD".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_stopDiscovery() {
        SolvatroLog.i(TAG, "IVTSDK_stopDiscovery");
        byte[] data = "AT#GC".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_phoneDail(String phonenum) {
        // AT#CW+phonenum
        SolvatroLog.i(TAG, "IVTSDK_phoneDail phonenum: " + phonenum);
        String command = "AT#CW";
        command += phonenum;
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_phoneTransmitDTMFCode(char code) {
        SolvatroLog.i(TAG, "IVTSDK_phoneTransmitDTMFCode code" + code);
        String command = "AT#CX";
        // A single char is appended: '5' gives "AT#CX5".
        command += code;
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    /**
     * Types 3, 4 and 5 map to first fields 2, 3 and 4, so type 4 sends "AT#PA3,0,50". Any other
     * type is logged and then returns without sending. command starts as null, but every path that
     * reaches getBytes has assigned it.
     */
    public void IVTSDK_callLogstartUpdate(int type) {
        SolvatroLog.i(TAG, "IVTSDK_callLogstartUpdate type: " + type);
        String command = null;
        switch (type) {
            case 3:
                command = "AT#PA2,0,50";
                break;
            case 4:
                command = "AT#PA3,0,50";
                break;
            case 5:
                command = "AT#PA4,0,50";
                break;
            default:
                return;
        }
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_getPinCode() {//获取配对码
        SolvatroLog.i(TAG, "IVTSDK_getPinCode");
        // The bare AT#MN is the query form; IVTSDK_setPinCode appends the new PIN to the same
        // prefix.
        byte[] data = "AT#MN".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_unregisterCallback(IIvtSdkCallback mIvtSdkCallback) {
        SolvatroLog.i(TAG, "IVTSDK_unregisterCallback");
        // The server connection is closed before the callback is removed, the reverse of the order
        // in IVTSDK_registerCallback.
        IvtBtApi.disconnectServer();
        IvtEventProc.unregisterCallback(mIvtSdkCallback);
    }

    public void IVTSDK_registerCallback(IIvtSdkCallback mIvtSdkCallback) {

        SolvatroLog.i(TAG, "IVTSDK_registerCallback");

        // The callback is registered with IvtEventProc before connectServer runs, so it is already
        // in place when the connection opens.
        IvtEventProc.registerCallback(mIvtSdkCallback);
        IvtBtApi.connectServer();
    }

    public void IVTSDK_getLocalName() {//获取本地蓝牙名称
        SolvatroLog.i(TAG, "IVTSDK_getLocalName");
        // Shares the AT#MM prefix with IVTSDK_setLocalName; this query form has nothing after it.
        byte[] data = "AT#MM".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquirySignelBatteryVal() {

    }

    public void IVTSDK_InquiryAutoConnectAccept() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryAutoConnectAccept");
        // The query takes no argument, unlike the AT#MG/MH and AT#MP/MQ setters.
        byte[] data = "AT#MF".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }


    public void IVTSDK_OpenBt() {
        SolvatroLog.i(TAG, "IVTSDK_OpenBt");
        // The module type is read from shared settings on every call, so a changed BT_MODULE value
        // applies from the next call. 13 sends "AT#P1"; any other stored value sends "AT#BE1".
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 13) {// module type 13 uses its own power command
            byte[] data = "AT#P1".getBytes();//打开模组电源
            IvtBtApi.sendCommand(data, data.length);
        } else {
            byte[] data = "AT#BE1".getBytes();//打开模组电源
            IvtBtApi.sendCommand(data, data.length);
        }
    }

    public void IVTSDK_CloseBt() {
        SolvatroLog.i(TAG, "IVTSDK_CloseBt");
        // Mirrors IVTSDK_OpenBt, with a trailing 0 instead of 1.
        if (DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey()) == 13) {// module type 13 uses its own power command
            byte[] data = "AT#P0".getBytes();//关闭模组电源
            IvtBtApi.sendCommand(data, data.length);
        } else {
            byte[] data = "AT#BE0".getBytes();//关闭模组电源
            IvtBtApi.sendCommand(data, data.length);
        }

    }

    public void IVTSDK_SetMusicVal(int vol) {
    }

    public void IVTSDK_InquiryVersion() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryVersion");
        // Version, HFP status and A2DP status queries are fixed strings: AT#CS, AT#CY and AT#MO.
        byte[] data = "AT#CS".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquiryHfpStatus() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryHfpStatus");
        byte[] data = "AT#CY".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquiryA2dpStatus() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryA2dpStatus");
        byte[] data = "AT#MO".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquiryHidStatus() {

    }

    public void IVTSDK_InquirySppStatus() {

    }

    public void IVTSDK_InquiryPanStatus() {

    }

    public void IVTSDK_InquiryMusicInfo() {
    }

    public void IVTSDK_MicSwitch(char onOrOff) {
        SolvatroLog.i(TAG, "IVTSDK_MicSwitch");
        String command;
        // The trailing digit is the opposite of the argument: '1' sends "AT#CM0", and any other
        // char, including '0', sends "AT#CM1".
        if (onOrOff == '1') {
            command = "AT#CM0";
        } else {
            command = "AT#CM1";
        }
        byte[] data = command.getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquiryCurBtAddr() {
    }

    public void IVTSDK_InquiryCurBtName() {
    }

    public void IVTSDK_InquiryLocalAddr() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryLocalAddr");
        // The local address query AT#MZ takes no argument; its result is not returned by this
        // method.
        byte[] data = "AT#MZ".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_InquiryCallNumber() {
        SolvatroLog.i(TAG, "IVTSDK_InquiryCallNumber");
        // Fixed query with no arguments, sent the same way as the other inquiries.
        byte[] data = "AT#CN".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_PanConnect(String addr) {
    }

    public void IVTSDK_PanDisConnect() {
    }

    public void IVTSDK_HidMouseMove(String deltaAndValue) {
    }

    public void IVTSDK_HidConnect(String addr) {
    }

    public void IVTSDK_HidDisConnect() {
    }

    public void IVTSDK_HidMenuKey() {
    }

    public void IVTSDK_HidHomeKey() {
    }

    public void IVTSDK_HidBackKey() {
    }

    public void IVTSDK_SetHidResolution(String resolution) {
    }

    public void IVTSDK_PauseMusic() {
        SolvatroLog.i(TAG, "IVTSDK_PauseMusic");
        // Sends the same AT#MB bytes as IVTSDK_musicPause.
        byte[] data = "AT#MB".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_cancelPhonebookOrCallLogsUpdate() {
        SolvatroLog.i(TAG, "IVTSDK_cancelPhonebookOrCallLogsUpdate");
        // One cancel command covers both the phonebook transfer and the call-log transfer.
        byte[] data = "AT#PW".getBytes();
        IvtBtApi.sendCommand(data, data.length);
    }

    public void IVTSDK_ResetBluetooth() {

    }
}
