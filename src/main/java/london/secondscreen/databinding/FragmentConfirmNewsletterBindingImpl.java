/*
 * Keeps three checkboxes on a newsletter confirmation screen in two-way sync with three Boolean
 * ObservableFields of ConfirmNewsletterFragmentViewModel, and sends save-button clicks to its
 * save() method. The constructor maps the view tree, builds the click callback and calls
 * invalidateAll, so the first executeBindings pass does the one-time setup as well as the first
 * data pass. Setup covers fonts, the email label text, the click listener and the checkbox change
 * listeners. Later work is tracked as bits in mDirtyFlags: setViewModel sets one bit, and each
 * observed field sets its own bit through onFieldChange. executeBindings takes those bits and
 * refreshes only the matching views, while the inverse listeners copy user ticks back into the
 * fields.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

public class FragmentConfirmNewsletterBindingImpl extends FragmentConfirmNewsletterBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_frame has no binding expression, so it reaches slot 6 of the bindings array only
        // through this id map; the size 7 passed to mapBindings must stay large enough to cover
        // that slot.
        sViewsWithIds.put(R.id.content_frame, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.Button saveButton;
    // listeners
    private final android.view.View.OnClickListener saveClickCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener chkTermsAndConditionsandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mTermsAndConditions.get()
            //         is viewModel.mTermsAndConditions.set((java.lang.Boolean) checked)
            boolean checked = chkTermsAndConditions.isChecked();
            // localize variables for thread safety
            // viewModel
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            // viewModel.mTermsAndConditions != null
            boolean viewModelMTermsAndConditionsJavaLangObjectNull = false;
            // viewModel.mTermsAndConditions
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMTermsAndConditions = null;



            viewModelMTermsAndConditionsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMTermsAndConditionsJavaLangObjectNull) {


                viewModelMTermsAndConditions = viewModel.mTermsAndConditions;

                viewModelMTermsAndConditionsJavaLangObjectNull = (viewModelMTermsAndConditions) != (null);
                if (viewModelMTermsAndConditionsJavaLangObjectNull) {




                    viewModelMTermsAndConditions.set(((boolean) (checked)));
                }
            }
        }
    };
    /**
     * Same write-back as the terms listener, for receiveClientEmail into mReceiveClientEmails; the
     * set reports local id 1 and sets bit 0x2.
     */
    private InverseBindingListener receiveClientEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveClientEmails.get()
            //         is viewModel.mReceiveClientEmails.set((java.lang.Boolean) checked)
            boolean checked = receiveClientEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            // viewModel.mReceiveClientEmails != null
            boolean viewModelMReceiveClientEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveClientEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;



            viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMReceiveClientEmailsJavaLangObjectNull) {


                viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;

                viewModelMReceiveClientEmailsJavaLangObjectNull = (viewModelMReceiveClientEmails) != (null);
                if (viewModelMReceiveClientEmailsJavaLangObjectNull) {




                    viewModelMReceiveClientEmails.set(((boolean) (checked)));
                }
            }
        }
    };
    /**
     * Same write-back for receiveSecondScreenEmail into mReceiveSecondScreenEmails; the set
     * reports local id 2 and sets bit 0x4.
     */
    private InverseBindingListener receiveSecondScreenEmailandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mReceiveSecondScreenEmails.get()
            //         is viewModel.mReceiveSecondScreenEmails.set((java.lang.Boolean) checked)
            boolean checked = receiveSecondScreenEmail.isChecked();
            // localize variables for thread safety
            // viewModel
            ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
            // viewModel.mReceiveSecondScreenEmails != null
            boolean viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = false;
            // viewModel.mReceiveSecondScreenEmails
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;



            viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {


                viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;

                viewModelMReceiveSecondScreenEmailsJavaLangObjectNull = (viewModelMReceiveSecondScreenEmails) != (null);
                if (viewModelMReceiveSecondScreenEmailsJavaLangObjectNull) {




                    viewModelMReceiveSecondScreenEmails.set(((boolean) (checked)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 7-slot array from the inflated views. Slot 0 is the root RelativeLayout,
     * 1 a TextView, 2 to 4 the checkboxes, 5 the save button and 6 the content frame; the private
     * constructor passes these slots on to the superclass fields.
     */
    public FragmentConfirmNewsletterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmNewsletterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch, matching local ids 0 to 2
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings matched on leaves each view's tag unset once its
        // reference is held.
        this.chkTermsAndConditions.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[5];
        this.saveButton.setTag(null);
        this.receiveClientEmail.setTag(null);
        this.receiveSecondScreenEmail.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        saveClickCallback = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones starting mask with 0x10, so the first executeBindings pass
        // runs every branch, setup included.
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 terms field, 0x2 client-email field, 0x4 second-screen-email field, 0x8 view
     * model replaced, 0x10 full refresh. Because this assigns rather than ORs, any pending field
     * bits are dropped, but 0x10 is part of every mask, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit waits; only executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 42 is accepted and routed to setViewModel; any other id returns false and
     * changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel ViewModel) {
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
                return onChangeViewModelMTermsAndConditions((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMReceiveClientEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMReceiveSecondScreenEmails((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTermsAndConditions(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMTermsAndConditions, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; any other id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveClientEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveClientEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMReceiveSecondScreenEmails(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMReceiveSecondScreenEmails, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMReceiveClientEmailsGet = null;
        java.lang.Boolean viewModelMReceiveSecondScreenEmailsGet = null;
        java.lang.Boolean viewModelMTermsAndConditionsGet = null;
        london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveClientEmails = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMReceiveSecondScreenEmails = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMTermsAndConditions = null;
        boolean viewModelMTermsAndConditionsGetAndroidxDatabindingViewDataBindingSafeUnbox = false;
        boolean viewModelMReceiveClientEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox = false;
        boolean viewModelMReceiveSecondScreenEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox = false;

        if ((dirtyFlags & 0x1fL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            // With no view model, the field stays null: updateRegistration(0, null) drops any old
            // listener, and safeUnbox turns the missing value into false, so the box is shown
            // unchecked.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mTermsAndConditions
                        viewModelMTermsAndConditions = viewModel.mTermsAndConditions;
                    }
                    updateRegistration(0, viewModelMTermsAndConditions);

                    if (viewModelMTermsAndConditions != null) {
                        viewModelMTermsAndConditionsGet = viewModelMTermsAndConditions.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mTermsAndConditions.get())
                    viewModelMTermsAndConditionsGetAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMTermsAndConditionsGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mReceiveClientEmails
                        viewModelMReceiveClientEmails = viewModel.mReceiveClientEmails;
                    }
                    updateRegistration(1, viewModelMReceiveClientEmails);

                    if (viewModelMReceiveClientEmails != null) {
                        viewModelMReceiveClientEmailsGet = viewModelMReceiveClientEmails.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveClientEmails.get())
                    viewModelMReceiveClientEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveClientEmailsGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.mReceiveSecondScreenEmails
                        viewModelMReceiveSecondScreenEmails = viewModel.mReceiveSecondScreenEmails;
                    }
                    updateRegistration(2, viewModelMReceiveSecondScreenEmails);

                    if (viewModelMReceiveSecondScreenEmails != null) {
                        viewModelMReceiveSecondScreenEmailsGet = viewModelMReceiveSecondScreenEmails.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.mReceiveSecondScreenEmails.get())
                    viewModelMReceiveSecondScreenEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMReceiveSecondScreenEmailsGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chkTermsAndConditions, viewModelMTermsAndConditionsGetAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        // Only invalidateAll sets 0x10, so the listeners, fonts, label and click handler are
        // installed once per full refresh. The null OnCheckedChangeListener means only the inverse
        // listener hears checkbox changes.
        if ((dirtyFlags & 0x10L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chkTermsAndConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, chkTermsAndConditionsandroidCheckedAttrChanged);
                FontBinding.setFont(this.chkTermsAndConditions, this.chkTermsAndConditions.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.saveButton, this.saveButton.getResources().getString(R.string.brandable_button_text_font));
                this.saveButton.setOnClickListener(saveClickCallback);
                // The label comes from agree_to_receive_email, formatted with app_full_name as its
                // argument.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.agree_to_receive_email, this.receiveClientEmail.getResources().getString(R.string.app_full_name)));

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveClientEmail, null, receiveClientEmailandroidCheckedAttrChanged);
                FontBinding.setFont(this.receiveClientEmail, this.receiveClientEmail.getResources().getString(R.string.brandable_font_light));

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.receiveSecondScreenEmail, (android.widget.CompoundButton.OnCheckedChangeListener)null, receiveSecondScreenEmailandroidCheckedAttrChanged);
                FontBinding.setFont(this.receiveSecondScreenEmail, this.receiveSecondScreenEmail.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.text, this.text.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveClientEmail, viewModelMReceiveClientEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.receiveSecondScreenEmail, viewModelMReceiveSecondScreenEmailsGetAndroidxDatabindingViewDataBindingSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        ConfirmNewsletterFragmentViewModel viewModel = mViewModel;



        // null != viewModel
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.save();
        }
    }

}
