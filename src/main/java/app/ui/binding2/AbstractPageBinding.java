/*
 * Base binding for one onboarding page layout. It holds final references to the page's frame,
 * title and counter texts and two guidelines, plus a page model and a scroll handler; inflate
 * builds it from LayoutIds.abstractPage.
 */
package app.ui.binding2;

import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPageBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frame;
    public final android.widget.TextView titleText;
    public final android.widget.TextView counterText;
    public final androidx.constraintlayout.widget.Guideline startGuide;
    public final androidx.constraintlayout.widget.Guideline endGuide;
    /**
     * Protected so that a subclass can read them when it binds the page.
     */
    protected app.onboarding.OnboardingPageModel page;
    protected app.onboarding.ScrollHandler pageIndicator;

    /**
     * Views are passed in a fixed order that differs from the field order: title, start guide, end
     * guide, frame, counter.
     */
    protected AbstractPageBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText, androidx.constraintlayout.widget.Guideline startGuide, androidx.constraintlayout.widget.Guideline endGuide, android.widget.FrameLayout frame, android.widget.TextView counterText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.frame = frame;
        this.counterText = counterText;
    }

    public static AbstractPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding for LayoutIds.abstractPage to be of this type.
        return (AbstractPageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.abstractPage, root, attachToRoot, bindingComponent);
    }
}
