/*
 * Adapts a plain function of StorageKey into a StorageProducer; produce just calls it and returns
 * its result.
 */
package datastore

import storage.StorageKey
import storage.StorageProducer

class DataProducer(produceNewData: (key: StorageKey) -> Any?) : StorageProducer {
    private val producer = produceNewData

    override suspend fun produce(key: StorageKey): Any? {
        return producer.invoke(key)
    }
}
