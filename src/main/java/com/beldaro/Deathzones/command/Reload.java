/*
 * Reloads every registered YAML file from disk.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.SettingsManager;
import com.beldaro.Deathzones.util.Message;

import org.bukkit.command.CommandSender;

public class Reload extends SubCommand {
	
	private SettingsManager sm;
	private String name;
	
	public Reload() {
		super("reloads all configuration files", "/dz reload", "dz.admin", false, "rel", "load");
		sm = SettingsManager.getInstance();
		this.name = "reload";
	}
	
	public void execute(CommandSender cs, String[] args) {
		// Settings changed in memory but not yet saved are overwritten.
		sm.loadConfigs();
		Message.RELOAD.send(cs);
	}
	
	public String getName() {
		return name;
	}
	
}
