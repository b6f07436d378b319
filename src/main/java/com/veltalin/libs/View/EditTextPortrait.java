/*
 * Backs the sprite with a hidden single-line EditText in portrait and copies every edit into the
 * sprite's Text with a trailing "|" caret. Gaining focus or touching the sprite clears the field
 * and shows just the caret. Losing focus, or pressing Done or Next, commits the text through the
 * inherited setText, which drops the caret, masks passwords and toggles the hint. Listeners are
 * attached before the password type and any pending ValueSupport text are applied, so those steps
 * already go through the TextWatcher.
 */
package com.veltalin.libs.View;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EditTextPortrait extends EditTextF{
	/**
	 * Set by a sprite touch; the next edit empties the field first.
	 */
	private boolean firstTouch = false;
	public EditTextPortrait(float pX, float pY, ITextureRegion pTextureRegion, Font pFont_hint, Font pFont_text, String pDefaultValues, int maxLength, Activity pActivity, RelativeLayout pFrame, VertexBufferObjectManager pVertexBufferObjectManager, boolean _isPassword) {
		super(pX, pY, pTextureRegion, pFont_hint, pFont_text, pDefaultValues, maxLength, pActivity, pFrame, pVertexBufferObjectManager, _isPassword);
		//New EditText
		mEditText = new EditText(mActivity.getApplicationContext());
		
		//Assing length for EditText
		if (maxLength != 0)
		{
			 InputFilter[] pFilterArray = new InputFilter[1];
			 pFilterArray[0] = new InputFilter.LengthFilter(maxLength);
			 mEditText.setFilters(pFilterArray);
		}
		mEditTextParams = new RelativeLayout.LayoutParams(2,2);
		mEditText.setVisibility(View.VISIBLE);
		//Attach to framelayout
		pFrame.addView(mEditText,mEditTextParams);

	
		mEditText.setSingleLine();
		//Assign for control EditText
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			
			@Override
			public synchronized void onFocusChange(View v, boolean hasFocus) 
			{
				//if EditText have enable state
				if (isEnable)
				{
					//if EditText is select
					if (hasFocus)
					{
						// Clearing the field fires afterTextChanged, which redraws "|" alone, so
						// earlier text is discarded each time the field gains focus.
						mText.setText("|");
						//Remove old text
						mEditText.setText("");
					}
					//if EditText is not selected
					else 
					{
						try {
							if (isEnable)
								setText(mEditText.getText().toString());
							
							mText.setPosition(20, (getHeight() - mText.getHeight())/2);
						} catch (ArrayIndexOutOfBoundsException e) {

						}
					}
				}
			}
		});
		
		//Assign for Finish Button
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				try {
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
					{
						if (isEnable)
							setText(mEditText.getText().toString());
					}
				} catch (ArrayIndexOutOfBoundsException e) {
				
				}
				return false;
			}
		});
		
		//Assign for TextChange (Delete/Add text)
		mEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// The flag is reset before calling setText, because that call re-enters this
				// watcher and would otherwise clear the field again.
				if (firstTouch) {
					firstTouch = false;
					mEditText.setText("");
				}
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					//Name Enter is enable
					if (isEnable)
					{
						//If is pass, convert mEditText value to "*" & show on mText
						if (isPassword){
							String _mText = "";
							for (int i=0; i<mEditText.getText().toString().length();i++) {
								_mText += "*";
							}
							mText.setText(_mText + "|");
						}else{
							// For typed "ab", the sprite shows "ab|", or "**|" when isPassword is
							// set.
							mText.setText(mEditText.getText() + "|");
						}
					}
					mText.setPosition(20, (getHeight() - mText.getHeight())/2);
				} catch (ArrayIndexOutOfBoundsException e) {

				}
			}
		});
		
		//Assign password for EditText
		if (_isPassword)
		{
			// The input type masks the native field, and isPassword makes the sprite show
			// asterisks.
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			isPassword = true;
		}
		
		if (ValueSupport != ""){
			mEditText.setText(ValueSupport);
			ValueSupport = "";
		}
		// Starts unfocused, so the caret appears only after focus or a touch.
		mEditText.clearFocus();
	}
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		 
		if (hasParent())
		{
			if (getParent().isVisible() && isVisible() && isEnable)
			{
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					mActivity.runOnUiThread(new Runnable() {
					
					@Override
						public void run() {
							mText.setText("|");
							// Written on the UI thread, the same thread that runs the TextWatcher
							// callbacks that read it.
							firstTouch = true;
							
						}
					});
				}
			}	
		}	
		
		// The base class dispatches a simulated tap to the EditText on the UI thread and returns
		// false, so the touch is not consumed.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
