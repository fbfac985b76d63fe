package app.sandbox2;

import app.di.factories.UpdatePreferences;
import app.dialogs.DialogManager;
import app.updater.UpdaterPreferences;
import ie.c_2;
import le.a_2;

/**
 * Supplies SandboxAppUpdaterViewModel with three dependencies. Wire them by type, not by field
 * name.
 */
public final class SandboxAppUpdaterViewModelFactory implements c_2<SandboxAppUpdaterViewModel> {
  private final a_2<UpdatePreferences> appUpdateRepository;

  private final a_2<DialogManager> apiClient;

  private final a_2<UpdaterPreferences> sandboxSettings;

  public SandboxAppUpdaterViewModelFactory(a_2<UpdatePreferences> appUpdateRepository,
      a_2<DialogManager> apiClient, a_2<UpdaterPreferences> sandboxSettings) {
    this.appUpdateRepository = appUpdateRepository;
    this.apiClient = apiClient;
    this.sandboxSettings = sandboxSettings;
  }

  public static SandboxAppUpdaterViewModelFactory create(
      a_2<UpdatePreferences> appUpdateRepository, a_2<DialogManager> apiClient,
      a_2<UpdaterPreferences> sandboxSettings) {
    return new SandboxAppUpdaterViewModelFactory(appUpdateRepository, apiClient, sandboxSettings);
  }

  /**
   * Arguments must follow the SandboxAppUpdaterViewModel constructor order.
   */
  public static SandboxAppUpdaterViewModel newInstance(UpdatePreferences appUpdateRepository,
      DialogManager apiClient, UpdaterPreferences sandboxSettings) {
    return new SandboxAppUpdaterViewModel(appUpdateRepository, apiClient, sandboxSettings);
  }

  @Override
  public SandboxAppUpdaterViewModel get() {
    // Resolves all three providers on every call, so each call yields a new view model. A provider
    // that throws aborts it.
    return newInstance(appUpdateRepository.get(), apiClient.get(), sandboxSettings.get());
  }
}
