/*
 * Builds a ViewModel reflectively through its declared no-argument constructor; a class without
 * one throws NoSuchMethodException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

internal object ViewModelCreator {
  fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
