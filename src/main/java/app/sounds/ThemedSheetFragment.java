package app.sounds;

import android.app.Dialog;
import android.os.Bundle;

import b.e.b.b.r.b_2;
import b.e.b.b.r.c_2;

import com.mivitix.faustopsounds.R;

public class ThemedSheetFragment extends c_2 {

    @Override
    public int I() {
        // I() and f() both use BottomSheetDialogTheme. Change them together so the two stay
        // consistent.
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog f(Bundle bundle) {
        return new b_2(E(), R.style.BottomSheetDialogTheme);
    }

    @Override
    public void z() {
        super.z();
        // initContent runs after the superclass step. The base version throws, so every subclass
        // has to override it.
        initContent();
    }

    // Meant to be overridden by subclasses; this base version has no body.
    public void initContent() {
        throw  null;
    }
}
