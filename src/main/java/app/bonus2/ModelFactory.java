/*
 * Dagger factory for BonusNavigator. get and create build a new instance on every call, while
 * getInstance returns one shared factory held in a lazily loaded nested class.
 */
package app.bonus2;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<BonusNavigator> {
    public static ModelFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static BonusNavigator create() {
        return new BonusNavigator();
    }

    @Override
    public BonusNavigator get() {
        return create();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates INSTANCE
     * once without explicit locking.
     */
    private static final class SingletonHolder {
        private static final ModelFactory INSTANCE = new ModelFactory();

        static ModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
