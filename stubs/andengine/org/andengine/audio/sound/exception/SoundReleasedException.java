// Stand-in for AndEngine.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
}
