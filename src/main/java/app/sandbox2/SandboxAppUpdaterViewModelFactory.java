/*
 * Creates SandboxAppUpdaterViewModel objects from an UpdatePreferences, a DialogManager and an
 * UpdaterPreferences. The three providers are kept as given and read only in get(). get() resolves
 * them in constructor order and hands the results to newInstance, so every call returns a new view
 * model.
 */
package app.sandbox2;

import app.di.factories.UpdatePreferences;
import app.dialogs.DialogManager;
import app.updater.UpdaterPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SandboxAppUpdaterViewModelFactory implements Factory<SandboxAppUpdaterViewModel> {
  /**
   * Two preference types are involved: appUpdateRepository supplies UpdatePreferences from
   * app.di.factories, while sandboxSettings supplies UpdaterPreferences from app.updater. The
   * argument order keeps them apart.
   */
  private final Provider<UpdatePreferences> appUpdateRepository;

  private final Provider<DialogManager> apiClient;

  private final Provider<UpdaterPreferences> sandboxSettings;

  public SandboxAppUpdaterViewModelFactory(Provider<UpdatePreferences> appUpdateRepository,
      Provider<DialogManager> apiClient, Provider<UpdaterPreferences> sandboxSettings) {
    this.appUpdateRepository = appUpdateRepository;
    this.apiClient = apiClient;
    this.sandboxSettings = sandboxSettings;
  }

  public static SandboxAppUpdaterViewModelFactory create(
      Provider<UpdatePreferences> appUpdateRepository, Provider<DialogManager> apiClient,
      Provider<UpdaterPreferences> sandboxSettings) {
    return new SandboxAppUpdaterViewModelFactory(appUpdateRepository, apiClient, sandboxSettings);
  }

  public static SandboxAppUpdaterViewModel newInstance(UpdatePreferences appUpdateRepository,
      DialogManager apiClient, UpdaterPreferences sandboxSettings) {
    return new SandboxAppUpdaterViewModel(appUpdateRepository, apiClient, sandboxSettings);
  }

  @Override
  public SandboxAppUpdaterViewModel get() {
    return newInstance(appUpdateRepository.get(), apiClient.get(), sandboxSettings.get());
  }
}
