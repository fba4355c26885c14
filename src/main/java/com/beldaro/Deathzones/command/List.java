/*
 * Lists the names of all loaded deathzones in one chat line, or says none exist when the manager's
 * list is empty.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.Deathzone;
import com.beldaro.Deathzones.DeathzoneManager;

import org.bukkit.command.CommandSender;

public class List extends SubCommand {
	
	private DeathzoneManager dm;
	private String name;
	
	public List() {
		super("displays the list of existing deathzones", "/dz list", "dz.admin", false);
		dm = DeathzoneManager.getInstance();
		this.name = "list";
	}
	
	public void execute(CommandSender cs, String[] args) {
		if (dm.getDeathzones().size() == 0) {
			cs.sendMessage("[§c§lDZ§f] §7No deathzones yet!"); return;
		}
		
		String message = "[§c§lDZ§f] §7List of deathzones: ";
		
		for (Deathzone dz : dm.getDeathzones()) {
			message += "§f" + dz.getName();
			// A comma is added unless this is the last entry, so zones a, b and c give "a, b, c".
			if (dm.getDeathzones().indexOf(dz) < dm.getDeathzones().size() - 1) {
				message += "§7, ";
			}
		}
		
		cs.sendMessage(message);
	}
	
	public String getName() {
		return name;
	}
	
}
