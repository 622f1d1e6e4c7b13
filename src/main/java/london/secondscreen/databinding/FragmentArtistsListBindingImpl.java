package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_artists_list, whose tagged root is all the binding holds.
 */
public class FragmentArtistsListBindingImpl extends RootOnlyBinding {

    public FragmentArtistsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
