package io.github.renmemex.serializer

import java.io.File
import java.util.LinkedList

/**
 * The directory is created eagerly on construction, so a missing folder never blocks later file
 * loads.
 */
abstract class AbstractFolder<T : SerialFile<*>>(var folder: File) : LinkedList<T>() {

    init {
        if (!folder.exists()) folder.mkdirs()
    }

    /**
     * Each bulk operation runs in list order and stops at the first file whose call throws.
     */
    fun loadAll() = forEach { it.load() }

    fun reloadAll() = forEach { it.reload() }

    fun saveAll() = forEach { it.save() }

    fun saveAllModel() = forEach { it.saveModel() }

    /**
     * These overrides only delegate to LinkedList, exposing its behaviour unchanged.
     */
    override fun contains(element: T) = super.contains(element)

    override fun indexOf(element: T) = super.indexOf(element)

    override fun lastIndexOf(element: T) = super.lastIndexOf(element)

    override fun remove(element: T) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    override val size: Int
        get() = super.size

}
