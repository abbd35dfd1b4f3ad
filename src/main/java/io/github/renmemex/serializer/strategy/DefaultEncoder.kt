/*
 * Wraps an Encoder so that a serializer writes exactly what the wrapped model would write, except
 * that structures and collections opened through it carry the EncoderStrategy. Every primitive,
 * null, enum and inline call is forwarded straight to model with its value unchanged. The strategy
 * is only handed on in beginStructure and beginCollection, where the model's CompositeEncoder is
 * wrapped in a DefaultCompositeEncoder. DefaultSerialEncoder builds one of these for each
 * serialize call.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Both fields are fixed at construction, and strategy is never called in this class; it is only
 * passed down.
 */
internal class DefaultEncoder(
    val strategy: EncoderStrategy,
    val model: Encoder
) : Encoder {
    
    @ExperimentalSerializationApi
    override fun <T : Any> encodeNullableSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T?
    ) = model.encodeNullableSerializableValue(serializer, value)

    @ExperimentalSerializationApi
    override fun encodeInline(inlineDescriptor: SerialDescriptor): Encoder {
        return model.encodeInline(inlineDescriptor)
    }

    @ExperimentalSerializationApi
    override fun encodeNotNullMark() = model.encodeNotNullMark()

    @ExperimentalSerializationApi
    override fun encodeNull() = model.encodeNull()

    override fun encodeBoolean(value: Boolean) = model.encodeBoolean(value)

    override fun encodeByte(value: Byte) = model.encodeByte(value)

    override fun encodeChar(value: Char) = model.encodeChar(value)

    override fun encodeDouble(value: Double) = model.encodeDouble(value)

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        return model.encodeEnum(enumDescriptor, index)
    }

    override fun encodeFloat(value: Float) = model.encodeFloat(value)

    override fun encodeInt(value: Int) = model.encodeInt(value)

    override fun encodeLong(value: Long) = model.encodeLong(value)

    override fun encodeShort(value: Short) = model.encodeShort(value)

    override fun encodeString(value: String) = model.encodeString(value)

    /**
     * Serializers resolve contextual and polymorphic types through the model's module, so those
     * lookups behave as they would without the wrapper.
     */
    override val serializersModule: SerializersModule get() = model.serializersModule

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(model, value)
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // Opens the structure on model first, then wraps the returned encoder together with
        // strategy, so element-level writes pass through the wrapper.
        return DefaultCompositeEncoder(strategy, model.beginStructure(descriptor))
    }

    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return DefaultCompositeEncoder(strategy, model.beginCollection(descriptor, collectionSize))
    }
}
