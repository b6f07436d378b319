/*
 * Builds a settings panel on the box sprite from BaseBox. The panel has three text labels and two
 * check buttons: one for background music and one for sound effects. Each button starts on the
 * tile that matches its static flag in StatusSound. Each tap flips the tile between 1 (on) and 0
 * (off) and writes the new state back to that flag, so the panel and StatusSound agree. The music
 * button also calls pauseMusic or replayMusic on the given IMainGame, while the effects button
 * only changes its flag.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IMainGame;
import com.evlanix.pkc.Interface.IOnClick;
import com.evlanix.pkc.MainActivity;
import com.evlanix.pkc.R;
import com.evlanix.pkc.StatusSound.StatusSound;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SettingBox extends BaseBox {

	private MainActivity mMainActivity;
	private Text mChonText, mNhacText, mHieuUngText;
	/**
	 * Index 0 is the background-music toggle and index 1 the sound-effects toggle; on both, tile 1
	 * means on and tile 0 means off.
	 */
	private ButtonSprite mClick[];
	private IMainGame mIMainGame;

	public SettingBox(MainActivity pMainActivity, IMainActivityController pActivityController,
			ITextureRegion pBoxTextureRegion, ITextureRegion pTitleTextureRegion, Font pFontstyle,
			ITiledTextureRegion pCheckRegion, IMainGame pIMainGame) {
		super(pActivityController, pBoxTextureRegion, pTitleTextureRegion);
		this.mMainActivity = pMainActivity;
		this.mIMainGame = pIMainGame;
		// set các tên mục đích
		mChonText = new Text(0, 0, pFontstyle, mMainActivity.getString(R.string.titlesetting),
				pActivityController.getVertexBufferObjectManager());
		// Label positions are offsets from the box's horizontal middle and from its height, so
		// they follow the box size; for example a box 600 wide puts this title at x = 100.
		mChonText.setPosition(mBox.getWidth() / 2 - 200, mBox.getHeight() - 300);
		mBox.attachChild(mChonText);

		mNhacText = new Text(0, 0, pFontstyle, mMainActivity.getString(R.string.nhacnen),
				pActivityController.getVertexBufferObjectManager());
		mNhacText.setPosition(mBox.getWidth() / 2 - 100, mBox.getHeight() - 250);
		mBox.attachChild(mNhacText);

		mHieuUngText = new Text(0, 0, pFontstyle, mMainActivity.getString(R.string.hieuung),
				pActivityController.getVertexBufferObjectManager());
		mHieuUngText.setPosition(mBox.getWidth() / 2 - 100, mBox.getHeight() - 170);
		mBox.attachChild(mHieuUngText);

		// khởi tạo button để chọn
		mClick = new ButtonSprite[2];

		for (int i = 0; i < mClick.length; i++) {
			// Buttons are built with no click sound (null) and as single-frame (false), so
			// pressing shows no pressed frame and only the tile set by the callbacks changes.
			mClick[i] = new ButtonSprite(0, 0, pCheckRegion, pActivityController.getVertexBufferObjectManager(), null,
					false);
			// Registering with the hub is what makes the scene deliver touches to the button;
			// without it onAreaTouched would never run.
			pActivityController.getHub().registerTouchArea(mClick[i]);
			mBox.attachChild(mClick[i]);
		}
		mClick[0].setPosition(mBox.getWidth() / 2 + 20, mBox.getHeight() - 270);
		// The starting tile mirrors the stored flag, so reopening the panel shows the current
		// setting rather than a default.
		if (StatusSound.soundBackground) {
			mClick[0].setCurrentTileIndex(1);
		} else if (!StatusSound.soundBackground) {
			mClick[0].setCurrentTileIndex(0);
		}
		// The click-down callback runs on ACTION_DOWN, so the toggle reacts as soon as the finger
		// lands: tile 1 pauses music and stores false, and tile 0 replays music and stores true.
		mClick[0].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				if (mClick[0].getCurrentTileIndex() == 1) {
					mIMainGame.pauseMusic();
					mClick[0].setCurrentTileIndex(0);
					StatusSound.soundBackground = false;
				} else if (mClick[0].getCurrentTileIndex() == 0) {
					mIMainGame.replayMusic();
					mClick[0].setCurrentTileIndex(1);
					StatusSound.soundBackground = true;
				}

			}
		});

		mClick[1].setPosition(mBox.getWidth() / 2 + 20, mBox.getHeight() - 190);
		if (StatusSound.soundEffect) {
			mClick[1].setCurrentTileIndex(1);
		} else if (!StatusSound.soundEffect) {
			mClick[1].setCurrentTileIndex(0);
		}
		// Same on/off toggle for sound effects, but here only StatusSound.soundEffect and the tile
		// change; no IMainGame method is called.
		mClick[1].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				if (mClick[1].getCurrentTileIndex() == 1) {
					mClick[1].setCurrentTileIndex(0);
					StatusSound.soundEffect = false;
				} else if (mClick[1].getCurrentTileIndex() == 0) {
					mClick[1].setCurrentTileIndex(1);
					StatusSound.soundEffect = true;
				}
			}
		});
	}

}
