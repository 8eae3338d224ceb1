/*
 * Stand-in for NavigationTabBar (devlight.io.library.ntb), which no registry serves.
 * The app only declares a field of this type, so a plain view is enough.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NavigationTabBar extends View {

    public NavigationTabBar(Context context) {
        super(context);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
