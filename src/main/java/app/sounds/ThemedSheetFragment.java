package app.sounds;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.mivitix.faustopsounds.R;

public class ThemedSheetFragment extends BottomSheetDialogFragment {

    @Override
    public int getTheme() {
        // getTheme() and onCreateDialog() both use BottomSheetDialogTheme. Change them together so the two stay
        // consistent.
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initContent runs after the superclass step. The base version throws, so every subclass
        // has to override it.
        initContent();
    }

    // Meant to be overridden by subclasses; this base version has no body.
    public void initContent() {
        throw  null;
    }
}
