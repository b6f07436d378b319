// Stand-in for AndEngine: moves an entity in a straight line over pDuration seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier implements IEntityModifier {
	private final float mDuration, mFromX, mToX, mFromY, mToY;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted, mFinished;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
		mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		mElapsed = Math.min(mDuration, mElapsed + pSecondsElapsed);
		final float p = mDuration > 0 ? mElapsed / mDuration : 1;
		pItem.setPosition(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
		if (p >= 1) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
	}
}
