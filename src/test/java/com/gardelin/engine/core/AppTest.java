/*
 * Runs the MIDlet in a headless emulator with in-memory record stores and drives it through canvas
 * touches. await polls a condition under the canvas lock, so it sees state only between whole
 * frames, up to 99 tries 40 ms apart. center taps the middle button and waits for the switch to
 * settle. assertStandsStill checks that progress does not grow over 300 ms.
 */
package com.gardelin.engine.core;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import javax.microedition.rms.RecordStore;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

import com.gardelin.engine.module.ModuleRegistry;
import com.gardelin.engine.scene.*;
import com.gardelin.game.World;

/** Each test goes on with the game where the last one left it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {

    static GameCanvas canvas;
    static BaseScreen screen;

    @BeforeClass
    public static void startApp() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", App.class.getName()});
        canvas = App.canvas;
        screen = BaseScreen.instance;
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 99; i++) {
            synchronized (canvas) {
                if (done.call()) {
                    return;
                }
            }
            Thread.sleep(40);
        }
        fail();
    }

    static void center(boolean play) throws Exception {
        // x 142, y 300 lies inside the middle outline, which spans x 127 to 155 and y 275 to 305.
        canvas.pointerPressed(142, 300);
        canvas.pointerReleased(142, 300);
        await(() -> screen.state == 13 && ModuleRegistry.enabled && screen.gameActive == play);
    }

    static void assertStandsStill() throws Exception {
        int progress = World.current.progress;
        Thread.sleep(300);
        assertEquals(progress, World.current.progress);
    }

    @Test
    public void a_startShowsDemo() throws Exception {
        // Set only once the first paint has run.
        await(() -> canvas.context.graphics != null);
        assertNotNull(screen.scene.find("demo"));
        assertSame(screen.world, World.current);
        assertNull(RecordStore.listRecordStores());
    }

    @Test
    public void b_touchButtons() {
        // Holding the lock keeps the frame loop from clearing keyPresses between steps.
        synchronized (canvas) {
            // A release without a press, a press above the buttons at y 250 and a press in the gap
            // at x 120 must set no bit.
            canvas.pointerReleased(142, 300);
            canvas.pointerPressed(186, 250);
            canvas.pointerPressed(120, 300);
            for (int key = 0; key < 3; key++) {
                // x 96, 141 and 186 fall inside the left, middle and right outlines.
                canvas.pointerPressed(96 + 45 * key, 300);
                assertEquals(1 << key, canvas.keyStates);
                canvas.pointerReleased(96 + 45 * key, 300);
                assertEquals(1 << key, canvas.keyPresses);
                canvas.keyPresses = 0;
            }
            assertEquals(0, canvas.keyStates);
        }
    }

    @Test
    public void c_centerSwitchesDemoAndPlay() throws Exception {
        center(true);
        assertEquals("one", ((Level) screen.scene).name);
        assertNull(screen.scene.find("demo"));
        SceneObject ship = screen.scene.activeObject;
        assertEquals("ship", ship.name);
        assertFalse(World.current.demoMode);
        canvas.pointerPressed(96, 300);
        // Holding left for some frames moves the ship below x 100; holding right then moves it
        // past 120.
        await(() -> ship.x < 100);
        canvas.pointerReleased(96, 300);
        canvas.pointerPressed(186, 300);
        await(() -> ship.x > 120);
        canvas.pointerReleased(186, 300);

        center(false);
        assertSame(screen.scene.find("demo"), screen.scene.activeObject);
        assertTrue(World.current.demoMode);
        assertStandsStill();

        center(true);
        // Entering play a second time must still leave three objects.
        assertEquals(3, screen.scene.objects.size());
    }

    @Test
    public void d_hidingPausesWorld() throws Exception {
        synchronized (canvas) {
            // Under the lock, so the hide lands between frames.
            canvas.hideNotify();
        }
        assertStandsStill();
        int progress = World.current.progress;
        canvas.showNotify();
        // Progress must grow again once the canvas is shown.
        await(() -> World.current.progress > progress);
    }

    @Test
    public void e_playSavesProgress() throws Exception {
        // Waits for a saved count above 2, so the save has to repeat as play goes on.
        await(() -> saved() > 2);
    }

    static int saved() throws Exception {
        synchronized (canvas) {
            // Opens without creating the store, so a missing store fails the test.
            RecordStore store = RecordStore.openRecordStore("one", false);
            assertEquals(1, store.getNumRecords());
            int progress = Integer.parseInt(new String(store.getRecord(1)));
            store.closeRecordStore();
            // Read under the lock, so progress cannot move between the read and the comparison.
            assertEquals(World.current.progress, progress);
            return progress;
        }
    }
}
