package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_su_confirm_newsletter, whose tagged root is all the binding holds.
 */
public class FragmentSuConfirmNewsletterBindingImpl extends RootOnlyBinding {

    public FragmentSuConfirmNewsletterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
