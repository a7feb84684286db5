/*
 * Runs the settings screen, which has a switch saved as "sameTimeAudio", links to rate the app and
 * to the developer page, a share menu item and a remove-ads purchase. onCreate creates the billing
 * manager and registers this activity as its listener. When billing reports ready, the owned
 * in-app purchases decide whether the remove-ads button and a banner ad are shown, and the outcome
 * is stored as "hasPurchase". Purchases started by ClickListener return through onActivityResult
 * to the billing manager, which reports back through onPurchaseResult. Views are looked up by id
 * once and kept in viewCache.
 */
package com.mivitix.faustopsounds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.billingkit.library.core.manager.BillingManager;
import com.billingkit.library.core.model.ProductType;
import com.billingkit.library.core.model.Purchase;
import com.billingkit.library.core.model.PurchaseResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.sounds.SettingsAdLoader;
import app.sounds.ViewIds;

import java.util.HashMap;
import java.util.List;

public final class SettingsActivity extends AppCompatActivity implements BillingManager.BillingListener {
    /**
     * Set in onCreate and null-checked at every use.
     */
    public SharedPreferences preferences;
    /**
     * Created in onCreate; onActivityResult and onDestroy use it without a null check, so they
     * depend on onCreate having run.
     */
    public BillingManager billingManager;
    /**
     * Created only when onBillingReady finds no purchases, so it may still be null in onDestroy.
     */
    public AdView bannerView;
    /**
     * Created on first use by findCachedView; it maps a boxed view id to the view found for it.
     */
    public HashMap viewCache;

