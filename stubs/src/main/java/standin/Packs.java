// Stand-in for the game's pack repository: the mod resources plus the packs offered through AddPackFindersEvent.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;

public final class Packs {
	/** System property naming the world's data pack folders (server data on top of the rest), comma separated. */
	public static final String DATAPACKS = "standin.datapacks";

	private Packs() {
	}

	/** Fires AddPackFindersEvent for the type on the mod bus and collects every pack its sources offer. */
	public static List<Pack> offered(PackType type) {
		List<Pack> packs = new ArrayList<>();
		Host.modBus().post(new AddPackFindersEvent(type, source -> source.m_7686_(pack -> {
			if (pack.getType() == type)
				packs.add(pack);
		})));
		return packs;
	}

	/**
	 * The resource manager of the type: offered BOTTOM packs, the packs of the other mods given as folders
	 * (id=path), the mod resources on the classpath, TOP packs, then for server data the world's data pack folders.
	 */
	public static MultiPackResourceManager resources(PackType type, List<Pack> offered) {
		List<PackResources> stack = new ArrayList<>();
		for (Pack pack : offered)
			if (pack.getDefaultPosition() == Pack.Position.BOTTOM)
				stack.add(pack.open());
		for (String modId : ModList.get().versions().keySet()) {
			Path file = ModList.get().getModFileById(modId).getFile().getFilePath();
			if (Files.isDirectory(file))
				stack.add(new ClasspathPack(file.getFileName().toString(), file));
		}
		stack.add(new ClasspathPack());
		for (Pack pack : offered)
			if (pack.getDefaultPosition() == Pack.Position.TOP)
				stack.add(pack.open());
		for (String folder : System.getProperty(DATAPACKS, "").split(","))
			if (type == PackType.SERVER_DATA && !folder.isBlank())
				stack.add(new ClasspathPack("file/" + Path.of(folder).getFileName(), Path.of(folder)));
		return new MultiPackResourceManager(type, stack);
	}
}
