/*
 * Named point that the screen draws as its name at x, y.
 */
package com.gardelin.engine.scene;

public final class SceneObject {

    public String name;
    public int x, y;
}
