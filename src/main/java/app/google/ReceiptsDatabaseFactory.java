/*
 * Obtains a Play Core ReviewManager from GoogleServicesModule.provideAppUpdateManager, giving it a
 * Context and a DialogManager. get() fetches both from their providers, Context first, and passes
 * them through the static provideReceiptsDatabase, which throws NullPointerException if the module
 * returns null.
 */
package app.google;

import android.content.Context;

import app.dialogs.DialogManager;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptsDatabaseFactory implements Factory<ReviewManager> {
    private final GoogleServicesModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DialogManager> dependencyProvider;

    public ReceiptsDatabaseFactory(GoogleServicesModule module, Provider<Context> contextProvider, Provider<DialogManager> dependencyProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ReceiptsDatabaseFactory create(GoogleServicesModule module, Provider<Context> contextProvider, Provider<DialogManager> dependencyProvider) {
        return new ReceiptsDatabaseFactory(module, contextProvider, dependencyProvider);
    }

    /**
     * The result type is ReviewManager even though the module method called is
     * provideAppUpdateManager. Callers receive whatever that method returns, and only null is
     * checked.
     */
    public static ReviewManager provideReceiptsDatabase(GoogleServicesModule module, Context context, DialogManager dialogManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAppUpdateManager(context, dialogManager));
    }

    @Override
    public ReviewManager get() {
        return provideReceiptsDatabase(module, contextProvider.get(), dependencyProvider.get());
    }

}
