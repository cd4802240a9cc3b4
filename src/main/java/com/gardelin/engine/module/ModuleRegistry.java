/*
 * Keeps one module per class and updates all of them each frame unless updating is disabled.
 */
package com.gardelin.engine.module;

import java.util.*;

import com.gardelin.engine.core.App;

public final class ModuleRegistry {

    public static boolean enabled = true;

    private static final Hashtable modules = new Hashtable();

    public static void register(Module module) {
        // Keyed by class, so registering a second module of the same class replaces the first.
        modules.put(module.getClass(), module);
    }

    public static Module get(Class type) {
        return (Module) modules.get(type);
    }

    /** Presses made during a switch act in no run. */
    public static void initialize() {
        App.canvas.keyPresses = 0;
    }

    public static void update() {
        // enabled is checked before each module, so clearing it mid-frame skips the rest;
        // Hashtable order need not match registration order.
        for (Enumeration all = modules.elements(); enabled && all.hasMoreElements();) {
            ((Module) all.nextElement()).update();
        }
    }
}
