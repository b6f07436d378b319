/*
 * Runs the game's one activity: the engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in turn, and this class keeps the HUD, the root scene, the shared textures, fonts
 * and sounds, and every box. Scenes and boxes call back through clickto, showDialogExit, nextLevel
 * and continouseGame; clickto and showDialogExit post their work to the UI thread. A game starts
 * with nextLevel building a fresh GameScence and pause box, then clickto(STATE_GAME) showing it.
 * Game-over and win boxes are built anew for each end, over the current game, and the previous
 * ones are dropped from the HUD together with their touch areas.
 */
package com.evlanix.pkc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.evlanix.pkc.Ads.AdsController;
import com.evlanix.pkc.Box.BaseBox;
import com.evlanix.pkc.Box.BoxGameOver;
import com.evlanix.pkc.Box.BoxPause;
import com.evlanix.pkc.Box.BoxWinGame;
import com.evlanix.pkc.Box.GuideBox;
import com.evlanix.pkc.Box.InfoBox;
import com.evlanix.pkc.Box.SettingBox;
import com.evlanix.pkc.Box.TopBox;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Info.ImdPreferenceManager;
import com.evlanix.pkc.Info.StringTexture;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IMainGame;
import com.evlanix.pkc.Scene.GameScence;
import com.evlanix.pkc.Scene.HomeScene;
import com.evlanix.pkc.StatusSound.StatusSound;
import com.itechviet.itech.TJInterface;
import com.veltalin.libs.Extends.SceneF;
import com.veltalin.libs.Support.SupportCreate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The game's start: builds the engine, the home scene and the boxes on the HUD, and switches the
 * screens, dialogs, sound and ads that the scenes and boxes ask for.
 */
public class MainActivity extends SimpleBaseGameActivity implements IMainActivityController, IMainGame, TJInterface {
	/**
	 * The fixed virtual screen: every position in the scenes and boxes is in this 800x480 space,
	 * and the ratio policy keeps that aspect on other screens.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Parallel with CUE_FILES: the cue at index i plays mfx/<CUE_FILES[i]>.wav, so both arrays
	 * must keep the same length and order; a cue missing here, such as MUSIC_BACKGROUND, maps to
	 * no sound.
	 */
	private static final MusicState[] CUES = { MusicState.TIME, MusicState.CHOOSE_TRUE, MusicState.CHOOSE_FALSE,
			MusicState.CONVERT_GAME, MusicState.NEXT_LEVEL, MusicState.LOSE, MusicState.CLICK };
	private static final String[] CUE_FILES = { "time", "choose-true", "choose-false", "convert", "next-level", "lose",
			"click" };

