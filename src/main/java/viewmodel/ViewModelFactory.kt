/*
 * Passes each requested class through ve.a_2.a and creates it with ViewModelRegistry.registry. The
 * extras are ignored.
 */
package viewmodel

import d1.m0
import d1.o0_2

/**
 * ViewModel 工厂：通过 [ViewModelRegistry] 创建实例。
 */
object ViewModelFactory : o0_2.c_2 {
    override fun c(
        modelClass: cf.c_2,
        extras: g1.a_2
    ): m0 = ViewModelRegistry.registry.create(ve.a_2.a(modelClass))
}
