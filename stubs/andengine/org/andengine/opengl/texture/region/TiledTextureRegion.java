// Stand-in for AndEngine: a row of tile regions.
package org.andengine.opengl.texture.region;

/**
 * Unlike AndEngine's constructor, which also takes the owning texture, this stub's takes only the
 * tile regions.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(ITextureRegion[] pTiles) {
		mTiles = pTiles;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] t = new ITextureRegion[mTiles.length];
		for (int i = 0; i < t.length; i++) {
			t[i] = mTiles[i].deepCopy();
		}
		return new TiledTextureRegion(t);
	}
}
