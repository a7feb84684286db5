package c.a.a.a.p.g;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

public class IconRequest {
  public final String hash;
  public final int height;
  public final int iconResourceId;
  public final int width;

  /**
   * The fields stand in another order (hash, height, iconResourceId, width) than the
   * parameters.
   */
  public IconRequest(String hash, int resourceId, int width, int height) {
    this.hash = hash;
    this.iconResourceId = resourceId;
    this.width = width;
    this.height = height;
  }

  public static IconRequest build(Context context, String hash) {
    // A null hash returns null without reading any resources.
    if (hash != null) {
      try {
        int resourceId = c.a.a.a.p.b.CommonUtils.getAppIconResourceId(context);
        c.a.a.a.Logger logger = c.a.a.a.Fabric.getLogger();
        String message = "App icon resource ID is " + resourceId;
        // This message is written only when debug logging is enabled for "Fabric".
        if (logger.isLoggable("Fabric", Log.DEBUG)) {
          Log.d("Fabric", message, null);
        }
        // Only the bounds are decoded to read the icon's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        // If the bounds cannot be decoded, outWidth and outHeight are -1 and are stored as they
        // are.
        return new IconRequest(hash, resourceId, options.outWidth, options.outHeight);
      } catch (Exception e) {
        if (c.a.a.a.Fabric.getLogger().isLoggable("Fabric", Log.ERROR)) {
          Log.e("Fabric", "Failed to load icon", e);
        }
      }
    }
    return null;
  }
}
