/*
 * Checks that the level grid lists all 120 levels, reveals titles only up to the value given to
 * store, and opens only those levels. The value 2 passed to store before start yields two named
 * cells and then "?", and a click starts GuessActivity only for a revealed cell.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.start;
import static com.example.jjy.guess.Game.store;
import static com.example.jjy.guess.Game.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    /**
     * Inflates the cell at the given position through the grid's own adapter, with no view to
     * recycle, and reads its title text.
     */
    private static String name(GridView grid, int position) {
        TextView tv = grid.getAdapter().getView(position, null, grid).findViewById(R.id.guannametv);
        return tv.getText().toString();
    }

    @Test
    public void gridShowsPassedTitlesAndOpensOnlyThem() {
        // Runs before start so the activity reads the value when it builds its grid.
        store("guan", 2);
        SelectActivity a = start(SelectActivity.class);
        GridView grid = a.findViewById(R.id.guangv);
        ListAdapter adapter = grid.getAdapter();
        // Cell numbers are one-based: position 119 is labelled "120".
        assertEquals(120, adapter.getCount());
        TextView number = adapter.getView(119, null, grid).findViewById(R.id.guannumbertv);
        assertEquals("120", number.getText().toString());
        assertEquals("暗杀教室", name(grid, 0));
        assertEquals("阿松", name(grid, 1));
        assertEquals("?", name(grid, 2));

        // Position 1 gives guannumber 2, so the extra is the position plus one.
        grid.performItemClick(null, 1, 1);
        Intent level = shadowOf(a).getNextStartedActivity();
        assertEquals(GuessActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(2, level.getIntExtra("guannumber", -1));

        // Position 2 equals the stored value, so the click only shows a toast and starts nothing.
        grid.performItemClick(null, 2, 2);
        assertEquals("还没到那儿呢╮（￣▽￣）╭ ", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
