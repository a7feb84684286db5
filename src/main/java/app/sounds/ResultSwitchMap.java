package app.sounds;

import b.d.a.a.b.c_2;

public final class ResultSwitchMap {

    /**
     * Indexed by ordinal. Constants other than SUCCESS and CANCEL map to 0.
     */
    public static final int[] $SwitchMap$b$d$a$a$b$c_2 = new int[c_2.values().length];

    static {
        $SwitchMap$b$d$a$a$b$c_2[c_2.SUCCESS.ordinal()] = 1;
        $SwitchMap$b$d$a$a$b$c_2[c_2.CANCEL.ordinal()] = 2;
    }

}
