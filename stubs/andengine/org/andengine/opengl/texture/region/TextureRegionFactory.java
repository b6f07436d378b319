// Stand-in for AndEngine: cuts regions out of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(ITexture pTexture) {
		return new TextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight());
	}

	/** Tiles in row-major order, each width / columns by height / rows. */
	public static TiledTextureRegion extractTiledFromTexture(ITexture pTexture, int pTileColumns, int pTileRows) {
		final float w = (float) pTexture.getWidth() / pTileColumns, h = (float) pTexture.getHeight() / pTileRows;
		final ITextureRegion[] t = new ITextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < t.length; i++) {
			t[i] = new TextureRegion(pTexture, i % pTileColumns * w, i / pTileColumns * h, w, h);
		}
		return new TiledTextureRegion(t);
	}
}
