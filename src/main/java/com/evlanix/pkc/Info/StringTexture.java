package com.evlanix.pkc.Info;

/**
 * Asset paths of the buttons that the scenes and boxes take, in the order their callers index them.
 * Each is a 1x2 tiled image: tile 0 normal, tile 1 pressed.
 */
public class StringTexture {
	// 0 settings, 1 about, 2 guide, 3 top scores
	public static final String[] buttonMenu = { "gfx/button/menu-setting.png", "gfx/button/menu-info.png",
			"gfx/button/menu-guide.png", "gfx/button/menu-top.png" };
	// resume, exit, top scores, guide, save and menu
	public static final String[] buttonPause = { "gfx/button/pause-resume.png", "gfx/button/pause-exit.png",
			"gfx/button/pause-top.png", "gfx/button/pause-guide.png", "gfx/button/pause-save.png" };
	// menu, top scores
	public static final String[] buttonGameOver = { "gfx/button/over-menu.png", "gfx/button/over-top.png" };
	// exit dialog, next level
	public static final String[] buttonWinGame = { "gfx/button/win-menu.png", "gfx/button/win-next.png" };
}
