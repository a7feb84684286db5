/*
 * Passes search text from a MaterialSearchView to whichever sound tab is visible, with a flag that
 * says whether the text was submitted or only typed. Each keystroke and each submit goes through
 * filter, which looks up the two tabs by their fragment tags "one" and "two" and calls filterFiles
 * on the visible one.
 */
package app.sounds;

import androidx.fragment.app.Fragment;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mivitix.faustopsounds.MainActivity;

/**
 * Filters the tab that is showing: typing filters quietly, a submitted query with no match toasts
 * and restores the full list.
 */
public final class QueryTextListener implements MaterialSearchView.OnQueryTextListener {
    public final MainActivity activity;

    public QueryTextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query, true);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText, false);
        return false;
    }

    /**
     * Home is checked first, so if both tabs were visible only home would filter. When neither tag
     * is found or neither tab is visible, the query is dropped.
     */
    private void filter(String query, boolean submitted) {
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("one");
        Fragment favorites = activity.getSupportFragmentManager().findFragmentByTag("two");
        if (home != null && home.isVisible()) {
            ((HomeFragment) home).filterFiles(query, submitted);
        } else if (favorites != null && favorites.isVisible()) {
            ((FavoritesFragment) favorites).filterFiles(query, submitted);
        }
    }
}
