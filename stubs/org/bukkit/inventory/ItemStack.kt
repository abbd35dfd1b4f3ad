// Stand-in for the Bukkit server API's ItemStack (the host is not rebuilt): only the members called here.
package org.bukkit.inventory

import java.io.Serializable
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.material.MaterialData

/**
 * itemMeta is the live object here, while Bukkit's getItemMeta returns a copy.
 */
data class ItemStack(
    var data: MaterialData,
    var amount: Int = 1,
    val itemMeta: ItemMeta = ItemMeta(),
    val enchantments: MutableMap<Enchantment, Int> = linkedMapOf(),
) : Serializable {
    fun addUnsafeEnchantments(enchantments: Map<Enchantment, Int>) = this.enchantments.putAll(enchantments)
}
