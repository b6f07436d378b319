// Stand-in for AndEngine: a window on a texture; base values are kept from construction.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private float mBaseX, mBaseY, mTextureX, mTextureY, mWidth, mHeight, mBaseTextureHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mBaseX = mTextureX = pTextureX;
		mBaseY = mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = mBaseTextureHeight = pHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getBaseX() {
		return mBaseX;
	}

	@Override
	public float getBaseY() {
		return mBaseY;
	}

	@Override
	public void setBasePosition(float pX, float pY) {
		mBaseX = pX;
		mBaseY = pY;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	/**
	 * Unlike AndEngine, which recomputes the UV coordinates here and in setTextureHeight, only the
	 * fields change.
	 */
	@Override
	public void setTexturePosition(float pX, float pY) {
		mTextureX = pX;
		mTextureY = pY;
	}

	@Override
	public float getBaseTextureHeight() {
		return mBaseTextureHeight;
	}

	/**
	 * Height only; AndEngine also recomputes the UVs.
	 */
	@Override
	public void setTextureHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		final TextureRegion r = new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight);
		r.mBaseX = mBaseX;
		r.mBaseY = mBaseY;
		r.mBaseTextureHeight = mBaseTextureHeight;
		return r;
	}
}
