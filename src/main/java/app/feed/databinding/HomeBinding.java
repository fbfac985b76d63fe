/*
 * Abstract data-binding class for the home layout, whose inflate methods hand the layout id from
 * HomeIds to ViewDataBinding.inflateInternal and get back the binding made for that layout. The
 * constructor stores the four views of that layout in public final fields, so callers reach the
 * scroll view, bubble layout, bottom sheet and feed list without looking them up by id. setVm is
 * abstract, and getVm only returns mVm, which stays null until a subclass stores a view model
 * there. The expected order is to inflate the binding first and then hand it the view model.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.blobs.BlobLayout;
import com.ixtafen.blobs.SnapScrollView;

import app.feed.BaseHomeViewModel;
import app.feed.HomeIds;

/**
 * Binding of the home screen (layout home): the bubble canvas in its snapping scroll view, and the bottom sheet
 * with the news feed, bound to the home view model (variable vm).
 */
public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final SnapScrollView scrollView;

    @NonNull
    public final BlobLayout blobLayout;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final RecyclerView newsFeed;

    /**
     * Holds whatever a subclass's setVm stores; getVm returns it as is and gives null before then.
     */
    @Nullable
    protected BaseHomeViewModel<?> mVm;

    /**
     * The view arguments must be the matching views of the inflated layout, since they are stored
     * without checks; _localFieldCount goes to ViewDataBinding as the number of observable fields
     * the binding tracks.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, SnapScrollView scrollView,
                          BlobLayout blobLayout, FrameLayout bottomSheet, RecyclerView newsFeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.blobLayout = blobLayout;
        this.bottomSheet = bottomSheet;
        this.newsFeed = newsFeed;
    }

    public abstract void setVm(@Nullable BaseHomeViewModel<?> vm);

    @Nullable
    public BaseHomeViewModel<?> getVm() {
        return mVm;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent(), so this call gives the same result as the
     * four-argument form called with the default component.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is not null, root only supplies layout params and
        // the inflated view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, HomeIds.home_screen, root, attachToRoot, component);
    }
}
