/*
 * Bottom-sheet style menu that inflates fragment_menu and connects its NavigationView to the
 * listener held in navigationListener. The view lookup is cached in viewCache, which
 * clearViewCache empties after the superclass has torn down the view.
 */
package app.sounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivitix.faustopsounds.R;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragment extends ThemedSheetFragment {
    /**
     * This must be assigned before onViewCreated runs, because it is passed to the NavigationView
     * only once, at that point.
     */
    public NavigationView.OnNavigationItemSelectedListener navigationListener;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_menu, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // This lookup works the same way as a cached findViewById: a cached view is used first,
        // otherwise the root is searched and the result stored.
        View navigationView = null;
        if (view != null) {
            int navigation = ViewIds.navigation;
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View cached = (View) this.viewCache.get(navigation);
            if (cached == null) {
                View root = getView();
                if (root != null) {
                    navigationView = root.findViewById(navigation);
                    this.viewCache.put(navigation, navigationView);
                }
            } else {
                navigationView = cached;
            }
            ((NavigationView) navigationView).setNavigationItemSelectedListener(this.navigationListener);
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass step, so a recreated view is looked up again
        // instead of being served the old one.
        clearViewCache();
    }
}
