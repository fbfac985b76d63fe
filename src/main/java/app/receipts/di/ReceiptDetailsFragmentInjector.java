/*
 * Member injection for ReceiptDetailsFragment: assigns the Provider itself to the fragment's
 * viewModelProvider field, not a ready ReceiptDetailsViewModel.
 */
package app.receipts.di;

import com.ixtafen.receipts.detail.ReceiptDetailsFragment;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReceiptDetailsFragmentInjector {
    public static void injectPresenter(
            ReceiptDetailsFragment fragment,
            Provider<ReceiptDetailsViewModel> presenterProvider) {
        fragment.viewModelProvider = presenterProvider;
    }
}
