package com.mivitix.faustopsounds;

import a.b.k.l;
import a.l.a.r;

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
import b.d.a.a.b.c_2;
import b.e.b.a.a.d_2;
import b.e.b.a.a.e_2;
import b.e.b.a.a.f_2;
import b.e.b.a.a.g;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.HashMap;
import java.util.List;

public final class MainActivity extends l implements b.d.a.a.a.a_2.a_3 {

    /**
     * Keyed by view id and created on first lookup; see findCachedView.
     */
    public HashMap viewCache;
    public b.d.a.a.a.a_2 billingManager;
    public f_2 bannerView;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        a((Toolbar) findCachedView(ViewIds.toolbar));
        a.b.k.a_2 supportActionBar = m();
        if (supportActionBar != null) {
            supportActionBar.d(false);
        }

        // This is the same file that onResume reads "hasPurchase" from.
        preferences = getSharedPreferences("preferences", MODE_PRIVATE);

        String string = getString(R.string.billing);
        d.j.b.c_2.a((Object) string, "getString(R.string.billing)");
        billingManager = new b.d.a.a.a.a_2(this, string);
        b.d.a.a.a.a_2 manager = billingManager;
        if (manager != null) {
            manager.a(this);
            ((BottomNavigationView) findCachedView(ViewIds.bottom_navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.c_2() {
                @Override
                public final boolean a(MenuItem menuItem) {
                    if (menuItem == null) {
                        d.j.b.c_2.a("item");
                        throw null;
                    }
                    switch (menuItem.getItemId()) {
                        case R.id.action_favorites:
                            MaterialSearchView search_view = (MaterialSearchView) findCachedView(ViewIds.search_view);
                            d.j.b.c_2.a((Object) search_view, "search_view");
                            if (search_view.c()) {
                                ((MaterialSearchView) findCachedView(ViewIds.search_view)).a();
                            }
                            showFragment(1);
                            break;
                        case R.id.action_home:
                            MaterialSearchView search_view2 = (MaterialSearchView) findCachedView(ViewIds.search_view);
                            d.j.b.c_2.a((Object) search_view2, "search_view");
                            if (search_view2.c()) {
                                ((MaterialSearchView) findCachedView(ViewIds.search_view)).a();
                            }
                            showFragment(0);
                            break;
                    }
                    return true;
                }
            });
            BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
            d.j.b.c_2.a((Object) bottom_navigation, "bottom_navigation");
            // Setting the selected item runs the listener above, which shows the home list. The
            // listener must therefore be set before this line.
            bottom_navigation.setSelectedItemId(R.id.action_home);
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).setOnQueryTextListener(new QueryTextListener(this));
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).setOnSearchViewListener(new SearchViewListener(this));
            return;
        }
        d.j.b.c_2.b("billingManager");
        throw null;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            d.j.b.c_2.a("menu");
            throw null;
        }
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The voice effect item is hidden on devices below API 23.
        if (Build.VERSION.SDK_INT < 23) {
            MenuItem findItem = menu.findItem(R.id.action_voice_effect);
            d.j.b.c_2.a((Object) findItem, "menu.findItem(R.id.action_voice_effect)");
            findItem.setVisible(false);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            d.j.b.c_2.a("item");
            throw null;
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_search) {
            ((MaterialSearchView) findCachedView(ViewIds.search_view)).a(true);
        } else if (itemId == R.id.action_voice_effect) {
            a.l.a.c_2 voiceEffectDialog = FilterFragment.factory.newInstance(this);
            voiceEffectDialog.e0 = false;
            Dialog dialog = voiceEffectDialog.h0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            voiceEffectDialog.a(h(), "fragment");
        } else if (itemId != R.id.action_settings) {
            // Item ids not handled here go to the superclass.
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return true;
    }
    // 0 shows the home list, 1 the favorites list.
    public final void showFragment(int i) {
        r transaction;
        Fragment fragment;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            if (h().a("two") != null) {
                r removeTransaction = h().a();
                Fragment favorites = h().a("two");
                if (favorites != null) {
                    removeTransaction.b(favorites);
                    removeTransaction.a();
                } else {
                    d.j.b.c_2.a();
                    throw null;
                }
            }
            r addTransaction = h().a();
            addTransaction.a(R.id.container, new FavoritesFragment(), "two", 1);
            addTransaction.a();
            if (h().a("one") == null) {
                return;
            }
            transaction = h().a();
            fragment = h().a("one");
            if (fragment == null) {
                d.j.b.c_2.a();
                throw null;
            }
        } else {
            r homeTransaction;
            if (h().a("one") != null) {
                homeTransaction = h().a();
                Fragment home = h().a("one");
                if (home != null) {
                    homeTransaction.c(home);
                } else {
                    d.j.b.c_2.a();
                    throw null;
                }
            } else {
                homeTransaction = h().a();
                homeTransaction.a(R.id.container, new HomeFragment(), "one", 1);
            }
            homeTransaction.a();
            if (h().a("two") == null) {
                return;
            }
            transaction = h().a();
            fragment = h().a("two");
            if (fragment == null) {
                d.j.b.c_2.a();
                throw null;
            }
        }
        // In both branches, the other tab's fragment, when present, goes through this same final
        // step.
        transaction.a(fragment);
        transaction.a();
    }
    /**
     * Selecting through the navigation bar runs its listener, so an open search view is closed
     * too.
     */
    public final void selectFavorites() {
        BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
        d.j.b.c_2.a((Object) bottom_navigation, "bottom_navigation");
        bottom_navigation.setSelectedItemId(R.id.action_favorites);
    }
    @Override
    public void e() {
        b.d.a.a.a.a_2 manager = billingManager;
        if (manager != null) {
            List<b.d.a.a.b.b_2> purchases = manager.a(b.d.a.a.b.a_2.INAPP);
            SharedPreferences.Editor edit = this.preferences != null ? this.preferences.edit() : null;
            if (purchases != null && purchases.isEmpty()) {
                if (edit != null) {
                    edit.putBoolean("hasPurchase", false).apply();
                }
                this.bannerView = new f_2(this);
                ((FrameLayout) findCachedView(ViewIds.adView)).addView(this.bannerView);
                f_2 banner = this.bannerView;
                if (banner != null) {
                    banner.setAdUnitId(getString(R.string.banner_id));
                    f_2 sizedBanner = this.bannerView;
                    if (sizedBanner != null) {
                        WindowManager windowManager = getWindowManager();
                        d.j.b.c_2.a((Object) windowManager, "windowManager");
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        defaultDisplay.getMetrics(displayMetrics);
                        float density = displayMetrics.density;
                        f_2 measuredBanner = this.bannerView;
                        if (measuredBanner != null) {
                            float width = (float) measuredBanner.getWidth();
                            // Before layout the banner width is 0, so the screen width is used
                            // instead.
                            if (width == 0.0f) {
                                width = (float) displayMetrics.widthPixels;
                            }
                            // The pixel width is converted to dp. For example, 1080 px at density
                            // 2.75 gives (int) 392.7 = 392.
                            e_2 adSize = e_2.a(this, (int) (width / density));
                            d.j.b.c_2.a((Object) adSize, "AdSize.getCurrentOrienta…nnerAdSize(this, adWidth)");
                            sizedBanner.setAdSize(adSize);
                            d_2 adRequest = new d_2.a_2().a();
                            g loadingBanner = this.bannerView;
                            if (loadingBanner != null) {
                                loadingBanner.a(adRequest);
                                f_2 listenedBanner = this.bannerView;
                                if (listenedBanner != null) {
                                    // The listener is attached only after the load call has been
                                    // made.
                                    listenedBanner.setAdListener(new AdShowTask(this));
                                } else {
                                    d.j.b.c_2.b("banner");
                                    throw null;
                                }
                            } else {
                                d.j.b.c_2.b("banner");
                                throw null;
                            }
                        } else {
                            d.j.b.c_2.b("banner");
                            throw null;
                        }
                    } else {
                        d.j.b.c_2.b("banner");
                        throw null;
                    }
                } else {
                    d.j.b.c_2.b("banner");
                    throw null;
                }
            } else if (edit != null) {
                edit.putBoolean("hasPurchase", true).apply();
            }
        } else {
            d.j.b.c_2.b("billingManager");
            throw null;
        }
    }
    @Override
    public void onDestroy() {
        b.d.a.a.a.a_2 manager = billingManager;
        if (manager != null) {
            // The unbind is skipped when a is null. super.onDestroy runs only after this check.
            if (manager.a != null) {
                manager.d_4.unbindService(manager.c);
            }
            super.onDestroy();
            return;
        }
        d.j.b.c_2.b("billingManager");
        throw null;
    }
    @Override
    public void a(c_2 billingResult, b.d.a.a.b.b_2 purchase) {
        if (billingResult == null) {
            d.j.b.c_2.a("purchaseResult");
            throw null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
        // The flag defaults to false, so the ad container stays as it is until a purchase has been
        // stored. Nothing here makes a hidden container visible again.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("hasPurchase", false) : false) {
            FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.adView);
            d.j.b.c_2.a((Object) frameLayout, "adView");
            if (frameLayout.getVisibility() == View.VISIBLE) {
                FrameLayout frameLayout2 = (FrameLayout) findCachedView(ViewIds.adView);
                d.j.b.c_2.a((Object) frameLayout2, "adView");
                frameLayout2.setVisibility(View.GONE);
            }
        }
    }
    // Looks a view up once and keeps it by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result is stored but not treated as a cache hit, so ids that are not found are
        // looked up again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

}
