/*
 * Full-screen 800 by 480 overlay rectangle holding a box sprite and a title sprite. It can dim
 * what lies beneath, and once registered as a touch area it absorbs touches while visible.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Interface.IMainActivityController;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BaseBox extends Rectangle {
	protected Sprite mBox, mTitle;

	public BaseBox(IMainActivityController pActivityController, ITextureRegion pBoxTextureRegion, ITextureRegion pTitleTextureRegion) {
		super(0.0f, 0.0f, 800.0f, 480.0f, pActivityController.getVertexBufferObjectManager());
		mBox = new Sprite(0.0f, 0.0f, pBoxTextureRegion, pActivityController.getVertexBufferObjectManager());
		mBox.setPosition((this.getWidth() - mBox.getWidth()) / 2, 10);
		this.attachChild(mBox);
		mTitle = new Sprite(0.0f, 0.0f, pTitleTextureRegion, pActivityController.getVertexBufferObjectManager());
		// The title is attached to the overlay, not the box, yet it is centred on the box width
		// plus 110; a 600-wide box and a 200-wide title give x 310.
		mTitle.setPosition((mBox.getWidth() - mTitle.getWidth()) / 2 + 110, 20);
		this.attachChild(mTitle);
	}

	public void setBackGroundEnable(boolean pEnable) {
		if (pEnable) {
			setColor(0.0f, 0.0f, 0.0f);
			setAlpha(0.5f);
		} else {
			setAlpha(0.0f);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true while visible marks the touch as handled, so areas under the overlay
		// don't receive it.
		return isVisible();

	}

	public void registerTouchonBack(Scene pIEntity) {
		pIEntity.registerTouchArea(this);

	}
}
