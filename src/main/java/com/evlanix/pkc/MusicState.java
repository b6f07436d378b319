/*
 * Eight shared MusicState constants built with the numbers 0 to 7; the constructor keeps nothing
 * from its argument, so the constants are told apart only by reference.
 */
package com.evlanix.pkc;

public class MusicState {
	public static final MusicState TIME = new MusicState(0);
	public static final MusicState CHOOSE_TRUE = new MusicState(1);
	public static final MusicState CHOOSE_FALSE = new MusicState(2);
	public static final MusicState CONVERT_GAME = new MusicState(3);
	public static final MusicState NEXT_LEVEL = new MusicState(4);
	public static final MusicState MUSIC_BACKGROUND = new MusicState(5);
	public static final MusicState LOSE = new MusicState(6);
	public static final MusicState CLICK = new MusicState(7);
	public MusicState(int i) {
	
	}
	
	
}
