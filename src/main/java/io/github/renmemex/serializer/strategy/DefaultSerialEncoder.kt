/*
 * Wraps a SerializationStrategy so that each serialize call gives the model a new DefaultEncoder
 * around the caller's encoder. The descriptor is the model's, so formats see the same shape.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Internal type that applies an [EncoderStrategy] while serializing
 */
internal class DefaultSerialEncoder<T>(
    val strategy: EncoderStrategy,
    val model: SerializationStrategy<T>
) : SerializationStrategy<T> {
    
    override val descriptor: SerialDescriptor get() = model.descriptor
    
    override fun serialize(encoder: Encoder, value: T) {
        model.serialize(DefaultEncoder(strategy, encoder), value)
    }
}
