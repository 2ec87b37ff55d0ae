// Stand-in for the game's button: a labelled box whose click runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		int x = method_46426(), y = method_46427();
		context.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFF404040);
		context.method_27534(class_310.method_1551().field_1772, message, x + method_25368() / 2, y + 6, 0xFFFFFFFF);
	}

	@Override
	protected void method_47399(class_6382 builder) {
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Any click inside the box presses the button, with no check of the mouse button or the
		// active state and no click sound, unlike the game's button.
		if (!method_25405(click.comp_4798(), click.comp_4799())) {
			return false;
		}
		onPress.onPress(this);
		return true;
	}

	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width, height;

		class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, height, message, onPress);
		}
	}
}
