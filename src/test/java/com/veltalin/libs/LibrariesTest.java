/*
 * Unit tests for shared pieces: the number and IMEI encoders, NumberText digit sprites, the
 * landscape and portrait edit boxes that pair an Android EditText with engine Text, the clipping
 * ListView, BitmapCanvas and ButtonSprite. Textures are loaded from the app assets through
 * Robolectric, and tiles cuts an image into equal columns. Work that the code hands to the UI
 * thread is awaited by waitFor, which sleeps and drains the main Looper until a condition holds.
 */
package com.veltalin.libs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evlanix.pkc.ButtonSpite.ButtonSprite;
import com.veltalin.libs.Encrypt.CTEncrypt;
import com.veltalin.libs.View.*;

import org.andengine.View.*;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	/**
	 * One buffer manager and one 20-point black default font serve the entities built in a test;
	 * JUnit makes a new instance, and so new ones, for each test.
	 */
	private final VertexBufferObjectManager vbo = new VertexBufferObjectManager();
	private final Font font = FontFactory.create(new FontManager(), Typeface.DEFAULT, 20, Color.BLACK);

	/**
	 * Cuts the whole image into pColumns tiles in one row, e.g. 12 columns give tiles 0 to 11,
	 * each a twelfth of the image width.
	 */
	private static ITiledTextureRegion tiles(String pPath, int pColumns) throws Exception {
		return TextureRegionFactory.extractTiledFromTexture(new BitmapTexture(new TextureManager(),
				new AssetInputStreamOpener(RuntimeEnvironment.getApplication().getAssets(), pPath), null), pColumns, 1);
	}

	private static void waitFor(java.util.function.BooleanSupplier pDone) throws Exception {
		// Up to 200 rounds of 10 ms, about two seconds, each followed by draining the main Looper;
		// the final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !pDone.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(pDone.getAsBoolean());
	}

	@Test
	public void encryptNumberAndImei() {
		// "12"->35 e, then "10"->31 K, then "6"->23 y, keeping the rest of the rewritten string
		assertEquals("y78", CTEncrypt.encryptNumber("121005678"));
		// Input holding a letter gives an empty result.
		assertEquals("", CTEncrypt.encryptNumber("1a345"));
		// 8888888811111111: mirror sums 99999999 + midpoint 8, folded 189999998..181818188, 91818188, 9918188
		assertEquals("999188", CTEncrypt.encryptIMEI("2222222299999999", 1));
		// 987: odd length sums every mirrored pair, 16 16 16
		assertEquals("161616", CTEncrypt.encryptIMEI("123", 1));
		// encryptIMEI also gives an empty string for input holding a letter.
		assertEquals("", CTEncrypt.encryptIMEI("12a4", 1));
	}

	@Test
	public void numberTextShowsDigitTilesAndPadding() throws Exception {
		NumberText n = new NumberText(0, 0, tiles("gfx/game/pokemon.png", 12), vbo);
		// Three digits in five places: the first digit uses the sprite's own tile, the next two
		// are children at x 60 and 120, and two padding zeros sit to the left at -60 and -120,
		// giving width 5 x 60 = 300.
		n.insertNumber("123", 5, true);
		assertEquals(1, n.getCurrentTileIndex());
		float[][] want = {{2, 60}, {3, 120}, {0, -60}, {0, -120}};
		assertEquals(4, n.getChildCount());
		for (int i = 0; i < 4; i++) {
			AnimatedSprite c = (AnimatedSprite) n.getChild(i);
			assertEquals(want[i][0], c.getCurrentTileIndex(), 0);
			assertEquals(want[i][1], c.getX(), 0);
		}
		assertEquals(300, n.getRealWidth(), 0);
		n.setPosition(10, 20);
		// setPosition skips the two padding tiles: 10 + 2 x 60 = 130.
		assertEquals(130, n.getX(), 0);
		assertEquals(20, n.getY(), 0);

		// Inserting again replaces the children; one digit in one place gives width 60.
		n.insertNumber("1", 1, true);
		assertEquals(60, n.getRealWidth(), 0);
		// 1/2 in four places: the slash is child 0 with tile 11, the 2 is child 1, one pad sits at
		// -60, width is 4 x 60 = 240, and setPosition 10 lands at 10 + 60 = 70.
		n.insertNumberwithSlash("1/2", 4, true, 1);
		assertEquals(3, n.getChildCount());
		assertEquals(11, ((AnimatedSprite) n.getChild(0)).getCurrentTileIndex());
		assertEquals(2, ((AnimatedSprite) n.getChild(1)).getCurrentTileIndex());
		assertEquals(-60, n.getChild(2).getX(), 0);
		assertEquals(240, n.getRealWidth(), 0);
		n.setPosition(10, 20);
		assertEquals(70, n.getX(), 0);
	}

	@Test
	public void editTextsShowTypingHintAndKeyRules() throws Exception {
		// Each edit box adds its EditText to the frame, so frame children 0 to 3 are the four
		// boxes built below, in order.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout frame = new RelativeLayout(a);
		a.setContentView(frame);
		var box = TextureRegionFactory.extractFromTexture(new BitmapTexture(new TextureManager(),
				new AssetInputStreamOpener(a.getAssets(), "gfx/box/box.png"), null));
		EditTextLandscape land = new EditTextLandscape(0, 0, box, font, font, "name", 10, a, frame, vbo, false);
		EditText e = (EditText) frame.getChildAt(0);
		// With a hint font the hint is child 0 and the typed text child 1; the password box below,
		// with a null hint font, has its text at child 0.
		Text hint = (Text) land.getChild(0), text = (Text) land.getChild(1);
		land.setVisible(true);
		assertSame(frame, e.getParent());
		// Done trims the leading spaces and also writes the trimmed value back into the EditText.
		e.setText("  ab");
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("ab", text.getText().toString());
		assertEquals("ab", e.getText().toString());
		assertFalse(hint.isVisible());
		// Clearing the text and pressing Done brings the hint back.
		e.setText("");
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(hint.isVisible());
		// A password box shows one star per character.
		EditTextLandscape pass = new EditTextLandscape(0, 0, box, null, font, "", 10, a, frame, vbo, true);
		EditText le = (EditText) frame.getChildAt(1);
		le.setText("ab");
		le.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("**", ((Text) pass.getChild(0)).getText().toString());

		land.isNumbericOnly();
		// the key listener is set on the UI thread, so not before the main looper runs
		Thread.sleep(200);
		assertFalse(e.getKeyListener() instanceof NumericKeyListener);
		waitFor(() -> e.getKeyListener() instanceof NumericKeyListener);
		// From a1 b the numeric listener keeps only 1; the alphanumeric one below drops only the
		// space, giving a1b.
		assertEquals("1", filter(e.getKeyListener()));
		land.notSpecialChar();
		waitFor(() -> e.getKeyListener() instanceof AlphanumericKeyListener);
		assertEquals("a1b", filter(e.getKeyListener()));

		// The portrait box updates its Text on each change, with no Done needed, and adds a bar;
		// as a password box, abc shows as ***|.
		EditTextPortrait port = new EditTextPortrait(0, 0, box, font, font, "", 10, a, frame, vbo, true);
		EditText pe = (EditText) frame.getChildAt(2);
		pe.setText("abc");
		assertEquals("***|", ((Text) port.getChild(1)).getText().toString());
		// With a null hint font the shown text is child 0.
		EditTextPortrait plain = new EditTextPortrait(0, 0, box, null, font, "", 10, a, frame, vbo, false);
		EditText ce = (EditText) frame.getChildAt(3);
		ce.setText("xy");
		assertEquals("xy|", ((Text) plain.getChild(0)).getText().toString());
		// Disabling is also applied on the UI thread, hence waitFor; after that, typing leaves the
		// shown text at xy|.
		plain.setEnable(false);
		waitFor(() -> !ce.isEnabled());
		ce.setText("zz");
		assertEquals("xy|", ((Text) plain.getChild(0)).getText().toString());
	}

	private static String filter(KeyListener pListener) {
		// Filters the whole of a1 b, range 0 to 4, into an empty destination and returns what the
		// listener keeps.
		return ((NumberKeyListener) pListener).filter("a1 b", 0, 4, new SpannableStringBuilder(), 0, 0).toString();
	}

	@Test
	public void listViewScrollsWithinClampsAndCutsChildren() throws Exception {
		ITiledTextureRegion poke = tiles("gfx/game/pokemon.png", 12);
		ListView list = new ListView(0, 100, 300, 200, vbo);
		LayoutView[] l = new LayoutView[3];
		SpriteView[] s = new SpriteView[3];
		TextView[] t = new TextView[3];
		RectangularShapeView[] r = new RectangularShapeView[3];
		for (int i = 0; i < 3; i++) {
			l[i] = new LayoutView(300, 100, vbo);
			// Each layout holds a sprite at y 10 and 60 high, a text at y 40 and 20 high, and a
			// rectangle at y 30 and 40 high, so the cuts fall at different offsets.
			l[i].attachChild(s[i] = new SpriteView(0, 10, poke, vbo));
			l[i].attachChild(t[i] = new TextView(100, 40, font, "ab", 10, vbo));
			l[i].attachChild(r[i] = new RectangularShapeView(200, 30, 50, 40, vbo));
			list.addLayout(l[i]);
		}
		Scene scene = new Scene();
		// Puts the list's touch handling on the scene, so drags are sent as scene events.
		list.registerTouch(scene);
		drag(scene, 250, -10);
		scene.onUpdate(0.25f);
		// speed 200 for 0.25 s: y 50, so 50 px hidden at the top of layout 0 and bottom of layout 2
		assertEquals(50, list.getY(), 0);
		// The top 50 px of layout 0 are hidden: the sprite (10 to 70) keeps 50 to 70, height 20 at
		// y 50; the text (40 to 60) keeps 10; the rectangle (30 to 70) keeps 20 at y 50.
		assertEquals(20, s[0].getHeight(), 0);
		assertEquals(50, s[0].getY(), 0);
		assertEquals(10, t[0].getHeight(), 0);
		assertEquals(20, r[0].getHeight(), 0);
		assertEquals(50, r[0].getY(), 0);
		assertEquals(60, s[1].getHeight(), 0);
		assertEquals(20, t[1].getHeight(), 0);
		assertEquals(40, r[1].getHeight(), 0);
		// Layout 2 keeps only its top 50 px: sprite 10 to 50 is 40, text 40 to 50 is 10, rectangle
		// 30 to 50 is 20.
		assertEquals(40, s[2].getHeight(), 0);
		assertEquals(10, t[2].getHeight(), 0);
		assertEquals(20, r[2].getHeight(), 0);

		// A further second would carry the list past the top, so y stops at 0, 100 above its
		// start: layout 2 is whole and layout 0 fully cut.
		scene.onUpdate(1);
		assertEquals(0, list.getY(), 0);
		assertEquals(60, s[2].getHeight(), 0);
		assertEquals(0, s[0].getHeight(), 0);
		// the overlay stays over the window at a clamp: a drag in its bottom part scrolls
		drag(scene, 230, 30);
		scene.onUpdate(1);
		// Dragging down stops at the starting y 100, where layout 0 is whole and layout 2 fully
		// cut.
		assertEquals(100, list.getY(), 0);
		assertEquals(60, s[0].getHeight(), 0);
		assertEquals(0, r[2].getHeight(), 0);
		// removing a middle layout moves the next one up into its place
		list.removeLayout(l[1]);
		assertEquals(100, l[2].getY(), 0);
		assertEquals(200, list.getHeight(), 0);

		// content shorter than the window stays at the top
		ListView shortList = new ListView(0, 100, 300, 200, vbo);
		shortList.addLayout(new LayoutView(300, 100, vbo));
		Scene shortScene = new Scene();
		shortList.registerTouch(shortScene);
		drag(shortScene, 150, 10);
		shortScene.onUpdate(0.25f);
		assertEquals(100, shortList.getY(), 0);
	}

	/** A touch down at pY, then two moves of pStep each. */
	private static void drag(Scene pScene, float pY, float pStep) {
		// x 50 lies inside the 300-wide list; only a down and moves are sent, with no up.
		pScene.onSceneTouchEvent(new TouchEvent(50, pY, TouchEvent.ACTION_DOWN));
		pScene.onSceneTouchEvent(new TouchEvent(50, pY + pStep, TouchEvent.ACTION_MOVE));
		pScene.onSceneTouchEvent(new TouchEvent(50, pY + 2 * pStep, TouchEvent.ACTION_MOVE));
	}

	@Test
	public void bitmapCanvasGivesItsBitmap() {
		// BitmapCanvas reports the bitmap's own size and returns that same object even when a
		// different config is asked for.
		Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		BitmapCanvas c = new BitmapCanvas(b);
		assertEquals(30, c.getTextureWidth());
		assertEquals(20, c.getTextureHeight());
		assertSame(b, c.onLoadBitmap(Bitmap.Config.RGB_565));
	}

	@Test
	public void buttonClicksInsideAndShowsPressedTile() throws Exception {
		Entity parent = new Entity();
		// Tile 0 is the normal look and tile 1 the pressed one, as the checks below show.
		ButtonSprite b = new ButtonSprite(0, 0, tiles("gfx/game/pokemon.png", 12), vbo, null, true);
		parent.attachChild(b);
		int[] clicks = {0};
		b.setOnClick(() -> clicks[0]++);
		// A down inside claims the touch and shows the pressed tile but does not click; the click
		// fires on the up.
		assertTrue(b.onAreaTouched(new TouchEvent(30, 30, TouchEvent.ACTION_DOWN), 30, 30));
		assertEquals(1, b.getCurrentTileIndex());
		assertEquals(0, clicks[0]);
		b.onAreaTouched(new TouchEvent(30, 30, TouchEvent.ACTION_UP), 30, 30);
		assertEquals(1, clicks[0]);
		assertEquals(0, b.getCurrentTileIndex());
		b.onAreaTouched(new TouchEvent(30, 30, TouchEvent.ACTION_DOWN), 30, 30);
		// An up at x 70 restores tile 0 without a click, so a release there counts as outside the
		// button.
		b.onAreaTouched(new TouchEvent(70, 30, TouchEvent.ACTION_UP), 70, 30);
		assertEquals(1, clicks[0]);
		assertEquals(0, b.getCurrentTileIndex());
		// Hiding the parent makes the button refuse touches and leave its tile and click count
		// alone, though the button's own visibility is unchanged.
		parent.setVisible(false);
		assertFalse(b.onAreaTouched(new TouchEvent(30, 30, TouchEvent.ACTION_DOWN), 30, 30));
		assertFalse(b.onAreaTouched(new TouchEvent(30, 30, TouchEvent.ACTION_UP), 30, 30));
		assertEquals(0, b.getCurrentTileIndex());
		assertEquals(1, clicks[0]);
	}
}
