/*
 * Click callback given to ButtonSprite through setOnClickDown.
 */
package com.evlanix.pkc.Interface;

public interface IOnClick {
	public void doSomething();
}
