// Stand-in for the data-binding runtime (androidx.databinding), written from this project's callers.
package androidx.databinding;

/**
 * A value its observers hear about: set() stores a different value and notifies them with
 * property id 0.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
