/*
 * Lets Dagger Android inject a ReceiptDetailsFragment; Builder is the factory that creates each
 * injector.
 */
package receipts;

import com.ixtafen.receipts.detail.ReceiptDetailsFragment;

import dagger.android.AndroidInjector;

public interface ReceiptDetailsSubcomponent extends AndroidInjector<ReceiptDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<ReceiptDetailsFragment> {
    }

}
