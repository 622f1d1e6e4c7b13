package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds su_gender_list_item, whose tagged root is all the binding holds.
 */
public class SuGenderListItemBindingImpl extends RootOnlyBinding {

    public SuGenderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
