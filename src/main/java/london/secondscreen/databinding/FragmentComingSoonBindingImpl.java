package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_coming_soon, whose tagged root is all the binding holds.
 */
public class FragmentComingSoonBindingImpl extends RootOnlyBinding {

    public FragmentComingSoonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
