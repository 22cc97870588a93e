/*
 * Keeps one countdown per media source in a shared static map, which is guarded by synchronizing
 * on the map itself. setChecker converts seconds into ticks of 20 ms and stores a checker for that
 * source. Each timerCountDown call takes one tick off every checker. When a count reaches zero,
 * the source is reported through MediaChannelsUpdate's CheckerNotify and its entry is dropped.
 */
package com.solvatro.midware.sourceManager;

import com.solvatro.midware.constant.channelManagerDef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SourceChecker {
    private int mTimeOutCount = 0;
    private channelManagerDef.MEDIA_SOURCE_ID mSource = null;
    private static HashMap<channelManagerDef.MEDIA_SOURCE_ID, SourceChecker> mWatedChecking = new HashMap<>();
    private static MediaChannelsUpdate.CheckerNotify mCheckerNotify = null;
    private static final String TAG = SourceChecker.class.getName();

    static {
        // The returned instance is discarded; the call runs before
        // MediaChannelsUpdate.mCheckerNotify is read and cached here.
        MediaChannelsUpdate.getMediaChannelsUpdateInstance();
        mCheckerNotify = MediaChannelsUpdate.mCheckerNotify;
    }


    private SourceChecker(int timeOut, channelManagerDef.MEDIA_SOURCE_ID source) {
        mTimeOutCount = timeOut;
        mSource = source;
    }

    /*time：时间，单位：s*/
    public static void setChecker(int time, channelManagerDef.MEDIA_SOURCE_ID source) {
        synchronized (mWatedChecking) {
            // Seconds to ticks: 3 s gives 3 * 1000 / 20 = 150 timerCountDown calls before the
            // notify.
            int TimerCount = time * 1000 / 20;
            // Re-arming a source replaces its pending countdown instead of adding a second one.
            if (mWatedChecking.containsKey(source)) {
                mWatedChecking.remove(source);
            }
            mWatedChecking.put(source, new SourceChecker(TimerCount, source));
        }
    }

    public static void timerCountDown() {
        synchronized (mWatedChecking) {
            if (0 == mWatedChecking.size())
                return;
            Iterator<Map.Entry<channelManagerDef.MEDIA_SOURCE_ID, SourceChecker>> it = mWatedChecking.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<channelManagerDef.MEDIA_SOURCE_ID, SourceChecker> node = it.next();
                node.getValue().mTimeOutCount--;
                if (node.getValue().mTimeOutCount == 0) {
                    mCheckerNotify.checkNotify(node.getValue().mSource);
                    // Removing through the iterator lets entries expire during the loop without
                    // breaking the iteration.
                    it.remove();
                }
            }
        }
    }
}
