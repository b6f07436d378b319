/*
 * Guide panel that adds a content sprite to the overlay, placed 20 pixels above the box's bottom
 * edge and shifted horizontally by half of the box width minus 298.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Interface.IMainActivityController;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GuideBox extends BaseBox {
	private Sprite mHD;

	public GuideBox(IMainActivityController pActivityController, ITextureRegion pBoxTextureRegion,
			ITextureRegion pTitleTextureRegion, ITextureRegion pContentTextureRegion) {
		super(pActivityController, pBoxTextureRegion, pTitleTextureRegion);
		mHD = new Sprite(0.0f, 0.0f, pContentTextureRegion, pActivityController.getVertexBufferObjectManager());
		mHD.setPosition((mBox.getWidth() - 298) / 2, mBox.getHeight() - mHD.getHeight() - 20);
		this.attachChild(mHD);
	}
	

}
