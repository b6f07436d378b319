/*
 * Builds the home menu: a background, a start button, and an option toggle that shows or hides a
 * panel holding four menu buttons. onLoadResource must run first, because onCreateObject builds
 * every sprite from the regions it fills. A menu-button or start-button touch calls lac, which
 * shakes that button on its own thread and then asks IMainGame to switch to the matching
 * GameState. The start button also resets the pause code, hides banner ads and resumes the game.
 * It then either opens the saved-game dialog or starts level one.
 */
package com.evlanix.pkc.Scene;

import com.veltalin.libs.Support.SupportCreate;
import com.evlanix.pkc.Abtract.MixScene;
import com.evlanix.pkc.Ads.AdsController;
import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Info.StringTexture;
import com.evlanix.pkc.Interface.IGame;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IMainGame;
import com.evlanix.pkc.Interface.IOnClick;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.modifier.IModifier;

public class HomeScene extends MixScene implements IGame{
	/**
	 * Receives the screen switches and level starts triggered from this menu.
	 */
	private IMainGame mIMainGame;
	private Sprite mBackground;
	private ITextureRegion mBackgroundITextureRegion;
	private ITexture mBackgroundITexture;


	private ITextureRegion mShowOptionRegion;

	/**
	 * Parent of the four menu buttons, so hiding it hides them too.
	 */
	private Sprite mShowOption;

	/**
	 * Tile index 0 marks the panel hidden and tile 1 marks it shown; the click handler switches on
	 * this.
	 */
	private ITiledTextureRegion mOptionITiledTextureRegion;

	private ButtonSprite mOption;

	private ITiledTextureRegion mStartGameRegion;

	private ButtonSprite mStartGame;

	/**
	 * One region per path in StringTexture.buttonMenu; onCreateObject addresses indices 0 to 3, so
	 * at least four paths are required.
	 */
	private ITiledTextureRegion[] mButtonMenuRegions;

	private ButtonSprite[] mButtonMenu;

	public HomeScene(IMainActivityController pIMainActivityController, IMainGame pIMainGame) {
		super(pIMainActivityController);
		mIMainGame = pIMainGame;
	}

	@Override
	public void onLoadResource() throws Exception {
		// The background is wrapped in a region covering the whole texture, then loaded
		// explicitly; the other regions come from MixScene helpers.
		mBackgroundITexture = SupportCreate.getBitmapTexture(textureManager, "gfx/background/bg-home.png", context, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundITextureRegion = TextureRegionFactory.extractFromTexture(mBackgroundITexture);
		mBackgroundITexture.load();
		mOptionITiledTextureRegion = getTiledTexture("gfx/button/home-button-show.png", 1, 2);
		mShowOptionRegion = getTexture("gfx/button/home-show.png");
		mStartGameRegion = getTiledTexture("gfx/button/home-start.png", 2, 1);
		mButtonMenuRegions = new ITiledTextureRegion[StringTexture.buttonMenu.length];
		for (int i = 0; i < mButtonMenuRegions.length; i++) {
			mButtonMenuRegions[i] = getTiledTexture(StringTexture.buttonMenu[i], 1, 2);
		}
	}

	@Override
	public void onCreateObject() throws Exception {
		iMainActivityController.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});
		
		mBackground = new Sprite(0, 0, mBackgroundITextureRegion, mVertex);
		attachChild(mBackground);

