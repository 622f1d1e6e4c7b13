package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds post_detail_list_row, whose tagged root is all the binding holds.
 */
public class PostDetailListRowBindingImpl extends RootOnlyBinding {

    public PostDetailListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
