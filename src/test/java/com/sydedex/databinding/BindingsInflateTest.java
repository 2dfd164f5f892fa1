/*
 * Checks that every generated view binding of the package inflates under the app theme, and that
 * the promotional dialog's page indicator follows its pager. The first test finds binding classes
 * by listing the compiled class directory, inflates each one by reflection, and reports all
 * failures together. The second gives the pager a three-page adapter and reads the colours of the
 * dots.
 */
package com.sydedex.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import product.clicklabs.jugnoo.driver.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * Wrapped in AppTheme so layouts that refer to theme attributes can resolve them.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The package's directory in target/classes (this test's own package directory holds no bindings).
        File dir = new File(ActivityBlackBinding.class.getResource("ActivityBlackBinding.class").toURI()).getParentFile();
        TreeSet<String> names = new TreeSet<>();
        for (String file : dir.list()) {
            // Keeps top-level binding classes only, since names with "$" are nested or anonymous
            // classes. The TreeSet sorts the names and drops duplicates.
            if (file.endsWith("Binding.class") && !file.contains("$")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            // Each failure is caught, so one broken layout does not hide the others.
            try {
                inflate(Class.forName("com.sydedex.databinding." + name));
            } catch (Throwable e) {
                // Reflection wraps whatever inflate throws in an InvocationTargetException.
                // Unwrapping it reports the layout's own error.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
        // Pins the number of bindings, so a binding that disappears or a new one changes the count
        // and fails the test.
        assertEquals(144, names.size());
    }

    @Test
    public void indicatorShowsOneDotPerPageAndFollowsThePager() {
        HippoPromotionalDiaogBinding binding = HippoPromotionalDiaogBinding.inflate(LayoutInflater.from(context));
        binding.pagerIntroduction.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        // After setViewPager there is one dot per page, three here. The current page's dot takes
        // the first colour, white, and the others take the second, black.
        binding.viewPagerIndicator.configureIndicator(15, 15, 15, android.R.color.white, android.R.color.black);
        binding.viewPagerIndicator.setViewPager(binding.pagerIntroduction);
        assertEquals(3, binding.viewPagerIndicator.getChildCount());
        assertEquals(0xFFFFFFFF, dotColor(binding, 0));
        // With no smooth scroll the page changes at once, so the indicator is updated without
        // running the looper. Dot 0 then turns black and dot 2 white.
        binding.pagerIntroduction.setCurrentItem(2, false);
        assertEquals(0xFF000000, dotColor(binding, 0));
        assertEquals(0xFFFFFFFF, dotColor(binding, 2));
    }

    private ViewBinding inflate(Class<?> type) throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Most bindings have inflate(LayoutInflater). A binding without it throws
            // NoSuchMethodException and is inflated into a FrameLayout instead.
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            // The merge layout is inflated into a parent.
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, new FrameLayout(context));
        }
    }

    private static int dotColor(HippoPromotionalDiaogBinding binding, int index) {
        GradientDrawable dot = (GradientDrawable) binding.viewPagerIndicator.getChildAt(index).getBackground();
        // The dot's fill is a ColorStateList, and its default colour is the one shown.
        return dot.getColor().getDefaultColor();
    }
}
