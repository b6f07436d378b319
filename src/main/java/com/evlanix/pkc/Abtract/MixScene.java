/*
 * Base for engine scenes that draw on the engine managers and Android context held by the main
 * activity controller. The constructor copies those managers into protected fields once, so
 * subclasses use them without going back to the controller. createStuff runs a subclass's resource
 * loading before its object creation. The two texture helpers serve that loading step: each reads
 * a bitmap, loads it and cuts either one region or a tile grid from it.
 */
package com.evlanix.pkc.Abtract;

import android.content.Context;

import com.veltalin.libs.Support.SupportCreate;
import com.evlanix.pkc.Interface.IMainActivityController;
import com.evlanix.pkc.Interface.IMixScene;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MixScene extends Scene implements IMixScene {
	protected Context context;
	/**
	 * Prefixed to every texture path passed to the two helpers below.
	 */
	private String linkFolder = "";
	protected VertexBufferObjectManager mVertex;
	protected TextureManager textureManager;
	protected FontManager fontManager;
	protected MusicManager musicManager;
	protected SoundManager soundManager;
	protected IMainActivityController iMainActivityController;

	public MixScene(IMainActivityController pIMainActivityController) {
		this.iMainActivityController = pIMainActivityController;
		this.mVertex = pIMainActivityController.getVertexBufferObjectManager();
		this.textureManager = pIMainActivityController.getTextureManager();
		this.fontManager = pIMainActivityController.getFontManager();
		this.context = pIMainActivityController.getBaseContext();
		this.musicManager = pIMainActivityController.getMusicManager();
		this.soundManager = pIMainActivityController.getSoundManager();
	}

	@Override
	public void createStuff() throws Exception {
		// Resources must load first because the objects built in onCreateObject are made from the
		// regions obtained during loading.
		onLoadResource();
		onCreateObject();
	}

	protected ITextureRegion getTexture(String linkTexture) throws IOException {
		ITexture iTexture = SupportCreate.getBitmapTexture(textureManager, linkFolder + linkTexture,
				iMainActivityController.getActivity(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iTexture.load();
		return TextureRegionFactory.extractFromTexture(iTexture);
	}

	protected ITiledTextureRegion getTiledTexture(String linkTexture, int col, int row) throws IOException {
		ITexture iTexture = SupportCreate.getBitmapTexture(textureManager, linkFolder + linkTexture,
				iMainActivityController.getActivity(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		iTexture.load();
		// Splits the whole texture into col by row equal tiles; a 256 by 128 image with col 4 and
		// row 2 gives eight 64 by 64 tiles.
		return TextureRegionFactory.extractTiledFromTexture(iTexture, col, row);
	}

}
