package london.secondscreen.viewmodel.posts;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the post-detail screen. No server is known to this code: the post's comments live
 * here, and a send or a reload completes on the main looper, as a reply would.
 */
public class PostDetailFragmentViewModel {

    /** The text in the comment box. */
    public final ObservableField<String> mCommentText = new ObservableField<>("");
    /** True while a comment is being sent. */
    public final ObservableField<Boolean> mIsSendingComment = new ObservableField<>(false);
    /** True while the comments are being reloaded. */
    public final ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
    /** The comments the screen shows, as fetchAll() last loaded them. */
    public final List<String> mComments = new ArrayList<>();

    /** The post's comments, where createComment() sends. */
    private final List<String> mPostComments = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the typed comment to the post's comments, then clears the box and reloads. A blank
     * comment is not sent.
     */
    public void createComment() {
        final String comment = mCommentText.get();
        if (comment == null || comment.trim().isEmpty()) {
            return;
        }
        mIsSendingComment.set(true);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPostComments.add(comment);
                mCommentText.set("");
                mIsSendingComment.set(false);
                fetchAll();
            }
        });
    }

    /** Reloads the shown comments from the post's comments. */
    public void fetchAll() {
        mIsLoading.set(true);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mComments.clear();
                mComments.addAll(mPostComments);
                mIsLoading.set(false);
            }
        });
    }
}
