/*
 * Game state holding a progress count; current is the world last activated, which the screen
 * updates each frame.
 */
package com.gardelin.game;

import java.io.IOException;

import com.gardelin.engine.storage.data.SaveData;

public class World {

    public static World current;

    public boolean demoMode = true;
    public int progress;
    private boolean running;
    protected boolean paused;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void activate() {
        current = this;
    }

    public void reset() {
        progress = 0;
    }

    public void update() {
        // Progress grows by one per frame only while started and not paused.
        if (running && !paused) {
            progress++;
        }
    }

    public void handleSaveData(SaveData saveData) throws IOException {
        // Stored as decimal text, so progress 42 is saved as "42".
        saveData.write(("" + progress).getBytes());
    }
}
