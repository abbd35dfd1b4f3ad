// Stand-in for the Bukkit server API's Enchantment: a few enchantments, looked up by name.
package org.bukkit.enchantments

import java.io.Serializable

data class Enchantment(val name: String) : Serializable {
    companion object {
        val DAMAGE_ALL = Enchantment("DAMAGE_ALL")
        val DURABILITY = Enchantment("DURABILITY")
        val LUCK = Enchantment("LUCK")

        fun getByName(name: String) = listOf(DAMAGE_ALL, DURABILITY, LUCK).firstOrNull { it.name == name }
    }
}
