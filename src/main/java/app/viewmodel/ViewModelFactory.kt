/*
 * One shared factory that ignores the creation extras and hands each requested ViewModel class to
 * ViewModelCreator.create, casting the result.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(
    modelClass: KClass<T>,
    extras: CreationExtras,
  ): T = ViewModelCreator.create(modelClass.java) as T
}
