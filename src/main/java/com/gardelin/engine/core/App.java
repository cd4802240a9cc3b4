/*
 * Starts the game as a MIDlet: the first startApp builds the canvas, the game screen and its
 * world, registers the two controller modules, shows the canvas and runs its frame loop on a new
 * thread.
 */
package com.gardelin.engine.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.gardelin.engine.module.ModuleRegistry;
import com.gardelin.engine.scene.BaseScreen;
import com.gardelin.game.*;
import com.gardelin.game.control.*;

public final class App extends MIDlet {

    public static GameCanvas canvas;

    protected void startApp() {
        // Only the first start builds anything, so a later startApp keeps the running game.
        if (canvas == null) {
            canvas = new GameCanvas();
            canvas.setFullScreenMode(true);
            BaseScreen.instance = new GameScreen();
            (BaseScreen.instance.world = new GameWorld()).activate();
            ModuleRegistry.register(new GameController());
            ModuleRegistry.register(DemoController.instance = new DemoController());
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
