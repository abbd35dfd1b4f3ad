// Stand-in for the Bukkit server API's ItemFlag: only the flag used here.
package org.bukkit.inventory

enum class ItemFlag {
    HIDE_ENCHANTS,
}
