package com.solvatro.midware.OriginalScreen;

import android.content.Context;

/**
 * The original screen's virtual zoom, made once when RunService starts the original-screen
 * services. Nothing in the tree uses it beyond that.
 */
public final class VirtualZoom {
    private static VirtualZoom mVirtualZoom;
    private final Context mContext;

    private VirtualZoom(Context context) {
        mContext = context;
    }

    public static VirtualZoom getInstance(Context context) {
        synchronized (VirtualZoom.class) {
            if (mVirtualZoom == null) {
                mVirtualZoom = new VirtualZoom(context);
            }
            return mVirtualZoom;
        }
    }
}
