/* Stand-in for WorldEdit: a cuboid selection between its smallest and its largest corner. */
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;

public class Selection {

	private final Location min, max;

	public Selection(Location min, Location max) {
		this.min = min;
		this.max = max;
	}

	public Location getMinimumPoint() {
		return min;
	}

	public Location getMaximumPoint() {
		return max;
	}
}
