package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_sitemap, whose tagged root is all the binding holds.
 */
public class FragmentSitemapBindingImpl extends RootOnlyBinding {

    public FragmentSitemapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
