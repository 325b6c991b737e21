// Stand-in for a colour helper of the androidx core library: reads the accent colour of a
// context's theme.
package androidx.core.a;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Theme colour helper.
 */
public final class a_2 {

    /**
     * The theme's accent colour (android.R.attr.colorAccent), or opaque black when the theme has
     * none.
     */
    public static int a(Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return Color.BLACK;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A colour state list: its default colour.
        return context.getColor(value.resourceId);
    }
}
