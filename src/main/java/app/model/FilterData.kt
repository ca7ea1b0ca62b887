/*
 * Pairs a code with its codeName as an immutable value; equality compares both.
 */
package app.model

data class FilterData(
    val code: String,
    val codeName: String
)
