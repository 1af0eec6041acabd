package com.example.jjy.guess;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (an example, not a test): Robolectric plays the host, starting MyApp from the manifest
 * and then MainActivity through create, start and resume, and this prints what the home screen
 * shows. Run it with: mvn -q test -Dtest=PlayGame
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("听歌猜动漫: " + ((TextView) home.findViewById(R.id.numbertv)).getText());
        for (int id : new int[]{R.id.playbtn, R.id.enterbtn, R.id.jsbtn, R.id.selectbtn, R.id.aboutiv, R.id.exitbtn}) {
            android.view.View v = home.findViewById(id);
            CharSequence word = v instanceof Button ? ((Button) v).getText() : v.getContentDescription();
            System.out.println("[" + word + "]" + (v.isShown() ? "" : " (shown after 开始)"));
        }
    }
}
