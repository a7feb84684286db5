// Replacement for the Fabric logger that c.a.a.a.p.g.n calls, which no registry serves under this
// name. Written from that caller: it only asks whether a level logs.
package c.a.a.a;

import android.util.Log;

public class c_2 {

    // Whether messages at level (e.g. Log.DEBUG) are logged for tag.
    public boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
