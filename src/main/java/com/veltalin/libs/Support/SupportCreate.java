package com.veltalin.libs.Support;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;

public class SupportCreate {
	/**
	 * The texture is read from the context's assets but not loaded; callers call load() themselves.
	 */
	public static ITexture getBitmapTexture(TextureManager pTextureManager, String pAssetPath, Context pContext,
			TextureOptions pTextureOptions) throws IOException {
		return new BitmapTexture(pTextureManager, new AssetInputStreamOpener(pContext.getAssets(), pAssetPath),
				pTextureOptions);
	}
}
