// Stand-in for the data-binding runtime (androidx.databinding), written from this project's callers.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Binds a CompoundButton's checked state: sets it, and reports the user's toggles to a listener
 * and to a binding's inverse listener.
 */
public class CompoundButtonBindingAdapter {

    /** Sets the state, unless the button already has it, so a written-back state does not loop. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** Passes each toggle to listener and then to attrChange, skipping either when null. */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                if (attrChange != null) {
                    attrChange.onChange();
                }
            }
        });
    }
}
