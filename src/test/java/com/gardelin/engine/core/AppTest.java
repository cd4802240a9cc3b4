package com.gardelin.engine.core;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import javax.microedition.rms.RecordStore;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.app.Headless;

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

    @Test
    public void a_startShowsDemo() throws Exception {
        await(() -> canvas.context.graphics != null);
        assertNotNull(screen.scene.find("demo"));
        assertSame(screen.world, World.current);
        assertNull(RecordStore.listRecordStores());
    }
}
