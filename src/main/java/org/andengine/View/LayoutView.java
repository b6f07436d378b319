/*
 * Acts as one row of a ListView and clips its direct children when the row is partly outside the
 * window. cutSprite hands each SpriteView, TextView or RectangularShapeView child the part of that
 * child hidden at the top (pView 0) or at the bottom (pView 1).
 */
package org.andengine.View;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LayoutView extends Rectangle {
	public LayoutView(float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager){
		super(0,0,pWidth,pHeight,pVertexBufferObjectManager);
	}
	@Override
	public void setHeight(float pHeight) {
		super.setHeight(pHeight);		
	}
	public void cutSprite(int pView, float pSize){
		if(pView == 1){			
			for(int i =0; i<getChildCount();i++){
				if(getChild(i) instanceof SpriteView){
					SpriteView spV = (SpriteView)getChild(i);
					// With row height 100 and pSize 30, the visible part ends at 70, so a child
					// spanning base y 50 to 90 loses 20.
					spV.cutSprite(pView, spV.getBaseY()+spV.getBaseHeight() - (getHeight()-pSize) );					
				}
				if(getChild(i) instanceof TextView){
					TextView spV = (TextView)getChild(i);
					spV.cutText(pView, spV.getBaseY()+spV.getTextureBaseHeight() - (getHeight()-pSize));
				}
				if(getChild(i) instanceof RectangularShapeView){
					RectangularShapeView spV = (RectangularShapeView)getChild(i);
					spV.cutSize(pView, spV.getBaseY()+spV.getBaseHeight() - (getHeight()-pSize));
				}
			}
		}
		else if(pView == 0){
			for(int i =0; i<getChildCount();i++){
				if(getChild(i) instanceof SpriteView){
					SpriteView spV = (SpriteView)getChild(i);
					// A child at base y 10 loses pSize - 10, and a negative value means no cut.
					spV.cutSprite(pView, pSize - spV.getBaseY());					
				}
				if(getChild(i) instanceof TextView){
					TextView spV = (TextView)getChild(i);
					spV.cutText(pView, pSize-spV.getBaseY());					
				}
				if(getChild(i) instanceof RectangularShapeView){
					RectangularShapeView spV = (RectangularShapeView)getChild(i);
					spV.cutSize(pView, pSize-spV.getBaseY());					
				}				
			}
		}		
	}
}
