// Stand-in for Hyperbox's MixinCallbacks: gives a dimension's chunk IO worker the region storage of its folder.
package commoble.hyperbox;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.world.level.chunk.storage.RegionFileStorage;

public class MixinCallbacks {
	public static void onIOWorkerConstruction(Path path, boolean syncWrites, Consumer<RegionFileStorage> storageSetter) {
		storageSetter.accept(new RegionFileStorage(path.resolve("region"), syncWrites));
	}
}
