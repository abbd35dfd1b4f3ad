// Stand-in for the Bukkit server API's object output stream: a plain Java object stream.
package org.bukkit.util.io

import java.io.ObjectOutputStream
import java.io.OutputStream

/**
 * Unlike Bukkit's, this replaces no ConfigurationSerializable objects.
 */
class BukkitObjectOutputStream(output: OutputStream) : ObjectOutputStream(output)
