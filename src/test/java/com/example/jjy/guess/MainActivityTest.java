/*
 * Walks the home screen through one session. It checks that the screen is the launcher activity
 * and shows progress one past the stored guan. It then checks that a tap on play reveals the mode
 * buttons, that each mode's screen starts, and that the about dialog shows. Last, it checks that
 * the Timer is cancelled on pause, that progress is reread after a restart, and that exit finishes
 * the screen.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.field;
import static com.example.jjy.guess.Game.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeScreenShowsProgressAndOpensEveryMode() {
        // Pausing the choreographer keeps view animations from advancing, so the animations set on
        // buttons are still attached when checked.
        ShadowChoreographer.setPaused(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.jjy.guess");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView number = home.findViewById(R.id.numbertv);
        // No stored guan shows 1/120.
        assertEquals("1/120", number.getText().toString());
        assertNotNull(home.findViewById(R.id.playbtn).getAnimation());

        View enter = home.findViewById(R.id.enterbtn);
        View timed = home.findViewById(R.id.jsbtn);
        assertEquals(View.INVISIBLE, enter.getVisibility());
        // The enter and timed buttons start hidden; a tap on play shows them and starts an
        // animation on enter.
        home.findViewById(R.id.playbtn).performClick();
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.VISIBLE, timed.getVisibility());
        assertNotNull(enter.getAnimation());

        int[] buttons = {R.id.enterbtn, R.id.jsbtn, R.id.selectbtn};
        Class<?>[] screens = {GuessActivity.class, GuessJSActivity.class, SelectActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // resolveActivity confirms that each started screen is declared in the manifest.
            assertNotNull(home.getPackageManager().resolveActivity(next, 0));
        }

        home.findViewById(R.id.aboutiv).performClick();
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("关闭", about.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // Pausing must cancel the Timer read here, because scheduling on a cancelled Timer throws
        // IllegalStateException.
        Timer beat = (Timer) field(home, "timer");
        controller.pause().resume();
        assertThrows(IllegalStateException.class, () -> beat.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));

        // After a stop, guan is set to 7, and coming back must reread it and show 8/120.
        controller.pause().stop();
        store("guan", 7);
        controller.restart().start().resume();
        assertEquals("8/120", number.getText().toString());

        home.findViewById(R.id.exitbtn).performClick();
        assertTrue(home.isFinishing());
    }
}
