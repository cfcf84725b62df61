package com.jaltatia.decosmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout of src/main/res with the app's theme: data-binding layouts are bound through
 * DataBindingUtil, which must give their binding class (each view the binding reads must be there, with its type), the others through
 * LayoutInflater. A layout is skipped while a class it names (custom view, binding class) is not
 * in the build yet; a name with no source at all fails. Runs on the app's AppContext: some views read its user and devices.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    private static final Pattern VIEW_CLASS = Pattern.compile("<([a-z]\\w*(?:\\.\\w+)+)[\\s>/]");
    private static final Pattern INCLUDE = Pattern.compile("layout=\"@layout/(\\w+)\"");
    private static final Pattern ROOT_TAG = Pattern.compile("android:tag=\"layout(-land)?/\\w+_0\"");

    @Test
    public void everyLayoutInflatesWithTheViewsItsCodeReads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> skipped = new ArrayList<>();
        int inflated = 0;
        for (String dir : new String[]{"layout", "layout-land"}) {
            Configuration config = new Configuration(app.getResources().getConfiguration());
            config.orientation = dir.equals("layout") ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            Context context = new ContextThemeWrapper(app.createConfigurationContext(config), R.style.AppTheme);
            File[] files = new File("src/main/res/" + dir).listFiles();
            for (File file : files) {
                String name = file.getName().replace(".xml", "");
                String bindingClass = bindingClassName(name, dir.equals("layout-land"));
                if (!allClassesInBuild(name, file, bindingClass)) {
                    skipped.add(dir + "/" + name);
                    continue;
                }
                int id = R.layout.class.getField(name).getInt(null);
                View view;
                try {
                    view = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
                    if (bindingClass != null) {
                        checkBinding(dir + "/" + name, Class.forName(bindingClass), view);
                    }
                } catch (RuntimeException | LinkageError e) {
                    throw new AssertionError(dir + "/" + name + " does not inflate", e);
                }
                inflated++;
            }
        }
        System.out.println("LayoutInflationTest: " + inflated + " inflated, skipped (classes not in the build yet): " + skipped);
        assertTrue(inflated > 0);
    }

    /** Binds the inflated root as DataBindingUtil does (its tag through both mappers) and checks the class it gets. */
    private static void checkBinding(String layout, Class<?> impl, View root) throws Exception {
        Object binding = DataBindingUtil.bind(root);
        assertEquals(layout, impl, binding.getClass());
        for (Field field : impl.getSuperclass().getDeclaredFields()) {
            boolean viewField = View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType());
            if (viewField && Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                    && (field.get(binding) != null || hasView(root, field.getName()))) {
                assertNotNull(layout + " lacks " + field.getName(), field.get(binding));
            }
        }
    }

    /** A variant passes null for a view its layout lacks (portrait and landscape differ): only a view that is there must be bound. */
    private static boolean hasView(View root, String field) {
        try {
            return root.findViewById(R.id.class.getField(field.replaceAll("([A-Z])", "_$1").toLowerCase()).getInt(null)) != null;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The binding class of a data-binding layout (root tagged layout/name_0), or null. */
    private static String bindingClassName(String name, boolean land) throws IOException {
        String xml = new String(Files.readAllBytes(new File("src/main/res/" + (land ? "layout-land/" : "layout/") + name + ".xml").toPath()));
        if (!ROOT_TAG.matcher(xml).find()) {
            return null;
        }
        StringBuilder camel = new StringBuilder();
        for (String part : name.split("_")) {
            camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return "com.jaltatia.decosmart.databinding." + camel + (land ? "BindingLandImpl" : "BindingImpl");
    }

    private static boolean allClassesInBuild(String name, File file, String bindingClass) throws IOException {
        String xml = new String(Files.readAllBytes(file.toPath()));
        List<String> classes = new ArrayList<>();
        if (bindingClass != null) {
            classes.add(bindingClass);
            if (xml.contains("<include")) {
                classes.add("android.databinding.DataBinderMapperImpl");
            }
        }
        Matcher views = VIEW_CLASS.matcher(xml);
        while (views.find()) {
            classes.add(views.group(1));
        }
        for (String className : classes) {
            try {
                Class.forName(className, false, LayoutInflationTest.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                String source = "src/main/java/" + className.replace('.', '/');
                assertTrue(name + " names " + className + ", which has no source",
                        new File(source + ".java").exists() || new File(source + ".kt").exists());
                return false;
            }
        }
        Matcher includes = INCLUDE.matcher(xml);
        while (includes.find()) {
            String included = includes.group(1);
            File includedFile = new File("src/main/res/layout/" + included + ".xml");
            if (!allClassesInBuild(included, includedFile, bindingClassName(included, false))) {
                return false;
            }
        }
        return true;
    }
}
