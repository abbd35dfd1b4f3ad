package io.github.renmemex.serializer

import java.io.File

/**
 * Folder of YAML files, `<name>.yml`, of one model class.
 */
class YamlFolder<T : Any>(folder: File, model: T) : AbstractStringFolder<T>(folder, model) {

    init {
        // Registers existing .yml files only, so .yaml files are skipped. A missing folder adds
        // none.
        folder.listFiles { it: File -> it.extension == "yml" }?.forEach { file(it.nameWithoutExtension) }
    }

    fun file(name: String) = StringSerialFile(File(folder, "$name.yml"), model, yaml).also { add(it) }

}
