package c.a.a.a.p.g;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

public class n {
  public final String a;
  public final int d;
  public final int b;
  public final int c_4;

  /**
   * The height is stored in d and the width in c_4, so the field order does not match the
   * parameter order.
   */
  public n(String hash, int resourceId, int width, int height) {
    this.a = hash;
    this.b = resourceId;
    this.c_4 = width;
    this.d = height;
  }

  public static n a(Context context, String hash) {
    // A null hash returns null without reading any resources.
    if (hash != null) {
      try {
        int resourceId = c.a.a.a.p.b.j.c(context);
        c.a.a.a.c_2 logger = c.a.a.a.f_2.a();
        String message = "App icon resource ID is " + resourceId;
        // Level 3 is Log.DEBUG, so this message is written only when debug logging is enabled for
        // "Fabric".
        if (logger.a("Fabric", 3)) {
          Log.d("Fabric", message, null);
        }
        // Only the bounds are decoded to read the icon's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        // If the bounds cannot be decoded, outWidth and outHeight are -1 and are stored as they
        // are.
        return new n(hash, resourceId, options.outWidth, options.outHeight);
      } catch (Exception e) {
        if (c.a.a.a.f_2.a().a("Fabric", 6)) {
          Log.e("Fabric", "Failed to load icon", e);
        }
      }
    }
    return null;
  }
}
