package com.itechviet.itech;

/**
 * Stand-in for the ads SDK's callback type: no member is called.
 */
public interface TJInterface {
}
