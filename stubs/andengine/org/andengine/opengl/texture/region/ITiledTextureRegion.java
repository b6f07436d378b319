// Stand-in for AndEngine.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion {
	ITextureRegion getTextureRegion(int pTileIndex);

	int getTileCount();

	/** A tile's width. */
	float getWidth();

	/** A tile's height. */
	float getHeight();

	ITiledTextureRegion deepCopy();
}
