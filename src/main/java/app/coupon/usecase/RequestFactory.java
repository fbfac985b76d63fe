/*
 * Supplies ObserveCouponByIdUseCase objects to Dagger. The constructor only keeps a CouponApi
 * provider and a StoresRepository provider. get reads one value from each provider and passes both
 * through newInstance to the use case constructor.
 */
package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestFactory implements Factory<ObserveCouponByIdUseCase> {
  private final Provider<CouponApi> apiProvider;

  private final Provider<StoresRepository> storesProvider;

  public RequestFactory(Provider<CouponApi> apiProvider, Provider<StoresRepository> storesProvider) {
    this.apiProvider = apiProvider;
    this.storesProvider = storesProvider;
  }

  public static RequestFactory create(Provider<CouponApi> apiProvider,
      Provider<StoresRepository> storesProvider) {
    return new RequestFactory(apiProvider, storesProvider);
  }

  public static ObserveCouponByIdUseCase newInstance(CouponApi couponApi,
      StoresRepository storesRepository) {
    return new ObserveCouponByIdUseCase(couponApi, storesRepository);
  }

  @Override
  public ObserveCouponByIdUseCase get() {
    // No instance is kept, so each call yields a fresh use case built from whatever the providers
    // return at that moment.
    return newInstance(apiProvider.get(), storesProvider.get());
  }
}
