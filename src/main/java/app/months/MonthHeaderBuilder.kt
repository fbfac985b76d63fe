/*
 * Inserts month header items into date-ordered items as a page of new items is appended. Only the
 * last already shown item sets the current month. When the content is empty, headers from today's
 * month down to the first new item's month come first. After that, every month change between
 * consecutive new items gets headers for the months in between.
 */
package app.months

import app.ext.currentDate
import app.ext.minusDays
import app.ext.minusMonths
import com.ixtafen.core.resources.TextResource
import kotlinx.datetime.LocalDate
import listadapter.DiffItem

internal class MonthHeaderBuilder(private val comment: TextResource) {

    /**
     * Emits headers for the months back from headerMonth to purchaseDate, then always a final header for purchaseDate
     * with an empty comment. headerMonth itself gets a header only when addInitialHeader is set.
     */
    private fun buildMonthHeaders(
        headerMonth: LocalDate,
        purchaseDate: LocalDate,
        addInitialHeader: Boolean
    ): List<DiffItem> {
        val headers = mutableListOf<DiffItem>()
        // Example: with headerMonth 1 Mar, purchaseDate 1 Jan and no initial header, the loop adds
        // 1 Feb and then stops at 1 Jan, which gets the final empty-comment header, giving [Feb,
        // Jan].
        var currentMonth = headerMonth.minusMonths(1)
        if(addInitialHeader) {
            headers.add(DateHeaderItem(headerMonth, comment))
        }
        while(purchaseDate < currentMonth) {
            headers.add(DateHeaderItem(currentMonth, comment))
            currentMonth = currentMonth.minusMonths(1)
        }
        headers.add(DateHeaderItem(purchaseDate, TextResource.empty()))
        return headers
    }

    private fun DiffItem.monthStartOf(): LocalDate {
        val purchaseDate = if (this is DatedItem) date else currentDate()
        // Subtracting dayOfMonth - 1 gives the month's first day, so 17 May becomes 1 May. Items
        // that are not dated use today instead.
        return purchaseDate.minusDays(purchaseDate.dayOfMonth - 1)
    }

    private fun List<DatedItem>.insertMonthHeaders(newItems: List<DatedItem>): List<DiffItem> {
        if(newItems.isEmpty()) {
            // With no new items, nothing is added, not even a header for empty content.
            return newItems
        }
        val result = newItems.toMutableList<DiffItem>()

        val referenceDate = if(isEmpty()) currentDate() else last().monthStartOf()
        val currentMonth = referenceDate.minusDays(referenceDate.dayOfMonth - 1)

        val dateOfFirstItem = newItems.first().monthStartOf()
        var previousMonth = if(isEmpty()) dateOfFirstItem.minusDays(dateOfFirstItem.dayOfMonth - 1) else currentMonth

        // Headers from the current date down to the first item are only added here when the list starts from scratch
        if(isEmpty()) {
            if(previousMonth == currentMonth) {
                // When the first item falls in the current month, a single header dated today, not
                // the month start, is placed on top.
                result.add(0, DateHeaderItem(currentDate(), TextResource.empty()))
            } else {
                result.addAll(0, buildMonthHeaders(currentMonth, previousMonth, true))
            }
        }

        for(item in newItems) {
            val monthStartOfItem = item.monthStartOf()
            if(monthStartOfItem != previousMonth) {
                // Headers go right before the item. indexOf returns the first equal element in
                // result, which already includes inserted headers.
                val indexOfItem = result.indexOf(item)
                result.addAll(indexOfItem, buildMonthHeaders(previousMonth, monthStartOfItem, false))
                previousMonth = monthStartOfItem
            }
        }

        return result
    }

    fun addMonthHeaders(
        content: List<DiffItem>, newItems: List<DiffItem>
    ): List<DiffItem> {
        // Because of type erasure, the as? cast only checks that content is a List. An element
        // that is not a DatedItem fails later with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val resultContent = checkNotNull(content as? List<DatedItem>) { "content has to be of type [List<MonthHeaderItemViewModel>]" }
        @Suppress("UNCHECKED_CAST")
        val newItemsResultList = checkNotNull(newItems as? List<DatedItem>) { "newItems has to be of type [List<MonthHeaderItemViewModel>]" }
        return resultContent.insertMonthHeaders(newItemsResultList)
    }

}
