/*
 * Module that, while input is enabled, moves the active object with the held left and right keys
 * and resets the game on a center press.
 */
package com.gardelin.game.control;

import com.gardelin.engine.core.*;
import com.gardelin.engine.module.Module;
import com.gardelin.engine.scene.*;
import com.gardelin.game.GameScreen;

public final class GameController implements Module {

    /** Keys held through the switch act once pressed again. */
    public void start() {
        App.canvas.keyStates = 0;
    }

    public void update() {
        BaseScreen screen = BaseScreen.instance;
        if (screen.inputEnabled) {
            SceneObject object = screen.scene.activeObject;
            if ((App.canvas.keyStates & App.canvas.getKeyMask(Keys.LEFT)) != 0) {
                // Held keys act every frame, 2 px per frame, so holding left and right together
                // cancels out.
                object.x -= 2;
            }
            if ((App.canvas.keyStates & App.canvas.getKeyMask(Keys.RIGHT)) != 0) {
                object.x += 2;
            }
            if ((App.canvas.keyPresses & App.canvas.getKeyMask(Keys.CENTER)) != 0) {
                ((GameScreen) screen).resetGame();
            }
        }
    }
}
