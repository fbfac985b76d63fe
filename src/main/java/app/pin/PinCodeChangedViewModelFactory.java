/*
 * Creates a PinCodeSuccessViewModel around a single Navigator, which the field pinRepository
 * supplies despite its name. get() resolves that provider on each call and constructs a new view
 * model through newInstance.
 */
package app.pin;

import dagger.internal.Factory;
import javax.inject.Provider;
import providers.Navigator;

public final class PinCodeChangedViewModelFactory implements Factory<PinCodeSuccessViewModel> {
  private final Provider<Navigator> pinRepository;

  public PinCodeChangedViewModelFactory(Provider<Navigator> pinRepository) {
    this.pinRepository = pinRepository;
  }

  public static PinCodeChangedViewModelFactory create(Provider<Navigator> pinRepository) {
    return new PinCodeChangedViewModelFactory(pinRepository);
  }

  public static PinCodeSuccessViewModel newInstance(Navigator pinRepository) {
    return new PinCodeSuccessViewModel(pinRepository);
  }

  @Override
  public PinCodeSuccessViewModel get() {
    return newInstance(pinRepository.get());
  }
}
