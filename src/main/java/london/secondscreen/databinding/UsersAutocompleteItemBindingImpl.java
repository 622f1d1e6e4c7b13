package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds users_autocomplete_item, whose tagged root is all the binding holds.
 */
public class UsersAutocompleteItemBindingImpl extends RootOnlyBinding {

    public UsersAutocompleteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
