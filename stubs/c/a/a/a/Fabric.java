// Replacement for the Fabric entry point that c.a.a.a.p.g.IconRequest calls; no registry serves
// Fabric. Written from that caller: it only hands out the logger.
package c.a.a.a;

public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
