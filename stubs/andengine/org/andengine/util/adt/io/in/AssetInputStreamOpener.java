// Stand-in for AndEngine: opens an asset.
package org.andengine.util.adt.io.in;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetInputStreamOpener implements IInputStreamOpener {
	private final AssetManager mAssetManager;
	private final String mAssetPath;

	public AssetInputStreamOpener(AssetManager pAssetManager, String pAssetPath) {
		mAssetManager = pAssetManager;
		mAssetPath = pAssetPath;
	}

	@Override
	public InputStream open() throws IOException {
		return mAssetManager.open(mAssetPath);
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
