/*
 * Writes the given DialogManager straight into the fragment's dialogManager field, replacing
 * whatever value it held before.
 */
package dalmero;

import app.dialogs.DialogManager;
import com.ixtafen.sandbox.screens.SandboxTextAppearancesFragment;

public final class SandboxTextAppearancesFragmentInjector
{
    public static void setDialogManager(final SandboxTextAppearancesFragment fragment, DialogManager dialogManager)
    {
        fragment.dialogManager = dialogManager;
    }
}