    public SettingsActivity() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingManager billingManager = this.billingManager;
        // The billing manager sees each result first, including request 1001 from ClickListener;
        // only results it does not claim go to the superclass.
        if (!billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
        // The toolbar shows no title and uses ic_back as its up arrow; each setting reads the
        // action bar again and is skipped when it is null.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        TextView version = (TextView) this.findCachedView(ViewIds.version);
        version.setText("Versão 2.1.0");
        String pk = this.getString(R.string.billing);
        this.billingManager = new BillingManager(this, pk);
        BillingManager billingManager = this.billingManager;
        // From here on, billing events reach onBillingReady and onPurchaseResult on this activity.
        billingManager.setListener(this);
        // This file holds both "sameTimeAudio" and "hasPurchase".
        this.preferences = this.getSharedPreferences("preferences", MODE_PRIVATE);
        SwitchCompat switchCompat = (SwitchCompat) this.findCachedView(ViewIds.switchCompat);
        SharedPreferences prefs = this.preferences;
        // With no stored value the switch starts on.
        boolean sameTimeAudio = prefs != null ? prefs.getBoolean("sameTimeAudio", true) : true;

        switchCompat.setChecked(sameTimeAudio);
        ((SwitchCompat) this.findCachedView(ViewIds.switchCompat)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences prefs = SettingsActivity.this.preferences;
                SharedPreferences.Editor editor;
                if (prefs != null) {
                    editor = prefs.edit();
                } else {
                    editor = null;
                }

                if (editor != null) {
                    editor.putBoolean("sameTimeAudio", isChecked);
                }

                if (editor != null) {
                    // commit writes to disk synchronously, whereas the "hasPurchase" writes below
                    // use the asynchronous apply.
                    editor.commit();
                }
            }
        });
        ((RelativeLayout) this.findCachedView(ViewIds.relative_layout)).setOnClickListener(new ClickListener(0, this));
        ((TextView) this.findCachedView(ViewIds.rate_app)).setOnClickListener(new ClickListener(1, this));
        ((TextView) this.findCachedView(ViewIds.btn_developer)).setOnClickListener(new ClickListener(2, this));
        ((TextView) this.findCachedView(ViewIds.remove_ads)).setOnClickListener(new ClickListener(3, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        BillingManager billingManager = this.billingManager;
        // Unbinding is done only while a service is held, because unbinding a connection that is
        // not bound throws IllegalArgumentException.
        if (billingManager.service != null) {
            billingManager.context.unbindService(billingManager.serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onBillingReady() {
        BillingManager billingManager = this.billingManager;
        List<Purchase> purchases = billingManager.getPurchases(ProductType.INAPP);
        SharedPreferences prefs = this.preferences;
        SharedPreferences.Editor editor = null;
        if (prefs != null) {
            editor = prefs.edit();
        }

        // Only a non-null empty list shows the button, stores false and loads a banner; any other
        // result, a null list included, stores "hasPurchase" as true.
        if (purchases != null && purchases.isEmpty()) {
            TextView removeAds = (TextView) this.findCachedView(ViewIds.remove_ads);
            removeAds.setVisibility(View.VISIBLE);
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putBoolean("hasPurchase", false);
                if (updated != null) {
                    updated.apply();
                }
            }

            // The banner is built in code and added to the adView container before its unit id and
            // size are set.
            bannerView = new AdView(this);
            FrameLayout adContainer = (FrameLayout) findCachedView(ViewIds.adView);
            adContainer.addView(bannerView);
            bannerView.setAdUnitId(getString(R.string.settings_banner_id));

            WindowManager windowManager = this.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float density = metrics.density;
            float adWidth = bannerView.getWidth();
            // Use the screen width while the banner has not been laid out yet
            if (adWidth == 0.0F) {
                adWidth = (float) metrics.widthPixels;
            }

            // The adaptive size takes a width in dp: a width of 1080 px at density 2.625 gives
            // 411.4, truncated to 411.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
            bannerView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new SettingsAdLoader(this));
        } else if (editor != null) {
            SharedPreferences.Editor updated = editor.putBoolean("hasPurchase", true);
            if (updated != null) {
                updated.apply();
            }
        }
    }

    @Override
    public void onPurchaseResult(PurchaseResult purchaseResult, Purchase purchase) {
        switch (purchaseResult) {
            case SUCCESS:

                // The button and the ad container are hidden; bannerView itself stays alive until
                // onDestroy.
                TextView removeAds = (TextView) findCachedView(ViewIds.remove_ads);
                removeAds.setVisibility(View.GONE);

                FrameLayout adView = (FrameLayout) findCachedView(ViewIds.adView);
                adView.setVisibility(View.GONE);

                SharedPreferences.Editor editor = null;

                if (preferences != null) {
                    editor = preferences.edit();
                }

                if (editor != null) {
                    SharedPreferences.Editor editor1 = editor.putBoolean("hasPurchase", true);

                    if (editor1 != null) {
                        editor1.apply();
                    }
                }

                return;
            case CANCEL:
                Toast.makeText(this, "Compra cancelada!", Toast.LENGTH_SHORT).show();
                return;
            // Every other result, including the ALREADY_OWNED that ClickListener reports for
            // response code 7, shows the generic failure toast.
            default:
                Toast.makeText(this, "Não foi possível realizar a compra no momento!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts as the back button.
                this.onBackPressed();
                return true;
            case R.id.action_share_app:
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", "Ô loco bicho! Baixe o app do Faustop aqui: http://link.example/app");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Indique aos amigos");
                // The chooser starts only when some app handles a text/plain SEND, because
                // startActivity with no match throws ActivityNotFoundException.
                if (sendIntent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(shareIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final Intent buildStoreIntent(String baseUrl) {
        String uriString = String.format("%s?id=%s", baseUrl, this.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
        // NO_HISTORY keeps the store off the back stack once the user leaves it, and NEW_DOCUMENT
        // with MULTIPLE_TASK opens it in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return intent;
    }

    // Opens the store app, falling back to the store web page
    public final void openPlayStore() {
        try {
            this.startActivity(this.buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            // The web address is used only when no app handles the market scheme; if nothing
            // handles it either, this second call throws.
            this.startActivity(this.buildStoreIntent("https://play.google.com/store/apps/details"));
        }

    }

    /**
     * Uses the same flags as buildStoreIntent but has no fallback, so a URL with no handler throws
     * ActivityNotFoundException to the caller.
     */
    public final void launchUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        this.startActivity(intent);
    }

    /**
     * Each id is searched once and then served from viewCache.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A missing view is stored as null, which the next get cannot tell from an absent key,
            // so lookups for that id repeat findViewById.
            this.viewCache.put(id, view);
        }

        return view;
    }
}
