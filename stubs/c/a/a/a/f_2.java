// Replacement for the Fabric entry point that c.a.a.a.p.g.n calls, which no registry serves under
// this name. Written from that caller: it only hands out the logger.
package c.a.a.a;

public class f_2 {
    private static final c_2 LOGGER = new c_2();

    public static c_2 a() {
        return LOGGER;
    }
}
