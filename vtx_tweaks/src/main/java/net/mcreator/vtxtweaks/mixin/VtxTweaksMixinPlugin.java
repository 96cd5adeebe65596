/*
 * Controls this package's mixins at load time. onLoad records in a system property whether the
 * installed Cataclysm release is 3.31 or newer, and it registers a MixinSquared canceller through
 * reflection. shouldApplyMixin skips compat mixins whose target mod file is absent from
 * FMLLoader's loading list. Both onLoad helpers catch every Throwable, so a missing mod or library
 * quietly leaves that step undone. The remaining interface methods return null or do nothing.
 */
package net.mcreator.vtxtweaks.mixin;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class VtxTweaksMixinPlugin implements IMixinConfigPlugin {
	@Override
	public void onLoad(String mixinPackage) {
		markCataclysmSpellbooksRemap();
		registerNolijiumInfinityCanceller();
	}

	private static void markCataclysmSpellbooksRemap() {
		try {
			ModFileInfo info = FMLLoader.getLoadingModList().getModFileById("cataclysm");
			if (info == null || info.getMods().isEmpty())
				return;
			// The version is split on runs of non-digits. For example, 3.31.2 gives parts 3, 31
			// and 2, so major 3 and minor 31 set the property, while 3.30 or 2.99 do not. A
			// missing or empty part counts as 0, so a version that starts with a non-digit reads
			// as major 0.
			String version = String.valueOf(info.getMods().get(0).getVersion());
			String[] parts = version.split("[^0-9]+");
			int major = parts.length > 0 && !parts[0].isEmpty() ? Integer.parseInt(parts[0]) : 0;
			int minor = parts.length > 1 && !parts[1].isEmpty() ? Integer.parseInt(parts[1]) : 0;
			if (major > 3 || (major == 3 && minor >= 31))
				System.setProperty("vtx_tweaks.cataclysm31", "true");
		} catch (Throwable ignored) {
		}
	}

	/**
	 * MixinSquared is reached only through reflection, so this class loads without it. Proxy
	 * builds an instance of the MixinCanceller interface whose handler answers by method name, and
	 * register on MixinCancellerRegistrar receives that instance.
	 */
	private static void registerNolijiumInfinityCanceller() {
		try {
			Class<?> cancellerApi = Class.forName("com.bawnorton.mixinsquared.api.MixinCanceller");
			Class<?> registrar = Class.forName("com.bawnorton.mixinsquared.canceller.MixinCancellerRegistrar");
			Object canceller = Proxy.newProxyInstance(cancellerApi.getClassLoader(), new Class<?>[] { cancellerApi },
					(proxy, method, args) -> {
						String name = method.getName();
						// For shouldCancel, the second argument is the mixin class name. The three
						// Nolijium LevelRendererMixin variants are cancelled only when the
						// infinity mod file is present. The Chunks Fade In Sodium renderer mixin
						// is cancelled only under Emberbium. Every other mixin is kept.
						if ("shouldCancel".equals(name) && args != null && args.length >= 2) {
							String mixinClassName = String.valueOf(args[1]);
							if (isNolijiumStarMixin(mixinClassName))
								return FMLLoader.getLoadingModList().getModFileById("infinity") != null;
							if ("com.koteinik.chunksfadein.compat.sodium.mixin.DefaultChunkRendererMixin"
									.equals(mixinClassName))
								return isEmberbiumWithChunksFadeIn();
							return Boolean.FALSE;
						}
						// Object methods also reach the handler through the proxy, so toString,
						// hashCode and equals get identity-based answers here.
						if ("toString".equals(name))
							return "VtxTweaksNolijiumInfinityCanceller";
						if ("hashCode".equals(name))
							return System.identityHashCode(proxy);
						if ("equals".equals(name))
							return proxy == args[0];
						return null;
					});
			registrar.getMethod("register", cancellerApi).invoke(null, canceller);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Emberbium is detected as the file registered under the embeddium id whose file name contains
	 * emberbium in any letter case. Chunks Fade In must also be loaded.
	 */
	private static boolean isEmberbiumWithChunksFadeIn() {
		if (FMLLoader.getLoadingModList().getModFileById("chunksfadein") == null)
			return false;
		ModFileInfo info = FMLLoader.getLoadingModList().getModFileById("embeddium");
		if (info == null || info.getFile() == null)
			return false;
		String fileName = info.getFile().getFileName();
		return fileName != null && fileName.toLowerCase(Locale.ROOT).contains("emberbium");
	}

	private static boolean isNolijiumStarMixin(String mixinClassName) {
		return "nolijium.mixin.lexforge20.common.LevelRendererMixin".equals(mixinClassName)
				|| "nolijium.mixin.neoforge.common.LevelRendererMixin".equals(mixinClassName)
				|| "nolijium.mixin.fabric.common.LevelRendererMixin".equals(mixinClassName);
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		// Mixins are matched by class-name suffix, so these checks hold whatever package the mixin
		// is in. Any name not listed here is applied unconditionally.
		if (mixinClassName.endsWith(".GunAmmoMixin") || mixinClassName.endsWith(".ReloadTrackerAmmoMixin"))
			return FMLLoader.getLoadingModList().getModFileById("scguns") != null;
		if (mixinClassName.endsWith(".JegGunAmmoMixin") || mixinClassName.endsWith(".JegBackpackAmmoShrinkMixin"))
			return FMLLoader.getLoadingModList().getModFileById("jeg") != null;
		if (mixinClassName.endsWith("HyperboxIOWorkerMixin"))
			return FMLLoader.getLoadingModList().getModFileById("hyperbox") != null;
		if (mixinClassName.endsWith("TerramityListedHarvestMixin"))
			return FMLLoader.getLoadingModList().getModFileById("terramity") != null;
		if (mixinClassName.endsWith("OreAndMoreListedHarvestMixin"))
			return FMLLoader.getLoadingModList().getModFileById("oreandmore") != null;
		if (mixinClassName.endsWith("LethalityListedHarvestMixin"))
			return FMLLoader.getLoadingModList().getModFileById("lethality") != null;
		if (mixinClassName.endsWith("ExDeorumCompostColorsMixin"))
			return FMLLoader.getLoadingModList().getModFileById("exdeorum") != null;
		if (mixinClassName.endsWith("ChunksFadeInEmberbiumMixin"))
			return isEmberbiumWithChunksFadeIn();
		if (mixinClassName.endsWith("EmberbiumBlockEntityIteratorMixin"))
			return FMLLoader.getLoadingModList().getModFileById("embeddium") != null;
		return true;
	}

	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
	}

	@Override
	public List<String> getMixins() {
		return null;
	}

	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName,
			IMixinInfo mixinInfo) {
	}

	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName,
			IMixinInfo mixinInfo) {
	}
}
