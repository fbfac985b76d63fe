/*
 * Holds the view and navigation-graph ids from R that the stamp-card screens look up.
 */
package tellenia.ui;

import com.pelnoren.store.R;

/** The id resources this package's files name, read from R. */
public final class ViewIdResources {
    private ViewIdResources() {
    }

    public static final int barrier = R.id.barrier;
    public static final int chainsContainer = R.id.chainsContainer;
    public static final int container = R.id.container;
    public static final int detailsSpacer = R.id.detailsSpacer;
    public static final int divider = R.id.divider;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int guideline = R.id.guideline;
    public static final int pager = R.id.pager;
    public static final int spacer = R.id.spacer;
    /**
     * These two are navigation graph ids rather than view ids. The overview and details flows are
     * addressed through them.
     */
    public static final int telleNiaOverviewGraph = R.id.telleNiaOverviewGraph;
    public static final int weldeTorDetailsGraph = R.id.weldeTorDetailsGraph;
}
