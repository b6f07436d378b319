// Stand-in for AndEngine: keeps its text and the size its Font measures; draws nothing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;
	private float mCutBottom, mCutTop;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		set(pText);
		mBaseHeight = mHeight;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		set(pText);
	}

	/** Sets the text and hides pCut px of it: mode 1 from the bottom, 2 from the top; each side keeps its own cut. */
	public void setText(CharSequence pText, float pCut, int pMode) {
		setText(pText);
		if (pMode == 1) {
			mCutBottom = pCut;
		} else {
			mCutTop = pCut;
		}
		mHeight = Math.max(0, mBaseHeight - mCutBottom - mCutTop);
	}

	private void set(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new OutOfCharactersException();
		}
		mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float w = 0;
		for (String line : lines) {
			w = Math.max(w, mFont.getStringWidth(line));
		}
		mWidth = w;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
