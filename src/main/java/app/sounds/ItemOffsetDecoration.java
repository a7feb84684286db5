/*
 * Gives every grid item the same blank margin on all four sides, taken from the pixel offset set
 * at construction.
 */
package app.sounds;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (state != null) {
            super.getItemOffsets(rect, view, recyclerView, state);
            int offset = this.offset;
            // This overwrites whatever the superclass wrote. Neighbouring items each add their own
            // offset, so with 8px the gap between two cards is 16px and the gap at the grid edges
            // is 8px.
            rect.set(offset, offset, offset, offset);
        } else {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
    }
}
