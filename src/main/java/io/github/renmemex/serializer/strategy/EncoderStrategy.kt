/*
 * Defines per-element hooks that receive the enclosing structure's descriptor, the element index
 * and the value, and return the value to write.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Every method defaults to returning value unchanged, so an implementation overrides only the
 * types it alters, as ReverseBooleanStrategy does for Boolean.
 */
interface EncoderStrategy {
    
    fun encodeString(descriptor: SerialDescriptor, index: Int, value: String): String = value
    
    fun encodeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean): Boolean = value
    
    fun encodeByte(descriptor: SerialDescriptor, index: Int, value: Byte): Byte = value
    
    fun encodeShort(descriptor: SerialDescriptor, index: Int, value: Short): Short = value
    
    fun encodeInt(descriptor: SerialDescriptor, index: Int, value: Int): Int = value
    
    fun encodeLong(descriptor: SerialDescriptor, index: Int, value: Long): Long = value
    
    fun encodeFloat(descriptor: SerialDescriptor, index: Int, value: Float): Float = value
    
    fun encodeDouble(descriptor: SerialDescriptor, index: Int, value: Double): Double = value
    
    fun encodeChar(descriptor: SerialDescriptor, index: Int, value: Char): Char = value
}
