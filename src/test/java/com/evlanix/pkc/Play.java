/*
 * Runs MainActivity under Robolectric and drives it like a player. tap turns camera coordinates
 * into real touch events on the content view, back sends key events and answer clicks the latest
 * dialog; each then lets the main Looper run a short slice so the engine reacts. screen walks the
 * visible entity tree of the scene and HUD into indented text, then adds the dialog, last toast
 * and banner fields. play joins these for a step script read from the play system property, and
 * tests in the same package reuse the static helpers.
 */
package com.evlanix.pkc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evlanix.pkc.Info.Constants;
import com.evlanix.pkc.StatusSound.StatusSound;
import com.itechviet.itech.ControlAllAds;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test: starts MainActivity under Robolectric, runs the steps of
 * -Dplay ("tap X Y; wait S; back; yes; no; type WORDS") and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * Steps are split on semicolons, and each step into a verb and the rest. An unknown step or
	 * one that throws a RuntimeException is reported and skipped, and only a completed step prints
	 * the screen.
	 */
	@Test
	public void play() throws Exception {
		MainActivity pActivity = start();
		System.out.println("== start\n" + screen(pActivity));
		// With no property the empty default gives one empty step, which falls through to the
		// silent skip; a trailing semicolon does the same.
		for (String pStep : System.getProperty("play", "").split(";")) {
			String[] pWords = pStep.trim().split("\\s+", 2);
			try {
				if (pWords[0].equals("tap")) {
					// tap takes two numbers, e.g. tap 760 440. A missing number raises
					// ArrayIndexOutOfBoundsException and a bad one NumberFormatException; both are
					// runtime exceptions, so the step is skipped.
					String[] pPoint = pWords[1].split("\\s+");
					tap(pActivity, Float.parseFloat(pPoint[0]), Float.parseFloat(pPoint[1]));
				} else if (pWords[0].equals("wait")) {
					idle(Double.parseDouble(pWords[1]));
				} else if (pWords[0].equals("back")) {
					back(pActivity);
				} else if (pWords[0].equals("yes") || pWords[0].equals("no")) {
					answer(pWords[0].equals("yes"));
				} else if (pWords[0].equals("type")) {
					((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(pWords[1]);
				} else {
					if (!pWords[0].isEmpty()) {
						System.out.println("== unknown step, skipped: " + pStep.trim());
					}
					continue;
				}
			} catch (RuntimeException e) {
				System.out.println("== step failed, skipped: " + pStep.trim() + ": " + e);
				continue;
			}
			System.out.println("== " + pStep.trim() + "\n" + screen(pActivity));
		}
	}

	/**
	 * A fresh start: the switches that the game keeps in static fields come back to their first values.
	 */
	static MainActivity start() {
		// These switches are static and outlive an activity in the same JVM, so each start turns
		// the sounds on and pause off before building the activity.
		StatusSound.soundEffect = StatusSound.soundBackground = StatusSound.soundTimeExit = true;
		Constants.PAUSE = 0;
		// setup takes the activity through create, start and resume, so it is on screen before the
		// first step.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Lets S seconds of the game's clock pass on the main Looper.
	 */
	static void idle(double pSeconds) {
		// Seconds become whole milliseconds by truncation, so wait 0.0005 gives 0.5 ms, cut to 0,
		// and idles for nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/**
	 * A touch at a camera point (800x480), scaled to the content view's real size.
	 */
	static void touch(MainActivity pActivity, int pAction, float pX, float pY) {
		// The first child of the content frame is taken as the touch target.
		View pView = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		long pTime = SystemClock.uptimeMillis();
		// Camera points are scaled to the view, e.g. x 760 on a view 1600 pixels wide becomes
		// 1520.
		MotionEvent pEvent = MotionEvent.obtain(pTime, pTime, pAction, pX * pView.getWidth() / 800,
				pY * pView.getHeight() / 480, 0);
		pView.dispatchTouchEvent(pEvent);
		// Returns the obtained event to the pool once it has been dispatched.
		pEvent.recycle();
	}

	/**
	 * Down and up, then the game's own threads (HomeScene's shake sleeps 300 ms) finish and the
	 * main Looper runs a few engine ticks.
	 */
	static void tap(MainActivity pActivity, float pX, float pY) throws InterruptedException {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
		// A wall-clock sleep rather than Looper time, since the game's own threads run outside the
		// main Looper; half a second covers the 300 ms shake.
		Thread.sleep(500);
		idle(0.05);
	}

	static void back(MainActivity pActivity) {
		// Both down and up are sent so a handler that acts on either action sees a full press.
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	static void answer(boolean pYes) {
		// Acts on the latest dialog; if none was shown this throws NullPointerException, which
		// play reports as a failed step.
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(pYes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.05);
	}

	/**
	 * The shown scene and the HUD in drawing order, then the dialog, the last toast and the banner.
	 */
	static String screen(MainActivity pActivity) {
		StringBuilder pOut = new StringBuilder();
		// Scene first, then the HUD, both from the origin; hidden entities and everything under
		// them are left out.
		print(pOut, pActivity.getScene(), 0, 0, "");
		print(pOut, pActivity.getHub(), 0, 0, "");
		AlertDialog pDialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog is still the latest one, so isShowing keeps it out of the dump.
		if (pDialog != null && pDialog.isShowing()) {
			pOut.append("dialog: ").append(shadowOf(pDialog).getMessage()).append(" [")
					.append(pDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()).append("] [")
					.append(pDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()).append("]\n");
		}
		// The ad fields are static and start does not reset them, so they hold whatever the game
		// last asked in this JVM.
		pOut.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append("\nbanner: ")
				.append(ControlAllAds.sBannerPosition).append(ControlAllAds.sBannerVisible ? " shown" : " hidden")
				.append(", popups asked: ").append(ControlAllAds.sPopupCount).append('\n');
		return pOut.toString();
	}

	/**
	 * Offsets add up from each parent, so each line shows camera coordinates. Only
	 * RectangularShape entities print a line and indent their children; other entities pass their
	 * offset and indent on unchanged.
	 */
	private static void print(StringBuilder pOut, IEntity pEntity, float pX, float pY, String pIndent) {
		if (pEntity == null || !pEntity.isVisible()) {
			return;
		}
		pX += pEntity.getX();
		pY += pEntity.getY();
		if (pEntity instanceof RectangularShape) {
			Class<?> pClass = pEntity.getClass();
			// Anonymous classes have an empty simple name, so the nearest named superclass is
			// printed instead.
			while (pClass.isAnonymousClass()) {
				pClass = pClass.getSuperclass();
			}
			RectangularShape pShape = (RectangularShape) pEntity;
			pOut.append(pIndent).append(pClass.getSimpleName()).append(" at ").append((int) pX).append(',')
					.append((int) pY).append(' ').append((int) pShape.getWidth()).append('x')
					.append((int) pShape.getHeight());
			if (pShape.getRotation() != 0) {
				pOut.append(" turned ").append((int) pShape.getRotation());
			}
			if (pEntity instanceof Text) {
				pOut.append(" \"").append(((Text) pEntity).getText()).append('"');
			} else if (pEntity instanceof Sprite) {
				// Prints the texture itself; HomeTest expects this text to contain the asset path,
				// such as gfx/background/bg-home.png.
				pOut.append(' ').append(((Sprite) pEntity).getTextureRegion().getTexture());
				if (pEntity instanceof AnimatedSprite) {
					pOut.append(" tile ").append(((AnimatedSprite) pEntity).getCurrentTileIndex());
				}
			}
			pOut.append('\n');
			pIndent += "  ";
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			print(pOut, pEntity.getChild(i), pX, pY, pIndent);
		}
		// The child scene is printed after the scene's own children and starts from the origin,
		// not from its parent's offset, but keeps the current indent.
		if (pEntity instanceof Scene) {
			print(pOut, ((Scene) pEntity).getChildScene(), 0, 0, pIndent);
		}
	}
}
