package app.pin;

import ie.c_2;
import le.a_2;
import providers.Navigator;

/**
 * Builds a new PinCodeSuccessViewModel on each get() call.
 */
public final class PinCodeChangedViewModelFactory implements c_2<PinCodeSuccessViewModel> {
  private final a_2<Navigator> pinRepository;

  public PinCodeChangedViewModelFactory(a_2<Navigator> pinRepository) {
    this.pinRepository = pinRepository;
  }

  public static PinCodeChangedViewModelFactory create(a_2<Navigator> pinRepository) {
    return new PinCodeChangedViewModelFactory(pinRepository);
  }

  public static PinCodeSuccessViewModel newInstance(Navigator pinRepository) {
    return new PinCodeSuccessViewModel(pinRepository);
  }

  @Override
  public PinCodeSuccessViewModel get() {
    // The Navigator is fetched from the provider at call time, not at factory construction.
    return newInstance(pinRepository.get());
  }
}
