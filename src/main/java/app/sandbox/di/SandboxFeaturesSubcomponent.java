/*
 * Dagger-android injector for SandboxFeaturesFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.sandbox.di;

import com.ixtafen.sandbox.screens.features.SandboxFeaturesFragment;

import dagger.android.AndroidInjector;

public interface SandboxFeaturesSubcomponent extends AndroidInjector<SandboxFeaturesFragment> {

  public static interface Builder extends AndroidInjector.Factory<SandboxFeaturesFragment> {}
}
