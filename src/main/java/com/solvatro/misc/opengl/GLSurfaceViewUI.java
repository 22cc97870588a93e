/*
 * An OpenGL ES 2.0 view that shows frames from the shared DataController. Construction runs the
 * controller's onCreate and installs a renderer over its Data, drawing only when asked. Each frame
 * callback hands the newest Data to the renderer and requests a redraw. Lifecycle calls map to
 * opening, pausing and closing the controller, and a lifted touch is forwarded to the DTV manager
 * when allowed.
 */
package com.solvatro.misc.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solvatro.midwareproxy.dtv.DTVManager;
import com.solvatro.midwareproxy.utils.DTVModuleUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class GLSurfaceViewUI extends GLSurfaceView implements DataController.DataCallback{
	   

	OpenGLRenderer renderer; 
	private Context mContext;
	GLSurfaceView view ;


	/**
	 * Logs and forwards the touch first, then lets normal dispatch run, and reports the event as
	 * consumed whatever the children returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		onTouchEvent2(event);
		super.dispatchTouchEvent(event);
		return true;

	}
   
	public GLSurfaceViewUI(Context context, int cameraId) {
        this(context, null, cameraId);   
    }   
    
    public GLSurfaceViewUI(Context context, AttributeSet attrs, int cameraId) {   
        super(context, attrs);     
		this.mContext = context;
		onCreate();
	}

	/**
	 * Runs on the controller's data thread; a null Data is ignored.
	 */
	@Override
	public void onDataCallback(Data datas) {
		SolvatroLog.d("opengl", "onDataCallback");
		if (datas!=null) {
			if (renderer!=null) {
				renderer.setData(datas);
			}
			if (view!=null) {
				view.requestRender();
			}
		}
	}
	public void onStart() {  
		DataController.getInstance(mContext.getApplicationContext()).openMode(true);
    }  
    /**
     * Only drops queued controller messages, stopping the frame loop while the source stays open;
     * onStart queues it again.
     */
    public void onStop(){  
		DataController.getInstance(mContext.getApplicationContext()).removeCallbacksAndMessages();
    }  
    public void onDestroy(){
   		DataController.getInstance(mContext.getApplicationContext()).closeMode();
    }

	/**
	 * The controller's onCreate must run first so getDatas returns a Data; the client version must
	 * be set before setRenderer, and the render mode after it, as GLSurfaceView requires.
	 */
	public void onCreate() {
		DataController.getInstance(mContext.getApplicationContext()).onCreate();

		SolvatroLog.d("opengl", "bitmap success create...11");
		view = this;
		view.setEGLContextClientVersion(2);

		if (this.renderer == null) {
			SolvatroLog.d("opengl", "bitmap success create...33");
			renderer = new OpenGLRenderer(mContext, DataController.getInstance(mContext.getApplicationContext()).getDatas()); 
			view.setRenderer(renderer); 
			view.setRenderMode(RENDERMODE_WHEN_DIRTY); 
		}
	} 

	public void resetData() {
		DataController.getInstance(mContext.getApplicationContext()).resetData();
	}

	public boolean onTouchEvent2(MotionEvent event) {
		SolvatroLog.d("onTouchEvent", getWidth() + " , " + getHeight() + " ,-- " + event.getX() + " , " + event.getY());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				SolvatroLog.d("onTouchEvent 11", getWidth() + " , " + getHeight() + " ,-- " + event.getX() + " , " + event.getY());
				break;

			case MotionEvent.ACTION_MOVE:
				SolvatroLog.d("onTouchEvent 22", getWidth() + " , " + getHeight() + " ,-- " + event.getX() + " , " + event.getY());
				break;

			case MotionEvent.ACTION_UP:
				SolvatroLog.d("onTouchEvent 33", getWidth() + " , " + getHeight() + " ,-- " + event.getX() + " , " + event.getY());
				// Sends the view size and the integer touch position on release only.
				if (DTVModuleUtils.cansendDTVTouchPoint()) {
					DTVManager.getDTVManager().sendPositionParams(getWidth(), getHeight(), (int) event.getX(), (int) event.getY());
				}
				break;
		}
		return true;
	}

}
