/*
 * Checks bottom-navigation tab switching and the search view's filtering of card titles in
 * whichever tab is visible. Helpers open the search from the toolbar menu, set text in the search
 * field or fire its search action, and read every adapter item's title. Home is kept and only
 * hidden when leaving it, while favorites is a new fragment each time it is shown. Typing filters
 * by title ignoring case and accents; a query that matches nothing keeps the full list and shows a
 * toast only on submit.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsSearchTest {
    private MainActivity activity;

    private void tab(int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    private MaterialSearchView openSearch() {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        return activity.findViewById(R.id.search_view);
    }

    private List<String> type(String text) {
        // Assumes the search field is the search view's first child.
        EditText field = (EditText) ((MaterialSearchView) activity.findViewById(R.id.search_view)).getChildAt(0);
        field.setText(text);
        Host.idle();
        return titles();
    }

    private List<String> titles() {
        RecyclerView grid = visible().getView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Iterates the adapter count rather than attached children, so off-screen items are
        // included through Host.card.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Host.card(grid, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private Fragment visible() {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("one");
        // Falls back to favorites whenever home is not visible.
        return home.isVisible() ? home : activity.getSupportFragmentManager().findFragmentByTag("two");
    }

    private List<String> submit() {
        ((EditText) ((MaterialSearchView) activity.findViewById(R.id.search_view)).getChildAt(0)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle();
        return titles();
    }

    @Test
    public void bottomBarSwitchesTabsAndClosesTheSearch() {
        activity = Host.start(MainActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("one");
        MaterialSearchView search = openSearch();
        assertTrue(search.isSearchOpen());
        tab(R.id.action_favorites);
        // Switching tabs must close an open search.
        assertFalse(search.isSearchOpen());
        Fragment favorites = fm.findFragmentByTag("two");
        assertTrue(favorites.isVisible());
        assertTrue(home.isHidden());

        openSearch();
        tab(R.id.action_home);
        assertFalse(search.isSearchOpen());
        // Home is reused: the same instance is shown again.
        assertSame(home, fm.findFragmentByTag("one"));
        assertTrue(home.isVisible());
        assertFalse(fm.findFragmentByTag("two").isVisible());

        tab(R.id.action_favorites);
        // Favorites is rebuilt each time: the old instance is removed and a new one is added under
        // "two".
        assertNotSame(favorites, fm.findFragmentByTag("two"));
        assertFalse(favorites.isAdded());
        assertTrue(fm.findFragmentByTag("two").isVisible());
    }

    @Test
    public void typingFiltersHomeIgnoringCaseAndAccents() {
        activity = Host.start(MainActivity.class);
        int all = activity.getResources().getStringArray(R.array.names).length;
        openSearch();
        // "esta" matches "ESTÁ PEGANDO FOGO" because accents and case are ignored. "TÁ" then
        // matches both titles containing "TA".
        assertEquals(Arrays.asList("ESTÁ PEGANDO FOGO"), type("esta"));
        assertEquals(Arrays.asList("ESTÁ PEGANDO FOGO", "TÁ DE BRINCADEIRA"), type("TÁ"));
        // No match leaves the whole list shown instead of an empty one, and typing alone shows no
        // toast.
        assertEquals(all, type("zzz").size());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(all, submit().size());
        assertEquals("Áudio não foi encontrado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingFiltersFavorites() {
        activity = Host.start(MainActivity.class);
        // Written after start but before opening favorites, so the new favorites fragment reads
        // all three keys.
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("audio_1", true).putBoolean("audio_3", true).putBoolean("audio_7", true).commit();
        tab(R.id.action_favorites);
        openSearch();
        assertEquals(Arrays.asList("OLHA O ÁUDIO"), type("ÁUDIO"));
        assertEquals(Arrays.asList("ESTÁ PEGANDO FOGO", "TÁ DE BRINCADEIRA"), type("ta"));
        type("zzz");
        // The unmatched query leaves all 3 favorites listed.
        assertEquals(3, submit().size());
        assertEquals("Áudio não foi encontrado", ShadowToast.getTextOfLatestToast());
    }
}
