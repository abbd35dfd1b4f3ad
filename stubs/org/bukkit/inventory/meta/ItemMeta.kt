// Stand-in for the Bukkit server API's ItemMeta: display name, lore and flags.
package org.bukkit.inventory.meta

import java.io.Serializable
import org.bukkit.inventory.ItemFlag

data class ItemMeta(
    var displayName: String? = null,
    var lore: List<String>? = null,
    val itemFlags: MutableSet<ItemFlag> = mutableSetOf(),
) : Serializable
