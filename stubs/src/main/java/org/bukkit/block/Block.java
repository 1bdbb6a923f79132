// Stand-in for the server API: a block of the world, with its type and state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final Object state;

	public Block(Material type, Object state) {
		this.type = type;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	public Object getState() {
		return state;
	}
}
