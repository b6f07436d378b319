// Stand-in for AndEngine: a blank bitmap of a given size.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public class EmptyBitmapTextureAtlasSource {
	private final int mTextureWidth, mTextureHeight;

	public EmptyBitmapTextureAtlasSource(int pTextureWidth, int pTextureHeight) {
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		return Bitmap.createBitmap(mTextureWidth, mTextureHeight, pBitmapConfig);
	}
}
