/*
 * Indexes of the three touch buttons, left to right, used as bit numbers.
 */
package com.gardelin.engine.core;

public interface Keys {

    int LEFT = 0, CENTER = 1, RIGHT = 2;
}
