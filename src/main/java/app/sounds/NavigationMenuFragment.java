package app.sounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivitix.faustopsounds.R;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class NavigationMenuFragment extends ThemedSheetFragment {
    public NavigationView.OnNavigationItemSelectedListener navigationListener;

    public HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Same lazy lookup as a view cache. If the root view is null, navigationView stays null and
        // the listener call below throws NullPointerException.
        if (view != null) {
            int navigation = ViewIds.navigation;
            View root = getView();
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            // A cached null counts as a miss, so the view is searched for again.
            View navigationView = (View) viewCache.get(navigation);
            if (navigationView == null) {
                if (root != null) {
                    navigationView = root.findViewById(navigation);
                    viewCache.put(navigation, navigationView);
                } else {
                    navigationView = null;
                }
            }
            ((NavigationView) navigationView).setNavigationItemSelectedListener(navigationListener);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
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
        // Runs after super.onDestroyView(), so the next lookups search the new root instead of returning views
        // cached from the old one.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_favorite_menu, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }
}
