package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds songs_item_row, whose tagged root is all the binding holds.
 */
public class SongsItemRowBindingImpl extends RootOnlyBinding {

    public SongsItemRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
