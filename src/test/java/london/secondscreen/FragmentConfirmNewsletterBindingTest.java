/*
 * Inflates the newsletter-consent layout and binds it with a fresh view model through
 * DataBinderMapperImpl before each test. It then checks four things: two-way binding of the three
 * checkboxes, that save persists the choices for a new view model, the client-email text, and the
 * brand fonts. Model-to-view updates are posted to the main looper, so the tests idle it before
 * reading views.
 */
package london.secondscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import london.secondscreen.databinding.FragmentConfirmNewsletterBinding;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newsletter-consent screen bound with its view model. */
@RunWith(RobolectricTestRunner.class)
public class FragmentConfirmNewsletterBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConfirmNewsletterFragmentViewModel viewModel = new ConfirmNewsletterFragmentViewModel(context);
    private FragmentConfirmNewsletterBinding binding;
    private Button save;

    @Before
    public void bind() {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_confirm_newsletter, null);
        binding = (FragmentConfirmNewsletterBinding) new DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_confirm_newsletter);
        binding.setViewModel(viewModel);
        // Running the main looper applies the bindings posted by setViewModel, so the views show
        // the model before any click.
        shadowOf(getMainLooper()).idle();
        // The save button has no binding field and is found as the fifth child of contentFrame, so
        // reordering that layout breaks this lookup.
        save = (Button) binding.contentFrame.getChildAt(4);
    }

    @Test
    public void boxesAndFieldsFollowEachOtherBothWays() {
        // Each click toggles a box, and the two-way binding writes the new checked state into its
        // model field right away.
        binding.chkTermsAndConditions.performClick();
        binding.receiveClientEmail.performClick();
        binding.receiveSecondScreenEmail.performClick();
        assertTrue(viewModel.mTermsAndConditions.get());
        assertTrue(viewModel.mReceiveClientEmails.get());
        assertTrue(viewModel.mReceiveSecondScreenEmails.get());

        viewModel.mTermsAndConditions.set(false);
        viewModel.mReceiveClientEmails.set(false);
        viewModel.mReceiveSecondScreenEmails.set(false);
        // Setting the fields only posts the view updates, so the looper must run before the boxes
        // reflect false.
        shadowOf(getMainLooper()).idle();
        assertFalse(binding.chkTermsAndConditions.isChecked());
        assertFalse(binding.receiveClientEmail.isChecked());
        assertFalse(binding.receiveSecondScreenEmail.isChecked());
    }

    @Test
    public void clientEmailBoxNamesTheApp() {
        // The expected text is the agree_to_receive_email format filled in with the full app name.
        assertEquals(context.getString(R.string.agree_to_receive_email, context.getString(R.string.app_full_name)),
                binding.receiveClientEmail.getText().toString());
    }

    @Test
    public void saveKeepsTheThreeChoices() {
        binding.chkTermsAndConditions.performClick();
        binding.receiveSecondScreenEmail.performClick();
        save.performClick();

        // A second view model built on the same context reads the saved choices back. The two
        // boxes that were clicked come back true, and the untouched client box comes back false.
        ConfirmNewsletterFragmentViewModel reopened = new ConfirmNewsletterFragmentViewModel(context);
        assertTrue(reopened.mTermsAndConditions.get());
        assertFalse(reopened.mReceiveClientEmails.get());
        assertTrue(reopened.mReceiveSecondScreenEmails.get());
    }

    @Test
    public void brandFontsAreApplied() {
        String light = context.getString(R.string.brandable_font_light);
        for (TextView view : new TextView[] {binding.text, binding.chkTermsAndConditions,
                binding.receiveClientEmail, binding.receiveSecondScreenEmail}) {
            // The family name comes from Robolectric's typeface shadow and is compared with the
            // brand font string resource.
            assertEquals(light, shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
        }
        assertEquals(context.getString(R.string.brandable_button_text_font),
                shadowOf(save.getTypeface()).getFontDescription().getFamilyName());
    }
}
