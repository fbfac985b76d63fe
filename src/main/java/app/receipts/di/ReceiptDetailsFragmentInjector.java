package app.receipts.di;

import com.ixtafen.receipts.detail.ReceiptDetailsFragment;

import le.a_2;

@SuppressWarnings("unchecked")
public final class ReceiptDetailsFragmentInjector {
    public static void injectPresenter(
            ReceiptDetailsFragment fragment,
            a_2<ReceiptDetailsViewModel> presenterProvider) {
        // Stores the provider itself, so no view model is built at injection time.
        fragment.viewModelProvider = presenterProvider;
    }
}
