/*
 * Checks that MagiChem's OBJ block models become plain cube models once their mesh file reaches
 * 100,000 bytes. The test copies the magichem test resources into a temporary mod folder and adds
 * two mesh files of chosen sizes. It then loads magichem from that folder on a client host and
 * reads the resulting model JSON through the client instance.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import standin.Host;

class MagiChemSimpleModelsTest {
	@Test
	void heavyObjModelsBecomeCubes(@TempDir Path mod) throws Exception {
		// Input: the magichem folder of the test resources with a mesh at the limit and one just under it.
		Path source = Path.of(getClass().getResource("/magichem").toURI());
		try (Stream<Path> files = Files.walk(source)) {
			// Each regular file is copied to the same relative path, with parent folders created
			// as needed; folders themselves are skipped.
			for (Path file : (Iterable<Path>) files::iterator)
				if (Files.isRegularFile(file))
					Files.copy(file, Files.createDirectories(mod.resolve(source.relativize(file)).getParent()).resolve(file.getFileName()));
		}
		Path obj = Files.createDirectories(mod.resolve("assets/magichem/models/obj"));
		// Only the size is varied and the content is all zeros: 100,000 bytes sits at the limit,
		// so alembic is swapped, while 99,999 keeps centrifuge's OBJ model.
		Files.write(obj.resolve("alembic.obj"), new byte[100_000]);
		Files.write(obj.resolve("centrifuge.obj"), new byte[99_999]);
		System.setProperty(ModList.PROPERTY, "magichem=" + mod);
		Host.start(Dist.CLIENT, Map.of());

		assertTrue(model("block/alembic").contains("\"parent\": \"minecraft:block/cube_all\""));
		assertTrue(model("block/centrifuge").contains("forge:obj"));
		// The grime model text must match exactly after trimming, with no spaces.
		assertEquals("{\"parent\":\"minecraft:block/cube_all\",\"textures\":{\"all\":\"magichem:block/grime\"}}", model("block/grime").trim());
	}

	private static String model(String path) throws IOException {
		// Fails through orElseThrow when there is no such model under magichem:models.
		try (InputStream in = Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation("magichem", "models/" + path + ".json")).orElseThrow().m_215507_()) {
			return new String(in.readAllBytes());
		}
	}
}
