/*
 * Names the function type that takes nothing and returns Unit.
 */
package callback

typealias ActionCallback = () -> Unit
