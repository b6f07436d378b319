/*
 * A fixed set of screen states that scenes pass to IMainGame.clickto to pick the next screen.
 */
package com.evlanix.pkc.Info;

public class GameState {
	public static final GameState STATE_MENU_OUT = new GameState(0);
	public static final GameState STATE_LOST = new GameState(1);
	public static final GameState STATE_INFO = new GameState(2);
	public static final GameState STATE_GUIDE = new GameState(3);
	public static final GameState STATE_TOP = new GameState(4);
	public static final GameState STATE_GAME = new GameState(5);
	public static final GameState STATE_NEXTLEVEL = new GameState(6);
	public static final GameState STATE_CONTINOUSE = new GameState(7);
	public static final GameState STATE_SETTING = new GameState(8);
	public static final GameState STATE_PAUSE = new GameState(9);

	/**
	 * The int is discarded, so states differ only by reference; callers must pass these shared
	 * constants, not new instances.
	 */
	public GameState(int i) {
	}
}
