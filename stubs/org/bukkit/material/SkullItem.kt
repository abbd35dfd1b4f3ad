// Stand-in for a head's material data, as the Bukkit server would give it: a skull with the text it was built from.
package org.bukkit.material

import org.bukkit.Material

data class SkullItem(val url: String) : MaterialData(Material.SKULL_ITEM, 3)
