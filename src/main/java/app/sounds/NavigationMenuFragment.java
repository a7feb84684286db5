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
        // Same lazy lookup as a view cache. If the root view is null, view2 stays null and the
        // listener call below throws NullPointerException.
        if (view != null) {
            int i = ViewIds.navigation;
            View currentView = getView();
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            // A cached null counts as a miss, so the view is searched for again.
            View view2 = (View) viewCache.get(i);
            if (view2 == null) {
                if (currentView != null) {
                    view2 = currentView.findViewById(i);
                    viewCache.put(i, view2);
                } else {
                    view2 = null;
                }
            }
            ((NavigationView) view2).setNavigationItemSelectedListener(navigationListener);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void initContent() {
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
        initContent();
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
