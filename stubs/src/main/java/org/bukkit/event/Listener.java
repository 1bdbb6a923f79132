// Stand-in for the server API: an object whose @EventHandler methods the server calls.
package org.bukkit.event;

public interface Listener {
}
