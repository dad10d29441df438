/*
 * Each test starts a new Phone to check what a start shows: the fifteen-day trial reminder and the
 * two ways past it, the language chosen and stored for the next start, and Exit.
 */
package info.alsatix.mobile.MobileConvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.UnitConverter;

public class StartTest {

	@Test
	public void freshStoreRemindsOfTheTrialThenShowsCategories() throws Exception {
		Phone phone = new Phone();
		assertEquals("Acme Convert expires in 15 days.", phone.alertText());
		// Yes on the reminder leads to the register form, and during the trial Cancel there
		// returns to Categories.
		phone.press(phone.midlet.expiryYesCommand);
		assertSame(phone.midlet.registerForm, phone.screen());
		phone.press(phone.midlet.registerCancelCommand);
		assertSame(phone.midlet.categoriesList, phone.screen());

		// A second start still reminds of 15 days, and OK goes straight to Categories.
		phone = new Phone();
		assertEquals("Acme Convert expires in 15 days.", phone.alertText());
		phone.press(phone.midlet.expiryOkCommand);
		assertSame(phone.midlet.categoriesList, phone.screen());
	}

	@Test
	public void chosenLanguageIsStoredAsTheModeForTheNextStart() throws Exception {
		Phone phone = new Phone();
		phone.press(phone.midlet.expiryOkCommand);
		phone.press(phone.midlet.languageCommand);
		List list = phone.midlet.languageList;
		assertSame(list, phone.screen());
		assertEquals("English", list.getString(0));
		assertEquals("Deutch", list.getString(1));
		assertEquals(0, list.getSelectedIndex());
		list.setSelectedIndex(1, true);
		// Pressing the language command again on the list confirms the choice.
		phone.press(phone.midlet.languageCommand);
		assertEquals("The new language will aplly after program restart", phone.alertText());
		phone.dismissAlert();
		assertSame(phone.midlet.categoriesList, phone.screen());

		// Overwriting mode and reloading reads back 1, the index of the chosen second language.
		UnitConverter.mode = 0;
		Phone.reload();
		assertEquals(1, UnitConverter.getMode());
		phone = new Phone();
		phone.press(phone.midlet.expiryOkCommand);
		phone.press(phone.midlet.languageCommand);
		assertEquals(1, phone.midlet.languageList.getSelectedIndex());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone phone = new Phone();
		phone.press(phone.midlet.expiryOkCommand);
		phone.press(phone.midlet.exitCommand);
		// After Exit the host holds no context for the MIDlet.
		assertNull(MIDletBridge.getMIDletContext(phone.midlet));
	}
}
