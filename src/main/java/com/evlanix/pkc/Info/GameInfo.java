package com.evlanix.pkc.Info;

import android.content.Context;

public class GameInfo {
	/**
	 * Made by MainActivity over the app's SharedPreferences before any scene is built.
	 */
	public static ImdPreferenceManager imdPreferenceManager;

	public static String getStr(Context pContext, int pResId) {
		return pContext.getString(pResId);
	}
}
