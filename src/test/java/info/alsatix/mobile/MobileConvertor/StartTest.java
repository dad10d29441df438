package info.alsatix.mobile.MobileConvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void freshStoreRemindsOfTheTrialThenShowsCategories() throws Exception {
		Phone phone = new Phone();
		assertEquals("Acme Convert expires in 15 days.", phone.alertText());
		phone.press(phone.midlet.expiryYesCommand);
		assertSame(phone.midlet.registerForm, phone.screen());
		phone.press(phone.midlet.registerCancelCommand);
		assertSame(phone.midlet.categoriesList, phone.screen());

		phone = new Phone();
		assertEquals("Acme Convert expires in 15 days.", phone.alertText());
		phone.press(phone.midlet.expiryOkCommand);
		assertSame(phone.midlet.categoriesList, phone.screen());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone phone = new Phone();
		phone.press(phone.midlet.expiryOkCommand);
		phone.press(phone.midlet.exitCommand);
		assertNull(MIDletBridge.getMIDletContext(phone.midlet));
	}
}
