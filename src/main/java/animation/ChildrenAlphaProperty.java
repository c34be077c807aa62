/*
 * Exposes a float "childrenAlpha" property on a ViewGroup so an animator can fade all of its
 * children together. set stores the value in a view tag and copies it to each child's alpha, and
 * get reads the tag back.
 */
package animation;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.evtania.thermalcam.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(
                Float.class,
                "childrenAlpha"
        );
    }

    @Override
    public final Object get(final Object object) {
        final ViewGroup viewGroup = (ViewGroup) object;
        final Float value = (Float) viewGroup.getTag(
                R.id.mtrl_internal_children_alpha_tag
        );
        // A group whose tag was never set reports full opacity, 1.
        return (value != null) ? value : 1f;
    }

    @Override
    public final void set(final Object object, final Object objectValue) {
        final ViewGroup viewGroup = (ViewGroup) object;
        final float value = (Float) objectValue;
        viewGroup.setTag(
                R.id.mtrl_internal_children_alpha_tag,
                value
        );
        // Only the children present at this moment receive the alpha; views added later keep their
        // own alpha until the next set.
        final int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            final View child = viewGroup.getChildAt(i);
            child.setAlpha(value);
            ++i;
        }
    }
}
