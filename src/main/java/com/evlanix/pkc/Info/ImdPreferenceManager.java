package com.evlanix.pkc.Info;

import android.content.SharedPreferences;

/**
 * Reads and writes the game's saved values: the saved level and point, the top six and the switches.
 */
public class ImdPreferenceManager {
	private SharedPreferences mPreferences;

	public ImdPreferenceManager(SharedPreferences pPreferences) {
		this.mPreferences = pPreferences;
	}

	public String getStringValue(String pKey, String pDefault) {
		return mPreferences.getString(pKey, pDefault);
	}

	public int getIntValue(String pKey, int pDefault) {
		return mPreferences.getInt(pKey, pDefault);
	}

	public boolean getBooleanValue(String pKey, boolean pDefault) {
		return mPreferences.getBoolean(pKey, pDefault);
	}

	public void setStringValue(String pKey, String pValue) {
		mPreferences.edit().putString(pKey, pValue).commit();
	}

	public void setIntValue(String pKey, int pValue) {
		mPreferences.edit().putInt(pKey, pValue).commit();
	}
}
