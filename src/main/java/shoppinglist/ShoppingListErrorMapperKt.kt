/*
 * Maps any Throwable to the ErrorContent shown to the user. toErrorContent hands the throwable to
 * errorContentBuilder with buildErrorContent as the callback. That callback sets a title and body
 * for each known ShoppingListException subtype: limit errors get plural titles, missing items,
 * missing lists and bad sharing links get their own texts, and the remaining known cases share the
 * generic texts. Everything else falls through to applyErrorContent.
 */
package shoppinglist

import app.config.CommonStrings
import app.dialogs.errorContentBuilder
import app.error.ErrorContent
import app.error.applyErrorContent
import com.ixtafen.core.resources.TextResource
import com.ixtafen.shoppinglist.domain.ShoppingListException

fun Throwable.toErrorContent(): ErrorContent =
    errorContentBuilder(this) { t -> buildErrorContent(t) }


/**
 * Runs with the ErrorContent under construction as its receiver, so the title and body assignments
 * below write straight into the result that toErrorContent returns.
 */
private fun ErrorContent.buildErrorContent(throwable: Throwable ){
    when(throwable){
        is ShoppingListException.MaxAmountOfItemsExceededException-> {
            title = TextResource.ofPlurals(ErrorResourceIds.maxItemsPlural,throwable.maxCount)
            body = TextResource.ofString(ResStrings.maxItemsBody)
        }

        is ShoppingListException.MaxAmountOfListsExceededException -> {
            title = TextResource.ofPlurals(ErrorResourceIds.maxListsPlural, throwable.maxCount, throwable.maxCount)
            body = TextResource.ofString(ResStrings.maxListsBody)
        }

        is ShoppingListException.MaxAmountOfSubscribersExceededException -> {
            // Subscriber-limit, invalid-category and forbidden-operation errors get no specific
            // wording and all use the same generic title and body.
            title = TextResource.ofString(CommonStrings.genericErrorTitle)
            body = TextResource.ofString(CommonStrings.genericErrorBody)
        }

        is ShoppingListException.InvalidCategoryException ->{
            title = TextResource.ofString(CommonStrings.genericErrorTitle)
            body = TextResource.ofString(CommonStrings.genericErrorBody)
        }

        is ShoppingListException.ItemNotFoundException ->{
            title = TextResource.ofString(ResStrings.itemNotFoundTitle)
            body = TextResource.ofString(ResStrings.itemNotFoundBody)
        }

        is ShoppingListException.ListNotFoundException ->{
            title = TextResource.ofString(ResStrings.listNotFoundTitle)
            body = TextResource.ofString(ResStrings.listNotFoundBody)
        }

        is ShoppingListException.OperationForbiddenException ->{
            title = TextResource.ofString(CommonStrings.genericErrorTitle)
            body = TextResource.ofString(CommonStrings.genericErrorBody)
        }

        is ShoppingListException.SharingLinkIsNotValidException ->{
            title = TextResource.ofString(ResStrings.sharingLinkTitle)
            body = TextResource.ofString(ResStrings.sharingLinkBody)
        }

        else ->{
            // Anything not matched above, including any ShoppingListException subtype not listed,
            // is handed to applyErrorContent.
            applyErrorContent(throwable)
        }
    }
}
