package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import ie.c_2;

import le.a_2;

/**
 * Factory for ActivateCouponUseCase. Each get() call builds a new use case from whatever the two
 * providers return at that moment.
 */
public final class TokenStoreFactory implements c_2<ActivateCouponUseCase> {
  private final a_2<CouponApi> managerProvider;

  private final a_2<StoresRepository> storeProvider;

  public TokenStoreFactory(a_2<CouponApi> managerProvider, a_2<StoresRepository> storeProvider) {
    this.managerProvider = managerProvider;
    this.storeProvider = storeProvider;
  }

  public static TokenStoreFactory create(a_2<CouponApi> managerProvider,
      a_2<StoresRepository> storeProvider) {
    return new TokenStoreFactory(managerProvider, storeProvider);
  }

  /**
   * Builds the use case directly from given instances. Arguments pass through in constructor
   * order: CouponApi first, then StoresRepository.
   */
  public static ActivateCouponUseCase newInstance(CouponApi couponApi, StoresRepository storesRepository) {
    return new ActivateCouponUseCase(couponApi, storesRepository);
  }

  @Override
  public ActivateCouponUseCase get() {
    return newInstance(managerProvider.get(), storeProvider.get());
  }
}
