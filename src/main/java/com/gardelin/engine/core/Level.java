/*
 * Scene with a level name; its save store is the record store of that name, kept so it can be
 * released.
 */
package com.gardelin.engine.core;

import com.gardelin.engine.scene.Scene;
import com.gardelin.engine.storage.data.SaveData;

public final class Level extends Scene {

    public String name;

    public SaveData getSaveData() {
        return saveData = new SaveData(name);
    }
}
