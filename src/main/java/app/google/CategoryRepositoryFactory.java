/*
 * Builds a new GoogleInstanceIdProvider on each get() with no dependencies, while create() hands
 * out one shared factory held in a nested class.
 */
package app.google;

import dagger.internal.Factory;

/**
 * The factory for {@link GoogleInstanceIdProvider}.
 */
public final class CategoryRepositoryFactory implements Factory<GoogleInstanceIdProvider> {

    public static CategoryRepositoryFactory create() {
        return InstanceHolder.getInstance();
    }

    public static GoogleInstanceIdProvider newCategoryRepository() {
        return new GoogleInstanceIdProvider();
    }

    @Override
    public GoogleInstanceIdProvider get() {
        return newCategoryRepository();
    }

    /**
     * The holder is initialized only when create() first touches it, so INSTANCE is built once,
     * lazily, and every caller gets the same object.
     */
    private static final class InstanceHolder {

        private static final CategoryRepositoryFactory INSTANCE = new CategoryRepositoryFactory();

        static CategoryRepositoryFactory getInstance() {
            return INSTANCE;
        }

    }

}
