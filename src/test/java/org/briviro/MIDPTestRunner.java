/*
 * Gives tests that reach the MIDP runtime a Robolectric runner whose sandbox class loader also
 * loads javax.microedition classes. It copies the default configuration, adds that package to the
 * instrumented ones, and overrides shouldAcquire so those classes are loaded inside the sandbox
 * together with the Android shadows and the runtime they call.
 */
package org.briviro;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that loads javax.microedition.* in its sandbox too. Robolectric leaves all
 * javax.* classes to the system class loader, where the MIDP classes would meet unshadowed Android
 * classes and a second copy of the runtime's statics. Any test that reaches the MIDP classes runs
 * with this runner.
 */
public class MIDPTestRunner extends RobolectricTestRunner {

	/**
	 * JUnit creates the runner from the test class through this constructor.
	 */
	public MIDPTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The builder starts from the default configuration for this test method, so Robolectric's
		// own settings are kept.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
				super.createClassLoaderConfig(method));
		// Also keeps this configuration unequal to the plain runner's, so no sandbox is shared.
		b.addInstrumentedPackage("javax.microedition.");
		// The configuration is built from the builder's fields directly, which lets an anonymous
		// subclass override shouldAcquire.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire,
				b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
				b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// The javax.microedition prefix is checked first, so the default rule that leaves
				// javax classes to the system loader never applies to them.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
