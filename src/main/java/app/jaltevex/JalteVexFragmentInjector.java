/*
 * Field injection helper for JalteVexOverviewFragment. It writes the given view model provider
 * into the fragment's viewModelProvider field and overwrites any earlier value.
 */
package app.jaltevex;

import com.ixtafen.bonus.segmentation.member.JalteVexOverviewFragment;

import javax.inject.Provider;

public final class JalteVexFragmentInjector {
    public static void injectProvider(JalteVexOverviewFragment jalteVexOverviewFragment, Provider<JalteVexOverviewViewModel> helperProvider) {
        jalteVexOverviewFragment.viewModelProvider = helperProvider;
    }
}
