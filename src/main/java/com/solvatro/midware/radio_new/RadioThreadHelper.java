package com.solvatro.midware.radio_new;

import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * Hands notes from the DAB state machine to the radio side on the main looper.
 */
public class RadioThreadHelper {
    private static final String TAG = "RadioThreadHelper";

    /**
     * A service was chosen while the DAB was not listening (busy with a scan, a tune or a
     * reconfiguration): the choice is dropped and the service tuned stays.
     */
    public static void sendMessage() {
        SolvatroLog.d(TAG, "DAB busy in " + Dab_function.getInstance().DabWorkMode + ", service selection dropped");
    }
}
