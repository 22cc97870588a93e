package com.solvatro.midwareproxy.canbus.reportCanbus;

/**
 * Video player reports to the CAN box: the owner of the report threads (ReportCanbusThread) and of
 * the snapshots handed to the canbus app (VideoInfoCallBack).
 */
public class VideoPlayerRepCanbus {
}
