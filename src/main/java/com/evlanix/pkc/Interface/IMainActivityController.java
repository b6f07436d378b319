/*
 * Gives scenes access to the host activity and the engine's shared managers for textures, fonts,
 * vertex buffers, music and sound, plus toast display and game resume. HomeScene's superclass is
 * built with it, and HomeScene calls getActivity and resumeGame through it.
 */
package com.evlanix.pkc.Interface;

import android.app.Activity;
import android.content.Context;

import com.veltalin.libs.Extends.SceneF;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IMainActivityController  {
	public void showToastMessenger(String mess , int id);
	public void showToastErr(Exception e);
	public HUD getHub();
	public SceneF getScene();
	public Context getBaseContext();
	public VertexBufferObjectManager getVertexBufferObjectManager();
	public TextureManager getTextureManager();
	public FontManager getFontManager();
	public Activity getActivity();
	public MusicManager getMusicManager();
	public SoundManager getSoundManager();
	public void resumeGame();
}
