package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds map_point_layout, whose tagged root is all the binding holds.
 */
public class MapPointLayoutBindingImpl extends RootOnlyBinding {

    public MapPointLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
