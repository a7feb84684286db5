// Replacement for an internal size helper of an outside SDK that app.util.Helpers calls, which no
// registry serves under this name. Written from that caller: the size of a value as a varint.
package b.c.a.e;

public class f_2 {

    // The bytes value takes as an unsigned base-128 varint: 1 to 5 (5 for negative values).
    public static int c(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
