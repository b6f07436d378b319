/*
 * Turns an AnimatedSprite into a touch button. Touches are ignored while the button, its parent or
 * its grandparent is hidden. On ACTION_DOWN the down callback runs, and the optional click sound
 * plays if the prefer_music preference is true. On ACTION_UP the click callback runs only if the
 * finger is still inside the button. In two-frame mode, tile mBaseCurrent is the resting frame and
 * mBaseCurrent + 1 the pressed frame. Upgrade must be called before setText, since it creates the
 * label.
 */
package com.evlanix.pkc.ButtonSpite;

import android.util.Log;

import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Interface.IOnClick;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ButtonSprite extends AnimatedSprite {
	private boolean isTwoFrame = false;
	private IOnClick mIOnClick, mIOnClickDown;
	/**
	 * Resting tile index; in two-frame mode the pressed frame is this plus one.
	 */
	private int mBaseCurrent = 0;
	private Text mText;
	/**
	 * Set when a down event switched to the pressed frame, so ACTION_UP restores the resting tile
	 * only after a matching down.
	 */
	private boolean checkDown = false;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Sound mMusicClick;

	public ButtonSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Sound pMusicClick, boolean isTwoFrame) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mMusicClick = pMusicClick;

		this.isTwoFrame = isTwoFrame;
	}

	public void setOnClick(IOnClick pIOnClick) {
		this.mIOnClick = pIOnClick;
	}

	public void setOnClickDown(IOnClick pIOnClick) {
		this.mIOnClickDown = pIOnClick;
	}

	public void Upgrade(Font pFont) {
		// The label holds at most 20 characters and is attached as a child, so it moves and hides
		// with the button.
		this.mText = new Text(0, 0, pFont, "", 20, this.mVertexBufferObjectManager);
		this.mText.setColor(Color.BLACK);
		this.attachChild(mText);
	}

	public void setText(String pText) {
		if (this.mText == null) {
			Log.e("Button Sprite", "Upgrade Font first to use Normal button");
			return;
		} else {
			this.mText.setText(pText);
			// Centres the label: a 200x80 button with a 120x30 label places it at (40, 25).
			this.mText.setPosition((this.getWidth() - this.mText.getWidth()) / 2, (this.getHeight() - this.mText
					.getHeight()) / 2);
		}
	}

	// sets.
	public void setBaseCurrent(int pBaseCurrent) {
		mBaseCurrent = pBaseCurrent;
	}

	// gets;
	public String getText() {
		return String.valueOf(mText.getText());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false for a hidden button lets the scene offer the touch to other touch areas.
		if (!this.hasParent() || !this.getParent().isVisible() || !this.isVisible()
				|| (this.getParent().hasParent() && !(this.getParent().getParent().isVisible()))) {
			return false;
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			// Stopping any running animation and restoring the base tile gives the pressed-frame
			// step below a known starting tile.
			if (this.isAnimationRunning()) {
				stopAnimation();
				setCurrentTileIndex(mBaseCurrent);
			}
			// Exceptions from the callback or the sound are printed and swallowed, so the pressed
			// frame is still shown afterwards.
			try {
				if (mIOnClickDown != null) {
					mIOnClickDown.doSomething();
				}
				if (mMusicClick != null) {
					if (GameInfo.imdPreferenceManager.getBooleanValue("prefer_music", true)) {
						mMusicClick.play();
					}

				}
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isTwoFrame) {
				setCurrentTileIndex(mBaseCurrent + 1);
				checkDown = true;
			}
		}

		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (mIOnClick != null) {
				// The click fires only when release is strictly inside 0..width and 0..height in
				// local coordinates; two-frame buttons also need the pressed frame still showing.
				if (pTouchAreaLocalX > 0f
						&& pTouchAreaLocalX < getWidth()
						&& pTouchAreaLocalY > 0f
						&& pTouchAreaLocalY < getHeight()
						&& (!isTwoFrame || (isTwoFrame && getCurrentTileIndex() == mBaseCurrent + 1))) {
					mIOnClick.doSomething();
				}
			}
			if (isTwoFrame && checkDown) {
				setCurrentTileIndex(mBaseCurrent);
				checkDown = false;
			}
		}
		// Every touch that passes the visibility check is consumed, including moves and cancels.
		return true;
	}

	/**
	 * Triggers the action without a touch: it prefers the click callback and falls back to the
	 * down callback. No sound plays and no frame changes.
	 */
	public void performClick() {
		if (mIOnClick != null) {
			mIOnClick.doSomething();
		} else if (mIOnClickDown != null) {
			mIOnClickDown.doSomething();
		}
	}

	public void setTextColor(Color pColor) {
		mText.setColor(pColor);
	}
}
