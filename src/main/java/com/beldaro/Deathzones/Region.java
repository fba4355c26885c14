package com.beldaro.Deathzones;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A region object such as used by the Deathzone class.
 */
public interface Region {
	
	/** Returns true if this region contains this location, 
	 * false otherwise. */
	public boolean contains(Location location);
	
	/** Returns the center of this region. */
	public Location getCenter();
	
	/** Returns the maximum point of this region. */
	public Location getMax();
	
	/** Returns the minimum point of this region. */
	public Location getMin();
	
	/** Returns the volume of the region. */
	public int getSize();
	
	/** Returns the world this region is located in. */
	public World getWorld();
	
	/** Set the maximum of this region. */
	public void setMax(Location location);
	
	/** Set the minimum of this region. */
	public void setMin(Location location);
	
	/** Sets the world this region is located in. */
	public void setWorld(World world);
	
}
