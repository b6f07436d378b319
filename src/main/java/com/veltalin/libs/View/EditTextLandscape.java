/*
 * Sets up the native EditText that backs the sprite in landscape: a 2 by 2 pixel view added to the
 * frame and optionally length-capped. Its IME Done action strips leading spaces and passes the
 * result to the inherited setText, so the sprite text, password masking and hint all update. The
 * EditText exists only after the super call returns, which is why several inherited methods wait
 * on a thread until it is set.
 */
package com.veltalin.libs.View;

import android.app.Activity;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Edittext sprite for Landscape Orientation
 */
public class EditTextLandscape extends EditTextF
{

	public EditTextLandscape(float pX, float pY, ITextureRegion pTextureRegion, Font pFont_hint, Font pFont_text, String pDefaultValues, int maxLength, Activity pActivity, RelativeLayout pFrame, VertexBufferObjectManager pVertexBufferObjectManager, boolean _isPassword) 
	{
		super(pX, pY, pTextureRegion, pFont_hint, pFont_text, pDefaultValues, maxLength, pActivity, pFrame, pVertexBufferObjectManager, _isPassword);
		//New EditText
		mEditText = new EditText(mActivity.getApplicationContext());
		
		//Assign length for EditText
		if (maxLength != 0)
		{
			 InputFilter[] pFilterArray = new InputFilter[1];
			 pFilterArray[0] = new InputFilter.LengthFilter(maxLength);
			 mEditText.setFilters(pFilterArray);
		}

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					
					//Remove leading spaces
	            	String pTest = mEditText.getText().toString();
					// Stops at the first non-space, so "  ab" becomes "ab". An all-space string
					// never breaks and is kept as it is.
					for (int i=0; i<pTest.length(); i++)
					{
						if (pTest.substring(i, i+1).equals(" ")){
						} else 
						{
							pTest = pTest.substring(i, pTest.length());
							break;
						}
					}
					
					setText(pTest);
					if (pTest.equals(""))
					{
						if (mHint != null)
							mHint.setVisible(true);
					}
					else 
					{
						if (mHint != null)
							mHint.setVisible(false);
					}
				}
				// Returning false leaves the action to the EditText's default handling.
				return false;
			}
		});
		
		// The tiny size keeps the native view out of sight while the sprite draws the text.
		// setVisible reuses these params when it re-adds the view.
		mEditTextParams = new RelativeLayout.LayoutParams(2,2);
		mEditText.setVisibility(View.VISIBLE);
		//Attach to framelayout
		pFrame.addView(mEditText, mEditTextParams);

		
	}
}
