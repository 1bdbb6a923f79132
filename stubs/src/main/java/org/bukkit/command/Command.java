// Stand-in for the server API: a command declared in plugin.yml, run by the executor set on it.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// The result is dropped; Bukkit sends the plugin.yml usage when it is false.
		executor.onCommand(sender, this, label, args);
	}
}
