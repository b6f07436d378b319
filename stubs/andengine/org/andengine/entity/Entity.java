// Stand-in for AndEngine: keeps state, draws nothing.
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float mX, mY, mRotation, mAlpha = 1, mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Entity mParent;
	// Copy-on-write: walks see a snapshot while handlers change the lists.
	private final List<Entity> mChildren = new CopyOnWriteArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<IEntityModifier> mModifiers = new CopyOnWriteArrayList<>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		// Set directly: subclasses override setPosition.
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public void attachChild(IEntity pEntity) {
		// AndEngine throws IllegalStateException for an entity that already has a parent; this
		// stub reattaches it, leaving it in the old parent's list too.
		final Entity e = (Entity) pEntity;
		e.mParent = this;
		mChildren.add(e);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity e : mChildren) {
			e.mParent = null;
		}
		mChildren.clear();
	}

	/** Stable: equal z-indices keep their attach order. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerEntityModifier(IEntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pHandler) {
		mUpdateHandlers.remove(pHandler);
	}

	/** Update handlers, then modifiers (finished ones are dropped), then the children. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : mUpdateHandlers) {
			h.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier m : mModifiers) {
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished()) {
				mModifiers.remove(m);
			}
		}
		for (Entity e : mChildren) {
			e.onUpdate(pSecondsElapsed);
		}
	}
}
