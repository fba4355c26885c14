/*
 * Root "deathzones" command, with aliases "deathzone" and "dz". It checks the dz.admin permission
 * and passes the full argument array to the subcommand named by the first argument.
 */
package com.beldaro.Deathzones.command;

import com.beldaro.Deathzones.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main deathzones command, which dispatches to its subcommands.
 */
public class DeathzonesCommand extends Command {
	
	public DeathzonesCommand(JavaPlugin plugin) {
		super(plugin, "deathzones", "dz.admin", false, "deathzone", "dz");
		commands.add(new CreateZone());
		commands.add(new List());
		commands.add(new Reload());
		commands.add(new RemoveZone());
		// Help is built last from a snapshot of the four earlier subcommands, so it lists them but
		// not itself.
		commands.add(new Help(commands.toArray(new SubCommand[commands.size()])));
	}
	
	public void execute(CommandSender cs, String[] args) {
		SubCommand cmd;

		// A bare command shows the help menu to permitted senders.
		if (args.length == 0) {
			if (cs.hasPermission("dz.admin"))
				getCommand("help").execute(cs, args);
			else
				Message.NO_PERMISSION.sendRaw(cs);
			return;
		}
		
		cmd = getCommand(args[0]);
		
		if (!cs.hasPermission("dz.admin")) {
			Message.NO_PERMISSION.sendRaw(cs); return;
		}
		
		if (cmd == null) {
			Message.INVALID_ARGUMENTS.sendRaw(cs); return;
		}

		// Any exception from a subcommand becomes a chat error plus a console stack trace.
		try {
			cmd.execute(cs, args);
		} catch (Exception ex) {
			Message.COMMAND_ERROR.sendRaw(cs);
			ex.printStackTrace();
		}
	}
	
}
