/*
 * Builds and runs one level: onLoadResource loads its textures and font, onCreateObject lays out
 * the bar, a shuffled board of BoxSprites and a clock, and taps then reach onBoxClick through the
 * IPikachuEvent callback. A box is removed by hiding it, and isEmpty, getBoxesLeft, findPair and
 * canJoin all read that visibility. The clock and onBoxClick both stop for good once mEnded is
 * set, and both idle while Constants.PAUSE differs from Constants.RELOAD. A win or loss is
 * reported to IMainGame.clickto once, and MainActivity then builds the end box over this scene.
 */
package com.evlanix.pkc.Scene;

import android.graphics.Color;
import android.graphics.Typeface;

import com.evlanix.pkc.Abtract.MixScene;
import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.evlanix.pkc.Entity.BoxSprite;
import com.evlanix.pkc.Entity.IPikachuEvent;
import com.evlanix.pkc.Entity.StarFlashing;
import com.evlanix.pkc.Entity.StarFly;
import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.Info.GameInfo;
import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IMainGame;
import com.evlanix.pkc.Interface.IOnClick;
import com.evlanix.pkc.MusicState;
import com.evlanix.pkc.StatusSound.StatusSound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * One level of the game: a board of boxes under a top bar. Two boxes of one kind go when a path of
 * at most three straight segments through empty cells joins them; the ring just outside the board
 * counts as empty. The level is won when the board is empty and lost when the clock runs out.
 */
public class GameScence extends MixScene implements IPikachuEvent {
	/**
	 * CELL is the pixel size of a square cell and TIME the seconds on the clock; ROWS * COLS must
	 * be even for the deal to fill every cell.
	 */
	public static final int ROWS = 6, COLS = 12, KINDS = 12, CELL = 60, TIME = 300;
	/**
	 * Centres the board across the 800-pixel width: (800 - 720) / 2 = 40, so cell (r, c) has its
	 * top left at (40 + 60c, 100 + 60r), below the 60-pixel bar.
	 */
	private static final float BOARD_X = (800 - COLS * CELL) / 2, BOARD_Y = 100;

	private IMainGame mIMainGame;
	private int mLevel, mScore;
	/**
	 * Seconds left as a float, counted down by the update handler and floored at 0; getTime rounds
	 * it up.
	 */
	private float mTimeLeft = TIME;
	/**
	 * Set once, on a win or a loss; after it the clock, taps and pause button do nothing.
	 */
	private boolean mEnded = false;
	private ITextureRegion mBackgroundRegion;
	private ITiledTextureRegion mBoxRegion, mPokemonRegion, mStarRegion, mPauseRegion;
	private Font mFont;
	/**
	 * Indexed [row][col]; every cell keeps its sprite for the whole level, and a hidden sprite
	 * marks an empty cell.
	 */
	private BoxSprite[][] mBoxes = new BoxSprite[ROWS][COLS];
	/**
	 * The first box of a pending pair, or null when none is selected.
	 */
	private BoxSprite mSelected;
	/**
	 * One burst effect for each box of a joined pair, reused for every pair.
	 */
	private StarFly[] mStarFly = new StarFly[2];
	private Text mScoreText, mTimeText;

	public GameScence(IMainActivityController pController, IMainGame pIMainGame, int pLevel, int pPoint) {
		super(pController);
		mIMainGame = pIMainGame;
		mLevel = pLevel;
		mScore = pPoint;
	}

	@Override
	public void onLoadResource() throws Exception {
		mBackgroundRegion = getTexture("gfx/background/bg-game.png");
		// Tile 0 is the plain box, tiles 1 and 2 the selected blink.
		mBoxRegion = getTiledTexture("gfx/game/box.png", 3, 1);
		mPokemonRegion = getTiledTexture("gfx/game/pokemon.png", KINDS, 1);
		mStarRegion = getTiledTexture("gfx/star/star.png", 2, 1);
		mPauseRegion = getTiledTexture("gfx/button/pause.png", 1, 2);
		mFont = FontFactory.create(fontManager, Typeface.DEFAULT_BOLD, 28, Color.WHITE);
		mFont.load();
	}