	private HUD mHud;
	private SceneF mScene;
	private HomeScene mHomeScene;
	private GameScence mGameScence;
	private BoxPause mBoxPause;
	private BoxGameOver mBoxGameOver;
	private BoxWinGame mBoxWinGame;
	private SettingBox mSettingBox;
	private InfoBox mInfoBox;
	private GuideBox mGuideBox;
	private TopBox mTopBox;
	/**
	 * The four menu boxes, built once in onCreateScene; Back and hideBoxes walk this array, while
	 * the three in-game boxes live in their own fields and may be null.
	 */
	private BaseBox[] mBoxes;
	private Font mFont, mDiemFont;
	private ITextureRegion mBoxInGameRegion, mTitlePauseRegion, mTitleGameOverRegion, mTitleWinRegion;
	private ITiledTextureRegion mStarRegion, mStarWinRegion;
	private ITiledTextureRegion[] mButtonPauseRegions, mButtonGameOverRegions, mButtonWinGameRegions;
	// Read by the tests: the device's audio is a stand-in that keeps state only.
	Music mMusic;
	/**
	 * Filled in onCreateResources with one Sound per cue; runSound looks cues up here.
	 */
	final HashMap<MusicState, Sound> mSounds = new HashMap<MusicState, Sound>();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The scenes read the preferences while they are built, so the manager comes first.
		GameInfo.imdPreferenceManager = new ImdPreferenceManager(getSharedPreferences("pkc", MODE_PRIVATE));
		super.onCreate(pSavedInstanceState);
		AdsController.initAds(this, this);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The HUD is made here, before onCreateScene attaches the menu boxes to it, and it draws
		// over whichever child scene is shown.
		Camera pCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mHud = new HUD();
		pCamera.setHUD(mHud);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), pCamera);
	}

	@Override
	public void onCreateResources() throws Exception {
		// Fonts, sounds and in-game textures are loaded once here and handed to every in-game box
		// that clickto and nextLevel build later.
		mFont = FontFactory.create(getFontManager(), Typeface.DEFAULT, 24, Color.BLACK);
		mFont.load();
		mDiemFont = FontFactory.create(getFontManager(), Typeface.DEFAULT_BOLD, 40, Color.WHITE);
		mDiemFont.load();
		// The one looping track that runSoundBackground, turnMusic, replayMusic and pauseMusic all
		// act on.
		mMusic = MusicFactory.createMusicFromAsset(getMusicManager(), this, "mfx/background.wav");
		mMusic.setLooping(true);
		for (int i = 0; i < CUES.length; i++) {
			mSounds.put(CUES[i], SoundFactory.createSoundFromAsset(getSoundManager(), this, "mfx/" + CUE_FILES[i] + ".wav"));
		}
		mBoxInGameRegion = getTexture("gfx/box/box-ingame.png");
		mTitlePauseRegion = getTexture("gfx/box/title-pause.png");
		mTitleGameOverRegion = getTexture("gfx/box/title-gameover.png");
		mTitleWinRegion = getTexture("gfx/box/title-win.png");
		// Two tiles side by side; star-big.png feeds the win box's big stars, whose tile 1 is the
		// lit one.
		mStarRegion = getTiledTexture("gfx/star/star-big.png", 2, 1);
		mStarWinRegion = getTiledTexture("gfx/star/star.png", 2, 1);
		// Each path becomes a 1x2 region, in the order StringTexture lists them, which is the
		// order the boxes index.
		mButtonPauseRegions = getButtons(StringTexture.buttonPause);
		mButtonGameOverRegions = getButtons(StringTexture.buttonGameOver);
		mButtonWinGameRegions = getButtons(StringTexture.buttonWinGame);
	}

	@Override
	public Scene onCreateScene() throws Exception {
		mScene = new SceneF();
		mHomeScene = new HomeScene(this, this);
		mHomeScene.createStuff();
		mScene.setChildScene(mHomeScene);

		// One backdrop texture is shared by all four menu boxes; each adds its own title.
		ITextureRegion pBoxRegion = getTexture("gfx/box/box.png");
		mSettingBox = new SettingBox(this, this, pBoxRegion, getTexture("gfx/box/title-setting.png"), mFont,
				getTiledTexture("gfx/button/check.png", 2, 1), this);
		mInfoBox = new InfoBox(this, this, pBoxRegion, getTexture("gfx/box/title-info.png"), mFont);
		mGuideBox = new GuideBox(this, pBoxRegion, getTexture("gfx/box/title-guide.png"),
				getTexture("gfx/box/guide-content.png"));
		mTopBox = new TopBox(mFont, this, pBoxRegion, getTexture("gfx/box/title-top.png"));
		mBoxes = new BaseBox[] { mSettingBox, mInfoBox, mGuideBox, mTopBox };
		// Every menu box starts hidden; clickto shows one, and Back or hideBoxes hide it again.
		for (BaseBox pBox : mBoxes) {
			pBox.setBackGroundEnable(true);
			pBox.setVisible(false);
			// Drawn over the in-game boxes, which the top scores and guide can open from.
			pBox.setZIndex(1);
			mHud.attachChild(pBox);
			pBox.registerTouchonBack(mHud);
		}
		// Plays only if the background switch is on; the argument itself is not read.
		runSoundBackground(MusicState.MUSIC_BACKGROUND);
		return mScene;
	}

	/**
	 * Reads the asset, loads the texture and cuts it into pCol columns by pRow rows of equal
	 * tiles; a 2x1 cut gives tiles 0 and 1 left to right.
	 */
	private ITiledTextureRegion getTiledTexture(String pPath, int pCol, int pRow) throws IOException {
		ITexture pTexture = SupportCreate.getBitmapTexture(getTextureManager(), pPath, this,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pTexture.load();
		return TextureRegionFactory.extractTiledFromTexture(pTexture, pCol, pRow);
	}

	/**
	 * A 1x1 cut gives a single tile covering the whole image, returned as a plain region.
	 */
	private ITextureRegion getTexture(String pPath) throws IOException {
		return getTiledTexture(pPath, 1, 1).getTextureRegion(0);
	}

	private ITiledTextureRegion[] getButtons(String[] pPaths) throws IOException {
		ITiledTextureRegion[] pRegions = new ITiledTextureRegion[pPaths.length];
		for (int i = 0; i < pPaths.length; i++) {
			pRegions[i] = getTiledTexture(pPaths[i], 1, 2);
		}
		return pRegions;
	}

	/**
	 * Hides without detaching; the in-game boxes are null before the first game and right after
	 * nextLevel, hence the checks.
	 */
	private void hideBoxes() {
		for (BaseBox pBox : mBoxes) {
			pBox.setVisible(false);
		}
		for (IEntity pBox : new IEntity[] { mBoxPause, mBoxGameOver, mBoxWinGame }) {
			if (pBox != null) {
				pBox.setVisible(false);
			}
		}
	}

	/**
	 * Sorting after each attach keeps the menu boxes, at z-index 1, drawn over a newly attached
	 * in-game box at the default 0.
	 */
	private void attachBox(IEntity pBox) {
		mHud.attachChild(pBox);
		mHud.sortChildren();
	}

	/**
	 * Takes a box of an old game off the HUD together with the touch areas of its buttons.
	 */
	private void dropBox(IEntity pBox) {
		if (pBox == null) {
			return;
		}
		mHud.detachChild(pBox);
		// Iterates a copy because unregisterTouchArea changes the HUD's list; walking each area's
		// parent chain finds buttons nested at any depth, and detaching first leaves that chain
		// intact since only the box itself loses its parent.
		for (RectangularShape pArea : new ArrayList<RectangularShape>(mHud.getTouchAreas())) {
			for (IEntity pEntity = pArea; pEntity != null; pEntity = pEntity.getParent()) {
				if (pEntity == pBox) {
					mHud.unregisterTouchArea(pArea);
				}
			}
		}
	}

	/**
	 * Runs on the UI thread: HomeScene calls it from its own thread.
	 */
	@Override
	public void clickto(final GameState pState) {
		// Menu boxes are only shown here, never built, while the loss and win boxes are built new
		// each time over mGameScence, so they read the game that just ended.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (pState == GameState.STATE_MENU_OUT) {
					hideBoxes();
					mScene.setChildScene(mHomeScene);
					AdsController.showAdsBanner();
				} else if (pState == GameState.STATE_GAME && mGameScence != null) {
					hideBoxes();
					mScene.setChildScene(mGameScence);
				} else if (pState == GameState.STATE_SETTING) {
					mSettingBox.setVisible(true);
				} else if (pState == GameState.STATE_INFO) {
					mInfoBox.setVisible(true);
				} else if (pState == GameState.STATE_GUIDE) {
					mGuideBox.setVisible(true);
				} else if (pState == GameState.STATE_TOP) {
					// A failure to read the top scores is toasted and the box is still shown.
					try {
						mTopBox.readTop();
					} catch (Exception e) {
						showToastErr(e);
					}
					mTopBox.setVisible(true);
				} else if (pState == GameState.STATE_PAUSE) {
					// GameScence runs its clock and taps only while Constants.PAUSE equals
					// Constants.RELOAD; the pause box shown here was built by nextLevel.
					Constants.PAUSE = 1;
					AdsController.showAdsBanner();
					mBoxPause.setVisible(true);
				} else if (pState == GameState.STATE_LOST) {
					// The previous game-over box, if any, is dropped with its touch areas first,
					// so its buttons stop answering.
					dropBox(mBoxGameOver);
					mBoxGameOver = new BoxGameOver(mGameScence, MainActivity.this, MainActivity.this, mBoxInGameRegion,
							mTitleGameOverRegion, mButtonGameOverRegions, mDiemFont);
					attachBox(mBoxGameOver);
				} else if (pState == GameState.STATE_NEXTLEVEL) {
					dropBox(mBoxWinGame);
					mBoxWinGame = new BoxWinGame(mGameScence, MainActivity.this, MainActivity.this, mBoxInGameRegion,
							mTitleWinRegion, mStarRegion, mButtonWinGameRegions, mDiemFont, mStarWinRegion);
					attachBox(mBoxWinGame);
				}
			}
		});
	}

	@Override
	public void showDialogExit(final int pDialogType) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Not cancelable, so the dialog closes only through a button; the default negative
				// button just closes it.
				AlertDialog.Builder pBuilder = new AlertDialog.Builder(MainActivity.this).setCancelable(false)
						.setNegativeButton(R.string.no, null);
				switch (pDialogType) {
				case Constants.EXIT_INGAME:
				case Constants.EXIT_INGAME_WIN:
					// Both in-game exits return to the home screen on yes and differ only in their
					// message.
					pBuilder.setMessage(pDialogType == Constants.EXIT_INGAME ? R.string.dialog_ingame : R.string.dialog_win);
					pBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							clickto(GameState.STATE_MENU_OUT);
						}
					});
					break;
				// Yes continues the saved game with the banner hidden; no discards the save and
				// starts level 1 at score 0.
				case Constants.EXIT_INGAME_SAVE:
					pBuilder.setMessage(R.string.dialog_save);
					pBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							continouseGame(false);
						}
					});
					pBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							clearSave();
							nextLevel(true, false, 1, 0);
							clickto(GameState.STATE_GAME);
						}
					});
					break;
				case Constants.EXIT_IN_SCORE_1900:
					// The score is read when the dialog is built, so a game started afterwards
					// cannot change what is saved.
					final int pScore = mGameScence.getScoreWin();
					final EditText pName = new EditText(MainActivity.this);
					// TopBox shows names of at most 15 characters.
					pName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
					// Cancel replaces the default no and saves nothing.
					pBuilder.setMessage(R.string.dialog_score).setView(pName).setNegativeButton(R.string.cancel, null);
					pBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							// Trimming makes a name of only spaces count as empty, which is
							// refused with a toast and writes nothing.
							String pText = pName.getText().toString().trim();
							if (pText.length() == 0) {
								showToastMessenger(getString(R.string.name_empty), 0);
							} else {
								saveTopScore(pText, pScore);
							}
						}
					});
					break;
				case Constants.EXIT:
					pBuilder.setMessage(R.string.dialog_exit);
					pBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface pDialog, int pWhich) {
							finish();
						}
					});
					break;
				// An unknown type shows no dialog.
				default:
					return;
				}
				pBuilder.show();
			}
		});
	}

	/**
	 * Puts the row into the top six, best first: lower rows move down and the seventh is dropped.
	 */
	private void saveTopScore(String pName, int pScore) {
		ImdPreferenceManager pPreferences = GameInfo.imdPreferenceManager;
		int pRow = 0;
		// Skips rows holding a name and a score at least as high, so on a tie the new row lands
		// below the old one; scores 3000, 2500, 2000, ... and a new 2110 stop at row 2.
		while (pRow < 6 && !pPreferences.getStringValue("prefer_top_player_" + pRow, "").equals("")
				&& pPreferences.getIntValue("prefer_top_score_" + pRow, 0) >= pScore) {
			pRow++;
		}
		// All six rows are named and score at least as much, so the new score does not enter.
		if (pRow == 6) {
			return;
		}
		// Shifts from the bottom up so each row is copied before it is overwritten, and the old
		// row 5 is lost; in the example, rows 4, 3 and 2 move to 5, 4 and 3.
		for (int i = 5; i > pRow; i--) {
			pPreferences.setStringValue("prefer_top_player_" + i,
					pPreferences.getStringValue("prefer_top_player_" + (i - 1), ""));
			pPreferences.setIntValue("prefer_top_score_" + i, pPreferences.getIntValue("prefer_top_score_" + (i - 1), 0));
		}
		pPreferences.setStringValue("prefer_top_player_" + pRow, pName);
		pPreferences.setIntValue("prefer_top_score_" + pRow, pScore);
	}

	/**
	 * Called right after a save is read or refused, so one save starts at most one game.
	 */
	private void clearSave() {
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_level", 0);
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_point", 0);
	}

	/**
	 * Makes the game of that level and score the current one; its callers switch to it. The two
	 * flags change nothing.
	 */
	@Override
	public void nextLevel(boolean pIsContinouse, boolean pIsNewGame, int pLevel, int pPoint) {
		// All three in-game boxes belong to the old game and go with their buttons' touch areas;
		// nulling the end boxes lets Back pause the new game.
		dropBox(mBoxPause);
		dropBox(mBoxGameOver);
		dropBox(mBoxWinGame);
		mBoxGameOver = null;
		mBoxWinGame = null;
		// The old scene is not detached here; it stays the root's child until the caller's
		// clickto(STATE_GAME) replaces it.
		mGameScence = new GameScence(this, this, pLevel, pPoint);
		// A failure while building the board is toasted, and the pause box is still made.
		try {
			mGameScence.createStuff();
		} catch (Exception e) {
			showToastErr(e);
		}
		// The new pause box is bound to the new scene and stays hidden until clickto(STATE_PAUSE).
		mBoxPause = new BoxPause(this, this, mBoxInGameRegion, mTitlePauseRegion, mButtonPauseRegions, mGameScence);
		mBoxPause.setVisible(false);
		attachBox(mBoxPause);
	}

	@Override
	public void continouseGame(boolean pIsShowBanner) {
		// Falls back to level 1 and score 0 when nothing was ever saved; clearing before the game
		// starts means the save is used once.
		int pLevel = GameInfo.imdPreferenceManager.getIntValue("prefer_save_level", 1);
		int pPoint = GameInfo.imdPreferenceManager.getIntValue("prefer_save_point", 0);
		clearSave();
		nextLevel(true, false, pLevel, pPoint);
		clickto(GameState.STATE_GAME);
		// The dialog's yes path passes false, so ads stay hidden as the game comes up.
		if (pIsShowBanner) {
			AdsController.showAdsBanner();
		} else {
			AdsController.hideBannerAds();
		}
	}

	/**
	 * Back closes a shown box, asks to quit on the home screen and pauses a running game.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Any other key keeps the activity's default handling.
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		boolean pBoxShown = false;
		// Hides every menu box while noting whether any was open, so a press that closes a box
		// does nothing more.
		for (BaseBox pBox : mBoxes) {
			pBoxShown |= pBox.isVisible();
			pBox.setVisible(false);
		}
		if (pBoxShown) {
			return true;
		}
		// With no menu box open, the home screen asks to quit and a running game pauses; while a
		// game-over or win box is up, the press is swallowed with no effect.
		if (mScene.getChildScene() == mHomeScene) {
			showDialogExit(Constants.EXIT);
		} else if (mBoxGameOver == null && mBoxWinGame == null) {
			clickto(GameState.STATE_PAUSE);
		}
		return true;
	}

	@Override
	public void runSound(MusicState pMusic) {
		Sound pSound = mSounds.get(pMusic);
		// Plays only if sound effects are on; a cue not in CUES gives null here and plays nothing.
		if (StatusSound.soundEffect && pSound != null) {
			pSound.play();
		}
	}

	@Override
	public void runSoundBackground(MusicState pMusic) {
		if (StatusSound.soundBackground) {
			mMusic.play();
		}
	}

	@Override
	public void replayMusic() {
		// Plays regardless of the background switch, unlike runSoundBackground and turnMusic.
		mMusic.play();
	}

	@Override
	public void pauseMusic() {
		mMusic.pause();
	}

	@Override
	public void turnMusic() {
		// Follows the background switch both ways, so calling it after the switch changes applies
		// the change.
		if (StatusSound.soundBackground) {
			mMusic.play();
		} else {
			mMusic.pause();
		}
	}

	@Override
	public void resumeGame() {
		getEngine().start();
	}

	@Override
	public void showToastMessenger(final String pMess, final int pId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An id of 0 gives a short toast, any other id a long one.
				Toast.makeText(MainActivity.this, pMess, pId == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void showToastErr(Exception e) {
		// String.valueOf turns a null message into the text null instead of failing.
		showToastMessenger(String.valueOf(e.getMessage()), 0);
	}

	@Override
	public HUD getHub() {
		return mHud;
	}

	@Override
	public SceneF getScene() {
		return mScene;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onGetFree(int pReq) {
	}
}
