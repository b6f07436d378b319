/*
 * Produces a burst effect from an invisible parent sprite that holds six child stars.
 * createExplosion places the parent near the given point. It then starts a 0.5 s move on each
 * child from the parent's centre to a fixed offset. Meanwhile each child animates at 100 ms per
 * frame for 10 loops and loses 0.1 alpha per loop. The parent is shown when a move starts and
 * hidden when a move finishes. All six moves start together with the same duration, so the group
 * hides together.
 */
package com.evlanix.pkc.Entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class StarFly extends AnimatedSprite {

	public StarFly(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Alpha 0 hides the parent's own image; the child sprites carry the visible effect.
		this.setAlpha(0f);

		mStarFly = new AnimatedSprite[6];

		for (int i = 0; i < 6; i++) {
			mStarFly[i] = new AnimatedSprite(0, 0, pTiledTextureRegion, pVertexBufferObjectManager);
			attachChild(mStarFly[i]);
		}
	}

	// mang cac static, so luong
	private AnimatedSprite mStarFly[];

	// khai bao doi tuong di chuyen. thoi gian, doi tuong, toa do
	private void explosionStarFly(final AnimatedSprite pObject, final int pCount, int pPicelX,
			int pPicelY) {
		// Each move runs from the parent's centre to that point plus the offset; for a 20x20
		// parent and offset (10, -5), the child goes from (10, 10) to (20, 5) in 0.5 s.
		pObject.registerEntityModifier(new MoveModifier(0.5f, getWidth() / 2,
				getWidth() / 2 + pPicelX, getHeight() / 2, getHeight() / 2 + pPicelY,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// setVisible here is called on the StarFly parent, not on pObject, so it
						// shows the whole group.
						setVisible(true);
						pObject.animate(100, pCount, new IAnimationListener() {
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								// Each child is reset to full alpha at the start of its animation,
								// so a repeated burst starts bright.
								pObject.setAlpha(1f);
							}

							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								// Each finished loop lowers the child's alpha by 0.1; after 10
								// loops from 1 it reaches about 0.
								pObject.setAlpha(pObject.getAlpha() - 0.1f);
							}

							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}

							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

							}
						});
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Hides the whole group once the 0.5 s move ends, even if the child's
						// animation loops are still running.
						setVisible(false);
					}
				}));

	}

	public void createExplosion(int pPositionX, int pPositionY) {
		// The parent's corner is set 10 units up and left of the given point; the children fly out
		// to the offsets passed below.
		this.setPosition(pPositionX - 10, pPositionY - 10);
		explosionStarFly(mStarFly[0], 10, 10, -5);
		explosionStarFly(mStarFly[1], 10, -10, 15);
		explosionStarFly(mStarFly[2], 10, 0, 15);
		explosionStarFly(mStarFly[3], 10, 15, 0);
		explosionStarFly(mStarFly[4], 10, -15, -20);
		explosionStarFly(mStarFly[5], 10, 10, -15);
	}
}
