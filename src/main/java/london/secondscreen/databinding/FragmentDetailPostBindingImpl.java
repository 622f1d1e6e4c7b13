/*
 * Binds a post detail screen to PostDetailFragmentViewModel. A comment field is kept in two-way
 * sync with mCommentText, the send button is enabled while mIsSendingComment is not true, and the
 * swipe-refresh spinner follows mIsLoading. Send clicks call createComment and swipe refreshes
 * call fetchAll. As in the other binding, the constructor's invalidateAll makes the first
 * executeBindings pass also install listeners and fonts. After that, setViewModel and the three
 * observed fields set bits in mDirtyFlags, and each executeBindings pass updates only the views
 * whose masks match.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel;

public class FragmentDetailPostBindingImpl extends FragmentDetailPostBinding implements london.secondscreen.generated.callback.OnClickListener.Listener, london.secondscreen.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view has no binding expression, so it reaches slot 4 only through this id map;
        // the super call hands it to the superclass.
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.Button sendButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshCallback;
    private final android.view.View.OnClickListener sendClickCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtCreateCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCommentText.get()
            //         is viewModel.mCommentText.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCreateComment);
            // localize variables for thread safety
            // viewModel.mCommentText
            androidx.databinding.ObservableField<java.lang.String> viewModelMCommentText = null;
            // viewModel
            PostDetailFragmentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mCommentText != null
            boolean viewModelMCommentTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMCommentText = viewModel.mCommentText;

                viewModelMCommentTextJavaLangObjectNull = (viewModelMCommentText) != (null);
                if (viewModelMCommentTextJavaLangObjectNull) {




                    viewModelMCommentText.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDetailPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 root LinearLayout, 1 SwipeRefreshLayout, 2 the comment
        // field, 3 the send button and 4 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDetailPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observables map to local ids 0 mIsSendingComment, 1 mIsLoading and 2 mCommentText.
        super(bindingComponent, root, 3
            , (london.secondscreen.widgets.UsersAutoCompleteTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.edtCreateComment.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.sendButton = (android.widget.Button) bindings[3];
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        refreshCallback = new london.secondscreen.generated.callback.OnRefreshListener(this, 1);
        sendClickCallback = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((PostDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostDetailFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsSendingComment((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMCommentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsSendingComment(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsSendingComment, int fieldId) {
        // Only field id 0, the whole-object change that ObservableField.set reports, marks the bit
        // and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCommentText(androidx.databinding.ObservableField<java.lang.String> ViewModelMCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock so that changes arriving mid-pass
            // queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnbox = false;
        java.lang.String viewModelMCommentTextGet = null;
        java.lang.Boolean viewModelMIsSendingCommentGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMIsSendingCommentGetAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMIsSendingComment = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMCommentText = null;
        java.lang.Boolean viewModelMIsLoadingGet = null;
        london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            // The ternary inverts the unboxed sending flag, so the button is disabled only while a
            // send is marked in progress.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mIsSendingComment
                        viewModelMIsSendingComment = viewModel.mIsSendingComment;
                    }
                    updateRegistration(0, viewModelMIsSendingComment);

                    if (viewModelMIsSendingComment != null) {
                        viewModelMIsSendingCommentGet = viewModelMIsSendingComment.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mIsSendingComment.get())
                    boolean viewModelMIsSendingCommentGetAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsSendingCommentGet);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mIsSendingComment.get()) ? false : true
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMIsSendingCommentGetAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanFalse = ((viewModelMIsSendingCommentGetAndroidxDatabindingViewDataBindingSafeUnbox) ? (false) : true);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mIsLoading
                        viewModelMIsLoading = viewModel.mIsLoading;
                    }
                    updateRegistration(1, viewModelMIsLoading);

                    if (viewModelMIsLoading != null) {
                        viewModelMIsLoadingGet = viewModelMIsLoading.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mIsLoading.get())
                    viewModelMIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMIsLoadingGet);
            }
            // The comment text is not unboxed; a null model or field passes null straight to
            // setText.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mCommentText
                        viewModelMCommentText = viewModel.mCommentText;
                    }
                    updateRegistration(2, viewModelMCommentText);

                    if (viewModelMCommentText != null) {
                        viewModelMCommentTextGet = viewModelMCommentText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                this.sendButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelMIsSendingCommentGetAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.refreshLayout.setRefreshing(viewModelMIsLoadingGetAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCreateComment, viewModelMCommentTextGet);
        }
        // Setup runs only on bit 0x10. The three null text-change callbacks leave the inverse
        // listener as the only reaction to typing.
        if ((dirtyFlags & 0x10L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCreateComment, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCreateCommentandroidTextAttrChanged);
                this.refreshLayout.setOnRefreshListener(refreshCallback);
                this.sendButton.setOnClickListener(sendClickCallback);
                FontBinding.setFont(this.edtCreateComment, this.edtCreateComment.getResources().getString(R.string.brandable_edit_text_font));
                FontBinding.setFont(this.sendButton, this.sendButton.getResources().getString(R.string.brandable_button_text_font));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        PostDetailFragmentViewModel viewModel = mViewModel;



        // null != viewModel
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.createComment();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        PostDetailFragmentViewModel viewModel = mViewModel;



        // null != viewModel
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.fetchAll();
        }
    }
}
