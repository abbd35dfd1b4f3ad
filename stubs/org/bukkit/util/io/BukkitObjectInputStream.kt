// Stand-in for the Bukkit server API's object input stream: a plain Java object stream.
package org.bukkit.util.io

import java.io.InputStream
import java.io.ObjectInputStream

/**
 * Unlike Bukkit's, this resolves no ConfigurationSerializable objects.
 */
class BukkitObjectInputStream(input: InputStream) : ObjectInputStream(input)
