/*
 * Loads three consent flags from a private SharedPreferences file into observable fields when
 * constructed, and writes them back only when save() is called, so changes made through the fields
 * are lost unless save() runs afterwards. The fields are the only state the screen and this class
 * share.
 */
package london.secondscreen.viewmodel.signup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

/**
 * The state of the newsletter-consent screen: the user's three choices, read from and kept in the
 * app's SharedPreferences.
 */
public class ConfirmNewsletterFragmentViewModel {

    /**
     * Constructor and save() read and write the same keys, so renaming one loses the choice stored
     * under the old name.
     */
    private static final String PREFERENCES = "london.secondscreen_preferences";
    private static final String TERMS_AND_CONDITIONS = "terms_and_conditions";
    private static final String RECEIVE_CLIENT_EMAILS = "receive_client_emails";
    private static final String RECEIVE_SECOND_SCREEN_EMAILS = "receive_second_screen_emails";

    public final ObservableField<Boolean> mTermsAndConditions;
    public final ObservableField<Boolean> mReceiveClientEmails;
    public final ObservableField<Boolean> mReceiveSecondScreenEmails;

    private final SharedPreferences mPreferences;

    /** Starts from the choices last saved, or all unchecked. */
    public ConfirmNewsletterFragmentViewModel(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        mTermsAndConditions = new ObservableField<>(mPreferences.getBoolean(TERMS_AND_CONDITIONS, false));
        mReceiveClientEmails = new ObservableField<>(mPreferences.getBoolean(RECEIVE_CLIENT_EMAILS, false));
        mReceiveSecondScreenEmails = new ObservableField<>(mPreferences.getBoolean(RECEIVE_SECOND_SCREEN_EMAILS, false));
    }

    /** Keeps the three choices. */
    public void save() {
        // Boolean.TRUE.equals stores a field set to null as false instead of failing on unboxing;
        // apply() updates the preferences at once and writes to disk in the background without
        // reporting failure.
        mPreferences.edit()
                .putBoolean(TERMS_AND_CONDITIONS, Boolean.TRUE.equals(mTermsAndConditions.get()))
                .putBoolean(RECEIVE_CLIENT_EMAILS, Boolean.TRUE.equals(mReceiveClientEmails.get()))
                .putBoolean(RECEIVE_SECOND_SCREEN_EMAILS, Boolean.TRUE.equals(mReceiveSecondScreenEmails.get()))
                .apply();
    }
}
