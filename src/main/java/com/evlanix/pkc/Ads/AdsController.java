/*
 * Static wrappers over the ad library's banner and popup calls; the banner layout is switched with
 * the strings TOP, VISIBLE and GONE.
 */
package com.evlanix.pkc.Ads;

import android.app.Activity;

import com.itechviet.itech.ControlAllAds;
import com.itechviet.itech.TJInterface;

public class AdsController extends ControlAllAds {
	public static int typeReward = 1;

	public AdsController(Activity pActivity, TJInterface pTjInterface) {
		super(pActivity, pTjInterface, "TOP");

	}

	/**
	 * Resets typeReward, builds the ad controller without keeping the reference, then shows the
	 * banner, pins it to the top and makes it visible.
	 */
	public static void initAds(Activity pActivity, TJInterface pTjInterface) {
		typeReward = 1;
		new ControlAllAds(pActivity, pTjInterface, "TOP");
		showBannerAds();
		setBanerTop();
		showAdsBanner();
	}

	public static void setBanerTop() {
		setLayoutBanner("TOP");
	}

	public static void showAdsBanner() {
		setLayoutBanner("VISIBLE");
	}

	public static void hideBannerAds() {
		setLayoutBanner("GONE");
	}

	public static void showPopupAds() {
		ControlAllAds.showPopupAds();
	}
}
