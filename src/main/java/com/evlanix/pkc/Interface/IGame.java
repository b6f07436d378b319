/*
 * Empty marker interface, implemented by HomeScene.
 */
package com.evlanix.pkc.Interface;

public interface IGame {
}
