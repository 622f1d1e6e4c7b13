package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds gallery_list_row, whose tagged root is all the binding holds.
 */
public class GalleryListRowBindingImpl extends RootOnlyBinding {

    public GalleryListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
