/*
 * Holds one process-wide channel and type pair, both starting at -1 as the unset marker. Its
 * isLeagle method reports whether both have been set to something other than -1.
 */
package com.solvatro.midware.jni.data;

import com.solvatro.midwareproxy.utils.SolvatroLog;

public class JniBodaData {
    private static final String TAG = JniBodaData.class.getSimpleName();
    private static JniBodaData mJniBodaData;
    int channel = -1;
    int type = -1;

    private JniBodaData() {
    }

    public static JniBodaData getInstance() {
        JniBodaData jniBodaData;
        // Creation and read both happen under the class lock, so concurrent first calls still
        // share one instance.
        synchronized (JniBodaData.class) {
            if (mJniBodaData == null) {
                mJniBodaData = new JniBodaData();
            }
            jniBodaData = mJniBodaData;
        }
        return jniBodaData;
    }

    public int getChannel() {
        return this.channel;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLeagle() {
        String tag = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append(" isLeagle ");
        int currentChannel = this.channel;
        boolean legal = false;
        // The logged boolean repeats the test below, so a channel of 3 with a type of -1 logs
        // false and returns false.
        sb.append(currentChannel != -1 && this.type != -1);
        SolvatroLog.d(tag, sb.toString());
        if (!(currentChannel == -1 || this.type == -1)) {
            legal = true;
        }
        return legal;
    }

    public void setChannel(int channel) {
        // Any int is accepted, including -1, which puts the pair back into the unset state.
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JniBodaData{channel=");
        sb.append(this.channel);
        sb.append(", type=");
        sb.append(this.type);
        sb.append('}');
        return sb.toString();
    }
}
