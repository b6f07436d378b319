// Stand-in for AndEngine: the camera's HUD is a Scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
