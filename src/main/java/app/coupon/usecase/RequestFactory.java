package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import ie.c_2;

import le.a_2;

/**
 * Factory for ObserveCouponByIdUseCase. It holds providers rather than instances, so lookups wait
 * until get() runs.
 */
public final class RequestFactory implements c_2<ObserveCouponByIdUseCase> {
  private final a_2<CouponApi> apiProvider;

  private final a_2<StoresRepository> storesProvider;

  public RequestFactory(a_2<CouponApi> apiProvider, a_2<StoresRepository> storesProvider) {
    this.apiProvider = apiProvider;
    this.storesProvider = storesProvider;
  }

  public static RequestFactory create(a_2<CouponApi> apiProvider,
      a_2<StoresRepository> storesProvider) {
    return new RequestFactory(apiProvider, storesProvider);
  }

  public static ObserveCouponByIdUseCase newInstance(CouponApi couponApi,
      StoresRepository storesRepository) {
    return new ObserveCouponByIdUseCase(couponApi, storesRepository);
  }

  /**
   * Returns a new use case on every call, built from the current provider results in constructor
   * order.
   */
  @Override
  public ObserveCouponByIdUseCase get() {
    return newInstance(apiProvider.get(), storesProvider.get());
  }
}
