package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_su_gender, whose tagged root is all the binding holds.
 */
public class FragmentSuGenderBindingImpl extends RootOnlyBinding {

    public FragmentSuGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
