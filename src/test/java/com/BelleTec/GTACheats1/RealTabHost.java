package com.BelleTec.GTACheats1;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Named in robolectric.properties in place of Robolectric's own TabHost and TabSpec shadows, which
 * keep the tabs in a list of their own: with these, the real TabHost fills its TabWidget and shows
 * one page at a time.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * Empty too, so the real TabSpec code runs as well.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
