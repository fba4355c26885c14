package com.beldaro.Deathzones.command;

import org.bukkit.command.CommandSender;

/**
 * Contract for a command; isPlayerOnly tells the caller whether the sender must be a player before
 * execute runs.
 */
public interface CommandBase {
	
	/** Called when the command is executed. */
	void execute(CommandSender cs, String[] args);
	
	/** Returns the name of the command. */
	String getName();
	
	/** Returns the permission node in order to use this command. */
	String getPermissionNode();
	
	/** Returns true if the command can only be executed by a player,
	 * false otherwise. */
	boolean isPlayerOnly();
	
}
