/*
 * Requests the system settings block from the MCU. Each parsed reply is both returned under
 * "result" and pushed into the shared McuCmdManager.SettingsMcuCmd instance, so that settings
 * object is refreshed as a side effect of parsing.
 */
package com.solvatro.midware.procotol.mcu;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;

/** 获得系统配置信息 */
public class GetSysSetting extends ReqAsyncHandler {

    protected void getSysSetting(MsgNotifier msg){
    	requestInit(Constant.MESSAGE_PEER.MCU, Constant.MESSAGE_ID.MCU_SETTINGS_19, 0);
    	sendRequest(msg);
    }

    @Override
	public Bundle parseResponse(MessageBase mb) {

        Bundle cookie = new Bundle();
        cookie.putByteArray("result", mb.getParaData());

        McuCmdManager.SettingsMcuCmd mInstance = McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class);
        // The settings object is updated on every parsed reply, before the Bundle is returned to
        // the caller.
        mInstance.setSettingsValue(mb.getParaData());

        return cookie;
	}
}
