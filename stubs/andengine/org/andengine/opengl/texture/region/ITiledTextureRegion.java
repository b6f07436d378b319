// Stand-in for AndEngine.
package org.andengine.opengl.texture.region;

/**
 * Unlike AndEngine's, does not extend ITextureRegion.
 */
public interface ITiledTextureRegion {
	ITextureRegion getTextureRegion(int pTileIndex);

	int getTileCount();

	ITiledTextureRegion deepCopy();
}
