/*
 * Registers one mapper with MergedDataBinderMapper, which turns a layout id and the root view's
 * tag into a binding object. A match needs both the layout id and the exact tag of the form
 * "layout/<name>_0" on the root view; otherwise null is returned and no binding is built.
 * getLayoutId does the reverse lookup, from tag to layout id.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.ButtonBindingImpl;
import app.databinding.DialogGenericBinding;
import app.databinding.ProgressBinding2;
import sk.simpleoffice.btrfly.app.R;

/**
 * The mapper the data binding runtime (DataBindingUtil) loads by this name; the data binding
 * compiler would generate it around the app's own mapper, sk.bradedor.btrfly.DataBinderMapperImpl,
 * which waits in src/pending with the binding classes it names. Until then it maps the layouts
 * whose binding classes build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * BuiltLayouts is the only mapper added here, so these three layouts are all this mapper
     * resolves.
     */
    DataBinderMapperImpl() {
        addMapper(new BuiltLayouts());
    }

    /** Layouts inflated through DataBindingUtil whose binding classes are in the build. */
    static final class BuiltLayouts extends DataBinderMapper {

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.item_button_interest && "layout/item_button_interest_0".equals(view.getTag())) {
                return new ButtonBindingImpl(component, view);
            }
            if (layoutId == R.layout.dialog_generic && "layout/dialog_generic_0".equals(view.getTag())) {
                return new DialogGenericBinding(component, view);
            }
            if (layoutId == R.layout.bio_progress && "layout/bio_progress_0".equals(view.getTag())) {
                return new ProgressBinding2(component, view);
            }
            // Null for any other layout, or for a listed layout whose root view carries a
            // different tag.
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // Layouts with several root views are not mapped, so this always returns null.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            if ("layout/dialog_generic_0".equals(tag)) {
                return R.layout.dialog_generic;
            }
            if ("layout/bio_progress_0".equals(tag)) {
                return R.layout.bio_progress;
            }
            // An unknown tag gives 0, which is not a valid resource id.
            return "layout/item_button_interest_0".equals(tag) ? R.layout.item_button_interest : 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            // No binding ids are known here, so every id maps to null.
            return null;
        }
    }
}
