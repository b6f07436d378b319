package com.itechviet.itech;

import android.app.Activity;

/**
 * Stand-in for the ads SDK: it shows no ads and makes no network call. It keeps the banner's
 * position and visibility and counts the popups asked for, so a run can see what the game asked.
 */
public class ControlAllAds {
	public static String sBannerPosition = "";
	public static boolean sBannerVisible = false;
	public static int sPopupCount = 0;

	public ControlAllAds(Activity pActivity, TJInterface pTJInterface, String pPosition) {
		sBannerPosition = pPosition;
	}

	public static void showBannerAds() {
		sBannerVisible = true;
	}

	/**
	 * "VISIBLE" and "GONE" set whether the banner shows; any other keyword is where it sits.
	 */
	public static void setLayoutBanner(String pLayout) {
		if ("VISIBLE".equals(pLayout)) {
			sBannerVisible = true;
		} else if ("GONE".equals(pLayout)) {
			sBannerVisible = false;
		} else {
			sBannerPosition = pLayout;
		}
	}

	public static void showPopupAds() {
		sPopupCount++;
	}
}
