/*
 * Carries the Graphics of the current paint; reset widens its clip to the whole canvas.
 */
package com.gardelin.engine.core;

import javax.microedition.lcdui.Graphics;

public final class RenderContext {

    public Graphics graphics;

    public void reset() {
        graphics.setClip(0, 0, App.canvas.getWidth(), App.canvas.getHeight());
    }
}
