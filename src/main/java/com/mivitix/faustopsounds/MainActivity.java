/*
 * Hosts the main screen: a toolbar with a search view, a bottom navigation bar switching between
 * home and favorites fragments, and an optional banner ad. onCreate registers the navigation
 * listener before selecting the home item, so that selection runs showFragment(0). When
 * BillingManager reports ready, onBillingReady stores in shared preferences whether any in-app
 * purchase exists, and it builds the banner only when none does. onResume reads that flag to hide
 * the ad container, and onDestroy releases the banner and the billing service binding. Views are
 * fetched through findCachedView, which keeps them by id.
 */
package com.mivitix.faustopsounds;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.sounds.AdShowTask;
import app.sounds.FavoritesFragment;
import app.sounds.FilterFragment;
import app.sounds.HomeFragment;
import app.sounds.QueryTextListener;
import app.sounds.SearchViewListener;
import app.sounds.ViewIds;
import com.billingkit.library.core.manager.BillingManager;
import com.billingkit.library.core.model.ProductType;
import com.billingkit.library.core.model.Purchase;
import com.billingkit.library.core.model.PurchaseResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements BillingManager.BillingListener {

    /**
     * Raw map from Integer view id to View, created lazily by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Created in onCreate; onDestroy reads its service and connection to unbind.
     */
    public BillingManager billingManager;
    /**
     * Stays null unless onBillingReady found no purchases, which is why onDestroy checks it before
     * destroying.
     */
    public AdView bannerView;
    /**
     * The "preferences" file that onBillingReady writes the hasPurchase flag into; onResume
     * reopens the same file by name.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The toolbar becomes the action bar, and its title is then hidden.
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        preferences = getSharedPreferences("preferences", MODE_PRIVATE);

        String string = getString(R.string.billing);
        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(R.string.billing)");
        // The billing key string goes to BillingManager, and this activity becomes its listener so
        // onBillingReady and onPurchaseResult arrive here.
        billingManager = new BillingManager(this, string);
        BillingManager manager = billingManager;
        if (manager != null) {
            manager.setListener(this);
            ((BottomNavigationView) findCachedView(ViewIds.bottom_navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public final boolean onNavigationItemSelected(MenuItem menuItem) {
                    // A null item fails through Intrinsics with a NullPointerException naming
                    // "item".
                    if (menuItem == null) {
                        Intrinsics.checkNotNullParameter(null, "item");
                        throw null;
                    }
                    switch (menuItem.getItemId()) {
                        case R.id.action_favorites:
                            // Both tabs close an open search before showing their fragment.
                            MaterialSearchView search_view = (MaterialSearchView) findCachedView(ViewIds.search_view);
                            Intrinsics.checkNotNullExpressionValue(search_view, "search_view");
                            if (search_view.isSearchOpen()) {
                                ((MaterialSearchView) findCachedView(ViewIds.search_view)).closeSearch();
                            }
                            showFragment(1);
                            break;
                        case R.id.action_home:
                            MaterialSearchView search_view2 = (MaterialSearchView) findCachedView(ViewIds.search_view);
                            Intrinsics.checkNotNullExpressionValue(search_view2, "search_view");
                            if (search_view2.isSearchOpen()) {
                                ((MaterialSearchView) findCachedView(ViewIds.search_view)).closeSearch();
                            }
                            showFragment(0);
                            break;
                    }
                    return true;
                }
            });
            BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
            Intrinsics.checkNotNullExpressionValue(bottom_navigation, "bottom_navigation");
            // Selecting home fires the listener registered just above, which calls showFragment(0)
            // and adds the first fragment; if the listener were registered after this call, the
            // container would stay empty at startup.
            bottom_navigation.setSelectedItemId(R.id.action_home);
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).setOnQueryTextListener(new QueryTextListener(this));
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).setOnSearchViewListener(new SearchViewListener(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingManager");
        throw null;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(null, "menu");
            throw null;
        }
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Below API 23 the voice effect item is hidden, so the filter dialog can't be opened
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MenuItem findItem = menu.findItem(R.id.action_voice_effect);
            Intrinsics.checkNotNullExpressionValue(findItem, "menu.findItem(R.id.action_voice_effect)");
            findItem.setVisible(false);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        int itemId = menuItem.getItemId();
        // showSearch(true) opens the search view with its animation.
        if (itemId == R.id.action_search) {
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).showSearch(true);
        } else if (itemId == R.id.action_voice_effect) {
            // The dialog fragment is made non-cancelable, so back or an outside tap won't dismiss
            // it; getDialog can still be null before show, hence the null check.
            androidx.fragment.app.DialogFragment voiceEffectDialog = FilterFragment.factory.create(this);
            voiceEffectDialog.setCancelable(false);
            Dialog dialog = voiceEffectDialog.getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            voiceEffectDialog.show(getSupportFragmentManager(), "fragment");
        } else if (itemId != R.id.action_settings) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return true;
    }
    // 0 shows the home list, 1 the favorites list.
    public final void showFragment(int tab) {
        FragmentTransaction transaction;
        Fragment fragment;
        // Any tab value other than 0 or 1 returns without touching fragments.
        if (tab != 0) {
            if (tab != 1) {
                return;
            }
            // An existing favorites fragment (tag "two") is removed and a new FavoritesFragment is
            // added, so each selection of tab 1 builds a fresh instance, while home (tag "one") is
            // only hidden.
            if (getSupportFragmentManager().findFragmentByTag("two") != null) {
                FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
                Fragment favorites = getSupportFragmentManager().findFragmentByTag("two");
                if (favorites != null) {
                    removeTransaction.remove(favorites);
                    removeTransaction.commit();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
            addTransaction.add(R.id.container, new FavoritesFragment(), "two");
            addTransaction.commit();
            // With no home fragment there is nothing to hide, so the method stops.
            if (getSupportFragmentManager().findFragmentByTag("one") == null) {
                return;
            }
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = getSupportFragmentManager().findFragmentByTag("one");
            if (fragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            FragmentTransaction homeTransaction;
            // Home is reused: it is shown if it exists under tag "one" and added only the first
            // time, so its state survives tab switches.
            if (getSupportFragmentManager().findFragmentByTag("one") != null) {
                homeTransaction = getSupportFragmentManager().beginTransaction();
                Fragment home = getSupportFragmentManager().findFragmentByTag("one");
                if (home != null) {
                    homeTransaction.show(home);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                homeTransaction = getSupportFragmentManager().beginTransaction();
                homeTransaction.add(R.id.container, new HomeFragment(), "one");
            }
            homeTransaction.commit();
            // Favorites, if present, is hidden rather than removed; the next tab 1 selection
            // replaces it.
            if (getSupportFragmentManager().findFragmentByTag("two") == null) {
                return;
            }
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = getSupportFragmentManager().findFragmentByTag("two");
            if (fragment == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Both branches end here, hiding the other tab's fragment found above in a separate
        // transaction.
        transaction.hide(fragment);
        transaction.commit();
    }
    /**
     * Selecting the favorites item triggers the navigation listener, which closes any open search
     * and calls showFragment(1).
     */
    public final void selectFavorites() {
        BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
        Intrinsics.checkNotNullExpressionValue(bottom_navigation, "bottom_navigation");
        bottom_navigation.setSelectedItemId(R.id.action_favorites);
    }
    @Override
    public void onBillingReady() {
        BillingManager manager = billingManager;
        if (manager != null) {
            // Only in-app (INAPP) purchases are consulted.
            List<Purchase> purchases = manager.getPurchases(ProductType.INAPP);
            SharedPreferences.Editor edit = this.preferences != null ? this.preferences.edit() : null;
            // An empty list means no purchase, so the flag is set to false and the banner is
            // built. A null list or any purchase sets the flag to true and creates no banner.
            if (purchases != null && purchases.isEmpty()) {
                if (edit != null) {
                    edit.putBoolean("hasPurchase", false).apply();
                }
                this.bannerView = new AdView(this);
                ((FrameLayout) findCachedView(ViewIds.adView)).addView(this.bannerView);
                this.bannerView.setAdUnitId(getString(R.string.banner_id));
                WindowManager windowManager = getWindowManager();
                Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                // A view that has just been created has not been laid out and reports width 0, so
                // the screen width is used instead. For example, 1080 px at density 2.625 gives
                // 411.43, which the int cast truncates to an ad width of 411 dp.
                float width = (float) this.bannerView.getWidth();
                if (width == 0.0f) {
                    width = (float) displayMetrics.widthPixels;
                }
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
                Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta…nnerAdSize(this, adWidth)");
                this.bannerView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                this.bannerView.loadAd(adRequest);
                // The ad listener is attached after loadAd and is built around this activity.
                this.bannerView.setAdListener(new AdShowTask(this));
            } else if (edit != null) {
                edit.putBoolean("hasPurchase", true).apply();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            throw null;
        }
    }
    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        BillingManager manager = billingManager;
        if (manager != null) {
            // The unbind is skipped when service is null. super.onDestroy runs only after this check.
            if (manager.service != null) {
                manager.context.unbindService(manager.serviceConnection);
            }
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingManager");
        throw null;
    }
    @Override
    public void onPurchaseResult(PurchaseResult purchaseResult, Purchase purchase) {
        // Nothing beyond the null check happens here; the stored hasPurchase flag changes only in
        // onBillingReady.
        if (purchaseResult == null) {
            Intrinsics.checkNotNullParameter(null, "purchaseResult");
            throw null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is whatever onBillingReady last stored, which may be from an earlier session if
        // billing is not ready yet. With no stored value it defaults to false, and the ad
        // container is left as it is.
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
        if (sharedPreferences != null ? sharedPreferences.getBoolean("hasPurchase", false) : false) {
            FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.adView);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "adView");
            // Only the container is switched to GONE; the banner itself is not destroyed here.
            if (frameLayout.getVisibility() == View.VISIBLE) {
                FrameLayout frameLayout2 = (FrameLayout) findCachedView(ViewIds.adView);
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "adView");
                frameLayout2.setVisibility(View.GONE);
            }
        }
    }
    // Looks a view up once and keeps it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A lookup that returned null is stored as null and reads the same as a miss, so
        // findViewById runs again on the next call for that id.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

}
