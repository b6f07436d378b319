/*
 * Callback for a touched board tile; BoxSprite passes itself on touch-down.
 */
package com.evlanix.pkc.Entity;

public interface IPikachuEvent {
	public void onBoxClick(BoxSprite pBoxSprite);
}
