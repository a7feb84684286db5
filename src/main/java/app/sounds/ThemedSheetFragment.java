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
        // clearViewCache runs after the superclass step. The base version throws, so every subclass
        // has to override it.
        clearViewCache();
    }

    // Each subclass empties its own view cache here; this base version throws.
    public void clearViewCache() {
        throw  null;
    }
}
