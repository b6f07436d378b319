// Stand-in for AndEngine, with the modified engine's cut members.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	ITexture getTexture();

	float getWidth();

	float getHeight();

	float getBaseX();

	float getBaseY();

	void setBasePosition(float pX, float pY);

	float getTextureX();

	void setTexturePosition(float pX, float pY);

	float getBaseTextureHeight();

	void setTextureHeight(float pHeight);

	ITextureRegion deepCopy();
}
