/*
 * Measures the children of a WidgetContainer and runs the container's solver passes until their
 * sizes stop changing. measure first tries a direct route that resolves both axes from the
 * container's runs. If that fails, it measures the plain children through the container's Measurer
 * and collects every MATCH_CONSTRAINT child. It then runs a first solver pass and remeasures those
 * children for up to two more passes, rerunning the solver only while a size or baseline changed.
 * One MeasureState is reused for every widget: measureWidget fills its inputs, the Measurer writes
 * its result fields, and measureWidget copies them back onto the widget.
 */
package app.layout.measure;

import java.util.ArrayList;

import app.layout.solver.DebugFlags;
import app.layout.widgets.Anchor;
import app.layout.widgets.BarrierWidget;
import app.layout.widgets.GuideWidget;
import app.layout.widgets.HelperWidget;
import app.layout.widgets.OptimizationFlags;
import app.layout.widgets.VirtualWidget;
import app.layout.widgets.Widget;
import app.layout.widgets.WidgetContainer;

public class ConstraintMeasurer {
    /**
     * Holds the children with MATCH_CONSTRAINT on either axis; collectMatchConstraints rebuilds it
     * from scratch before each remeasure loop in measure.
     */
    private final ArrayList<Widget> matchConstraintWidgets = new ArrayList<>();
    private WidgetContainer container;
    /**
     * This one instance is shared by every measureWidget call and its inputs are overwritten each
     * time, so a Measurer has to read them during measure and cannot hold on to the object.
     */
    private ConstraintMeasurer.MeasureState measureState = new ConstraintMeasurer.MeasureState();

    public ConstraintMeasurer(WidgetContainer layout) {
        this.container = layout;
    }

    /**
     * Returns the wrapChanged flag as the Measurer left it; the flag is cleared first, so true
     * only reports a change made during this call.
     */
    private boolean measureWidget(Measurer measurer, Widget widget, int measureStrategy) {
        this.measureState.horizontalBehavior = widget.getHorizontalBehaviour();
        this.measureState.verticalBehavior = widget.getVerticalBehaviour();
        this.measureState.width = widget.getWidth();
        this.measureState.height = widget.getHeight();
        this.measureState.wrapChanged = false;
        this.measureState.measureStrategy = measureStrategy;
        boolean horizontalMatchConstraints = this.measureState.horizontalBehavior == Widget.SizeBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = this.measureState.verticalBehavior == Widget.SizeBehaviour.MATCH_CONSTRAINT;
        boolean horizontalDimensionRatio = horizontalMatchConstraints && widget.dimensionRatio > 0.0F;
        boolean verticalDimensionRatio = verticalMatchConstraints && widget.dimensionRatio > 0.0F;
        // An axis that is MATCH_CONSTRAINT, has a positive dimensionRatio and a resolved default
        // of 4 is passed to the Measurer as FIXED, so it is measured at the widget's current size
        // on that axis; the widget's own behaviour stays as it was.
        if (horizontalDimensionRatio && widget.resolvedMatchConstraintDefault[0] == 4) {
            this.measureState.horizontalBehavior = Widget.SizeBehaviour.FIXED;
        }

        if (verticalDimensionRatio && widget.resolvedMatchConstraintDefault[1] == 4) {
            this.measureState.verticalBehavior = Widget.SizeBehaviour.FIXED;
        }

        // Whatever the Measurer leaves in the result fields is written onto the widget without any
        // check, including width and height.
        measurer.measure(widget, this.measureState);
        widget.setWidth(this.measureState.resultWidth);
        widget.setHeight(this.measureState.resultHeight);
        widget.setHasBaseline(this.measureState.resultHasBaseline);
        widget.setBaselineDistance(this.measureState.resultBaseline);
        // Leaves the shared state in MODE_DEFAULT between calls.
        this.measureState.measureStrategy = MeasureState.MODE_DEFAULT;
        return this.measureState.wrapChanged;
    }

