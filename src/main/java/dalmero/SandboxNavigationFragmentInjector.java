/*
 * Writes the given LinkOpener straight into the fragment's externalNavigator field, replacing any
 * value it held before.
 */
package dalmero;

import app.navigation5.LinkOpener;
import com.ixtafen.sandbox.screens.SandboxNavigationFragment;

public final class SandboxNavigationFragmentInjector
{
    public static void setLinkOpener(final SandboxNavigationFragment fragment, LinkOpener linkOpener)
    {
        fragment.externalNavigator = linkOpener;
    }
}
