package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_flag_post, whose tagged root is all the binding holds.
 */
public class FragmentFlagPostBindingImpl extends RootOnlyBinding {

    public FragmentFlagPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
