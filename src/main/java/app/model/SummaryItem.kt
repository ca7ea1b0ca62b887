/*
 * A plain value holder; positional construction goes title, value, label, which is not the view
 * order in SummaryItemBinding.
 */
package app.model

data class SummaryItem(
    val title: String,
    val value: String,
    val label: String
)
