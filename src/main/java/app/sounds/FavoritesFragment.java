/*
 * Shows the sounds the user has marked as favorites in a grid, with a search filter and a button
 * that jumps to a random entry. onViewCreated reads the "preferences" store and adds an AudioFile
 * for each name in R.array.names whose "audio_<index>" flag is true. It then either reveals the
 * empty-state image and text, or sets up the grid, its adapter, the random button and the scroll
 * listener. files keeps the full favorite set, and filterFiles hands the adapter either a subset
 * or that full list. Views are found through findCachedView, whose cache onDestroyView empties.
 */
package app.sounds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.mivitix.faustopsounds.GridRecyclerView;
import com.mivitix.faustopsounds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

public final class FavoritesFragment extends Fragment {
    /**
     * Full favorite list built in onViewCreated; filterFiles and the random button read it but
     * never shrink it.
     */
    public ArrayList<AudioFile> files;
    /**
     * Created only when files is non-empty, so it stays null otherwise, and filterFiles then
     * updates nothing.
     */
    public SoundsAdapter adapter;
    /**
     * onViewCreated needs this non-null whenever R.array.names has any entry, because it reads one
     * flag per name.
     */
    public SharedPreferences preferences;

    /**
     * Maps view ids to views under the current root; findCachedView fills it and onDestroyView
     * empties it.
     */
    public HashMap viewCache;

