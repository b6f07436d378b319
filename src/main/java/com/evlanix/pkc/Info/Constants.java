/*
 * Integer codes shared by the game: exit-dialog kinds passed to showDialogExit, and a mutable
 * PAUSE code that the home scene resets to RELOAD.
 */
package com.evlanix.pkc.Info;

public class Constants {
	
	public static final int RELOAD = 0;
	public static final int SEARCH = 1;
	
	public static final int EXIT_INGAME_OVER = 0;
	public static final int EXIT_INGAME = 1;
	public static final int EXIT_INGAME_SAVE = 2;
	public static final int EXIT_INGAME_WIN = 3;
	public static final int EXIT_IN_SCORE_1900 = 4;
	public static final int EXIT = 5;
	
	
	
	public static int PAUSE = 0;
}
