/*
 * Keeps released objects in a fixed-size array used as a stack, so acquire returns the most
 * recently released instance, or null when the pool is empty. Capacity is 256 unless given. A full
 * pool drops further releases.
 */
package app.pool

import pooled.PooledObject

class ObjectPool {

    private val pool: Array<Any?>
    private var size: Int = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * The vacated slot is cleared so the pool keeps no reference to handed-out objects. After
     * releasing a then b, acquire returns b.
     */
    fun acquire() = if (size > 0) {
        val index = --size
        val instance = pool[index]
        pool[index] = null
        instance
    } else {
        null
    }

    /**
     * There is no duplicate check, and when full the instance is silently dropped.
     */
    fun release(instance: PooledObject) {
        if (size < pool.size) {
            pool[size++] = instance
        }
    }

    // Identity check over the occupied slots only, done before the capacity check
    fun releaseSafely(instance: Any) = if ((0 until size).any { pool[it] === instance }) {
        throw IllegalStateException("Already in the pool!")
    } else if (size < pool.size) {
        pool[size++] = instance
        true
    } else {
        false
    }
}