    /**
     * The query is lower-cased and stripped of diacritics before comparing. Names are only
     * stripped, not lower-cased. When showToast is false, an empty result falls back silently.
     */
    public final void filterFiles(String query, boolean showToast) {
        if (query == null) {
            Intrinsics.checkNotNullParameter(null, "s");
            throw null;
        }
        // Collects matches into a new list, so files itself is never reordered or trimmed by a
        // search.
        ArrayList<AudioFile> matches = new ArrayList<>();
        ArrayList<AudioFile> allFiles = this.files;
        if (allFiles != null) {
            int size = allFiles.size();
            for (int i = 0; i < size; i++) {
                ArrayList<AudioFile> currentFiles = this.files;
                if (currentFiles != null) {
                    AudioFile audioFile = currentFiles.get(i);
                    Intrinsics.checkNotNullExpressionValue(audioFile, "files[i]");
                    String title = HomeFragment.accentStripper.stripAccents(audioFile.title);
                    String lowerCase = query.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                    // This is a substring test with ignoreCase true, so the title's upper-case
                    // letters do not matter even though only the query is lower-cased.
                    if (StringsKt.contains(title, HomeFragment.accentStripper.stripAccents(lowerCase), true)) {
                        matches.add(audioFile);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("files");
                    throw null;
                }
            }
            // No match shows the full list again instead of an empty grid. The toast appears only
            // when showToast is true.
            if (matches.isEmpty()) {
                if (showToast) {
                    Toast.makeText(getActivity(), "Áudio não foi encontrado", Toast.LENGTH_SHORT).show();
                }
                // Puts the full list back in the adapter, so an earlier narrower filter does not
                // stay on screen.
                SoundsAdapter soundsAdapter = this.adapter;
                if (soundsAdapter != null) {
                    ArrayList<AudioFile> everyFile = this.files;
                    if (everyFile != null) {
                        soundsAdapter.updateSounds(everyFile);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
            } else {
                SoundsAdapter matchAdapter = this.adapter;
                if (matchAdapter != null) {
                    matchAdapter.updateSounds(matches);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("files");
            throw null;
        }
    }

    /**
     * Returns the view with this id under the current root and caches the first lookup. With no
     * root view it returns null and caches nothing.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            // A lookup that finds nothing stores null, and null counts as a miss, so that id is
            // searched again on the next call.
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The cache is emptied after the hierarchy is torn down, so lookups in the next view search
     * the new root and do not return stale views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        Activity activity = getActivity();
        this.preferences = activity != null ? activity.getSharedPreferences("preferences", Context.MODE_PRIVATE) : null;
        this.files = new ArrayList<>();
        // Index i in this array lines up with preference key, sound name and image name. For
        // example, index 3 flagged true gives the upper-cased name, "audio_3" and "image_3".
        String[] stringArray = getResources().getStringArray(R.array.names);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.names)");
        int length = stringArray.length;
        for (int index = 0; index < length; index++) {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                if (sharedPreferences.getBoolean("audio_" + index, false)) {
                    // Index 7 is the one exception: it takes the image named image_6 rather than
                    // image_7.
                    if (index == 7) {
                        ArrayList<AudioFile> fileList = this.files;
                        if (fileList != null) {
                            String name = stringArray[index];
                            Intrinsics.checkNotNullExpressionValue(name, "names[i]");
                            // Titles are upper-cased in the default locale; filterFiles compares
                            // without case, so search is unaffected.
                            String upperCase = name.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                            fileList.add(new AudioFile(upperCase, Helpers.concatInt("audio_", index), "image_6"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    } else {
                        ArrayList<AudioFile> fileList = this.files;
                        if (fileList != null) {
                            String name = stringArray[index];
                            Intrinsics.checkNotNullExpressionValue(name, "names[i]");
                            String upperCase = name.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                            fileList.add(new AudioFile(upperCase, Helpers.concatInt("audio_", index), Helpers.concatInt("image_", index)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        ArrayList<AudioFile> favorites = this.files;
        if (favorites != null) {
            // With no favorites, only the empty-state image and text are made visible here, and
            // adapter stays null.
            if (favorites.isEmpty()) {
                ImageView imageView = (ImageView) findCachedView(ViewIds.empty_img);
                Intrinsics.checkNotNullExpressionValue(imageView, "empty_img");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = (TextView) findCachedView(ViewIds.tv_empty);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_empty");
                textView.setVisibility(View.VISIBLE);
            } else {
                // Both the grid and the random button become visible only when there is at least
                // one favorite.
                GridRecyclerView gridRecyclerView = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue(gridRecyclerView, "recycler_view");
                gridRecyclerView.setVisibility(View.VISIBLE);
                FloatingActionButton floatingActionButton = (FloatingActionButton) findCachedView(ViewIds.fab_random);
                Intrinsics.checkNotNullExpressionValue(floatingActionButton, "fab_random");
                floatingActionButton.setVisibility(View.VISIBLE);
                // The adapter starts empty and receives the favorites further down as inserted
                // items, which the DefaultItemAnimator set below can animate.
                ArrayList<AudioFile> emptyList = new ArrayList<>();
                Context context = getContext();
                if (context != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    // getSpanCount feeds both the adapter and the GridLayoutManager, so both use
                    // the same column count.
                    this.adapter = new SoundsAdapter(emptyList, context, getSpanCount());
                    FragmentActivity fragmentActivity = getActivity();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentActivity, getSpanCount());
                    GridRecyclerView gridForLayout = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue(gridForLayout, "recycler_view");
                    gridForLayout.setLayoutManager(gridLayoutManager);
                    ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.item_offset));
                    ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addItemDecoration(itemOffsetDecoration);
                    GridRecyclerView gridForAdapter = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue(gridForAdapter, "recycler_view");
                    gridForAdapter.setAdapter(this.adapter);
                    ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).setHasFixedSize(true);
                    GridRecyclerView gridForAnimator = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue(gridForAnimator, "recycler_view");
                    gridForAnimator.setItemAnimator(new DefaultItemAnimator());
                    SoundsAdapter soundsAdapter = this.adapter;
                    if (soundsAdapter != null) {
                        ArrayList<AudioFile> allFiles = this.files;
                        if (allFiles != null) {
                            // For example, an empty adapter and 4 favorites give size 0 and the
                            // call notifyItemRangeInserted(0, 4).
                            int size = soundsAdapter.sounds.size();
                            soundsAdapter.sounds.addAll(allFiles);
                            int count = allFiles.size();
                            soundsAdapter.notifyItemRangeInserted(size, count);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ((FloatingActionButton) findCachedView(ViewIds.fab_random)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Random random = new Random();
                    ArrayList<AudioFile> fileList = FavoritesFragment.this.files;
                    if (fileList != null) {
                        // nextInt(n) returns 0 to n-1, so 12 items give a position from 0 to 11.
                        int nextInt = random.nextInt(FavoritesFragment.this.adapter.getItemCount());
                        ((GridRecyclerView) FavoritesFragment.this.findCachedView(ViewIds.recycler_view)).smoothScrollToPosition(nextInt);
                        SoundsAdapter soundsAdapter = FavoritesFragment.this.adapter;
                        if (soundsAdapter != null) {
                            // Set before the notify below, so the rebind of that item happens
                            // after the new position is stored.
                            soundsAdapter.pendingClickPosition = nextInt;
                        }
                        RecyclerView.Adapter baseAdapter = FavoritesFragment.this.adapter;
                        if (baseAdapter != null) {
                            // A range of one item with a null payload rebinds just the chosen
                            // cell.
                            baseAdapter.notifyItemRangeChanged(nextInt, 1, null);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
            });
            ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (recyclerView == null) {
                        Intrinsics.checkNotNullParameter(null, "recyclerView");
                        throw null;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ((FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random)).show();
                    }
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView == null) {
                        Intrinsics.checkNotNullParameter(null, "recyclerView");
                        throw null;
                    } else if (dy > 0) {
                        ((FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random)).hide();
                    } else if (dy < 0) {
                        ImageButton button = (FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random);
                        Intrinsics.checkNotNullExpressionValue(button, "fab_random");
                        if (button.isShown()) {
                            ((FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random)).hide();
                        }
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("files");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.fragment_favorite, viewGroup, false);
    }

    /**
     * Screen width in dp divided by 95, truncated. For example, 1080 px at density 3.0 is 360 dp,
     * and 360 / 95 ≈ 3.79 gives 3 columns.
     */
    public final int getSpanCount() {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) (((float) displayMetrics.widthPixels) / displayMetrics.density / 95);
    }
}
