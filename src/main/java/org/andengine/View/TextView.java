/*
 * Text that records its starting y and laid-out height, so a LayoutView or SpriteView can clip it
 * against those base values.
 */
package org.andengine.View;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextView extends Text {
	private float 	mBaseY,mTextureBaseHeight;
	public TextView(float pX, float pY, Font pFont, CharSequence pText,int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum,pVertexBufferObjectManager);
		mBaseHeight=this.getHeight();
		mBaseY = pY;
		mTextureBaseHeight = this.getHeight();
	}
	public float getBaseY(){
		return mBaseY;
	}
	public float getTextureBaseHeight() {
		return mTextureBaseHeight;
	}
	public void setBasePosition(float pX, float pY){		
		mBaseY = pY;
		super.setPosition( pX, pY);
	}	
	/**
	 * Passes pSize, floored at 0, to a setText overload with mode 2 for a top cut (pView 0) and 1
	 * for a bottom cut (pView 1); other pView values do nothing.
	 */
	public void cutText(int pView,float pSize){
		if(pView == 0){
			float pHeight = pSize;
			if(pHeight<0){
				pHeight = 0;
			}
			this.setText(getText(), pHeight, 2);
			
		}else if(pView == 1){
			float pHeight = pSize;
			if(pHeight<0){
				pHeight = 0;
			}
			
			this.setText(getText(), pHeight, pView);
		}
	}
}
