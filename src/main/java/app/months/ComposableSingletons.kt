/*
 * Holds shared composable lambdas for the month list: a padded full-width loading bubble used as
 * the list footer, a text row labelled with its number, and a sample list that renders SuccessView
 * with a loadMore scope that does nothing.
 */
package app.months

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.web.BubbleLoadView
import app.compose.web.divider

internal object ComposableSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        BubbleLoadView(Modifier.Companion.fillMaxWidth().padding(16.dp))
    }
    val successItemLambda: @Composable LazyItemScope.(Int) -> Unit = { it: Int ->
        Text(
            "Item #$it",
            Modifier.Companion.fillMaxWidth().divider()
                .padding(16.dp)
        )
    }
    val listLambda: @Composable  () -> Unit = {
        SuccessView(
            scope = createNoopScope(),
            state = BaseViewModel.State.Success(List(5) { it }, true, 0),
            itemContent = successItemLambda
        )
    }
}
