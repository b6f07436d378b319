/*
 * Win-box star sprite: built showing tile 0, and explosionStarWinFlyBig moves it to tile 1;
 * nothing in this class ever returns it to tile 0.
 */
package com.evlanix.pkc.Entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Big star of the win box: tile 0 unlit, tile 1 lit.
 */
public class StarWinBig extends AnimatedSprite {

	public StarWinBig(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		setCurrentTileIndex(0);
	}

	public void explosionStarWinFlyBig() {
		setCurrentTileIndex(1);
	}
}
