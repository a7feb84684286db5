// Plain stand-in for android-gif-drawable's GifImageView, whose library is native for Android only
// and fails under Robolectric. The app only sets a GifDrawable on it, so a plain ImageView will do.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
