package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds event_detail_row, whose tagged root is all the binding holds.
 */
public class EventDetailRowBindingImpl extends RootOnlyBinding {

    public EventDetailRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
