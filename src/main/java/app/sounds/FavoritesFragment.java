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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Lists only the sounds whose "audio_<index>" preference is true.
 */
public final class FavoritesFragment extends Fragment {
    public ArrayList<AudioFile> files;
    public SoundsAdapter adapter;
    public SharedPreferences preferences;

    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    /**
     * The query is lower-cased and stripped of diacritics before comparing. Names are only
     * stripped, not lower-cased. When z is false, an empty result falls back silently.
     */
    public final void filterFiles(String str, boolean z) {
        String str2 = str;
        if (str2 == null) {
            Intrinsics.checkNotNullParameter(null, "s");
            throw null;
        }
        ArrayList<AudioFile> arrayList = new ArrayList<>();
        ArrayList<AudioFile> arrayList2 = this.files;
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                ArrayList<AudioFile> arrayList3 = this.files;
                if (arrayList3 != null) {
                    Object obj = arrayList3.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "files[i]");
                    AudioFile audioFile = (AudioFile) obj;
                    String str3 = HomeFragment.accentStripper.stripAccents(audioFile.title);
                    Companion companion = Companion;
                    String lowerCase = str.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue((Object) lowerCase, "(this as java.lang.String).toLowerCase()");
                    if (StringsKt.contains(str3, HomeFragment.accentStripper.stripAccents(lowerCase), true)) {
                        arrayList.add(audioFile);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("files");
                    throw null;
                }
            }
            // No match shows the full list again instead of an empty grid. The toast appears only
            // when z is true.
            if (arrayList.isEmpty()) {
                if (z) {
                    Toast.makeText(getActivity(), "Áudio não foi encontrado", Toast.LENGTH_SHORT).show();
                }
                SoundsAdapter soundsAdapter = this.adapter;
                if (soundsAdapter != null) {
                    ArrayList<AudioFile> arrayList4 = this.files;
                    if (arrayList4 != null) {
                        soundsAdapter.updateSounds(arrayList4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
            } else {
                SoundsAdapter soundsAdapter2 = this.adapter;
                if (soundsAdapter2 != null) {
                    soundsAdapter2.updateSounds(arrayList);
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("files");
            throw null;
        }
    }

    /**
     * Looks up each view once and keeps it in viewCache. A null root returns null and is not
     * cached, so a later call searches again.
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
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache makes the next lookups search the current root view, not return views
        // found earlier.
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
        // With no activity, preferences stays null. Any non-empty names array then reaches the
        // throw in the loop.
        this.preferences = activity != null ? activity.getSharedPreferences("preferences", Context.MODE_PRIVATE) : null;
        this.files = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.names);
        Intrinsics.checkNotNullExpressionValue((Object) stringArray, "resources.getStringArray(R.array.names)");
        int length = stringArray.length;
        for (int i2 = 0; i2 < length; i2++) {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                // Keys are "audio_" plus the index into R.array.names, so reordering that array
                // changes which entries count as favorites.
                if (sharedPreferences.getBoolean("audio_" + i2, false)) {
                    // Index 7 reuses image_6; every other index i uses image_<i>.
                    if (i2 == 7) {
                        ArrayList<AudioFile> arrayList = this.files;
                        if (arrayList != null) {
                            String str = stringArray[i2];
                            Intrinsics.checkNotNullExpressionValue((Object) str, "names[i]");
                            String upperCase = str.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue((Object) upperCase, "(this as java.lang.String).toUpperCase()");
                            arrayList.add(new AudioFile(upperCase, Helpers.concatInt("audio_", i2), "image_6"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("files");
                            throw null;
                        }
                    } else {
                        ArrayList<AudioFile> arrayList2 = this.files;
                        if (arrayList2 != null) {
                            String str2 = stringArray[i2];
                            Intrinsics.checkNotNullExpressionValue((Object) str2, "names[i]");
                            String upperCase2 = str2.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue((Object) upperCase2, "(this as java.lang.String).toUpperCase()");
                            arrayList2.add(new AudioFile(upperCase2, Helpers.concatInt("audio_", i2), Helpers.concatInt("image_", i2)));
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
        ArrayList<AudioFile> arrayList3 = this.files;
        if (arrayList3 != null) {
            // With no favorites, only the empty image and text are made visible here.
            if (arrayList3.isEmpty()) {
                ImageView imageView = (ImageView) findCachedView(ViewIds.empty_img);
                Intrinsics.checkNotNullExpressionValue((Object) imageView, "empty_img");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = (TextView) findCachedView(ViewIds.tv_empty);
                Intrinsics.checkNotNullExpressionValue((Object) textView, "tv_empty");
                textView.setVisibility(View.VISIBLE);
            } else {
                GridRecyclerView gridRecyclerView = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                Intrinsics.checkNotNullExpressionValue((Object) gridRecyclerView, "recycler_view");
                gridRecyclerView.setVisibility(View.VISIBLE);
                FloatingActionButton floatingActionButton = (FloatingActionButton) findCachedView(ViewIds.fab_random);
                Intrinsics.checkNotNullExpressionValue((Object) floatingActionButton, "fab_random");
                floatingActionButton.setVisibility(View.VISIBLE);
                // The adapter starts empty and gets the favorites only after it is attached to the
                // grid.
                ArrayList<AudioFile> arrayList4 = new ArrayList<>();
                Context k = getContext();
                if (k != null) {
                    Intrinsics.checkNotNullExpressionValue((Object) k, "context!!");
                    this.adapter = new SoundsAdapter(arrayList4, k, getSpanCount());
                    FragmentActivity g = getActivity();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(g, getSpanCount());
                    GridRecyclerView gridRecyclerView2 = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue((Object) gridRecyclerView2, "recycler_view");
                    gridRecyclerView2.setLayoutManager(gridLayoutManager);
                    ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getResources().getDimensionPixelOffset(R.dimen.item_offset));
                    ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addItemDecoration(itemOffsetDecoration);
                    GridRecyclerView gridRecyclerView3 = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue((Object) gridRecyclerView3, "recycler_view");
                    gridRecyclerView3.setAdapter(this.adapter);
                    ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).setHasFixedSize(true);
                    GridRecyclerView gridRecyclerView4 = (GridRecyclerView) findCachedView(ViewIds.recycler_view);
                    Intrinsics.checkNotNullExpressionValue((Object) gridRecyclerView4, "recycler_view");
                    gridRecyclerView4.setItemAnimator(new DefaultItemAnimator());
                    SoundsAdapter soundsAdapter = this.adapter;
                    if (soundsAdapter != null) {
                        ArrayList<AudioFile> arrayList5 = this.files;
                        if (arrayList5 != null) {
                            int size = soundsAdapter.sounds.size();
                            List<AudioFile> list = soundsAdapter.sounds;
                            list.addAll(arrayList5);
                            int size2 = arrayList5.size();
                            soundsAdapter.notifyItemRangeInserted(size, size2);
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
                    ArrayList<AudioFile> arrayList = FavoritesFragment.this.files;
                    if (arrayList != null) {
                        // Picks an index from 0 to size - 1.
                        int nextInt = random.nextInt(FavoritesFragment.this.adapter.getItemCount());
                        ((GridRecyclerView) FavoritesFragment.this.findCachedView(ViewIds.recycler_view)).smoothScrollToPosition(nextInt);
                        SoundsAdapter soundsAdapter = FavoritesFragment.this.adapter;
                        if (soundsAdapter != null) {
                            // The position is stored on the adapter before that item is refreshed
                            // below.
                            soundsAdapter.pendingClickPosition = nextInt;
                        }
                        RecyclerView.Adapter adapter = FavoritesFragment.this.adapter;
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(nextInt, 1, null);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("files");
                        throw null;
                    }
                }
            });
            ((GridRecyclerView) findCachedView(ViewIds.recycler_view)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    if (recyclerView == null) {
                        Intrinsics.checkNotNullParameter(null, "recyclerView");
                        throw null;
                    } else if (i == RecyclerView.SCROLL_STATE_IDLE) {
                        ((FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random)).show();
                    }
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    if (recyclerView == null) {
                        Intrinsics.checkNotNullParameter(null, "recyclerView");
                        throw null;
                    } else if (i2 > 0) {
                        ((FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random)).hide();
                    } else if (i2 < 0) {
                        ImageButton imageButton = (FloatingActionButton) FavoritesFragment.this.findCachedView(ViewIds.fab_random);
                        Intrinsics.checkNotNullExpressionValue((Object) imageButton, "fab_random");
                        if (imageButton.isShown()) {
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

    public final int getSpanCount() {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue((Object) resources, "resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Width in dp divided by 95, truncated. For example, 1080 px at density 2.625 is about 411
        // dp, which gives 4 columns. Screens under 95 dp wide give 0.
        return (int) (((float) displayMetrics.widthPixels) / displayMetrics.density / 95);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String removeDiacritics(String str) {
            if (str != null) {
                String normalize = Normalizer.normalize(str, Normalizer.Form.NFD);
                Intrinsics.checkNotNullExpressionValue((Object) normalize, "Normalizer.normalize(string, Normalizer.Form.NFD)");
                // NFD splits a letter like "Á" into "A" plus a combining accent, which falls in
                // the block this pattern matches.
                return new Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalize, "");
            }
            Intrinsics.checkNotNullParameter(null, "string");
            throw null;
        }
    }
}
