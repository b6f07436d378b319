/*
 * Adds no behaviour to AnimatedSprite. BoxSprite uses it as the pokemon image layer and picks the
 * picture by setting its current tile index.
 */
package com.evlanix.pkc.Entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PokemonAnimateSprite extends AnimatedSprite {

	public PokemonAnimateSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

}
