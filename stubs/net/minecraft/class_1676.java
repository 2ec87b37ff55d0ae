// Stand-in for the game's projectile entity: an entity with an owner, or none.
package net.minecraft;

import java.util.UUID;

public class class_1676 extends class_1297 {
	public class_1297 owner;

	public class_1676(String name, class_1297 owner) {
		super(UUID.randomUUID(), name);
		this.owner = owner;
	}

	public class_1297 method_24921() {
		return owner;
	}
}
