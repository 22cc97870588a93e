/*
 * Activity base class that puts one GL surface view from DataController into a container given by
 * a subclass, and passes start, stop, resume and destroy on to it. The view field is set only by
 * inflatemGLSurfaceViewUI, so these lifecycle calls do nothing until a subclass calls
 * container_SurfaceView_addView. onDestroy releases the view and clears the field.
 */
package com.solvatro.misc.opengl.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.misc.opengl.DataController;
import com.solvatro.misc.opengl.GLSurfaceViewUI;

public class BaseActivity extends Activity {
    String TAG = BaseActivity.class.getSimpleName();
    private GLSurfaceViewUI mGLSurfaceViewUI;

    /**
     * 公共方法,容器view添加SurfaceView
     *
     * @param container     容器view
     * @param BasesurfaceView  基础view
     */
    public void container_SurfaceView_addView(ViewGroup container, View BasesurfaceView) {
        // The container is emptied first, so repeated calls leave exactly one GL view in it. A
        // null container skips both steps but still hides BasesurfaceView.
        if (container != null)
            container.removeAllViews();
        if (container != null)
            container.addView(inflatemGLSurfaceViewUI());
        // GONE hides the placeholder and also frees the layout space it took.
        if (BasesurfaceView != null)
            BasesurfaceView.setVisibility(View.GONE);
    }

    /**
     * 布局
     * @return GLSurfaceViewUI 布局
     */
    public GLSurfaceViewUI inflatemGLSurfaceViewUI() {
        // The view comes from DataController and may still sit in an earlier layout, and adding a
        // child that has a parent throws. So the old parent is emptied first, which also removes
        // every other child of that parent.
        mGLSurfaceViewUI = DataController.getInstance(getApplicationContext()).getGLSurfaceViewForAuxin();
        //fix layer tip: The specified child already has a parent错误
        ViewGroup parent = (ViewGroup) mGLSurfaceViewUI.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return mGLSurfaceViewUI;
    }

    /**
     * True after inflatemGLSurfaceViewUI has run and until onDestroy clears the field.
     */
    protected boolean isGLSurfaceViewUI() {
        return mGLSurfaceViewUI != null;
    }

    /**
     * 生命周期 onCreate
     *
     * @param savedInstanceState the bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    /**
     * 生命周期  onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onDestroy();
        }
        // Once the field is cleared, later lifecycle calls do nothing and isGLSurfaceViewUI
        // returns false.
        mGLSurfaceViewUI = null;
    }

    /**
     * 生命周期 onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * 生命周期 onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // resetData runs on each resume, but only after a view has been added.
        if (mGLSurfaceViewUI != null)
            mGLSurfaceViewUI.resetData();
    }

    /**
     * 生命周期 onStart
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onStart();
        }
    }

    /**
     * 生命周期 onStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        if (mGLSurfaceViewUI != null) {
            mGLSurfaceViewUI.onStop();
        }
    }
}
