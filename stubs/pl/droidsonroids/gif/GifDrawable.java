// Plain stand-in for android-gif-drawable's GifDrawable: the served decoder is native for Android
// only and fails under Robolectric. This one shows the first frame, as BitmapFactory decodes it.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(InputStream stream) throws IOException {
        super(null, decode(stream));
    }

    // Restarts the animation; with a single frame, that is drawing it again.
    public void reset() {
        invalidateSelf();
    }

    private static Bitmap decode(InputStream stream) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (bitmap == null) {
            throw new IOException("The stream holds no image");
        }
        return bitmap;
    }
}
