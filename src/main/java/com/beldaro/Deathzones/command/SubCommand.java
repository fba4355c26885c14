package com.beldaro.Deathzones.command;

/**
 * A subcommand of a Command, found by its name or one of its aliases.
 */
public abstract class SubCommand implements CommandBase {
	
	private String description, usage, permission;
	private boolean playerOnly;
	private String[] aliases;
	
	public SubCommand(String description, String usage, String permission, boolean playerOnly, String... aliases) {
		this.description = description;
		this.usage = usage;
		this.permission = permission;
		this.playerOnly = playerOnly;
		this.aliases = aliases;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getUsage() {
		return usage;
	}
	
	public String getPermissionNode() {
		return permission;
	}
	
	public boolean isPlayerOnly() {
		return playerOnly;
	}
	
	/** Returns true if this word is one of the aliases, ignoring case. */
	public boolean hasAlias(String word) {
		for (String alias : aliases) {
			if (alias.equalsIgnoreCase(word)) {
				return true;
			}
		}
		return false;
	}
	
}
