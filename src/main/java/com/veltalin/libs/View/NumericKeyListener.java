/*
 * Limits an edit field to the ten digits and reports the number input class; both methods return
 * fixed values.
 */
package com.veltalin.libs.View;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts the digits 0-9 only.
 */
public class NumericKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "0123456789".toCharArray();

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
