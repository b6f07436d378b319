/*
 * Drives the real MainActivity under Robolectric: each test begins from Play.start, taps screen
 * points through Play and reads what is shown back as text through Play.screen. Helpers find board
 * boxes by position, turn a cell into its screen centre and rig the board by setting visibility
 * and kind directly, so a test can reach a win, a lost clock or a blocked board without playing it
 * out. Saved values are set and checked through GameInfo.imdPreferenceManager.
 */
package com.evlanix.pkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.EditText;

import com.evlanix.pkc.Entity.BoxSprite;
import com.evlanix.pkc.Entity.StarWinBig;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Scene.GameScence;
import com.itechviet.itech.ControlAllAds;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A game as a player plays it: the start button, taps on the board, the clock and the boxes over it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private MainActivity mActivity;

	@Before
	public void setUp() {
		mActivity = Play.start();
	}

	private GameScence game() {
		// Only valid once a game is the root's child scene; on the home screen the cast fails.
		return (GameScence) mActivity.getScene().getChildScene();
	}

	private BoxSprite box(int pRow, int pCol) {
		for (int i = 0; i < game().getChildCount(); i++) {
			IEntity pChild = game().getChild(i);
			// Matches the position's text in the form row-col, scanning the scene's children on
			// every call.
			if (pChild instanceof BoxSprite && ((BoxSprite) pChild).getBoxPosition().toString().equals(pRow + "-" + pCol)) {
				return (BoxSprite) pChild;
			}
		}
		return null;
	}

	private void click(float pX, float pY) {
		// A down and an up at one point make one tap.
		Play.touch(mActivity, MotionEvent.ACTION_DOWN, pX, pY);
		Play.touch(mActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	private void cell(int pRow, int pCol) {
		// Cell centre: the board starts at x 40, y 100 with 60-pixel cells, so (0,1) is at
		// (130,130).
		click(70 + 60 * pCol, 130 + 60 * pRow);
	}

	/**
	 * Every box but the pair (0,0)-(0,1) is gone; joining it wins the level.
	 */
	private void lastPair() {
		for (int r = 0; r < GameScence.ROWS; r++) {
			for (int c = 0; c < GameScence.COLS; c++) {
				// Only the two neighbours in row 0 stay and every box gets kind 0, so they join in
				// a straight line and clear the board.
				box(r, c).setVisible(r == 0 && c < 2);
				box(r, c).attachPokemonSprite(0);
			}
		}
	}

	private void win() {
		lastPair();
		cell(0, 0);
		cell(0, 1);
	}

	private String screen() {
		return Play.screen(mActivity);
	}

	private String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void save(int pLevel, int pPoint) {
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_level", pLevel);
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_point", pPoint);
	}

	@Test
	public void newGameStartsAtLevelOneWithAFullEvenBoard() throws Exception {
		// Every test taps (440,100) for the home screen's start button.
		Play.tap(mActivity, 440, 100);
		assertEquals(1, game().getLevel());
		assertEquals(0, game().getScore());
		assertTrue(screen().contains("\"Level 1\"") && screen().contains("\"Score 0\""));
		int[] pKinds = new int[GameScence.KINDS];
		for (int r = 0; r < GameScence.ROWS; r++) {
			for (int c = 0; c < GameScence.COLS; c++) {
				assertTrue(box(r, c).isVisible());
				pKinds[box(r, c).getPokemonTileIndex()]++;
			}
		}
		// Each kind is dealt six times, and a reDeal after the deal keeps the counts, so every
		// count is even.
		for (int pCount : pKinds) {
			assertEquals(0, pCount % 2);
		}
	}

	@Test
	public void aJoinedPairGoesAndScoresWhileOtherKindsStay() throws Exception {
		Play.tap(mActivity, 440, 100);
		box(0, 0).attachPokemonSprite(3);
		box(0, 1).attachPokemonSprite(3);
		// The row 1 boxes hold different kinds, so tapping them as a pair must be refused.
		box(1, 0).attachPokemonSprite(4);
		box(1, 1).attachPokemonSprite(5);
		cell(0, 0);
		// A selected box shows a tile other than 0.
		assertNotEquals(0, box(0, 0).getCurrentTileIndex());
		cell(0, 1);
		assertFalse(box(0, 0).isVisible() || box(0, 1).isVisible());
		assertEquals(10, game().getScore());
		cell(1, 0);
		cell(1, 1);
		assertTrue(box(1, 0).isVisible() && box(1, 1).isVisible());
		// The refused pair leaves the first box unselected again.
		assertEquals(0, box(1, 0).getCurrentTileIndex());
		assertEquals(10, game().getScore());
	}

	@Test
	public void theClockRunsOutIntoTheGameOverBox() throws Exception {
		Play.tap(mActivity, 440, 100);
		Play.idle(2);
		// The delta of 1 allows for getTime rounding up.
		assertEquals(298, game().getTime(), 1);
		Play.idle(299);
		assertEquals(0, game().getTime());
		String pScreen = screen();
		assertTrue(pScreen.contains("BoxGameOver") && pScreen.contains("title-gameover.png") && pScreen.contains("\"0\""));
		// In the game-over box, (481,320) opens the top scores and (346,320) goes home.
		click(481, 320);
		assertTrue(screen().contains("TopBox"));
		Play.back(mActivity);
		click(346, 320);
		assertTrue(screen().startsWith("Sprite at 0,0 800x480 gfx/background/bg-home.png"));
		assertFalse(screen().contains("BoxGameOver"));
	}

	@Test
	public void clearingTheBoardWinsAndNextStartsTheNextLevelWithTheBonus() throws Exception {
		Play.tap(mActivity, 440, 100);
		win();
		String pScreen = screen();
		assertTrue(pScreen.contains("BoxWinGame") && pScreen.contains("star-big.png tile 1"));
		// (346,350) and (481,350) are the win box's two buttons: the first asks to leave, the
		// second starts the next level.
		click(346, 350);
		assertEquals(mActivity.getString(R.string.dialog_win), dialog());
		// Answering no keeps the win box up.
		Play.answer(false);
		click(481, 350);
		assertEquals(2, game().getLevel());
		// 10 for the pair plus a 60 bonus, since the clock was still near full.
		assertEquals(10 + 60, game().getScore());
		assertFalse(screen().contains("BoxWinGame"));

		// Pause, then the pause box's exit, and yes leads home.
		click(760, 30);
		click(280, 230);
		Play.answer(true);
		// A saved level 10 is continued from the start button; after its win, the next button
		// leaves the level at 10 and shows the lblPhaDao toast.
		save(10, 100);
		Play.tap(mActivity, 440, 100);
		Play.answer(true);
		win();
		click(481, 350);
		assertEquals(10, game().getLevel());
		assertEquals(mActivity.getString(R.string.lblPhaDao), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWinOf1900GoesIntoTheTopSixByNameAndAnEmptyNameIsRefused() throws Exception {
		// A full table of six, best first.
		int[] pScores = { 3000, 2500, 2000, 1500, 1000, 500 };
		for (int i = 0; i < 6; i++) {
			GameInfo.imdPreferenceManager.setStringValue("prefer_top_player_" + i, "P" + i);
			GameInfo.imdPreferenceManager.setIntValue("prefer_top_score_" + i, pScores[i]);
		}
		// Starting from 1800, the win's score with its time bonus lies above 2000 and below 2500,
		// so it enters at row 2.
		save(1, 1800);
		Play.tap(mActivity, 440, 100);
		assertEquals(mActivity.getString(R.string.dialog_save), dialog());
		Play.answer(true);
		win();
		int pScoreWin = game().getScoreWin();
		// A win at this score opens the name dialog.
		assertEquals(mActivity.getString(R.string.dialog_score), dialog());
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Ann");
		Play.answer(true);
		// Ann lands at row 2, the rows below move down one, and 500 is dropped.
		String[] pNames = { "P0", "P1", "Ann", "P2", "P3", "P4" };
		int[] pNewScores = { 3000, 2500, pScoreWin, 2000, 1500, 1000 };
		for (int i = 0; i < 6; i++) {
			assertEquals(pNames[i], GameInfo.imdPreferenceManager.getStringValue("prefer_top_player_" + i, ""));
			assertEquals(pNewScores[i], GameInfo.imdPreferenceManager.getIntValue("prefer_top_score_" + i, 0));
		}

		// Next level, then another win; the name dialog is answered with its field left empty.
		click(481, 350);
		win();
		Play.answer(true);
		assertEquals(mActivity.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
		// The refused name leaves the table as it was.
		assertEquals("Ann", GameInfo.imdPreferenceManager.getStringValue("prefer_top_player_2", ""));
		assertEquals("P2", GameInfo.imdPreferenceManager.getStringValue("prefer_top_player_3", ""));
	}

	@Test
	public void pauseStopsTheClockUntilResumeAndItsExitAsksToLeave() throws Exception {
		Play.tap(mActivity, 440, 100);
		click(760, 30);
		assertEquals(1, Constants.PAUSE);
		assertTrue(screen().contains("BoxPause") && ControlAllAds.sBannerVisible);
		int pTime = game().getTime();
		// Five seconds pass with the clock unchanged while paused.
		Play.idle(5);
		assertEquals(pTime, game().getTime());
		// The pause box's resume button hides both the box and the banner.
		click(150, 230);
		assertFalse(screen().contains("BoxPause") || ControlAllAds.sBannerVisible);
		Play.idle(5);
		// Running again, five more seconds count, within 1 for rounding.
		assertEquals(pTime - 5, game().getTime(), 1);

		// Back in a running game pauses it.
		Play.back(mActivity);
		assertTrue(screen().contains("BoxPause"));
		click(280, 230);
		assertEquals(mActivity.getString(R.string.dialog_ingame), dialog());
		Play.answer(true);
		assertTrue(screen().startsWith("Sprite at 0,0 800x480 gfx/background/bg-home.png"));
	}

	@Test
	public void saveAndMenuKeepsTheGameThatTheStartButtonContinuesOrDrops() throws Exception {
		save(3, 250);
		Play.tap(mActivity, 440, 100);
		// Yes continues level 3 at 250 and clears the saved score.
		Play.answer(true);
		assertEquals(3, game().getLevel());
		assertEquals(250, game().getScore());
		assertEquals(0, GameInfo.imdPreferenceManager.getIntValue("prefer_save_point", 0));

		click(760, 30);
		// The pause box's save-and-menu button writes the level and score back and returns home.
		click(670, 230);
		assertEquals(3, GameInfo.imdPreferenceManager.getIntValue("prefer_save_level", 0));
		assertEquals(250, GameInfo.imdPreferenceManager.getIntValue("prefer_save_point", 0));
		assertTrue(screen().startsWith("Sprite at 0,0 800x480 gfx/background/bg-home.png"));
		Play.tap(mActivity, 440, 100);
		// Answering no drops the save and starts level 1 from 0.
		Play.answer(false);
		assertEquals(1, game().getLevel());
		assertEquals(0, game().getScore());
		assertEquals(0, GameInfo.imdPreferenceManager.getIntValue("prefer_save_point", 0));
	}

	@Test
	public void thePathRuleJoinsWithAtMostTwoTurnsThroughEmptyCells() throws Exception {
		Play.tap(mActivity, 440, 100);
		// { joins, row and column of each end, then the empty cells }
		int[][] pCases = { { 1, 2, 2, 2, 5, 2, 3, 2, 4 }, // straight
				{ 1, 2, 2, 4, 5, 2, 3, 2, 4, 2, 5, 3, 5 }, // one turn
				{ 1, 2, 2, 4, 5, 3, 2, 3, 3, 3, 4, 3, 5 }, // two turns
				{ 1, 0, 3, 0, 8 }, // round the edge
				{ 0, 2, 2, 4, 6, 2, 3, 2, 4, 3, 4, 3, 5, 3, 6 }, // three turns
				{ 0, 2, 2, 2, 5, 2, 3 } }; // a box in the line
		// In the two-turn case the path runs down to (3,2), along row 3 to (3,5) and down to
		// (4,5); the edge case goes through the row above the board, and the three-turn case is a
		// staircase that no pair of corners covers.
		for (int[] pCase : pCases) {
			for (int r = 0; r < GameScence.ROWS; r++) {
				for (int c = 0; c < GameScence.COLS; c++) {
					box(r, c).setVisible(true);
					// Every box is visible with a kind from 1 to 11 set by its position, so kind 0
					// sits only on the two ends set below.
					box(r, c).attachPokemonSprite(1 + (r * GameScence.COLS + c) % 11);
				}
			}
			for (int i = 5; i < pCase.length; i += 2) {
				box(pCase[i], pCase[i + 1]).setVisible(false);
			}
			box(pCase[1], pCase[2]).attachPokemonSprite(0);
			box(pCase[3], pCase[4]).attachPokemonSprite(0);
			cell(pCase[1], pCase[2]);
			cell(pCase[3], pCase[4]);
			// A joined pair is hidden and a refused one stays visible; the next case makes every
			// box visible again.
			assertEquals(pCase[0] == 0, box(pCase[1], pCase[2]).isVisible() && box(pCase[3], pCase[4]).isVisible());
		}
	}

	@Test
	public void aBoardWithNoJoinablePairIsDealtAgain() throws Exception {
		Play.tap(mActivity, 440, 100);
		// Only (0,0) and (0,1) remain before the square is added.
		lastPair();
		// A square whose equal kinds sit on its diagonals: no pair of it can be joined.
		int[][] pSquare = { { 2, 2, 7 }, { 2, 3, 8 }, { 3, 2, 8 }, { 3, 3, 7 } };
		for (int[] pBox : pSquare) {
			box(pBox[0], pBox[1]).setVisible(true);
			box(pBox[0], pBox[1]).attachPokemonSprite(pBox[2]);
		}
		// Joining the pair leaves only the square; each path between its diagonal corners would
		// cross one of the other two boxes, so findPair fails and reDeal runs.
		cell(0, 0);
		cell(0, 1);
		int[] pKinds = new int[9];
		for (int[] pBox : pSquare) {
			pKinds[box(pBox[0], pBox[1]).getPokemonTileIndex()]++;
		}
		// The reshuffle keeps two of each kind and ends with the equal kinds no longer on one
		// diagonal.
		assertTrue(pKinds[7] == 2 && pKinds[8] == 2);
		assertNotEquals(box(2, 2).getPokemonTileIndex(), box(3, 3).getPokemonTileIndex());
		assertTrue(mActivity.mSounds.get(MusicState.CONVERT_GAME).isPlaying());
	}

	@Test
	public void starsAndTheNextLevelBonusFollowTheSecondsLeft() throws Exception {
		Play.tap(mActivity, 440, 100);
		// Each row holds the seconds left at the win, the lit big stars expected and the bonus
		// expected, at 20, 21, 50 and 51 seconds.
		int[][] pBands = { { 20, 1, 20 }, { 21, 2, 40 }, { 50, 2, 40 }, { 51, 3, 60 } };
		for (int[] pBand : pBands) {
			// Idles to half a second above the target, then steps 0.05 s until the rounded-up time
			// reaches it: 300 - 20 - 0.5 leaves 20.5 s, which shows 21.
			Play.idle(game().getTime() - pBand[0] - 0.5);
			while (game().getTime() > pBand[0]) {
				Play.idle(0.05);
			}
			int pScore = game().getScore();
			win();
			int pLit = 0;
			for (String pLine : screen().split("\n")) {
				// Counts the big stars shown on their lit tile.
				pLit += pLine.contains("StarWinBig") && pLine.endsWith("tile 1") ? 1 : 0;
			}
			assertEquals(pBand[1], pLit);
			click(481, 350);
			// The next level starts with the old score plus 10 for the pair plus the band's bonus.
			assertEquals(pScore + 10 + pBand[2], game().getScore());
		}
	}
}
