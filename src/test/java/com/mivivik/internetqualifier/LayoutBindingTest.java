/*
 * Inflates each layout in LAYOUTS through DataBindingUtil and checks that it yields its generated
 * binding with every public instance field set. The binding class name is built from the layout
 * name by capitalising each underscore-separated word and appending Binding, so item_history
 * becomes ItemHistoryBinding.
 */
package com.mivivik.internetqualifier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private static final String[] LAYOUTS = {
            "activity_about", "activity_compare", "activity_history_detail", "activity_main", "finish_test_layout",
            "fragment_compare", "fragment_email_category", "fragment_full_test_category", "fragment_g_drive_category",
            "fragment_history", "fragment_online_gaming_category", "fragment_settings", "fragment_speed_test",
            "fragment_speed_test_category", "fragment_torrents_category", "fragment_web_browsing_category",
            "fragment_youtube_category", "include_header", "include_layout_download_upload", "include_test_layout",
            "item_bottom_youtube", "item_details", "item_history", "item_test", "item_web_browsing_site"};

    @Test
    public void everyLayoutInflatesIntoItsBindingWithEachFieldBound() throws Exception {
        // Wrapping the application in AppTheme lets the theme attributes used by the layouts
        // resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        for (String name : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.class.getField(name).getInt(null), null, false);
            StringBuilder type = new StringBuilder("com.mivivik.internetqualifier.databinding.");
            for (String word : name.split("_")) type.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            Class<?> bindingClass = Class.forName(type + "Binding");
            assertTrue(name, bindingClass.isInstance(binding));
            // getFields returns public fields, inherited ones included; static ones are skipped,
            // so each view field must be non-null.
            for (Field field : bindingClass.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) assertNotNull(name + " " + field.getName(), field.get(binding));
            }
        }
    }
}
