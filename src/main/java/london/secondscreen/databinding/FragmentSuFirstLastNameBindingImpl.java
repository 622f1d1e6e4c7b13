package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_su_first_last_name, whose tagged root is all the binding holds.
 */
public class FragmentSuFirstLastNameBindingImpl extends RootOnlyBinding {

    public FragmentSuFirstLastNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
