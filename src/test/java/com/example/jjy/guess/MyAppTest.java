/*
 * Checks that the application stores 10 tips on a first run and keeps an already stored tipnum.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.store;
import static com.example.jjy.guess.Game.stored;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void firstRunStoresTenTipsAndALaterStartKeepsTheCount() {
        assertEquals(10, stored("tipnum"));
        store("tipnum", 3);
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(3, stored("tipnum"));
    }
}
