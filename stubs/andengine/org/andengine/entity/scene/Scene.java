// Stand-in for AndEngine: a root entity with touch areas and a child scene.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<RectangularShape> mTouchAreas = new CopyOnWriteArrayList<>();
	private Scene mChildScene;

	/** The modified engine's hook for building a scene. */
	public void createStuff() throws Exception {
	}

	public void registerTouchArea(RectangularShape pArea) {
		mTouchAreas.add(pArea);
	}

	public void unregisterTouchArea(RectangularShape pArea) {
		mTouchAreas.remove(pArea);
	}

	public List<RectangularShape> getTouchAreas() {
		return mTouchAreas;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(Scene pScene) {
		mChildScene = pScene;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Child scene first, then the areas, first registered first; visibility is the areas' business. */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pEvent)) {
			return true;
		}
		for (RectangularShape a : mTouchAreas) {
			float x = pEvent.getX(), y = pEvent.getY();
			for (IEntity e = a; e != null && !(e instanceof Scene); e = e.getParent()) {
				x -= e.getX();
				y -= e.getY();
			}
			if (x >= 0 && x < a.getWidth() && y >= 0 && y < a.getHeight() && a.onAreaTouched(pEvent, x, y)) {
				return true;
			}
		}
		return false;
	}
}
