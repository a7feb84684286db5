/*
 * Checks the voice-effect dialog opened from the toolbar menu and added as a DialogFragment tagged
 * "fragment". Choosing a radio option and pressing btn_filter stores that effect's name under
 * "voiceEffect" in "preferences" and closes the dialog. Reopening the dialog checks the option
 * matching the stored name, or none when the name is unknown.
 */
package com.mivitix.faustopsounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceEffectTest {
    private MainActivity activity;

    private DialogFragment open() {
        shadowOf(activity).clickMenuItem(R.id.action_voice_effect);
        Host.idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /**
     * The selection is only saved through the confirm button, which also dismisses the dialog.
     */
    private void choose(DialogFragment dialog, int option) {
        View view = dialog.requireView();
        view.findViewById(option).performClick();
        view.findViewById(R.id.btn_filter).performClick();
        Host.idle();
    }

    @Test
    public void menuOpensUncancellableDialogThatStoresTheChosenEffect() {
        activity = Host.start(MainActivity.class);
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_voice_effect).isVisible());
        DialogFragment dialog = open();
        assertTrue(dialog.getDialog().isShowing());
        // The dialog cannot be cancelled, so btn_filter is the way out.
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
        RadioGroup group = dialog.requireView().findViewById(R.id.radio_group);
        // With nothing stored yet, option1 is preselected.
        assertEquals(R.id.option1, group.getCheckedRadioButtonId());

        choose(dialog, R.id.option4);
        SharedPreferences prefs = activity.getSharedPreferences("preferences", 0);
        // option4 is stored by its name, not its id.
        assertEquals("Flash fausto", prefs.getString("voiceEffect", null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment"));
    }

    @Test
    public void reopenedDialogChecksTheSavedEffectOrNoneForAnUnknownOne() {
        activity = Host.start(MainActivity.class);
        // Each option must survive a save-and-reopen round trip. Closing with btn_filter between
        // rounds removes the dialog before the next open.
        for (int option : new int[] {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5}) {
            choose(open(), option);
            View view = open().requireView();
            assertEquals(option, ((RadioGroup) view.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
            view.findViewById(R.id.btn_filter).performClick();
            Host.idle();
        }
        activity.getSharedPreferences("preferences", 0).edit().putString("voiceEffect", "Robô").commit();
        RadioGroup group = open().requireView().findViewById(R.id.radio_group);
        // A name matching no option leaves the group unchecked, which RadioGroup reports as -1.
        assertEquals(-1, group.getCheckedRadioButtonId());
    }
}
