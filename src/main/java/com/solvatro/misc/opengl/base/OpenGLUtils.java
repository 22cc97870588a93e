/*
 * Gives code outside an Activity subclass the same GL view handling as BaseActivity. One shared
 * instance attaches the DataController GL view to a container, and the host forwards its own
 * lifecycle events to the matching methods here. The view field is set only by
 * inflatemGLSurfaceViewUI, so those methods do nothing before the first
 * container_SurfaceView_addView and after onDestroy.
 */
package com.solvatro.misc.opengl.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.misc.opengl.DataController;
import com.solvatro.misc.opengl.GLSurfaceViewUI;

public class OpenGLUtils {
    String TAG =  OpenGLUtils.class.getSimpleName();
    private GLSurfaceViewUI mGLSurfaceViewUI;
    static OpenGLUtils mOpenGLUtils;

    /**
     * The instance is created on the first call, and later calls return the same object, so every
     * caller shares one view field.
     */
    public static OpenGLUtils getInstance(){
        if (mOpenGLUtils == null) {
            mOpenGLUtils = new OpenGLUtils();
        }
        return mOpenGLUtils;
    }
    private OpenGLUtils(){}

    public void container_SurfaceView_addView(Context context, ViewGroup container, View BasesurfaceView) {
        Log.d(TAG, "container_SurfaceView_addView");

        if (container != null)
            container.removeAllViews();
        if (container != null)
            container.addView(inflatemGLSurfaceViewUI(context));
        if (BasesurfaceView != null)
            BasesurfaceView.setVisibility(View.GONE);
    }
    public GLSurfaceViewUI inflatemGLSurfaceViewUI(Context context) {
        // context is used only to reach the application context, and it must not be null because
        // getApplicationContext is called on it.
        mGLSurfaceViewUI = DataController.getInstance(context.getApplicationContext()).getGLSurfaceViewForAuxin();
        //fix layer tip: The specified child already has a parent错误
        ViewGroup parent = (ViewGroup) mGLSurfaceViewUI.getParent();
        // The shared view is detached from the layout it was last added to, which also removes
        // that layout's other children.
        if (parent != null) {
            parent.removeAllViews();
        }
        return mGLSurfaceViewUI;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
    }
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onDestroy();
        }
        // After this, the next container_SurfaceView_addView fetches the view from DataController
        // again.
        mGLSurfaceViewUI = null;
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public  void onResume() {
        Log.d(TAG, "onResume");
        if (mGLSurfaceViewUI != null)
            mGLSurfaceViewUI.resetData();
    }

    public void onStart() {
        Log.d(TAG, "onStart");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onStart();
        }
    }

    public void onStop() {
        Log.d(TAG, "onStop");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onStop();
        }
    }
}
