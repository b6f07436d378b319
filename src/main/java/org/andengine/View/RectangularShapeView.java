/*
 * Rectangle trimmed from the bottom (pView 1) or top (pView 0), measured against its base height
 * and base y, when it is scrolled partly out of a window. An active top trim blocks bottom trims
 * until a negative top size clears it.
 */
package org.andengine.View;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShapeView extends Rectangle{
	private float mBaseY;	
	private boolean pCheckCut = false;
	public RectangularShapeView(float pX, float pY, float pWidth,float pHeight, VertexBufferObjectManager pVertexBufferObjectManaged) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManaged);
		mBaseY=pY;
	}
	public void setBasePosition(float pX, float pY){		
		mBaseY = pY;
		super.setPosition(pX, pY);
	}	
	public float getBaseY(){
		return mBaseY;
	}
	public void cutSize(int pView, float pSize){
		if(pView == 1){
			// Base height 40 with pSize 15 leaves 25; pSize above 40 gives 0, and pSize below 0
			// restores 40.
			float pHeight = getBaseHeight() - pSize;			
			if(pSize > getBaseHeight() ){
				pHeight = 0;
			}if(pSize<0){
				pHeight = getBaseHeight();
			}
			if(pCheckCut == false && pHeight>=0 && pHeight <= getBaseHeight() ){
				setHeight( pHeight );
			}				
		}else if(pView == 0){			
			float pHeight = getBaseHeight()-pSize;
			// Top trims shrink the shape and move it down together: base y 10 with pSize 15 gives
			// height 25 at y 25.
			float pPosition = mBaseY+pSize;
			if(pSize > getBaseHeight() ){
				pHeight = 0;
				pPosition = mBaseY+getBaseHeight();
				pCheckCut = true;
			}else 
			if(pSize < 0){
				pHeight = getBaseHeight();
				pPosition = mBaseY;
				pCheckCut = false;
			}else pCheckCut = true;
			if(pHeight>=0 && pHeight <= getBaseHeight() ){
				setHeight(  pHeight );
			}				
			setPosition(getX(), pPosition);
		}
	}
}
