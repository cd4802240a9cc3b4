/*
 * Runs the game loop: a thread updates the current screen under the canvas lock, then paints it
 * and sleeps 40 ms. Touches reach the screen under the same lock, and visibility changes call its
 * enter and exit hooks. keyStates holds bits of keys held now, and keyPresses holds bits of
 * presses seen this frame.
 */
package com.gardelin.engine.core;

import javax.microedition.lcdui.*;

import com.gardelin.engine.scene.BaseScreen;

public final class GameCanvas extends Canvas implements Runnable {

    public int keyStates, keyPresses;
    RenderContext context = new RenderContext();

    public int getKeyMask(int key) {
        // Keys 0, 1 and 2 give masks 1, 2 and 4.
        return 1 << key;
    }

    public void fillScreen(Graphics g, int x, int y, int width, int height) {
        g.setColor(0);
        g.fillRect(x, y, width, height);
    }

    public void clear(Graphics g) {
        fillScreen(g, 0, 0, getWidth(), getHeight());
        // Leaves white set so that text drawn after the clear shows on the black fill.
        g.setColor(0xFFFFFF);
    }

    public void run() {
        try {
            while (true) {
                // Touches wait for the whole frame, so none is cleared unread.
                synchronized (this) {
                    BaseScreen.instance.update();
                }
                repaint();
                serviceRepaints();
                Thread.sleep(40);
            }
        }
        catch (InterruptedException ex) {
        }
    }

    protected void paint(Graphics g) {
        context.graphics = g;
        BaseScreen.instance.paint(context);
    }

    protected synchronized void pointerPressed(int x, int y) {
        BaseScreen.instance.keyPressed(x, y);
    }

    protected synchronized void pointerReleased(int x, int y) {
        BaseScreen.instance.keyReleased(x, y);
    }

    protected void showNotify() {
        BaseScreen.instance.onEnter();
    }

    protected void hideNotify() {
        BaseScreen.instance.onExit();
    }
}
