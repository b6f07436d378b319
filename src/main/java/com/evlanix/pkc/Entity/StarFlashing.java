/*
 * Draws a twinkling star that starts invisible. FlashStar loops frames 0 and 1 at 200 ms each. On
 * every frame change, alpha moves by 0.1 up or down. When alpha falls to 0.1 or below, the star
 * jumps to a random point in 0..799 by 0..479 and starts fading in again. At 0.9 or above it turns
 * back to fading out.
 */
package com.evlanix.pkc.Entity;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StarFlashing extends AnimatedSprite {
	public StarFlashing(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.setAlpha(0f);// mac dinh an khong hien thi
	}

	/**
	 * True while fading in. It starts false and alpha starts at 0, so the first frame change
	 * pushes alpha below 0.1: the star relocates at once and begins fading in.
	 */
	private boolean mStatusLight;

	public void FlashStar() {
		long mTime[] = { 200, 200 };
		animate(mTime, 0, 1, true, new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				setAlpha(0f);
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				if (mStatusLight) {
					setAlpha(getAlpha() + 0.1f);
				} else if (!mStatusLight) {
					setAlpha(getAlpha() - 0.1f);
				}

				if (getAlpha() <= 0.1) {
					Random randPosition = new Random();
					// nextInt bounds are exclusive, so x is 0..799 and y is 0..479.
					int ranX = randPosition.nextInt(800);
					int ranY = randPosition.nextInt(480);
					setPosition(ranX, ranY);
					mStatusLight = true;
				} else if (getAlpha() >= 0.9) {
					mStatusLight = false;
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			}
		});
	}
}
