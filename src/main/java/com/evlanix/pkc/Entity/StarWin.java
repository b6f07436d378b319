/*
 * Produces a win burst from an invisible parent sprite with four child stars. createExplosionWin
 * places the parent near the given point and starts a 0.5 s move on each child from the parent's
 * centre to a fixed, wider offset. Each child animates at 400 ms per frame for 10 loops and fades
 * by 0.1 alpha per loop. The parent is shown when each move starts and hidden when each move ends.
 */
package com.evlanix.pkc.Entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class StarWin extends AnimatedSprite {

	public StarWin(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Alpha 0 hides the parent's own image so that only the children show.
		this.setAlpha(0f);

		// The array has six slots, but only 0..3 are filled.
		mStarWinFly = new AnimatedSprite[6];

		for (int i = 0; i < 4; i++) {
			mStarWinFly[i] = new AnimatedSprite(0, 0, pTiledTextureRegion,
					pVertexBufferObjectManager);
			attachChild(mStarWinFly[i]);
		}
	}

	// mang cac static, so luong
	private AnimatedSprite mStarWinFly[];

	// khai bao doi tuong di chuyen. thoi gian, doi tuong, toa do
	private void explosionStarWinFly(final AnimatedSprite pObject, final int pCount, int pPicelX,
			int pPicelY) {
		// The child moves from the parent's centre by the offset; for a 20x20 parent and offset
		// (40, -30), it goes from (10, 10) to (50, -20) in 0.5 s.
		pObject.registerEntityModifier(new MoveModifier(0.5f, getWidth() / 2,
				getWidth() / 2 + pPicelX, getHeight() / 2, getHeight() / 2 + pPicelY,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// This setVisible call acts on the StarWin parent, so all four children
						// appear together.
						setVisible(true);
						pObject.animate(400, pCount, new IAnimationListener() {
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								// Full alpha at the start of each animation lets the effect be
								// replayed from bright.
								pObject.setAlpha(1f);
							}

							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
								// Alpha drops by 0.1 per finished loop, falling from 1 to about 0
								// over 10 loops.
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
						// Hides the whole group when the move ends, even though the 400 ms frames
						// mean the animation loops can still be running.
						setVisible(false);
					}
				}));

	}

	public void createExplosionWin(int pPositionX, int pPositionY) {
		// The parent's corner is set 10 units down and right of the given point, unlike StarFly,
		// which shifts the other way.
		this.setPosition(pPositionX + 10, pPositionY + 10);

		// Only indices 0 to 3 are used here, matching the children created in the constructor.
		explosionStarWinFly(mStarWinFly[0], 10, 40, -30);
		explosionStarWinFly(mStarWinFly[1], 10, -10, 65);
		explosionStarWinFly(mStarWinFly[2], 10, 30, 65);
		explosionStarWinFly(mStarWinFly[3], 10, 55, 30);
	}
}
