package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds artists_list_item, whose tagged root is all the binding holds.
 */
public class ArtistsListItemBindingImpl extends RootOnlyBinding {

    public ArtistsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
