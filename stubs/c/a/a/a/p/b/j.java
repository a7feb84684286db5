// Replacement for the Fabric helper that c.a.a.a.p.g.n calls, which no registry serves under this
// name. Written from that caller: the app icon's resource id.
package c.a.a.a.p.b;

import android.content.Context;

public class j {

    public static int c(Context context) {
        return context.getApplicationInfo().icon;
    }
}
