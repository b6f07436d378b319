/*
 * Two-step scene setup; onCreateObject builds sprites from what onLoadResource loaded.
 */
package com.evlanix.pkc.Interface;

public interface IMixScene {
	public void onLoadResource()throws Exception;
	public void onCreateObject()throws Exception;
}
