/*
 * Has no members, so an instance carries nothing but its own identity.
 */
package app.viewmodel

internal class LockObject
