/*
 * Drives the app's data-binding layer under Robolectric, so the Android views run on the JVM. Each
 * screen goes through the same steps in order: inflate the layout, let the mapper pick the binding
 * class by layout id, attach a new view model, then idle the main looper before reading anything
 * back. The post screen types, sends and refreshes a comment. The newsletter screen ticks consent
 * boxes and saves them. Results are printed from the view model fields and the shared preferences.
 */
package examples;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import london.secondscreen.DataBinderMapperImpl;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentConfirmNewsletterBinding;
import london.secondscreen.databinding.FragmentDetailPostBinding;
import london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of the app's data-binding layer, doing what the host app does: inflate the two screens,
 * bind them through the mapper, attach their view models and use them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    /**
     * The application context inflates both layouts, is handed to the newsletter view model, and
     * reads the preferences at the end.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void run() {
        View post = LayoutInflater.from(context).inflate(R.layout.fragment_detail_post, null);
        // With a null binding component, the mapper picks the binding class from the layout id
        // alone; the cast throws if that id maps to another binding type.
        FragmentDetailPostBinding postBinding =
                (FragmentDetailPostBinding) mapper.getDataBinder(null, post, R.layout.fragment_detail_post);
        PostDetailFragmentViewModel postModel = new PostDetailFragmentViewModel();
        postBinding.setViewModel(postModel);
        // Runs work queued on the main looper, so pending binding updates reach the views before
        // they are read.
        shadowOf(getMainLooper()).idle();
        System.out.println("bound fragment_detail_post: " + postBinding.getClass().getSimpleName());

        // The print below shows whether text typed into the box reached mCommentText.
        postBinding.edtCreateComment.setText("What a night!");
        System.out.println("typed a comment, view model holds: " + postModel.mCommentText.get());
        ((ViewGroup) post).getChildAt(2).performClick();
        // The click above targets root child 2 by position, so reordering fragment_detail_post
        // changes what it hits; idling lets the work that click queued run.
        shadowOf(getMainLooper()).idle();
        System.out.println("sent it, the post's comments: " + postModel.mComments
                + ", box now: '" + postBinding.edtCreateComment.getText() + "'");
        postModel.fetchAll();
        // Read before idling, so it shows the loading flag while the refresh's queued work has not
        // yet run.
        System.out.println("refreshing, spinner on: " + postModel.mIsLoading.get());
        shadowOf(getMainLooper()).idle();
        System.out.println("refreshed, spinner on: " + postModel.mIsLoading.get() + ", comments: " + postModel.mComments);

        View consent = LayoutInflater.from(context).inflate(R.layout.fragment_confirm_newsletter, null);
        FragmentConfirmNewsletterBinding consentBinding = (FragmentConfirmNewsletterBinding)
                mapper.getDataBinder(null, consent, R.layout.fragment_confirm_newsletter);
        ConfirmNewsletterFragmentViewModel consentModel = new ConfirmNewsletterFragmentViewModel(context);
        consentBinding.setViewModel(consentModel);
        shadowOf(getMainLooper()).idle();
        System.out.println("bound fragment_confirm_newsletter: " + consentBinding.getClass().getSimpleName()
                + ", client-email box reads: " + consentBinding.receiveClientEmail.getText());

        consentBinding.chkTermsAndConditions.performClick();
        consentBinding.receiveSecondScreenEmail.performClick();
        System.out.println("ticked terms and second-screen emails: terms=" + consentModel.mTermsAndConditions.get()
                + " client=" + consentModel.mReceiveClientEmails.get()
                + " secondScreen=" + consentModel.mReceiveSecondScreenEmails.get());
        // Child 4 of contentFrame is clicked by position as the save control; reordering the
        // layout would click something else.
        consentBinding.contentFrame.getChildAt(4).performClick();
        // Opens the preferences file by name, so the printed map shows what the save left there.
        System.out.println("saved, preferences hold: " + context.getSharedPreferences(
                "london.secondscreen_preferences", Context.MODE_PRIVATE).getAll());
    }
}
