package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds chat_list_from, whose tagged root is all the binding holds.
 */
public class ChatListFromBindingImpl extends RootOnlyBinding {

    public ChatListFromBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
