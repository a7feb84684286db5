/*
 * Robolectric tests of the home grid. Every sound title appears upper-cased, and every card has
 * the same item_offset margin on all four sides. Cards alternate white and dark blue in a
 * checkerboard whose column count depends on screen width. The random button hides while the grid
 * scrolls and comes back when scrolling stops.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sounds.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void startShowsEveryNameUpperCasedInACheckerboard() {
        MainActivity activity = Host.start(MainActivity.class);
        // Home is found by the tag "one", the same tag QueryTextListener looks up.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("one");
        RecyclerView grid = home.getView().findViewById(R.id.recycler_view);
        String[] names = activity.getResources().getStringArray(R.array.names);
        assertEquals(View.GONE, home.getView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i].toUpperCase(), ((TextView) Host.card(grid, i).findViewById(R.id.title)).getText().toString());
        }
        // The card is laid out on a 1080 px wide grid before its decorations are read, since they
        // are only measured during layout.
        View card = Host.card(grid, 4);
        GridLayoutManager lm = (GridLayoutManager) grid.getLayoutManager();
        int off = activity.getResources().getDimensionPixelOffset(R.dimen.item_offset);
        assertNotEquals(0, off);
        assertEquals(new Rect(off, off, off, off), new Rect(lm.getLeftDecorationWidth(card), lm.getTopDecorationHeight(card), lm.getRightDecorationWidth(card), lm.getBottomDecorationHeight(card)));
        // The default screen width gives 3 columns; the w400dp test below gets 4.
        assertCheckerboard(grid, 3);
    }

    @Test
    @Config(qualifiers = "w400dp")
    public void evenSpanCountFlipsEachRow() {
        // With an even span, colouring by position parity alone would repeat the same colours in
        // every row. The row term in assertCheckerboard makes each row start on the opposite
        // colour.
        MainActivity activity = Host.start(MainActivity.class);
        assertCheckerboard(activity.findViewById(R.id.recycler_view), 4);
    }

    @Test
    public void randomButtonHidesWhileTheGridScrolls() {
        MainActivity activity = Host.start(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        View fab = activity.findViewById(R.id.fab_random);
        // A grid only 100 px high has room to scroll; a 50 px scroll hides fab_random.
        Host.layOut(grid, 100).scrollBy(0, 50);
        Host.idleFor(1000);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        // A short smooth scroll that settles within a second of looper time brings the button
        // back.
        Host.layOut(grid, 100).smoothScrollBy(0, 20);
        Host.idleFor(1000);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    private static void assertCheckerboard(RecyclerView grid, int span) {
        assertEquals(span, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int dark = ContextCompat.getColor(grid.getContext(), R.color.darkBlue);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            CardView card = (CardView) Host.card(grid, i);
            // The row is i / span and the column is i % span, and a card is white when their sum
            // is even. With span 3, card 4 is row 1, column 1, sum 2, so white; card 5 is row 1,
            // column 2, sum 3, so dark.
            boolean white = (i / span + i % span) % 2 == 0;
            assertEquals("card " + i, white ? Color.WHITE : dark, card.getCardBackgroundColor().getDefaultColor());
            assertEquals("card " + i, white ? Color.BLACK : Color.WHITE, ((TextView) card.findViewById(R.id.title)).getCurrentTextColor());
        }
    }
}
