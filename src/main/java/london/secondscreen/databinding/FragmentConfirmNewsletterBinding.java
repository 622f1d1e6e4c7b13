/*
 * Declares the binding of the newsletter-consent screen. A subclass passes in the views, which are
 * kept as final fields, and fills the view model slot through setViewModel. Callers reach the
 * checkboxes and the frame through these fields directly.
 */
package london.secondscreen.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

/**
 * The binding of fragment_confirm_newsletter as its users see it: the three consent boxes, the
 * label above them, the content frame and the view model.
 */
public abstract class FragmentConfirmNewsletterBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox chkTermsAndConditions;
    @NonNull
    public final LinearLayout contentFrame;
    @NonNull
    public final CheckBox receiveClientEmail;
    @NonNull
    public final CheckBox receiveSecondScreenEmail;
    @NonNull
    public final TextView text;
    /**
     * Null until a subclass stores a model in setViewModel.
     */
    @Nullable
    protected ConfirmNewsletterFragmentViewModel mViewModel;

    protected FragmentConfirmNewsletterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox chkTermsAndConditions, LinearLayout contentFrame, CheckBox receiveClientEmail,
            CheckBox receiveSecondScreenEmail, TextView text) {
        // ViewDataBinding uses localFieldCount to size its table of observed model fields.
        super(bindingComponent, root, localFieldCount);
        // The views are stored without null checks, so the @NonNull markings hold only if the
        // caller passes real views.
        this.chkTermsAndConditions = chkTermsAndConditions;
        this.contentFrame = contentFrame;
        this.receiveClientEmail = receiveClientEmail;
        this.receiveSecondScreenEmail = receiveSecondScreenEmail;
        this.text = text;
    }

    /**
     * The parameter is nullable, so callers may pass null; what that does is left to the subclass.
     */
    public abstract void setViewModel(@Nullable ConfirmNewsletterFragmentViewModel viewModel);
}
