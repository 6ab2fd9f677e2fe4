package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.valsaro.grsuapp.R;

import wrappers.ThemedContext;

/**
 * Wraps a view's context in its theme overlay. The lookup attrs are fixed arrays whose indexes are
 * read by position below.
 */
public final class ThemeOverlays {
    public static final int[] themeAttrs = new int[] {
            android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttrs = new int[] {
            R.attr.materialThemeOverlay
    };

    /**
     * Wraps {@code context} in a themed context for the {@code materialThemeOverlay} set on a view, unless the
     * context already carries that overlay. A {@code theme} attr set on the view is applied on top of it.
     */
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // The default style attr and style resource are included, so an overlay set in a style
        // counts too. 0 means no overlay.
        TypedArray ta = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = ta.getResourceId(0, 0);
        ta.recycle();
        // A context already themed with this same overlay is not wrapped again, so nested
        // inflation does not stack wrappers.
        boolean hasOverlay = context instanceof ThemedContext && ((ThemedContext) context).themeResource == themeOverlayId;
        if (themeOverlayId != 0 && !hasOverlay) {
            ThemedContext themedContext = new ThemedContext(context, themeOverlayId);
            ta = context.obtainStyledAttributes(set, themeAttrs);
            int androidTheme = ta.getResourceId(0, 0);
            int appcompatTheme = ta.getResourceId(1, 0);
            ta.recycle();
            // The platform theme attr wins when both theme attrs are set.
            int theme = androidTheme != 0 ? androidTheme : appcompatTheme;
            if (theme != 0) {
                // true forces the view's theme over values the overlay already set.
                themedContext.getTheme().applyStyle(theme, true);
            }
            return themedContext;
        }
        return context;
    }
}
