/*
 * Builds a folder over a file for each of four formats; each takes a model instance, or a class
 * whose overload creates the instance and delegates to the instance form.
 */
package io.github.renmemex.serializer

import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

object Folders {

    fun <T : Any> yaml(file : File, model : T) = YamlFolder(file, model)

    /**
     * createInstance throws unless the class has a constructor needing no arguments.
     */
    fun <T : Any> yaml(file : File, model : KClass<T>) = yaml(file, model.createInstance())

    fun <T : Any> json(file : File, model : T) = JsonFolder(file, model)

    fun <T : Any> json(file : File, model : KClass<T>) = json(file, model.createInstance())

    fun <T : Any> protobuf(file : File, model : T) = ProtocolBufferFolder(file, model)

    fun <T : Any> protobuf(file : File, model : KClass<T>) = protobuf(file, model.createInstance())

    fun <T : Any> nbt(file : File, model : T) = NamedBinaryTagFolder(file, model)

    fun <T : Any> nbt(file : File, model : KClass<T>) = nbt(file, model.createInstance())

}
