// Stands in for the game and its mod loader: Mixin's service, the loader that starts the mod and reads its configs, and the start.
package standin;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Client extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {

	private static final IEventBus BUS = BusBuilder.builder().build();
	private static IMixinTransformerFactory factory;
	private static ModContainer container;
	private static Path configDir;

	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	/** Starts the named mod in the game directory {@code run/}, then reloads its configs for each line typed. */
	public static void main(String[] args) throws Exception {
		start(args[0], Path.of("run"));
		System.out.println(report());
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); in.nextLine()) {
			reload();
			System.out.println(report());
		}
	}

	/** Applies the mod's mixins to the game's classes, constructs the mod and loads its configs. */
	public static void start(String modClassName, Path gameDir) throws Exception {
		System.setProperty("mixin.service", Client.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Config modsToml = new TomlParser().parse(Client.class.getResource("/META-INF/neoforge.mods.toml"));
		for (Config mixins : modsToml.<List<Config>>get("mixins")) {
			Mixins.addConfiguration(mixins.get("config"));
		}
		IMixinTransformer transformer = factory.createTransformer();
		// Mixin is applied only to net/minecraft/ classes that load after this agent is added;
		// other classes, and any loaded earlier, are left untouched.
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				return name.startsWith("net/minecraft/")
						? transformer.transformClass(MixinEnvironment.getDefaultEnvironment(), name.replace('/', '.'), bytes)
						: null;
			}
		});
		Class<?> mod = Class.forName(modClassName);
		container = new ModContainer(mod.getAnnotation(Mod.class).value());
		mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(BUS, container);
		configDir = Files.createDirectories(gameDir.resolve("config"));
		load(new ModConfigEvent.Loading());
	}

	/** Reads the configs again, as the game does when a config file changes. */
	public static void reload() {
		load(new ModConfigEvent.Reloading());
	}

	private static void load(Event event) {
		// Unlike NeoForge, which posts a config event for each config and carries that config,
		// this reads every registered config and then posts one bare event.
		container.configs.forEach((name, spec) -> {
			FileConfig file = FileConfig.builder(configDir.resolve(name), TomlFormat.instance()).sync().build();
			file.load();
			spec.acceptConfig(file);
			file.save();
		});
		BUS.post(event);
	}

	/** Each face's shade, an unshaded face, one tilted normal, a block's light and an entity's light, as the renderer asks for them. */
	public static String report() {
		ClientLevel level = new ClientLevel();
		StringBuilder line = new StringBuilder();
		for (Direction direction : Direction.values()) {
			line.append(direction).append('=').append(level.getShade(direction, true)).append(' ');
		}
		return line.append("unshaded=").append(level.getShade(Direction.DOWN, false))
				.append(" normal=").append(level.getShade(0.6F, 0.8F, 0F, true))
				.append(" block=").append(LevelRenderer.getLightColor(level, new BlockState(), new BlockPos()))
				.append(" entity=").append(new EntityRenderDispatcher().getPackedLightCoords(new Entity(), 0F)).toString();
	}

	@Override
	public String getName() {
		return "Client";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory offered) {
			factory = offered;
		}
	}

	/**
	 * Unlike Mixin's launcher-backed services, this gives no class provider, transformer provider,
	 * class tracker or audit trail.
	 */
	@Override
	public IClassProvider getClassProvider() {
		return null;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return Client.class.getClassLoader().getResourceAsStream(name);
	}

	@Override
	public ClassNode getClassNode(String name) throws IOException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
		return node;
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	public <T> T getProperty(IPropertyKey key) {
		return getProperty(key, null);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) properties.getOrDefault(key, defaultValue);
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		return Objects.toString(properties.get(key), defaultValue);
	}

	private record Key(String name) implements IPropertyKey {
	}
}
