/*
 * Holds named objects placed by a map file and finds them by name. It picks the active one from
 * the shared config key "active" and, through subclasses, opens and closes a save store.
 */
package com.gardelin.engine.scene;

import java.io.*;
import java.util.*;

import com.gardelin.engine.config.ConfigManager;
import com.gardelin.engine.core.IniFile;
import com.gardelin.engine.storage.data.SaveData;

public abstract class Scene {

    public final Vector objects = new Vector();
    public SceneObject activeObject;
    public SceneObject defaultObject;
    protected SaveData saveData;

    public void load(String path) {
        IniFile map = new IniFile(path);
        for (int i = 0; i < map.order.size(); i++) {
            // defaultObject ends up as the last object in the map.
            defaultObject = new SceneObject();
            defaultObject.name = (String) map.order.elementAt(i);
            String at = map.get(defaultObject.name);
            // A value "90 200" gives x 90 and y 200; a value without a space throws.
            defaultObject.x = Integer.parseInt(at.substring(0, at.indexOf(' ')));
            defaultObject.y = Integer.parseInt(at.substring(at.indexOf(' ') + 1));
            objects.addElement(defaultObject);
        }
    }

    public SceneObject find(String name) {
        for (int i = 0; i < objects.size(); i++) {
            SceneObject object = (SceneObject) objects.elementAt(i);
            if (object.name.equals(name)) {
                return object;
            }
        }
        return null;
    }

    public void init() throws IOException {
        // A missing key yields null, which matches no name, so activeObject becomes null.
        activeObject = find((String) ConfigManager.current.get("active"));
    }

    public abstract SaveData getSaveData();

    public void releaseSaveData() {
        saveData.close();
    }
}
