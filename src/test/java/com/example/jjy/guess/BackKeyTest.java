/*
 * Checks that a back key press, sent as a down event and then an up event, finishes each of six
 * screens right after it starts. Every screen gets the same intent, carrying a "key" extra of "x".
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.start;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    @Test
    public void backLeavesEveryScreenWhileNoAdShows() {
        Class<?>[] screens = {MainActivity.class, GuessActivity.class, GuessJSActivity.class,
                SelectActivity.class, ResultActivity.class, WebActivity.class};
        for (Class<?> screen : screens) {
            Activity a = start(screen.asSubclass(Activity.class), new Intent().putExtra("key", "x"));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // The screen's simple name is the failure message, so a failing run names the screen
            // that stayed open.
            assertTrue(screen.getSimpleName(), a.isFinishing());
        }
    }
}
