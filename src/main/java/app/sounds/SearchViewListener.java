/*
 * Search-view callback that keeps the MainActivity given at construction; showing the search view
 * triggers no action here.
 */
package app.sounds;

import com.mivitix.faustopsounds.MainActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class SearchViewListener implements MaterialSearchView.SearchViewListener {

    public final MainActivity activity;

    public SearchViewListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Nothing happens when the search view is shown.
     */
    @Override
    public void onSearchViewShown() {
    }
}
