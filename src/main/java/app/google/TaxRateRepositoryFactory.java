/*
 * Makes a new GoogleMapController on every get() with no dependencies; create() always returns the
 * single factory held by InstanceHolder.
 */
package app.google;

import dagger.internal.Factory;

public final class TaxRateRepositoryFactory implements Factory<GoogleMapController> {

    public static TaxRateRepositoryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static GoogleMapController newTaxRateRepository() {
        return new GoogleMapController();
    }

    @Override
    public GoogleMapController get() {
        return newTaxRateRepository();
    }

    /**
     * INSTANCE is built the first time create() touches this holder.
     */
    private static final class InstanceHolder {

        private static final TaxRateRepositoryFactory INSTANCE = new TaxRateRepositoryFactory();

        static TaxRateRepositoryFactory getInstance() {
            return INSTANCE;
        }

    }

}
