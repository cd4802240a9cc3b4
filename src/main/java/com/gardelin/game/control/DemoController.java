/*
 * Module that sets the screen's state, either from its own state or from a center press while the
 * demo is active.
 */
package com.gardelin.game.control;

import com.gardelin.engine.core.*;
import com.gardelin.engine.module.Module;
import com.gardelin.engine.scene.BaseScreen;

public final class DemoController implements Module {

    public static DemoController instance;

    public int state;

    public void start() {
        state = 0;
    }

    public void update() {
        BaseScreen screen = BaseScreen.instance;
        // Its own state 7 takes precedence over a press in the same frame.
        if (state == 7) {
            screen.state = 19;
        }
        else if (screen.demoActive && (App.canvas.keyPresses & App.canvas.getKeyMask(Keys.CENTER)) != 0) {
            screen.state = 18;
        }
    }
}
