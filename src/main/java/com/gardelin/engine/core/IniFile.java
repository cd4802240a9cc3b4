/*
 * Parses a resource of key=value lines into a Hashtable of strings and records the keys in order
 * of appearance.
 */
package com.gardelin.engine.core;

import java.io.*;
import java.util.*;

public final class IniFile extends Hashtable {

    public final Vector order = new Vector();

    public IniFile(String path) {
        String line = "";
        try {
            InputStream in = IniFile.class.getResourceAsStream(path);
            // One byte becomes one char; a line ends at a newline or at end of stream, so a last
            // line without a newline is still parsed.
            for (int c = 0; c != -1;) {
                c = in.read();
                if (c != '\n' && c != -1) {
                    line += (char) c;
                }
                else {
                    // Lines without '=' or starting with it are skipped; for "x=a=b" the key is
                    // "x" and the value is "a=b".
                    if (line.indexOf('=') > 0) {
                        String key = line.substring(0, line.indexOf('='));
                        order.addElement(key);
                        put(key, line.substring(key.length() + 1));
                    }
                    line = "";
                }
            }
            in.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public String get(String key) {
        return (String) super.get(key);
    }
}
