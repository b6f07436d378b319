// Stand-in for AndEngine: turns an entity over pDuration seconds (the centre only matters when drawn).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier implements IEntityModifier {
	private final float mDuration, mFromRotation, mToRotation;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted, mFinished;

	public RotationAtModifier(float pDuration, float pFromRotation, float pToRotation, float pRotationCenterX, float pRotationCenterY, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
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
		pItem.setRotation(mFromRotation + (mToRotation - mFromRotation) * p);
		if (p >= 1) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
	}
}
