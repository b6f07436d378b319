// Stand-in for AndEngine: a modifier that runs over pDuration seconds, calling its listener at start and end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	/** Sets the entity's value at pPercentage (0 to 1) of the duration. */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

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
		onSetValue(pItem, p);
		if (p >= 1) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
	}
}
