/*
 * Drives the long-press sheet on sound cards in the home ("one") and favorites ("two") tabs under
 * Robolectric, checking storage-permission gating, favorite toggling, sharing, and setting default
 * tones. Each test seeds the "preferences" file first, then calls start, which sets storage
 * permissions, the write-settings app op and a share target before launching MainActivity. The
 * choose helper then opens a card's sheet, taps one item and returns whatever activity that tap
 * started. Favorites are stored as "audio_N" booleans, and a card's position in the favorites tab
 * follows the seeded keys in index order.
 */
package com.mivitix.faustopsounds;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundMenuTest {
    /**
     * Root of the app's content URIs. Tests expect home shares under "cache/" and favorites shares
     * under "gifs/" or "audios/".
     */
    private static final String PROVIDER = "content://com.example.faustopsounds.provider/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same file and mode 0 (private) that the app reads, so keys written here before start decide
     * which cards the favorites tab lists.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
    private MainActivity main;

    /**
     * storage grants both external-storage permissions, and canWrite sets the WRITE_SETTINGS app
     * op to allowed or errored. An outside activity is registered for ACTION_SEND of any type with
     * the default category, so a share intent has an activity to resolve to. A test may call this
     * more than once; each call replaces main.
     */
    private void start(boolean storage, boolean canWrite) throws Exception {
        if (storage) {
            shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        }
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), canWrite ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ComponentName sharer = new ComponentName("other.app", "other.app.Share");
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "*/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, send);
        main = Host.start(MainActivity.class);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        // Try-with-resources on the existing variable closes the stream even when reading fails.
        try (in) {
            return in.readAllBytes();
        }
    }

    /**
     * Idling after the click lets the fragment transaction for the new tab run before the test
     * inspects views.
     */
    private void tab(int id) {
        main.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * tab is a fragment tag ("one" or "two"). The chain throws if that fragment was never added.
     */
    private View view(String tab, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(id);
    }

    private View card(String tab, int position) {
        return Host.card((RecyclerView) view(tab, R.id.recycler_view), position);
    }

    /** Long-presses a card, taps a sheet item and gives the activity the app then started. */
    private Intent choose(String tab, int position, int item) {
        card(tab, position).performLongClick();
        Host.idle();
        // The sheet is the fragment added under the tag "tag".
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag");
        ((NavigationView) sheet.getDialog().findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
        Host.idle();
        // Every sheet item must dismiss the sheet.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag"));
        // Null when the item started no activity, as for favorite or a tone set with write access.
        // Otherwise it is the chooser or the settings screen, and taking it clears it for the next
        // call.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The chooser must wrap an ACTION_SEND of the given MIME type. Its stream must be exactly
     * PROVIDER + path, and the bytes the content resolver serves for it must equal the raw
     * resource. So the provider has to serve the real file, not just a matching URI.
     */
    private void assertShared(Intent chooser, String type, String path, int raw) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER + path, stream.toString());
        assertArrayEquals(readAll(app.getResources().openRawResource(raw)), readAll(app.getContentResolver().openInputStream(stream)));
    }

    /**
     * The default for type must be an external audio media URI, and that row must have the flag
     * column (IS_RINGTONE or IS_NOTIFICATION) set to 1. The last toast must equal toast.
     */
    private void assertTone(int type, String column, String toast) {
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(app, type);
        assertTrue(String.valueOf(tone), tone != null && tone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        try (Cursor entry = app.getContentResolver().query(tone, new String[] {column}, null, null, null)) {
            assertTrue(entry.moveToFirst() && entry.getInt(0) == 1);
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The per-app "modify system settings" screen, addressed as "package:" plus this package name.
     */
    private void assertWriteSettingsScreen(Intent started) {
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    private String title(String tab, int position) {
        return ((TextView) card(tab, position).findViewById(R.id.title)).getText().toString();
    }

    /**
     * An empty favorites tab shows the image and text placeholders and hides the list entirely.
     */
    private void assertEmptyFavorites() {
        assertEquals(View.VISIBLE, view("two", R.id.empty_img).getVisibility());
        assertEquals(View.VISIBLE, view("two", R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, view("two", R.id.recycler_view).getVisibility());
    }

    @Test
    public void longPressOnlyAsksForStorageUntilGranted() throws Exception {
        // audio_0 is favorited so the favorites tab has a card at position 0 to long-press.
        prefs.edit().putBoolean("audio_0", true).commit();
        for (String tab : new String[] {"one", "two"}) {
            start(false, true);
            if (tab.equals("two")) {
                tab(R.id.action_favorites);
            }
            card(tab, 0).performLongClick();
            Host.idle();
            // Without storage access, a long press asks only for WRITE_EXTERNAL_STORAGE and shows
            // no sheet.
            assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("tag"));
        }
    }

    @Test
    public void homeMenuAddsFavoriteAndShares() throws Exception {
        start(true, true);
        tab(R.id.action_favorites);
        assertEmptyFavorites();
        tab(R.id.action_home);

        // Favoriting from home starts nothing and stores audio_7 as true.
        assertNull(choose("one", 7, R.id.favorite));
        assertTrue(prefs.getBoolean("audio_7", false));
        // Card 7 shares the GIF from image_6, copied under "cache/".
        assertShared(choose("one", 7, R.id.share_gif), "image/gif", "cache/image_6.gif", R.raw.image_6);
        assertShared(choose("one", 7, R.id.share_audio), "audio/*", "cache/audio_7.mp3", R.raw.audio_7);
        tab(R.id.action_favorites);
        // The newly favorited card is the only one, so it sits at position 0.
        assertEquals("TÁ DE BRINCADEIRA", title("two", 0));
    }

    @Test
    public void favoritesMenuSharesAndRemoves() throws Exception {
        // With audio_2 and audio_7 favorited, audio_2 is at position 0 and audio_7 at position 1.
        prefs.edit().putBoolean("audio_2", true).putBoolean("audio_7", true).commit();
        start(true, true);
        tab(R.id.action_favorites);
        assertEquals("QUE ISSO MEU FILHO", title("two", 0));
        assertShared(choose("two", 1, R.id.share_gif), "image/gif", "gifs/image_6.gif", R.raw.image_6);
        assertShared(choose("two", 0, R.id.share_audio), "audio/*", "audios/audio_2.mp3", R.raw.audio_2);

        // Unfavoriting from the favorites tab removes the key entirely rather than writing false,
        // and the list shrinks at once.
        assertNull(choose("two", 0, R.id.favorite));
        assertFalse(prefs.contains("audio_2"));
        assertEquals(1, ((RecyclerView) view("two", R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("TÁ DE BRINCADEIRA", title("two", 0));
        // Removing the last favorite swaps the list for the empty-state views.
        choose("two", 0, R.id.favorite);
        assertFalse(prefs.contains("audio_7"));
        assertEmptyFavorites();
    }

    @Test
    public void homeTonesBecomeDefault() throws Exception {
        start(true, true);
        assertNull(choose("one", 7, R.id.ringtone));
        // With storage and write-settings access, the tone is set directly, so no activity starts.
        assertTone(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, app.getString(R.string.ringtone_success));
        assertNull(choose("one", 7, R.id.notification));
        assertTone(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, app.getString(R.string.notification_success));
    }

    @Test
    public void favoriteTonesBecomeDefault() throws Exception {
        prefs.edit().putBoolean("audio_2", true).commit();
        start(true, true);
        tab(R.id.action_favorites);
        assertNull(choose("two", 0, R.id.ringtone));
        // The literal texts check that the resource strings match these messages.
        assertTone(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, "Toque definido com sucesso!");
        assertNull(choose("two", 0, R.id.notification));
        assertTone(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, "Toque de notificação definido com sucesso!");
    }

    /** A media store that refuses every new entry. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Returning null from insert is how this provider refuses every new entry.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tonesTheMediaStoreRefusesAreNotSet() throws Exception {
        prefs.edit().putBoolean("audio_0", true).commit();
        start(true, true);
        // Registered after start under the media authority, so both tabs' tone requests reach this
        // provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        for (String tab : new String[] {"one", "two"}) {
            if (tab.equals("two")) {
                tab(R.id.action_favorites);
            }
            // Cleared each round so the check below sees only this tab's toast.
            ShadowToast.reset();
            assertNull(choose(tab, 0, R.id.ringtone));
            assertEquals(app.getString(R.string.tone_failure), ShadowToast.getTextOfLatestToast());
        }
        // A refused insert must leave the default ringtone unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void withoutWriteSettingsAccessTonesOpenTheSystemScreen() throws Exception {
        prefs.edit().putBoolean("audio_0", true).commit();
        // Storage is granted but the write-settings op is errored.
        start(true, false);
        for (String tab : new String[] {"one", "two"}) {
            if (tab.equals("two")) {
                tab(R.id.action_favorites);
            }
            assertWriteSettingsScreen(choose(tab, 0, R.id.ringtone));
            // Only the ringtone request shows this toast. The reset and null check below prove the
            // notification request opens the same screen silently.
            assertEquals("O aplicativo precisa de permissão para alterar o toque", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            assertWriteSettingsScreen(choose(tab, 0, R.id.notification));
            assertNull(ShadowToast.getLatestToast());
        }
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
    }
}
