package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_notifications_settings, whose tagged root is all the binding holds.
 */
public class FragmentNotificationsSettingsBindingImpl extends RootOnlyBinding {

    public FragmentNotificationsSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
