/* Stand-in for WorldEdit: each player sets two corners with //pos1 and //pos2, and they make the player's selection. */
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleBinaryOperator;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.Selection;

public class WorldEditPlugin extends JavaPlugin implements CommandExecutor {

	private final Map<Player, Location[]> corners = new HashMap<>();

	public void onEnable() {
		getCommand("/pos1").setExecutor(this);
		getCommand("/pos2").setExecutor(this);
	}

	/** Returns null until both corners are set. */
	public Selection getSelection(Player player) {
		Location[] corner = corners.get(player);
		if (corner == null || corner[0] == null || corner[1] == null)
			return null;
		return new Selection(pick(corner, Math::min), pick(corner, Math::max));
	}

	private static Location pick(Location[] corner, DoubleBinaryOperator axis) {
		return new Location(corner[0].getWorld(), axis.applyAsDouble(corner[0].getX(), corner[1].getX()),
				axis.applyAsDouble(corner[0].getY(), corner[1].getY()), axis.applyAsDouble(corner[0].getZ(), corner[1].getZ()));
	}

	/** The labels /pos1 and /pos2, typed as //pos1 and //pos2, set a corner at the player's block. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		Location at = player.getLocation();
		Location block = new Location(at.getWorld(), Math.floor(at.getX()), Math.floor(at.getY()), Math.floor(at.getZ()));
		int i = label.equals("/pos1") ? 0 : 1;
		corners.computeIfAbsent(player, p -> new Location[2])[i] = block;
		player.sendMessage((i == 0 ? "First" : "Second") + " position set to (" + block.getX() + ", " + block.getY() + ", " + block.getZ() + ").");
		return true;
	}
}
