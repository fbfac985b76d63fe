/*
 * Creates a new CurrencyFormatter on every get() without inputs; create() always returns the one
 * factory kept in InstanceHolder, so the factory is shared but its products are not.
 */
package app.google;

import dagger.internal.Factory;

public final class CurrencyFormatterFactory implements Factory<CurrencyFormatter> {

    public static CurrencyFormatterFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CurrencyFormatter newCurrencyFormatter() {
        return new CurrencyFormatter();
    }

    @Override
    public CurrencyFormatter get() {
        return newCurrencyFormatter();
    }

    /**
     * Loaded on the first create() call, which makes INSTANCE a lazily built singleton.
     */
    private static final class InstanceHolder {

        private static final CurrencyFormatterFactory INSTANCE = new CurrencyFormatterFactory();

        static CurrencyFormatterFactory getInstance() {
            return INSTANCE;
        }

    }

}
