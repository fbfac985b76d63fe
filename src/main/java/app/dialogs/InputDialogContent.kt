/*
 * Mutable holder for an input dialog's texts, input settings and buttons; every text field
 * defaults to an empty TextResource, so a builder lambda sets only what it needs.
 */
package app.dialogs

import android.text.InputType
import app.dialog.InputPrimaryButtonBehavior
import app.dialog.InputValidator
import com.ixtafen.core.resources.TextResource

data class InputDialogContent (var title: TextResource = TextResource.factory.empty(),
                               var body: TextResource = TextResource.factory.empty(),
                               var label: TextResource = TextResource.factory.empty(),
                               var input: TextResource = TextResource.factory.empty(),
                               var inputHint: TextResource = TextResource.factory.empty(),
                               val inputType: Int = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                               var inputMaxLength: Int = Int.MAX_VALUE,
                               var inputValidator: InputValidator?=null,
                               var inputPrimaryButtonBehavior: InputPrimaryButtonBehavior?=null,
                               var confirmButton: TextResource = TextResource.factory.empty(),
                               var cancelButton: TextResource = TextResource.factory.empty())
