/*
 * Tests the generated data binding mapper. The main test inflates every layout in R.layout and
 * checks its tag, its binding class, its root view, and the reverse lookup from tag to id. Further
 * tests cover refusals for a missing or foreign tag, the View[] form, unknown tags, the names of
 * variable ids, and the dependency list. Each test gets its own mapper and an inflater built on
 * the Robolectric application.
 */
package london.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /** Each tagged layout binds to its own class rooted at the view, and its tag maps back. */
    @Test
    public void everyTaggedLayoutBindsToItsOwnBindingAndTagMapsBack() throws Exception {
        int mapped = 0;
        // R.layout's public fields list every layout id. Each layout is inflated with a throwaway
        // FrameLayout only for its layout params, without attaching it (false).
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            View root = inflater.inflate(layoutId, new FrameLayout(RuntimeEnvironment.getApplication()), false);
            // A layout counts as tagged only when its root's tag is exactly "layout/<name>_0".
            String tag = "layout/" + name + "_0";
            boolean tagged = tag.equals(root.getTag());
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            // An untagged layout must give no binding, and its would-be tag must map to id 0.
            if (!tagged) {
                assertNull(name, binding);
                assertEquals(name, 0, mapper.getLayoutId(tag));
                continue;
            }
            mapped++;
            StringBuilder className = new StringBuilder();
            // The class name is built by splitting on "_" and capitalising each part, so
            // fragment_detail_post becomes FragmentDetailPostBindingImpl.
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, "london.secondscreen.databinding." + className + "BindingImpl",
                    binding.getClass().getName());
            assertSame(name, root, binding.getRoot());
            assertEquals(name, layoutId, mapper.getLayoutId(tag));
        }
        // The count is exact, so adding or removing a tagged layout means changing this number.
        assertEquals(82, mapped);
    }

    /** A mapped layout's view without a tag, or with another layout's tag, is refused. */
    @Test
    public void wrongOrMissingTagIsRefused() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A plain View carries no tag at all.
        RuntimeException missing = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.users_list_row));
        assertEquals("view must have a tag", missing.getMessage());

        // The tag belongs to activity_main, so binding it as either of two other layouts is
        // refused with an IllegalArgumentException that names the requested layout.
        view.setTag("layout/activity_main_0");
        IllegalArgumentException early = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_splash));
        assertTrue(early.getMessage().startsWith("The tag for activity_splash is invalid"));
        IllegalArgumentException late = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.users_list_row));
        assertTrue(late.getMessage().startsWith("The tag for users_list_row is invalid"));
    }

    /** The View[] form checks the first view's tag and binds nothing. */
    @Test
    public void viewArrayFormChecksFirstTagAndReturnsNull() {
        View tagged = new View(RuntimeEnvironment.getApplication());
        tagged.setTag("layout/menu_button_0");
        View untagged = new View(RuntimeEnvironment.getApplication());
        // Only the first view's tag is checked, and even a valid one yields null. Empty and null
        // arrays also yield null, while an untagged first view throws.
        assertNull(mapper.getDataBinder(null, new View[] {tagged, untagged}, R.layout.menu_button));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.menu_button));
        assertNull(mapper.getDataBinder(null, (View[]) null, R.layout.menu_button));
        RuntimeException missing = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View[] {untagged, tagged}, R.layout.menu_button));
        assertEquals("view must have a tag", missing.getMessage());
    }

    /** A null or unknown tag gives 0. */
    @Test
    public void unknownTagGivesZero() {
        assertEquals(0, mapper.getLayoutId(null));
        // Only "_0" tags are known, so the same layout with a "_1" suffix gives 0.
        assertEquals(0, mapper.getLayoutId("layout/fragment_detail_post_1"));
    }

    /** Ids 0..42 have distinct names, 42 being viewModel; ids outside have none. */
    @Test
    public void variableIdsHaveNamesOnlyFromZeroTo42() {
        Set<String> names = new HashSet<>();
        for (int id = 0; id <= 42; id++) {
            // Every id from 0 to 42 must have a name. The set of names then having 43 entries
            // proves all the names are different.
            assertNotNull(String.valueOf(id), mapper.convertBrIdToString(id));
            names.add(mapper.convertBrIdToString(id));
        }
        assertEquals(43, names.size());
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals("viewModel", mapper.convertBrIdToString(42));
        assertNull(mapper.convertBrIdToString(-1));
        assertNull(mapper.convertBrIdToString(43));
    }

    /** The one dependency is the base-adapters mapper. */
    @Test
    public void dependsOnTheBaseAdaptersMapper() {
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
