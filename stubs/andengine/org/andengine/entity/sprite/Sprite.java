// Stand-in for AndEngine: keeps its region, draws nothing.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	protected void setTextureRegion(ITextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	/** The renderer's: nothing to do. */
	protected void onUpdateVertices() {
	}

	/** The renderer's: nothing to do. */
	protected void onUpdateTextureCoordinates() {
	}
}
