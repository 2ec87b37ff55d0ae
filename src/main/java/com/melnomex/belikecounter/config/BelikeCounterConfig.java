package com.melnomex.belikecounter.config;

import com.melnomex.belikecounter.BelikeCounter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persisted settings. Gson serialises every field, so adding a field with a
 * default here is all that's needed to extend the config.
 */
public class BelikeCounterConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
			.resolve(BelikeCounter.MOD_ID + ".json");

	// --- Position (top-left coordinate of each widget, in base GUI pixels) +
	// editable styling. Each widget can override scale, shadow, and background. ---
	public float selfX = 5, selfY = 5;
	public boolean showSelf = true;
	public float selfScale = 1f;
	public boolean selfShadow = true, selfBg = false;
	public float othersX = 5, othersY = 60;
	public boolean showOthers = true;
	public float othersScale = 1f;
	public boolean othersShadow = true, othersBg = false;
	public float advantageX = 5, advantageY = 115;
	public boolean showAdvantage = true;
	public float advantageScale = 1f;
	public boolean advantageShadow = true, advantageBg = false;

	// --- Rule defaults ---
	public int lowThreshold = 10; // "running low"
	public int assumedStartingPearls = 16;
	public int assumedStartingCharges = 16;

	// --- SELF widget ---
	public boolean selfShowRemaining = true;

	// --- OPPONENTS widget ---
	public int maxOpponentsShown = 4;

	// --- colours (ARGB ints) ---
	public int colorNormal = 0xFFFFFFFF;
	public int colorLow = 0xFFFF5555; // red
	public int colorUp = 0xFF55FF55; // green
	public int colorDown = 0xFFFF5555; // red

	// --- header and background colours ---
	public int colorHeader = 0xFFC8A2FF;
	/**
	 * Alpha 0x80 is 128 of 255, roughly half opacity.
	 */
	public int colorBackground = 0x80000000;
	public int selfHeaderColor = 0xFFC8A2FF;
	public int othersHeaderColor = 0xFFC8A2FF;
	public int advantageHeaderColor = 0xFFC8A2FF;

	// --- background ---
	public boolean drawBackground = true;

	/**
	 * Static, so Gson leaves these out of the file. Only setScale applies them; scales read from
	 * the file are not clamped.
	 */
	public static final float MIN_SCALE = 0.5f;
	public static final float MAX_SCALE = 4.0f;

	public static BelikeCounterConfig load() {
		try {
			if (Files.exists(CONFIG_PATH)) {
				String json = Files.readString(CONFIG_PATH);
				BelikeCounterConfig cfg = GSON.fromJson(json, BelikeCounterConfig.class);
				// An empty file makes Gson return null, which also falls through to defaults.
				if (cfg != null) {
					return cfg;
				}
			}
		} catch (IOException | RuntimeException e) {
			System.err.println("[BelikeCounter] Failed to load config, using defaults: " + e.getMessage());
			// The file is left as it is, so a hand-edit with a slip is not lost.
			return new BelikeCounterConfig();
		}
		BelikeCounterConfig cfg = new BelikeCounterConfig();
		cfg.save(); // write defaults so the file exists and is hand-editable
		return cfg;
	}

	public void save() {
		try {
			// Failure is only logged, so the in-memory settings stay in effect and the file may be
			// stale.
			Files.createDirectories(CONFIG_PATH.getParent());
			Files.writeString(CONFIG_PATH, GSON.toJson(this));
		} catch (IOException e) {
			System.err.println("[BelikeCounter] Failed to save config: " + e.getMessage());
		}
	}
}
