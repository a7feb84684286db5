package app.sounds;

import com.mivitix.faustopsounds.MainActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class SearchViewListener implements MaterialSearchView.f_2 {

    public final MainActivity activity;

    public SearchViewListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * a() does nothing.
     */
    public void a() {
    }
}
