/*
 * Dagger-android injector for OverlayConfigFragment; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.sandbox.di;

import com.ixtafen.sandbox.screens.overlay.OverlayConfigFragment;

import dagger.android.AndroidInjector;

public interface OverlayConfigSubcomponent extends AndroidInjector<OverlayConfigFragment> {

  public static interface Builder extends AndroidInjector.Factory<OverlayConfigFragment> {}
}
