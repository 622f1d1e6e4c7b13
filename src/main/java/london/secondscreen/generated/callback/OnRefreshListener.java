package london.secondscreen.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Hands a pull to refresh to a binding's Listener together with the id of the expression it came
 * from.
 */
public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final Listener mListener;
    private final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
