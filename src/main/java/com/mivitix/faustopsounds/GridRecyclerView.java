package com.mivitix.faustopsounds;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The sound grid of fragment_home and fragment_favorite; the fragments give it its grid layout.
 */
public final class GridRecyclerView extends RecyclerView {
    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
