/*
 * Switches one screen between a non-interactive demo and the playable game, driven by numeric
 * states. paint turns states 18 and 19 into 16 and 17 after drawing the loading screen once, and
 * loadScene handles 16 and 17. It rebuilds modules, config and scene for the chosen mode and
 * leaves the state at 13. Both switches disable ModuleRegistry, and saveProgress re-enables it
 * once the loading screen reports finished. Touches in a strip along the bottom are turned into
 * left, center and right key bits on the shared canvas.
 */
package com.gardelin.game;

import java.io.IOException;

import com.gardelin.engine.config.ConfigManager;
import com.gardelin.engine.core.App;
import com.gardelin.engine.core.IniFile;
import com.gardelin.engine.core.Keys;
import com.gardelin.engine.core.Level;
import com.gardelin.engine.core.RenderContext;
import com.gardelin.engine.module.ModuleRegistry;
import com.gardelin.engine.scene.BaseScreen;
import com.gardelin.engine.scene.SceneObject;
import com.gardelin.engine.storage.data.SaveData;
import com.gardelin.game.control.DemoController;
import com.gardelin.game.control.GameController;

public final class GameScreen extends BaseScreen {

    public GameScreen() {
        // Starts false so the first switch into the game loads the level1 map; later switches keep
        // whatever scene is already loaded.
        this.levelLoaded = false;
    }

    public final void onEnter() {
        super.onEnter();
        if (instance.world != null) {
            ((GameWorld) instance.world).resume();
        }
    }

    public final void onExit() {
        super.onExit();
        if (instance.world != null) {
            ((GameWorld) instance.world).pause();
        }
    }

    public final void resetGame() {
        if (DemoController.instance != null) {
            instance.previousState = instance.state;
            // Does nothing unless a DemoController exists; the current state is kept in
            // previousState before being overwritten with 8.
            instance.state = 8;
            DemoController.instance.state = 7;
        }
    }

    public final void saveProgress() {
        super.saveProgress();
        // Save data is handled only when the current level's name already has saved data.
        if (SaveData.exists(((Level) this.scene).name)) {
            final SaveData saveData = this.scene.getSaveData();
            try {
                instance.monitor.busy = true;
                World.current.handleSaveData(saveData);
            }
            catch (IOException ex) {
                // The exception is only printed, so the busy flag is still cleared and the save
                // data still released after a failed write.
                ex.printStackTrace();
            }
            instance.monitor.busy = false;
            this.scene.releaseSaveData();
        }
        // This is where modules come back on after either loadScene switch turned them off.
        if (loadingScreen.finished) {
            loadingScreen.close();
            ModuleRegistry.enabled = true;
        }
    }

