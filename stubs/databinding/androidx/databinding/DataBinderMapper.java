// Stand-in for the data-binding runtime (androidx.databinding), written from this project's callers.
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Maps inflated layouts to their bindings and binding variable ids to their names.
 */
public abstract class DataBinderMapper {

    /** The binding for a view inflated from layoutId, or null when this mapper does not map it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The binding for a layout inflated as several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0 when the tag is not known. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null when the id is not known. */
    public abstract String convertBrIdToString(int id);

    /** The other mappers to consult for layouts and ids this one does not know. */
    public abstract List<DataBinderMapper> collectDependencies();
}
