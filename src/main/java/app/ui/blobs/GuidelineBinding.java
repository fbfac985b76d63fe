/*
 * Abstract data-binding class for the guideline layout, which binds no variables. It only keeps
 * final references to an icon, a guideline, a divider and a badge view. Its inflate methods create
 * it from BlobLayouts.guideline through ViewDataBinding.inflateInternal.
 */
package app.ui.blobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.blobs.BlobLayouts;

public abstract class GuidelineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView badgeView;

    /**
     * Stores the views the subclass located; nothing else is set up here.
     */
    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconView, Guideline guideline, View dividerView,
                               ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.guideline = guideline;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
    }

    @NonNull
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuidelineBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, BlobLayouts.guideline, root, attachToRoot, component);
    }
}
