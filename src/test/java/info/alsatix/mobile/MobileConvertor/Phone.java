package info.alsatix.mobile.MobileConvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import unnamed.UnitConverter;

/** Runs the MIDlet in MicroEmulator's headless host and works it as a user would. */
final class Phone {

	final IFDConvert midlet;

	/** Starts the MIDlet with an in-memory record store and waits for the screen after the splash. */
	Phone() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system",
				IFDConvert.class.getName() });
		midlet = (IFDConvert) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 100 && (screen() == null || screen() instanceof Canvas); i++) {
			Thread.sleep(50);
		}
		settle();
	}

	Displayable screen() {
		return Display.getDisplay(midlet).getCurrent();
	}

	String alertText() {
		assertTrue("an alert is shown", screen() instanceof Alert);
		return ((Alert) screen()).getString();
	}

	/** Presses a command that the current screen offers, as its soft key would. */
	void press(Command command) {
		DisplayAccess access = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		Vector commands = access.getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			if (((CommandUI) commands.elementAt(i)).getCommand() == command) {
				access.commandAction(command, screen());
				settle();
				return;
			}
		}
		fail("the screen offers no " + (command == null ? null : command.getLabel()));
	}

	void dismissAlert() {
		press(Alert.DISMISS_COMMAND);
	}

	/** Picks a row of the current list, as the select key on an IMPLICIT list does. */
	void pick(int row) {
		List list = (List) screen();
		list.setSelectedIndex(row, true);
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess()
				.commandAction(List.SELECT_COMMAND, list);
		settle();
	}

	/** Waits until the host has shown every screen that the MIDlet asked for so far. */
	void settle() {
		if (MIDletBridge.getMIDletContext(midlet) == null) {
			return;
		}
		final boolean[] done = new boolean[1];
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			for (int i = 0; i < 50 && !done[0]; i++) {
				try {
					done.wait(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Selects the category with this label on Categories. */
	void selectCategory(String label) {
		List list = midlet.categoriesList;
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(label)) {
				list.setSelectedIndex(i, true);
				return;
			}
		}
		fail("no category " + label);
	}

	/** Types a value into a unit's row of the open category. */
	void edit(String unit, String value) {
		midlet.entriesList.setSelectedIndex(row(unit), true);
		press(midlet.editCommand);
		assertEquals(unit, midlet.editTextBox.getTitle());
		midlet.editTextBox.setString(value);
		press(midlet.editOkCommand);
	}

	String value(String unit) {
		return midlet.entriesList.getString(row(unit) + 1);
	}

	private int row(String unit) {
		List list = midlet.entriesList;
		for (int i = 0; i < list.size(); i += 2) {
			if (list.getString(i).equals(unit)) {
				return i;
			}
		}
		fail("no unit " + unit);
		return -1;
	}

	/** Reads the "vis" record store again, as UnitConverter does when the program starts. */
	static void reload() throws Exception {
		Method load = UnitConverter.class.getDeclaredMethod("load");
		load.setAccessible(true);
		load.invoke(null);
	}
}
