/*
 * Inflates the post-detail layout and binds it with a fresh view model before each test. It then
 * checks two-way binding of the comment box, the send flow with the button disabled while a
 * comment is sent, pull-to-refresh with its spinner, and the brand fonts. Work started by a click
 * or a refresh finishes only when the main looper is idled, which lets each test observe the
 * in-between state first.
 */
package london.secondscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.Collections;

import london.secondscreen.databinding.FragmentDetailPostBinding;
import london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post-detail screen bound with its view model. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDetailPostBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PostDetailFragmentViewModel viewModel = new PostDetailFragmentViewModel();
    private FragmentDetailPostBinding binding;
    private TextView box;
    private SwipeRefreshLayout refresh;
    private Button send;

    @Before
    public void bind() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fragment_detail_post, null);
        binding = (FragmentDetailPostBinding) new DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_detail_post);
        binding.setViewModel(viewModel);
        shadowOf(getMainLooper()).idle();
        // The refresh layout and the send button have no binding fields, so they are found as
        // children 0 and 2 of the root. A layout change that reorders them breaks these casts.
        refresh = (SwipeRefreshLayout) root.getChildAt(0);
        box = binding.edtCreateComment;
        send = (Button) root.getChildAt(2);
    }

    @Test
    public void typedTextReachesViewModelAndItsValueShowsInTheBox() {
        // Typing reaches the model at once through the two-way binding, with no looper step
        // needed.
        box.setText("Great set");
        assertEquals("Great set", viewModel.mCommentText.get());

        viewModel.mCommentText.set("Encore");
        shadowOf(getMainLooper()).idle();
        assertEquals("Encore", box.getText().toString());
    }

    @Test
    public void sendSendsTypedCommentWithSendDisabledMeanwhile() {
        box.setText("Great set");
        // The sending flag is already true on return. executePendingBindings then pushes it to the
        // button without running the looper, so the disabled state is visible before the send
        // completes.
        send.performClick();
        assertTrue(viewModel.mIsSendingComment.get());
        binding.executePendingBindings();
        assertFalse(send.isEnabled());

        // Idling lets the send finish: the comment is stored, the box is cleared, and the button
        // is enabled again.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("Great set"), viewModel.mComments);
        assertEquals("", box.getText().toString());
        assertTrue(send.isEnabled());

        // A comment made only of spaces never sets the sending flag and adds nothing to mComments.
        box.setText("   ");
        send.performClick();
        assertFalse(viewModel.mIsSendingComment.get());
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("Great set"), viewModel.mComments);
    }

    @Test
    public void pullToRefreshReloadsWithTheSpinnerOn() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection so the test can fire a refresh the way a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(viewModel.mIsLoading.get());
        // As with send, the loading flag is pushed to the spinner before idling, so the spinner is
        // seen on before the reload completes.
        binding.executePendingBindings();
        assertTrue(refresh.isRefreshing());

        shadowOf(getMainLooper()).idle();
        assertFalse(viewModel.mIsLoading.get());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void brandFontsAreApplied() {
        // The comment box and the send button use separate brand font strings, and each is
        // compared against its own family name.
        assertEquals(context.getString(R.string.brandable_edit_text_font),
                shadowOf(box.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(context.getString(R.string.brandable_button_text_font),
                shadowOf(send.getTypeface()).getFontDescription().getFamilyName());
    }
}
