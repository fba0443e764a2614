/*
 * Robolectric test that starts the log server on port 18080, builds GameActivity and then drives
 * the main looper until the game's done flag is set or the polling runs out.
 */
package com.dorrivan.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivan.server.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the example game under Robolectric against the log server replacement:
 * mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        LogServer.start(18080);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Polls at most 1000 times with 10 ms sleeps, about ten seconds in all, idling the looper
        // on each pass so that results posted from worker threads get run.
        for (int i = 0; i < 1000 && !game.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last wait and idle let callbacks posted around the time done was set run before the
        // test returns.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
