/*
 * Requests the MCU system settings and, on reply, both returns them and stores them. parseResponse
 * puts the payload converted by ParaseMcuData.FillNewMcuData into the Bundle under "result", and
 * passes the unconverted payload to SettingService and to the SettingsMcuCmd instance of
 * McuCmdManager.
 */
package com.solvatro.midware.procotol.mcu32;

import android.os.Bundle;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.MessageBase;
import com.solvatro.midware.procotol.MsgNotifier;
import com.solvatro.midware.procotol.request.ReqAsyncHandler;
import com.solvatro.midware.setting.SettingService;

public class GetSysSetting extends ReqAsyncHandler{

	protected void getSysSetting(MsgNotifier notifier){
        Bundle bundle = new Bundle();
        byte new_data[] = ParaseMcuData.switchToOldMcuData();
        bundle.putByteArray("result", new_data);

        requestInit(Constant.MESSAGE_PEER.MCU,
                Constant.MESSAGE_ID.MCU_SETTINGS_19, 0);
        sendRequest(notifier);
    }

	@Override
    public Bundle parseResponse(MessageBase mb){

		Bundle bundle = new Bundle();
        // Only the Bundle gets the converted bytes; the two stores below receive mb.getParaData()
        // as it arrived.
        byte newData[] = ParaseMcuData.FillNewMcuData(mb.getParaData());
        bundle.putByteArray("result", newData);

        SettingService.getSettingService().setSettingsBytes(mb.getParaData());
        McuCmdManager.getInstance(McuCmdManager.SettingsMcuCmd.class).setSettingsValue(mb.getParaData());

        return bundle;
	}
}
