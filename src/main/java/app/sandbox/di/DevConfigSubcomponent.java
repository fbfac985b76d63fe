/*
 * Dagger-android injector for DevConfigFragment; its nested Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.sandbox.di;

import com.ixtafen.sandbox.screens.devconfig.DevConfigFragment;

import dagger.android.AndroidInjector;

public interface DevConfigSubcomponent extends AndroidInjector<DevConfigFragment> {

  public static interface Builder extends AndroidInjector.Factory<DevConfigFragment> {}
}
