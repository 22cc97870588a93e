/*
 * Prepares the playlist-by-file-index request; the constructor builds its notifier from the
 * handler with code 0x8F and no payload.
 */
package com.solvatro.midware.procotol.mpeg;

import com.solvatro.midware.procotol.Constant;
import com.solvatro.midware.procotol.ThreadHandler;

/**
 * 播放列表  根据所选的文件索引，来获取此文件索引的播放列表
 */
public class ReqMpegPlaylistIndex extends MpegAsyncHandler {
    public ReqMpegPlaylistIndex(ThreadHandler handler) {
        notifier = MpegCommands.getNotifier(handler, 0x8F, Constant.MESSAGE_ID.MPEG_PLAYLIST_INDEX_0F, null);
    }
}
