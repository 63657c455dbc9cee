/*
 * Checks, under Robolectric, that the generated resource constants resolve, that each login layout
 * inflates with views of the expected classes under their ids, and that the GIF view style
 * supplies its default attribute values. All three tests share one application context. The layout
 * test uses the inflate and expect helpers at the end.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyResourceResolvesById() throws Exception {
        Resources res = context.getResources();
        // Only these six resource classes are walked; id, style and styleable constants are not.
        // getValue throws a NotFoundException for any id that does not resolve, so one dangling
        // constant fails the test. Passing true follows references through to their final values.
        for (Class<?> type : new Class<?>[] {R.anim.class, R.attr.class, R.dimen.class, R.drawable.class, R.layout.class, R.string.class}) {
            for (Field field : type.getFields()) {
                res.getValue(field.getInt(null), new TypedValue(), true);
            }
        }
        assertEquals("Log in", res.getString(R.string.umcsdk_login));
        TypedValue size = new TypedValue();
        res.getValue(R.dimen.umcsdk_font_eighteen, size, true);
        // coerceToString formats a dimension as its float value followed by its unit, so a value
        // of 18 in sp reads "18.0sp".
        assertEquals("18.0sp", size.coerceToString());
    }

    @Test
    public void layoutsHoldTheirViews() {
        View login = inflate(R.layout.gy_activity_e_login);
        expect(login, R.id.gy_e_login_bg_layout, RelativeLayout.class);
        expect(login, R.id.gy_e_login_animate_surface_view, SurfaceView.class);
        expect(login, R.id.gy_e_login_main_layout, LinearLayout.class);
        expect(login, R.id.gy_e_login_fr_nav, FrameLayout.class);
        expect(login, R.id.gy_e_login_logo, ImageView.class);
        expect(login, R.id.gy_e_login_number_tv, TextView.class);
        expect(login, R.id.gy_e_login_brand, TextView.class);
        expect(login, R.id.gy_e_login_submit_layout, RelativeLayout.class);
        expect(login, R.id.gy_e_login_submit_tv, TextView.class);
        expect(login, R.id.gy_e_login_submit_iv, ImageView.class);
        expect(login, R.id.gy_e_login_submit_gif, ImageView.class);
        expect(login, R.id.gy_e_login_switch_tv, TextView.class);
        expect(login, R.id.gy_e_login_privacy_ll, LinearLayout.class);
        expect(login, R.id.gy_e_login_check, CheckBox.class);
        expect(login, R.id.gy_e_login_param_tv, TextView.class);
        View nav = inflate(R.layout.gy_e_login_nav);
        expect(nav, R.id.gy_e_login_nav_layout, RelativeLayout.class);
        expect(nav, R.id.gy_e_login_nav_back, ImageView.class);
        expect(nav, R.id.gy_e_login_nav_title, TextView.class);
        View web = inflate(R.layout.gy_activity_e_login_web);
        expect(web, R.id.gy_e_login_web_bg_layout, LinearLayout.class);
        expect(web, R.id.gy_e_login_web, WebView.class);
        // Inflating with no parent returns the layout's root itself, so this asserts that the
        // progress dialog layout's root is an ImageView.
        assertTrue(inflate(R.layout.gy_progress_dialog) instanceof ImageView);
    }

    @Test
    public void gifViewStyleGivesItsDefaults() {
        // With no AttributeSet, values come from the style the theme names in gtGifViewStyle, or
        // from gtWidget_GifView when the theme sets none.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.gtGifView, R.attr.gtGifViewStyle, R.style.gtWidget_GifView);
        assertEquals(TypedValue.TYPE_INT_BOOLEAN, a.getType(R.styleable.gtGifView_gtPaused));
        assertFalse(a.getBoolean(R.styleable.gtGifView_gtPaused, true));
        // getResourceId returns the given default of 0 when gtGif holds no resource reference, so
        // this asserts that no default GIF is set.
        assertEquals(0, a.getResourceId(R.styleable.gtGifView_gtGif, 0));
        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private static void expect(View root, int id, Class<? extends View> type) {
        // findViewById searches the root and its descendants. isInstance is false for null, so a
        // missing id fails the assertion as surely as a wrong view class.
        assertTrue(type.isInstance(root.findViewById(id)));
    }
}
