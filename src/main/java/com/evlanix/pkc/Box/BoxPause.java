/*
 * Pause panel with five buttons in a row: resume, exit dialog, STATE_TOP, guide, and
 * save-and-leave. The handlers reach the activity's state switch through the stored MainActivity,
 * and the last one also asks the game scene to save.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Ads.AdsController;
import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IOnClick;
import com.evlanix.pkc.MainActivity;
import com.evlanix.pkc.Scene.GameScence;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BoxPause extends BoxInGame {
	private ButtonSprite mButtonOptionIGSprites[];
	private MainActivity mMainActivity;

	public BoxPause(final MainActivity pMainActivity, final IMainActivityController pActivityController,
			ITextureRegion pBoxInGameRegion, ITextureRegion pTitleIGRegion, ITiledTextureRegion[] pButtonOptionIGRegion,
			final GameScence pGameScence) {
		super(pActivityController, pBoxInGameRegion, pTitleIGRegion);
		mMainActivity = pMainActivity;
		// The region array needs at least five entries because handlers are set on indices 0 to 4.
		// Buttons start at one eighth of the box width and step 130 pixels at y 200; an 800-wide
		// box places them at x 100, 230, 360, 490 and 620.
		mButtonOptionIGSprites = new ButtonSprite[pButtonOptionIGRegion.length];
		for (int i = 0; i < mButtonOptionIGSprites.length; i++) {
			mButtonOptionIGSprites[i] = new ButtonSprite(0, 0, pButtonOptionIGRegion[i],
					pActivityController.getVertexBufferObjectManager(), null, true);
			mButtonOptionIGSprites[i].setPosition((mBox.getWidth() / 8) + i * 130, 200);
			pActivityController.getHub().registerTouchArea(mButtonOptionIGSprites[i]);
			mBox.attachChild(mButtonOptionIGSprites[i]);
		}
		mButtonOptionIGSprites[0].setOnClickDown(new IOnClick() {

			@SuppressWarnings("deprecation")
			@Override
			public void doSomething() {
				// Sets PAUSE back to RELOAD and hides the banner before resuming and switching to the
				// game state.
				Constants.PAUSE = Constants.RELOAD;
				AdsController.hideBannerAds();
				BoxPause.this.setVisible(false);
				pActivityController.resumeGame();
				BoxPause.this.mMainActivity.clickto(GameState.STATE_GAME);
			}
		});
		mButtonOptionIGSprites[1].setOnClickDown(new IOnClick() {

			@Override
			public void doSomething() {
				mMainActivity.showDialogExit(Constants.EXIT_INGAME);

			}
		});

		mButtonOptionIGSprites[2].setOnClickDown(new IOnClick() {

			@Override
			public void doSomething() {
				mMainActivity.clickto(GameState.STATE_TOP);

			}
		});
		mButtonOptionIGSprites[3].setOnClickDown(new IOnClick() {

			@Override
			public void doSomething() {
				mMainActivity.clickto(GameState.STATE_GUIDE);
			}
		});
		mButtonOptionIGSprites[4].setOnClickDown(new IOnClick() {

			@Override
			public void doSomething() {
				// Saving comes first so the data is written before the panel hides and the state
				// moves to STATE_MENU_OUT.
				pGameScence.saveData();
				BoxPause.this.setVisible(false);
				mMainActivity.clickto(GameState.STATE_MENU_OUT);
			}
		});

	}
}
