/*
 * Builds SandboxAlertViewModel objects from a Context, a DialogManager and a SettingsNavigator.
 * The constructor or create stores the three providers. Each get() reads them in that order and
 * passes the values to newInstance, which calls the view model constructor, so every call returns
 * a new view model.
 */
package app.sandbox;

import android.content.Context;

import app.dialogs.DialogManager;

import app.sandbox.di.SettingsNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsFactory implements Factory<SandboxAlertViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SettingsNavigator> settingsNavigatorProvider;

  public AlertsFactory(
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SettingsNavigator> settingsNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.settingsNavigatorProvider = settingsNavigatorProvider;
  }

  public static AlertsFactory create(
      Provider<Context> contextProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SettingsNavigator> settingsNavigatorProvider) {
    return new AlertsFactory(contextProvider, dialogManagerProvider, settingsNavigatorProvider);
  }

  public static SandboxAlertViewModel newInstance(
      Context context, DialogManager dialogManager, SettingsNavigator settingsNavigator) {
    return new SandboxAlertViewModel(context, dialogManager, settingsNavigator);
  }

  @Override
  public SandboxAlertViewModel get() {
    // The Context is taken from its provider on each call, so the view model holds whichever
    // Context that provider returns at that moment.
    return newInstance(
        contextProvider.get(), dialogManagerProvider.get(), settingsNavigatorProvider.get());
  }
}
