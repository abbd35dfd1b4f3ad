// Stand-in for the maker's extension library (not served): the item functions called here, written from their calls.
package net.walkmc.common.extensions

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.material.MaterialData
import org.bukkit.material.SkullItem

fun newItem(type: Material) = ItemStack(MaterialData(type))

/** A player's head. */
fun String.newHead() = ItemStack(SkullItem("head($this)"))

/** A head textured from this texture. */
fun String.newItem() = ItemStack(SkullItem("texture($this)"))

fun ItemStack.type(type: Material) = apply { data = MaterialData(type, data.data) }

fun ItemStack.durability(durability: Byte) = apply { data = MaterialData(data.itemType, durability) }

fun ItemStack.amount(amount: Int) = apply { this.amount = amount }

fun ItemStack.name(name: String) = apply { itemMeta.displayName = name }

fun ItemStack.lore(lore: List<String>) = apply { itemMeta.lore = lore }

fun ItemStack.flags(vararg flags: ItemFlag) = apply { itemMeta.itemFlags += flags }

fun ItemStack.enchantments(vararg enchantments: Pair<Enchantment, Int>) = apply { addUnsafeEnchantments(enchantments.toMap()) }
