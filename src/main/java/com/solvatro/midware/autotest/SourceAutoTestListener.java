/*
 * Switches the front-seat audio channel to the media source named by an autotest source value.
 */
package com.solvatro.midware.autotest;

import com.solvatro.midware.constant.SettingConstantsDef;
import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midware.sourceManager.SourceSwitchService;

public class SourceAutoTestListener extends BaseAutoTestListener {

    @Override
    public void onSourceChange(SettingConstantsDef.AutoTestSource autoTestSource) {
        channelManagerDef.MEDIA_SOURCE_ID[] values = channelManagerDef.MEDIA_SOURCE_ID.values();
        for (channelManagerDef.MEDIA_SOURCE_ID mediaSourceId : values) {
            // Matching is by constant name, so a source with no same-named MEDIA_SOURCE_ID
            // requests nothing; the matched constant's ordinal is sent as the source id.
            if(mediaSourceId.toString().equals(autoTestSource.toString())){
                SourceSwitchService
                        .getSourceSwitchService()
                        .audioChannelRequest(mediaSourceId.ordinal(),
                                channelManagerDef.SEAT_TYPE.front_seat.ordinal(),
                                null);
                break;
            }
        }
    }
}
