/*
 * Supplies ActivateCouponUseCase objects to Dagger. managerProvider holds the CouponApi and
 * storeProvider holds the StoresRepository. get reads one value from each provider and passes
 * them, API first, through newInstance to the use case constructor.
 */
package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<ActivateCouponUseCase> {
  private final Provider<CouponApi> managerProvider;

  private final Provider<StoresRepository> storeProvider;

  public TokenStoreFactory(Provider<CouponApi> managerProvider, Provider<StoresRepository> storeProvider) {
    this.managerProvider = managerProvider;
    this.storeProvider = storeProvider;
  }

  public static TokenStoreFactory create(Provider<CouponApi> managerProvider,
      Provider<StoresRepository> storeProvider) {
    return new TokenStoreFactory(managerProvider, storeProvider);
  }

  public static ActivateCouponUseCase newInstance(CouponApi couponApi, StoresRepository storesRepository) {
    return new ActivateCouponUseCase(couponApi, storesRepository);
  }

  @Override
  public ActivateCouponUseCase get() {
    // A new ActivateCouponUseCase is created on every call; this factory keeps no instance between
    // calls.
    return newInstance(managerProvider.get(), storeProvider.get());
  }
}
