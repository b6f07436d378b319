// Stand-in for AndEngine: a typeface, size and colour; measures text, draws nothing.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();

	Font(Typeface pTypeface, float pSize, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		return mPaint.getTextSize();
	}

	public float getStringWidth(String pText) {
		return mPaint.measureText(pText);
	}

	/** No glyph atlas to load. */
	public void load() {
	}
}
