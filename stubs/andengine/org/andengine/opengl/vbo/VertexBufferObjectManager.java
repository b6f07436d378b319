// Stand-in for AndEngine: nothing to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
