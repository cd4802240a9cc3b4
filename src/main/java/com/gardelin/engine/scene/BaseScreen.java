/*
 * Base of the screen the loop drives. Each update loads the scene if needed, runs the modules,
 * advances the world, records whether the loading screen has finished, creates the level's save
 * store on first play and clears this frame's presses. paint draws three button outlines and the
 * names of the scene's objects. instance is the screen the canvas serves; its state, flags and
 * config files are shared with modules and subclasses.
 */
package com.gardelin.engine.scene;

import javax.microedition.lcdui.Graphics;

import com.gardelin.engine.config.ConfigManager;
import com.gardelin.engine.core.*;
import com.gardelin.engine.module.ModuleRegistry;
import com.gardelin.engine.storage.data.SaveData;
import com.gardelin.game.World;

public abstract class BaseScreen {

    public static BaseScreen instance;

    public World world;
    public int state, previousState;
    public final Monitor monitor = new Monitor();
    public final LoadingScreen loadingScreen = new LoadingScreen();
    public boolean inputEnabled, levelLoaded, gameActive, interactive, demoActive = true;
    public IniFile config, extraConfig;
    public Scene scene;
    public String levelName;

    public void update() {
        loadScene();
        ModuleRegistry.update();
        World.current.update();
        loadingScreen.finished = loadingScreen.loading && state == 13;
        saveProgress();
        // Cleared last, so each press is seen by exactly one frame of modules and world.
        App.canvas.keyPresses = 0;
    }

    protected void loadScene() {
        initScene();
    }

    protected void initScene() {
        // Only a frame that finds no scene loads the demo map; a scene set earlier is kept.
        if (scene == null) {
            scene = new Level();
            scene.load("/map/demo.sia");
        }
    }

    protected void loadConfig(String path) {
        extraConfig = new IniFile(path);
        applyExtraConfig();
    }

    protected void applyExtraConfig() {
        ConfigManager.current.apply(extraConfig);
    }

    public void saveProgress() {
        // Opening the store creates it, so exists turns true and this branch runs once per level
        // name; the store is closed at once.
        if (gameActive && !SaveData.exists(levelName)) {
            scene.getSaveData();
            scene.releaseSaveData();
        }
    }

    public void paint(RenderContext context) {
        Graphics g = context.graphics;
        App.canvas.clear(g);
        for (int i = 0; i < 3; i++) {
            // Outlines start at x 83, 127 and 171, each 28 wide, and span y 275 to 305.
            g.drawRect(83 + 44 * i, 275, 28, 30);
        }
        for (int i = 0; scene != null && i < scene.objects.size(); i++) {
            SceneObject object = (SceneObject) scene.objects.elementAt(i);
            g.drawString(object == scene.activeObject ? "[" + object.name + "]" : object.name, object.x, object.y, 0);
        }
    }

    /** The canvas serves the screen entered. */
    public void onEnter() {
        instance = this;
    }

    /** No release reaches a screen that has left. */
    public void onExit() {
        App.canvas.keyStates = 0;
    }

    public abstract void keyPressed(int x, int y);

    public abstract void keyReleased(int x, int y);

    public static final class Monitor {

        public boolean busy;
    }

    /** Finished once its switch has reached state 13. */
    public static final class LoadingScreen {

        public boolean finished;
        boolean loading;

        public void reset() {
            loading = true;
        }

        public void close() {
            loading = false;
            // Hands the canvas back to the current screen through onEnter.
            instance.onEnter();
        }

        public void paint(Graphics g) {
            App.canvas.clear(g);
            g.drawString("Loading", 90, 150, 0);
        }
    }
}
