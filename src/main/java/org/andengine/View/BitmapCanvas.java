/*
 * Exposes an existing Bitmap as a texture atlas source sized to match it.
 */
package org.andengine.View;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;

public class BitmapCanvas extends EmptyBitmapTextureAtlasSource {
  private Bitmap mBitmap;
  public BitmapCanvas(Bitmap pBitmap) {
          super(pBitmap.getWidth(), pBitmap.getHeight());
          mBitmap = pBitmap;
  }
  /**
   * Ignores the requested config and returns the stored bitmap.
   */
  public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
          return mBitmap;
  }
}
