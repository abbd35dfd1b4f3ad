package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Hooks called per element read, with its parent descriptor and index; each returns the value to
 * give the model instead. Every default returns the value unchanged.
 */
interface DecoderStrategy {
    
    /**
     * Only overridden hooks change anything. descriptor is the enclosing structure and index the
     * element in it, such as a field of the model class.
     */
    fun decodeString(descriptor: SerialDescriptor, index: Int, value: String): String = value
    
    fun decodeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean): Boolean = value
    
    fun decodeByte(descriptor: SerialDescriptor, index: Int, value: Byte): Byte = value
    
    fun decodeShort(descriptor: SerialDescriptor, index: Int, value: Short): Short = value
    
    fun decodeInt(descriptor: SerialDescriptor, index: Int, value: Int): Int = value
    
    fun decodeLong(descriptor: SerialDescriptor, index: Int, value: Long): Long = value
    
    fun decodeFloat(descriptor: SerialDescriptor, index: Int, value: Float): Float = value
    
    fun decodeDouble(descriptor: SerialDescriptor, index: Int, value: Double): Double = value
    
    fun decodeChar(descriptor: SerialDescriptor, index: Int, value: Char): Char = value
}
