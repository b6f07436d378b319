// Stand-in for AndEngine.
package org.andengine.opengl.texture;

/**
 * Holds no GL filter settings, unlike AndEngine's.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
