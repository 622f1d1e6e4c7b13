package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_signup_social, whose tagged root is all the binding holds.
 */
public class FragmentSignupSocialBindingImpl extends RootOnlyBinding {

    public FragmentSignupSocialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
