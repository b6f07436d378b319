// Stand-in for AndEngine.
package org.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();

	/**
	 * AndEngine's onUpdate returns the seconds it used; this stub's returns nothing.
	 */
	void onUpdate(float pSecondsElapsed, T pItem);
}
