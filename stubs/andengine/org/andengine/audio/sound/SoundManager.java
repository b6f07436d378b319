// Stand-in for AndEngine: nothing to manage.
package org.andengine.audio.sound;

public class SoundManager {
}
