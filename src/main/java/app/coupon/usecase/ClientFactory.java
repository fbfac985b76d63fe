package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import ie.c_2;

import le.a_2;

/**
 * Factory for ObserveCouponByCampaignIdUseCase. Every get() call makes a new use case rather than
 * reusing an earlier one.
 */
public final class ClientFactory implements c_2<ObserveCouponByCampaignIdUseCase> {
  private final a_2<CouponApi> apiProvider;

  private final a_2<StoresRepository> storesProvider;

  public ClientFactory(a_2<CouponApi> apiProvider, a_2<StoresRepository> storesProvider) {
    this.apiProvider = apiProvider;
    this.storesProvider = storesProvider;
  }

  public static ClientFactory create(a_2<CouponApi> apiProvider,
      a_2<StoresRepository> storesProvider) {
    return new ClientFactory(apiProvider, storesProvider);
  }

  public static ObserveCouponByCampaignIdUseCase newInstance(CouponApi couponApi,
      StoresRepository storesRepository) {
    return new ObserveCouponByCampaignIdUseCase(couponApi, storesRepository);
  }

  /**
   * Both providers are queried on each call, CouponApi before StoresRepository, matching the
   * constructor's order.
   */
  @Override
  public ObserveCouponByCampaignIdUseCase get() {
    return newInstance(apiProvider.get(), storesProvider.get());
  }
}
