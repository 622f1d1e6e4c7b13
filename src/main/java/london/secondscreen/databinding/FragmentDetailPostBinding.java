/*
 * Declares the binding of the post-detail screen. A subclass passes in the comment box and the
 * comments list, which are kept as final fields, and fills the view model slot through
 * setViewModel.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

/**
 * The binding of fragment_detail_post as its users see it: the comment box, the comments list and
 * the view model.
 */
public abstract class FragmentDetailPostBinding extends ViewDataBinding {

    @NonNull
    public final UsersAutoCompleteTextView edtCreateComment;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Stays null until a subclass's setViewModel stores a model.
     */
    @Nullable
    protected PostDetailFragmentViewModel mViewModel;

    protected FragmentDetailPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            UsersAutoCompleteTextView edtCreateComment, RecyclerView recyclerView) {
        // The views are assigned without null checks, so the @NonNull markings rest on the caller.
        super(bindingComponent, root, localFieldCount);
        this.edtCreateComment = edtCreateComment;
        this.recyclerView = recyclerView;
    }

    /**
     * The parameter is nullable; what a null model does is left to the subclass.
     */
    public abstract void setViewModel(@Nullable PostDetailFragmentViewModel viewModel);
}
