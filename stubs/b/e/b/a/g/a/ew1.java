// Replacement for an internal value class of an outside SDK that app.util.Helpers takes, which no
// registry serves under this name. The caller only passes it around, so it has no members.
package b.e.b.a.g.a;

public class ew1 {
}
