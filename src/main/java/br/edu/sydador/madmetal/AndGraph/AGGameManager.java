/*
 * Drives the game on the main thread. run re-posts itself every 16 ms and stores the elapsed time
 * in the static iFrameTime. It switches scene when one is pending, then updates the sprites, calls
 * the scene's loop, clears the one-frame touch flags and invalidates the view so that onDraw
 * renders the scene. Touches and the accelerometer reach scenes through the static AGInputManager
 * objects. onResume starts the loop and onPause stops it; release pauses, then frees the current
 * scene's sprites and the shared sounds.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Owns the game's view and scenes, and runs the frame loop on the main thread every ~16 ms while
 * resumed.
 */
public class AGGameManager implements Runnable, SensorEventListener {
	public Activity vrActivity = null;

	// Elapsed ms of the last frame, read by timers
	static int iFrameTime = 0;

	private final View vrView;
	private final ArrayList<AGScene> vetScenes = new ArrayList<AGScene>();
	private AGScene vrCurrentScene = null;
	private int iNextScene = 0;
	private long lLastTime = 0;
	private SensorManager vrSensorManager = null;

	public AGGameManager(Activity vrActivity, boolean bAccelerometer) {
		this.vrActivity = vrActivity;
		// Music and sound effects open their asset files through this static reference, so it must
		// be set before anything loads.
		AGSoundManager.vrAssets = vrActivity.getAssets();
		if (bAccelerometer)
			vrSensorManager = (SensorManager)vrActivity.getSystemService(Context.SENSOR_SERVICE);

		vrView = new View(vrActivity) {
			@Override
			protected void onDraw(Canvas vrCanvas) {
				if (vrCurrentScene != null) {
					AGScreenManager.vrCanvas = vrCanvas;
					vrCurrentScene.render();
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent vrEvent) {
				AGInputManager.vrTouchEvents.onTouchEvent(vrEvent);
				return true;
			}
		};
		vrActivity.setContentView(vrView);
	}

	public void addScene(AGScene vrScene) {
		vetScenes.add(vrScene);
	}

	// Takes effect at the next frame
	public void setCurrentScene(int iScene) {
		iNextScene = iScene;
	}

	@Override
	public void run() {
		long lTime = SystemClock.uptimeMillis();
		// onResume resets lLastTime, so the first frame after a resume measures only the time
		// since resuming.
		iFrameTime = (int)(lTime - lLastTime);
		lLastTime = lTime;
		// Before layout the view is 0 wide, so frames are skipped while the loop keeps re-posting
		// itself.
		if (vrView.getWidth() > 0) {
			// The size is read only while no scene has started, so scenes can size their sprites
			// in init.
			if (vrCurrentScene == null) {
				AGScreenManager.iScreenWidth = vrView.getWidth();
				AGScreenManager.iScreenHeight = vrView.getHeight();
			}
			// iNextScene starts at 0, so the first laid-out frame opens scene 0; -1 means no
			// switch is pending.
			if (iNextScene >= 0) {
				if (vrCurrentScene != null)
					vrCurrentScene.releaseSprites();
				vrCurrentScene = vetScenes.get(iNextScene);
				iNextScene = -1;
				vrCurrentScene.init();
			}
			vrCurrentScene.update(iFrameTime);
			vrCurrentScene.loop();
			AGInputManager.vrTouchEvents.endFrame();
			vrView.invalidate();
		}
		vrView.postDelayed(this, 16);
	}

	public void onPause() {
		vrView.removeCallbacks(this);
		if (vrSensorManager != null)
			vrSensorManager.unregisterListener(this);
		if (vrCurrentScene != null)
			vrCurrentScene.stop();
	}

	public void onResume() {
		if (vrSensorManager != null)
			vrSensorManager.registerListener(this, vrSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		if (vrCurrentScene != null)
			vrCurrentScene.restart();
		// The time spent paused is not counted
		lLastTime = SystemClock.uptimeMillis();
		vrView.post(this);
	}

	public void release() {
		onPause();
		if (vrCurrentScene != null)
			vrCurrentScene.releaseSprites();
		AGSoundManager.release();
	}

	@Override
	public void onSensorChanged(SensorEvent vrEvent) {
		AGInputManager.vrAccelerometer.fAccelX = -vrEvent.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor vrSensor, int iAccuracy) {
	}
}
