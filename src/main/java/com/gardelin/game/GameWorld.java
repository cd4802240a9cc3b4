/*
 * World that pause and resume can halt without changing running.
 */
package com.gardelin.game;

public final class GameWorld extends World {

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
