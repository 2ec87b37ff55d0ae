/*
 * Counts pearl and wind-charge throws per owner by scanning the world's entities on every tick and
 * recording each projectile UUID once. tick hands each matching entity to handleProjectile.
 * handleProjectile resolves the owner, increments that owner's Counts and caches a display name.
 * selfCounts, allCounts and nameFor read these shared maps, and reset starts the counts over.
 * inventoryCounts is independent and tallies the items the local player is holding.
 */
package com.melnomex.belikecounter.tracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_8956;

public final class ThrowTracker {
    /**
     * There is one shared instance, and the maps below are plain HashMaps with no locking.
     */
    private static final ThrowTracker INSTANCE = new ThrowTracker();
    public static ThrowTracker get() { return INSTANCE; }

    public enum Material { PEARL, WIND_CHARGE }

    public static final class Counts {
        public int pearls;
        public int windCharges;
        public int total() { return pearls + windCharges; }
    }

    private final Map<UUID, Counts> counts = new HashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    // Projectiles already counted, so each throw is counted only once
    private final Set<UUID> countedProjectiles = new HashSet<>();

    private ThrowTracker() {}

    public void tick(class_310 client) {
        // The tick is skipped when either the world or the local player is absent.
        if (client.field_1687 == null || client.field_1724 == null) return;

        class_638 world = client.field_1687;
        UUID selfUuid = client.field_1724.method_5667();

        for (class_1297 entity : world.method_18112()) {
            if (entity instanceof class_1684 pearl) {
                handleProjectile(pearl, Material.PEARL, selfUuid);
            } else if (entity instanceof class_8956 charge) {
                handleProjectile(charge, Material.WIND_CHARGE, selfUuid);
            }
        }
    }

    private void handleProjectile(class_1297 projectile, Material material, UUID selfUuid) {
        UUID projId = projectile.method_5667();
        if (countedProjectiles.contains(projId)) return;

        // The UUID is marked before the owner is resolved, so a projectile first seen without an
        // owner stays uncounted on later ticks even if it gains one.
        countedProjectiles.add(projId);

        UUID ownerUuid = resolveOwner(projectile);
        if (ownerUuid == null) return;

        // A new owner starts at zero pearls and zero wind charges.
        Counts c = counts.computeIfAbsent(ownerUuid, k -> new Counts());
        if (material == Material.PEARL) c.pearls++;
        else c.windCharges++;

        class_1297 owner = findOwnerEntity(projectile, ownerUuid);
        // The name is rewritten on each counted throw, so nameFor reports the latest name seen.
        if (owner != null) names.put(ownerUuid, owner.method_5477().getString());
    }

    private UUID resolveOwner(class_1297 projectile) {
        if (projectile instanceof class_1684 pearl) {
            class_1297 owner = pearl.method_24921();
            return owner != null ? owner.method_5667() : null;
        }
        if (projectile instanceof class_8956 charge) {
            class_1297 owner = charge.method_24921();
            return owner != null ? owner.method_5667() : null;
        }
        // Other entity types have no owner here, so handleProjectile drops them.
        return null;
    }

    private class_1297 findOwnerEntity(class_1297 projectile, UUID ownerUuid) {
        if (projectile instanceof class_1684 pearl && pearl.method_24921() != null) {
            return pearl.method_24921();
        }
        if (projectile instanceof class_8956 charge && charge.method_24921() != null) {
            return charge.method_24921();
        }
        return null;
    }

    public Counts selfCounts(UUID selfUuid) {
        // The default Counts is a fresh object that is never stored, so changing it has no effect
        // on the tracker.
        return counts.getOrDefault(selfUuid, new Counts());
    }

    /**
     * This returns the live map, so callers see later updates.
     */
    public Map<UUID, Counts> allCounts() { return counts; }

    public String nameFor(UUID uuid) { return names.getOrDefault(uuid, shortUuid(uuid)); }

    private String shortUuid(UUID uuid) {
        String s = uuid.toString();
        // This keeps the first eight characters, so "123e4567-e89b-..." becomes "123e4567".
        return s.substring(0, Math.min(8, s.length()));
    }

    public void reset() {
        counts.clear();
        // Clearing countedProjectiles means projectiles still in the world are counted again on
        // the next tick.
        countedProjectiles.clear();
    }

    public static Counts inventoryCounts(class_310 client) {
        Counts c = new Counts();
        if (client.field_1724 == null) return c;
        class_1661 inventory = client.field_1724.method_31548();
        int size = inventory.method_5439();
        for (int i = 0; i < size; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            if (stack.method_31574(class_1802.field_8634)) {
                // Whole stack sizes are added, so stacks of 16 and 5 give 21 pearls.
                c.pearls += stack.method_7947();
            } else if (stack.method_31574(class_1802.field_49098)) {
                c.windCharges += stack.method_7947();
            }
        }
        return c;
    }
}
