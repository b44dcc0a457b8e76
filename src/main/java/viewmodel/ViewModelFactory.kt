package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工厂：通过 [ViewModelRegistry] 创建实例。
 */
object ViewModelFactory : ViewModelProvider.c_2 {
    override fun c(
        modelClass: cf.c_2,
        extras: g1.a_2
    ): ViewModel = ViewModelRegistry.registry.create(ve.a_2.a(modelClass))
}
