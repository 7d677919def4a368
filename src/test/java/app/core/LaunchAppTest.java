/*
 * Checks that the installed jar's app receives the extra launcher arguments "a" and "b", read back
 * joined as "a b".
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LaunchAppTest {

	@Test
	void theInstalledJarsMainClassGetsTheExtraArguments() throws Exception {
		TestSupport.newHome(0);
		Files.write(TestSupport.jarPath(), TestSupport.appJar("InstalledApp"));
		TestSupport.runLauncher("", "", "InstalledApp", "a", "b");
		assertEquals("a b", System.getProperty("app.args"));
	}
}
