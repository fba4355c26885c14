/*
 * Dispatches one plugin command and its subcommands. The constructor makes this object the
 * executor of the plugin command of that name. For a player-only command, onCommand sends a
 * non-player the console-sender message; otherwise it hands the sender and arguments to execute.
 * Subclasses fill commands, and getCommand searches it by name or alias, ignoring case.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.util.Message;

import java.util.ArrayList;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plugin command that holds subcommands. Its aliases are declared with it in plugin.yml.
 */
public abstract class Command implements CommandBase, CommandExecutor {
	
	/**
	 * Subclasses add their subcommands here; list order decides which one getCommand returns when
	 * two share a name or alias.
	 */
	protected java.util.List<SubCommand> commands;
	private String name, permission;
	private boolean playerOnly;
	
	public Command(JavaPlugin plugin, String name, String permission, boolean playerOnly, String... aliases) {
		this.name = name;
		this.permission = permission;
		this.playerOnly = playerOnly;
		commands = new ArrayList<SubCommand>();
		// plugin.yml must declare this name, or Bukkit's getCommand gives null and this line
		// throws.
		plugin.getCommand(name).setExecutor(this);
	}
	
	/** Returns the subcommand with this name or alias, ignoring case, or null. */
	public SubCommand getCommand(String name) {
		for (SubCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name) || command.hasAlias(name)) {
				return command;
			}
		}
		return null;
	}
	
	public boolean onCommand(CommandSender cs, org.bukkit.command.Command command, String label, String[] args) {
		if (playerOnly && !(cs instanceof Player))
			Message.CONSOLE_SENDER.sendRaw(cs);
		else
			execute(cs, args);
		// Always true, so Bukkit never falls back to printing the command's usage text.
		return true;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPermissionNode() {
		return permission;
	}
	
	public boolean isPlayerOnly() {
		return playerOnly;
	}
	
}
