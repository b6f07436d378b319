// Stand-in for AndEngine: nothing to manage.
package org.andengine.audio.music;

public class MusicManager {
}
