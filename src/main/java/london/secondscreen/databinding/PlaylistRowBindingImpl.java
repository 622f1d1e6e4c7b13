package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds playlist_row, whose tagged root is all the binding holds.
 */
public class PlaylistRowBindingImpl extends RootOnlyBinding {

    public PlaylistRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
