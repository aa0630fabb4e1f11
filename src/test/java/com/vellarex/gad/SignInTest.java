package com.vellarex.gad;

import static org.junit.Assert.assertTrue;

import com.vellarex.gad.activity.LoginActivity;
import com.vellarex.gad.activity.MainActivity;

import org.junit.Test;

public class SignInTest extends AppTest {
	@Test
	public void launcherIsLogin() throws Exception {
		assertTrue(launch() instanceof LoginActivity);
	}

	@Test
	public void carOwnerSignsIn() throws Exception {
		MainActivity main = signIn(CAR_OWNER, PASSWORD, "1");
	}
}
