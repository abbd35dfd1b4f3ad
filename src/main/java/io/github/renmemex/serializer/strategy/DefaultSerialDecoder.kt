/*
 * Wraps a DeserializationStrategy so that each deserialize call hands the model a DefaultDecoder,
 * built from the DecoderStrategy and the caller's decoder. The descriptor stays the model's.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Internal type that applies a [DecoderStrategy] while deserializing
 */
internal class DefaultSerialDecoder<T>(
    val strategy: DecoderStrategy,
    val model: DeserializationStrategy<T>
) : DeserializationStrategy<T> {
    
    override val descriptor: SerialDescriptor get() = model.descriptor
    
    override fun deserialize(decoder: Decoder): T {
        return model.deserialize(DefaultDecoder(strategy, decoder))
    }
}
