// Stand-in for AndEngine.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	int getWidth();

	int getHeight();
}
