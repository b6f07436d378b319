// Stand-in for AndEngine: the members used on IEntity values.
package org.andengine.entity;

public interface IEntity {
	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean hasParent();

	IEntity getParent();

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	int getChildCount();

	IEntity getChild(int pIndex);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);
}