    /**
     * Measures each ordinary child once with MODE_DEFAULT, then calls finish on the Measurer once,
     * even when no child was measured. Guides, barriers and widgets in a virtual group are never
     * measured here.
     */
    private void measureChildren(WidgetContainer layout) {
        int j = layout.children.size();
        boolean horizontalGrouping = layout.optimizeFor(64);
        Measurer measurer = layout.getMeasurer();

        for (int i = 0; i < j; ++i) {
            Widget child = layout.children.get(i);
            if (!(child instanceof GuideWidget) && !(child instanceof BarrierWidget) && !child.isInVirtualGroup()) {
                // With optimization flag 64, a child whose horizontal and vertical run dimensions
                // are both already resolved is not measured.
                if (horizontalGrouping && child.horizontalRun != null && child.verticalRun != null && child.horizontalRun.dimension.resolved && child.verticalRun.dimension.resolved) {
                    continue;
                }

                Widget.SizeBehaviour horizontalBehaviour = child.getBehaviour(0);
                Widget.SizeBehaviour verticalBehaviour = child.getBehaviour(1);
                Widget.SizeBehaviour matchConstraints = Widget.SizeBehaviour.MATCH_CONSTRAINT;
                // A child is skipped (ratio true) when both axes are MATCH_CONSTRAINT and neither
                // default is 1; collectMatchConstraints picks such children up for the remeasure
                // loop in measure.
                boolean ratio = horizontalBehaviour == matchConstraints && child.matchConstraintDefaultWidth != 1 && verticalBehaviour == matchConstraints && child.matchConstraintDefaultHeight != 1;
                // Under optimization flag 1, non-virtual children are also skipped in two cases:
                // exactly one axis is MATCH_CONSTRAINT with default 0 and the child is outside a
                // horizontal chain, or a MATCH_CONSTRAINT axis has a positive dimensionRatio.
                // Example: width MATCH_CONSTRAINT with default 0, height WRAP_CONTENT and no chain
                // gives ratio = true and no measure call.
                if (!ratio && layout.optimizeFor(1) && !(child instanceof VirtualWidget)) {
                    if (horizontalBehaviour == matchConstraints && child.matchConstraintDefaultWidth == 0 && verticalBehaviour != matchConstraints && !child.isInHorizontalChain()) {
                        ratio = true;
                    }

                    if (verticalBehaviour == matchConstraints && child.matchConstraintDefaultHeight == 0 && horizontalBehaviour != matchConstraints && !child.isInHorizontalChain()) {
                        ratio = true;
                    }

                    if ((horizontalBehaviour == matchConstraints || verticalBehaviour == matchConstraints) && child.dimensionRatio > 0.0F) {
                        ratio = true;
                    }
                }

                if (!ratio) {
                    this.measureWidget(measurer, child, MeasureState.MODE_DEFAULT);
                }
            }
        }

        measurer.finish();
    }

    /**
     * Width and height are applied to layout, but the pass number and the layout() call go to the
     * container given to the constructor.
     */
    private void runPass(WidgetContainer layout, String debugString, int pass, int width, int height) {
        // minimum size is cleared while the size is applied, then restored
        int layoutWidth = layout.getMinWidth();
        int layoutHeight = layout.getMinHeight();
        layout.setMinWidth(0);
        layout.setMinHeight(0);
        layout.setWidth(width);
        layout.setHeight(height);
        layout.setMinWidth(layoutWidth);
        layout.setMinHeight(layoutHeight);
        this.container.setPass(pass);
        this.container.layout();
    }

    /**
     * Returns 0L on every path. When the direct route solves both axes (count reaches 2), nothing
     * else runs; otherwise the full measure-and-pass sequence below follows.
     */
    public long measure(WidgetContainer layout, int optimizationLevel, int paddingX, int paddingY, int widthMode, int widthSize, int heightMode, int heightSize, int lastMeasureWidth, int lastMeasureHeight) {
        Measurer measurer = layout.getMeasurer();
        int numChildren = layout.children.size();
        int startingWidth = layout.getWidth();
        int startingHeight = layout.getHeight();
        // Flag 128 forces the direct route whatever the size modes are; flag 64 only allows it,
        // and the child check below can still turn it off.
        boolean directMode = OptimizationFlags.isEnabled(optimizationLevel, 128);
        boolean optimize = directMode || OptimizationFlags.isEnabled(optimizationLevel, 64);
        if (optimize) {
            for (int i = 0; i < numChildren; ++i) {
                Widget child = layout.children.get(i);
                Widget.SizeBehaviour horizontalBehaviour = child.getHorizontalBehaviour();
                Widget.SizeBehaviour verticalBehaviour = child.getVerticalBehaviour();
                boolean horizontalMatch = horizontalBehaviour == Widget.SizeBehaviour.MATCH_CONSTRAINT;
                boolean verticalMatch = verticalBehaviour == Widget.SizeBehaviour.MATCH_CONSTRAINT;
                boolean hasDimensionRatio = horizontalMatch && verticalMatch && child.getRatio() > 0.0F;
                // Any child in a horizontal or vertical chain, or any VirtualWidget, turns the
                // direct route off for the whole layout.
                if ((child.isInHorizontalChain() && hasDimensionRatio) || (child.isInVerticalChain() && hasDimensionRatio) || child instanceof VirtualWidget || (child.isInHorizontalChain() || child.isInVerticalChain())) {
                    optimize = false;
                    break;
                }
            }
        }

        if (optimize) {
            boolean debugOn = DebugFlags.enabled;
        }

        boolean allSolved = false;
        int count = 0;
        // The direct route needs both modes to equal 1073741824, unless flag 128 set directMode.
        boolean optimizable = optimize & (widthMode == 1073741824 && heightMode == 1073741824 || directMode);
        if (optimizable) {
            // The requested size is capped at the layout's maximum, and each size change
            // invalidates the graph. Example: widthSize 500 with a max width of 400 sets the width
            // to 400.
            int minWidth = Math.min(layout.getMaxWidth(), widthSize);
            int minHeight = Math.min(layout.getMaxHeight(), heightSize);
            if (widthMode == 1073741824 && layout.getWidth() != minWidth) {
                layout.setWidth(minWidth);
                layout.invalidateGraph();
            }

            if (heightMode == 1073741824 && layout.getHeight() != minHeight) {
                layout.setHeight(minHeight);
                layout.invalidateGraph();
            }

            // When both axes are fixed, one directMeasure call counts as two solved axes.
            // Otherwise setup runs and each axis in mode 1073741824 is measured on its own, so
            // count stays below 2 and the fallback still runs even when allSolved is true.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                allSolved = layout.directMeasure(directMode);
                count = 2;
            } else {
                boolean solved = layout.directMeasureSetup(directMode);
                if (widthMode == 1073741824) {
                    solved &= layout.directMeasureWithOrientation(directMode, 0);
                    ++count;
                }

                allSolved = solved;
                if (heightMode == 1073741824) {
                    solved &= layout.directMeasureWithOrientation(directMode, 1);
                    allSolved = solved;
                    ++count;
                }
            }

            // Solved run sizes are copied back only for the axes in mode 1073741824.
            if (allSolved) {
                layout.updateFromRuns(widthMode == 1073741824, heightMode == 1073741824);
            }
        }

