/*
 * Drives a toolbar, a web view and a loading view from an observed BaseWebViewModel. setData
 * registers the model in slot 0 and marks bit 0x1, and onDataChange turns each property
 * notification into its own bit. executeBindings takes and clears the bits, re-reads only the
 * model values whose mask matches, and applies them in a fixed order: loading view and toolbar
 * first, then the web view, with the URL load last. Bits 0x1 and 0x10000 are in every mask, so
 * replacing the model or calling invalidateAll refreshes everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.binding2.WebViewExtensionsKt;
import app.model.color.DrawableResource;
import app.screen.BindingVariables;
import app.ui.WindowInsetsKt;

import com.ixtafen.core.arch.web.BaseWebViewModel;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.core.ui.web.AppWebView;

import java.util.Map;

public class WebPageBindingImpl extends WebPageBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root ConstraintLayout from bindings[0]; it has no bound properties and is used only to clear
     * its tag.
     */
    private final ConstraintLayout rootLayout;

    // One bit per observed property of data; bit 0x10000 forces a full rebind.
    private long dirtyFlags = -1L;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four mapped views: [0] root layout, [1] toolbar, [2] web view, [3] loading view,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the observed model.
        super(bindingComponent, root, 1,
                (BubbleLoadView) bindings[3],
                (ToolbarView) bindings[1],
                (AppWebView) bindings[2]
        );

        loadView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 65536 is 0x10000, the full-rebind bit; it replaces rather than adds to any pending
            // bits.
            dirtyFlags = 65536;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BindingVariables.DATA == variableId) {
            setData((BaseWebViewModel) variable);
            handled = true;
        }
        return handled;
    }

    public void setData(BaseWebViewModel DataValue) {
        // Moves observation from the previous model to this one so its property changes reach
        // onFieldChange.
        updateRegistration(0, DataValue);
        this.data = DataValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.DATA);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChange((BaseWebViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each recognised property sets one bit, from 0x1 up to 0x8000 in the order below, and returns
     * true, which makes the base class request a rebind; an unknown id returns false and changes
     * nothing. A new property needs an unused bit below 0x10000 and matching masks in
     * executeBindings.
     */
    private boolean onDataChange(BaseWebViewModel data, int fieldId) {
        if (fieldId == BindingVariables.ITEM) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.TOOLBAR_BACKGROUND_COLOR) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.HAS_CLOSE_ACTION) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.SYSTEM_UI_APPEARANCE) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingVariables.FALLBACK_TITLE) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingVariables.ERROR_STATE) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingVariables.BACK_ACTION) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingVariables.CLOSE_ACTION) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BindingVariables.TOOLBAR_TITLE) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BindingVariables.LOADING_OVERLAY) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BindingVariables.HEADERS) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BindingVariables.JAVASCRIPT) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BindingVariables.WEB_CHROME_CLIENT) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BindingVariables.ENRICHED_URL) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BindingVariables.CLOSE_BUTTON_HIDDEN) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BindingVariables.LOADING) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set by notifications during the view updates
        // remain for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseWebViewModel data = this.data;
        String dataEnrichedUrl = null;
        String javascriptJavascript = null;
        boolean loadingIsLoading = false;
        boolean closeButtonHiddenIsCloseButtonHidden = false;
        ColorResource toolbarBackgroundColorToolbarBackgroundColor = null;
        SystemUiAppearance systemUiAppearanceSystemUiAppearance = null;
        DrawableResource errorStateErrorState = null;
        boolean hasCloseAction = false;
        Map dataHeaders = null;
        boolean loadingOverlayLoadingOverlay = false;
        TextResource toolbarTitleToolbarTitle = null;
        TextResource fallbackTitleFallbackTitle = null;
        kotlin.jvm.functions.Function0 backActionBackAction = null;
        AppWebView.WebViewBinding webChromeClientWebChromeClient = null;
        kotlin.jvm.functions.Function0 closeActionCloseAction = null;

        // Each mask is 0x10001 plus property bits; for example 0x10801 re-reads the script on a
        // full rebind, a new model or a JAVASCRIPT change (0x800).
        if ((dirtyFlags & 0x10801L) != 0) {
                if (data != null) {
                    javascriptJavascript = data.getJavascript();
                }
        }
        // 0x18001 pairs LOADING (0x8000) with 0x10001; the same mask gates the loadView update
        // below.
        if ((dirtyFlags & 0x18001L) != 0) {
                if (data != null) {
                    loadingIsLoading = data.isLoading();
                }
        }
        if ((dirtyFlags & 0x14001L) != 0) {
                if (data != null) {
                    closeButtonHiddenIsCloseButtonHidden = data.isCloseButtonHidden();
                }
        }
        if ((dirtyFlags & 0x10003L) != 0) {
                if (data != null) {
                    toolbarBackgroundColorToolbarBackgroundColor = data.getToolbarBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x10009L) != 0) {
                if (data != null) {
                    systemUiAppearanceSystemUiAppearance = data.getSystemUiAppearance();
                }
        }
        if ((dirtyFlags & 0x10021L) != 0) {
                if (data != null) {
                    errorStateErrorState = data.getErrorState();
                }
        }
        if ((dirtyFlags & 0x10005L) != 0) {
                if (data != null) {
                    hasCloseAction = data.hasCloseAction();
                }
        }
        // Headers and URL share one mask, 0x12401 = 0x10000|0x2000|0x400|0x1, so a change to
        // either re-reads both and the load below receives both current values.
        if ((dirtyFlags & 0x12401L) != 0) {
                if (data != null) {
                    dataHeaders = data.getHeaders();
                    dataEnrichedUrl = data.getEnrichedUrl();
                }
        }
        if ((dirtyFlags & 0x10201L) != 0) {
                if (data != null) {
                    loadingOverlayLoadingOverlay = data.isLoadingOverlayVisible();
                }
        }
        if ((dirtyFlags & 0x10101L) != 0) {
                if (data != null) {
                    toolbarTitleToolbarTitle = data.getToolbarTitle();
                }
        }
        // Mask 0x10051 combines FALLBACK_TITLE (0x10) and BACK_ACTION (0x40), since
        // configureBackButton takes both values in one call.
        if ((dirtyFlags & 0x10051L) != 0) {
                if (data != null) {
                    fallbackTitleFallbackTitle = data.getFallbackTitle();
                }
                if (data != null) {
                    backActionBackAction = data.getBackAction();
                }
        }
        if ((dirtyFlags & 0x11001L) != 0) {
                if (data != null) {
                    webChromeClientWebChromeClient = data.getWebChromeClient();
                }
        }
        if ((dirtyFlags & 0x10081L) != 0) {
                if (data != null) {
                    closeActionCloseAction = data.getCloseAction();
                }
        }

        // From here the views are written; when no model is bound, every matching step still runs
        // with the defaults above, null or false.
        if ((dirtyFlags & 0x18001L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.loadView, loadingIsLoading);
        }
        if ((dirtyFlags & 0x10003L) != 0) {
            ViewAdaptersKt.setBackgroundColorResource(this.toolbar, toolbarBackgroundColorToolbarBackgroundColor);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            // Toolbar visibility follows hasCloseAction, not CLOSE_BUTTON_HIDDEN, which instead
            // feeds the web view's inset padding below.
            ViewAdaptersKt.setVisibleIf(this.toolbar, hasCloseAction);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            // setAppearance receives the model's SystemUiAppearance, refreshed by
            // SYSTEM_UI_APPEARANCE (0x8).
            this.toolbar.setAppearance(systemUiAppearanceSystemUiAppearance);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            // The back icon comes from the model's error state, refreshed by ERROR_STATE (0x20).
            this.toolbar.setBackIcon(errorStateErrorState);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            // The close callback is replaced on each matching pass, with null when no model is
            // bound.
            this.toolbar.setOnCloseAction(closeActionCloseAction);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            this.toolbar.setToolbarTitle(toolbarTitleToolbarTitle);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            // Background-image mode follows isLoadingOverlayVisible, refreshed by LOADING_OVERLAY
            // (0x200).
            this.toolbar.setWithBackgroundImage(loadingOverlayLoadingOverlay);
        }
        if ((dirtyFlags & 0x10051L) != 0) {
            ToolbarBackActionKt.configureBackButton(this.toolbar, fallbackTitleFallbackTitle, backActionBackAction);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            // Script evaluation and bridge binding come before the URL load in the same pass; on a
            // full rebind all three run in this order.
            WebViewExtensionsKt.evaluateScript(this.webView, javascriptJavascript);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            // bindJavascriptBridge receives the model's WebViewBinding from getWebChromeClient,
            // refreshed by WEB_CHROME_CLIENT (0x1000).
            WebViewExtensionsKt.bindJavascriptBridge(this.webView, webChromeClientWebChromeClient);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // isCloseButtonHidden is the first argument; the remaining arguments are the same on
            // every pass.
            WindowInsetsKt.applyWindowInsetsPadding(this.webView, closeButtonHiddenIsCloseButtonHidden, null, null, true, false);
        }
        if ((dirtyFlags & 0x12401L) != 0) {
            // Runs last, so a model replacement loads the page only after the toolbar, script,
            // bridge and insets have been updated for it.
            WebViewExtensionsKt.loadUrlWithHeaders(this.webView, dataEnrichedUrl, dataHeaders);
        }
    }

}
