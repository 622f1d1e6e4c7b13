package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds lineups_list_item_2, whose tagged root is all the binding holds.
 */
public class LineupsListItem2BindingImpl extends RootOnlyBinding {

    public LineupsListItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