        if (allSolved && count == 2) {
            return 0L;
        } else {
            int oldMode = layout.getOptimizationLevel();
            if (numChildren > 0) {
                // Ordinary children get a MODE_DEFAULT measure before the first pass; the
                // MATCH_CONSTRAINT children skipped there are collected next.
                this.measureChildren(layout);
            }

            this.collectMatchConstraints(layout);
            int matchConstraintsSize = this.matchConstraintWidgets.size();
            if (numChildren > 0) {
                // The first solver pass uses the size read on entry, before the capping above.
                this.runPass(layout, "First pass", 0, startingWidth, startingHeight);
            }

            if (matchConstraintsSize > 0) {
                boolean isWidthWrapContent = layout.getHorizontalBehaviour() == Widget.SizeBehaviour.WRAP_CONTENT;
                boolean isHeightWrapContent = layout.getVerticalBehaviour() == Widget.SizeBehaviour.WRAP_CONTENT;
                // prefWidth and prefHeight start at the larger of the layout's size and the
                // container's minimum. They grow when a wrap-content layout has a resized child
                // whose right or bottom edge plus margin extends past them. Example: prefWidth 300
                // and a child right edge of 320 with a right margin of 8 gives 328.
                int prefWidth = Math.max(layout.getWidth(), this.container.getMinWidth());
                int prefHeight = Math.max(layout.getHeight(), this.container.getMinHeight());
                boolean hasBarrier = false;

                int pass;
                // Only VirtualWidget entries are measured in this loop, with MODE_PASS_ONE. A size
                // change, a true wrapChanged or needsSolverPass sets hasBarrier, and that flag
                // carries into pass 0 below, forcing a solver rerun.
                for (pass = 0; pass < matchConstraintsSize; ++pass) {
                    Widget child = this.matchConstraintWidgets.get(pass);
                    if (child instanceof VirtualWidget) {
                        int childWidth = child.getWidth();
                        int childHeight = child.getHeight();
                        boolean measured = this.measureWidget(measurer, child, MeasureState.MODE_PASS_ONE);
                        hasBarrier |= measured;
                        int barrierWidth = child.getWidth();
                        int barrierHeight = child.getHeight();
                        if (barrierWidth != childWidth) {
                            child.setWidth(barrierWidth);
                            if (isWidthWrapContent && child.getRight() > prefWidth) {
                                prefWidth = Math.max(prefWidth, child.getRight() + child.getAnchor(Anchor.Side.RIGHT).getMargin());
                            }

                            hasBarrier = true;
                        }

                        if (barrierHeight != childHeight) {
                            child.setHeight(barrierHeight);
                            if (isHeightWrapContent && child.getBottom() > prefHeight) {
                                prefHeight = Math.max(prefHeight, child.getBottom() + child.getAnchor(Anchor.Side.BOTTOM).getMargin());
                            }

                            hasBarrier = true;
                        }

                        hasBarrier |= ((VirtualWidget) child).needsSolverPass();
                    }
                }

                // Runs at most two remeasure passes: pass 0 uses MODE_PASS_ONE and pass 1 uses
                // MODE_PASS_TWO. After a pass with any change, the solver reruns with pass number
                // 1 or 2 and the flag is cleared; a pass with no change ends the loop early.
                for (pass = 0; pass < 2; ++pass) {
                    for (int j = 0; j < matchConstraintsSize; ++j) {
                        Widget child = this.matchConstraintWidgets.get(j);
                        // Measures only children with visibility other than 8 that are not a
                        // HelperWidget, GuideWidget or VirtualWidget. On the direct route,
                        // children whose two run dimensions are both resolved are left alone.
                        if ((!(child instanceof HelperWidget) || child instanceof VirtualWidget) && !(child instanceof GuideWidget) && child.getVisibility() != 8 && (!optimizable || !child.horizontalRun.dimension.resolved || !child.verticalRun.dimension.resolved) && !(child instanceof VirtualWidget)) {
                            int childWidth = child.getWidth();
                            int childHeight = child.getHeight();
                            int baseline = child.getBaselineDistance();
                            int maxMeasure = pass == 1 ? MeasureState.MODE_PASS_TWO : MeasureState.MODE_PASS_ONE;
                            hasBarrier |= this.measureWidget(measurer, child, maxMeasure);
                            // maxMeasure is reused here to hold the width measureWidget just
                            // wrote, which is compared with the width captured before the call.
                            maxMeasure = child.getWidth();
                            int baselineHeight = child.getHeight();
                            if (maxMeasure != childWidth) {
                                child.setWidth(maxMeasure);
                                if (isWidthWrapContent && child.getRight() > prefWidth) {
                                    prefWidth = Math.max(prefWidth, child.getRight() + child.getAnchor(Anchor.Side.RIGHT).getMargin());
                                }

                                hasBarrier = true;
                            }

                            if (baselineHeight != childHeight) {
                                child.setHeight(baselineHeight);
                                if (isHeightWrapContent && child.getBottom() > prefHeight) {
                                    prefHeight = Math.max(prefHeight, child.getBottom() + child.getAnchor(Anchor.Side.BOTTOM).getMargin());
                                }

                                hasBarrier = true;
                            }

                            // A moved baseline counts as a change only for widgets that report a
                            // baseline.
                            if (child.hasBaseline() && baseline != child.getBaselineDistance()) {
                                hasBarrier = true;
                            }
                        }
                    }

                    if (!hasBarrier) {
                        break;
                    }

                    this.runPass(layout, "intermediate pass", pass + 1, startingWidth, startingHeight);
                    hasBarrier = false;
                }
            }

            // Restores the optimization level that was read before the measuring and passes.
            layout.setOptimizationLevel(oldMode);
            return 0L;
        }
    }

    /**
     * Rebuilds matchConstraintWidgets from scratch, so repeated calls never add duplicates. Guides
     * and helpers are included here and filtered out later by measure. The graph is invalidated
     * even when no child matched.
     */
    public void collectMatchConstraints(WidgetContainer layout) {
        this.matchConstraintWidgets.clear();
        int j = layout.children.size();

        for (int i = 0; i < j; ++i) {
            Widget child = layout.children.get(i);
            Widget.SizeBehaviour horizontalBehaviour = child.getHorizontalBehaviour();
            Widget.SizeBehaviour verticalBehaviour = child.getVerticalBehaviour();
            if (horizontalBehaviour == Widget.SizeBehaviour.MATCH_CONSTRAINT || verticalBehaviour == Widget.SizeBehaviour.MATCH_CONSTRAINT) {
                this.matchConstraintWidgets.add(child);
            }
        }

        layout.invalidateGraph();
    }

    /**
     * Carries one measure request and its answer. Behaviours, width, height and measureStrategy
     * are inputs set by measureWidget; the result fields and wrapChanged are written by the
     * Measurer. MODE_DEFAULT has no initializer, so it is 0.
     */
    public static class MeasureState {
        public static int MODE_DEFAULT;
        public static int MODE_PASS_ONE = 1;
        public static int MODE_PASS_TWO = 2;
        public Widget.SizeBehaviour horizontalBehavior;
        public Widget.SizeBehaviour verticalBehavior;
        public int width;
        public int height;
        public int resultWidth;
        public int resultHeight;
        public int resultBaseline;
        public boolean resultHasBaseline;
        public boolean wrapChanged;
        public int measureStrategy;
    }

    /**
     * Sizes widgets for ConstraintMeasurer: measure reads the MeasureState inputs and fills in its
     * results, and finish is called once at the end of measureChildren.
     */
    public interface Measurer {
        void measure(Widget widget, ConstraintMeasurer.MeasureState measureState);

        void finish();
    }
}
