/*
 * Holds serial files in a linked list tied to one directory, which is created at construction if
 * missing, and runs each bulk operation on every entry in list order.
 */
package io.github.renmemex.serializer

import java.io.File
import java.util.LinkedList

abstract class AbstractFolder<T : SerialFile<*>>(var folder: File) : LinkedList<T>() {

    init {
        if (!folder.exists()) folder.mkdirs()
    }

    fun loadAll() = forEach { it.load() }

    fun reloadAll() = forEach { it.reload() }

    fun saveAll() = forEach { it.save() }

    fun saveAllModel() = forEach { it.saveModel() }

}
