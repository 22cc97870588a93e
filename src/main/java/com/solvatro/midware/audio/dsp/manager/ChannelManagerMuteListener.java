/*
 * Handles the end of a temporary mute: when MuteManager reports it finished, calls setCurrChannel
 * on the ChannelManager given at construction.
 */
package com.solvatro.midware.audio.dsp.manager;

public final class ChannelManagerMuteListener implements MuteManager.TempMuteListener {
    public final ChannelManager channelManager;

    public ChannelManagerMuteListener(ChannelManager channelManager) {
        this.channelManager = channelManager;
    }

    @Override // com.solvatro.midware.audio.dsp.manager.MuteManager.TempMuteListener
    public final void onMuteFinish() {
        this.channelManager.setCurrChannel();
    }
}
