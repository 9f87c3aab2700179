// Stand-in for androidx.leanback:leanback-tab (not served): the tab row of a TV screen, a Material TabLayout.
package androidx.leanback.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class LeanbackTabLayout extends TabLayout {
    public LeanbackTabLayout(Context context) {
        super(context);
    }

    public LeanbackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeanbackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
