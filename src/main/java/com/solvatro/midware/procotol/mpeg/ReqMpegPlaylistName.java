/*
 * Prepares the playlist name request; the notifier is built from the handler, code 0x91 and the
 * caller's parameter bytes as payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 播放列表名称
 */
public class ReqMpegPlaylistName extends MpegAsyncHandler {
    public ReqMpegPlaylistName(ThreadHandler handler, byte[] param) {
        notifier = MpegCommands.getNotifier(handler, 0x91, Constant.MESSAGE_ID.MPEG_PLAYLIST_NAME_11, param);
    }
}
