// Replacement for the Fabric logger that c.a.a.a.p.g.IconRequest calls; no registry serves Fabric.
// Written from that caller: it only asks whether a level logs.
package c.a.a.a;

import android.util.Log;

public class Logger {

    // Whether messages at level (e.g. Log.DEBUG) are logged for tag.
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
