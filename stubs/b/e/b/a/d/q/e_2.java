// Replacement for an internal check-and-log helper of an outside SDK that app.util.Helpers calls,
// which no registry serves under this name. Written from that caller.
package b.e.b.a.d.q;

import android.util.Log;

public class e_2 {

    // Returns value, or throws NullPointerException with message when it is null.
    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void c(String message, Throwable cause) {
        Log.e("Helpers", message, cause);
    }
}
