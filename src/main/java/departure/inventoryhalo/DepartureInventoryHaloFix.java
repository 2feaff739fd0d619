/*
 * Registers a Forge mod under this id; the class has no members.
 */
package departure.inventoryhalo;

import net.minecraftforge.fml.common.Mod;

@Mod("departure_inventory_halo_fix")
public final class DepartureInventoryHaloFix {
}
