// Stand-in for the maker's extension library (not served): the enchantment constant used here.
package net.walkmc.common.extensions.constants

import org.bukkit.enchantments.Enchantment

val LUCK = Enchantment.LUCK
