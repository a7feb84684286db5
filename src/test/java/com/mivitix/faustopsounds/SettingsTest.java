/*
 * Robolectric tests of SettingsActivity. The screen opens from MainActivity's menu, shows the
 * version, and flips and saves the sameTimeAudio preference. It also opens store links, shares the
 * app through a chooser and finishes on Up. The rate and share tests register a handler with the
 * package manager so that the activity's check for an app able to take the intent finds one.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    /**
     * A minimal ResolveInfo that the package manager can return as an app able to handle an
     * intent.
     */
    private static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        return info;
    }

    @Test
    public void menuOpensSettingsWithVersionSwitchAndLinks() {
        MainActivity main = Host.start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity a = Host.start(SettingsActivity.class);
        assertEquals("Versão 2.1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
        SwitchCompat overlap = a.findViewById(R.id.switchCompat);
        // Checked on first start, because sameTimeAudio is read as true when it has not been
        // saved.
        assertTrue(overlap.isChecked());
        // Clicking the row around the switch, not the switch itself, flips it and saves the new
        // value.
        a.findViewById(R.id.relative_layout).performClick();
        assertFalse(overlap.isChecked());
        assertFalse(app.getSharedPreferences("preferences", 0).getBoolean("sameTimeAudio", true));
        // A new SettingsActivity reads the saved false, so the choice outlasts the screen.
        SwitchCompat reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.switchCompat);
        assertFalse(reopened.isChecked());

        a.findViewById(R.id.rate_app).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        a.findViewById(R.id.btn_developer).performClick();
        Intent developer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", developer.getDataString());

        // android.R.id.home is the Up button in the action bar, and it finishes the activity.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateFallsBackToTheStorePageWhenNoStoreAppHandlesMarket() {
        SettingsActivity a = Host.start(SettingsActivity.class);
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), handler());
        a.findViewById(R.id.rate_app).performClick();
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareAppStartsATextChooserOnlyWhenSomethingCanSend() {
        SettingsActivity a = Host.start(SettingsActivity.class);
        shadowOf(a).clickMenuItem(R.id.action_share_app);
        // Nothing handles plain-text sends yet, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), handler());
        shadowOf(a).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
