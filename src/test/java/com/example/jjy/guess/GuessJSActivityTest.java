/*
 * Tests of the timed guess screen. Each test starts a round and cancels its Timer, so the clock
 * moves only when tick hands one message to the screen's timeHandler. It reads private fields to
 * find the current song's answer, and solve spells that answer in the grid.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.field;
import static com.example.jjy.guess.Game.spell;
import static com.example.jjy.guess.Game.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class GuessJSActivityTest {
    private ActivityController<GuessJSActivity> controller;
    private GuessJSActivity a;
    private TextView time;

    /** Starts a round whose clock the test drives: each tick is what the round's Timer posts each second. */
    @Before
    public void startRound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        controller = Robolectric.buildActivity(GuessJSActivity.class).setup();
        a = controller.get();
        ((Timer) field(a, "timer")).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        time = a.findViewById(R.id.timetv);
    }

    private int tick() {
        ((Handler) field(a, "timeHandler")).dispatchMessage(Message.obtain());
        // The label ends in " Sec"; removing that suffix leaves the shown seconds as an integer.
        return Integer.parseInt(time.getText().toString().replace(" Sec", ""));
    }

    private String answer() {
        List<?> songs = (List<?>) field(a, "songarr");
        return ((Song) songs.get((Integer) field(a, "indexnow"))).getFrom();
    }

    private void solve() {
        spell((GridView) a.findViewById(R.id.wordgvjs), answer());
    }

    @Test
    public void rightAnswersAddTheirLengthAndMoveOnWrongOnesToast() {
        List<String> order = new ArrayList<>();
        for (Object song : (List<?>) field(a, "songarr")) {
            order.add(((Song) song).getName());
        }
        int shown = tick();
        String first = answer();
        solve();
        assertEquals("+" + first.length() + "s", ((TextView) a.findViewById(R.id.bonustimetvl)).getText().toString());
        // A tick costs one second and a right answer adds its length, so a shown S before a
        // four-character answer becomes S - 1 + 4 on the next tick.
        assertEquals(shown - 1 + first.length(), tick());
        String second = answer();
        assertEquals(second.length(), ((LinearLayout) a.findViewById(R.id.answerlljs)).getChildCount());
        solve();
        // The first bonus shows in the left label and the second in the right one.
        assertEquals("+" + second.length() + "s", ((TextView) a.findViewById(R.id.bonustimetvr)).getText().toString());

        String third = answer();
        // Moving the first character to the end fills every slot wrongly, so a toast appears and
        // the current song stays.
        spell((GridView) a.findViewById(R.id.wordgvjs), third.substring(1) + third.charAt(0));
        assertEquals("不对呦~", toast());
        assertEquals(third, answer());

        List<String> listed = new ArrayList<>();
        for (Song song : SongListUtil.getsonglist()) {
            listed.add(song.getName());
        }
        // The round's song order must differ from the order of the song list.
        assertNotEquals(listed, order);

        // Pausing ends the round.
        controller.pause();
        assertTrue(a.isFinishing());
    }

    @Test
    public void clockTurnsYellowBelowTenAndAtZeroHandsTheCountToTheResult() {
        // Two answers solved first make the solve below the round's third.
        solve();
        solve();
        int shown = tick();
        while (shown > 10) {
            assertEquals(Color.WHITE, time.getCurrentTextColor());
            shown = tick();
        }
        // The colour is white above 10 seconds and yellow at 10 or fewer. A right answer turns it
        // white again.
        assertEquals(Color.YELLOW, time.getCurrentTextColor());
        String now = answer();
        solve();
        assertEquals(Color.WHITE, time.getCurrentTextColor());
        // Ticking until the screen finishes runs the clock down to zero.
        while (!a.isFinishing()) {
            tick();
        }
        // At zero the screen toasts the current song's answer, which is no longer the one just
        // solved. It then starts ResultActivity with thisguan 3, the number of songs solved in the
        // round.
        assertEquals("答案是：" + answer(), toast());
        assertNotEquals(now, answer());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("thisguan", -1));
    }
}
