// Stand-in for AndEngine: nothing to manage.
package org.andengine.opengl.font;

public class FontManager {
}
