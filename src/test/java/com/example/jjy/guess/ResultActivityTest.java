/*
 * Tests of the result screen, started with thisguan as the number of songs solved. The screen
 * compares that count with the stored best, maxguan, shows both, and offers restart and share
 * actions whose outcomes it toasts.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.start;
import static com.example.jjy.guess.Game.store;
import static com.example.jjy.guess.Game.stored;
import static com.example.jjy.guess.Game.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private static ResultActivity result(int solved) {
        return start(ResultActivity.class, new Intent().putExtra("thisguan", solved));
    }

    private static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    @Test
    public void aCountAboveTheBestIsStoredAsANewRecord() {
        store("maxguan", 3);
        // 5 beats the stored 3, so the count reads 新纪录：5首 with its first three characters in red,
        // and 5 replaces the best.
        ResultActivity a = result(5);
        CharSequence count = text(a, R.id.thisguan);
        assertEquals("新纪录：5首", count.toString());
        ForegroundColorSpan red = ((Spanned) count).getSpans(0, count.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(0, ((Spanned) count).getSpanStart(red));
        assertEquals(3, ((Spanned) count).getSpanEnd(red));
        assertEquals(5, stored("maxguan"));
        assertEquals("最佳：5首", text(a, R.id.maxguan).toString());
    }

    @Test
    public void aCountThatOnlyEqualsTheBestIsNoRecord() {
        store("maxguan", 7);
        // A count equal to the best is shown plainly and leaves maxguan at 7.
        ResultActivity a = result(7);
        assertEquals("7首", text(a, R.id.thisguan).toString());
        assertEquals("最佳：7首", text(a, R.id.maxguan).toString());
        assertEquals(7, stored("maxguan"));
    }

    @Test
    public void restartOpensANewRoundAndEachShareOutcomeToasts() {
        ResultActivity a = result(2);
        ShadowActivity shadow = shadowOf(a);
        // Each case holds a dialog button, its share's request code, the result the share returns
        // and the toast expected. RESULT_FIRST_USER, neither OK nor cancelled, gets the third
        // toast.
        Object[][] cases = {
                {AlertDialog.BUTTON_NEGATIVE, 10103, Activity.RESULT_OK, "分享成功づ￣3￣)づ"},
                {AlertDialog.BUTTON_POSITIVE, 10104, Activity.RESULT_CANCELED, "干嘛后悔啦？(╯￣Д￣)╯╘═╛"},
                {AlertDialog.BUTTON_NEGATIVE, 10103, Activity.RESULT_FIRST_USER, "分享失败 Σ( ￣д￣；) "}};
        for (Object[] c : cases) {
            a.findViewById(R.id.showoffbtn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton((Integer) c[0]).performClick();
            // Idling lets the click's posted work start the share before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
            assertEquals(c[1], share.requestCode);
            shadow.receiveResult(share.intent, (Integer) c[2], new Intent());
            assertEquals(c[3], toast());
        }

        // Restart starts a new timed round and finishes this screen.
        a.findViewById(R.id.restart).performClick();
        assertEquals(GuessJSActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
