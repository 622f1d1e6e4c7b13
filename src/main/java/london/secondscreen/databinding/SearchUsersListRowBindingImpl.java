package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds search_users_list_row, whose tagged root is all the binding holds.
 */
public class SearchUsersListRowBindingImpl extends RootOnlyBinding {

    public SearchUsersListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
