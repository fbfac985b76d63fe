/*
 * Creates ObserveCouponsUseCase objects for Dagger from three providers: a DispatcherProvider, a
 * CouponApi and a StoresRepository. The constructor and create only store the providers. get
 * resolves all three and forwards them through newInstance to the use case constructor.
 */
package app.coupon.usecase;

import app.stores.StoresRepository;

import coupon.api.CouponApi;

import coroutines.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ObserveCouponsUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CouponApi> apiProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public SessionFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CouponApi> apiProvider, Provider<StoresRepository> storesRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  public static SessionFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CouponApi> apiProvider, Provider<StoresRepository> storesRepositoryProvider) {
    return new SessionFactory(dispatcherProvider, apiProvider, storesRepositoryProvider);
  }

  /**
   * The argument order here must match the ObserveCouponsUseCase constructor: dispatcher first,
   * then the API, then the repository.
   */
  public static ObserveCouponsUseCase newInstance(DispatcherProvider dispatcherProvider,
      CouponApi couponApi, StoresRepository storesRepository) {
    return new ObserveCouponsUseCase(dispatcherProvider, couponApi, storesRepository);
  }

  @Override
  public ObserveCouponsUseCase get() {
    // Java evaluates the arguments left to right, so the dispatcher is resolved first; if any
    // provider throws, the later ones are not asked and no use case is made.
    return newInstance(dispatcherProvider.get(), apiProvider.get(), storesRepositoryProvider.get());
  }
}
