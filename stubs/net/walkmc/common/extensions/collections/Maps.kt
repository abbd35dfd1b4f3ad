// Stand-in for the maker's extension library (not served): the collection function called here.
package net.walkmc.common.extensions.collections

fun <K, V> emptyMutableMap(): MutableMap<K, V> = linkedMapOf()
