// Stand-in for AndEngine: a camera's size and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Ignores pX and pY, which AndEngine's Camera keeps.
 */
public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}
}
