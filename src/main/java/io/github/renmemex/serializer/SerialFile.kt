package io.github.renmemex.serializer

import io.github.renmemex.serializer.strategy.DecoderStrategy
import io.github.renmemex.serializer.strategy.DefaultSerialDecoder
import io.github.renmemex.serializer.strategy.DefaultSerialEncoder
import io.github.renmemex.serializer.strategy.EncoderStrategy
import java.io.File
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer

/**
 * A file holding one instance of a model class, written and read through a format.
 *
 * @property model the default content of the file, written when it is created.
 * @property value the current content, starting as [model].
 * @property encoderStrategy applied to every write when set.
 * @property decoderStrategy applied to every read when set.
 */
abstract class SerialFile<T : Any>(val file: File, val model: T) : Observable, SerialReloadableFile {

    /**
     * Holds the model object itself until load or reload replaces it.
     */
    var value = model

    override var observers = Observers()

    var encoderStrategy: EncoderStrategy? = null

    var decoderStrategy: DecoderStrategy? = null

    protected abstract val format: SerialFormat

    protected abstract fun write(serializer: SerializationStrategy<T>, value: T)

    protected abstract fun read(deserializer: DeserializationStrategy<T>): T

    /**
     * Looked up on every use from the format's current module, so a reassigned module takes effect
     * on the next read or write.
     */
    @Suppress("UNCHECKED_CAST")
    private val serializer get() = format.serializersModule.serializer(model.javaClass) as KSerializer<T>

    /**
     * With a strategy set, each primitive element passes through its hooks before it is written.
     */
    private fun encode(value: T) = write(encoderStrategy?.let { DefaultSerialEncoder(it, serializer) } ?: serializer, value)

    private fun decode() = read(decoderStrategy?.let { DefaultSerialDecoder(it, serializer) } ?: serializer)

    override fun observe(kind: ObserverKind) {
        observers[kind]?.forEach { it(this) }
    }

    /**
     * An existing file is never overwritten, so CREATE fires only when the model is actually
     * written.
     */
    fun create() {
        if (file.exists()) return
        encode(model)
        observe(ObserverKind.CREATE)
    }

    /**
     * create runs first, so a missing file is written from the model and then read back through
     * any decoder strategy.
     */
    fun load() {
        create()
        value = decode()
        observe(ObserverKind.LOAD)
    }

    /**
     * Unlike load, this never creates the file, so a missing file fails with the read's I/O error.
     */
    override fun reload() {
        value = decode()
        observe(ObserverKind.RELOAD)
    }

    fun save() {
        encode(value)
        observe(ObserverKind.SAVE)
    }

    /**
     * Overwrites the file with the model but leaves value unchanged, so call reload afterwards to
     * pick the model up.
     */
    fun saveModel() {
        encode(model)
        observe(ObserverKind.SAVE_MODEL)
    }

}
