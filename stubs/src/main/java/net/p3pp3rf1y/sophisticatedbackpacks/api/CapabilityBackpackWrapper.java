// Stand-in for Sophisticated Backpacks' CapabilityBackpackWrapper: the capability key of the backpack wrapper.
package net.p3pp3rf1y.sophisticatedbackpacks.api;

import net.minecraftforge.common.capabilities.Capability;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;

public class CapabilityBackpackWrapper {
	public static final Capability<BackpackWrapper> BACKPACK_WRAPPER_CAPABILITY = new Capability<>("sophisticatedbackpacks:backpack_wrapper");

	public static Capability<BackpackWrapper> getCapabilityInstance() {
		return BACKPACK_WRAPPER_CAPABILITY;
	}
}
