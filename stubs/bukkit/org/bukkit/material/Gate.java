package org.bukkit.material;

import org.bukkit.Material;

/** Stand-in for the Bukkit 1.12 API: a fence gate. */
public class Gate extends MaterialData {
	public Gate(Material type, byte data) { super(type, data); }
}
