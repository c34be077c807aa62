// Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime, not served): maps a
// layout id and its inflated root to the binding class for that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * One mapper per module. DataBindingUtil asks the merged mapper, which asks each module's mapper in
 * turn until one answers.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout with one root, or null when the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Returns the binding for a layout whose roots are several views (a merge layout), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /**
     * The mappers of the modules this one depends on; the merged mapper adds them too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
