package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds search_lineups_list_row, whose tagged root is all the binding holds.
 */
public class SearchLineupsListRowBindingImpl extends RootOnlyBinding {

    public SearchLineupsListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
