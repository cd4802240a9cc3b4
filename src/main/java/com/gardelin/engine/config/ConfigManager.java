/*
 * Keeps one shared settings table; apply copies each IniFile entry in file order, so a later file
 * overwrites equal keys.
 */
package com.gardelin.engine.config;

import java.util.Hashtable;

import com.gardelin.engine.core.IniFile;

public final class ConfigManager extends Hashtable {

    public static final ConfigManager current = new ConfigManager();

    public void apply(IniFile file) {
        for (int i = 0; i < file.order.size(); i++) {
            put(file.order.elementAt(i), file.get(file.order.elementAt(i)));
        }
    }
}
