/*
 * Checks by reflection that resource ids agree. For each nested class of R except styleable, every
 * int field whose name also appears in android.chromium.R's class of the same name must have the
 * same value there, and the numbers kept in ResourceIds.Drawable2 must equal the matching
 * R.drawable ids.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResourceIdsTest {

    /** Every name the generated R shares with the hand-written android.chromium.R has its id. */
    @Test
    public void generatedIdsEqualHandWrittenOnes() throws Exception {
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            if (type.getSimpleName().equals("styleable")) continue; // indexes, not ids
            Class<?> pinned;
            try {
                // Nested classes with no counterpart in android.chromium.R are skipped.
                pinned = Class.forName("android.chromium.R$" + type.getSimpleName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : type.getFields()) {
                // Only int fields are compared; fields of any other type are skipped.
                if (f.getType() != int.class) continue;
                Field p;
                try {
                    p = pinned.getField(f.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                assertEquals(type.getSimpleName() + "." + f.getName(), p.getInt(null), f.getInt(null));
                checked++;
            }
        }
        // Requiring more than 500 compared ids makes the test fail if the lookups quietly skip
        // nearly everything.
        assertTrue(checked > 500);
    }

    /** The drawable ids the code keeps as numbers name the same entries. */
    @Test
    public void drawableNumbersEqualGeneratedIds() throws Exception {
        assertEquals(ResourceIds.Drawable2.listitem_selector, R.drawable.listitem_selector);
        assertEquals(ResourceIds.Drawable2.title_menu_shape, R.drawable.title_menu_shape);
    }
}
