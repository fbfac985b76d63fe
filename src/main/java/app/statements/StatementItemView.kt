/*
 * Draws one statement as a full-width row on the surface colour, at least 56dp tall. The left
 * column holds the title and the body. The right column holds the amount and, when present, the
 * type. The divider is shown or left out by the statement's showDivider flag.
 */
package app.statements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.extensions.asString
import app.compose.web.divider
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.compose.amount
import com.ixtafen.core.ui.compose.body
import com.ixtafen.core.ui.compose.textPrimary
import com.ixtafen.core.ui.compose.title

@Composable
fun StatementItemView(
    statement: Statement,
    modifier: Modifier = Modifier
) {
    // Background and divider come before padding in the chain, so they cover the whole row,
    // including the padded area.
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .divider(statement.showDivider)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width the spacer and right column leave, so long
        // titles shrink here and the amount keeps its full width.
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // A title longer than one line ends in an ellipsis.
            Text(
                text = statement.title.asString(),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The body is cut at one line without an ellipsis.
            Text(
                modifier = Modifier
                    .padding(top = 2.dp),
                text = statement.body.asString(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = statement.amount.asString(),
                style = AppTheme.typography.amount,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
            )

            // Without a type, the right column holds only the amount and centres it against the
            // left column.
            if (statement.hasType()) {
                Text(
                    modifier = Modifier
                        .padding(top = 2.dp),
                    text = statement.type.asString(),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    maxLines = 1,
                )
            }
        }
    }
}
