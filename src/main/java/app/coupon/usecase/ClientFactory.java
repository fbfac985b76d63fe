/*
 * Builds ObserveCouponByCampaignIdUseCase objects for Dagger from a CouponApi and a
 * StoresRepository. The constructor only stores the two providers. On each request, get pulls one
 * value from each provider and hands them to newInstance, which passes them straight to the use
 * case constructor.
 */
package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<ObserveCouponByCampaignIdUseCase> {
  private final Provider<CouponApi> apiProvider;

  private final Provider<StoresRepository> storesProvider;

  public ClientFactory(Provider<CouponApi> apiProvider, Provider<StoresRepository> storesProvider) {
    this.apiProvider = apiProvider;
    this.storesProvider = storesProvider;
  }

  public static ClientFactory create(Provider<CouponApi> apiProvider,
      Provider<StoresRepository> storesProvider) {
    return new ClientFactory(apiProvider, storesProvider);
  }

  public static ObserveCouponByCampaignIdUseCase newInstance(CouponApi couponApi,
      StoresRepository storesRepository) {
    return new ObserveCouponByCampaignIdUseCase(couponApi, storesRepository);
  }

  @Override
  public ObserveCouponByCampaignIdUseCase get() {
    // Both providers are asked again on every call and a new use case is built each time; nothing
    // is cached here.
    return newInstance(apiProvider.get(), storesProvider.get());
  }
}
