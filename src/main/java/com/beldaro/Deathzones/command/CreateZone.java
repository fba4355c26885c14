/*
 * Handles the createzone subcommand: it turns the player's WorldEdit selection and the given name,
 * effect, amplifier and duration into a deathzone. The new zone is added to the in-memory manager
 * list and written to the cache file. Each missing or bad argument ends the command with a
 * message, and nothing is stored.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.Deathzone;
import com.beldaro.Deathzones.DeathzoneManager;
import com.beldaro.Deathzones.Deathzones;
import com.beldaro.Deathzones.SettingsManager;
import com.beldaro.Deathzones.util.Message;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CreateZone extends SubCommand {
	
	private DeathzoneManager dm;
	private SettingsManager sm;
	private String name;
	
	public CreateZone() {
		super("creates a new deathzone", "/dz createzone <name> <id> <amplifier> <duration>", "dz.admin", true, "cz");
		dm = DeathzoneManager.getInstance();
		sm = SettingsManager.getInstance();
		this.name = "createzone";
	}
	
	@SuppressWarnings("deprecation")
	public void execute(CommandSender cs, String[] args) {
		Player p = (Player) cs;
		Selection selection = Deathzones.getWorldEditPlugin().getSelection(p);
		PotionEffectType type;
		int amplifier, duration;
		
		// The args are positional: args[0] is the subcommand, args[1] the name, args[2] the
		// effect, args[3] the amplifier and args[4] the duration.
		if (selection == null) {
			Message.NO_SELECTION.sendRaw(p); return;
		} else if (args.length == 1) {
			Message.SPECIFY_NAME.sendRaw(p); return;
		}
		
		String name = args[1];
		// The name lookup ignores case, so "Spawn" is rejected when "spawn" exists.
		if (dm.getDeathzone(name) != null) {
			p.sendMessage("§cA deathzone by the name of " + name + " already exists."); return;
		}

		if (args.length == 2) {
			p.sendMessage("§cSpecify a potion effect id or name.");
			p.sendMessage("§cUse \"DAMAGE\" to apply damage in this area instead.");
			return;
		}

		// A numeric id is tried first; any parse failure falls back to a name lookup.
		try {
			type = PotionEffectType.getById(Integer.parseInt(args[2]));
		} catch (Exception ex) {
			type = PotionEffectType.getByName(args[2]);
		}

		// A null type passes only for the word damage, and it then creates a zone with no potion
		// effect.
		if (type == null && !args[2].equalsIgnoreCase("damage")) {
			p.sendMessage("§cInvalid potion effect id or name."); return;
		} else if (type != null && SettingsManager.getInstance().getConfig().getDisabledEffects().contains(type)) {
			p.sendMessage("§cThis potion effect is disabled."); return;
		} else if (args.length == 3) {
			Message.SPECIFY_NUMBER.sendRaw(p); return;
		}
		
		try {
			// For "/dz cz spawn 19 1 10", the effect is looked up by id 19, the amplifier is 1 and
			// the duration is 10.
			amplifier = Integer.parseInt(args[3]);
		} catch (Exception ex) {
			Message.BAD_INPUT.sendRaw(p); return;
		}
		
		if (args.length == 4) {
			Message.SPECIFY_NUMBER.sendRaw(p); return;
		}
		
		try {
			duration = Integer.parseInt(args[4]);
		} catch (Exception ex) {
			Message.BAD_INPUT.sendRaw(p); return;
		}
		
		// The selection's maximum point is passed before its minimum point.
		Deathzone deathzone = new Deathzone(name, selection.getMaximumPoint(), selection.getMinimumPoint(), type, amplifier, duration);
		
		dm.getDeathzones().add(deathzone);
		
		// All values go under "deathzones.<name>.", and the bounds prefix keeps its trailing dot
		// for setRegion to append to.
		sm.getCache().setRegion("deathzones." + deathzone.getName() + ".bounds.", deathzone);
		sm.getCache().set("deathzones." + deathzone.getName() + ".amplifier", amplifier);
		sm.getCache().set("deathzones." + deathzone.getName() + ".duration", duration);
		
		if (type != null) {
			sm.getCache().set("deathzones." + deathzone.getName() + ".effect", type.getName());
		} else {
			// With no potion type, the literal DAMAGE is stored so the zone's mode can be told
			// apart when it is read back.
			sm.getCache().set("deathzones." + deathzone.getName() + ".effect", "DAMAGE");
		}
		
		// The cache is written to disk only once, after all keys are set.
		sm.getCache().save();
		
		p.sendMessage("[§c§lDZ§f] §7You have created a new deathzone by the name of §f" + deathzone.getName() + "§7.");
	}
	
	public String getName() {
		return name;
	}
	
}
