package savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import sync.SyncExtraData

/**
 * SavedStateHolder：管理[SavedStateRegistry.SavedStateProvider]和[SyncExtraData]值化存储。
 *
 * 保存状态时，[savedStateProvider]把所有持有的值写入一个Bundle。
 * 此SavedStateHolder保存的所有值都必须是与捆绑值。
 */
class SavedStateHolder(initialState: Map<String, Any?> = emptyMap()) {

    // Holds the values that are written to the bundle.  持有写入bundle的值。
    private val state = initialState.toMutableMap()

    private val providers = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()

    private val liveData = LinkedHashMap<String, SyncExtraData<Any?>>()

    private val stateFlows = LinkedHashMap<String, SyncExtraData<Any?>>()

    /**
     * Flow-backed values are copied into state first and providers second, so a provider saved
     * under the same key overwrites the flow's value.
     */
    private fun saveState(holder: SavedStateHolder): Bundle {
        // Iterates a snapshot of the map rather than the live map.
        holder.stateFlows.toMap().forEach {
            holder.setValue(it.key, it.value.getValue())
        }

        holder.providers.toMap().forEach {
            holder.setValue(it.key, it.value.saveState())
        }

        // Every value in state must be a type Bundle accepts, otherwise bundleOf throws
        // IllegalArgumentException here.
        val bundle = bundleOf(*holder.state.map { it.key to it.value }.toTypedArray())
        BundleWriter.wrap(bundle)
        return bundle
    }

    /**
     * Stores the value in an in-memory map that is written to the bundle when the state is saved.
     *
     * It also sets the new value on any holder registered with the same [key].
     */
    fun setValue(key: String, any: Any?) {
        // The in-memory map is updated first, then any holder registered under the same key.
        state[key] = any
        liveData[key]?.setValue(any)
        stateFlows[key]?.setValue(any)
    }

    /**
     * A [SavedStateRegistry.SavedStateProvider] that saves the state of this holder into a Bundle.
     */
    val savedStateProvider = SavedStateRegistry.SavedStateProvider { saveState(this) }
}