		// Bottom-right corner, hanging 5 px below the background: with a background 800 high and a
		// toggle 100 high, y = 705.
		mOption = new ButtonSprite(0, 0, mOptionITiledTextureRegion, mVertex, null, false);
		mOption.setPosition(mBackground.getWidth() - mOption.getWidth(), mBackground.getHeight() - mOption.getHeight() + 5);
		// The handler reads mShowOption and mStartGame, which are only assigned further down in
		// this method.
		mOption.setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				iMainActivityController.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (mOption.getCurrentTileIndex() == 1) {
							mOption.setCurrentTileIndex(0);
							mShowOption.setVisible(false);
						}else if(mOption.getCurrentTileIndex() == 0){
							mOption.setCurrentTileIndex(1);
							// One-second rotation from 100 to 0 degrees about a point set from the
							// background width and start-button height; the panel appears and
							// STATE_MENU_OUT is reported as the rotation starts.
							mShowOption.registerEntityModifier(new RotationAtModifier(1, 100, 0, mBackground.getWidth()/2 -100, mStartGame.getHeight()/2 + 290, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									mShowOption.setVisible(true);
									mIMainGame.clickto(GameState.STATE_MENU_OUT);
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								}
							}));
						}
					}
				});

			}
		});
		registerTouchArea(mOption);
		attachChild(mOption);

		mShowOption = new Sprite(0, 0, mShowOptionRegion, mVertex);
		// Flush right; its bottom edge always lands 60 px below the toggle's top edge. For
		// example, background 800, panel 400, toggle 100: y = 365, bottom 765, toggle top 705.
		mShowOption.setPosition(mBackground.getWidth() - mShowOption.getWidth(), mBackground.getHeight() - (mShowOption.getHeight() + mOption.getHeight() - 65));
		attachChild(mShowOption);
		mShowOption.setVisible(false);


		mStartGame = new ButtonSprite(0, 0, mStartGameRegion, mVertex, null, true)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only a press in the top 120 px of the button acts, yet every touch returns true
				// and so is consumed.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && pTouchAreaLocalY  < 120) {
					Constants.PAUSE = Constants.RELOAD;
					AdsController.hideBannerAds();
					// The shake base equals the rest x set below, so the button ends where it
					// started; lac later also switches to STATE_GAME.
					lac(mStartGame, mBackground.getWidth()/2 - 60);
					mStartGame.setCurrentTileIndex(1);
					iMainActivityController.resumeGame();
					try {
						// A nonzero saved point means a save exists, so the save dialog is
						// offered; otherwise level 1 starts with 0 points. Any exception is
						// printed and dropped.
						int pPoint = GameInfo.imdPreferenceManager.getIntValue("prefer_save_point" ,0);
						if( pPoint != 0 ){
							mIMainGame.showDialogExit(Constants.EXIT_INGAME_SAVE);
						}else{
							mIMainGame.nextLevel(true, false, 1 , 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		};
		mStartGame.setPosition(mBackground.getWidth()/2 - 60 , mStartGame.getHeight()/2 - 10);
		registerTouchArea(mStartGame);
		attachChild(mStartGame);

		mButtonMenu = new ButtonSprite[mButtonMenuRegions.length];
		for (int i = 0; i < mButtonMenu.length; i++) {
			// Positions are relative to the panel, since buttons are its children; these
			// provisional ones are replaced for indices 0 to 3 below.
			mButtonMenu[i] = new ButtonSprite(0, 0, mButtonMenuRegions[i], mVertex, null, true);
			mButtonMenu[i].setPosition(i*100, i +20);
			registerTouchArea(mButtonMenu[i]);
			mShowOption.attachChild(mButtonMenu[i]);
		}

		// Each x set here must match the baseX given to lac so the shake returns the button to
		// rest; each click also shows a popup ad.
		mButtonMenu[0].setPosition(-40, 193);
		mButtonMenu[0].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				AdsController.showPopupAds();
				lac(mButtonMenu[0], -40);
			}
		});
		mButtonMenu[1].setPosition(16, 88);
		mButtonMenu[1].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				AdsController.showPopupAds();
				lac(mButtonMenu[1], 16);
			}
		});
		mButtonMenu[2].setPosition(130, 45);
		mButtonMenu[2].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				AdsController.showPopupAds();
				lac(mButtonMenu[2], 130);
			}
		});
		mButtonMenu[3].setPosition(245, 75);
		mButtonMenu[3].setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				AdsController.showPopupAds();
				lac(mButtonMenu[3], 245);
			}
		});
	}

	// Shakes the sprite sideways a few times (z-index serves as the step counter),
	// then switches to the state belonging to that sprite.
	public boolean lac(final ButtonSprite pSprite, final float baseX) {
		// Six 50 ms steps, about 300 ms: starting at baseX, x goes baseX-5, baseX, and so on,
		// ending at baseX after the sixth step.
		Thread thr = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Resetting the counter lets a repeated click restart the shake from zero.
				pSprite.setZIndex(0);
				while(pSprite.getZIndex() < 6){
					try {Thread.sleep(50);} catch (InterruptedException e) {e.printStackTrace();}
					if(pSprite.getX() == baseX ){
						pSprite.setPosition(baseX - 5, pSprite.getY());
					}else{ 
						pSprite.setPosition(baseX, pSprite.getY());					}
					pSprite.setZIndex(pSprite.getZIndex() + 1);
				}
				// The state is chosen by matching the sprite against the five known buttons; any
				// other sprite causes no switch.
				if( pSprite.equals(mButtonMenu[0])){
					mIMainGame.clickto(GameState.STATE_SETTING);
				}else if(pSprite.equals(mButtonMenu[1])){
					mIMainGame.clickto(GameState.STATE_INFO);
				}else if(pSprite.equals(mButtonMenu[2])){
					mIMainGame.clickto(GameState.STATE_GUIDE);
				}else if(pSprite.equals(mButtonMenu[3])){
					mIMainGame.clickto(GameState.STATE_TOP);
				}else if(pSprite.equals(mStartGame)){
					mIMainGame.clickto(GameState.STATE_GAME);
				}
				
				
			}
		});
		thr.start();
		return true;
		 
	}

}
