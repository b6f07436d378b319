// Stand-in for AndEngine.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	boolean isLoaded();

	int getWidth();

	int getHeight();
}
