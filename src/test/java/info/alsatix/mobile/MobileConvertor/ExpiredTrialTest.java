/*
 * Backdates the stored start time sixteen days through a first Phone, then starts again to check
 * that the register form cannot be cancelled once the trial has passed.
 */
package info.alsatix.mobile.MobileConvertor;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import unnamed.UnitConverter;

public class ExpiredTrialTest {

	@Test
	public void pastDayFifteenTheRegisterFormCannotBeCancelled() throws Exception {
		new Phone();
		UnitConverter.startTime = System.currentTimeMillis() - 16 * 86400000L;
		UnitConverter.save();

		Phone phone = new Phone();
		assertSame(phone.midlet.registerForm, phone.screen());
		phone.press(phone.midlet.registerCancelCommand);
		assertSame(phone.midlet.registerForm, phone.screen());
	}
}
