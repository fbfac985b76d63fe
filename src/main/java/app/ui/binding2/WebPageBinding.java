/*
 * Abstract data-binding base for the web page screen, holding a BaseWebViewModel and public
 * references to its loading view, toolbar and web view. It has no inflate helpers; the subclass
 * maps the views and passes them in.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.arch.web.BaseWebViewModel;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.core.ui.web.AppWebView;

public abstract class WebPageBinding extends ViewDataBinding {

    protected BaseWebViewModel data;

    public final BubbleLoadView loadView;
    public final ToolbarView toolbar;
    public final AppWebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             BubbleLoadView loadView, ToolbarView toolbar, AppWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadView = loadView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
