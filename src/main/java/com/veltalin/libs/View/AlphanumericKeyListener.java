package com.veltalin.libs.View;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts letters and digits only: no spaces or other characters.
 */
public class AlphanumericKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
