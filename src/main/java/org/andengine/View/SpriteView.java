/*
 * Crops its image instead of scaling it when scrolled partly out of a window, by editing the
 * height and y of a texture region it owns. cutSprite trims from the top (pView 0) or bottom
 * (pView 1), then passes the trim on to child SpriteViews and TextViews in parent-local terms. For
 * tiled regions, setCurrentTiled switches frames and keeps the current top crop. Once a top crop
 * is in effect, bottom crops leave this sprite's own size alone.
 */
package org.andengine.View;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteView extends Sprite {
	private float mBaseX,mBaseY;	
	private ITextureRegion mTextureRegion;
	private ITiledTextureRegion mTiledTexture = null;
	private int mCurrentTiled;	
	/**
	 * Texture rows currently cropped off the top, from 0 up to the base texture height.
	 */
	private float mTextTureCut;
	private boolean pCheckCut=false;
	public SpriteView(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObject) {
		super(pX, pY, pTextureRegion,pVertexBufferObject);		
		mTextureRegion = pTextureRegion;
		mBaseX=pX; mBaseY = pY;		
	}
	
	public SpriteView(float pX, float pY, ITiledTextureRegion pTextureRegion,VertexBufferObjectManager pVertexBufferObject) {
		// Works on deep copies, so crops change these copies rather than the regions passed in.
		this(pX, pY, pTextureRegion.getTextureRegion(0).deepCopy(),pVertexBufferObject);
		mCurrentTiled = 0;
		mTiledTexture = pTextureRegion.deepCopy();
	}
	public void setTexttureRegion(ITextureRegion pITextureRegion){
		
		mTextureRegion.setBasePosition(pITextureRegion.getBaseX(), pITextureRegion.getBaseY());
		// Keeps the current top crop: a tile at base y 64 with 10 rows cropped starts the texture
		// at 74.
		mTextureRegion.setTexturePosition(pITextureRegion.getBaseX(), pITextureRegion.getBaseY()+mTextTureCut);
		this.onUpdateVertices();
		this.onUpdateTextureCoordinates();
	}	
	public void setCurrentTiled(int pInt){
		// Does nothing for sprites built from a single region.
		if(mTiledTexture != null){
			mCurrentTiled = pInt;
			this.setTexttureRegion(mTiledTexture.getTextureRegion(pInt));
		}		
	}	
	public void setBasePosition(float pX, float pY){		
		mBaseX = pX;
		mBaseY=pY;
		super.setPosition(pX, pY);
	}
	public float getBaseY(){
		return mBaseY;
	}
	public float getBaseX(){
		return mBaseX;
	}
	public int getCurrentTiled(){
		return mCurrentTiled;
	}	
	public void cutSprite(int pView, float pSize){
		if(pView == 1){
			float pHeight = mTextureRegion.getBaseTextureHeight()-pSize;
			if(pHeight < 0){
				pHeight = 0;
			}else if(pHeight > mTextureRegion.getBaseTextureHeight()){
				pHeight = mTextureRegion.getBaseTextureHeight();
			}
			if(pCheckCut == false){
				mTextureRegion.setTextureHeight( pHeight );
				this.setHeight(mTextureRegion.getHeight());
				this.onUpdateVertices();
				this.onUpdateTextureCoordinates();
			}			
			for(int i =0; i<getChildCount();i++){
				if(getChild(i) instanceof SpriteView){
					SpriteView spView = (SpriteView)getChild(i);
					// Only child sprites that reach past the new bottom edge are trimmed; text
					// children are always told.
					if(spView.getY() + spView.getBaseHeight() > getBaseHeight() - pSize){
						spView.cutSprite(pView, spView.getY() + spView.getBaseHeight() - (getBaseHeight() - pSize));
					}					
				}
				if(getChild(i) instanceof TextView){
					TextView spV = (TextView)getChild(i);
					spV.cutText(pView, spV.getBaseY()+spV.getTextureBaseHeight() - (getBaseHeight()-pSize));
				}
			}				
		}
		if(pView == 0){
			float pHeight = mTextureRegion.getBaseTextureHeight()-pSize;
			// With base texture height 40 and pSize 10, the texture starts 10 rows lower and is 30
			// tall.
			float pPosition = mTextureRegion.getBaseY()+pSize;
			mTextTureCut = pSize;
			// A pSize over the full height hides the sprite; a negative pSize, in the next branch,
			// restores it.
			if(mTextureRegion.getBaseTextureHeight()-pSize < 0 ){
				mTextTureCut =  mTextureRegion.getBaseTextureHeight();
				pHeight = 0;
				pPosition = mTextureRegion.getBaseY()+mTextureRegion.getBaseTextureHeight();
				pCheckCut = true;
			}else 
			if(mTextureRegion.getBaseTextureHeight()-pSize > mTextureRegion.getBaseTextureHeight() ){
				pCheckCut=false;
				pHeight = mTextureRegion.getBaseTextureHeight();
				pPosition = mTextureRegion.getBaseY();
				mTextTureCut = 0;
			}else pCheckCut = true;
			
			mTextureRegion.setTexturePosition(mTextureRegion.getTextureX(), pPosition);
			mTextureRegion.setTextureHeight( pHeight );
			this.setHeight(mTextureRegion.getHeight());
			this.onUpdateVertices();
			this.onUpdateTextureCoordinates();			
			for(int i =0; i<getChildCount();i++){
				if(getChild(i) instanceof SpriteView){
					SpriteView spView = (SpriteView)getChild(i);
					spView.cutSprite(pView, pSize - spView.getBaseY());
				}
				if(getChild(i) instanceof TextView){
					TextView spV = (TextView)getChild(i);
					spV.cutText(pView, pSize-spV.getBaseY());					
				}
			}			
			try{
				// the cast decides whether the parent is a layout or another sprite
				LayoutView spV = (LayoutView)getParent();
				// Moves down by the rows cropped off: base y 30, base texture height 40 and 25
				// rows left give y 45.
				setPosition(getX(),  mBaseY +  (mTextureRegion.getBaseTextureHeight() - mTextureRegion.getHeight() ));
			}catch(Exception e){	
				SpriteView spV = (SpriteView)getParent();
				// Child coordinates are relative to the parent, which has already moved down by
				// its own crop, so that amount is taken back.
				setPosition(getX(),  mBaseY +  (mTextureRegion.getBaseTextureHeight() - mTextureRegion.getHeight() ) - (spV.getBaseHeight()-spV.getHeight()));
			}		
		}
	}	
}
