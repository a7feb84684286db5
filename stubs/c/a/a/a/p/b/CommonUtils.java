// Replacement for the Fabric helper that c.a.a.a.p.g.IconRequest calls; no registry serves Fabric.
// Written from that caller: the app icon's resource id.
package c.a.a.a.p.b;

import android.content.Context;

public class CommonUtils {

    public static int getAppIconResourceId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
