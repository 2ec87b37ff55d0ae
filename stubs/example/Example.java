// The example: does the host's part (the loader's and the game's) to run the mod once from its start.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8956;

import org.lwjgl.glfw.GLFW;

public final class Example {
	/** What the loader does: reads fabric.mod.json, creates the client entrypoint and calls it. */
	public static ClientModInitializer start() throws Exception {
		JsonObject mod;
		try (var in = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))) {
			mod = JsonParser.parseReader(in).getAsJsonObject();
		}
		// Only the first client entrypoint is created and called, and only when it is written as a
		// plain class name; the Fabric loader calls every listed entrypoint and also accepts
		// object entries that carry a value.
		String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
		ClientModInitializer initializer = (ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance();
		initializer.onInitializeClient();
		return initializer;
	}

	public static void main(String[] args) throws Exception {
		start();
		class_310 client = class_310.method_1551();
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(UUID.randomUUID(), "Steve");
		client.field_1724.method_31548().stacks.add(new class_1799(class_1802.field_8634, 16));
		client.field_1724.method_31548().stacks.add(new class_1799(class_1802.field_49098, 8));
		class_1297 opponent = new class_1297(UUID.randomUUID(), "Alex");
		client.field_1687.entities.add(opponent);
		client.field_1687.entities.add(new class_1684(opponent));
		client.field_1687.entities.add(new class_1684(opponent));
		client.field_1687.entities.add(new class_8956(opponent));

		client.tick();
		System.out.println("HUD after the opponent's throws:");
		client.frame().lines.forEach(System.out::println);

		class_304.press(GLFW.GLFW_KEY_R);
		client.field_1687.entities.clear();
		client.tick();
		System.out.println("HUD after R:");
		client.frame().lines.forEach(System.out::println);

		class_304.press(GLFW.GLFW_KEY_RIGHT_BRACKET);
		client.tick();
		class_437 editor = client.field_1755;
		System.out.println("Editor open: " + editor);
		// The bottom bar is centred: Self sits at width / 2 - 154, Done at width / 2 + 78.
		int barY = editor.field_22790 - 20;
		editor.method_25402(new class_11909(editor.field_22789 / 2 - 150, barY), false);
		System.out.println("Editor after clicking Self:");
		client.frame().lines.stream().filter(l -> l.contains(": O")).forEach(System.out::println);
		editor.method_25402(new class_11909(editor.field_22789 / 2 + 82, barY), false);
		System.out.println("Editor open after Done: " + client.field_1755);

		Path config = Path.of("config", "belikecounter.json");
		System.out.println(config + ":");
		System.out.println(Files.readString(config));
	}
}
