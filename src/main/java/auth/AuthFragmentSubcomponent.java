/*
 * Dagger-android injector for AuthFragment, created through its nested AndroidInjector.Factory
 * Builder.
 */
package auth;

import com.ixtafen.auth.presentation.AuthFragment;

import dagger.android.AndroidInjector;

public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {

	public interface Builder extends AndroidInjector.Factory<AuthFragment> {
	}
}
