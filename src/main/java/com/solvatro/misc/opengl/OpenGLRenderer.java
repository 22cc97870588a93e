package com.solvatro.misc.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.solvatro.misc.opengl.base.BaseJni;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of GLSurfaceViewUI: the vehicle video library draws the frames on the GL surface
 * (BaseJni.on_surface_created / on_surface_changed / on_draw_frame); the renderer keeps the
 * latest Data that DataController hands over.
 */
public class OpenGLRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "opengl";
    private final Context mContext;
    private volatile Data mData;

    public OpenGLRenderer(Context context, Data data) {
        mContext = context;
        mData = data;
    }

    public void setData(Data data) {
        mData = data;
    }

    public Data getData() {
        return mData;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SolvatroLog.d(TAG, "onSurfaceCreated");
        BaseJni.on_surface_created();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        SolvatroLog.d(TAG, "onSurfaceChanged " + width + "x" + height);
        BaseJni.on_surface_changed(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        BaseJni.on_draw_frame();
    }
}
