/*
 * Drives the home screen through Play's helpers. Each test starts a fresh MainActivity, taps
 * camera points or presses Back, then checks the text dump from Play.screen and the static banner
 * fields of ControlAllAds. Menu boxes are reached through openMenu, which taps the option button
 * at 760,440 before the box's own point, so the two taps must come in that order.
 */
package com.evlanix.pkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Info.StringTexture;
import com.itechviet.itech.ControlAllAds;

import org.andengine.audio.sound.Sound;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home screen and the boxes of its menu, as a player reaches them by touch and the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Rebuilt before each test by Play.start, which also resets the static sound and pause
	 * switches so one test's toggles do not carry into the next.
	 */
	private MainActivity mActivity;

	@Before
	public void setUp() {
		mActivity = Play.start();
	}

	/**
	 * The panel's buttons are listed only after the option tap, as the option button test shows,
	 * so that tap must come first; the dump is taken after both taps.
	 */
	private String openMenu(float pX, float pY) throws Exception {
		Play.tap(mActivity, 760, 440);
		Play.tap(mActivity, pX, pY);
		return Play.screen(mActivity);
	}

	@Test
	public void startsOnTheHomeScreenWithMusicAndTopBanner() {
		String pScreen = Play.screen(mActivity);
		// Passing the dump as the message prints the whole screen when this fails; the background
		// must be the first entity printed, at the origin.
		assertTrue(pScreen, pScreen.startsWith("Sprite at 0,0 800x480 gfx/background/bg-home.png"));
		// Tile 0 of the option button is its closed look; the option button test expects tile 1
		// while the panel is open.
		assertTrue(pScreen.contains("home-start.png tile 0") && pScreen.contains("home-button-show.png tile 0"));
		assertFalse(pScreen.contains("home-show.png"));
		assertTrue(mActivity.mMusic.isPlaying());
		assertEquals("TOP", ControlAllAds.sBannerPosition);
		assertTrue(ControlAllAds.sBannerVisible);
	}

	@Test
	public void optionButtonOpensAndClosesTheMenuPanel() throws Exception {
		Play.tap(mActivity, 760, 440);
		String pScreen = Play.screen(mActivity);
		assertTrue(pScreen.contains("home-show.png") && pScreen.contains("home-button-show.png tile 1"));
		// Every texture name in StringTexture.buttonMenu must appear once the panel shows.
		for (String pButton : StringTexture.buttonMenu) {
			assertTrue(pButton, pScreen.contains(pButton));
		}
		Play.tap(mActivity, 760, 440);
		assertFalse(Play.screen(mActivity).contains("home-show.png"));
	}

	@Test
	public void settingsTogglesPauseTheMusicAndSwitchTheCues() throws Exception {
		// Each toggle is tapped twice so the test ends with music and effects back on, leaving the
		// cues as they started.
		assertTrue(openMenu(430, 388).contains("SettingBox"));
		Play.tap(mActivity, 450, 210);
		assertFalse(mActivity.mMusic.isPlaying());
		Play.tap(mActivity, 450, 210);
		assertTrue(mActivity.mMusic.isPlaying());

		// runSound is called directly after each toggle so the check sees whether the effect
		// switch let the click sound play.
		Sound pClick = mActivity.mSounds.get(MusicState.CLICK);
		Play.tap(mActivity, 450, 290);
		mActivity.runSound(MusicState.CLICK);
		assertFalse(pClick.isPlaying());
		Play.tap(mActivity, 450, 290);
		mActivity.runSound(MusicState.CLICK);
		assertTrue(pClick.isPlaying());
	}

	@Test
	public void aboutBoxOpensFromMenuButtonOneWithElevenLines() throws Exception {
		String pScreen = openMenu(486, 283);
		assertTrue(pScreen.contains("InfoBox"));
		// The eleven lines are resources info1 to info11, looked up by name; Text entities are
		// printed in quotes, hence the quoted match.
		for (int i = 1; i <= 11; i++) {
			String pLine = mActivity.getString(mActivity.getResources().getIdentifier("info" + i, "string", mActivity.getPackageName()));
			assertTrue(pLine, pScreen.contains("\"" + pLine + "\""));
		}
	}

	@Test
	public void guideBoxOpensFromTheMenu() throws Exception {
		assertTrue(openMenu(600, 240).contains("gfx/box/guide-content.png"));
	}

	@Test
	public void topScoresShowSavedRowsWithDottedScores() throws Exception {
		// Rows are stored in preferences by index before the box opens; only indexes 0 and 1 are
		// written, so no row numbered 3. may show.
		GameInfo.imdPreferenceManager.setStringValue("prefer_top_player_0", "Ann");
		GameInfo.imdPreferenceManager.setIntValue("prefer_top_score_0", 1234567);
		GameInfo.imdPreferenceManager.setStringValue("prefer_top_player_1", "Bob");
		GameInfo.imdPreferenceManager.setIntValue("prefer_top_score_1", 950);
		String pScreen = openMenu(715, 270);
		// 1234567 gets a dot every three digits from the right, giving 1.234.567, while 950 needs
		// none.
		assertTrue(pScreen, pScreen.contains("\"1.\"") && pScreen.contains("\"Ann\"") && pScreen.contains("\"1.234.567\""));
		assertTrue(pScreen.contains("\"2.\"") && pScreen.contains("\"Bob\"") && pScreen.contains("\"950\""));
		assertFalse(pScreen.contains("\"3.\""));
	}

	@Test
	public void backClosesABoxThenAsksToQuitOnTheHomeScreen() throws Exception {
		// The first Back closes the guide box. The second, with no box open, shows the exit
		// dialog, and a yes answer finishes the activity.
		openMenu(600, 240);
		Play.back(mActivity);
		assertFalse(Play.screen(mActivity).contains("GuideBox"));
		Play.back(mActivity);
		assertEquals(mActivity.getString(R.string.dialog_exit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Play.answer(true);
		assertTrue(mActivity.isFinishing());
	}
}
