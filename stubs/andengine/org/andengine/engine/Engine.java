// Stand-in for AndEngine: runs the update loop on the main Looper, draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Unlike AndEngine's separate update thread, this stub steps the scene and HUD on the main Looper
 * about every 16 ms.
 */
public class Engine {
	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float dt = (now - mLastTick) / 1000f;
			mLastTick = now;
			// Posted first, so stop() during the update cancels it.
			mHandler.postDelayed(this, 16);
			onUpdate(dt);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * AndEngine passes long nanoseconds here; this stub takes float seconds.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** Scales the view's point to the camera; the HUD gets the touch first, then the scene. */
	public boolean onTouchEvent(MotionEvent pEvent, float pViewWidth, float pViewHeight) {
		final float sx = pViewWidth == 0 ? 1 : mCamera.getWidth() / pViewWidth;
		final float sy = pViewHeight == 0 ? 1 : mCamera.getHeight() / pViewHeight;
		final TouchEvent e = new TouchEvent(pEvent.getX() * sx, pEvent.getY() * sy, pEvent.getActionMasked());
		final HUD hud = mCamera.getHUD();
		if ((hud == null || !hud.onSceneTouchEvent(e)) && mScene != null) {
			mScene.onSceneTouchEvent(e);
		}
		return true;
	}
}
