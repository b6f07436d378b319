// Stand-in for AndEngine: no sound, state only.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** Looping only matters when it sounds. */
	public void setLooping(boolean pLooping) {
	}
}
