/*
 * Groups a parking and video-status callback with the three enums it takes, so reportVideoStatus
 * receives type, state and format as enum values.
 */
package com.solvatro.midware.constant;

public interface AuxVideoConstantsDef {
    public interface ParkingCallBackListenr {
        void onParingStateChanged(int state);

        void reportVideoStatus(VIDEO_TYPE videoType, VIDEO_STATE videoState, VIDEO_FORMAT videoFormat);
    }

    public enum VIDEO_FORMAT {
        NTSC,
        PAL,
        SECAM
    }

    public enum VIDEO_STATE {
        OFF,
        AUDIO_ONLY_ON,
        VIDEO_ON
    }

    public enum VIDEO_TYPE {
        MPEG,
        AUX2,
        TV,
        CAMERA,
        DVDC,
        AUX1,
        IPOD
    }
}
