package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_su_birthday, whose tagged root is all the binding holds.
 */
public class FragmentSuBirthdayBindingImpl extends RootOnlyBinding {

    public FragmentSuBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
