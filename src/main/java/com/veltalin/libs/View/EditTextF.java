package com.veltalin.libs.View;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Edittext To Sprite
 *
 */
public abstract class EditTextF extends Sprite{
	/**
	 * Abstract sprite that draws text for a native EditText. Subclasses assign mEditText only
	 * after this constructor returns, so it is null here.
	 */
	protected Activity mActivity;
	protected RelativeLayout mFrame;
	protected EditText mEditText;
	protected boolean isPassword = false;

	protected Text mText;
	protected Text mHint;
	protected RelativeLayout.LayoutParams mEditTextParams;
	protected boolean isEnable = true;
	protected String ValueSupport = "";
	/**
	 * Create Edittext Sprite
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param pFont_hint defaultvalue font
	 * @param pFont_text font input
	 * @param pDefaultValues input hint text
	 * @param maxLength maximum of letters for edittext
	 * @param pActivity lauch activity
	 * @param pFrame The sprite render frame
	 * @param pVertexBufferObjectManager VBO
	 * @param _isPassword see edittext have password
	 */
	public EditTextF(float pX, float pY, ITextureRegion pTextureRegion, Font pFont_hint, Font pFont_text, final String pDefaultValues, int maxLength, final Activity pActivity, final RelativeLayout pFrame, VertexBufferObjectManager pVertexBufferObjectManager, boolean _isPassword)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mActivity = pActivity;
		mFrame = pFrame;
		isPassword = _isPassword;
		
		//Assign hint text
		if (pFont_hint != null){
			mHint = new Text(0,0, pFont_hint, pDefaultValues, pVertexBufferObjectManager);
			mHint.setPosition(20, (getHeight() - mHint.getHeight())/2);
			mHint.setColor(102f / 255, 102f / 255, 102f / 255);
			attachChild(mHint);
		}

		//Assign text locate
		int textLength = maxLength;
		// A maxLength of 0 means no input limit, but the Text still needs a character capacity, so
		// 500 is used.
		if (maxLength == 0)
			textLength = 500;
		mText = new Text(0,0, pFont_text, "",	textLength , pVertexBufferObjectManager);
		mText.setColor(0, 0, 0);
		attachChild(mText);
	}
	
	
	
	/**
	 * Finish button handler
	 */
	public void isFinishButton()
	{
		// Waits on its own thread until a subclass has assigned mEditText, so this may be called
		// before that happens.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (mEditText == null)
				{
					
				}
				mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
		}).start();
	}
	
	/**
	 * Numberic keypad handler
	 */
	public void isNumbericOnly(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (mEditText == null)
				{
					
				}
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mEditText.setKeyListener(new NumericKeyListener());
					}
				});
			}
		}).start();

	}

	/**
	 * Special keypad handler
	 */
	public void notSpecialChar()
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (mEditText == null)
				{
					
				}
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mEditText.setKeyListener(new AlphanumericKeyListener());
					}
				});
			}
		}).start();

	}
	
	
	/**
	 * Enable or disable Edittext
	 */
	public void setEnable(final boolean pEnable)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (mEditText == null)
				{
					
				}
				mActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mEditText.setEnabled(pEnable);
					}
				});
			}
		}).start();
		
		// Set at once on the caller's thread, while the EditText changes later on the UI thread.
		// isEnable() reads the EditText, so the two can differ briefly.
		isEnable = pEnable;
	}

	/**
	 * Check Disable Edittext
	 */
	public boolean isEnable()
	{
		// Reports enabled until the EditText exists.
		if (mEditText != null)
			return mEditText.isEnabled();
		else return true;
	}
	
	/**
	 * Assign value for edittext
	 * @param pText String value
	 */
	public void setText(String pText)
	{
		
		// If mEditText is still null, the catch below shows pText anyway and keeps it in
		// ValueSupport for replay.
		try{
			mEditText.setText(pText);

			if (pText.length() == 0){
				mText.setText("");
			}else
			{
				if (isPassword){
					String _mText = "";
					// Password text is masked with one '*' per character.
					for (int i=0; i<pText.length();i++) {
						_mText += "*";
					}
					mText.setText(_mText);
				}else{
					mText.setText(pText);
				}
			}
			
			// Keeps the text 20 px from the left and vertically centred.
			mText.setPosition(20, (getHeight() - mText.getHeight())/2);
			if (mHint != null){
				if (pText.equals("")){
					mHint.setVisible(true);
				}else{
					mHint.setVisible(false);
				}
			}
		}catch (Exception e) {
			mText.setText(pText);
			mText.setPosition(20, (getHeight() - mText.getHeight())/2);
			ValueSupport = pText;
		}

	
	}

	/**
	 * Get value from edittext
	 * @return String value
	 */
	public String getText()
	{
		// Stays null if the EditText cannot be read.
		String value = null;
		try {
			value = mEditText.getText().toString();
		} catch (Exception e) {
			
		}
		
		return value;
	}
	
	/**
	 * Show or hide Edittext
	 */
	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		// Android views may only be changed on the UI thread. Showing adds the EditText to the
		// frame, unless it is already there, and hiding removes it.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (pVisible){
					if (mEditText.getParent() == null)
						mFrame.addView(mEditText,mEditTextParams);
					mEditText.setVisibility(View.VISIBLE);
				}
				else{

					mFrame.removeView(mEditText);
					mEditText.setVisibility(View.GONE);
				}
					
			}
		});
		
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
					// A synthetic down/up pair at (0,0) focuses the EditText so the keyboard opens
					// for it.
					mActivity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
					       // simulate a tap on EditText
					        mEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
					                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
					        mEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
					                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
						}
				});
				}
			}	
		}
		
		
		// Returns false so the touch is not consumed and still reaches other touch areas.
		return false;
	}

}
