/*
 * Represents a board tile. The sprite's own frames show the box state, and a hidden
 * PokemonAnimateSprite child at (0, 0) shows the pokemon image, chosen by tile index. A touch-down
 * on a visible tile passes the tile itself to the IPikachuEvent listener, which can then read its
 * BoxPosition and pokemon index. getBoxPosition returns null until setBoxPosition has been called.
 */
package com.evlanix.pkc.Entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BoxSprite extends AnimatedSprite {
	private BoxPosition mBoxPosition;
	private IPikachuEvent mIPikachuEvent;
	private PokemonAnimateSprite mPokemonAnimateSprite = null;

	public BoxSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			ITiledTextureRegion pPokemonTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// The pokemon child is created once and reused; attach and detach only switch its
		// visibility.
		mPokemonAnimateSprite = new PokemonAnimateSprite(0, 0,
				pPokemonTiledTextureRegion, pVertexBufferObjectManager);
		mPokemonAnimateSprite.setVisible(false);
		attachChild(mPokemonAnimateSprite);
	}

	public void setOnBallEvent(IPikachuEvent pIPikachuEvent) {
		this.mIPikachuEvent = pIPikachuEvent;
	}

	/**
	 * Loops frames 1 and 2 at 100 ms each until stopped.
	 */
	private void explosionBox() {
		long mTime[] = { 100, 100 };
		animate(mTime, 1, 2, true);
	}

	public void setBoxPosition(int iRow, int iCol) {
		// Later calls update the same BoxPosition object, so anyone holding an earlier
		// getBoxPosition result sees the new row and column.
		if (mBoxPosition == null) {
			mBoxPosition = new BoxPosition(iRow, iCol);
		} else {
			mBoxPosition.setRowIndex(iRow);
			mBoxPosition.setColIndex(iCol);
		}
	}

	public BoxPosition getBoxPosition() {
		return mBoxPosition;
	}

	public void attachPokemonSprite(int pCurrentTileIndex) {
		mPokemonAnimateSprite.setVisible(true);
		mPokemonAnimateSprite.setCurrentTileIndex(pCurrentTileIndex);
	}

	public int getPokemonTileIndex() {
		return mPokemonAnimateSprite.getCurrentTileIndex();
	}

	public void setPokemonTileIndex(int pCurrentTileIndex) {
		mPokemonAnimateSprite.setCurrentTileIndex(pCurrentTileIndex);
	}

	/**
	 * Only hides the image. The tile index is kept, so getPokemonTileIndex still returns the last
	 * value.
	 */
	public void detachPokemonSprite() {
		mPokemonAnimateSprite.setVisible(false);
	}

	public void setStatusBox() {

		// Acts as a toggle. From frame 0 it starts the looping frames 1 and 2; from any other
		// frame it stops and returns to 0. A second call while the loop runs therefore reverts the
		// box.
		if (this.getCurrentTileIndex() == 0) {
			explosionBox();
		} else if (this.getCurrentTileIndex() != 0) {
			stopAnimation();
			setCurrentTileIndex(0);
		}

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (!this.hasParent() || !this.getParent().isVisible() || !this.isVisible()
				|| (this.getParent().hasParent() && !(this.getParent().getParent().isVisible()))) {
			return false;
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Only touch-down reports a click; touch-up is consumed with no action.
			if (mIPikachuEvent != null) {
				mIPikachuEvent.onBoxClick(this);
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

		}
		return true;
	}
}
