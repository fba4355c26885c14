/*
 * Prints a help menu with one line, giving usage and description, for each subcommand passed in
 * when it was built.
 */
package com.beldaro.Deathzones.command;

import org.bukkit.command.CommandSender;

public class Help extends SubCommand {
	
	private SubCommand[] commands;
	private String name;
	
	public Help(SubCommand[] commands) {
		super("displays the help menu", "/dz help", "dz.admin", false, "h", "?");
		this.commands = commands;
		this.name = "help";
	}
	
	public void execute(CommandSender cs, String[] args) {
		cs.sendMessage(" ");
		cs.sendMessage("§c§l ≫ Deathzones Help Menu");
		cs.sendMessage(" ");
		// The order follows the array given to the constructor.
		for (SubCommand subCommand : commands) {
			cs.sendMessage(" ● " + subCommand.getUsage() + " §7" + subCommand.getDescription());
		}
		cs.sendMessage(" ");
	}
	
	public String getName() {
		return name;
	}
	
}
