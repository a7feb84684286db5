/*
 * Robolectric tests of sound playback on the home and favorites grids. Tapping a card plays its
 * raw audio and swaps the title for a GIF until the sound ends or fails. The sameTimeAudio
 * preference decides whether sounds overlap, and the random button plays its pick once that card
 * is bound. Plays without a purchase trigger interstitial loads. Every MediaPlayer the app creates
 * is recorded through a create listener, and Host makes each sound last 200 ms, so idling 300 ms
 * runs a sound to its end.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.sounds.AdRefreshTask;
import app.sounds.FavoritesFragment;
import app.sounds.HomeFragment;
import app.sounds.ReloadCallback;
import app.sounds.SoundAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void start() {
        // Registered before the activity starts, so no player the app creates is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Turns each file-descriptor source into text holding its offset, so assertPlays can tell
        // raw resources apart by where each one starts.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        activity = Host.start(MainActivity.class);
        grid = activity.findViewById(R.id.recycler_view);
    }

    private List<MediaPlayer> playing() {
        // Only players in STARTED count; finished or released players stay in players but drop out
        // here.
        return players.stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED).collect(Collectors.toList());
    }

    private View tap(int position) {
        View card = Host.card(grid, position);
        card.performClick();
        // Idle so that work the click posted to the main looper runs before the test checks state.
        Host.idle();
        return card;
    }

    private void assertPlays(MediaPlayer player, int rawId) {
        // The expected source is built with the same offset text that start installs.
        long offset = activity.getResources().openRawResourceFd(rawId).getStartOffset();
        assertEquals(DataSource.toDataSource("offset " + offset), shadowOf(player).getDataSource());
    }

    private static void assertShowsGif(View card, boolean gif) {
        assertEquals(gif ? View.VISIBLE : View.GONE, card.findViewById(R.id.image_view).getVisibility());
        assertEquals(gif ? View.GONE : View.VISIBLE, card.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void tapPlaysTheSoundAndShowsItsGifUntilItEnds() {
        // Card 7 plays audio_7. Waiting 300 ms passes its 200 ms length, so the player stops and
        // the title comes back.
        View card = tap(7);
        assertEquals(1, playing().size());
        MediaPlayer player = playing().get(0);
        assertPlays(player, R.raw.audio_7);
        assertShowsGif(card, true);
        Host.idleFor(300);
        assertEquals(0, playing().size());
        assertShowsGif(card, false);
        // END means the player was released, not only completed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        card = tap(2);
        // A playback error also brings the title back in place of the GIF.
        shadowOf(playing().get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertShowsGif(card, false);
    }

    @Test
    public void eachTapGetsItsOwnPlayerUnlessSameTimeAudioIsOff() {
        // By default two taps give two players playing at once.
        tap(1);
        tap(2);
        assertEquals(2, playing().size());
        Host.idleFor(300);

        // With sameTimeAudio off, the second tap stops the first sound and plays audio_2 in a
        // fresh player rather than the first one.
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("sameTimeAudio", false).commit();
        tap(1);
        MediaPlayer first = playing().get(0);
        tap(2);
        assertEquals(1, playing().size());
        assertNotSame(first, playing().get(0));
        assertPlays(playing().get(0), R.raw.audio_2);
    }

    @Test
    public void randomPlaysThePickedSoundWhenItsCardIsBound() {
        SoundAdapter adapter = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("one")).adapter;
        activity.findViewById(R.id.fab_random).performClick();
        // The click only records a pending position. The sound starts when that card's view holder
        // is bound, and the position then goes back to -1.
        int picked = adapter.pendingClickPosition;
        Host.card(grid, picked);
        Host.idle();
        assertEquals(-1, adapter.pendingClickPosition);
        // The raw resource is looked up by the name "audio_" followed by the picked position.
        assertPlays(players.get(players.size() - 1), activity.getResources().getIdentifier("audio_" + picked, "raw", activity.getPackageName()));

        // While a search leaves one card, the pick is always that card.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        MaterialSearchView search = activity.findViewById(R.id.search_view);
        ((EditText) search.getChildAt(0)).setText("bom");
        Host.idle();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.fab_random).performClick();
            Host.card(grid, 0);
            Host.idle();
            assertEquals(-1, adapter.pendingClickPosition);
            assertPlays(players.get(players.size() - 1), R.raw.audio_8);
        }
        int played = players.size();
        search.closeSearch();
        Host.idle();
        Host.card(grid, 9);
        // After the search closes, binding card 9 starts no player, which shows no pick was left
        // pending.
        assertEquals(played, players.size());
    }

    /**
     * Each call starts again from card 0, and each play waits past its end so players never
     * overlap.
     */
    private void play(int times) {
        for (int i = 0; i < times; i++) {
            tap(i);
            Host.idleFor(300);
        }
    }

    @Test
    public void homeLoadsAnInterstitialEverySixPlaysForUnpaidUsers() {
        SoundAdapter adapter = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("one")).adapter;
        // Five plays load nothing; the sixth creates the interstitial, whose listener on home is
        // an AdRefreshTask.
        play(5);
        assertNull(adapter.interstitialAd);
        play(1);
        InterstitialAd ad = adapter.interstitialAd;
        ((AdRefreshTask) ad.getAdListener()).onAdLoaded();
        play(5);
        // Five more plays keep the same ad.
        assertSame(ad, adapter.interstitialAd);
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("hasPurchase", true).commit();
        play(1);
        // With hasPurchase set, the twelfth play still leaves the same ad object.
        assertSame(ad, adapter.interstitialAd);
    }

    @Test
    public void favoritesLoadsAnInterstitialEveryThreePlays() {
        // Three favorites are marked as true preferences under their audio names, so the favorites
        // tab lists three cards.
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("audio_1", true).putBoolean("audio_4", true).putBoolean("audio_8", true).commit();
        activity.findViewById(R.id.action_favorites).performClick();
        Host.idle();
        FavoritesFragment favorites = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentByTag("two");
        grid = favorites.getView().findViewById(R.id.recycler_view);
        // Two plays load nothing; the third creates an interstitial, whose listener on favorites
        // is a ReloadCallback.
        play(2);
        assertNull(favorites.adapter.interstitialAd);
        play(1);
        ((ReloadCallback) favorites.adapter.interstitialAd.getAdListener()).onAdLoaded();
        // All three favorites ran to the end and were released.
        assertEquals(3, players.stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.END).count());
    }
}
