/*
 * Creates SandboxDialogViewModel objects that depend only on a DialogManager. get() reads the
 * stored provider each time and passes the manager to newInstance, returning a new view model per
 * call. create is a static alias for the constructor.
 */
package app.sandbox;

import app.dialogs.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory implements Factory<SandboxDialogViewModel> {
  private final Provider<DialogManager> dialogManagerProvider;

  public DialogFactory(Provider<DialogManager> dialogManagerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static DialogFactory create(Provider<DialogManager> dialogManagerProvider) {
    return new DialogFactory(dialogManagerProvider);
  }

  public static SandboxDialogViewModel newInstance(DialogManager dialogManager) {
    return new SandboxDialogViewModel(dialogManager);
  }

  @Override
  public SandboxDialogViewModel get() {
    return newInstance(dialogManagerProvider.get());
  }
}
