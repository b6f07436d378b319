package com.veltalin.libs.View;

import android.util.Log;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws a digit string as tiles. The tile index equals the digit value, the first digit is this
 * sprite, and later digits are child sprites to its right.
 */
public class NumberText extends AnimatedSprite
{
	private ITiledTextureRegion mNumberTextureRegion;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private AnimatedSprite[] mNumberTextSmall;
	private float lastPos=0;
	private String Value="";
	private float startPoint = 0;
	private float finalPoint = 0;

	/**
	 * This sprite is format number to number items
	 * 
	 * 	
	 * @param pX sprite offset x
	 * @param pY sprite offset y
	 * @param pTiledTextureRegion 
	 * @param pVertexBufferObjectManager VBO
	 */
	public NumberText(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.mNumberTextureRegion = pTiledTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	
	/**
	 * Insert number to mTextureRegion
	 * @param pNumber 
	 * @param maxChar ( maxChar >=length(pNumber) )
	 * @param isLong boolean true khung dai nhu length kytu mau xanh cua score
	 */
	public void insertNumber(String pNumber, int maxChar, boolean isLong)
	{
		// Removes the previous digit sprites before rebuilding.
		detachChildren();
		lastPos = 0;
		startPoint = 0;
		finalPoint = getWidth();
		
		Value = pNumber;
		//Dinh vi cho getSprite ( !!! Xem lai truong hop When length(pNumber)==0)
		mNumberTextSmall = new AnimatedSprite[maxChar];
		int cutNumber;
		
		for (int i=0; i<pNumber.length(); i++)
		{
			cutNumber = Integer.parseInt(pNumber.substring(i, i+1));
			
			if ( i == 0 ) //First digit is shown by this sprite itself
			{
				setCurrentTileIndex(cutNumber);
			}else 
			{
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				
				if ( i == 1 ) //Lech offset so voi Sprite AnimatedSprite(pX,pY,...);
				{
					// Child positions are relative to this sprite. With 20 px tiles, digits 2 and
					// 3 sit at x = 20 and x = 40, so finalPoint = 60.
					lastPos = this.getWidth() ;
				}else 
				{
					lastPos += mNumberTextSmall[i-1].getWidth()  ;
				}
				finalPoint = lastPos + mNumberTextSmall[i].getWidth();
				
				mNumberTextSmall[i].setCurrentTileIndex(cutNumber);
				mNumberTextSmall[i].setPosition(lastPos , getHeight() - mNumberTextSmall[i].getHeight());
				
				attachChild(mNumberTextSmall[i]);
			}
		}
		
		lastPos = 0;
		if (maxChar> pNumber.length() && isLong)
		{
			for (int i=pNumber.length(); i<maxChar; i++)
			{
				// Pads with tile 0 to the left at negative x. For "123" with maxChar 5 and 20 px
				// tiles, the pads sit at -20 and -40, so startPoint = 40.
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				mNumberTextSmall[i].setCurrentTileIndex(0);
				mNumberTextSmall[i].setPosition(lastPos - mNumberTextSmall[i].getWidth() , getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
				lastPos -= mNumberTextSmall[i].getWidth() ;
				startPoint = - lastPos;
				
			}
		}else
		{
			Log.i("NumberText", "maxValue smaller number inserted.");
		}
		
	}
	/**
	 * Insert number to mTextureRegion has slash
	 * @param pNumber 
	 * @param maxChar ( maxChar >=length(pNumber) )
	 * @param isLong boolean true khung dai nhu length kytu mau xanh cua score
	 */
	public void insertNumberwithSlash(String pNumber, int maxChar, boolean isLong, int afterNumber)
	{
		detachChildren();
		lastPos = 0;
		startPoint = 0;
		finalPoint = getWidth();
		
		Value = pNumber;
		//Dinh vi cho getSprite ( !!! Xem lai truong hop When length(pNumber)==0)
		mNumberTextSmall = new AnimatedSprite[maxChar];
		int cutNumber;
		
		for (int i=0; i<pNumber.length(); i++)
		{
			// The character at afterNumber is not parsed and shows tile 11, so it need not be a
			// digit.
			if (i == afterNumber)
			{
				cutNumber = 11;
			}else
			{
				cutNumber = Integer.parseInt(pNumber.substring(i, i+1));
			}
			
			if ( i == 0 ) //First digit is shown by this sprite itself
			{
				setCurrentTileIndex(cutNumber);
			}else 
			{
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				
				if ( i == 1 ) //Lech offset so voi Sprite AnimatedSprite(pX,pY,...);
				{
					lastPos = this.getWidth() ;
				}else 
				{
					lastPos += mNumberTextSmall[i-1].getWidth()  ;
				}
				finalPoint = lastPos + mNumberTextSmall[i].getWidth();
				
				mNumberTextSmall[i].setCurrentTileIndex(cutNumber);
				mNumberTextSmall[i].setPosition(lastPos , getHeight() - mNumberTextSmall[i].getHeight());
				
				attachChild(mNumberTextSmall[i]);
			}
		}
		
		lastPos = 0;
		if (maxChar> pNumber.length() && isLong)
		{
			for (int i=pNumber.length(); i<maxChar; i++)
			{
				mNumberTextSmall[i] = new AnimatedSprite(0, 0, mNumberTextureRegion.deepCopy(), mVertexBufferObjectManager);
				mNumberTextSmall[i].setCurrentTileIndex(0);
				mNumberTextSmall[i].setPosition(lastPos - mNumberTextSmall[i].getWidth() , getHeight() - mNumberTextSmall[i].getHeight());
				attachChild(mNumberTextSmall[i]);
				lastPos -= mNumberTextSmall[i].getWidth() ;
				startPoint = - lastPos;
				
			}
		}else
		{
			Log.i("NumberText", "maxValue smaller number inserted.");
		}
		
	}
	
	/**
	 * Return Value showed
	 * 
	 * @return value string
	 */
	public String getValue()
	{
		return Value;
	}

	/**
	 * Return Real Width ( length text )
	 * 
	 * @return length (width)
	 */
	public float getRealWidth()
	{
		// For example, 60 + 40 = 100 px for "123" padded to 5 tiles.
		return finalPoint + startPoint;
	}
	
	/**
	 * Set position to text 
	 * Shifted by the width of the leading padding digits
	 */
	@Override
	public void setPosition(float pX, float pY) {
		// Moves right by startPoint so the left padding begins at pX.
		super.setPosition(startPoint + pX, pY);
	}
}
