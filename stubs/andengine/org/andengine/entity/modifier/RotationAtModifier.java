// Stand-in for AndEngine: turns an entity over pDuration seconds (the centre only matters when drawn).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier extends EntityModifier {
	private final float mFromRotation, mToRotation;

	public RotationAtModifier(float pDuration, float pFromRotation, float pToRotation, float pRotationCenterX, float pRotationCenterY, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setRotation(mFromRotation + (mToRotation - mFromRotation) * pPercentage);
	}
}
