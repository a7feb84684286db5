/*
 * Shows a dialog of voice-effect radio buttons, restores the effect saved under the "voiceEffect"
 * key of the private "preferences" store, tracks the user's pick, and on the filter button saves
 * it, closes the dialog and logs a "voice_effect" analytics event. onCreateView inflates the
 * layout, clears the window background and opens the preferences, and onViewCreated then reads
 * them, so the fragment lifecycle order is what makes the preferences field ready in time.
 * selectedEffect is the shared state: it is first loaded from preferences, then rewritten by the
 * radio group listener, and finally read by the button handler. Views are found through
 * findCachedView, whose map onDestroyView empties so that a new view tree is looked up afresh.
 */
package app.sounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivitix.faustopsounds.R;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterFragment extends DialogFragment {
    /**
     * Holds the stored effect name, then the text of whichever radio button the user checks; it is
     * null when no preferences were available and no button has been checked yet.
     */
    public String selectedEffect;
    /**
     * Null when the fragment had no activity during onCreateView; every reader checks for that
     * case and then skips reading or saving.
     */
    public SharedPreferences preferences;
    /**
     * Comes from the Context passed to the constructor and is read only by the filter button's
     * click handler.
     */
    public final FirebaseAnalytics analytics;
    /**
     * Created lazily by findCachedView and emptied, not set to null, in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Shared factory instance; its create method builds the fragment and gives it an empty
     * arguments bundle.
     */
    public static final Factory factory = new Factory();

    /**
     * The Context is used only to fetch the analytics instance; a null context throws through
     * Kotlin's parameter check, so the final field is never left unset.
     */
    public FilterFragment(Context context) {
        super();
        if (context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
            this.analytics = firebaseAnalytics;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences;
        if (layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.fragment_filter, container);
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background means only the inflated layout's own
                    // background is drawn behind the dialog content.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Activity activity = this.getActivity();
            if (activity != null) {
                // The fragment reads and writes only the "voiceEffect" key in this private file.
                sharedPreferences = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            } else {
                sharedPreferences = null;
            }
            this.preferences = sharedPreferences;
            return view;
        } else {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            final Bundle analyticsParams = new Bundle();

            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                // With no stored value the default "Padrão" is used, which checks option1 below.
                this.selectedEffect = sharedPreferences.getString("voiceEffect", "Padr\u00e3o");
            } else {

                this.selectedEffect = null;
            }

            // A switch on a null String throws NullPointerException, so a fragment without
            // preferences skips restoring entirely.
            if (this.selectedEffect != null) {
                RadioButton radioButton;
                // Matching is exact, case included; for example, a stored "Dark fausto" checks
                // option3, while a value matching no case leaves the buttons as the layout defines
                // them.
                switch(this.selectedEffect) {
                    case "Faustop maconheiro":
                        // findCachedView returns null when the id is not in the inflated layout.
                        radioButton = (RadioButton) this.findCachedView(ViewIds.option5);
                        // Throws here if the layout lacks option5, instead of failing later on the
                        // setChecked call.
                        Intrinsics.checkNotNullExpressionValue(radioButton, "option5");
                        radioButton.setChecked(true);
                        break;
                    case "Flash fausto":
                        radioButton = (RadioButton)this.findCachedView(ViewIds.option4);
                        Intrinsics.checkNotNullExpressionValue(radioButton, "option4");
                        radioButton.setChecked(true);
                        break;
                    case "Dark fausto":
                        radioButton = (RadioButton)this.findCachedView(ViewIds.option3);
                        Intrinsics.checkNotNullExpressionValue(radioButton, "option3");
                        radioButton.setChecked(true);
                        break;
                    case "Faustopinho":
                        radioButton = (RadioButton)this.findCachedView(ViewIds.option2);
                        Intrinsics.checkNotNullExpressionValue(radioButton, "option2");
                        radioButton.setChecked(true);
                        break;
                    case "Padr\u00e3o":
                        radioButton = (RadioButton)this.findCachedView(ViewIds.option1);
                        Intrinsics.checkNotNullExpressionValue(radioButton, "option1");
                        radioButton.setChecked(true);
                        break;
                }
            }

            // The listener is attached only after the saved choice is checked above, so restoring
            // that choice does not pass through the listener.
            RadioGroup radioGroup = (RadioGroup) findCachedView(ViewIds.radio_group);
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Looks the button up in the view passed to onViewCreated rather than
                        // through findCachedView; checkedId is the id of the newly checked button.
                        RadioButton checkedRadioButton = (RadioButton) view.findViewById(checkedId);
                        Intrinsics.checkNotNullExpressionValue(checkedRadioButton, "checkedRadioButton");
                        // The button's visible text, not its id, becomes the effect value, so each
                        // label must equal one of the switch cases above for the choice to be
                        // restored the next time the dialog opens.
                        FilterFragment.this.selectedEffect = checkedRadioButton.getText().toString();
                    }
                });
            }

            MaterialButton buttonFilter = (MaterialButton)this.findCachedView(ViewIds.btn_filter);
            if (buttonFilter != null) {
                buttonFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SharedPreferences.Editor edit;
                        SharedPreferences sharedPreferences = FilterFragment.this.preferences;
                        // Without preferences nothing is saved, but the dialog still closes and
                        // the event is still logged.
                        if (sharedPreferences != null) {
                            edit = sharedPreferences.edit();
                        } else {
                            edit = null;
                        }
                        if (edit != null) {
                            edit.putString("voiceEffect", FilterFragment.this.selectedEffect);
                        }
                        if (edit != null) {
                            // commit writes before returning, unlike apply; its boolean result is
                            // ignored.
                            edit.commit();
                        }
                        // close the dialog
                        dismiss();
                        // analyticsParams is created once per onViewCreated, so repeated clicks
                        // overwrite the same effect_name entry; the value can be null if nothing
                        // was loaded or checked.
                        analyticsParams.putString("effect_name", FilterFragment.this.selectedEffect);
                        FilterFragment.this.analytics.logEvent("voice_effect", analyticsParams);
                    }
                });
            }

        } else {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    // Finds a view in the fragment's root view once and caches it by id.
    public View findCachedView(int id) {
        // The map is created on first use, so lookups work even before any view has been cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key, so ViewIds.x and R.id.x reach the same entry.
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            // Before the view exists or after it is destroyed, getView() returns null, so nothing
            // is looked up or cached.
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            // A lookup that finds no view is cached as null, which the next call treats as absent
            // and looks up again.
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
    public static final class Factory {
        public final FilterFragment create(Context context) {
            if (context != null) {
                FilterFragment filterFragment = new FilterFragment(context);
                // Arguments are set right after construction, while the fragment is not yet
                // attached to any manager.
                filterFragment.setArguments(new Bundle());
                return filterFragment;
            } else {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
        }
    }
}
