// Stand-in for AndEngine: nothing to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
