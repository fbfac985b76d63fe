/*
 * List item that carries a date, used for grouping items by month.
 */
package app.months

import kotlinx.datetime.LocalDate
import listadapter.DiffItem

interface DatedItem : DiffItem {
    val date: LocalDate
}
