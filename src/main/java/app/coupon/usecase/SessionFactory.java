package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import coroutines.DispatcherProvider;

import ie.c_2;

import le.a_2;

/**
 * Factory for ObserveCouponsUseCase. Unlike the other coupon factories, it also takes a
 * DispatcherProvider, which must come first.
 */
public final class SessionFactory implements c_2<ObserveCouponsUseCase> {
  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<CouponApi> apiProvider;

  private final a_2<StoresRepository> storesRepositoryProvider;

  public SessionFactory(a_2<DispatcherProvider> dispatcherProvider,
      a_2<CouponApi> apiProvider, a_2<StoresRepository> storesRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  public static SessionFactory create(a_2<DispatcherProvider> dispatcherProvider,
      a_2<CouponApi> apiProvider, a_2<StoresRepository> storesRepositoryProvider) {
    return new SessionFactory(dispatcherProvider, apiProvider, storesRepositoryProvider);
  }

  /**
   * Argument order must match the ObserveCouponsUseCase constructor: dispatcher, API, then stores
   * repository.
   */
  public static ObserveCouponsUseCase newInstance(DispatcherProvider dispatcherProvider,
      CouponApi couponApi, StoresRepository storesRepository) {
    return new ObserveCouponsUseCase(dispatcherProvider, couponApi, storesRepository);
  }

  /**
   * All three providers are read on each call, so every result is a new use case.
   */
  @Override
  public ObserveCouponsUseCase get() {
    return newInstance(dispatcherProvider.get(), apiProvider.get(), storesRepositoryProvider.get());
  }
}
