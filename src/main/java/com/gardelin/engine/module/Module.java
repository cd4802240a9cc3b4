/*
 * Unit of game logic that the registry updates once per frame.
 */
package com.gardelin.engine.module;

public interface Module {

    void update();
}
