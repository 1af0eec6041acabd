package com.example.jjy.guess;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (an example, not a test): Robolectric plays the device. It creates the application the
 * manifest names (MyApp), then the manifest's launcher activity through create, start and resume,
 * and this prints what the home screen shows. Run it with: mvn -q test -Dtest=PlayGame
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.jjy.guess");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("听歌猜动漫 " + ((TextView) home.findViewById(R.id.numbertv)).getText());
        for (int id : new int[]{R.id.playbtn, R.id.enterbtn, R.id.jsbtn, R.id.selectbtn, R.id.aboutiv, R.id.exitbtn}) {
            View v = home.findViewById(id);
            CharSequence word = v instanceof Button ? ((Button) v).getText() : v.getContentDescription();
            System.out.println("[" + word + "]" + (v.isShown() ? "" : " (shown after a tap on 开始)"));
        }
    }
}