    protected final void loadScene() {
        switch (this.state) {
            case 16:
                // Switch from the demo to the playable game
                this.state = 3;
                ModuleRegistry.enabled = false;
                this.loadingScreen.reset();
                ((GameWorld) instance.world).pause();
                this.gameActive = true;
                instance.inputEnabled = true;
                this.demoActive = false;
                final GameController gameController = (GameController) ModuleRegistry.get(GameController.class);
                ModuleRegistry.initialize();
                gameController.start();

                this.config = new IniFile("/config/game.ini");
                final String configPath = this.config.get("config");
                // The config named by the "config" key is applied once before the scene is
                // initialised and again after the map load below, so the freshly loaded level also
                // gets it.
                this.loadConfig(configPath);
                this.initScene();
                ConfigManager.current.apply(this.config);
                
                // The demo object is kept in demoEntry so the demo branch can put it back into the
                // scene.
                this.demoEntry = this.scene.find("demo");
                if (this.scene.objects != null) {
                    this.scene.objects.removeElement(this.demoEntry);
                }
                
                if (!this.levelLoaded) {
                    this.scene.load("/map/level1.sia");
                    ((Level) this.scene).name = "one";
                    this.levelName = "one";
                    this.levelLoaded = true;
                }
                this.loadConfig(configPath);
                ConfigManager.current.apply(this.config);
                // Cleared so that if init picks no active object, or throws, the scene falls back
                // to its defaultObject.
                this.scene.activeObject = null;
                try {
                    this.scene.init();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (this.scene.activeObject == null) {
                    this.scene.activeObject = this.scene.defaultObject;
                }
                if (this.world != null) {
                    // The world is reset and paused here, then started and activated with demo
                    // mode off after the state becomes 13.
                    World.current.reset();
                    ((GameWorld) World.current).pause();
                }
                this.state = 13;
                World.current.start();
                World.current.demoMode = false;
                World.current.activate();
                this.interactive = true;
                return;

            default:
                super.loadScene();
                return;

            case 17:
                // Switch back to the demo
                this.state = 3;
                // Unlike the game branch, the world is stopped first and input is disabled, so the
                // demo runs without player control.
                World.current.stop();
                ModuleRegistry.enabled = false;
                this.loadingScreen.reset();
                ((GameWorld) instance.world).pause();
                this.gameActive = false;
                instance.inputEnabled = false;
                this.demoActive = true;
                ((DemoController) ModuleRegistry.get(DemoController.class)).start();
                ModuleRegistry.initialize();
                
                // Restores the object removed when the game started.
                this.scene.objects.addElement(this.demoEntry);
                
                this.config = new IniFile("/config/demo.ini");
                final String demoConfigPath = this.config.get("config");
                // demo.ini does not hold the settings itself; its "config" key names a second ini
                // file that is loaded as extraConfig and applied.
                this.extraConfig = new IniFile(demoConfigPath);
                this.applyExtraConfig();
                ConfigManager.current.apply(this.config);
                this.initScene();
                final SceneObject demoObject = this.scene.find("demo");
                // If no "demo" object is found, the active object stays unchanged.
                if (demoObject != null) {
                    this.scene.activeObject = demoObject;
                }
                this.state = 13;
                World.current.demoMode = true;
                this.interactive = false;
                return;
        }
    }

    public final void keyPressed(final int x, final int y) {
        // Three touch buttons along the bottom of the screen
        if (y > 270) {
            if (81 < x && x < 112) {
                App.canvas.keyStates |= App.canvas.getKeyMask(Keys.LEFT);
            }
            else if (126 < x && x < 159) {
                App.canvas.keyStates |= App.canvas.getKeyMask(Keys.CENTER);
            }
            else if (169 < x && x < 204) {
                App.canvas.keyStates |= App.canvas.getKeyMask(Keys.RIGHT);
            }
        }
    }

    public final void keyReleased(final int x, final int y) {
        if (y > 270) {
            if (81 < x && x < 112) {
                final int mask = App.canvas.getKeyMask(Keys.LEFT);
                // A press is recorded only if the held bit was set. For example, a touch that
                // starts on left and ends on right sets nothing for right, because right was never
                // held. The held bit is then cleared.
                App.canvas.keyPresses |= mask & App.canvas.keyStates;
                App.canvas.keyStates &= ~mask;
            }
            else if (126 < x && x < 159) {
                final int mask = App.canvas.getKeyMask(Keys.CENTER);
                App.canvas.keyPresses |= mask & App.canvas.keyStates;
                App.canvas.keyStates &= ~mask;
            }
            else if (169 < x && x < 204) {
                final int mask = App.canvas.getKeyMask(Keys.RIGHT);
                App.canvas.keyPresses |= mask & App.canvas.keyStates;
                App.canvas.keyStates &= ~mask;
            }
        }
    }

    public final void paint(final RenderContext context) {
        switch (this.state) {
            case 16: {
                // States 16 and 17 only blank the screen while loadScene does the switch.
                App.canvas.fillScreen(context.graphics, 0, 0, App.canvas.getWidth(),
                        App.canvas.getHeight());
                return;
            }
            case 17: {
                App.canvas.fillScreen(context.graphics, 0, 0, App.canvas.getWidth(),
                        App.canvas.getHeight());
                return;
            }
            // The loading screen is drawn for one frame, then the state moves to 16, which
            // loadScene turns into the switch to the game.
            case 18: {
                context.reset();
                this.loadingScreen.paint(context.graphics);
                this.state = 16;
                return;
            }
            case 19: {
                // Same as 18, but it leads to state 17 and the switch back to the demo.
                context.reset();
                this.loadingScreen.paint(context.graphics);
                this.state = 17;
                return;
            }
            default: {
                super.paint(context);
            }
        }
    }

    /**
     * Holds the scene's "demo" object while the game runs; set in the game branch of loadScene and
     * re-added in the demo branch.
     */
    private SceneObject demoEntry;
}
