/*
 * Tests of the untimed guess screen, driven as a player would. Each test seeds the stored guan and
 * tipnum values, starts the screen, and taps grid cells, answer slots and buttons. It then checks
 * the slots, grid, labels, stored counters, toasts and dialogs. press clicks a button of the
 * latest alert dialog and idles the main looper, so work the click posts has run before the next
 * assertion.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.spell;
import static com.example.jjy.guess.Game.start;
import static com.example.jjy.guess.Game.store;
import static com.example.jjy.guess.Game.stored;
import static com.example.jjy.guess.Game.tap;
import static com.example.jjy.guess.Game.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GuessActivityTest {

    private static GuessActivity open(int guannumber) {
        return start(GuessActivity.class, new Intent().putExtra("guannumber", guannumber));
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.wordgv);
    }

    private static Button slot(Activity a, int i) {
        return (Button) ((LinearLayout) a.findViewById(R.id.answerll)).getChildAt(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAtItsSongPlaysItsAssetAndLaysOutTheGrid() throws IOException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded in creation order, so players.get(0)
        // belongs to the first screen started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A descriptor data source becomes its start offset as a string, so a player's source can
        // be matched to the asset whose openFd has that offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        store("guan", 5);
        GuessActivity stored = start(GuessActivity.class);
        GuessActivity chosen = open(3);

        // With guan stored as 5, a start without an extra opens one past it, at 6/120, while the
        // guannumber extra 3 opens 3/120 as given.
        assertEquals("6/120", text(stored, R.id.guantv));
        assertEquals("3/120", text(chosen, R.id.guantv));
        String[] assets = {"yqcr.mp3", "qczl.mp3"};
        for (int i = 0; i < 2; i++) {
            long offset = stored.getAssets().openFd(assets[i]).getStartOffset();
            assertEquals(DataSource.toDataSource(String.valueOf(offset)), players.get(i).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
        }
        assertNotNull(stored.findViewById(R.id.diskiv).getAnimation());

        GridView grid = grid(stored);
        Set<Object> cells = new HashSet<>();
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            cells.add(grid.getAdapter().getItem(p));
        }
        // 24 items that are also 24 distinct values mean no character repeats, and each character
        // of the answer must be among them.
        assertEquals(24, grid.getAdapter().getCount());
        assertEquals(24, cells.size());
        for (char c : "一拳超人".toCharArray()) {
            assertTrue(cells.contains(c));
        }
        assertEquals(4, ((LinearLayout) stored.findViewById(R.id.answerll)).getChildCount());
        assertEquals("", slot(stored, 0).getText().toString());
    }

    @Test
    public void tapFillsTheFirstEmptySlotAndClearingShowsTheCellAgain() {
        // With nothing stored the screen opens on song 1, whose answer these tests spell as 暗杀教室.
        GuessActivity a = start(GuessActivity.class);
        GridView grid = grid(a);
        tap(grid, '杀');
        assertEquals("杀", slot(a, 0).getText().toString());
        int cell = -1;
        for (int p = 0; p < 24; p++) {
            if (grid.getAdapter().getItem(p).equals('杀')) {
                cell = p;
            }
        }
        // The used character's cell is disabled and drawn invisible, so it cannot be tapped a
        // second time.
        assertFalse(grid.getAdapter().isEnabled(cell));
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(cell, null, grid).getVisibility());

        tap(grid, '暗');
        assertEquals("暗", slot(a, 1).getText().toString());
        // Clearing slot 0 re-enables its cell, and the next tap fills the first empty slot, 0,
        // rather than slot 2.
        slot(a, 0).performClick();
        assertEquals("", slot(a, 0).getText().toString());
        assertTrue(grid.getAdapter().isEnabled(cell));
        tap(grid, '教');
        assertEquals("教", slot(a, 0).getText().toString());
    }

    @Test
    public void rightAnswerRaisesGuanOnlyOnTheHighestSongAndAddsATipWhenItTurnsEven() {
        store("guan", 1);
        GuessActivity a = start(GuessActivity.class);
        // With guan 1 the screen opens on song 2. Solving it raises guan to 2, which is even, so
        // tipnum goes from 10 to 11 and the label reads 3/120.
        spell(grid(a), "阿松");
        assertEquals(2, stored("guan"));
        assertEquals(11, stored("tipnum"));
        assertEquals("3/120", text(a, R.id.guantv));
        assertEquals("歌名：全力バタンキュー", shadowOf(dialog()).getMessage().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.nextsongbtn).getVisibility());
        // Completing the already counted song a second time adds no tip.
        slot(a, 0).performClick();
        tap(grid(a), '阿');
        assertEquals(11, stored("tipnum"));

        // A new start opens song 3. Solving it makes guan 3, which is odd, so tipnum stays 11.
        GuessActivity next = start(GuessActivity.class);
        spell(grid(next), "青春之旅");
        assertEquals(3, stored("guan"));
        assertEquals(11, stored("tipnum"));

        // Song 1 is below the highest unlocked song, so solving it changes neither counter.
        GuessActivity earlier = open(1);
        spell(grid(earlier), "暗杀教室");
        assertEquals(3, stored("guan"));
        assertEquals(11, stored("tipnum"));
    }

    @Test
    public void wrongFullAnswerToastsAndStoresNothing() {
        GuessActivity a = start(GuessActivity.class);
        // The right characters in the wrong order fill all four slots. The result is only a toast:
        // guan stays unset (-1), tipnum stays 10 and no dialog appears.
        spell(grid(a), "杀暗教室");
        assertEquals("不对呦~", toast());
        assertEquals(-1, stored("guan"));
        assertEquals(10, stored("tipnum"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void successDialogOpensThePageCopiesTheNameAndGoesOn() {
        GuessActivity a = start(GuessActivity.class);
        spell(grid(a), "暗杀教室");
        // The negative button opens WebActivity with the answer as its key extra. Without an
        // active network it only toasts.
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("暗杀教室", page.getStringExtra("key"));

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("没网，想太多~", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        press(AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QUESTION", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The positive button moves on to song 2, whose two-character answer gets two slots.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2/120", text(a, R.id.guantv));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.answerll)).getChildCount());

        // guan 119 opens song 120, the last. After it is solved, the positive button only toasts
        // and the label stays 120/120.
        store("guan", 119);
        GuessActivity last = start(GuessActivity.class);
        spell(grid(last), "爱杀宝贝");
        assertEquals(119, stored("guan"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("已经没有啦~", toast());
        assertEquals("120/120", text(last, R.id.guantv));
    }

    @Test
    public void lastAndNextButtonsFollowTheUnlockedSongs() {
        // On a first start only song 1 is open, so both arrows stay hidden.
        GuessActivity fresh = start(GuessActivity.class);
        assertEquals(View.INVISIBLE, fresh.findViewById(R.id.lastsongbtn).getVisibility());
        assertEquals(View.INVISIBLE, fresh.findViewById(R.id.nextsongbtn).getVisibility());

        // guan 3 opens songs 1 to 4. Going back from song 1 toasts and stays put, three steps
        // forward reach 4/120, and there the next arrow hides.
        store("guan", 3);
        GuessActivity a = open(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lastsongbtn).getVisibility());
        a.findViewById(R.id.lastsongbtn).performClick();
        assertEquals("已经是第一首了呀~", toast());
        assertEquals("1/120", text(a, R.id.guantv));
        for (int i = 2; i <= 4; i++) {
            a.findViewById(R.id.nextsongbtn).performClick();
            assertEquals(i + "/120", text(a, R.id.guantv));
        }
        assertEquals(View.INVISIBLE, a.findViewById(R.id.nextsongbtn).getVisibility());
        a.findViewById(R.id.lastsongbtn).performClick();
        assertEquals("3/120", text(a, R.id.guantv));
        assertEquals("青春之旅".length(), ((LinearLayout) a.findViewById(R.id.answerll)).getChildCount());

        // On song 120 the next arrow toasts instead of moving on.
        store("guan", 119);
        GuessActivity end = start(GuessActivity.class);
        end.findViewById(R.id.nextsongbtn).performClick();
        assertEquals("已经没有啦~", toast());
    }

    @Test
    public void diskTapStopsAndRestartsTheSong() {
        // The disk's animation follows playback: the first tap removes it and the second sets it
        // again.
        GuessActivity a = start(GuessActivity.class);
        View disk = a.findViewById(R.id.diskiv);
        disk.performClick();
        assertNull(disk.getAnimation());
        disk.performClick();
        assertNotNull(disk.getAnimation());
    }

    @Test
    public void tipSpendsOneAndRevealsACorrectCharacter() {
        GuessActivity a = start(GuessActivity.class);
        Button tip = a.findViewById(R.id.tipbtn);
        // One tip lowers tipnum from 10 to 9, shows the new count on the button, and fills exactly
        // one slot with the answer's character for that position.
        tip.performClick();
        assertEquals(9, stored("tipnum"));
        assertEquals("提示 X 9", tip.getText().toString());
        int filled = 0;
        for (int i = 0; i < 4; i++) {
            String s = slot(a, i).getText().toString();
            if (!s.isEmpty()) {
                filled++;
                assertEquals(String.valueOf("暗杀教室".charAt(i)), s);
            }
        }
        assertEquals(1, filled);
    }

    /** Spends tips until one lands in slot want; one that lands in slot other is cleared again. */
    private static void tipInto(GuessActivity a, int want, int other) {
        // The slot a tip fills varies, so this repeats until slot want is filled. Each pass first
        // clears slot other so it stays empty, and each pass spends a tip.
        while (slot(a, want).getText().length() == 0) {
            slot(a, other).performClick();
            a.findViewById(R.id.tipbtn).performClick();
        }
    }

    @Test
    public void tipTakesAFreeCellOrTheCellOfAWrongSlot() {
        store("tipnum", 100);
        // Song 73 has six characters, with 鲁 at positions 3 and 4. Four right taps leave slots 4
        // and 5 empty.
        GuessActivity a = open(73); // 叛逆的鲁鲁修
        spell(grid(a), "叛逆的鲁");
        // Filling slot 4 must take the last free 鲁 cell, so afterwards no enabled cell holds 鲁.
        tipInto(a, 4, 5);
        for (int p = 0; p < 24; p++) {
            assertFalse(grid(a).getAdapter().getItem(p).equals('鲁') && grid(a).getAdapter().isEnabled(p));
        }

        GuessActivity b = open(73);
        // Here slot 3 holds the wrong 修. A tip into slot 5 takes 修 back from slot 3 and empties
        // it, and two 鲁 taps then finish the answer.
        spell(grid(b), "叛逆的修");
        tipInto(b, 5, 4);
        assertEquals("", slot(b, 3).getText().toString());
        spell(grid(b), "鲁鲁");
        assertEquals("歌名：COLORS", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void tipIsRefusedWithoutTipsWithOneSlotLeftAndWhenFull() {
        // Without tips the button only toasts and tipnum stays 0.
        store("tipnum", 0);
        GuessActivity none = start(GuessActivity.class);
        none.findViewById(R.id.tipbtn).performClick();
        assertEquals("没有啦提示~看看左上角是啥？", toast());
        assertEquals(0, stored("tipnum"));

        store("tipnum", 5);
        GuessActivity a = start(GuessActivity.class);
        // Three filled slots leave only one empty, so the tip is refused and tipnum stays 5.
        spell(grid(a), "室教杀");
        a.findViewById(R.id.tipbtn).performClick();
        assertEquals("八嘎！剩下一个字都猜不到？", toast());
        assertEquals(5, stored("tipnum"));

        // The fourth tap fills the row, and a tip on a full row also spends nothing.
        tap(grid(a), '暗');
        a.findViewById(R.id.tipbtn).performClick();
        assertEquals(5, stored("tipnum"));
    }

    @Test
    public void qqSharesAddTipsOnlyWhenCompleted() {
        // Each case holds a dialog button, the request code its share must use, and the tips a
        // successful share adds: 2 for neutral, 6 for positive.
        int[][] cases = {{AlertDialog.BUTTON_NEUTRAL, 10103, 2}, {AlertDialog.BUTTON_POSITIVE, 10104, 6}};
        for (int[] c : cases) {
            store("tipnum", 10);
            GuessActivity a = start(GuessActivity.class);
            ShadowActivity shadow = shadowOf(a);
            a.findViewById(R.id.addtipbtn).performClick();
            press(c[0]);
            ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
            assertEquals(c[1], share.requestCode);
            // A cancelled share adds nothing; only RESULT_OK with a data intent raises tipnum.
            shadow.receiveResult(share.intent, Activity.RESULT_CANCELED, null);
            assertEquals(10, stored("tipnum"));
            shadow.receiveResult(share.intent, Activity.RESULT_OK, new Intent());
            assertEquals(10 + c[2], stored("tipnum"));
        }
    }
}
