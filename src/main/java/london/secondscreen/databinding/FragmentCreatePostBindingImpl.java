package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_create_post, whose tagged root is all the binding holds.
 */
public class FragmentCreatePostBindingImpl extends RootOnlyBinding {

    public FragmentCreatePostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
