// Stand-in for AndEngine: a tiled sprite whose animation steps in onUpdate; draws nothing.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_FOREVER = -1;
	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	// Animation: frame i shows tile mFirstTile + i for mFrameDurations[i] ms.
	private long[] mFrameDurations;
	private int mFirstTile, mFrame, mInitialLoopCount, mRemainingLoopCount;
	private float mFrameTime;
	private boolean mRunning, mStarted;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTextureRegion(0), pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() {
		return mTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
		setTextureRegion(mTiledTextureRegion.getTextureRegion(pTileIndex));
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pListener) {
		// pLastTileIndex is ignored: frames run from pFirstTileIndex over pFrameDurations.length
		// tiles, while AndEngine plays first through last.
		start(pFrameDurations, pFirstTileIndex, pLoop ? LOOP_FOREVER : 1, pListener);
	}

	/** All tiles, pLoopCount plays. */
	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pListener) {
		final long[] d = new long[getTileCount()];
		Arrays.fill(d, pFrameDurationEach);
		start(d, 0, pLoopCount, pListener);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop ? LOOP_FOREVER : 1, null);
	}

	private void start(long[] pFrameDurations, int pFirstTile, int pLoopCount, IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mFirstTile = pFirstTile;
		mInitialLoopCount = mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mRunning = true;
		mStarted = false;
		// The first frame shows at once, so a second call before any update sees it running.
		setCurrentTileIndex(pFirstTile);
	}

	public void stopAnimation() {
		mRunning = false;
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mRunning && !mStarted) {
			// Starts on the first update after animate().
			mStarted = true;
			mFrame = 0;
			mFrameTime = 0;
			setCurrentTileIndex(mFirstTile);
			if (mListener != null) {
				mListener.onAnimationStarted(this, mInitialLoopCount);
			}
		} else if (mRunning) {
			mFrameTime += pSecondsElapsed * 1000;
			// mStarted turns false if a listener calls animate() again.
			while (mRunning && mStarted && mFrameTime >= mFrameDurations[mFrame]) {
				mFrameTime -= mFrameDurations[mFrame];
				final int old = mFrame;
				final IAnimationListener l = mListener;
				if (++mFrame == mFrameDurations.length) {
					mFrame = 0;
					if (mRemainingLoopCount > 0) {
						mRemainingLoopCount--;
					}
					if (l != null) {
						l.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
					}
					if (mRemainingLoopCount == 0) {
						// The last frame stays shown.
						mRunning = false;
						if (l != null) {
							l.onAnimationFinished(this);
						}
						break;
					}
				}
				setCurrentTileIndex(mFirstTile + mFrame);
				if (l != null) {
					l.onAnimationFrameChanged(this, old, mFrame);
				}
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
