/*
 * Builds the sound list from the names string array, shows it in a grid through SoundAdapter and
 * narrows it by search text. onViewCreated fills files, creates the adapter with an empty list and
 * then inserts every file into it. filterFiles later swaps the adapter's contents for the matches
 * or for the full list. View lookups go through findCachedView, whose map lives until
 * onDestroyView. A floating button scrolls to a random card and is hidden or shown as the grid
 * scrolls.
 */
package app.sounds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.mivitix.faustopsounds.GridRecyclerView;
import com.mivitix.faustopsounds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import androidx.recyclerview.widget.DefaultItemAnimator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class HomeFragment extends Fragment {
    /**
     * One stateless instance serves every search, and it is shared across all fragments of this
     * class.
     */
    public static final AccentStripper accentStripper = new AccentStripper();
    /**
     * Stays null until onViewCreated; each reader throws UninitializedPropertyAccessException
     * while it is null, so filterFiles must not run before the view exists.
     */
    public ArrayList<AudioFile> files;
    /**
     * Stays null until onViewCreated finds a context; filterFiles and the button handler skip
     * their adapter updates while it is null.
     */
    public SoundAdapter adapter;
    /**
     * Maps view id to the view found under the root. onDestroyView empties it, so later lookups
     * search the root again.
     */
    public HashMap viewCache;

    /**
     * A null query throws at once. Both the title and the query are stripped of accents and
     * compared ignoring case, so the query "cafe" matches the title "CAFÉ". If anything matches,
     * the adapter gets only the matches. If nothing matches, an optional toast is shown and the
     * whole list is put back.
     */
    public final void filterFiles(String query, boolean showToast) {
        if (query != null) {
            ArrayList<AudioFile> matches = new ArrayList<>();
            ArrayList<AudioFile> allFiles = this.files;
            if (allFiles != null) {
                // This is the last index, so an empty list gives -1, skips the loop and falls
                // through to the no-match path.
                int size = allFiles.size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        // The field is read again on every pass and rechecked for null inside the
                        // loop.
                        ArrayList<AudioFile> currentFiles = this.files;
                        if (currentFiles != null) {
                            AudioFile audioFile = currentFiles.get(i);
                            Intrinsics.checkNotNullExpressionValue(audioFile, "files[i]");
                            // accent-insensitive, case-insensitive match on the name
                            if (StringsKt.contains(accentStripper.stripAccents(audioFile.title), accentStripper.stripAccents(query), true)) {
                                matches.add(audioFile);
                            }
                            if (i == size) {
                                break;
                            }
                            i++;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    }
                }
                // When matches exist but the adapter is null, the method returns without any
                // update.
                if (!matches.isEmpty()) {
                    SoundAdapter soundAdapter = this.adapter;
                    if (soundAdapter != null) {
                        soundAdapter.updateSounds(matches);
                        return;
                    }
                    return;
                }
                // The toast appears only when the caller asks for it; the full list is restored
                // either way.
                if (showToast) {
                    Toast.makeText(getActivity(), "Áudio não foi encontrado", Toast.LENGTH_SHORT).show();
                }
                // nothing matched: show the full list again
                SoundAdapter fallbackAdapter = this.adapter;
                if (fallbackAdapter != null) {
                    ArrayList<AudioFile> everyFile = this.files;
                    if (everyFile != null) {
                        fallbackAdapter.updateSounds(everyFile);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("files");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "s");
            throw null;
        }
    }

    /**
     * Creates the map on first use, then serves ids from it. A miss searches the root view and
     * stores the result. With no root yet it returns null and stores nothing. An id that is not
     * found is stored as null, which counts as a miss again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The cache is emptied after the superclass step, so no view from before this call is handed
     * out later.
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        } else {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
    }

    /**
     * Order matters: files are built first, then the views are switched, then the adapter and grid
     * are configured, and only after that are the files inserted and the listeners attached.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            }
            // A fresh list is made on each view creation, so a recreated view does not collect
            // duplicate entries.
            this.files = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.names);
            Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.names)");
            // This is the last index; an empty names array adds no files.
            int length = stringArray.length - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    // Index 7 is the eighth name. Any other index i gets image and audio names
                    // built from its own index, so names[3] gets names built from "image_" and
                    // from "audio_" with 3.
                    if (i == 7) {
                        // this entry reuses image_6
                        ArrayList<AudioFile> fileList = this.files;
                        if (fileList != null) {
                            String name = stringArray[i];
                            Intrinsics.checkNotNullExpressionValue(name, "names[i]");
                            // toUpperCase() without arguments uses the default locale of the
                            // device.
                            String upperCase = name.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                            fileList.add(new AudioFile(upperCase, Helpers.concatInt("audio_", i), "image_6"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    } else {
                        ArrayList<AudioFile> fileList = this.files;
                        if (fileList != null) {
                            String name = stringArray[i];
                            Intrinsics.checkNotNullExpressionValue(name, "names[i]");
                            String upperCase = name.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
                            fileList.add(new AudioFile(upperCase, Helpers.concatInt("audio_", i), Helpers.concatInt("image_", i)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    }
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
            // The progress bar is removed and the grid shown.
            ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progress_bar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "progress_bar");
            progressBar.setVisibility(View.GONE);
            GridRecyclerView gridRecyclerView = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
            Intrinsics.checkNotNullExpressionValue(gridRecyclerView, "recycler_view");
            gridRecyclerView.setVisibility(View.VISIBLE);
            // The adapter starts with no items; the files are added after the grid is configured.
            ArrayList<AudioFile> emptyList = new ArrayList<>();
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                // The same span count sizes both the adapter and the GridLayoutManager below.
                this.adapter = new SoundAdapter(emptyList, context, getSpanCount());
                GridRecyclerView gridForLayout = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue(gridForLayout, "recycler_view");
                gridForLayout.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount()));
                // The offset is a pixel value taken from the item_offset dimension, so the spacing
                // scales with screen density.
                ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.item_offset));
                ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addItemDecoration(itemOffsetDecoration);
                GridRecyclerView gridForAdapter = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue(gridForAdapter, "recycler_view");
                gridForAdapter.setAdapter(this.adapter);
                ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).setHasFixedSize(true);
                GridRecyclerView gridForAnimator = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue(gridForAnimator, "recycler_view");
                gridForAnimator.setItemAnimator(new DefaultItemAnimator());
                SoundAdapter soundAdapter = this.adapter;
                if (soundAdapter != null) {
                    ArrayList<AudioFile> allFiles = this.files;
                    if (allFiles != null) {
                        // The current size is where the insert starts. Starting from empty with 20
                        // files, this reports positions 0 to 19 as inserted.
                        int size = soundAdapter.sounds.size();
                        soundAdapter.sounds.addAll(allFiles);
                        int count = allFiles.size();
                        // announce the inserted range to the adapter's observers
                        soundAdapter.notifyItemRangeInserted(size, count);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
                ((FloatingActionButton) findCachedView(ViewIds.fab_random)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        Random random = new Random();
                        ArrayList<AudioFile> fileList = HomeFragment.this.files;
                        if (fileList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                        // Random.nextInt needs a positive bound, so an empty grid throws
                        // here. The index is a position among the cards the adapter holds.
                        int nextInt = random.nextInt(HomeFragment.this.adapter.getItemCount());
                        ((GridRecyclerView) HomeFragment.this.findCachedView(ViewIds.recycler_view)).smoothScrollToPosition(nextInt);
                        SoundAdapter randomAdapter = HomeFragment.this.adapter;
                        if (randomAdapter != null) {
                            // The picked position is stored before the change notice below, so a
                            // rebind of that item can read it.
                            randomAdapter.pendingClickPosition = nextInt;
                        }
                        // refresh the single picked item
                        RecyclerView.Adapter baseAdapter = HomeFragment.this.adapter;
                        if (baseAdapter != null) {
                            // A null payload asks for a full rebind of just that one item.
                            baseAdapter.notifyItemRangeChanged(nextInt, 1, null);
                        }
                    }
                });
                ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (recyclerView == null) {
                            Intrinsics.checkNotNullParameter(null, "recyclerView");
                            throw null;
                        }
                        // show() runs only once scrolling has stopped.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ((FloatingActionButton) HomeFragment.this.findCachedView(ViewIds.fab_random)).show();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (recyclerView == null) {
                            Intrinsics.checkNotNullParameter(null, "recyclerView");
                            throw null;
                        }
                        // dy == 0 does nothing. A downward scroll (dy > 0) always reaches hide(). An
                        // upward scroll reaches it only while the button is shown.
                        if (dy <= 0) {
                            if (dy >= 0) {
                                return;
                            }
                            ImageButton button = (FloatingActionButton) HomeFragment.this.findCachedView(ViewIds.fab_random);
                            Intrinsics.checkNotNullExpressionValue(button, "fab_random");
                            if (!button.isShown()) {
                                return;
                            }
                        }
                        ((FloatingActionButton) HomeFragment.this.findCachedView(ViewIds.fab_random)).hide();
                    }
                });
                return;
            }
            // Without a context no adapter is created, and the method throws instead of leaving
            // the grid empty.
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    // one grid column per 95dp of screen width
    public final int getSpanCount() {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The pixel width is converted to dp and then cut into 95dp columns. For example, 1080px
        // at density 3.0 is 360dp, 360 / 95 is about 3.79, and this truncates to 3 columns.
        return (int) (((float) displayMetrics.widthPixels) / displayMetrics.density / ((float) 95));
    }

    public static final class AccentStripper {
        // decomposes the text and drops the combining accent marks
        public final String stripAccents(String text) {
            if (text != null) {
                String normalize = Normalizer.normalize(text, Normalizer.Form.NFD);
                Intrinsics.checkNotNullExpressionValue(normalize, "Normalizer.normalize(string, Normalizer.Form.NFD)");
                // For example, "É" decomposes to "E" plus a combining acute accent, and the regex
                // removes the accent to leave "E". A new Regex is compiled on every call.
                return new Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalize, "");
            }
            Intrinsics.checkNotNullParameter(null, "string");
            throw null;
        }
    }
}
