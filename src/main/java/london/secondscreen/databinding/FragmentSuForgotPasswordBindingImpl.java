package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_su_forgot_password, whose tagged root is all the binding holds.
 */
public class FragmentSuForgotPasswordBindingImpl extends RootOnlyBinding {

    public FragmentSuForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
