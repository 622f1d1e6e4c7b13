// Stand-in for the data-binding runtime (androidx.databinding), written from this project's callers.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;

/**
 * The base of every binding: holds the root view, observes the fields the binding's expressions
 * read, and runs executeBindings on the main looper after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private final View mRoot;
    /** The callback observing each of the binding's fields, by the field's local id. */
    private final FieldObserver[] mFieldObservers;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldObservers = new FieldObserver[localFieldCount];
    }

    /** Writes the dirty values into the views. */
    protected abstract void executeBindings();

    /** Called when the observed field with this local id changes; true asks for a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending bindings now. Call it on the main thread. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules executePendingBindings on the main looper, once until it has run. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /** Tags the root view with this binding. */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /**
     * Observes observable (or nothing, when it is null) as the field with this local id, dropping
     * the field observed there before.
     */
    protected void updateRegistration(int localFieldId, Observable observable) {
        FieldObserver observer = mFieldObservers[localFieldId];
        if (observer != null) {
            if (observer.mTarget == observable) {
                return;
            }
            observer.mTarget.removeOnPropertyChangedCallback(observer);
            mFieldObservers[localFieldId] = null;
        }
        if (observable != null) {
            observer = new FieldObserver(localFieldId, observable);
            mFieldObservers[localFieldId] = observer;
            observable.addOnPropertyChangedCallback(observer);
        }
    }

    /** The unboxed value, false for null. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Finds the views of an inflated layout: the root tagged "layout/<name>_<n>", the views tagged
     * "binding_<n>" and the views whose id viewsWithIds maps, each put at its index n.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String prefix = isRoot ? "layout/" : "binding_";
        if (tag instanceof String && ((String) tag).startsWith(prefix)) {
            String name = (String) tag;
            put(bindings, Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)), view);
        }
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0) {
                put(bindings, index, view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static void put(Object[] bindings, int index, View view) {
        if (bindings[index] == null) {
            bindings[index] = view;
        }
    }

    /** The layouts included in a binding's layout. The project's bindings include none. */
    protected static class IncludedLayouts {
    }

    /** Hands a change of an observed field to onFieldChange, and rebinds when it asks to. */
    private class FieldObserver extends Observable.OnPropertyChangedCallback {
        final int mLocalFieldId;
        final Observable mTarget;

        FieldObserver(int localFieldId, Observable target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (onFieldChange(mLocalFieldId, sender, propertyId)) {
                requestRebind();
            }
        }
    }
}
