// Stand-in for the Bukkit server API's MaterialData: a material and its data value.
package org.bukkit.material

import java.io.Serializable
import org.bukkit.Material

open class MaterialData(val itemType: Material, val data: Byte = 0) : Serializable {
    override fun equals(other: Any?) = other is MaterialData && other.itemType == itemType && other.data == data

    override fun hashCode() = itemType.hashCode() * 31 + data
}
