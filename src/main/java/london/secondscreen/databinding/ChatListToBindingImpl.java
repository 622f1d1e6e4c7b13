package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds chat_list_to, whose tagged root is all the binding holds.
 */
public class ChatListToBindingImpl extends RootOnlyBinding {

    public ChatListToBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
