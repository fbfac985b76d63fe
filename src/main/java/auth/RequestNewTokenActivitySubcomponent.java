/*
 * Dagger-android injector for RequestNewTokenActivity; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package auth;

import com.ixtafen.auth.presentation.RequestNewTokenActivity;

import dagger.android.AndroidInjector;

public interface RequestNewTokenActivitySubcomponent extends AndroidInjector<RequestNewTokenActivity> {
	
	public interface Builder extends AndroidInjector.Factory<RequestNewTokenActivity> {
	}
}
