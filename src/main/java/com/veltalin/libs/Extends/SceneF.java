package com.veltalin.libs.Extends;

import org.andengine.entity.scene.Scene;

/**
 * The root scene that the activity shows; the home and game scenes are set on it as its child scene.
 */
public class SceneF extends Scene {
}
