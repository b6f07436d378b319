/*
 * Game-over panel that shows the score the game scene reports when the panel is built, along with
 * two buttons. The first button hides the panel, moves to the STATE_MENU_OUT state and shows a
 * popup ad. The second moves to STATE_TOP with a popup ad and leaves the panel visible.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Ads.AdsController;
import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IOnClick;
import com.evlanix.pkc.MainActivity;
import com.evlanix.pkc.Scene.GameScence;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BoxGameOver extends BoxInGame {
	private ButtonSprite mBtGameOverSprites[];
	private Text mDiem;
	private MainActivity mMainActivity;
	private GameScence mGameScence;

	public BoxGameOver(final GameScence pGameScence, final MainActivity pMainActivity,
			final IMainActivityController pActivityController, ITextureRegion pBoxInGameRegion, ITextureRegion pTitleIGRegion,
			ITiledTextureRegion[] pOpGameOverRegions, Font pDiemFont) {
		super(pActivityController, pBoxInGameRegion, pTitleIGRegion);
		this.mMainActivity = pMainActivity;
		this.mGameScence = pGameScence;
		// Needs at least two regions because handlers are set on buttons 0 and 1. Buttons sit in a
		// row: with a 540-wide box the first is at x 200 and the next at 335.
		mBtGameOverSprites = new ButtonSprite[pOpGameOverRegions.length];
		for (int i = 0; i < mBtGameOverSprites.length; i++) {
			mBtGameOverSprites[i] = new ButtonSprite(0, 0, pOpGameOverRegions[i],
					pActivityController.getVertexBufferObjectManager(), null, true);
			mBtGameOverSprites[i].setPosition(((mBox.getWidth() + 60) / 3) + i * 135, ((mBox.getHeight() + 100) / 2));
			// Registered with the hub scene's touch areas while drawn as children of the box, so
			// their positions are relative to the box.
			mMainActivity.getHub().registerTouchArea(mBtGameOverSprites[i]);
			mBox.attachChild(mBtGameOverSprites[i]);
		}

		mDiem = new Text(0, 0, pDiemFont, "0", 1000, pActivityController.getVertexBufferObjectManager());
		// Set once here, so later score changes don't update this text.
		mDiem.setText(String.valueOf(mGameScence.getScore()));
		mDiem.setPosition((800.0f - mDiem.getWidth()) / 2, mTitle.getY() + 110);
		mBox.attachChild(mDiem);
		mBtGameOverSprites[0].setOnClickDown(new IOnClick() {

			@SuppressWarnings("deprecation")
			@Override
			public void doSomething() {
				setVisible(false);
				mMainActivity.clickto(GameState.STATE_MENU_OUT);
				AdsController
						.showPopupAds();

			}
		});
		mBtGameOverSprites[1].setOnClickDown(new IOnClick() {

			@SuppressWarnings("deprecation")
			@Override
			public void doSomething() {
				mMainActivity.clickto(GameState.STATE_TOP);
				AdsController
						.showPopupAds();
			}
		});

	}
}
