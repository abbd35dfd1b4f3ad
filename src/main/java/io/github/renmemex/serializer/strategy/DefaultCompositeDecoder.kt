/*
 * Wraps a CompositeDecoder so that each primitive element is first read by the wrapped decoder and
 * then passed to the strategy hook, whose result goes back to the deserializer. Only these nine
 * element methods consult the strategy. Element index iteration, inline elements and
 * decodeSerializableElement are delegated unchanged, so nested values are read by model's own
 * decoder without the hooks.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Passes each primitive element that model reads through the strategy; everything else comes from
 * model unchanged.
 */
internal class DefaultCompositeDecoder(
    val strategy: DecoderStrategy,
    val model: CompositeDecoder
) : CompositeDecoder by model {

    /**
     * The stored value is read first and the hook may then replace it. For example, with a
     * decodeString that uppercases, a stored "tluafed" reaches the model as "TLUAFED".
     */
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeString(descriptor, index, model.decodeStringElement(descriptor, index))

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeBoolean(descriptor, index, model.decodeBooleanElement(descriptor, index))

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeByte(descriptor, index, model.decodeByteElement(descriptor, index))

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeShort(descriptor, index, model.decodeShortElement(descriptor, index))

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeInt(descriptor, index, model.decodeIntElement(descriptor, index))

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeLong(descriptor, index, model.decodeLongElement(descriptor, index))

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeFloat(descriptor, index, model.decodeFloatElement(descriptor, index))

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeDouble(descriptor, index, model.decodeDoubleElement(descriptor, index))

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int) =
        strategy.decodeChar(descriptor, index, model.decodeCharElement(descriptor, index))
}
