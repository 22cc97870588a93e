package com.solvatro.midware.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The resources come from the aapt-built APK: RunService's agree overlay inflates by its committed
 * id with the button RunService clicks through, and every committed id the APK holds names the
 * same resource as in the R classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void agreeViewInflatesWithAgreeButton() {
        Application app = RuntimeEnvironment.getApplication();

        View agreeView = LayoutInflater.from(app).inflate(R.layout.agree_view, null);
        View found = agreeView.findViewById(R.id.agreebutton);

        assertNotNull(found);
        assertTrue(found instanceof Button);
        assertFalse(((Button) found).getText().toString().isEmpty());
    }

    @Test
    public void committedIdsNameTheSameResourcesInTheApk() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int held = 0;
        for (Class<?> r : new Class<?>[] {R.class, com.solvatro.midware.proxy.R.class,
                com.solvatro.midware.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                        continue;
                    }
                    int id = f.getInt(null);
                    String name;
                    try {
                        name = res.getResourceEntryName(id);
                    } catch (Resources.NotFoundException e) {
                        continue;
                    }
                    assertEquals(r.getName() + "." + type.getSimpleName() + " 0x" + Integer.toHexString(id),
                            type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + name);
                    held++;
                }
            }
        }
        assertTrue(held > 0);
    }
}
