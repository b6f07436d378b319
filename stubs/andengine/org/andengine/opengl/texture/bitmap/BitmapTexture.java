// Stand-in for AndEngine: an image's size and source; no GL texture.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final IInputStreamOpener mOpener;
	private final int mWidth, mHeight;

	/** Reads the image bounds now, so a missing asset throws here. */
	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pOpener, TextureOptions pTextureOptions) throws IOException {
		mOpener = pOpener;
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = pOpener.open()) {
			BitmapFactory.decodeStream(in, null, o);
		}
		mWidth = o.outWidth;
		mHeight = o.outHeight;
	}

	/** The renderer's upload: nothing to keep here. */
	@Override
	public void load() {
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	/** The source, e.g. the asset path. */
	@Override
	public String toString() {
		return mOpener.toString();
	}
}
