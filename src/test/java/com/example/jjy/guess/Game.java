/*
 * Helpers shared by the screen tests. start builds an activity through create, start and resume
 * and then runs pending main-looper work. The prefs methods read and write the "Guessdata"
 * preferences. tap and spell drive a word grid one cell at a time. field reads a private field by
 * reflection, which lets tests reach a screen's timer, handler or song list.
 */
package com.example.jjy.guess;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Test helpers: start a screen as its intent would, tap the word grid, read what is stored. */
final class Game {
    private Game() {
    }

    /** The device's media decoder is the host's part: every song plays for ten minutes. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The provider is replaced on every start. Its zero second argument means preparing a
        // player takes no simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs the messages posted during setup before the test looks at the screen.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Guessdata", Context.MODE_PRIVATE);
    }

    static void store(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    static int stored(String key) {
        // -1 marks a key that was never written, which tests use to check that nothing was stored.
        return prefs().getInt(key, -1);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the first shown grid cell that holds c, as a player's finger would. */
    static void tap(GridView grid, char c) {
        ListAdapter adapter = grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItem(p).equals(c) && adapter.isEnabled(p)) {
                // The cell view is built fresh for the click. Position also serves as the id, as
                // the adapters here return position from getItemId.
                View cell = adapter.getView(p, null, grid);
                grid.performItemClick(cell, p, p);
                return;
            }
        }
        fail("no shown cell holds " + c);
    }

    static void spell(GridView grid, String word) {
        for (char c : word.toCharArray()) {
            tap(grid, c);
        }
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