	@Override
	public void onCreateObject() throws Exception {
		attachChild(new Sprite(0, 0, mBackgroundRegion, mVertex));
		for (int i = 0; i < 5; i++) {
			StarFlashing pStar = new StarFlashing(0, 0, mStarRegion, mVertex);
			attachChild(pStar);
			pStar.FlashStar();
		}

		Rectangle pBar = new Rectangle(0, 0, 800, 60, mVertex);
		pBar.setColor(0, 0, 0);
		pBar.setAlpha(0.5f);
		attachChild(pBar);
		pBar.attachChild(new Text(20, 15, mFont, "Level " + mLevel, mVertex));
		// Room for 20 characters, enough for the word and the digits that showScore and showTime
		// write.
		mScoreText = new Text(250, 15, mFont, "", 20, mVertex);
		pBar.attachChild(mScoreText);
		mTimeText = new Text(500, 15, mFont, "", 20, mVertex);
		pBar.attachChild(mTimeText);
		showScore();
		showTime();
		ButtonSprite pPause = new ButtonSprite(730, 5, mPauseRegion, mVertex, null, true);
		pPause.setOnClickDown(new IOnClick() {
			@Override
			public void doSomething() {
				// After a win or loss the pause button no longer opens the pause box.
				if (!mEnded) {
					mIMainGame.clickto(GameState.STATE_PAUSE);
				}
			}
		});
		registerTouchArea(pPause);
		pBar.attachChild(pPause);

		// Every kind is dealt an even number of times.
		List<Integer> pKinds = new ArrayList<Integer>();
		// 36 rounds, each adding kind i % 12 twice, so each of the 12 kinds appears six times and
		// all 72 cells are filled exactly.
		for (int i = 0; i < ROWS * COLS / 2; i++) {
			pKinds.add(i % KINDS);
			pKinds.add(i % KINDS);
		}
		Collections.shuffle(pKinds);
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				BoxSprite pBox = new BoxSprite(BOARD_X + c * CELL, BOARD_Y + r * CELL, mBoxRegion, mPokemonRegion, mVertex);
				pBox.setBoxPosition(r, c);
				// The shuffled list is read row by row at index r * 12 + c.
				pBox.attachPokemonSprite(pKinds.get(r * COLS + c));
				pBox.setOnBallEvent(this);
				registerTouchArea(pBox);
				attachChild(pBox);
				mBoxes[r][c] = pBox;
			}
		}
		// A fresh deal can leave no joinable pair, so it is dealt again before play starts.
		if (findPair() == null) {
			reDeal();
		}
		// Attached after the boxes so the bursts draw over them.
		for (int i = 0; i < mStarFly.length; i++) {
			mStarFly[i] = new StarFly(0, 0, mStarRegion, mVertex);
			mStarFly[i].setVisible(false);
			attachChild(mStarFly[i]);
		}

		// The clock runs on the engine's updates, which reach this scene only while it is shown.
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Idle after the end and while paused, so paused time is not counted.
				if (mEnded || Constants.PAUSE != Constants.RELOAD) {
					return;
				}
				// The label and the warning tick change only when the whole second shown changes:
				// 10.02 s shows 11 and 9.98 s shows 10.
				int pBefore = getTime();
				mTimeLeft = Math.max(0, mTimeLeft - pSecondsElapsed);
				if (getTime() != pBefore) {
					showTime();
					// Ticks on each of the last ten seconds, 10 down to 1, if the time-warning
					// switch is on.
					if (getTime() > 0 && getTime() <= 10 && StatusSound.soundTimeExit) {
						mIMainGame.runSound(MusicState.TIME);
					}
				}
				// Reached once: mEnded makes every later update return early, so the lost box is
				// asked for only once.
				if (getTime() == 0) {
					mEnded = true;
					mIMainGame.runSound(MusicState.LOSE);
					mIMainGame.clickto(GameState.STATE_LOST);
				}
			}
		});
	}

	private void showScore() {
		mScoreText.setText("Score " + mScore);
	}

	private void showTime() {
		mTimeText.setText("Time " + getTime());
	}

	@Override
	public void onBoxClick(BoxSprite pBoxSprite) {
		// Taps are ignored after the end and while paused, and any selection made before stays.
		if (mEnded || Constants.PAUSE != Constants.RELOAD) {
			return;
		}
		if (mSelected == null) {
			mSelected = pBoxSprite;
			pBoxSprite.setStatusBox();
			mIMainGame.runSound(MusicState.CLICK);
			return;
		}
		// The first box is unmarked whatever the second tap is, so a refused pair leaves nothing
		// selected and tapping the same box again just unselects it.
		BoxSprite pFirst = mSelected;
		mSelected = null;
		pFirst.setStatusBox();
		if (pFirst == pBoxSprite) {
			return;
		}
		// Kinds must match before the path is checked; the second box is never marked.
		if (pFirst.getPokemonTileIndex() != pBoxSprite.getPokemonTileIndex() || !canJoin(pFirst, pBoxSprite)) {
			mIMainGame.runSound(MusicState.CHOOSE_FALSE);
			return;
		}
		BoxSprite[] pPair = { pFirst, pBoxSprite };
		// Hiding empties the cells for later path checks; each burst is centred on its box, 30
		// pixels in from its top left.
		for (int i = 0; i < 2; i++) {
			pPair[i].detachPokemonSprite();
			pPair[i].setVisible(false);
			mStarFly[i].createExplosion((int) (pPair[i].getX() + CELL / 2), (int) (pPair[i].getY() + CELL / 2));
		}
		mScore += 10;
		showScore();
		mIMainGame.runSound(MusicState.CHOOSE_TRUE);
		// A cleared board wins; otherwise, when no pair is left to join, the remaining boxes are
		// dealt again.
		if (getBoxesLeft().isEmpty()) {
			mEnded = true;
			mIMainGame.runSound(MusicState.NEXT_LEVEL);
			mIMainGame.clickto(GameState.STATE_NEXTLEVEL);
		} else if (findPair() == null) {
			reDeal();
		}
	}

	/**
	 * Reads visibility only, row by row, so the list follows board order.
	 */
	private List<BoxSprite> getBoxesLeft() {
		List<BoxSprite> pLeft = new ArrayList<BoxSprite>();
		for (BoxSprite[] pRow : mBoxes) {
			for (BoxSprite pBox : pRow) {
				if (pBox.isVisible()) {
					pLeft.add(pBox);
				}
			}
		}
		return pLeft;
	}

	/**
	 * Deals the kinds left over the boxes left again until a pair can be joined.
	 */
	private void reDeal() {
		// Keeps the same kinds and changes only their places among the boxes left, so each kind's
		// count stays even; every try reshuffles and checks findPair again, and CONVERT_GAME
		// sounds once it succeeds.
		List<BoxSprite> pLeft = getBoxesLeft();
		List<Integer> pKinds = new ArrayList<Integer>();
		for (BoxSprite pBox : pLeft) {
			pKinds.add(pBox.getPokemonTileIndex());
		}
		do {
			Collections.shuffle(pKinds);
			for (int i = 0; i < pLeft.size(); i++) {
				pLeft.get(i).setPokemonTileIndex(pKinds.get(i));
			}
		} while (findPair() == null);
		mIMainGame.runSound(MusicState.CONVERT_GAME);
	}

	/**
	 * Returns the first pair, in row-by-row order, of one kind with a valid path, or null after
	 * checking every pair of boxes left.
	 */
	private BoxSprite[] findPair() {
		List<BoxSprite> pLeft = getBoxesLeft();
		for (int i = 0; i < pLeft.size(); i++) {
			for (int j = i + 1; j < pLeft.size(); j++) {
				if (pLeft.get(i).getPokemonTileIndex() == pLeft.get(j).getPokemonTileIndex()
						&& canJoin(pLeft.get(i), pLeft.get(j))) {
					return new BoxSprite[] { pLeft.get(i), pLeft.get(j) };
				}
			}
		}
		return null;
	}

	private boolean isEmpty(int pRow, int pCol) {
		// Anything outside the grid counts as empty, which lets paths run round the board; the
		// range tests come first, so the array is never read out of bounds.
		return pRow < 0 || pRow >= ROWS || pCol < 0 || pCol >= COLS || !mBoxes[pRow][pCol].isVisible();
	}

	/**
	 * True when every cell strictly between two cells of one row or one column is empty.
	 */
	private boolean isLineClear(int pRow1, int pCol1, int pRow2, int pCol2) {
		// Steps one cell at a time toward the end and stops before it, so neither end is checked
		// and equal ends give true; (2,2) to (2,5) checks (2,3) and (2,4). canJoin only passes
		// points that share a row or a column.
		int pStepRow = Integer.signum(pRow2 - pRow1), pStepCol = Integer.signum(pCol2 - pCol1);
		for (int r = pRow1 + pStepRow, c = pCol1 + pStepCol; r != pRow2 || c != pCol2; r += pStepRow, c += pStepCol) {
			if (!isEmpty(r, c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tries every path a - p - q - b whose corners p and q share a column (or a row) anywhere on the
	 * board or its outer ring; a corner may fall on a or b, which gives the paths with fewer turns.
	 */
	private boolean canJoin(BoxSprite pA, BoxSprite pB) {
		int pRowA = pA.getBoxPosition().getRowIndex(), pColA = pA.getBoxPosition().getColIndex();
		int pRowB = pB.getBoxPosition().getRowIndex(), pColB = pB.getBoxPosition().getColIndex();
		// Vertical middle segment: corners (rowA, c) and (rowB, c) for columns -1 to 12, the ring
		// included. For a=(2,2) and b=(2,5), at c=2 both corners are a and the path is straight
		// along row 2.
		for (int c = -1; c <= COLS; c++) {
			if (isCorner(pRowA, c, pA, pB) && isCorner(pRowB, c, pA, pB) && isLineClear(pRowA, pColA, pRowA, c)
					&& isLineClear(pRowA, c, pRowB, c) && isLineClear(pRowB, c, pRowB, pColB)) {
				return true;
			}
		}
		// Horizontal middle segment: corners (r, colA) and (r, colB) for rows -1 to 6; a=(2,2) and
		// b=(4,5) join at r=3 when row 3 is clear from column 2 to 5.
		for (int r = -1; r <= ROWS; r++) {
			if (isCorner(r, pColA, pA, pB) && isCorner(r, pColB, pA, pB) && isLineClear(pRowA, pColA, r, pColA)
					&& isLineClear(r, pColA, r, pColB) && isLineClear(r, pColB, pRowB, pColB)) {
				return true;
			}
		}
		return false;
	}

	private boolean isCorner(int pRow, int pCol, BoxSprite pA, BoxSprite pB) {
		// Off-board corners return true from isEmpty before the array is read; a corner on a or b
		// is allowed even though those cells are full.
		return isEmpty(pRow, pCol) || mBoxes[pRow][pCol] == pA || mBoxes[pRow][pCol] == pB;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getScore() {
		return mScore;
	}

	/**
	 * The seconds left.
	 */
	public int getTime() {
		// Rounds up, so 0.3 s left still reads 1 and only an exhausted clock reads 0.
		return (int) Math.ceil(mTimeLeft);
	}

	/**
	 * The score with the seconds left as the win's time bonus.
	 */
	public int getScoreWin() {
		// A score of 1810 with 299.4 s left gives 1810 + 300 = 2110.
		return mScore + getTime();
	}

	/**
	 * Written for MainActivity.continouseGame to read back as the level and the starting score.
	 */
	public void saveData() {
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_level", mLevel);
		GameInfo.imdPreferenceManager.setIntValue("prefer_save_point", mScore);
	}
}
