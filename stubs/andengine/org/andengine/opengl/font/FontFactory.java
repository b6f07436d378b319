// Stand-in for AndEngine.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class FontFactory {
	public static Font create(FontManager pFontManager, Typeface pTypeface, float pSize, int pColor) {
		// Ignores pFontManager, which AndEngine's Font keeps for load().
		return new Font(pTypeface, pSize, pColor);
	}
}
