/*
 * Win panel that rates the finished level by the game scene's time, shows the win score and offers
 * two buttons. Three big stars are laid out, and the first one, two or three of them play their
 * explosion together with a hidden burst effect placed at that star's position. While the level is
 * 9 or lower, the second button uses the same time thresholds to set the score passed to the next
 * level; otherwise it only shows a toast.
 */
package com.evlanix.pkc.Box;

import com.evlanix.pkc.Ads.AdsController;
import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Entity.StarWin;
import com.evlanix.pkc.Entity.StarWinBig;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IOnClick;
import com.evlanix.pkc.MainActivity;
import com.evlanix.pkc.R;
import com.evlanix.pkc.Scene.GameScence;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BoxWinGame extends BoxInGame {
	private Text mDiem;
	private ButtonSprite mBtWinGameSprites[];
	private StarWin mStarWin[] = new StarWin[3];
	private StarWinBig mStar[] = new StarWinBig[3];
	private GameScence mGameScence;

	public BoxWinGame(final GameScence pGameScence, final MainActivity pMainActivity,
			final IMainActivityController pActivityController, ITextureRegion pBoxInGameRegion, ITextureRegion pTitleIGRegion,
			ITiledTextureRegion pStarRegion, ITiledTextureRegion[] pOpWinGameRegions, Font pDiemFont,
			ITiledTextureRegion pStarWinRegion) {
		super(pActivityController, pBoxInGameRegion, pTitleIGRegion);
		this.mGameScence = pGameScence;
		for (int i = 0; i < 3; i++) {
			mStar[i] = new StarWinBig(0, 0, pStarRegion, pActivityController.getVertexBufferObjectManager());
			// Stars start at a quarter of the box width plus 35 and step 110; a 540-wide box gives
			// x 170, 280 and 390, each 70 pixels below the title.
			mStar[i].setPosition(((mBox.getWidth() + 140) / 4) + i * 110, mTitle.getY() + 70);
			mBox.attachChild(mStar[i]);
		}
		// Burst effects start hidden; createExplosionWin receives the star coordinates truncated
		// to int.
		for (int i = 0; i < 3; i++) {
			mStarWin[i] = new StarWin(0, 0, pStarWinRegion, pActivityController.getVertexBufferObjectManager());
			mStarWin[i].setVisible(false);
			mBox.attachChild(mStarWin[i]);
		}
		// A time of 20 or less lights one star, above 20 up to 50 lights two, and above 50 lights
		// all three; a time of 35 lights stars 0 and 1.
		if (mGameScence.getTime() <= 20) {
			mStar[0].explosionStarWinFlyBig();
			mStarWin[0].createExplosionWin((int) mStar[0].getX(), (int) mStar[0].getY());
		} else if (mGameScence.getTime() > 20 && mGameScence.getTime() <= 50) {
			mStar[0].explosionStarWinFlyBig();
			mStar[1].explosionStarWinFlyBig();
			mStarWin[0].createExplosionWin((int) mStar[0].getX(), (int) mStar[0].getY());
			mStarWin[1].createExplosionWin((int) mStar[1].getX(), (int) mStar[1].getY());
		} else {
			mStar[0].explosionStarWinFlyBig();
			mStar[1].explosionStarWinFlyBig();
			mStar[2].explosionStarWinFlyBig();
			mStarWin[0].createExplosionWin((int) mStar[0].getX(), (int) mStar[0].getY());
			mStarWin[1].createExplosionWin((int) mStar[1].getX(), (int) mStar[1].getY());
			mStarWin[2].createExplosionWin((int) mStar[2].getX(), (int) mStar[2].getY());
		}

		// Needs at least two regions: index 0 opens the EXIT_INGAME_WIN dialog and index 1 advances.
		mBtWinGameSprites = new ButtonSprite[pOpWinGameRegions.length];
		for (int i = 0; i < mBtWinGameSprites.length; i++) {
			mBtWinGameSprites[i] = new ButtonSprite(0, 0, pOpWinGameRegions[i],
					pActivityController.getVertexBufferObjectManager(), null, true);
			// Same row layout as the game-over panel but lower: a 400-high box puts the buttons at
			// y 280.
			mBtWinGameSprites[i].setPosition(((mBox.getWidth() + 60) / 3) + i * 135, ((mBox.getHeight() + 160) / 2));
			pMainActivity.getHub().registerTouchArea(mBtWinGameSprites[i]);
			mBox.attachChild(mBtWinGameSprites[i]);
		}
		mBtWinGameSprites[0].setOnClickDown(new IOnClick() {

			@Override
			public void doSomething() {
				AdsController.showAdsBanner();
				AdsController.showPopupAds();
				pMainActivity.showDialogExit(Constants.EXIT_INGAME_WIN);
			}
		});
		mBtWinGameSprites[1].setOnClickDown(new IOnClick() {

			@SuppressWarnings("deprecation")
			@Override
			public void doSomething() {
				AdsController.hideBannerAds();
				if (mGameScence.getLevel() <= 9) {

					if(mGameScence.getTime()<=20)
					{
						// The bonus follows the star thresholds: level 3, score 100 and time 60
						// call nextLevel with level 4 and score 160.
						pMainActivity.nextLevel(true, false, mGameScence.getLevel() + 1,mGameScence.getScore()+20);
					}else if(mGameScence.getTime()>20 && mGameScence.getTime()<=50)
					{
						pMainActivity.nextLevel(true, false, mGameScence.getLevel() + 1,mGameScence.getScore()+40);
					}else 
					{
						pMainActivity.nextLevel(true, false, mGameScence.getLevel() + 1,mGameScence.getScore()+60);
					}
					pMainActivity.clickto(GameState.STATE_GAME);
					setVisible(false);
				} else {
					// At level 10 or higher the game doesn't advance; the banner returns and a
					// toast is shown instead.
					AdsController.showAdsBanner();
					pMainActivity.showToastMessenger(GameInfo.getStr(pMainActivity, R.string.lblPhaDao), 0);
				}
			}
		});
		mDiem = new Text(0, 0, pDiemFont, "0", 1000, pActivityController.getVertexBufferObjectManager());
		// The win score, not the running score, is displayed.
		mDiem.setText(String.valueOf(mGameScence.getScoreWin()));
		// A win score of 1900 or more opens the EXIT_IN_SCORE_1900 dialog while the panel is still
		// being built.
		if(mGameScence.getScoreWin() >=1900){
			pMainActivity.showDialogExit(Constants.EXIT_IN_SCORE_1900);
		}
		mDiem.setPosition((800.0f - mDiem.getWidth()) / 2, mTitle.getY() + 190);
		mBox.attachChild(mDiem);
	}

}
