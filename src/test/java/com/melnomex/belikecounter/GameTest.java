/*
 * Shared setup for the mod's tests: once per class it deletes the config, starts the mod through
 * its client entrypoint and keeps the live config object in cfg. Before each test it resets that
 * object to defaults, clears the tallies, closes any screen and installs a new world and player.
 * Subclasses then add opponents and projectiles, render with frame or read the file with saved.
 */
package com.melnomex.belikecounter;

import com.google.gson.Gson;
import com.melnomex.belikecounter.config.BelikeCounterConfig;
import com.melnomex.belikecounter.tracker.ThrowTracker;

import example.Example;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1684;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8956;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod from fabric.mod.json once per test class (each class runs in a JVM of its own),
 * and gives each test the default settings, no tallies, no screen and a world with one player.
 */
abstract class GameTest {
	static final Path CONFIG = Path.of("config", "belikecounter.json");
	static final class_310 client = class_310.method_1551();
	static BelikeCounterConfig cfg;
	class_746 player;

	@BeforeAll
	static void startMod() throws Exception {
		Files.deleteIfExists(CONFIG);
		Example.start();
		cfg = BelikeCounter.config();
	}

	@BeforeEach
	void freshWorld() throws IllegalAccessException {
		BelikeCounterConfig defaults = new BelikeCounterConfig();
		// Copies every public instance field from a fresh default object into the same cfg
		// instance instead of replacing it, so code holding the instance from
		// BelikeCounter.config() sees the defaults too.
		for (Field f : BelikeCounterConfig.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				f.set(cfg, f.get(defaults));
		}
		ThrowTracker.get().reset();
		client.method_1507(null);
		// Clears the HUD-hidden flag in case an earlier test left it set.
		client.field_1690.field_1842 = false;
		client.field_1687 = new class_638();
		player = new class_746(UUID.randomUUID(), "Steve");
		client.field_1724 = player;
	}

	class_1297 opponent(String name) {
		class_1297 opponent = new class_1297(UUID.randomUUID(), name);
		client.field_1687.entities.add(opponent);
		return opponent;
	}

	void throwsItems(class_1297 owner, int pearls, int charges) {
		for (int i = 0; i < pearls; i++)
			client.field_1687.entities.add(new class_1684(owner));
		for (int i = 0; i < charges; i++)
			client.field_1687.entities.add(new class_8956(owner));
	}

	List<String> frame() {
		return client.frame().lines;
	}

	/**
	 * Parses the file on disk into a new object, separate from cfg, so it shows only what was
	 * written.
	 */
	static BelikeCounterConfig saved() throws IOException {
		return new Gson().fromJson(Files.readString(CONFIG), BelikeCounterConfig.class);
	}
}
