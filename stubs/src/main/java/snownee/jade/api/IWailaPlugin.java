// Stand-in for Jade's IWailaPlugin: a plugin Jade calls at the client start.
package snownee.jade.api;

public interface IWailaPlugin {
	default void registerClient(IWailaClientRegistration registration) {
	}
}
