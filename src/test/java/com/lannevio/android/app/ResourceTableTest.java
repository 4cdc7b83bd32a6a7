/*
 * Checks that the generated R tables agree with hand-kept constant classes: each field of R.id and
 * R.layout must hold the same number as the same-named field of IdResources or LayoutResources,
 * and each StringResourceIds value must resolve to non-empty text through the application's
 * resources.
 */
package com.lannevio.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void idsAndLayoutsKeepTheCodesNumbers() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            Class<?> pinned = type.getSimpleName().equals("id") ? IdResources.class
                    : type.getSimpleName().equals("layout") ? LayoutResources.class : null;
            // Nested R classes other than id and layout get an empty array and are skipped;
            // getField throws if the pinned class has no field of that name.
            for (Field field : pinned == null ? new Field[0] : type.getFields()) {
                assertEquals(field.getName(), pinned.getField(field.getName()).getInt(null), field.getInt(null));
            }
        }
        assertEquals(IdResources.tvVersion, R.id.tvVersion);
    }

    @Test
    public void stringResourceIdsResolveToText() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : StringResourceIds.class.getFields()) {
            assertFalse(field.getName(), resources.getString(field.getInt(null)).isEmpty());
        }
    }
}
