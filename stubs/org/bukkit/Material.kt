// Stand-in for the Bukkit server API's Material (the host is not rebuilt): only the materials used here.
package org.bukkit

/**
 * Unlike Bukkit's Material, only these three names exist, so any other name fails valueOf.
 */
enum class Material {
    STONE,
    WOOL,
    SKULL_ITEM,
}
