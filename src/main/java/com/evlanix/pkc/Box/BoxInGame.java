/*
 * Base for in-game panels: an 800 by 480 rectangle with the box sprite at its origin and the title
 * attached inside the box, centred horizontally 30 pixels from the box top. Subclasses add their
 * buttons and texts to mBox, so their coordinates are relative to the box.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Interface.IMainActivityController;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BoxInGame extends Rectangle {
	protected Sprite mBox, mTitle;

	public BoxInGame(IMainActivityController pActivityController, ITextureRegion pBoxInGameRegion, ITextureRegion pTitleIGRegion) {
		super(0.0f, 0.0f, 800.0f, 480.0f, pActivityController.getVertexBufferObjectManager());
		mBox = new Sprite(0.0f, 0.0f, pBoxInGameRegion, pActivityController.getVertexBufferObjectManager());
		this.attachChild(mBox);
		mTitle = new Sprite(0.0f, 0.0f, pTitleIGRegion, pActivityController.getVertexBufferObjectManager());
		mTitle.setPosition((mBox.getWidth() - mTitle.getWidth()) / 2, 30);
		mBox.attachChild(mTitle);

	}

}
