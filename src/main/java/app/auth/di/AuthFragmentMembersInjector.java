/*
 * Stores the given AuthViewModel provider on an AuthFragment by writing it straight into the
 * fragment's viewModelProvider field.
 */
package app.auth.di;

import com.ixtafen.auth.presentation.AuthFragment;

import com.ixtafen.auth.presentation.AuthViewModel;

import javax.inject.Provider;

public final class AuthFragmentMembersInjector {
    public static void injectPresenter(AuthFragment instance, Provider<AuthViewModel> presenter) {
        instance.viewModelProvider = presenter;
    }
}
