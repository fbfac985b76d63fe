/*
 * Draws a month header row as a centred column with 16dp side and top padding. The month title is
 * shown only when hasMonth is true. The body text is shown below it only when hasBody is true. The
 * grouper fills this either with a month name and an empty body, or with a month name and the
 * empty-month text.
 */
package app.statements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.extensions.asString
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.monthBody
import com.ixtafen.core.ui.compose.monthTitle
import com.ixtafen.core.ui.compose.textPrimary

@Composable
fun StatementMonthHeaderView(
    item: StatementMonthItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (item.hasMonth) {
            Text(
                text = item.month.asString(),
                style = AppTheme.typography.monthTitle
            )
        }

        // The 8dp top padding keeps the body apart from the month title.
        if (item.hasBody) {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = item.body.asString(),
                style = AppTheme.typography.monthBody,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}
