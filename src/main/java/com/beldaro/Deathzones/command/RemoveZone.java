/*
 * Deletes a named deathzone from the manager's list and from the cache file. An unknown name gets
 * a message and changes nothing.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.Deathzone;
import com.beldaro.Deathzones.DeathzoneManager;
import com.beldaro.Deathzones.SettingsManager;
import com.beldaro.Deathzones.util.Message;

import org.bukkit.command.CommandSender;

public class RemoveZone extends SubCommand {
	
	private DeathzoneManager dm;
	private SettingsManager sm;
	private String name;
	
	public RemoveZone() {
		super("remove an existing deathzone", "/dz removezone <name>", "dz.admin", false, "rz");
		dm = DeathzoneManager.getInstance();
		sm = SettingsManager.getInstance();
		this.name = "removezone";
	}
	
	public void execute(CommandSender cs, String[] args) {
		if (args.length == 1) {
			Message.SPECIFY_NAME.sendRaw(cs); return;
		} else if (dm.getDeathzone(args[1]) == null) {
			cs.sendMessage("§cThere is no such deathzone named " + args[1] + "."); return;
		}
		
		// The lookup ignores case, so "/dz rz SPAWN" finds the zone stored as "spawn".
		Deathzone deathzone = dm.getDeathzone(args[1]);
		
		// Removing it from the list makes later location checks ignore the zone.
		dm.getDeathzones().remove(deathzone);
		
		// The stored name, not args[1], builds the key, so the cache path matches the exact case
		// used when the zone was saved.
		sm.getCache().set("deathzones." + deathzone.getName(), null);
		sm.getCache().save();
		
		cs.sendMessage("[§c§lDZ§f] §7You have removed the deathzone §f" + deathzone.getName() + "§7.");
		
		deathzone = null;
	}
	
	public String getName() {
		return name;
	}
	
}
