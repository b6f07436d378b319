/*
 * Callbacks a scene uses to drive game flow: switching screens by GameState, opening exit dialogs
 * by a Constants code, starting levels and controlling music. HomeScene uses clickto,
 * showDialogExit and nextLevel.
 */
package com.evlanix.pkc.Interface;

import android.app.Activity;

import com.evlanix.pkc.Info.GameState;
import com.evlanix.pkc.MusicState;

public interface IMainGame {
	public Activity getActivity();
	public void showToastMessenger(String mess , int id);
	public void clickto(GameState state);
	public void showDialogExit(int dialogType);
	public void turnMusic() throws Exception;
	public void nextLevel(boolean isContinouse , boolean isNewGame, int level, int point);
	public void runSound(MusicState music);
	public void runSoundBackground(MusicState music);
	public void replayMusic();
	public void pauseMusic();
	public void continouseGame(boolean isShowBanner);
	public void onGetFree(int req);
}
