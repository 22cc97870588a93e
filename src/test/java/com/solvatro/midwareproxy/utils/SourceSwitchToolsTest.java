package com.solvatro.midwareproxy.utils;

import static org.junit.Assert.assertEquals;

import com.solvatro.midware.constant.channelManagerDef.MEDIA_SOURCE_ID;

import org.junit.Test;

import java.util.Map;

public class SourceSwitchToolsTest {

    @Test
    public void eachSourceActionLeadsBackToItsSource() {
        for (Map.Entry<MEDIA_SOURCE_ID, String> entry : SourceSwitchTools.mSourceIDToActionNameMap.entrySet()) {
            MEDIA_SOURCE_ID source = entry.getKey();
            // the two the code itself maps elsewhere: "normal" and the camera action
            if (source == MEDIA_SOURCE_ID.NORMAL_SOURCE || source == MEDIA_SOURCE_ID.SLEEP) {
                continue;
            }
            assertEquals(entry.getValue(), source, SourceSwitchTools.mapAction2SourceID(entry.getValue()));
        }
        assertEquals(MEDIA_SOURCE_ID.CAMERA, SourceSwitchTools.mapAction2SourceID("com.solvatro.intent.action.camera"));
    }

    @Test
    public void unknownActionIsSourceIdZero() {
        MEDIA_SOURCE_ID source = SourceSwitchTools.mapAction2SourceID("com.solvatro.intent.action.normal");
        assertEquals(MEDIA_SOURCE_ID.NULL, source);
        assertEquals(0, source.ordinal());
    }
}
