// Stand-in for AndEngine: an RGB colour, 0..1.
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	/**
	 * No alpha here, unlike AndEngine's Color, which has one.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}
}
