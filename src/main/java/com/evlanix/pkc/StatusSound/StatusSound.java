/*
 * Holds three global sound switches, each on until some code clears it.
 */
package com.evlanix.pkc.StatusSound;

public class StatusSound {
	public static boolean soundEffect = true;
	public static boolean soundBackground = true;
	public static boolean soundTimeExit = true;
}
